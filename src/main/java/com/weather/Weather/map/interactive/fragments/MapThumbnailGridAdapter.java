/*
 * Backs the grid of map layer thumbnails. getView inflates or recycles a cell, caches a
 * ViewHolderMapThumbnail in its tag, and passes the whole layer list with the position so the
 * holder reads its own entry. The stored selected index decides which cell shows the selection
 * marker, and getPosition turns a layer back into its index by comparing ids.
 */
package com.weather.Weather.map.interactive.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weather.Weather.R;
import com.weather.Weather.map.interactive.TwcLayerItem;
import com.wsi.android.weather.ui.LayerItem;

import java.util.List;

import javax.annotation.Nullable;

/** The custom adapter for holding the map layer thumbnail grid views. */

public class MapThumbnailGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TwcLayerItem> layers;
    /**
     * Starts at 0, so the first layer is marked selected until setSelected runs.
     */
    private int selected;

    @Override
    public int getCount() {
        return layers == null ? 0 : layers.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the layer's name, not the TwcLayerItem itself.
        return layers == null ? null : layers.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /** The implementation of adapter. */
    public MapThumbnailGridAdapter(Context context, List<TwcLayerItem> selectedLayers) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.layers = selectedLayers;
    }

    /**
     * Gets the position of the given Layer in the Adapter.
     */
    public int getPosition(LayerItem layer) {
        // The first layer with a matching id wins. A layer that is not in the list also yields 0,
        // which cannot be told apart from a match at the first entry.
        int count = 0;

        for(TwcLayerItem item : layers) {
            if(item.getId() == layer.getId())
                return count;
            ++count;
        }

        return 0;
    }

    /**
     * With a single view type, any recycled cell may be handed back for any position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {
        final ViewHolderMapThumbnail holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.map_layer_thumbnail, parent, false);
            holder = new ViewHolderMapThumbnail(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderMapThumbnail) convertView.getTag();
        }

        // When the position is past the list, the recycled cell is returned with its previous
        // contents.
        if (layers != null && position < layers.size()) {
            holder.setData(position, layers, context, position == selected);
        }

        return convertView;
    }

    /** Sets current selected position. */
    public void setSelected(int currentSelected) {
        this.selected = currentSelected;
    }
}
