/*
 * Radar-tile view of a RadarAdvectionRenderer: adding tiles, adding a tile with a placeholder, and
 * removal all pass through, while every other changing call keeps the read-only base's no-op.
 */
package com.weather.pangea.render.tile.radar;

import com.weather.pangea.render.tile.DataTile;
import com.weather.pangea.render.tile.ReadOnlyTileRendererProxy;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

@SuppressWarnings("deprecation")
@Deprecated
class RadarTileRendererProxy extends ReadOnlyTileRendererProxy {

  /**
   * Same object as the base class's delegate, kept here to forward the calls the base ignores.
   */
  final private RadarAdvectionRenderer delegate;

  RadarTileRendererProxy(RadarAdvectionRenderer delegate) {
    super(delegate);
    checkNotNull(delegate, "delegate");
    this.delegate = delegate;
  }

  @Override
  public void addTiles(final Iterable<DataTile> dataTile) {
    delegate.addTiles(dataTile);
  }

  @Override
  public void addTileWithPlaceholder(DataTile tile, DataTile placeholder) {
    delegate.addTileWithPlaceholder(tile, placeholder);
  }

  @Override
  public void onTileRemoved(final DataTile dataTile) {
    // delegate onTileRemoved to the RadarAdvectionRenderer
    delegate.onTileRemoved(dataTile);
  }
}
