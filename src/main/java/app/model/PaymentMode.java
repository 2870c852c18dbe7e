package app.model;

/**
 * A way of paying the company (cash, transfer, ...) that a payment request names.
 */
public class PaymentMode {

    private String id;
    private String paymentMode;

    /**
     * This is the id getPaymentId returns when the form's name matches paymentMode exactly.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
}
