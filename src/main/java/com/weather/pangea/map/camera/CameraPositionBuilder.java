/*
 * Builds CameraPosition values through chained setters. A zoom that is never set defaults to 0,
 * and the target defaults to latitude 0, longitude 0. Each build call creates a new position from
 * the current settings.
 */
package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

public class CameraPositionBuilder {
    private static final LatLng DEFAULT_TARGET = new LatLng(0.0, 0.0);
    private double zoom;
    private LatLng target = DEFAULT_TARGET;

    public CameraPosition build() {
        return new CameraPosition(this);
    }

    LatLng getTarget() {
        return target;
    }

    double getZoom() {
        return zoom;
    }

    public CameraPositionBuilder setTarget(LatLng target) {
        this.target = Preconditions.checkNotNull(target, "target cannot be null");
        return this;
    }

    public CameraPositionBuilder setZoom(double zoom) {
        // Zero passes, but a negative zoom fails and leaves the earlier value in place. NaN also
        // fails, because NaN >= 0.0 is false.
        Preconditions.checkArgument(zoom >= 0.0, "zoom, %s, cannot be negative", zoom);
        this.zoom = zoom;
        return this;
    }
}
