/*
 * Holds four nullable strings; any of them, including languageCode, may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Text(
  val languageCode: String?,
  val description: String?,
  val instruction: String?,
  val overview: String?
)
