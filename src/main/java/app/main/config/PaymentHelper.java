package app.main.config;

import android.content.Context;

import app.model.Bank;
import app.model.PaymentMode;
import app.store.AppDataStore;

/**
 * Turns the names shown in the payment request form back into the ids the server expects.
 */
public class PaymentHelper {

    /**
     * The context is not kept or used.
     */
    public PaymentHelper(Context context) {
    }

    /** The id of the stored payment mode with this name, or null when there is none. */
    public String getPaymentId(Context context, String paymentMode) {
        // Names must match exactly, case included, and the first match wins when names repeat.
        for (PaymentMode mode : AppDataStore.paymentModes) {
            if (mode.getPaymentMode().equals(paymentMode)) {
                return mode.getId();
            }
        }
        // A missing mode gives null, but a missing bank gives "", so callers must check the two
        // differently.
        return null;
    }

    /** The id of the stored bank with this name, or "" when there is none. */
    public String getBankCode(Context context, String bankName) {
        for (Bank bank : AppDataStore.banks) {
            if (bank.getBankName().equals(bankName)) {
                return bank.getId();
            }
        }
        // "" rather than null when no bank has this name.
        return "";
    }
}
