/*
 * Feeds the observed flu breakdown flow into the view model, rebuilding its UI state from each
 * emission's first response, or null.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.sdui.viewdata.FluTypeBreakdownViewData
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(private val model: FluBreakdownViewModel) : FlowCollector<FluTypeBreakdownViewData?> {

  override suspend fun emit(value: FluTypeBreakdownViewData?) {
    val viewData = value?.response?.firstOrNull()
    model.uiState = model.getUI(viewData)
  }
}
