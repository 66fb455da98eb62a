/*
 * Renders a map image off screen with Mapbox's MapSnapshotter and paints each CanvasRenderer onto
 * the snapshot bitmap before passing it to the ready callback. The size, camera, style and
 * renderer setters update the shared options and projection, then call takeSnapshot, which cancels
 * any request in flight and starts a new one. Nothing is requested until setSize has a nonzero
 * size and resume has run. Earlier requests are remembered in requestPending and replayed by
 * resume.
 */
package com.weather.pangea.aux.map.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.google.common.collect.ImmutableList;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshot;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.SphericalMercatorProjection;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CameraPositionBuilder;
import com.weather.pangea.mapbox.LatLngConverter;
import com.weather.pangea.render.MapCanvasSupport;

import java.util.Collection;
import java.util.List;

/**
 * Takes Mapbox snapshots of the map and draws the canvas renderers on top of them
 */
public class PangeaSnapshotter {
    /** Base tile size used to scale the mercator projection */
    private static final int BASE_MAPBOX_TILE_SIZE = 512;

    private final Context context;
    private final MapSnapshotter.SnapshotReadyCallback readyCallback;
    private final MapSnapshotter.ErrorHandler errorHandler;
    /**
     * This is the display density rounded up to a whole number, so 2.625 becomes 3. It divides
     * view pixels into snapshot sizes and multiplies them back.
     */
    private final int density;

    /**
     * Null until setSize receives a nonzero size, and while it is null no snapshot or projection
     * is made.
     */
    private MapSnapshotter.Options mapboxOptions;
    private CameraPosition cameraPosition = new CameraPositionBuilder().build();

    private PangeaProjection projection;
    private MapSnapshotter snapshotter;
    private ScreenBounds screenBounds;
    private String styleUrl = "mapbox://styles/mapbox/light-v9";
    private List<CanvasRenderer> renderers = ImmutableList.of();
    /**
     * False from construction until resume is called.
     */
    private boolean running;
    /**
     * Set when a snapshot was wanted but could not start, or when one in flight was cancelled;
     * resume uses it to retry.
     */
    private boolean requestPending;

    PangeaSnapshotter(final Context context, final MapSnapshotter.SnapshotReadyCallback readyCallback,
            final MapSnapshotter.ErrorHandler errorHandler) {
        this.density = (int) Math.ceil(context.getResources().getDisplayMetrics().density);
        this.context = context;
        this.readyCallback = readyCallback;
        this.errorHandler = errorHandler;
    }

    PangeaProjection getProjection() {
        return projection;
    }

    ScreenBounds getScreenBounds() {
        return screenBounds;
    }

    void setSize(final int width, final int height) {
        if (width == 0 || height == 0) {
            return;
        }

        // Integer division: 1080x1920 at density 3 gives 360x640, and 1081 pixels would also give
        // 360.
        final int scaledWidth = width / density;
        final int scaledHeight = height / density;
        // The options, projection and snapshot are rebuilt only when the scaled size changes, so
        // repeated layouts at one size cost nothing.
        if (mapboxOptions == null || mapboxOptions.getWidth() != scaledWidth || mapboxOptions.getHeight() != scaledHeight) {
            mapboxOptions = new MapSnapshotter.Options(scaledWidth, scaledHeight).withPixelRatio(density)
                    .withCameraPosition(convertCameraPosition()).withStyle(styleUrl).withPixelRatio(density);
            updateProjection();
            takeSnapshot();
        }
    }

    CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void setCameraPosition(final CameraPosition cameraPosition) {
        if (this.cameraPosition.equals(cameraPosition)) {
            return;
        }

        this.cameraPosition = cameraPosition;
        // The projection stays null until setSize, because updateProjection returns early while
        // options are null.
        updateProjection();
        if (mapboxOptions != null) {
            mapboxOptions = mapboxOptions.withCameraPosition(convertCameraPosition());
            takeSnapshot();
        }
    }

    void setStyleUrl(String url) {
        if (styleUrl.equals(url)) {
            return;
        }

        styleUrl = url;
        if (mapboxOptions != null) {
            mapboxOptions = mapboxOptions.withStyle(styleUrl);
            takeSnapshot();
        }
    }

    void setRenderers(final Collection<CanvasRenderer> renderers) {
        if (this.renderers.equals(renderers)) {
            return;
        }

        this.renderers = ImmutableList.copyOf(renderers);
        takeSnapshot();
    }

    void forceUpdate() {
        takeSnapshot();
    }

    void pause() {
        running = false;
        cancelCurrent();
    }

    void resume() {
        running = true;
        if (requestPending) {
            takeSnapshot();
        }
    }

    private com.mapbox.mapboxsdk.camera.CameraPosition convertCameraPosition() {
        return new com.mapbox.mapboxsdk.camera.CameraPosition.Builder()
                .target(LatLngConverter.convertToMapbox(cameraPosition.getTarget())).zoom(cameraPosition.getZoom()).build();
    }

    private void cancelCurrent() {
        if (snapshotter != null) {
            snapshotter.cancel();
            snapshotter = null;
            requestPending = true;
        }
    }

    private void takeSnapshot() {
        if (mapboxOptions == null || !running) {
            requestPending = true;
            return;
        }

        // Only one snapshot runs at a time, and a newer request replaces an older one.
        cancelCurrent();
        snapshotter = new MapSnapshotter(context, mapboxOptions) {
            @Override
            protected void addOverlay(final MapSnapshot snapshot) {
                Bitmap bitmap = snapshot.getBitmap();
                Canvas canvas = new Canvas(bitmap);

                for (CanvasRenderer renderer : PangeaSnapshotter.this.renderers) {
                    renderer.render(canvas, new MapCanvasSupport(PangeaSnapshotter.this.screenBounds.getBounds(),
                            PangeaSnapshotter.this.projection.getMercatorProjection()));
                }

                super.addOverlay(snapshot);
            }
        };
        // Both outcomes drop the reference so that a later cancelCurrent neither cancels a
        // finished snapshotter nor marks a request pending.
        snapshotter.start(snapshot -> {
            this.snapshotter = null;
            readyCallback.onSnapshotReady(snapshot);
        }, error -> {
            this.snapshotter = null;
            errorHandler.onError(error);
        });
        // Cleared here because cancelCurrent above may have set it.
        requestPending = false;
    }

    private void updateProjection() {
        if (mapboxOptions == null) {
            return;
        }

        // Full world width in physical pixels: at zoom 2 and density 3 that is 4 * 512 * 3 = 6144.
        double numTiles = Math.pow(2, cameraPosition.getZoom());
        double horizontalTotalPixels = numTiles * BASE_MAPBOX_TILE_SIZE * density;
        SphericalMercatorProjection mercatorProjection = new SphericalMercatorProjection(horizontalTotalPixels);
        PointF target = mercatorProjection.toPoint(cameraPosition.getTarget());
        int width = mapboxOptions.getWidth() * density;
        int height = mapboxOptions.getHeight() * density;
        // Moving the camera target back by half the image puts the projection's origin at the
        // image's top-left corner. For a 1080-pixel-wide image that is 540 pixels left.
        target.x -= width / 2;
        target.y -= height / 2;
        this.projection = new PangeaProjection(mercatorProjection, target);

        calculateScreenBounds(projection, width, height);
    }

    private void calculateScreenBounds(final PangeaProjection projection, final int width, final int height) {
        // The top-right pixel gives the north-east corner and the bottom-left pixel gives the
        // south-west corner. The zoom is rounded, so 2.5 becomes 3.
        final LatLng ne = projection.convertFromScreenLocation(new PointF(width, 0));
        final LatLng sw = projection.convertFromScreenLocation(new PointF(0, height));
        screenBounds = new ScreenBounds(new LatLngBounds(ne, sw), (int) Math.round(cameraPosition.getZoom()));
    }
}
