/*
 * Defines renderer operations where implementations supply only getHandle and destroy, and each
 * default method passes getHandle() to a native call. The create methods share one pattern: an
 * empty PointerByReference receives the new native object's pointer, the returned code goes to
 * Bridge.checkError, and the pointer is wrapped in the matching Java class. A RendererCommandQueue
 * reaches the renderer through enqueue, and submit is a separate step; enqueueAndSubmit does both,
 * in that order.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.nio.charset.StandardCharsets;

public interface Renderer {
    
    /**
     * Forwards a context-loss notice to the native renderer.
     */
    default void contextLost() {
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_context_lost(getHandle()), "could not handle context loss");
    }
    
    /**
     * The bounds are passed in the order minX, minY, maxX, maxY.
     */
    default TileFilter.BoundedTileFilter createBoundedTileFilter(double minX, double minY, double maxX, double maxY) {
        PointerByReference filterHandle = new PointerByReference();
        Bridge.checkError(Bridge.INSTANCE
                       .pangea_renderer_create_bounded_tile_filter(getHandle(), filterHandle, minX, minY, maxX, maxY),
                          "could not create a bounded tile filter");
        // The out-pointer is read only after checkError has been given the returned code.
        return new TileFilter.BoundedTileFilter(filterHandle.getValue());
    }
    
    default Camera createCamera() {
        PointerByReference cameraHandle = new PointerByReference();
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_camera(getHandle(), cameraHandle),
                          "could not create a camera");
        return new Camera(cameraHandle.getValue());
    }
    
    default ClientSideRenderingLayer createClientSideRenderingLayer(long cacheSize) {
        PointerByReference layerHandle = new PointerByReference();
        // cacheSize is passed to the native call as a size_t.
        final size_t size = new size_t(cacheSize);
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_client_side_rendering_layer(getHandle(), layerHandle, size),
                          "could not create a client side rendering layer");
        return new ClientSideRenderingLayer(layerHandle.getValue());
    }
    
    default MessageSink createMessageSink() {
        // Takes two native calls: the first creates the sink, and the second asks that sink for
        // its file descriptor number, which MessageSink then opens as an input stream.
        PointerByReference sinkHandle = new PointerByReference();
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_sink(getHandle(), sinkHandle),
                          "could not create a sink");
        IntByReference sinkFileDescriptor = new IntByReference();
        Bridge.checkError(Bridge.INSTANCE.pangea_sink_get_file_descriptor(sinkHandle.getValue(), sinkFileDescriptor),
                          "could not get file descriptor");
        return new MessageSink(sinkHandle.getValue(), sinkFileDescriptor.getValue());
    }
    
    default TileFilter.NullTileFilter createNullTileFilter() {
        PointerByReference filterHandle = new PointerByReference();
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_null_tile_filter(getHandle(), filterHandle),
                          "could not create a null tile filter");
        return new TileFilter.NullTileFilter(filterHandle.getValue());
    }
    
    default Palette createPalette(Palette.Kind kind) {
        PointerByReference paletteHandle = new PointerByReference();
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_palette(getHandle(), paletteHandle, kind.value),
                          "could not create a palette");
        return new Palette(paletteHandle.getValue());
    }
    
    default Windstream createParticleSystemWithXML(String xml) {
        PointerByReference systemHandle = new PointerByReference();
        // The length is the byte length of xml encoded as UTF-8.
        size_t length = new size_t(xml.getBytes(StandardCharsets.UTF_8).length);
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_windstream_v1(getHandle(), systemHandle, xml, length),
                          "could not create a particle system");
        return new Windstream(systemHandle.getValue());
    }
    
    default ServerSideRenderingLayer createServerSideRenderingLayer(long cacheSize) {
        PointerByReference layerHandle = new PointerByReference();
        final size_t size = new size_t(cacheSize);
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_server_side_rendering_layer(getHandle(), layerHandle, size),
                          "could not create a server side rendering layer");
        return new ServerSideRenderingLayer(layerHandle.getValue());
    }
    
    default TilesQuery createTilesQuery() {
        PointerByReference queryHandle = new PointerByReference();
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_tiles_query(getHandle(), queryHandle),
                          "could not create a tiles query");
        return new TilesQuery(queryHandle.getValue());
    }
    
    /**
     * minZoom and maxZoom are passed through unchanged.
     */
    default TileFilter.ZoomTileFilter createZoomTileFilter(int minZoom, int maxZoom) {
        PointerByReference filterHandle = new PointerByReference();
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_create_zoom_tile_filter(getHandle(), filterHandle, minZoom, maxZoom),
                          "could not create a zoom tile filter");
        return new TileFilter.ZoomTileFilter(filterHandle.getValue());
    }
    
    void destroy();
    
    /**
     * Hands the queue to the native renderer; submit is a separate call.
     */
    default void enqueue(RendererCommandQueue queue) {
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_enqueue(getHandle(),
                                                    queue.handle),
                          "could not enqueue the command queue");
    }
    
    default void enqueueAndSubmit(RendererCommandQueue queue) {
        // The queue is enqueued first so that the submit which follows includes it.
        enqueue(queue);
        submit();
    }
    
    /**
     * Native renderer pointer used by every default method; it has to stay valid while any of them
     * is called.
     */
    Pointer getHandle();
    
    default void submit() {
        Bridge.checkError(Bridge.INSTANCE.pangea_renderer_submit(getHandle()), "could not submit command queues");
    }
    
}
