package app.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a picture from the server in an image view, through the app's shared image loader (which
 * the screen has set up); null options take the loader's defaults.
 */
public class ImageHelper {

    public static void load(ImageView view, String url, DisplayImageOptions options) {
        // Returns at once; the picture is set on the view later, on the UI thread.
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
