/*
 * Pairs a default and a dark InsightColors, each null unless set.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightThemeColors(
    val default: InsightColors? = null,
    val dark: InsightColors? = null,
)
