/*
 * Holds a title and a link, either of which may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryData(
    val title:String?,
    val link:String?
)
