/*
 * Holds one pollen species: an optional name plus min, max and mean lists of counts, risk labels
 * and index values, any of which may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PollenSpeciesData(
    val name: String?,
    val countMin: List<Int>?,
    val countMax: List<Int>?,
    val countMean: List<Int>?,
    val riskMin: List<String?>?,
    val riskMax: List<String?>?,
    val riskMean: List<String?>?,
    val indexMin: List<Int>?,
    val indexMax: List<Int>?,
    val indexMean: List<Int>?
)
