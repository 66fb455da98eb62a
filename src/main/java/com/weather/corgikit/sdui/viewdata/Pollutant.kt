/*
 * Describes one pollutant entry: a nullable float amount, three strings that default to empty, and
 * three required lists.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class Pollutant(
    val amount: ImmutableList<Float>?,
    val unit: String = "",
    val phrase: String = "",
    val name: String = "",
    val index: List<Int>,
    val category: List<String>,
    val categoryIndex: List<Int>,
)
