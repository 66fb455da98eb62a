/*
 * A Mapbox custom layer that draws nothing; each render call records which tiles the current frame
 * covers, and other code reads that list through coveringTiles.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerHost
import com.mapbox.maps.CustomLayerRenderParameters
import kotlinx.atomicfu.atomic

internal class CameraSpyLayer : CustomLayerHost {

  /**
   * Atomic holder, so readers on another thread always see a whole list; the list is replaced on
   * each frame, not edited.
   */
  private val _coveringTiles = atomic(emptyList<CanonicalTileID>())
  internal val coveringTiles: List<CanonicalTileID> by _coveringTiles

  override fun initialize() {}

  override fun render(parameters: CustomLayerRenderParameters) {
    // A null tile array gives an empty list.
    _coveringTiles.value = parameters.renderToTilesIDs?.toList().orEmpty()
  }

  override fun contextLost() {}

  override fun deinitialize() {}
}
