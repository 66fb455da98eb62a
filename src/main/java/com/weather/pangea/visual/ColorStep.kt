/*
 * Pairs a numeric value with a color and an optional label, empty by default.
 */
package com.weather.pangea.visual

data class ColorStep(val value: Double, val color: Color, val label: String = "")
