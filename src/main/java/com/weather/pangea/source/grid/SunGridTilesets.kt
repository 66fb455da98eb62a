/*
 * Serializable tileset container whose single entry is read from the key "Web Mercator".
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SunGridTilesets internal constructor(
  @SerialName("Web Mercator")
  internal val webMercator: SunGridMercatorTileset)
