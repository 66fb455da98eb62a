/*
 * Packed grid metadata decoded from JSON, covering the tileset, pixel size, data link, pack
 * formats and per-product attributes.
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Fields without defaults must be present when decoding; dataHref reads the JSON key data-href.
 */
@Serializable
internal class SunPackedMetadata(
    internal val tileset: SunGridTilesets,

    internal val attributes: Map<String, JsonElement>? = null,

    internal val bytesPerPixel: Int,

    @SerialName("data-href") internal val dataHref: String,

    internal val packFormat: List<SunPackedFormat> = emptyList(),

    internal val packedProductType: String,

    internal val productAttributes: Map<String, SunPackedProductAttributes> = emptyMap(),
)
