/*
 * Exposes a TileRenderer through a view that reads its state and creates tiles through it but
 * ignores every call that would change it. Getters and createTile forward to the delegate.
 * Lifecycle, tile addition and removal, time, opacity, level of detail, placeholder timing, zoom
 * and batch calls do nothing. Subclasses override only the changing calls they want to pass
 * through.
 */
package com.weather.pangea.render.tile;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.model.tile.ProductInfo;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * A TileRenderer proxy that prevents addition/removal of tiles to the original TileRenderer.
 *
 */
public class ReadOnlyTileRendererProxy implements TileRenderer {
  /**
   * Target of the read calls; nothing on this proxy changes it.
   */
  private final TileRenderer delegate;

  public ReadOnlyTileRendererProxy(TileRenderer delegate) {
    checkNotNull(delegate, "delegate cannot be null");
    this.delegate = delegate;
  }

  /**
   * Not forwarded; the delegate is updated only through its own reference.
   */
  @Override
  public void update(LatLngBounds bounds, int animationTimeMills) {
    // no op
  }

  @Override
  public void initialize(final PangeaConfig config) {
    // no op
  }

  @Override
  public void destroy() {
    // no op
  }

  @Override
  public int getLevelOfDetail() {
    return delegate.getLevelOfDetail();
  }

  @Override
  public void addTileWithPlaceholder(DataTile tile, DataTile placeholder) {
    // no op
  }

  @Override
  public void addTiles(Iterable<DataTile> tiles) {
    // no op
  }

  @Override
  public void onTileRemoved(DataTile tile) {
    // no op
  }

  @Override
  public void removeTime(long exactTime) {
    // no op
  }

  /**
   * Forwarded; adding the created tile still needs addTiles, which does nothing here.
   */
  @Override
  public DataTile createTile(ProductInfo productInfo, Tile tile, long expirationTime) {
    return delegate.createTile(productInfo, tile, expirationTime);
  }

  @Override
  public void setLevelOfDetail(int levelOfDetail) {
    // no op
  }

  @Override
  public int getPlaceholderTransitionTime() {
    return delegate.getPlaceholderTransitionTime();
  }

  @Override
  public void setPlaceholderTransitionTime(int fadeInTime) {
    // no op
  }

  @Override
  public float getOpacity() {
    return delegate.getOpacity();
  }

  @Override
  public void setOpacity(float opacity) {
    // no op
  }

  @Override
  public void setCurrentTime(long currentTime, long exactTime) {
    // no op
  }

  @Override
  public long getCurrentTime() {
    return delegate.getCurrentTime();
  }

  @Override
  public long getDisplayTime() {
    return delegate.getDisplayTime();
  }

  @Override
  public void onZoomBegin() {
    // no op
  }

  @Override
  public void onZoomEnd() {
    // no op
  }

  @Override
  public void applyBatchUpdates() {
    // no op
  }

}
