/*
 * Pairs a category label with its integer code; both are non-null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val category: String,
    val categoryCode: Int
)
