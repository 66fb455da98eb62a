/*
 * Implements the camera interface for a StaticMapView by reading and writing the camera position
 * held by the view's snapshotter. Every move is applied at once and any animation options are
 * ignored. Zoom steps keep the current target and change the zoom by one level.
 */
package com.weather.pangea.aux.map.canvas;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.map.camera.Camera;
import com.weather.pangea.map.camera.CameraAnimationOptions;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CameraPositionBuilder;
import com.weather.pangea.map.camera.CancelableCallback;
import com.weather.pangea.map.camera.HorizontalDirection;
import com.weather.pangea.map.camera.VerticalDirection;

/**
 * Use with {@link StaticMapView} and {@link StaticPangeaMapBuilder}
 */
class StaticMapCamera implements Camera {
    private final StaticMapView staticMapView;

    StaticMapCamera(final StaticMapView staticMapView) {
        this.staticMapView = staticMapView;
    }

    @Override
    public CameraPosition getCurrentPosition() {
        return staticMapView.getCameraPosition();
    }

    @Override
    public CameraPosition getPositionForZoomIn() {
        CameraPosition current = getCurrentPosition();
        // No upper limit is applied here, so zoom 21 becomes 22.
        return new CameraPositionBuilder().setTarget(current.getTarget()).setZoom(current.getZoom() + 1).build();
    }

    @Override
    public CameraPosition getPositionForZoomOut() {
        CameraPosition current = getCurrentPosition();
        // Clamped at zero, so zoom 0.5 steps out to 0 rather than -0.5.
        return new CameraPositionBuilder().setTarget(current.getTarget()).setZoom(Math.max(0, current.getZoom() - 1)).build();
    }

    @Override
    public void move(final CameraPosition position) {
        // Goes through the view so its screen bounds are refreshed and a camera changed event is
        // posted when they differ.
        staticMapView.setCameraPosition(position);
    }

    @Override
    public void move(final CameraPosition position, final CameraAnimationOptions options) {
        // Animations not supported
        move(position);
    }

    /**
     * Options are ignored; the move is immediate, so the callback is finished right away.
     */
    @Override
    public void move(final CameraPosition position, final CameraAnimationOptions options, final CancelableCallback callback) {
        // Animations not supported
        move(position);
        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public CameraPosition getPositionFor(final LatLngBounds bounds, int left, int top, int right, int bottom) {
        return null;
    }

    @Override
    public CameraPosition getPositionPaged(HorizontalDirection horizontal, VerticalDirection vertical) {
        return null;
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }
}
