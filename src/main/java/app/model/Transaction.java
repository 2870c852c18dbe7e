/*
 * A holder that SalesRequest fills from one reply object, with the server's short keys already
 * mapped to these names: mn becomes number, amt becomes amount and providername becomes provider.
 * All values stay Strings as received.
 */
package app.model;

/**
 * One of the account's last recharges, as the home tab shows it.
 */
public class Transaction {

    private String provider;
    private String number;
    private String amount;
    private String status;
    /**
     * Timestamp text from the reply, unformatted.
     */
    private String time;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
