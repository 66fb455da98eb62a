/*
 * Keyed view data holding an immutable list of severe-alert entries, with no defaults.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class SevereAlertsViewData(
    override val key: String,
    val response: ImmutableList<SevereAlertInstanceData>,
) : ViewData
