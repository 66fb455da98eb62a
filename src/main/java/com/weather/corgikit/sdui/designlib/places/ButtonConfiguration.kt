/*
 * Pairs a button's style name with its value, and Moshi generates the adapter.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonConfiguration(
    val style: String,
    val value: String,
)
