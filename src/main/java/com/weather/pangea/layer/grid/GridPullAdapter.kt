/*
 * Extends pull adapters for grid layers: default prefetch and bind unwrap each frame's tileset
 * data, passing null when a frame lacks a tileset, and palette sequence changes do nothing by
 * default.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.PullAdapter
import com.weather.pangea.visual.GridStyle

@InternalPangeaApi
public interface GridPullAdapter<StyleT : GridStyle> : PullAdapter, GridAdapter<StyleT> {
  public fun prefetch(frameData: GridTileFrameData) {
    prefetch(frameData.tileset?.data)
  }

  public fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
    bind(display.tileset?.data, loading.tileset?.data)
  }

  public fun changePaletteSequence(sequence: TimeSequence?) {}
}
