@file:JvmName("PaletteSerializerKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Palette

/**
 * Converts this [Palette] to an equivalent [PaletteSurrogate].
 */
internal fun Palette.toSurrogate() = PaletteSurrogate(
    colors.map { ColorStepSurrogate(it.value, it.color) },
    options = PaletteOptions(interpolation, minimumExtended, maximumExtended, precision)
)
