/*
 * Collects the url field of each object in the server's array into SliderImage objects, stores
 * them in AppDataStore.banners, then answers "899". Access goes through getInstance and request,
 * the same lazy single-instance pattern as the other requests in this package.
 */
package app.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.model.SliderImage;
import app.network.ServerRequest;
import app.store.AppDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Fetches the home tab's banner pictures into AppDataStore.banners and answers "899" (an empty
 * reply leaves the list empty, and the tab shows its own picture).
 */
public class SummaryRequest extends ServerRequest {

    public static SummaryRequest instance;

    private SummaryRequest(Context context) {
        super(context);
    }

    public static SummaryRequest getInstance(Context context) {
        if (instance == null) {
            instance = new SummaryRequest(context);
        }
        return instance;
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        send(listener, url, params);
    }

    @Override
    protected void handle(String json) throws Exception {
        List<SliderImage> banners = new ArrayList<>();
        // Each element is read with getJSONObject, so an array entry that is not an object throws
        // before AppDataStore.banners is touched.
        JSONArray array = new JSONArray(isEmpty(json) ? "[]" : json);
        for (int i = 0; i < array.length(); i++) {
            SliderImage banner = new SliderImage();
            banner.setUrl(array.getJSONObject(i).getString("url"));
            banners.add(banner);
        }
        AppDataStore.banners = banners;
        answer("899", "Loaded");
    }
}
