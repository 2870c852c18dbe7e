/*
 * Stand-in for the banner-slider library (package bannerslider), which no registry here serves:
 * only the members the app calls, doing the work plainly.
 */
package bannerslider.events;

/**
 * Told which banner was tapped.
 */
public interface OnBannerClickListener {

    void onClick(int position);
}
