/*
 * Wraps the combined input flow so that each value collected from it goes through a new
 * TabsBuildCollector. That collector emits a PageResult to the downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.sdui.codegen.LandingTabItemAdapter
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel.PageResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the combined tab inputs to the page result.
internal class TabsBuildFlow(
    private val upstream: Flow<Any?>,
    private val adapterTabs: List<LandingTabItemAdapter>?,
    private val viewModel: LandingPageViewModel,
) : Flow<PageResult> {
    /**
     * Each call starts its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<PageResult>) {
        upstream.collect(TabsBuildCollector(collector, adapterTabs, viewModel))
    }
}
