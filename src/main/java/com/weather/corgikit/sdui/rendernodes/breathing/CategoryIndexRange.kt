package com.weather.corgikit.sdui.rendernodes.breathing

import com.squareup.moshi.JsonClass

/**
 * A color-coded range of an index category.
 *
 * @property color The color of this range.
 * @property index The index of this category.
 * @property range The range of index values, as text.
 */
@JsonClass(generateAdapter = true)
data class CategoryIndexRange(
    val color: String,
    val index: Int,
    val range: String,
)
