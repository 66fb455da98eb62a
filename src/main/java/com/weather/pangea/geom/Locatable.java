package com.weather.pangea.geom;

/**
 * Something placed on the map that can tell the geographic bounds it covers.
 */
public interface Locatable {
    /**
     * @return the bounds this object covers
     */
    LatLngBounds getBounds();
}
