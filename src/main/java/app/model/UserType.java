package app.model;

/**
 * A type of user that an account may create: the role code sent to the server and its label.
 */
public class UserType {

    private final String id;
    private final String name;

    /**
     * Neither value is checked, so a null id or name is returned by the getters as is.
     */
    public UserType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
