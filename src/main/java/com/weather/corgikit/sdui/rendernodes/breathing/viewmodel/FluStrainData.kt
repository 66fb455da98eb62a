/*
 * Carries one flu strain's title and source, with two nullable percentage strings.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

data class FluStrainData(
    val title: String,
    val source: String,
    val percentage: String?,
    val percentPositive: String?
)
