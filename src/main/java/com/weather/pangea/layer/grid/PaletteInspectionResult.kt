/*
 * Pairs a data value with its palette value; equality compares both.
 */
package com.weather.pangea.layer.grid

data class PaletteInspectionResult(val dataValue: Double, val paletteValue: Double)
