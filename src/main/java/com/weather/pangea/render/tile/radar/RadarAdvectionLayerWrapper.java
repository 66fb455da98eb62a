/*
 * Extends the radar layer wrapper with a second shader that draws motion tiles on the same radar
 * tile layer, and adds the creation and addition of motion tiles. The motion shader is compiled
 * and attached in the constructor. A replacement is built before the old shader is destroyed.
 * destroy releases the motion shader along with the base resources.
 */
package com.weather.pangea.render.tile.radar;

import android.graphics.Bitmap;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.graphics.RadarMotionTile;
import com.weather.pangea.graphics.RadarShader;
import com.weather.pangea.graphics.Shader;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductMetaData;
import com.weather.pangea.render.ShaderSource;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * @see com.weather.pangea.render.tile.radar.RadarLayerWrapper
 */
class RadarAdvectionLayerWrapper extends RadarLayerWrapper {

  /**
   * The shader that renders the motion layer.
   */
  private RadarShader radarMotionShader;

  RadarAdvectionLayerWrapper(final ShaderSource radarShaderSource, final ShaderSource radarMotionShaderSource,
      final Bitmap palette, final MapGraphics mapGraphics) {
    super(radarShaderSource, palette, mapGraphics);
    checkNotNull(radarMotionShaderSource, "radarMotionShaderSource cannot be null");
    // Compiled after the base constructor, which must first have set mapGraphics and tileLayer.
    radarMotionShader = createAndCompileRadarShader(radarMotionShaderSource);
    tileLayer.setMotionShader(radarMotionShader);
  }

  void setRadarMotionShader(final ShaderSource shaderSource) {
    checkNotNull(shaderSource, "shaderSource cannot be null");
    final Shader oldShader = radarMotionShader;
    // The new shader is compiled and attached before the old one is destroyed, so the layer never
    // holds a destroyed shader.
    radarMotionShader = createAndCompileRadarShader(shaderSource);
    tileLayer.setMotionShader(radarMotionShader);
    oldShader.destroy();
  }

  RadarMotionTile createMotionTile(final ProductInfo productInfo, final Tile tile, final long expirationTime,
      final MapRect projectedBounds, final MapRect screenBounds) {
    checkNotNull(productInfo, "productInfo cannot be null");
    checkNotNull(tile, "tile cannot be null");
    checkNotNull(projectedBounds, "projectedBounds cannot be null");
    checkNotNull(screenBounds, "projectedScreenBounds cannot be null");
    ProductMetaData metaData = productInfo.getMetaData();
    // Tile size comes from the product metadata; bounds are the caller's already projected values.
    return new RadarMotionTile(projectedBounds, metaData.getTileWidth(),
        metaData.getTileHeight(), screenBounds, tile.getX(), tile.getY(), tile.getZoom(), expirationTime);
  }

  void addMotionTile(final MapTile motionTile) {
    checkNotNull(motionTile, "mapTile cannot be null");
    // The cast fails unless the tile is a RadarMotionTile, such as one returned by
    // createMotionTile.
    tileLayer.addMotionTile((RadarMotionTile) motionTile);
  }

  @Override
  void destroy() {
    // The motion shader goes first, then the base radar shader and palette.
    radarMotionShader.destroy();
    super.destroy();
  }

}
