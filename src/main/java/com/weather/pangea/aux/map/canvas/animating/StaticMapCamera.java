/*
 * Implements Camera over a StaticMapView with no animation. The current position comes from the
 * view, and every move sets the view's position at once, which makes the view rebuild its
 * snapshotter when the position differs. Zoom in and out keep the target and step the zoom by one,
 * floored at zero. Registering and unregistering do nothing.
 */
package com.weather.pangea.aux.map.canvas.animating;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.map.camera.Camera;
import com.weather.pangea.map.camera.CameraAnimationOptions;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CameraPositionBuilder;
import com.weather.pangea.map.camera.CancelableCallback;
import com.weather.pangea.map.camera.HorizontalDirection;
import com.weather.pangea.map.camera.VerticalDirection;

class StaticMapCamera implements Camera {
    private final StaticMapView staticMapView;

    StaticMapCamera(StaticMapView staticMapView) {
        this.staticMapView = staticMapView;
    }

    @Override
    public CameraPosition getCurrentPosition() {
        return staticMapView.getCameraPosition();
    }

    @Override
    public CameraPosition getPositionPaged(HorizontalDirection horizontalDirection,
                                           VerticalDirection verticalDirection) {
        return null;
    }

    @Override
    public CameraPosition getPositionForZoomIn() {
        CameraPosition position = getCurrentPosition();
        // Only the target and zoom are copied, for example zoom 3 becomes 4; anything the builder
        // leaves unset takes its defaults.
        return new CameraPositionBuilder()
                .setTarget(position.getTarget())
                .setZoom(position.getZoom() + 1)
                .build();
    }

    @Override
    public CameraPosition getPositionForZoomOut() {
        CameraPosition position = getCurrentPosition();
        return new CameraPositionBuilder()
                .setTarget(position.getTarget())
                .setZoom(Math.max(0, position.getZoom() - 1))
                .build();
    }

    @Override
    public CameraPosition getPositionFor(LatLngBounds bounds,
                                         int widthPx,
                                         int heightPx,
                                         int paddingPx,
                                         int rotationInDegrees) {
        return null;
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    @Override
    public void move(CameraPosition cameraPosition) {
        staticMapView.setCameraPosition(cameraPosition);
    }

    /**
     * The options are ignored, and the camera moves at once.
     */
    @Override
    public void move(CameraPosition cameraPosition, CameraAnimationOptions options) {
        move(cameraPosition);
    }

    @Override
    public void move(CameraPosition cameraPosition, CameraAnimationOptions options, CancelableCallback callback) {
        // Animation options are ignored; the move is immediate, so the callback is finished right away.
        move(cameraPosition);
        if (callback != null) {
            callback.onFinish();
        }
    }
}
