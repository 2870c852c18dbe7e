package app.listener;

/**
 * Told when data that a list shows has changed on the server, so the list reloads.
 */
public interface RemoteClientB {

    /**
     * Implementations must accept null for all three values; the payment request list passes only
     * nulls.
     */
    void onDataChanged(String key, String value, String action);
}
