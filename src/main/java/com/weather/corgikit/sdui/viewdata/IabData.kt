/*
 * Holds three nullable string lists that default to empty when absent from JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IabData(
    val v1: List<String>? = emptyList(),
    val v2: List<String>? = emptyList(),
    val v3: List<String>? = emptyList()
)
