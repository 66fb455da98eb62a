/*
 * Keeps a two-tab flu strain UI state for one server-driven node. The state is seeded at
 * construction from the node's current view data, then refreshed by a coroutine that observes view
 * data for the node's id. onDataChanged stores the new config and launches that observer into job.
 * Each emission passes through UiStateCollector into getUI, which combines the config's chart
 * titles and sources with the first response's percentages.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FluTypeBreakdownResponse
import com.weather.corgikit.sdui.viewdata.FluTypeBreakdownViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FluBreakdownViewModel(
  private val viewDataProvider: ViewDataProvider,
  private val logger: Logger,
  data: FluBreakdownViewModelData,
) : SduiViewModel<FluBreakdownViewModelData>(data) {
  data class UI(
    val fluData: Map<BreakdownViewModel.Tab, FluStrainData> = emptyMap()
  )

  /**
   * Per-tab flu strain data, rebuilt whenever the flu type breakdown view data changes.
   */
  var uiState by mutableStateOf(
    getUI(viewDataProvider.getViewDataAs<FluTypeBreakdownViewData>(nodeId = data.id)?.response?.firstOrNull())
  )
    internal set

  private var job: Job by cancelingJob()

  override fun onCleanup() {
    job.cancel()
  }

  override fun onDataChanged(data: FluBreakdownViewModelData) {
    this.data = data
    // The flow is keyed by the id of the data just stored, so a changed id makes later emissions
    // come from the new node.
    job = viewModelScope.launch {
      viewDataProvider
        .observeViewDataOf(
          type = FluTypeBreakdownViewData::class.java,
          nodeId = data.id,
          resultSets = null
        )
        .collect(UiStateCollector(model = this@FluBreakdownViewModel))
    }
  }

  /**
   * Always returns both tabs. With null view data, the percentages are null but the titles and
   * sources still come from config. A missing strain config gives an empty title and source. Both
   * tabs carry the same percentPositive, while each tab takes its own percentA or percentB.
   */
  internal fun getUI(viewData: FluTypeBreakdownResponse?): UI {
    logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }
    val forTab = BreakdownViewModel.Tab.FluStrainA to
        FluStrainData(
          title = data.fluStrainA?.chartTitle ?: "",
          source = data.fluStrainA?.source ?: "",
          percentage = viewData?.percentA,
          percentPositive = viewData?.percentPositive
        )
    val forTab1 = BreakdownViewModel.Tab.FluStrainB to
        FluStrainData(
          title = data.fluStrainB?.chartTitle ?: "",
          source = data.fluStrainB?.source ?: "",
          percentage = viewData?.percentB,
          percentPositive = viewData?.percentPositive
        )


    // The two keys are distinct tabs, so the map always holds exactly two entries.
    val map = mapOf(forTab, forTab1)
    return UI(map)
  }

  companion object {
    private const val TAG = "FluBreakdownViewModel"
  }
}
