/*
 * Builds the sun and moon chart state for a server-driven UI node from astronomy, current
 * observations, the fifteen-day forecast state and the selected day index. Each time the
 * view-model data flow emits, the running combine is replaced by a new one. The result is held in
 * a StateFlow that stays active while collected and for five seconds after. Validity is derived
 * from that state, and onDataChanged feeds new data into the pipeline.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.corgikit.startWith
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.toLoadState
import com.weather.corgikit.sdui.viewdata.SduiDataRequester
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.datetime.TimeProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class SunMoonViewModel(
    data: SunMoonViewModelData,
    private val viewDataProvider: ViewDataProvider,
    private val timeProvider: TimeProvider,
    private val sduiDataRequester: SduiDataRequester
) : SduiViewModel<SunMoonViewModelData>(data) {

    /**
     * Holds the current data so uiState restarts its requests when onDataChanged pushes a new
     * value; it is seeded with the constructor data so the first collection starts at once.
     */
    private val _dataFlow = MutableStateFlow(data)

    data class UI(
        val chartData: ChartData,
        val dayIndex: Int,
        val loadState: LoadState = LoadState.Content
    )

    // TODO would be great to have loadState transformer wrapper to avoid this
    // stateIn every time
    val uiState: StateFlow<UI> =
        _dataFlow.transformLatest {
            // combine emits only after every source has emitted once, then again on any change.
            // The forecast arrives as a DataState so its loading or error status reaches the UI,
            // and the index stream starts with 0 so the chart does not wait for a selection.
            val combinedFlows = combine(
                sduiDataRequester.requestViewDataFlow(request = SduiViewDataRequest.Astronomy),
                sduiDataRequester.requestViewDataFlow(request = SduiViewDataRequest.CurrentObservations),
                sduiDataRequester.requestViewDataState(request = SduiViewDataRequest.FifteenDayDailyForecast),
                viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX").startWith(0),
                ::buildUISduiKit
            )
            emitAll(combinedFlows)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            UI(chartData = ChartData(), dayIndex = 0)
        )
    /**
     * Reports invalid only while the latest UI carries LoadState.Failed; before any emission it is
     * true.
     */
    override val isValid = uiState
        .map { it.loadState != LoadState.Failed }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), true)

    private fun buildUISduiKit(
        astronomy: Astronomy?,
        currentObservations: CurrentObservations?,
        forecastState: DataState<FifteenDayDailyForecast>,
        index: Int
    ): UI {
        // A missing forecast value is passed to ChartData as null. The clock is converted from
        // milliseconds to seconds by integer division, so 90,500 ms becomes 90 s.
        return UI(
            chartData = ChartData.fromSduiKit(
                astronomy,
                currentObservations,
                forecastState.valueOrNull(),
                index,
                timeProvider.millis / 1000
            ),
            dayIndex = index,
            loadState = forecastState.toLoadState()
        )
    }

    override fun onCleanup() = Unit

    /**
     * Both the base data and the flow are updated; the flow emission makes transformLatest cancel
     * the running combine and start a new one.
     */
    override fun onDataChanged(data: SunMoonViewModelData) {
        this.data = data
        _dataFlow.value = data
    }

    companion object {
        private const val STOP_TIMEOUT_MS = 5000L

        /**
         * Obtains the view model through sduiViewModel, keyed by data carrying the given id.
         */
        @Composable
        fun get(id: String): SunMoonViewModel =
            sduiViewModel(SunMoonViewModelData(id))
    }

}
