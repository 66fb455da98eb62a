/*
 * Serializable metadata holding a tileset plus free-form JSON attributes; attributes defaults to
 * null, so input without that field still decodes.
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class SunGridMetadata(internal val tileset: SunGridTilesets,
                               internal val attributes: Map<String, JsonElement>? = null)
