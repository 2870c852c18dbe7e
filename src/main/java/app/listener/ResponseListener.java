package app.listener;

/**
 * Answer of a server request: a tag that tells what happened and the message that goes with it.
 */
public interface ResponseListener {

    /**
     * Tags are plain strings chosen by each request, such as "OP", "REQ" or "ERROR", and must be
     * matched exactly.
     */
    void onResponse(String tag, String message);
}
