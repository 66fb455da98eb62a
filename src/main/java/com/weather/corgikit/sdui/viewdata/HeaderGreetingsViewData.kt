/*
 * Pairs a view-data key with a required, non-null greetings response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderGreetingsViewData(
    override val key: String,
    val response: HeaderGreetingsInstanceData,
) : ViewData
