/*
 * Video settings for the news section: the first video is selected but not started, the player
 * does not auto-rotate, and the content counts as a news article. Every other setting is
 * inherited.
 */
package com.weather.Weather.news.ui;

import com.weather.Weather.video.model.DefaultVideoFragmentConfig;

/**
 * Configuration for News Video section.
 */
public class NewsVideoFragmentConfig extends DefaultVideoFragmentConfig {

    @Override
    public boolean isAutoSelectFirstVideoSupported() {
        return true;
    }

    @Override
    public boolean isAutoStartFirstVideoSupported() {
        return false;
    }

    @Override
    public boolean isVideoAutoRotationSupported() {
        return false;
    }

    @Override
    public boolean isNewsArticle() {
        return true;
    }
}
