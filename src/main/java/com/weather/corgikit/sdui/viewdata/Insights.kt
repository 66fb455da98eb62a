/*
 * Flat single-insight record whose fields are all nullable single strings or a Long time.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Insights(
    val insightType: String?,
    val insightText: String?,
    val insightTextLong: String?,
    val insightHeadline: String?,
    val insightValidTimeUtc: Long?
)
