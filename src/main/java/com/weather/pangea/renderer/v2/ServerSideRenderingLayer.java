/*
 * Wraps a native server-side rendering layer handle and forwards each layer operation to the
 * native bridge, passing the layer handle with the handles of the command queue, camera, tile
 * query, filter or message sink involved. Each native call returns a status that Bridge.checkError
 * turns into a failure carrying the given message. Tiles reach the layer either as empty
 * placeholders or as bitmaps copied into native memory. The handle is released once, by an
 * explicit destroy or by finalization.
 */
package com.weather.pangea.renderer.v2;

import android.graphics.Bitmap;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.concurrent.atomic.AtomicBoolean;

public class ServerSideRenderingLayer implements Layer {

    /**
     * Native layer handle supplied by the code that creates the layer; this object owns its
     * release.
     */
    final Pointer handle;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    ServerSideRenderingLayer(Pointer handle) {
        this.handle = handle;
    }

    @Override
    public void addEmptyTile(RendererCommandQueue queue, int x, int y, int z) {
        int result = Bridge.INSTANCE.pangea_server_side_rendering_layer_add_empty_tile(handle, queue.handle, x, y, z);
        Bridge.checkError(result, "could not add empty tile");
    }

    // the tile is converted to ARGB_8888 and copied into native memory before being handed to the renderer
    public void addSmallTile(RendererCommandQueue queue, Bitmap tileBitmap, int x, int y, int z) {
        Bitmap argbTileBitmap = tileBitmap;
        // Pixels are sent as ARGB_8888, so any other config is copied first and the byte count and
        // layout below match that format.
        if (tileBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            argbTileBitmap = tileBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        // For a 256x256 ARGB_8888 tile this is 256*256*4 = 262144 bytes, used both for the native
        // buffer and for the size argument.
        long size = argbTileBitmap.getByteCount();
        DisposableMemory nativeTile = new DisposableMemory(size);
        // The ByteBuffer views the native block directly, so the pixels land in the memory that is
        // handed to the renderer.
        argbTileBitmap.copyPixelsToBuffer(nativeTile.getByteBuffer(0, size));

        int status = Bridge.INSTANCE.pangea_server_side_rendering_layer_add_tile(handle, queue.handle,
                nativeTile.share(0), new size_t(size), new size_t(), 1, 0, x, y, z);
        // The native block is freed right after the call and before the status check, so it is
        // released whether the call succeeded or not.
        nativeTile.disposeMemory();
        Bridge.checkError(status, "could not add a small tile");
    }
    
    @Override
    public void destroy() {
        // getAndSet flips the flag before the native call, so the native destroy runs at most once
        // across explicit, repeated, concurrent and finalizer calls.
        if (!destroyed.getAndSet(true)) {
            Bridge.checkError(
                    Bridge.INSTANCE.pangea_renderer_destroy_server_side_rendering_layer(new PointerByReference(handle)),
                    "could not destroy the layer"
            );
        }
    }

    @Override
    public void draw(RendererCommandQueue queue, Camera camera) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_server_side_rendering_layer_draw(handle, queue.handle, camera.handle),
                "could not draw the layer"
        );
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the native layer if the owner never called destroy; after an explicit destroy
        // this does nothing.
        destroy();
        super.finalize();
    }

    @Override
    public void getValueAt(RendererCommandQueue queue, Camera camera, double lon, double lat,
            MessageSink callback) {
        Bridge.checkError(
                Bridge.INSTANCE
                        .pangea_server_side_rendering_layer_get_value_at(handle, queue.handle, camera.handle, lon, lat,
                                callback.handle),
                "could not query missing tiles"
        );
    }

    @Override
    public void queryMissingTiles(RendererCommandQueue queue, Camera camera, TilesQuery query) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_server_side_rendering_layer_query_missing_tiles(handle, queue.handle, camera.handle, query.handle),
                "could not query missing tiles"
        );
    }

    @Override
    public void setName(RendererCommandQueue queue, String name) {
        // An empty name is ignored and nothing is sent to the native side.
        if (name.isEmpty()) {
            return;
        }
        // The length is the name's encoded byte count without the trailing NUL that
        // Native.toByteArray appends; for example "rain" gives 5 bytes and a length of 4.
        Bridge.checkError(
                Bridge.INSTANCE
                        .pangea_server_side_rendering_layer_set_name(handle, queue.handle, name, new size_t(Native.toByteArray(name).length - 1)),
                "could not set layer name"
        );
    }

    @Override
    public void setOpacity(RendererCommandQueue queue, float opacity) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_server_side_rendering_layer_set_opacity(handle, queue.handle, opacity),
                "could not change layer opacity"
        );
    }

    @Override
    public void setTileFilter(RendererCommandQueue queue, TileFilter filter) {
        Bridge.checkError(
                Bridge.INSTANCE.pangea_server_side_rendering_layer_set_tile_filter(handle, queue.handle, filter.getHandle()),
                "could not change tile filter"
        );
    }

}
