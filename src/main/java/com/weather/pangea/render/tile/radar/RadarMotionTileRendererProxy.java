/*
 * Turns a DefaultRadarAdvectionRenderer into a TileRenderer for motion tiles. createTile builds a
 * motion tile through the renderer and wraps it, addTiles unwraps each tile and adds it as a
 * motion tile, and tile removal is passed on. The other changing calls remain no-ops from the
 * read-only base.
 */
package com.weather.pangea.render.tile.radar;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.render.tile.DataTile;
import com.weather.pangea.render.tile.MapTileWrapper;
import com.weather.pangea.render.tile.ReadOnlyTileRendererProxy;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

/**
 * Proxies a {@code TileRenderer} that creates {@link MapTile}s of radar motion tiles for a {@code DefaultRadarAdvectionRenderer}.
 *
 */
@SuppressWarnings("deprecation")
@Deprecated
class RadarMotionTileRendererProxy extends ReadOnlyTileRendererProxy {

  /**
   * Kept with its concrete type, because the motion calls are methods of the renderer itself
   * rather than of TileRenderer.
   */
  private final DefaultRadarAdvectionRenderer delegate;

  RadarMotionTileRendererProxy(final DefaultRadarAdvectionRenderer delegate) {
    super(delegate);
    checkNotNull(delegate, "delegate cannot be null.");
    this.delegate = delegate;
  }

  @Override
  public int getLevelOfDetail() {
    // Always -1 for this view, whatever the delegate's level of detail is.
    return -1;
  }

  @Override
  public void addTiles(final Iterable<DataTile> tiles) {
    for (DataTile tile : tiles) {
      // Each tile must be a MapTileWrapper, as createTile returns; on a wrong one this fails after
      // the tiles before it have already been added.
      checkState(tile instanceof MapTileWrapper, "Must contain a MapTile.");
      delegate.addRadarMotionTile(((MapTileWrapper) tile).getMapTile());
    }
  }

  @Override
  public DataTile createTile(final ProductInfo productInfo, final Tile tile, final long expirationTime) {
    // The wrapper gets the renderer's GL resource system, the same one radar tiles use.
    return new MapTileWrapper(createMapTile(productInfo, tile, expirationTime),
        delegate.getMapGraphics().getGlResourceSystem());
  }

  private MapTile createMapTile(final ProductInfo productInfo, final Tile tile, final long expirationTime) {
    return delegate.createMotionTile(productInfo, tile, expirationTime);
  }

  @Override
  public void onTileRemoved(final DataTile tile) {
    delegate.onTileRemoved(tile);
  }

}
