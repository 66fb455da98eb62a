package com.weather.Weather.video.module.thumbnail;

import android.view.ViewGroup;

/**
 * Makes the thumbnail at a position of a module.
 */
public interface ThumbnailHolderFactory {
    ThumbnailViewHolder createHolder(ViewGroup parent, int position);
}
