/*
 * Implements a map view that shows snapshot images in an ImageView instead of drawing with OpenGL.
 * It owns a PangeaSnapshotter whose ready callback sets the ImageView's bitmap and whose errors
 * are logged, and it passes the view's size to it on each layout change. Coordinate conversion and
 * screen bounds come from the snapshotter's projection, and each change in bounds is posted as a
 * sticky camera changed event.
 */
package com.weather.pangea.aux.map.canvas;

import android.graphics.PointF;
import android.util.Log;
import android.widget.ImageView;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.map.PangeaMapView;
import com.weather.pangea.map.camera.CameraPosition;

/**
 * Simple mappable view that renders using canvas drawer rather than OpenGL
 */
public class StaticMapView implements PangeaMapView {
    private static final String TAG = "StaticMapView";

    private final PangeaConfig pangeaConfig;
    private final PangeaSnapshotter snapshotter;

    /**
     * Last bounds posted on the event bus. It stays null until a layout with a nonzero size has
     * produced a projection.
     */
    private ScreenBounds currentBounds;

    public StaticMapView(final PangeaConfig pangeaConfig, final ImageView imageView) {
        this.pangeaConfig = pangeaConfig;
        snapshotter = new PangeaSnapshotter(pangeaConfig.getApplicationContext(),
                snapshot -> imageView.setImageBitmap(snapshot.getBitmap()),
                error -> Log.e(TAG, "Failure with getting snapshot: " + error));
        // Passes the ImageView's width and height in pixels, and setSize ignores a zero size.
        // Bounds are read afterwards because setSize is what rebuilds the projection.
        imageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            snapshotter.setSize(imageView.getWidth(), imageView.getHeight());
            updateScreenBounds();
        });
    }

    PangeaSnapshotter getSnapshotter() {
        return snapshotter;
    }

    public void setStyleUrl(String url) {
        snapshotter.setStyleUrl(url);
    }

    CameraPosition getCameraPosition() {
        return snapshotter.getCameraPosition();
    }

    void setCameraPosition(final CameraPosition cameraPosition) {
        snapshotter.setCameraPosition(cameraPosition);
        // Must follow the snapshotter update, which recomputes the bounds read here.
        updateScreenBounds();
    }

    @Override
    public ScreenBounds getScreenBounds() {
        return currentBounds;
    }

    private void updateScreenBounds() {
        final ScreenBounds newBounds = snapshotter.getScreenBounds();
        // Posting only on change avoids repeated events from layouts that keep the same size and
        // camera.
        if (newBounds != null && !newBounds.equals(currentBounds)) {
            currentBounds = newBounds;
            pangeaConfig.getEventBus().postSticky(new CameraChangedEvent(newBounds));
        }
    }

    @Override
    public void resume() {
        snapshotter.resume();
    }

    @Override
    public void pause() {
        snapshotter.pause();
    }

    @Override
    public PointF convertToScreenLocation(final LatLng latLng) {
        PangeaProjection projection = snapshotter.getProjection();
        // Null until the first nonzero layout, so callers get null instead of a location.
        if (projection == null) {
            return null;
        }

        return projection.convertToScreenLocation(latLng);
    }

    @Override
    public LatLng convertFromScreenLocation(final PointF pointF) {
        PangeaProjection projection = snapshotter.getProjection();
        if (projection == null) {
            return null;
        }

        return projection.convertFromScreenLocation(pointF);
    }

    @Override
    public void setTouchEventsEnabled(boolean enabled) {
    }
}
