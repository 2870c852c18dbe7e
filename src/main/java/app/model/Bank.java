package app.model;

/**
 * A bank of the company that a payment request can be paid into.
 */
public class Bank {

    private String id;
    private String bankName;

    /**
     * The server expects this id; the form shows bankName instead.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
