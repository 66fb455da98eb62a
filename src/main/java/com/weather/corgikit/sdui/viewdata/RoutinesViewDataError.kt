/*
 * Carries an optional error message, null when absent from the JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutinesViewDataError(
  val message: String? = null
)
