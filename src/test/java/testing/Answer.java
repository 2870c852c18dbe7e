package testing;

import app.listener.ResponseListener;

/** Test helper: a listener that keeps the last answer, tag in last[0] and message in last[1]. */
public class Answer implements ResponseListener {

    /**
     * Both entries stay null until the first answer; Server.login waits on last[0].
     */
    public final String[] last = new String[2];

    @Override
    public void onResponse(String tag, String message) {
        last[0] = tag;
        last[1] = message;
    }
}
