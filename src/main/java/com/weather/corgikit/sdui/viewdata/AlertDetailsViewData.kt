/*
 * Pairs a view key with an immutable list of alert detail instances for Moshi conversion.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class AlertDetailsViewData(
    override val key: String,
    val response: ImmutableList<AlertDetailsInstanceData>
) : ViewData
