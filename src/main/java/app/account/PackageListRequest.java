/*
 * Parses a JSON array of objects with id and name into PackageItem values and replaces
 * AppDataStore.packages with them. Callers use getInstance and serverRequest, and the listener
 * learns of the load through the "PK" tag.
 */
package app.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.model.PackageItem;
import app.network.ServerRequest;
import app.store.AppDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the packages a new user can be given into AppDataStore.packages, then answers "PK".
 */
public class PackageListRequest extends ServerRequest {

    public static PackageListRequest instance;

    private PackageListRequest(Context context) {
        super(context);
    }

    public static PackageListRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PackageListRequest(context);
        }
        return instance;
    }

    public void serverRequest(ResponseListener responseListener, String url, Map<String, String> params) {
        send(responseListener, url, params);
    }

    @Override
    protected void handle(String json) throws Exception {
        List<PackageItem> packages = new ArrayList<>();
        // An empty reply is read as an empty array, so the store becomes an empty list and "PK" is
        // still answered rather than a separate not-found tag.
        JSONArray array = isEmpty(json) ? new JSONArray() : new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            packages.add(new PackageItem(item.getString("id"), item.getString("name")));
        }
        AppDataStore.packages = packages;
        answer("PK", "Load");
    }
}
