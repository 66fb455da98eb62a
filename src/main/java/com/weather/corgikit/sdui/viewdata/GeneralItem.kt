/*
 * Pairs a text and a title, each defaulting to an empty string.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralItem(val text: String = "", val title: String = "")
