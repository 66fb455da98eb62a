/*
 * Bundles an array of PaletteRules with integer extend_min and extend_max settings.
 */
package com.weather.pangea.renderer

data class PaletteRulesWarpper(
    var rules: Array<PaletteRules>,
    var extend_min: Int,
    var extend_max: Int,
)
