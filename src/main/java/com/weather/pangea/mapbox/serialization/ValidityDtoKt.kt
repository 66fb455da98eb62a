/*
 * Converts a Validity into a ValidityDto for export, or into null when defaults are excluded and
 * it equals INFINITE_FORWARD.
 */
@file:JvmName("ValidityDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Validity

@Suppress("ReturnCount", "USELESS_ELVIS")
public fun Validity.toDto(excludeDefaults: Boolean): ValidityDto? {
    if (excludeDefaults && this == Validity.INFINITE_FORWARD) return null
    return ValidityDto(
        backward = this.backward,
        forward = this.forward,
    )
}
