/*
 * A ViewData placeholder that carries only a key, which defaults to the text "null".
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnknownViewDataViewData(override val key: String = "null") : ViewData
