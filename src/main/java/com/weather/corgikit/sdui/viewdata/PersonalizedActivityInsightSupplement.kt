/*
 * Holds the two optional strings of an insight supplement; both may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedActivityInsightSupplement(
    val segmentKey: String?,
    val outlookPrefix: String?,
)
