/*
 * Carries Mapbox logo settings between their serialized form and MapboxLogoOptions. Offsets are
 * stored in dp and turned into pixels with the given density, so both directions need the same
 * density to round-trip.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxLogoOptions
import com.weather.pangea.visual.Anchor
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
public class LogoDto(
    private val isEnabled: Boolean = true,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val anchor: NullForUndefined<@Serializable(with = OrnamentAnchorSerializer::class) Anchor> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point> = NullForUndefined(null)
) {
    internal fun toMapboxLogoOptions(density: Double): MapboxLogoOptions = MapboxLogoOptions().also {
        it.isEnabled = this.isEnabled
        it.anchor = this.anchor.value
        // A missing offset stays null, and a present one is converted from dp to pixels.
        it.offset = this.offset.value?.convertDpToPixel(density)
    }
}

/**
 * Inverse of toMapboxLogoOptions: a null anchor or offset is kept as an undefined wrapper.
 */
public fun MapboxLogoOptions.toDto(density: Double): LogoDto {
    return LogoDto(
        isEnabled,
        NullForUndefined(anchor),
        NullForUndefined(offset?.convertPixelToDp(density))
    )
}
