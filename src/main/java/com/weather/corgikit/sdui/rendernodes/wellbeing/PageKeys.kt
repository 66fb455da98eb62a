/*
 * Four page keys; any key missing from the JSON falls back to its constructor default.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageKeys(
    val allergy: String = "",
    val breathing: String = "",
    val flu: String = "",
    val skin: String = ""
)
