/*
 * Holds four nullable strings: text, color, textColor and category.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartContentLabel(
    val text: String?,
    val color: String?,
    val textColor: String?,
    val category: String?
)
