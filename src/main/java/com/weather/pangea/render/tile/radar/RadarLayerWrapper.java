/*
 * Owns the GL resources behind a radar tile layer: a compiled radar shader, a palette texture made
 * from a bitmap, and the layer that draws with both. The constructor creates them in that order
 * because the layer needs the shader and the palette. The setters replace a resource by creating
 * the new one, giving it to the layer and then destroying the old one. createTile builds
 * RadarTiles sized from product metadata. destroy releases the shader and palette but does not
 * touch the layer.
 */
package com.weather.pangea.render.tile.radar;

import android.graphics.Bitmap;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.DataType;
import com.weather.pangea.graphics.ImageFormat;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.OpenGLResourceSystem;
import com.weather.pangea.graphics.RadarShader;
import com.weather.pangea.graphics.RadarTile;
import com.weather.pangea.graphics.RadarTileLayer;
import com.weather.pangea.graphics.Shader;
import com.weather.pangea.graphics.Texture;
import com.weather.pangea.graphics.TextureFilter;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductMetaData;
import com.weather.pangea.render.ImageData;
import com.weather.pangea.render.ShaderSource;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * Wraps up the layer and any shader and texture resources.
 *
 */
class RadarLayerWrapper {
  /**
   * Protected so the advection subclass can attach its motion shader and motion tiles.
   */
  protected final RadarTileLayer tileLayer;
  protected final MapGraphics mapGraphics;
  /**
   * The shader that renders the radar layer.
   */
  private RadarShader radarShader;
  /**
   * Palette texture currently bound to the layer; replaced by setPalette.
   */
  private Texture palette;

  RadarLayerWrapper(final ShaderSource radarShaderSource, final Bitmap paletteBitmap, final MapGraphics mapGraphics) {
    // mapGraphics must be set before the helpers below, which use it to register shaders and
    // create textures.
    checkNotNull(mapGraphics, "mapGraphics cannot be null");
    this.mapGraphics = mapGraphics;
    radarShader = createAndCompileRadarShader(radarShaderSource);
    palette = createPaletteTexture(paletteBitmap);
    tileLayer = createRadarLayer(mapGraphics.getGlResourceSystem(), radarShader, palette);
  }

  RadarTileLayer getTileLayer() {
    return tileLayer;
  }

  RadarTile createTile(final ProductInfo productInfo, final Tile tile, final long expirationTime,
      final MapRect projectedBounds, final MapRect screenBounds) {
    checkNotNull(productInfo, "productInfo cannot be null");
    checkNotNull(tile, "tile cannot be null");
    ProductMetaData metadata = productInfo.getMetaData();
    // Pixel dimensions come from the product metadata; the Tile supplies only its x, y and zoom.
    return new RadarTile(projectedBounds, metadata.getTileWidth(),
        metadata.getTileHeight(), screenBounds, tile.getX(), tile.getY(), tile.getZoom(),
        expirationTime);
  }

  void setPalette(final Bitmap palette) {
    // Null is rejected before any resource is touched, so the current palette stays in place.
    checkNotNull(palette, "cannot set palette to a null image");
    Texture oldTexture = this.palette;
    this.palette = createPaletteTexture(palette);
    tileLayer.setPaletteTexture(this.palette);
    // Destroyed only after the layer points at the new texture.
    oldTexture.destroy();
  }

  void setRadarShader(final ShaderSource shaderSource) {
    checkNotNull(shaderSource, "shaderSource cannot be null");
    final Shader oldShader = radarShader;
    radarShader = createAndCompileRadarShader(shaderSource);
    tileLayer.setShader(radarShader);
    oldShader.destroy();
  }

  void destroy() {
    radarShader.destroy();
    palette.destroy();
  }

  /**
   * Uploads the bitmap as an RGBA byte texture with nearest filtering for both filters, so palette
   * entries are sampled exactly rather than blended between neighbours.
   */
  private Texture createPaletteTexture(final Bitmap palette) {
    checkNotNull(palette, "palette image cannot be null");
    return mapGraphics.createTexture(palette.getWidth(), palette.getHeight(), DataType.BYTE,
        ImageFormat.RGBA, ImageFormat.RGBA, true, TextureFilter.NEAREST, TextureFilter.NEAREST,
        new ImageData(palette).getData(), null);
  }

  /**
   * Each call registers a new shader with mapGraphics and compiles it; the caller owns it and must
   * destroy it when it is replaced.
   */
  protected final RadarShader createAndCompileRadarShader(final ShaderSource shaderSource) {
    RadarShader radarShader = createRadarShader();
    mapGraphics.addShader(radarShader);
    radarShader.compile(shaderSource.getVertexSource(), shaderSource.getFragmentSource());
    return radarShader;
  }

  /**
   * Package-level factory that a subclass may override to return another shader.
   */
  RadarShader createRadarShader() {
    return new RadarShader();
  }

  RadarTileLayer createRadarLayer(final OpenGLResourceSystem openGLResourceSystem, final RadarShader radarShader, final Texture palette) {
    return new RadarTileLayer(openGLResourceSystem, radarShader, palette);
  }
}
