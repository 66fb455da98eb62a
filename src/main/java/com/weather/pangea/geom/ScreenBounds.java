package com.weather.pangea.geom;

import androidx.annotation.Nullable;

/**
 * What the map shows: the geographic bounds of the screen and the zoom level.
 */
public class ScreenBounds {

    private final LatLngBounds bounds;
    private final int zoom;

    public ScreenBounds(LatLngBounds bounds, int zoom) {
        if (bounds == null) {
            throw new NullPointerException("bounds cannot be null");
        }
        this.bounds = bounds;
        this.zoom = zoom;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getZoom() {
        return zoom;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScreenBounds)) {
            return false;
        }
        ScreenBounds other = (ScreenBounds) o;
        return zoom == other.zoom && bounds.equals(other.bounds);
    }

    @Override
    public int hashCode() {
        return 31 * bounds.hashCode() + zoom;
    }

    @Override
    public String toString() {
        return "ScreenBounds{bounds=" + bounds + ", zoom=" + zoom + '}';
    }
}
