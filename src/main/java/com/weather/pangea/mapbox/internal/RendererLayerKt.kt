@file:JvmName("RendererLayerKt")

package com.weather.pangea.mapbox.internal

import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.PaletteStepList
import com.weather.pangea.visual.StepListInterpolation

/**
 * Every StepListInterpolation needs an entry, since getValue throws NoSuchElementException on a
 * missing key.
 */
internal val paletteInterpolationMap: Map<StepListInterpolation, Any> = mapOf(
        StepListInterpolation.NONE to interpolationModeNearest,
        StepListInterpolation.LINEAR to interpolationModeLinear
)

private val dataInterpolationMap: Map<Interpolation, Any> = mapOf(
        Interpolation.NEAREST_NEIGHBOR to interpolationModeNearest,
        Interpolation.LINEAR to interpolationModeLinear
)

/**
 * Creates renderer palettes from [palettes] and sets them on this layer.
 *
 * @param palettes the palettes to set
 */
internal fun RendererMultiPaletteTileLayer.configurePalettes(palettes: PaletteStepList) {
    val palette: RendererMultiPalette = mapboxFactory.createPalettes(palettes)
    // The palettes are disposed after changePalettes returns, even if it throws.
    try {
        changePalettes(palette)
    } finally {
        palette.dispose()
    }
}

/**
 * Sets the specified [interpolation]
 *
 * @param interpolation the interpolation to set
 */
internal fun RendererDataFiltering.setDataInterpolation(interpolation: Interpolation) {
    changeDataInterpolation(dataInterpolationMap.getValue(interpolation))
}

/**
 * Sets the specified product and palette interpolations.
 *
 * @param dataInterpolation the interpolation to set for one product
 * @param paletteInterpolation the interpolation to set for the other product
 */
internal fun RendererMultiPaletteTileLayer.setDataInterpolation(dataInterpolation: Interpolation, paletteInterpolation: Interpolation) {
    // Both modes come from dataInterpolationMap because both arguments are Interpolation values,
    // and a missing key throws.
    changeDataInterpolation(
            dataMode = dataInterpolationMap.getValue(dataInterpolation),
            paletteMode = dataInterpolationMap.getValue(paletteInterpolation)
    )
}
