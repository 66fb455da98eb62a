package com.weather.Weather.interfaces;

/**
 * A screen that shows one location at a time and moves to the next or the previous saved location
 * on a side swipe.
 */
public interface twcChangeLocation {
    void nextLocation();

    void previousLocation();
}
