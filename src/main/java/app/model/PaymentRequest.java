/*
 * A plain holder that ApiClient fills from one reply object and StickyListAdapter reads for a row.
 * Every field is a String as received, and amount is not parsed. The status is compared against
 * "PENDING" to decide whether the row can be deleted.
 */
package app.model;

/**
 * One of the user's requests for a balance top-up.
 */
public class PaymentRequest {

    /**
     * Sent back to the server when the row's delete button is pressed.
     */
    private String id;
    private String amount;
    private String paymentMode;
    private String bankName;
    private String wallet;
    private String status;
    /**
     * Server text from which the adapter takes the first ten characters as the header's date.
     */
    private String timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
