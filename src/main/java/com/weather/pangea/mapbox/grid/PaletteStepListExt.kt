package com.weather.pangea.mapbox.grid

import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStep
import com.weather.pangea.visual.PaletteStepList

/**
 * This palette as a step list of one step; the step list extends below and above it, so every
 * palette value picks this palette.
 */
internal fun Palette.toPaletteStepList(): PaletteStepList = PaletteStepList(listOf(PaletteStep(0.0, this)))
