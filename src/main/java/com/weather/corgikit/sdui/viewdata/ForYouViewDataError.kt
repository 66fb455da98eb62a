/*
 * Optional error message, which defaults to null; its JSON adapter is generated.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouViewDataError(
  val message: String? = null
)
