/*
 * Backs a map with an ImageView instead of an interactive map. It keeps a camera position and
 * builds a PangeaSnapshotter sized to the view, then posts it as a sticky SnapshotterChangeEvent
 * on the config's event bus, so later subscribers also receive the latest one. A new snapshotter
 * is made whenever the view's size or the camera position changes, and none while either dimension
 * is zero. Screen bounds and projections come from the current snapshotter and are null without
 * one; pause, resume and touch settings do nothing.
 */
package com.weather.pangea.aux.map.canvas.animating;

import android.graphics.PointF;
import android.widget.ImageView;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.aux.map.canvas.PangeaProjection;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.map.PangeaMapView;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CameraPositionBuilder;

class StaticMapView implements PangeaMapView {
    private final PangeaConfig pangeaConfig;
    private final ImageView imageView;
    private CameraPosition cameraPosition;
    private String styleUrl;
    private int width;
    private int height;
    private PangeaSnapshotter snapshotter;

    StaticMapView(PangeaConfig pangeaConfig, ImageView imageView, String styleUrl) {
        this.cameraPosition = new CameraPositionBuilder().build();
        this.pangeaConfig = pangeaConfig;
        this.imageView = imageView;
        this.styleUrl = styleUrl;

        // Layout passes that keep the same size are ignored, so the snapshotter is not rebuilt.
        this.imageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (this.imageView.getWidth() != width || this.imageView.getHeight() != height) {
                updateSnapshotter();
            }
        });

        // Before the first layout the size is zero, so this posts a null snapshotter.
        updateSnapshotter();
    }

    private void updateSnapshotter() {
        width = this.imageView.getWidth();
        height = this.imageView.getHeight();
        // The snapshotter is null while the view has no area; getScreenBounds and both conversions
        // then return null.
        snapshotter = width != 0 && height != 0 ? new PangeaSnapshotter(imageView.getContext(),
                width,
                height,
                cameraPosition, styleUrl) : null;

        pangeaConfig.getEventBus().postSticky(new SnapshotterChangeEvent(snapshotter));
    }

    CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void setCameraPosition(CameraPosition cameraPosition) {
        // An equal position skips the rebuild and the event.
        if (!this.cameraPosition.equals(cameraPosition)) {
            this.cameraPosition = cameraPosition;
            updateSnapshotter();
        }
    }

    @Override
    public ScreenBounds getScreenBounds() {
        return snapshotter == null ? null : snapshotter.getScreenBounds();
    }

    @Override
    public PointF convertToScreenLocation(LatLng latLng) {
        PangeaProjection projection = snapshotter == null ? null : snapshotter.getProjection();
        return projection == null ? null : projection.convertToScreenLocation(latLng);
    }

    @Override
    public LatLng convertFromScreenLocation(PointF screenLocation) {
        PangeaProjection projection = snapshotter == null ? null : snapshotter.getProjection();
        return projection == null ? null : projection.convertFromScreenLocation(screenLocation);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setTouchEventsEnabled(boolean enabled) {
    }
}
