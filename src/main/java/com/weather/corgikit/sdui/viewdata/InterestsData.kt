/*
 * Describes an interest category by its name and background colour name and code, all required.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestsData(
    val categoryName: String,
    val backgroundColorName: String,
    val backgroundColorCode: String,
)
