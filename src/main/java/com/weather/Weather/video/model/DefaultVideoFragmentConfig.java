/*
 * Supplies the baseline answers for a video fragment's behavior: auto-selecting, auto-starting and
 * auto-advancing videos and auto-rotation are on, while stretching and news-article mode are off.
 * Subclasses override single answers to change one behavior and inherit the rest. The auto-select,
 * auto-start and auto-advance queries log a debug line each time they are asked.
 */
package com.weather.Weather.video.model;

import com.weather.Weather.video.VideoFragmentConfig;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * Default video fragment configuration: auto select, auto start, auto advance and auto rotation are enabled.
 */
public abstract class DefaultVideoFragmentConfig implements VideoFragmentConfig {

    @Override
    public boolean isAutoSelectFirstVideoSupported() {
        LogUtil.d("DefaultVideoFragmentConfig", LoggingMetaTags.TWC_VIDEOS, "config selected: auto select 1st video");
        return true;
    }

    @Override
    public boolean isStretchable() {
        return false;
    }

    @Override
    public boolean isAutoStartFirstVideoSupported() {
        LogUtil.d("DefaultVideoFragmentConfig", LoggingMetaTags.TWC_VIDEOS, "config selected: auto start video");
        return true;
    }

    @Override
    public boolean isAutoAdvanceVideoSupported() {
        LogUtil.d("DefaultVideoFragmentConfig", LoggingMetaTags.TWC_VIDEOS, "config selected: auto advance video");
        return true;
    }

    @Override
    public boolean isNewsArticle() {
        return false;
    }
    
    @Override
    public boolean isVideoAutoRotationSupported() {
        return true;
    }

}
