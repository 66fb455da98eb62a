package com.weather.pangea.event;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;

/**
 * Posted when the map is touched: where the touch was centred, on screen and on the globe.
 */
public class MapTouchEvent {

    private final PointF centerScreen;
    private final LatLng centerLatLng;

    public MapTouchEvent(PointF centerScreen, LatLng centerLatLng) {
        this.centerScreen = centerScreen;
        this.centerLatLng = centerLatLng;
    }

    /**
     * @return the centre of the touch in screen pixels
     */
    public PointF getCenterScreen() {
        return centerScreen;
    }

    /**
     * @return the centre of the touch on the map
     */
    public LatLng getCenterLatLng() {
        return centerLatLng;
    }
}
