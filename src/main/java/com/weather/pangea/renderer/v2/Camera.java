/*
 * Wraps one native camera handle, forwards each setter and update to the Bridge together with a
 * command queue, and raises a RuntimeException on any failure status. The handle is released once,
 * by an explicit destroy or by finalization, and an atomic flag ensures the two never both release
 * it.
 */
package com.weather.pangea.renderer.v2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.concurrent.atomic.AtomicBoolean;

public class Camera {
    /**
     * Package-private so other classes here can pass the raw camera handle to native calls; being
     * final, it never changes after construction.
     */
    final Pointer handle;
    /**
     * Flips to true on the first destroy, so the native release runs at most once even if destroy
     * and the finalizer both run or threads race.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    Camera(Pointer handle) {
        this.handle = handle;
    }

    public void destroy() {
        // getAndSet returns the previous value, so only the call that moves the flag from false to
        // true reaches the native destroy; the flag is set first, so a failed destroy is never
        // retried.
        if (!this.destroyed.getAndSet(true)) {
            Bridge.checkError(
                    Bridge.INSTANCE.pangea_renderer_destroy_camera(new PointerByReference(handle)),
                    "could not destroy the camera");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the handle if the object is collected without an explicit destroy; after one,
        // the flag makes this a no-op.
        destroy();
        super.finalize();
    }

    public void queryVisibleTiles(RendererCommandQueue commandQueue,
                                  TilesQuery tilesQuery) {
        // The visible tiles are not returned here; they land in tilesQuery.
        Bridge.checkError(
                Bridge.INSTANCE.pangea_camera_query_visible_tiles(handle, commandQueue.handle, tilesQuery.handle),
                "could not query visible tiles");
    }

    public void setDensity(@NonNull RendererCommandQueue commandQueue, double density) {
        // Unlike the other setters, a failure here is caught and logged as a warning under the
        // PangeaRenderer tag instead of thrown, so the caller carries on.
        try {
             Bridge.checkError(
                     Bridge.INSTANCE.pangea_camera_set_density(handle, commandQueue.handle, density),
                     "could not set camera density");
        }
        catch (Exception exception) {
            Log.w("PangeaRenderer", exception.getMessage() + ". `setDensity` was deprecated and is no longer available.");
        }
    }

    public void setLocation(RendererCommandQueue commandQueue,
                            double latitude, double longitude, double zoom) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_camera_set_location(handle, commandQueue.handle, latitude, longitude, zoom),
                "could not set camera location");
    }

    public void setPixelsPerPoint(RendererCommandQueue commandQueue, double pixelsPerPoint) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_camera_set_pixels_per_point(handle, commandQueue.handle, pixelsPerPoint),
                "could not set camera pixels per point");
    }

    public void setViewport(RendererCommandQueue commandQueue, int width, int height) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_camera_set_viewport(handle, commandQueue.handle, width, height),
                "could not set camera viewport");
    }

    public void setZoomConstraint(@NonNull RendererCommandQueue commandQueue,
                                  double minZoom, double maxZoom) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_camera_set_zoom_constraint(handle, commandQueue.handle, minZoom, maxZoom),
                "could not set camera zoom constraint");
    }

    public void setZoomOffset(@NonNull RendererCommandQueue commandQueue, double zoomOffset) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_camera_set_zoom_offset(handle, commandQueue.handle, zoomOffset),
                "could not set camera zoom offset");
    }

    public void update(@NonNull RendererCommandQueue commandQueue,
                       double locationX, double locationY, double density, double angle, double time) {
        Bridge.checkError(Bridge.INSTANCE.pangea_camera_update(
                handle,
                commandQueue.handle,
                locationX, locationY, density, angle, time),
                "could not update the camera");
    }
}
