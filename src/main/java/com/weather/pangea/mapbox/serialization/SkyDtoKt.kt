/*
 * Copies a MapboxSky into a SkyDto by position in the DTO's field order, reversing toSky.
 */
@file:JvmName("SkyDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.sky.MapboxSky

internal fun MapboxSky.toDto() = SkyDto(
    horizonBlend,
    horizonColor,
    horizonRange,
    skyColor,
    spaceColor,
    starIntensity
)
