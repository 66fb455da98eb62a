package com.weather.corgikit.sdui.rendernodes.insight

import com.weather.corgikit.viewmodel.SduiViewModelData
import kotlinx.collections.immutable.ImmutableList

/**
 * View model data for the Insight module.
 *
 * @param id The view model id.
 * @param staticInsightText Optional static insight text to display.
 * @param insightTypes Optional list of insight types.
 * @param supportedViewData Supported view data keys; empty by default.
 */
data class InsightViewModelData(
    override val id: String,
    val staticInsightText: String? = null,
    val insightTypes: ImmutableList<String>? = null,
    val supportedViewData: List<String> = emptyList(),
) : SduiViewModelData
