/*
 * Holds a view's key, optional response and optional error; its JSON adapter is generated.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouViewData(
  override val key: String,
  val response: ForYouResponseData?,
  val error: ForYouViewDataError? = null
) : ViewData
