/*
 * Renders radar tiles and radar motion tiles in one radar tile layer and exposes them as two
 * TileRenderer views, one that adds radar tiles and one that creates and adds motion tiles. The
 * createLayerWrapper override builds a wrapper that holds both the radar and the motion shaders;
 * motion-tile creation and addition need it to exist. setAdvectionTime stores the next frame time,
 * updates the local time and queues a batch entry that pushes current, exact and next time to the
 * layer. postLayerInit pushes the same values once the layer exists. A private lock guards the
 * wrapper, the motion shader source and the next time.
 */
package com.weather.pangea.render.tile.radar;

import android.graphics.Bitmap;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.map.PangeaCoordProvider;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.render.ShaderSource;
import com.weather.pangea.render.tile.GraphicsWrapper;
import com.weather.pangea.render.tile.TileRenderer;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

/**
 * Renders radar and radar motion in two separate Tile Renderers.
 */
@SuppressWarnings("deprecation")
@Deprecated
public class DefaultRadarAdvectionRenderer extends SimpleRadarRenderer implements RadarAdvectionRenderer {

  /**
   * Guards layerWrapper, radarMotionShaderSource and nextTime.
   */
  private final Object lock = new Object();

  /** Local access only within synchronized lock */
  private RadarAdvectionLayerWrapper layerWrapper;

  /**
   * Shader source for the layer.
   */
  private ShaderSource radarMotionShaderSource;
  /**
   * -1 until setAdvectionTime supplies a next frame time.
   */
  private long nextTime = -1;

  /**
   * Creates a DefaultRadarAdvectionRenderer.
   *
   * @param coordProvider a map coordinates provider
   * @param radarShaderSource radar shader source for the layer.
   * @param radarMotionShaderSource radar motion shader source for the layer.
   * @param palette palette image
   */
  public DefaultRadarAdvectionRenderer(PangeaCoordProvider coordProvider,
      ShaderSource radarShaderSource, ShaderSource radarMotionShaderSource, Bitmap palette) {
    super(coordProvider, radarShaderSource, palette);
    checkNotNull(radarMotionShaderSource, "radarMotionShaderSource cannot be null");
    this.radarMotionShaderSource = radarMotionShaderSource;
  }

  DefaultRadarAdvectionRenderer(PangeaCoordProvider coordProvider, GraphicsWrapper graphicsWrapper,
      ShaderSource radarShaderSource, ShaderSource radarMotionShaderSource, Bitmap palette) {
    super(coordProvider, graphicsWrapper, radarShaderSource, palette);
    checkNotNull(radarMotionShaderSource, "radarMotionShaderSource cannot be null");
    this.radarMotionShaderSource = radarMotionShaderSource;
  }

  @Override
  protected void postLayerInit() {
    super.postLayerInit();
    synchronized (lock) {
      // The wrapper must already exist by the end of graphics setup; otherwise this check fails.
      checkState(layerWrapper != null, "layer must be created by end of initialized graphics");
      // TimeChanger entries that ran while no wrapper existed did nothing, so the stored times are
      // applied here.
      layerWrapper.getTileLayer().setCurrentAndNextTime(getCurrentTime(), getExactTime(), nextTime);
    }
  }

  @Override
  public void setRadarMotionShader(final ShaderSource shaderSource) {
    checkNotNull(shaderSource, "shaderSource cannot be null");
    synchronized (lock) {
      this.radarMotionShaderSource = shaderSource;
      // Without a layer, the source is only stored and is used when the wrapper is created.
      if (layerWrapper != null) {
        layerWrapper.setRadarMotionShader(radarMotionShaderSource);
      }
    }
  }

  @Override
  public MapTile createMotionTile(final ProductInfo productInfo, final Tile tile, final long expirationTime) {
    checkNotNull(productInfo, "productInfo cannot be null");
    checkNotNull(tile, "tile cannot be null");
    // Projection runs outside the lock; only access to the wrapper needs it.
    final MapRect projectedBounds = projectBounds(tile.getBounds());
    final MapRect screenBounds = getProjectedScreenBounds();
    synchronized (lock) {
      // Fails if called before the layer wrapper exists.
      checkState(layerWrapper != null, "cannot create tile before layer is created");
      return layerWrapper.createMotionTile(productInfo, tile, expirationTime, projectedBounds, screenBounds);
    }
  }

  @Override
  public void addRadarMotionTile(final MapTile mapTile) {
    synchronized (lock) {
      checkState(layerWrapper != null, "graphics must be initialized ");
      layerWrapper.addMotionTile(mapTile);
    }
  }

  @Override
  public TileRenderer getRadarRenderer() {
    // Each call returns a new proxy, and every proxy acts on this same renderer.
    return new RadarTileRendererProxy(this);
  }

  @Override
  public TileRenderer getRadarMotionRenderer() {
    return new RadarMotionTileRendererProxy(this);
  }

  @Override
  public void setAdvectionTime(long currentTime, long exactTime, long nextTime) {
    synchronized (lock) {
      // Stored under the lock so postLayerInit can reapply it.
      this.nextTime = nextTime;
    }

    setLocalCurrentTime(currentTime, exactTime);

    // The layer changes only when the queued entry runs, and that entry applies the values
    // captured here even if later calls change nextTime.
    queueBatchEntry(new TimeChanger(currentTime, exactTime, nextTime));
  }

  @Override
  public long getDisplayTime() {
    // Reports the exact time rather than the current time.
    return getExactTime();
  }

  /**
   * Package-level factory that a subclass in the package can override to supply a different
   * wrapper.
   */
  RadarAdvectionLayerWrapper createRadarLayerWrapper(final ShaderSource radarShaderSource, final ShaderSource radarMotionShaderSource,
      final Bitmap palette, final MapGraphics mapGraphics, final PangeaCoordProvider pangeaCoordProvider) {
    return new RadarAdvectionLayerWrapper(radarShaderSource, radarMotionShaderSource, palette, mapGraphics);
  }

  @Override
  protected RadarLayerWrapper createLayerWrapper(final ShaderSource radarShaderSource, final Bitmap palette,
      final MapGraphics mapGraphics) {
    synchronized (lock) {
      // Built with the current motion shader source and stored under the lock, so the motion calls
      // and TimeChanger can see it.
      layerWrapper = createRadarLayerWrapper(radarShaderSource, radarMotionShaderSource, palette, mapGraphics, getPangeaCoordProvider());
      return layerWrapper;
    }
  }

  /**
   * Class implementing the Runnable Interface to execute as the TimeChanger
   */
  private class TimeChanger implements Runnable {

    /**
     * Values captured at the setAdvectionTime call, so each entry applies the times of its own
     * call.
     */
    private final long currentTime;
    private final long exactTime;
    private final long nextTime;

    TimeChanger(final long currentTime, final long exactTime, final long nextTime) {
      this.currentTime = currentTime;
      this.exactTime = exactTime;
      this.nextTime = nextTime;
    }

    @Override
    public void run() {
      synchronized (lock) {
        // Skips quietly if no layer exists yet; postLayerInit reapplies the stored times later.
        if (layerWrapper != null) {
          layerWrapper.getTileLayer().setCurrentAndNextTime(currentTime, exactTime, nextTime);
        }
      }
    }
  }

}
