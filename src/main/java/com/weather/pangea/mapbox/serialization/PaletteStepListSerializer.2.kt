/*
 * Builds a serializable surrogate from a PaletteStepList, which
 * PaletteStepListSurrogate.toPaletteStepList turns back into a step list.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.PaletteStepList

fun PaletteStepList.toSurrogate(): PaletteStepListSurrogate {
    val palettes = palettes.map {
        // Each step keeps its boundary value and palette.
        PaletteStepSurrogate(it.value, it.palette)
    }
    // The extension flags travel together as options.
    val options = PaletteStepListOptions(minimumExtended, maximumExtended)
    return PaletteStepListSurrogate(palettes, options)
}
