package app.model;

/**
 * A notice shown to the account after login.
 */
public class NoticeItem {

    private String message;
    private String type;

    /**
     * Both fields stay null until set.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
