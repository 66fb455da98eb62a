/*
 * Holds the views of one thumbnail cell for an overlay category and fills them. The image is a
 * drawable found by name from the category's featureId, loaded through Picasso, while the label
 * and content description come from the category name. The region line of the shared thumbnail
 * layout is hidden once, in the constructor.
 */
package com.weather.Weather.map.interactive.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weather.Weather.R;
import com.wsi.android.framework.settings.OverlayCategory;

import java.util.Locale;

/** The custom view holder for holding the map layer thumbnail. */
public class ViewHolderAlertMapThumbnail {

    private final ImageView imgMapThumbnail;
    private final TextView txtName;
    private final ImageView selectedIndicator;

    /** The constructor of view holder. */
    public ViewHolderAlertMapThumbnail(View convertView) {
        imgMapThumbnail = (ImageView) convertView.findViewById(R.id.map_menu_thumbnail_image);
        txtName = (TextView) convertView.findViewById(R.id.map_menu_thumbnail_name);
        TextView txtRegion = (TextView) convertView.findViewById(R.id.map_menu_thumbnail_region);
        // The layout is shared with layer thumbnails, which use this region line, so alert cells
        // hide it; GONE also frees its space.
        txtRegion.setVisibility(View.GONE);

        selectedIndicator = (ImageView) convertView.findViewById(R.id.map_menu_thumbnail_selection);
    }

    /** Sets map layer thumbnail data into the view holder. */
    public void setData(int position, OverlayCategory overlayCategory, Context context, boolean isThisSelected) {
        // Lowercasing with Locale.US keeps the drawable name the same whatever the device
        // language; getIdentifier then resolves that name to a drawable id in this app's package
        // at run time.
        String imageResourceName = overlayCategory.featureId.toLowerCase(Locale.US);
        // The memory cache is skipped, so each bind reads the image again, scaled to the thumbnail
        // dimensions, with empty_photo shown until it arrives.
        Picasso.with(context).
                load(context.getResources().getIdentifier(imageResourceName, "drawable", context.getPackageName()))
                .skipMemoryCache()
                .resizeDimen(R.dimen.map_thumbnail_width, R.dimen.map_thumbnail_height)
                .placeholder(R.drawable.empty_photo)
                .into(imgMapThumbnail);

        String overlayDescription = context.getString(R.string.map_overlay_description, overlayCategory.getName());
        imgMapThumbnail.setContentDescription(overlayDescription);
        txtName.setText(overlayCategory.getName());
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected cells
        // keep the same size.
        selectedIndicator.setVisibility(isThisSelected ? View.VISIBLE : View.INVISIBLE);
    }

}
