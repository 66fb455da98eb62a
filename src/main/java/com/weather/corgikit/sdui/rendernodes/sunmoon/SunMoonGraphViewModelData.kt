/*
 * Bundles an id with the graph type, empty-data texts and day index as SduiViewModelData for the
 * sun/moon graph.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.viewmodel.SduiViewModelData

internal data class SunMoonGraphViewModelData(
    override val id: String,
    val graphType: SunMoonGraphType,
    val emptyDataTexts: EmptyDataTexts,
    val dayIndex: Int,
) : SduiViewModelData
