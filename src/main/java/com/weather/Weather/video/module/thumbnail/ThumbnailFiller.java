package com.weather.Weather.video.module.thumbnail;

import android.content.Context;

import androidx.annotation.Nullable;

import com.weather.Weather.video.module.ModuleHolderClickListener;

/**
 * Fills a module's thumbnails from its data (news articles, videos, breaking news).
 */
public abstract class ThumbnailFiller<T> {

    @Nullable
    private ModuleHolderClickListener moduleHolderClickListener;

    public void setModuleHolderClickListener(@Nullable ModuleHolderClickListener moduleHolderClickListener) {
        this.moduleHolderClickListener = moduleHolderClickListener;
    }

    /**
     * A thumbnail was tapped: the listener hears of it before the filler opens its content.
     */
    protected void notifyModuleHolderClicked() {
        if (moduleHolderClickListener != null) {
            moduleHolderClickListener.moduleHolderClicked();
        }
    }

    /**
     * How many thumbnails the data can fill.
     */
    public abstract int getCount(T data);

    /**
     * Fills the thumbnail at position from the data.
     */
    public abstract void fill(ThumbnailViewHolder holder, T data, int position);

    /**
     * The module's "more" button: opens the full list. Nothing by default.
     */
    public void onMoreContentClicked(Context context) {
    }
}
