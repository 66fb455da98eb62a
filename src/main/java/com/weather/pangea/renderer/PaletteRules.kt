/*
 * Holds one rule pairing a value and operation code with a palette index.
 */
package com.weather.pangea.renderer

data class PaletteRules(
    var value: Float,
    var operation: Int,
    var palette_index: Int
)
