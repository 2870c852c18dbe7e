/*
 * Stand-in for the banner-slider library (package bannerslider), which no registry here serves:
 * only the members the app calls, doing the work plainly.
 */
package bannerslider.banners;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A picture at a URL, loaded through the app's Universal Image Loader.
 */
public class RemoteBanner extends Banner {

    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    @Override
    public void show(ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }
}
