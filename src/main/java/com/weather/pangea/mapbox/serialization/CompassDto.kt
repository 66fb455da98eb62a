/*
 * Holds compass settings in serialized form. Anchor and offset are wrapped in NullForUndefined and
 * are not written while they equal their defaults. isEnabled and hideWhenNotRotated both default
 * to true when absent from input. toMapboxCompassOptions copies every field onto a new
 * MapboxCompassOptions, unwrapping anchor and offset and scaling the offset with convertDpToPixel
 * and the caller's density.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxCompassOptions
import com.weather.pangea.visual.Anchor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * A Data Transfer Object representation of a [MapboxCompassOptions]
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal class CompassDto(
    private val isEnabled: Boolean = true,
    // Only written when set
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val anchor: NullForUndefined<@Serializable(with = OrnamentAnchorSerializer::class) Anchor> = NullForUndefined(null),
    // Only written when set
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point> = NullForUndefined(null),
    private val hideWhenNotRotated: Boolean = true,
) {

    /**
     * Initializes a MapboxCompassOptions instance from this Compass DTO
     */
    internal fun toMapboxCompassOptions(density: Double): MapboxCompassOptions {
        return MapboxCompassOptions().also {
            it.isEnabled = isEnabled
            it.anchor = anchor.value
            // A null offset stays null and is not converted; otherwise density scales the stored
            // point.
            it.offset = offset.value?.convertDpToPixel(density)
            it.hideWhenNotRotated = hideWhenNotRotated
        }
    }
}
