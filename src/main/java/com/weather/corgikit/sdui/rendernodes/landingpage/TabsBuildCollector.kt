/*
 * Turns each combined input value into a page result. It unpacks five inputs and drops upgrade
 * tabs when the flag is off. It then asks the view model for a new initial state that keeps the
 * selected tab type, records CTA copy exposure and emits the result downstream.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.sdui.codegen.LandingTabItemAdapter
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel.PageResult
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel.TabsBuildInputs
import kotlinx.coroutines.flow.FlowCollector

internal class TabsBuildCollector(
    private val collector: FlowCollector<PageResult>,
    private val adapterTabs: List<LandingTabItemAdapter>?,
    private val viewModel: LandingPageViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if upstream emits anything but TabsBuildInputs.
        val inputs = value as TabsBuildInputs
        val viewDataCache = inputs.component1()
        val featureData = inputs.component2()
        val showUpgradeTab = inputs.component3()
        val upgradeCtaEnabled = inputs.component4()
        val ctaCopyArm = inputs.component5()

        val filtered = if (showUpgradeTab) {
            adapterTabs
        } else {
            // Null adapter tabs stay null; with the flag off, tabs of type "upgrade" are removed.
            adapterTabs?.filter { it.tabType != "upgrade" }
        }

        // Reading the previous Success result keeps the selected tab across rebuilds; any other
        // state passes null.
        val selectedTabType = (viewModel.state.value as? PageResult.Success)?.result?.selectedTabData?.tabType
        val result = viewModel.initialState(
            filtered,
            viewDataCache,
            featureData,
            selectedTabType,
            upgradeCtaEnabled,
        )

        viewModel.trackUpgradeCtaCopyExposure(result, ctaCopyArm)
        collector.emit(result)
    }
}
