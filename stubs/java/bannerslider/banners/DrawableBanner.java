/*
 * Stand-in for the banner-slider library (package bannerslider), which no registry here serves:
 * only the members the app calls, doing the work plainly.
 */
package bannerslider.banners;

import android.widget.ImageView;

/**
 * A picture from the app's drawables.
 */
public class DrawableBanner extends Banner {

    private final int resource;

    public DrawableBanner(int resource) {
        this.resource = resource;
    }

    @Override
    public void show(ImageView view) {
        view.setImageResource(resource);
    }
}
