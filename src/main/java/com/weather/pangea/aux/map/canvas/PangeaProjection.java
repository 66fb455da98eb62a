package com.weather.pangea.aux.map.canvas;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.SphericalMercatorProjection;

/**
 * Pixel locations are relative to top-left of image produced by {@link PangeaSnapshotter}
 */
public class PangeaProjection {
    /**
     * Conversions shift by screenTopLeft, the mercator pixel of the image's top-left corner.
     * Example: top-left (1000, 500) and mercator point (1100, 560) give screen location (100, 60).
     */
    private final SphericalMercatorProjection mercatorProjection;
    private final PointF screenTopLeft;

    public PangeaProjection(final SphericalMercatorProjection mercatorProjection, final PointF screenTopLeft) {
        this.mercatorProjection = mercatorProjection;
        this.screenTopLeft = screenTopLeft;
    }

    /**
     * Calculate the location relative to the upper left corner of the image
     */
    public PointF convertToScreenLocation(final LatLng latLng) {
        final PointF location = mercatorProjection.toPoint(latLng);
        return new PointF(location.x - screenTopLeft.x, location.y - screenTopLeft.y);
    }

    /**
     * Inverse of convertToScreenLocation. The offset is added back to get mercator pixels before
     * converting.
     */
    public LatLng convertFromScreenLocation(final PointF pointF) {
        final PointF adjusted = new PointF(screenTopLeft.x + pointF.x, screenTopLeft.y + pointF.y);
        return mercatorProjection.toLatLng(adjusted);
    }

    public SphericalMercatorProjection getMercatorProjection() {
        return mercatorProjection;
    }
}
