/*
 * Every interest field is optional and becomes null when its key is missing from the JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouInterests(
    val categoryName: String? = null,
    val categoryId: String? = null,
    val backgroundColorName: String? = null,
    val backgroundColorCode: String? = null
)
