/*
 * Bundles the id that SduiViewModelData requires with optional titles, a slot name and a list of
 * insight type strings.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.viewmodel.SduiViewModelData
import kotlinx.collections.immutable.ImmutableList

/**
 * Every property except id may be null, including the insight list itself, so readers must handle
 * absent values.
 */
data class DynamicDailyDetailViewModelData(
    override val id: String,
    val tomorrowTitle: String?,
    val todayTitle: String?,
    val slotName: String?,
    val insightTypes: ImmutableList<String>?,
) : SduiViewModelData
