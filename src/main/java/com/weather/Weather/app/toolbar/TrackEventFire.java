package com.weather.Weather.app.toolbar;

/**
 * Records one tracked event (a tap on a toolbar search or voice search item) when it fires.
 */
public interface TrackEventFire {
    void record();
}
