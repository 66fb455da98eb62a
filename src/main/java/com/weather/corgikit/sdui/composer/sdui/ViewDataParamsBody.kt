/*
 * Moshi-serializable body pairing a name with a map of parameters of any value type.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewDataParamsBody(
    val name: String,
    val params: Map<String, Any>
)
