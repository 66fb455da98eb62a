/*
 * Operations common to renderer layers. Each one takes the command queue to use;
 * ClientSideRenderingLayer implements them by forwarding each call to the native library through
 * its handle.
 */
package com.weather.pangea.renderer.v2;

public interface Layer {
    
    void addEmptyTile(RendererCommandQueue queue, int x, int y, int z);
    
    void destroy();
    
    void draw(RendererCommandQueue queue, Camera camera);
    
    void getValueAt(RendererCommandQueue queue, Camera camera, double x, double y, MessageSink messageSink);
    
    void queryMissingTiles(RendererCommandQueue queue, Camera camera, TilesQuery tilesQuery);
    
    void setName(RendererCommandQueue queue, String name);
    
    void setOpacity(RendererCommandQueue queue, float opacity);
    
    void setTileFilter(RendererCommandQueue queue, TileFilter tileFilter);
}
