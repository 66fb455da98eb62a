/*
 * Feeds a grid of overlay-category thumbnails. getView inflates a cell or reuses a recycled one,
 * keeps a ViewHolderAlertMapThumbnail in the cell's tag, and hands it the category at that
 * position plus whether that position equals the stored selection. setSelected only stores the
 * index, and the marker moves when the grid next calls getView. getPosition maps a category name
 * back to its index.
 */
package com.weather.Weather.map.interactive.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weather.Weather.R;
import com.wsi.android.framework.settings.OverlayCategory;

import java.util.ArrayList;

import javax.annotation.Nullable;

/** The custom adapter for holding the map layer thumbnail grid views. */

public class MapAlertThumbnailGridAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Index of the highlighted cell. It starts at 0, so the first category shows as selected until
     * setSelected is called.
     */
    private int selected;
    private final ArrayList<OverlayCategory> categories;

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories == null ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    /** The implementation of adapter. */
    public MapAlertThumbnailGridAdapter(Context context, ArrayList<OverlayCategory> categories) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.categories = categories;
    }

    /**
     * Gets the position of the category with the given name in the Adapter.
     */
    public int getPosition(String category) {
        int count = 0;
        // found starts at 0, so a name with no match returns 0, the same as the first category.
        int found = 0;

        // The loop never stops early, so with duplicate names the last match wins; for names A, B,
        // A, looking up A returns 2.
        for(OverlayCategory item : categories) {
            if(category.equals(item.getName()))
                found = count;

            ++count;
        }

        return found;
    }
    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {
        final ViewHolderAlertMapThumbnail holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.map_layer_thumbnail, parent, false);
            holder = new ViewHolderAlertMapThumbnail(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder in the tag from the inflate branch, so
            // its child views are not looked up again.
            holder = (ViewHolderAlertMapThumbnail) convertView.getTag();
        }

        // When the position is past the list, the holder is not touched and the recycled cell
        // keeps whatever it showed before.
        if (categories != null && position < categories.size()) {
            holder.setData(position, categories.get(position), context, position == selected);
        }

        return convertView;
    }


    public void setLayers() {
    }

    /** Sets current selected position. */
    public void setSelected(int currentSelected) {
        this.selected = currentSelected;
    }

}
