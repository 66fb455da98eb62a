/*
 * Pairs a threshold value with the palette used from that value up to the next step.
 */
package com.weather.pangea.visual

data class PaletteStep(val value: Double, val palette: Palette)
