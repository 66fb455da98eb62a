package com.weather.Weather.news.module;

import android.view.ViewGroup;

import com.weather.Weather.video.module.thumbnail.ThumbnailHolderFactory;
import com.weather.Weather.video.module.thumbnail.ThumbnailViewHolder;

import javax.inject.Inject;

/**
 * Thumbnails of the news module.
 */
public class NewsThumbnailHolderFactory implements ThumbnailHolderFactory {

    @Inject
    public NewsThumbnailHolderFactory() {
    }

    @Override
    public ThumbnailViewHolder createHolder(ViewGroup parent, int position) {
        return new ThumbnailViewHolder(parent.getContext());
    }
}
