package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLng;

/**
 * Immutable configuration for the camera position of the map
 * <p/>
 * Note that instances of this class are created using a {@link CameraPositionBuilder}
 */
public class CameraPosition {
    private final double zoom;
    private final LatLng target;

    CameraPosition(CameraPositionBuilder cameraPositionBuilder) {
        this.zoom = cameraPositionBuilder.getZoom();
        this.target = cameraPositionBuilder.getTarget();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CameraPosition that = (CameraPosition) o;

        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0. That keeps
        // equals consistent with hashCode, which hashes the raw bits.
        if (Double.compare(that.zoom, zoom) != 0) return false;
        return target.equals(that.target);

    }

    /**
     * The current map display target coordinate
     * @return The current map display target coordinate
     */
    public LatLng getTarget() {
        return target;
    }

    public double getZoom() {
        return zoom;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds the 64-bit pattern into 32 bits by XOR of the high and low halves.
        temp = Double.doubleToLongBits(zoom);
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + target.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CameraPosition{" +
                "zoom=" + zoom +
                ", target=" + target +
                '}';
    }
}
