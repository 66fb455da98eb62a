package com.weather.Weather.video.module.thumbnail;

import androidx.annotation.StringRes;

import com.weather.Weather.R;

/**
 * The kinds of thumbnail module a card shows: how many thumbnails it holds and the message shown
 * when there is nothing to show.
 */
public enum ModuleType {
    NEWS(3, R.string.news_no_data),
    VIDEO_3_UP(3, R.string.video_no_data),
    BREAKING_NEWS(3, R.string.news_no_data);

    private final int count;
    @StringRes
    private final int noDataMessage;

    ModuleType(int count, @StringRes int noDataMessage) {
        this.count = count;
        this.noDataMessage = noDataMessage;
    }

    /**
     * The most thumbnails the module shows.
     */
    public int getCount() {
        return count;
    }

    @StringRes
    public int getNoDataMessage() {
        return noDataMessage;
    }
}
