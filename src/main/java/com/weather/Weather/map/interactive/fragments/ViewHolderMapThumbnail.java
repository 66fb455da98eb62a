/*
 * Holds the views of one layer thumbnail cell and fills them from the layer at the given position.
 * The layer's name is split into a label and a region taken from the part in parentheses. The
 * thumbnail is loaded by Picasso from the layer's thumbnail id, and the content description and
 * label use only the label part.
 */
package com.weather.Weather.map.interactive.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weather.Weather.R;
import com.weather.Weather.map.interactive.TwcLayerItem;

import java.util.List;

/** The custom view holder for holding the map layer thumbnail. */
public class ViewHolderMapThumbnail {
    public final static String TAG = ViewHolderMapThumbnail.class.getSimpleName();
    private final ImageView imgMapThumbnail;
    private final TextView txtLayerName;
    private final TextView txtRegion;
    private final ImageView selectedIndicator;

    /** The constructor of view holder. */
    public ViewHolderMapThumbnail(View convertView) {
        imgMapThumbnail = (ImageView) convertView.findViewById(R.id.map_menu_thumbnail_image);
        txtLayerName = (TextView) convertView.findViewById(R.id.map_menu_thumbnail_name);
        txtRegion = (TextView) convertView.findViewById(R.id.map_menu_thumbnail_region);
        selectedIndicator = (ImageView) convertView.findViewById(R.id.map_menu_thumbnail_selection);
    }

    /** Sets map layer thumbnail data into the view holder. */
    public void setData(int position, List<TwcLayerItem> layers, Context context, boolean isThisSelected) {
        // The holder gets the whole list and reads its own entry, so position must be a valid
        // index.
        String layerNameRegion = layers.get(position).getName();

        String layerName;
        String region;
        // For "Weather Radar (US)", '(' is at 14, so the label is characters 0 to 12, "Weather
        // Radar", dropping the space before the parenthesis, and the region is "US". The split
        // assumes one character before '(' and a ')' after it.
        if (layerNameRegion.contains("(")) {
            layerName = layerNameRegion.substring(0, (layerNameRegion.indexOf('(') - 1)) ;
            region = layerNameRegion.substring((layerNameRegion.indexOf('(') + 1), layerNameRegion.indexOf(')'));
        } else {
            layerName = layerNameRegion;
            // Names without a parenthesis show the whole name and an empty region line.
            region = "";
        }

        // The memory cache is skipped, so each bind reloads the thumbnail at the thumbnail size,
        // with empty_photo as the placeholder.
        Picasso.with(context).
                load(layers.get(position).getThumbnailId())
                .skipMemoryCache()
                .resizeDimen(R.dimen.map_thumbnail_width, R.dimen.map_thumbnail_height)
                .placeholder(R.drawable.empty_photo)
                .into(imgMapThumbnail);
        // The spoken description names only the label and leaves out the region.
        String overlayDescription = context.getString(R.string.map_layer_description,  layerName);
        imgMapThumbnail.setContentDescription(overlayDescription);
        txtLayerName.setText(layerName);
        txtRegion.setText(region);
        // INVISIBLE keeps the marker's space, so cell size does not change with selection.
        selectedIndicator.setVisibility(isThisSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
