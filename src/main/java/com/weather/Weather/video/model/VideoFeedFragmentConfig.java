package com.weather.Weather.video.model;

/**
 * Configure behavior of the video fragment
 */
public class VideoFeedFragmentConfig extends DefaultVideoFragmentConfig {}
