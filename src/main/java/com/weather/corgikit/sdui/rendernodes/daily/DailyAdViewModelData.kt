/*
 * Carries the data for an SDUI ad item: a slot name and an optional title, bundled with an
 * expandable header's view model, and the view data types the node supports.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Every property except id and supportedViewData is var, so it can be reassigned after
 * construction; id, required by SduiViewModelData, stays fixed.
 */
data class DailyAdViewModelData (
    var slotName: String,
    var title: String?,
    var expandableHeaderViewModel: ExpandableHeaderViewModel,
    override val id: String,
    val supportedViewData: List<String> = emptyList(),
): SduiViewModelData
