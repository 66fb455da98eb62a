/*
 * Builds the strings a tide breakdown view shows, using current-observation and upcoming-tide view
 * data, and holds them in a Compose state the UI reads. The first state comes from whatever the
 * view data provider returns for the constructor's id. onDataChanged then starts two collections:
 * one rebuilds the state whenever either data set emits, and the other tracks the user's unit
 * system. isValid reports whether tide data is present, derived from that state through a snapshot
 * flow.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.formatHourLong
import com.weather.corgikit.lengthUnit
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.TideForecastInstanceData
import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.unitPerHour
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TideBreakdownViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val resourceProvider: ResourceProvider,
    private val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {

    data class UI(
        val windSpeed: String,
        val temperature: String,
        val uvIndex: String,
        val sunset: String,
        val tideData: TideData? = null,
    ) {

        data class TideData(
            val waveIconRes: Int,
            val summary: String,
            val time: String,
        )
    }

    private var job: Job by cancelingJob()
    private var appStateRepoJob: Job by cancelingJob()

    /**
     * Starts as Imperial until the app state collection in onDataChanged replaces it. It is read
     * only while formatting, so a unit change alone does not rebuild uiState; the new unit shows
     * up on the next view data emission.
     */
    private var unit: AppState.UnitSystem = AppState.UnitSystem.Imperial

    var uiState: UI by mutableStateOf(
        getUI(
            viewDataProvider.nodeData<CurrentObservationsViewData>(data.id),
            viewDataProvider.nodeData<TidesUpcomingForecastViewData>(data.id)
        )
    )
        private set

    private val _dataId: MutableStateFlow<String> = MutableStateFlow(data.id)
    /**
     * flatMapLatest restarts the snapshot flow whenever _dataId changes. WhileSubscribed(5000)
     * keeps the upstream running for five seconds after the last subscriber leaves. The initial
     * value is computed from uiState at construction.
     */
    override val isValid: StateFlow<Boolean> =
        _dataId.flatMapLatest {
            snapshotFlow { uiState }
        }.map {
            uiState.tideData != null
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = uiState.tideData != null
        )

    private fun getUI(
        currentObservationsViewData: CurrentObservationsViewData?,
        tidesUpcomingForecastViewData: TidesUpcomingForecastViewData?
    ): UI = currentObservationsViewData?.response.let {
        UI(
            windSpeed = getWindValue(it),
            temperature = it?.temperature?.let { temperature ->
                resourceProvider.degree(temperature.toInt())
            } ?: "--",
            uvIndex = getUvValue(it),
            sunset = formatHourLong(it?.sunsetTimeLocal),
            tideData = getTideData(tidesUpcomingForecastViewData?.response)
        )
    }

    private fun getTideData(tideForecastInstanceData: TideForecastInstanceData?): UI.TideData? {
        // Only the first entry of each list is used. Both a height and a type are needed,
        // otherwise the tide data is null and isValid turns false.
        val tideHeight = tideForecastInstanceData?.tidalForecast?.tideHeight?.firstOrNull()
        val tideType = tideForecastInstanceData?.tidalForecast?.tideType?.firstOrNull()
        return if (tideHeight == null || tideType == null) {
            null
        } else {
            val tideTypeName: String
            val waveIconRes: Int
            // The comparison ignores case, so "H" or "h" selects the high label and icon. Any
            // other type, including an empty string, falls to low.
            if (tideType.lowercase() == "h") {
                tideTypeName = resourceProvider.string("WellBeing:pollenLevelHigh")
                waveIconRes = resourceProvider.drawable("wave_high")
            } else {
                tideTypeName = resourceProvider.string("WellBeing:Low")
                waveIconRes = resourceProvider.drawable("wave_low")
            }
            val summary = resourceProvider.string(
                key = "WellBeing:tideHight",
                args = mapOf(
                    "type" to tideTypeName,
                    "hight" to resourceProvider.string(unit.lengthUnit(), mapOf("value" to tideHeight))
                )
            )
            val time = tideForecastInstanceData.tidalForecast?.validTimeLocal?.firstOrNull()
            val timeStr = formatHourLong(time)
            UI.TideData(
                waveIconRes = waveIconRes,
                summary = summary,
                time = resourceProvider.string("WellBeing:tideTime", mapOf("time" to timeStr))
            )
        }
    }

    /**
     * The speed is passed with a trailing space, and the result is then joined to the cardinal
     * direction. For example, speed 10 with direction "NW" gives the per-hour string built from
     * "10 ", then " NW". With neither value present, the result is "-- ".
     */
    private fun getWindValue(currentObservationsData: CurrentObservationsInstanceData?): String {
        val windSpeed = currentObservationsData?.windSpeed?.let {
            resourceProvider.string(
                unit.unitPerHour(),
                mapOf("value" to "$it "),
            )
        } ?: "--"
        return "$windSpeed ${currentObservationsData?.windDirectionCardinal.orEmpty()}"
    }

    /**
     * With uvIndex 5 and description "Moderate", this returns "5/11 Moderate". Without a
     * description it returns "5/11". A missing index gives "--" even when a description exists.
     */
    private fun getUvValue(currentObservationsData: CurrentObservationsInstanceData?): String {
        val uvIndex = currentObservationsData?.uvIndex
        val labels = currentObservationsData?.uvDescription
        if (uvIndex == null) {
            return "--"
        }
        val labelText = if (labels == null) "" else " $labels"
        return "$uvIndex/11$labelText"
    }

    override fun onCleanup() {
        job.cancel()
        appStateRepoJob.cancel()
    }

    /**
     * Updating _dataId makes isValid follow the new id. Both collections are relaunched here, so
     * this method supplies all updates after the initial state.
     */
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        _dataId.value = data.id

        job = viewModelScope.launch {
            viewDataProvider.observeViewDataOf<CurrentObservationsViewData, TidesUpcomingForecastViewData, UI>(
                data.id, null, null
            ) { currentObservationsViewData, tidesUpcomingForecastViewData ->
                getUI(currentObservationsViewData, tidesUpcomingForecastViewData)
            }.distinctUntilChanged()
                .collect {
                    // distinctUntilChanged on the data-class UI skips emissions whose content is
                    // unchanged, so Compose is not invalidated by equal states.
                    uiState = it
                }
        }

        appStateRepoJob = viewModelScope.launch {
            // Every app state emission resets unit from the stored preference, whether or not that
            // preference changed.
            appStateRepository.flow { it }.collect {
                unit = AppState.UnitSystem.fromPrefsStringId(it.upsxUnitsPreference)
            }
        }
    }

    companion object {

        /**
         * Creates or retrieves the view model through sduiViewModel, keyed by a GenericIdData
         * built from the given id.
         */
        @Suppress("ComposableNaming")
        @Composable
        fun get(id: String): TideBreakdownViewModel =
            sduiViewModel<TideBreakdownViewModel>(GenericIdData(id))
    }
}
