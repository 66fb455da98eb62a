package com.weather.Weather.video.module.thumbnail;

import android.view.ViewGroup;

/**
 * Thumbnails of the video and breaking news modules.
 */
public class NewsOrVideoThumbnailHolderFactory implements ThumbnailHolderFactory {

    @Override
    public ThumbnailViewHolder createHolder(ViewGroup parent, int position) {
        return new ThumbnailViewHolder(parent.getContext());
    }
}
