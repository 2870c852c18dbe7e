package app.model;

/**
 * A commission package that a new user can be given.
 */
public class PackageItem {

    private final String id;
    private final String name;

    /**
     * Both values are fixed at construction.
     */
    public PackageItem(String id, String name) {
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
