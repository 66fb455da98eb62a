/*
 * Boolean switches describing which playback features a video fragment setup supports, including
 * whether it shows a news article.
 */
package com.weather.Weather.video;

public interface VideoFragmentConfig {

    boolean isAutoAdvanceVideoSupported();

    boolean isAutoStartFirstVideoSupported();

    boolean isAutoSelectFirstVideoSupported();

    boolean isNewsArticle();

    boolean isVideoAutoRotationSupported();

    boolean isStretchable();
}
