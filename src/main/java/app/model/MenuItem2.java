package app.model;

/**
 * One tile of a menu grid: its icon, its title and the id string that picks the screen it opens.
 */
public class MenuItem2 {

    private final int icon;
    private final String title;
    private final String id;

    /** The leading number (the tile's order code in the callers' lists) is read by nothing. */
    public MenuItem2(int number, int icon, String title, String id) {
        this.icon = icon;
        this.title = title;
        this.id = id;
    }

    /**
     * A drawable resource id, passed straight to setImageResource.
     */
    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
