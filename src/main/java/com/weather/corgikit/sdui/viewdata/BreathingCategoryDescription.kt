/*
 * Holds optional day and night description text for a breathing category.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BreathingCategoryDescription(val day: String?, val night: String?)
