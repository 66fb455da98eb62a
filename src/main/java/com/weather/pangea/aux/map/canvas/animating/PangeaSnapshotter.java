/*
 * Prepares, for one view size and camera, Mapbox snapshot options together with a matching
 * projection and geographic screen bounds, then renders base map snapshots with geo images painted
 * on top. The constructor builds the projection from the same zoom and density that the snapshot
 * uses, so projected image corners line up with map pixels. takeSnapshot returns a lazy Single:
 * each subscription creates and starts a new MapSnapshotter, and disposing it cancels that
 * snapshot.
 */
package com.weather.pangea.aux.map.canvas.animating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.mapboxsdk.snapshotter.MapSnapshot;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter;
import com.weather.pangea.aux.map.canvas.PangeaProjection;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.SphericalMercatorProjection;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.mapbox.camera.CameraPositionConverter;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.MapCanvasSupport;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

class PangeaSnapshotter {
    /**
     * Package-visible; used here to cull images outside the bounds and to project their corners to
     * canvas pixels.
     */
    final MapCanvasSupport mapCanvasSupport;
    private final float density;
    private final Context context;
    private final CameraPosition cameraPosition;
    private final MapSnapshotter.Options mapboxOptions;
    private final PangeaProjection projection;
    private final ScreenBounds screenBounds;

    PangeaSnapshotter(Context context, int width, int height,
                      CameraPosition cameraPosition, String resourceString) {
        // Physical pixels per dp; width and height arrive in physical pixels.
        density = context.getResources().getDisplayMetrics().density;
        this.context = context;
        this.cameraPosition = cameraPosition;
        mapboxOptions = createOptions(width, height, resourceString);

        // World size in pixels at this zoom: 512 per world at zoom 0, doubled per level, times
        // density; zoom 3 at density 2 gives 8 * 512 * 2 = 8192.
        double zoomScale = Math.pow(2, cameraPosition.getZoom()) * 512 * density;
        SphericalMercatorProjection mercatorProjection = new SphericalMercatorProjection(zoomScale);

        PointF cameraCenter = mercatorProjection.toPoint(cameraPosition.getTarget());
        // The options hold dp sizes truncated from pixels, so this scales back; width 1081 at
        // density 2 becomes 540 dp, then 1080 px.
        float scaledWidth = mapboxOptions.getWidth() * density;
        float scaledHeight = mapboxOptions.getHeight() * density;
        // Moving the projected center back by half the view makes the projection's origin the
        // view's top-left corner.
        cameraCenter.x -= scaledWidth * 0.5f;
        cameraCenter.y -= scaledHeight * 0.5f;
        projection = new PangeaProjection(mercatorProjection, cameraCenter);

        // Screen point (width, 0) is the top-right corner and (0, height) the bottom-left, which
        // together span the visible area.
        LatLng topRightCorner = projection.convertFromScreenLocation(new PointF(width, 0));
        LatLng bottomLeftCorner = projection.convertFromScreenLocation(new PointF(0, height));
        // Tile zoom is the camera zoom truncated plus one; zoom 4.7 gives 5.
        screenBounds = new ScreenBounds(new LatLngBounds(topRightCorner, bottomLeftCorner), ((int) cameraPosition.getZoom()) + 1);
        mapCanvasSupport = new MapCanvasSupport(screenBounds.getBounds(), projection.getMercatorProjection());
    }

    private MapSnapshotter.Options createOptions(int width, int height, String resourceString) {
        // Size is passed in dp with the density as pixel ratio, so the output bitmap comes back
        // near the view's pixel size.
        return new MapSnapshotter.Options((int) (width / density), (int) (height / density))
            .withPixelRatio(density)
            .withCameraPosition(CameraPositionConverter.convertToMapbox(cameraPosition))
            .withStyle(resourceString);
    }

    PangeaProjection getProjection() {
        return projection;
    }

    ScreenBounds getScreenBounds() {
        return screenBounds;
    }

    Single<Bitmap> takeSnapshot(Iterable<? extends GeoImage> images) {
        return Single.<Bitmap>create(bitmapSingleEmitter -> {
            MapSnapshotter snapshotter = new MapSnapshotter(context, mapboxOptions) {
                @Override
                protected void addOverlay(MapSnapshot mapSnapshot) {
                    Bitmap bitmap = mapSnapshot.getBitmap();
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    // After this, projected points can be used directly as canvas coordinates.
                    mapCanvasSupport.configureCanvasForProjection(canvas);

                    for (GeoImage image : images) {
                        // Add tile image
                        paint.setAlpha((int) (image.getOpacity() * 255));
                        LatLngBounds latLngBounds = image.getBounds();

                        if (!mapCanvasSupport.isOnScreen(latLngBounds)) {
                            continue;
                        }

                        PointF NE = mapCanvasSupport.projectPoint(latLngBounds.getNorthEast());
                        PointF SW = mapCanvasSupport.projectPoint(latLngBounds.getSouthWest());
                        // RectF takes left, top, right, bottom: west x comes from SW and north y
                        // from NE, since screen y grows downward.
                        RectF dst = new RectF(SW.x, NE.y, NE.x, SW.y);
                        // A null source rectangle stretches the whole tile bitmap over its
                        // geographic bounds.
                        canvas.drawBitmap(image.getImage(), null, dst, paint);
                    }

                    super.addOverlay(mapSnapshot);
                }
            };

            // Disposing the subscriber cancels the running snapshot.
            bitmapSingleEmitter.setCancellable(snapshotter::cancel);
            snapshotter.start(mapSnapshot -> {
                // The bitmap emitted here already carries the overlay; an error message is wrapped
                // in an IOException.
                bitmapSingleEmitter.onSuccess(mapSnapshot.getBitmap());
            }, s -> bitmapSingleEmitter.onError(new IOException(s)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
