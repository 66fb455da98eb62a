@file:JvmName("CompassDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.MapboxCompassOptions

/**
 * Extension to transform a Mapbox Compass Option into a Compass DTO
 */
internal fun MapboxCompassOptions.toDto(density: Double): CompassDto {
    // Null anchor and offset are still wrapped, matching the DTO's undefined default. The pixel
    // offset is stored in dp.
    return CompassDto(
        isEnabled = isEnabled,
        anchor = NullForUndefined(anchor),
        offset = NullForUndefined(offset?.convertPixelToDp(density)),
        hideWhenNotRotated = hideWhenNotRotated
    )
}
