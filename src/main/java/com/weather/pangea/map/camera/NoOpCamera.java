/*
 * Implements Camera with no backing map. Every query returns the same position, built once from
 * CameraPositionBuilder defaults: zoom 0 at latitude 0, longitude 0. The move, register and
 * unregister calls do nothing and ignore their arguments, so null inputs raise no error here.
 */
package com.weather.pangea.map.camera;

import androidx.annotation.MainThread;

import com.weather.pangea.geom.LatLngBounds;

@MainThread
public class NoOpCamera implements Camera {

    /**
     * One instance is shared by all getters, and its fields are final, so callers cannot change
     * what later calls return.
     */
    private final CameraPosition defaultCameraPosition;

    public NoOpCamera() {
        this.defaultCameraPosition = new CameraPositionBuilder().build();
    }

    @Override
    public CameraPosition getCurrentPosition() {
        return defaultCameraPosition;
    }

    @Override
    public CameraPosition getPositionFor(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return defaultCameraPosition;
    }

    @Override
    public CameraPosition getPositionForZoomIn() {
        return defaultCameraPosition;
    }

    @Override
    public CameraPosition getPositionForZoomOut() {
        return defaultCameraPosition;
    }

    @Override
    public CameraPosition getPositionPaged(HorizontalDirection horizontalDirection, VerticalDirection verticalDirection) {
        return defaultCameraPosition;
    }

    @Override
    public void move(CameraPosition position) {
        // No-op
    }

    @Override
    public void move(CameraPosition position, CameraAnimationOptions animationOptions) {
        // No-op
    }

    /**
     * The callback never receives onFinish or onCancel, so code that waits for either one is never
     * called back.
     */
    @Override
    public void move(CameraPosition position, CameraAnimationOptions animationOptions, CancelableCallback callback) {
        // No-op
    }

    @Override
    public void register() {
        // No-op
    }

    @Override
    public void unregister() {
        // No-op
    }
}
