package app.model;

/**
 * A banner picture of the home tab's slider.
 */
public class SliderImage {

    /**
     * Filled from each banner's "url" key; stays null until set.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
