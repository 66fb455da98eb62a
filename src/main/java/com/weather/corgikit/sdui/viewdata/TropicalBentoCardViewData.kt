/*
 * Pairs a view key with an optional tropical bento card response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TropicalBentoCardViewData(
    override val key: String,
    val response: TropicalBentoCardInstanceData?,
): ViewData
