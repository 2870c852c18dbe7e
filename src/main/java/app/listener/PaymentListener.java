package app.listener;

import app.prefs.PrefsHelper;
import app.session.SessionManager;

/**
 * Told when a screen has new balances in the session, so the main screen can show them.
 */
public interface PaymentListener {

    void onBalanceUpdate(SessionManager session, PrefsHelper prefs, String key, String action);
}
