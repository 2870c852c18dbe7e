/*
 * Stand-in for the banner-slider library (package bannerslider), which no registry here serves:
 * only the members the app calls, doing the work plainly.
 */
package bannerslider.banners;

import android.widget.ImageView;

/**
 * One picture of a BannerSlider.
 */
public abstract class Banner {

    /** Puts the picture into the view the slider shows it in. */
    public abstract void show(ImageView view);
}
