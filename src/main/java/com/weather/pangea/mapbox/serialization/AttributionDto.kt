/*
 * Holds attribution settings in serialized form and turns them into MapboxAttributionOptions. The
 * offset is stored in dp and is scaled to pixels by the density passed to the conversion.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxAttributionOptions
import com.weather.pangea.visual.Anchor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Anchor and offset are wrapped in NullForUndefined and carry EncodeDefault NEVER, so the
 * serializer does not write their default value, whatever the format's encodeDefaults setting is.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal class AttributionDto(
    private val isEnabled: Boolean = true,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val anchor: NullForUndefined<@Serializable(with = OrnamentAnchorSerializer::class) Anchor> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point> = NullForUndefined(null),
) {
    internal fun toMapboxAttributionOptions(density: Double): MapboxAttributionOptions = MapboxAttributionOptions().apply {
        isEnabled = this@AttributionDto.isEnabled
        this.anchor = this@AttributionDto.anchor.value
        // This step scales the offset from dp to pixels. For example, (10, 4) at density 2.0
        // becomes (20, 8). A null offset stays null.
        this.offset = this@AttributionDto.offset.value?.convertDpToPixel(density)
    }
}
