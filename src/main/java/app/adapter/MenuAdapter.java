package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridavex.R;

import app.model.MenuItem2;

import java.util.List;

/**
 * The tiles of a menu grid (GridView): each shows its item's icon above its title.
 */
public class MenuAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<MenuItem2> items;

    /** The third value (the tab's category or search text) changes nothing the tiles show. */
    public MenuAdapter(Context context, List<MenuItem2> items, String category) {
        this.inflater = LayoutInflater.from(context);
        // The list is held as given, not copied; changes to it show only after
        // notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled tiles are reused; a new one is inflated against the parent but not attached,
        // since the GridView attaches it.
        if (view == null) {
            view = inflater.inflate(R.layout.grid_tile, parent, false);
        }
        // Icon and title are set on every bind, so a recycled tile never keeps the previous item's
        // values.
        MenuItem2 item = items.get(position);
        ((ImageView) view.findViewById(R.id.tile_icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.tile_title)).setText(item.getTitle());
        return view;
    }
}
