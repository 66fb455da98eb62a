/*
 * One recommended item, read from the snake_case JSON keys named by the Json annotations; every
 * field is optional and defaults to null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouItem(
  @Json(name = "content_id")
  val contentId: String? = null,

  @Json(name = "content_type")
  val contentType: String? = null,

  @Json(name = "similarity_score")
  val similarityScore: Double? = null,

  @Json(name = "cms_data")
  val cmsData: ForYouContentItem? = null
)
