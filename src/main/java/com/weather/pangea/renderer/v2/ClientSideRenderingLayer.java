/*
 * Wraps a native client-side rendering layer held in handle: each Java call becomes a native call
 * that takes the layer handle and a command queue handle, and the returned code goes to
 * Bridge.checkError. The two addSmallTile overloads copy tile floats into short-lived native
 * memory, pass a pointer into it to the native add-tile call, and free that memory as soon as the
 * call returns. The byte-array overload first walks a run of per-product headers to find one
 * product's tile. The destroyed flag lets the native destroy run at most once, whether it is
 * reached through destroy or through finalize.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClientSideRenderingLayer implements Layer {
    
    /**
     * Byte size of one 256x256 tile of 4-byte floats: 256 * 256 * 4 = 262144. It is both the
     * payload size that follows a HAS_DATA_TILE_HEADER and the amount skipped for each product
     * before the wanted one.
     */
    private static final int BYTES_PER_SMALL_TILE = 256 * 256 * Float.BYTES;
    /**
     * Header value of a product with no tile data; no payload bytes follow it.
     */
    private static final int EMPTY_TILE_HEADER = 0;
    private static final int FLOATS_PER_SMALL_TILE = 256 * 256;
    /**
     * Header value of a product whose header is followed by BYTES_PER_SMALL_TILE bytes of tile
     * data.
     */
    private static final int HAS_DATA_TILE_HEADER = 0x80FF;
    /**
     * Native layer pointer, package-visible and fixed for the object's lifetime.
     */
    final Pointer handle;
    /**
     * Set on the first destroy call; getAndSet keeps the native destroy from running twice, even
     * when destroy is called from several threads.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    
    /**
     * Package-private, so a layer is built from a native handle inside this package, as
     * Renderer.createClientSideRenderingLayer does.
     */
    ClientSideRenderingLayer(Pointer handle) {
        this.handle = handle;
    }
    
    @Override
    public void addEmptyTile(RendererCommandQueue queue, int x, int y, int z) {
        // Passes x, y and z straight through; unlike the byte-array addSmallTile, this method
        // checks no ranges.
        Bridge.checkError(Bridge.INSTANCE.pangea_client_side_rendering_layer_add_empty_tile(handle, queue.handle, x, y, z),
                          "could not add empty tile");
    }
    
    /**
     * <p>Add a small tile 256x256</p>
     *
     * @param queue
     * @param data         byte array containing the headers and tiles of all products
     * @param x
     * @param y
     * @param zoom
     * @param productIndex the index of the product this small tile should be added to
     */
    public void addSmallTile(RendererCommandQueue queue, byte[] data, int x, int y, int zoom, int productIndex) {
        // check parameters
        if (x < 0) {
            throw new IllegalArgumentException("the given x must be greater than or equal to 0");
        }
        if (y < 0) {
            throw new IllegalArgumentException("the given y must be greater than or equal to 0");
        }
        if (zoom < 0) {
            throw new IllegalArgumentException("the given z must be greater than or equal to 0");
        }
        if (productIndex < 0) {
            throw new IllegalArgumentException("the given productIndex must be greater than or equal to 0");
        }
        /* 4 bytes are needed for each header*/
        if ((data.length < 4) || ((data.length % 4) != 0)) {
            // Rejects data shorter than one header or not a whole number of 4-byte ints. For
            // example 6 bytes fails and 4 bytes, a single header, passes. A null data array throws
            // NullPointerException here.
            throw new IllegalArgumentException("the given data length must be multiple of 4 and no less than 4 bytes");
        }
        
        // allocate buffer
        final DisposableMemory buffer = new DisposableMemory(data.length);
        // Copies the whole input into native memory, so the chosen product's tile can be handed
        // over as a pointer into this copy without copying it again.
        buffer.write(0, data, 0, data.length);
        
        // read headers and search for the product
        int productsCount = 0;
        // The ByteBuffer views the same native memory; its position is the read offset, and that
        // offset is later given to buffer.share.
        final ByteBuffer byteBuffer = buffer.getByteBuffer(0, data.length);
        while (byteBuffer.hasRemaining()) {
            // Each loop pass reads one product's 4-byte header, and productsCount holds that
            // product's index.
            int header = byteBuffer.getInt();
            // find the correct product that has data
            if (header == EMPTY_TILE_HEADER) {
                // The wanted product has no data, so an empty tile is added in its place; the
                // native copy is freed first because it is not needed.
                if (productsCount == productIndex) {
                    buffer.disposeMemory();
                    addEmptyTile(queue, x, y, zoom);
                    return;
                }
            } else if (HAS_DATA_TILE_HEADER == header) {
                if (productsCount == productIndex) {
                    // The chosen product needs its full 262144-byte tile after its header;
                    // otherwise the memory is freed and the method throws before any native call.
                    if (byteBuffer.remaining() < BYTES_PER_SMALL_TILE) {
                        buffer.disposeMemory();
                        throw new IllegalArgumentException("the given data does not contain a complete tile for the product");
                    }
                    // get tile data for the product and exit
                    final size_t uncompressedSize = new size_t(BYTES_PER_SMALL_TILE);
                    final size_t compressedSize = new size_t(0);
                    final size_t base64Size = new size_t(0);
                    // buffer.share(position) points at the payload just after the header inside
                    // the copied data; this pointer is valid only until disposeMemory below.
                    int error = Bridge.INSTANCE.pangea_client_side_rendering_layer_add_tile(handle,
                                                                                     queue.handle,
                                                                                     buffer.share(byteBuffer.position()),
                                                                                     uncompressedSize,
                                                                                     compressedSize,
                                                                                     base64Size,
                                                                                     0,
                                                                                     0,
                                                                                     x,
                                                                                     y,
                                                                                     zoom);
                    // Frees the native copy before the error check, so the memory is released
                    // whatever checkError does with the code.
                    buffer.disposeMemory();
                    Bridge.checkError(error, "could not add a small tile");
                    return;
                } else {
                    // skip the tile data of this product
                    ((Buffer) byteBuffer).position(byteBuffer.position() + BYTES_PER_SMALL_TILE);
                }
            } else {
                // Any header other than the two known values stops the scan, because the size of
                // this product's payload is unknown and the next header cannot be located.
                buffer.disposeMemory();
                throw new RuntimeException("unknown header " + header);
            }
            // Counts the product just handled. Example with productIndex 1 and data made of a data
            // header, 262144 payload bytes, then an empty header: the first pass skips to offset
            // 262148 and the count becomes 1, and the second pass reads the empty header and calls
            // addEmptyTile.
            productsCount++;
        }
        // Reached when the headers run out before productIndex, for example productIndex 3 with
        // only two headers; the memory is freed before the throw.
        buffer.disposeMemory();
        throw new RuntimeException("the given product index is out of bounds");
    }
    
    public void addSmallTile(RendererCommandQueue queue, float[] tileData, int x, int y, int z) {
        // Byte size of the float data; for example 65536 floats give 262144 bytes, one full small
        // tile.
        long bufferSize = tileData.length * Float.BYTES;
        
        // allocate buffer
        DisposableMemory buffer = new DisposableMemory(bufferSize);
        buffer.write(0, tileData, 0, tileData.length);
        // Pointer to the start of the copied floats; it is valid only until disposeMemory.
        Pointer pointer = buffer.share(0L);
        
        // The uncompressed size is the real byte count of tileData, not the fixed small-tile size
        // used by the other overload.
        final size_t uncompressedSize = new size_t(bufferSize);
        final size_t compressedSize = new size_t(0);
        final size_t base64Size = new size_t(0);
        int error = Bridge.INSTANCE.pangea_client_side_rendering_layer_add_tile(handle,
                                                                         queue.handle,
                                                                         pointer,
                                                                         uncompressedSize,
                                                                         compressedSize,
                                                                         base64Size,
                                                                         0,
                                                                         0,
                                                                         x,
                                                                         y,
                                                                         z);
        // Freed before the error check, so the memory does not outlive a failed call.
        buffer.disposeMemory();
        Bridge.checkError(error, "could not add a small tile");
    }
    
    @Override
    public void destroy() {
        // getAndSet returns the old flag, so only the first caller reaches the native destroy;
        // later calls, including the one from finalize, do nothing.
        if (!destroyed.getAndSet(true)) {
            // The handle is passed by reference, as the address of a pointer that holds it.
            Bridge.checkError(Bridge.INSTANCE
                               .pangea_renderer_destroy_client_side_rendering_layer(
                                       new PointerByReference(handle)),
                              "could not destroy the layer");
        }
    }
    
    @Override
    public void draw(RendererCommandQueue queue, Camera camera) {
        Bridge.checkError(Bridge.INSTANCE.pangea_client_side_rendering_layer_draw(handle,
                                                                    queue.handle,
                                                                    camera.handle),
                          "could not draw the layer");
    }
    
    /**
     * Forwards the on/off flag for tile data filtering to the native layer through the queue.
     */
    public void enableTileDataFiltering(RendererCommandQueue queue, boolean enabled) {
        Bridge.checkError(Bridge.INSTANCE
                       .pangea_client_side_rendering_layer_enable_tile_data_filtering(
                               handle, queue.handle, enabled),
                          "could not enable tile data filtering");
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Frees the native layer during garbage collection if destroy was never called; if it was
        // called, the destroyed flag makes this do nothing.
        destroy();
        super.finalize();
    }
    
    @Override
    public void getValueAt(RendererCommandQueue queue,
                           Camera camera,
                           double x,
                           double y,
                           MessageSink messageSink) {
        // Nothing is returned here; the native call receives the sink's handle along with the
        // camera and the x, y position.
        Bridge.checkError(Bridge.INSTANCE
                       .pangea_client_side_rendering_layer_get_value_at(handle, queue.handle, camera.handle, x, y, messageSink.handle),
                          "could not query missing tiles");
    }
    
    @Override
    public void queryMissingTiles(RendererCommandQueue queue, Camera camera, TilesQuery tilesQuery) {
        // The tilesQuery handle goes to the native call; the method itself returns nothing.
        Bridge.checkError(Bridge.INSTANCE
                       .pangea_client_side_rendering_layer_query_missing_tiles(handle, queue.handle, camera.handle, tilesQuery.handle),
                          "could not query missing tiles");
    }
    
    @Override
    public void setName(RendererCommandQueue queue, String name) {
        // An empty name returns without a native call; a null name throws NullPointerException
        // here.
        if (name.isEmpty()) {
            return;
        }
        // The length is the byte length of the name in the native string encoding.
        final size_t nameLength = new size_t(name.getBytes(Charset.forName(Native.getDefaultStringEncoding())).length);
        Bridge.checkError(Bridge.INSTANCE
                       .pangea_client_side_rendering_layer_set_name(handle, queue.handle, name, nameLength),
                          "could not set layer name");
    }
    
    @Override
    public void setOpacity(RendererCommandQueue queue, float opacity) {
        Bridge.checkError(Bridge.INSTANCE.pangea_client_side_rendering_layer_set_opacity(
                handle, queue.handle, opacity),
                          "could not change layer opacity");
    }
    
    public void setPalette(RendererCommandQueue queue, Palette palette) {
        Bridge.checkError(Bridge.INSTANCE.pangea_client_side_rendering_layer_set_palette(handle, queue.handle, palette.handle),
                          "could not set layer palette");
    }
    
    public void setTileDataRange(RendererCommandQueue queue, float min, float max) {
        // min and max are forwarded unchanged.
        Bridge.checkError(Bridge.INSTANCE.pangea_client_side_rendering_layer_set_tile_data_range(handle, queue.handle, min, max),
                          "could not set tile data range");
    }
    
    @Override
    public void setTileFilter(RendererCommandQueue queue, TileFilter tileFilter) {
        // The filter's native pointer comes from its getHandle method.
        Bridge.checkError(Bridge.INSTANCE
                       .pangea_client_side_rendering_layer_set_tile_filter(handle, queue.handle, tileFilter.getHandle()),
                          "could not change tile filter");
    }
}
