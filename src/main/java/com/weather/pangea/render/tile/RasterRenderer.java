/*
 * Renders tiles through a raster tile layer that draws with a compiled shader built from a
 * replaceable shader source. createTile projects a tile's bounds, sizes a RasterTile from product
 * metadata and wraps it with the GL resource system. createLayer builds and compiles the shader
 * before it creates the layer, and destroyLayer releases that shader. The lock guards the shader
 * and its source, so a shader swap cannot interleave with layer creation or teardown. The
 * protected factory methods let subclasses supply other tile, shader and layer types.
 */
package com.weather.pangea.render.tile;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.MapTileLayer;
import com.weather.pangea.graphics.OpenGLResourceSystem;
import com.weather.pangea.graphics.RasterShader;
import com.weather.pangea.graphics.RasterTile;
import com.weather.pangea.graphics.RasterTileLayer;
import com.weather.pangea.map.PangeaCoordProvider;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductMetaData;
import com.weather.pangea.render.ShaderSource;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * A TileRenderer that renders its Tiles as a MapTileLayer.
 *
 */
public class RasterRenderer extends AbstractTileRenderer {
  /**
   * Guards shader and shaderSource across layer creation, destruction and shader swaps.
   */
  private final Object lock = new Object();
  private ShaderSource shaderSource;
  /**
   * Null while no layer exists; setShader uses this to decide whether to rebuild.
   */
  private RasterShader shader;

  public RasterRenderer(PangeaCoordProvider coordProvider, ShaderSource shaderSource) {
    super(coordProvider);
    checkNotNull(shaderSource, "shaderSource cannot be null");
    this.shaderSource = shaderSource;
  }

  /**
   * Package-level variant that hands a GraphicsWrapper to the superclass; it does not null-check
   * shaderSource.
   */
  RasterRenderer(PangeaCoordProvider coordProvider, GraphicsWrapper graphicsWrapper, ShaderSource shaderSource) {
    super(coordProvider, graphicsWrapper);
    this.shaderSource = shaderSource;
  }

  @Override
  public DataTile createTile(ProductInfo productInfo, Tile tile, long expirationTime) {
    checkNotNull(productInfo, "productInfo cannot be null");
    checkNotNull(tile, "tile cannot be null");
    ProductMetaData metaData = productInfo.getMetaData();
    // Pixel size comes from the product metadata, not the Tile. Bounds are projected into map
    // coordinates, and the projected screen bounds are taken as they are at creation time.
    RasterTile mapTile = createTile(projectBounds(tile.getBounds()),
        metaData.getTileWidth(), metaData.getTileHeight(), getProjectedScreenBounds(),
        tile.getX(), tile.getY(), tile.getZoom(), expirationTime);
    return new MapTileWrapper(mapTile, getMapGraphics().getGlResourceSystem());
  }

  @Override
  protected MapTileLayer createLayer() {
    synchronized (lock) {
      MapGraphics mapGraphics = getMapGraphics();
      // The shader is registered with MapGraphics and compiled from the current source before the
      // layer is built around it.
      shader = createShader();
      mapGraphics.addShader(shader);
      shader.compile(shaderSource.getVertexSource(), shaderSource.getFragmentSource());
      return createRasterLayer(mapGraphics.getGlResourceSystem(), shader);
    }
  }

  @Override
  protected void destroyLayer() {
    // Superclass teardown runs first; then the shader is destroyed and cleared, so a later
    // setShader only stores the source.
    super.destroyLayer();
    synchronized (lock) {
      if (shader != null) {
        shader.destroy();
        shader = null;
      }
    }
  }

  public void setShader(ShaderSource shaderSource) {
    checkNotNull(shaderSource, "shaderSource cannot be null");
    synchronized (lock) {
      this.shaderSource = shaderSource;
      // With no live shader, only the source is stored, and the next createLayer compiles it.
      if (shader != null) {
        shader.destroy();
        shader = createShader();
        getMapGraphics().addShader(shader);
        // The old shader is destroyed first, then the new one is registered, compiled and set on
        // the layer; the cast assumes the graphics layer is the RasterTileLayer from
        // createRasterLayer.
        shader.compile(shaderSource.getVertexSource(), shaderSource.getFragmentSource());
        ((RasterTileLayer) getGraphicsLayer()).setShader(shader);
      }
    }
  }

  protected RasterTile createTile(MapRect bounds, int tileWidthPixels, int tileHeightPixels,
      MapRect projectedScreenBounds, int tileX, int tileY, int zoom, long expirationTime) {
    return new RasterTile(bounds, tileWidthPixels, tileHeightPixels,
        projectedScreenBounds, tileX, tileY, zoom, expirationTime);
  }

  /**
   * Called by both createLayer and setShader, so an override changes the shader type in both
   * paths.
   */
  protected RasterShader createShader() {
    return new RasterShader();
  }

  protected RasterTileLayer createRasterLayer(OpenGLResourceSystem glResourceSystem, RasterShader shader) {
    return new RasterTileLayer(glResourceSystem, shader);
  }
}
