/*
 * Turns one day or night of a fifteen-day forecast into display strings for a daily detail view.
 * New data arrives through onDataChanged into _dataFlow, and uiState restarts its pipeline from
 * each value. That pipeline combines the forecast state with three integers read from
 * viewDataProvider, and getUI and getDayPartFromSduiKit turn them into a UI. isValid is derived
 * from uiState, so it tracks the same load state. Missing numbers become "--" and missing phrases
 * become empty strings.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.toLoadState
import com.weather.corgikit.sdui.viewdata.SduiDataFlowSelector
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class DailyDetailViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    private val weatherIconResourceProvider: WeatherIconResourceProvider,
    private val sduiDataFlowSelector: SduiDataFlowSelector,
    data: DailyDetailViewModelData,
) : SduiViewModel<DailyDetailViewModelData>(data) {
    /**
     * Seeded with the constructor data so uiState has an id before any update arrives. Only
     * onDataChanged replaces it, and StateFlow skips a value equal to the current one, so equal
     * data does not restart the pipeline.
     */
    private val _dataFlow = MutableStateFlow(data)
    /**
     * transformLatest cancels the previous combine whenever new data arrives, so only the current
     * id and supportedViewData feed the UI. combine emits nothing until all four flows have
     * emitted, and until then subscribers see a UI in the loading state.
     */
    val uiState: StateFlow<UI> =
        _dataFlow
            .transformLatest { data ->
                emitAll(
                    combine(
                        sduiDataFlowSelector.selectViewDataState(
                            data.id,
                            SduiViewDataRequest.FifteenDayDailyForecast,
                            data.supportedViewData,
                        ),
                        viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX"),
                        viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_DAY_NIGHT_SELECTED_INDEX"),
                        viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_NORMALIZATION_OFFSET"),
                    ) { viewData, selectedIndex, dayNight, normalizationOffset ->
                        getUI(
                            forecastState = viewData,
                            weekdayIndex = selectedIndex + normalizationOffset,
                            isDay = dayNight == 0,
                        )
                    },
                )
            }
            .onEach { logger.d(TAG, LoggingMetaTags.viewModel, message = { "new ui=$it" }) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), UI(loadState = LoadState.Loading))

    /**
     * Only the Failed load state makes this false. Loading and Content both count as valid, and
     * the initial value is true. Collecting this flow also collects uiState, which starts the
     * forecast pipeline.
     */
    override val isValid =
        uiState
            .map {
                it.loadState != LoadState.Failed
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), true)

    override fun onCleanup() {}

    override fun onDataChanged(data: DailyDetailViewModelData) {
        // Updates the inherited data before the flow so that both hold the same value when uiState
        // reacts.
        this.data = data
        _dataFlow.value = data
    }


    /**
     * The ranges are inclusive and contiguous, so 20 is very low and 21 is low. A null humidity or
     * a value outside 0..100 gives null, which becomes an empty humidityPhrase.
     */
    private fun getHumidityPhase(humidityValue: Int?) =
        when (humidityValue) {
            in 0..20 -> "Weather:humidityVeryLow"
            in 21..40 -> "Weather:humidityLow"
            in 41..60 -> "Weather:humidityModerate"
            in 61..80 -> "Weather:humidityHigh"
            in 81..100 -> "Weather:humidityVeryHigh"
            else -> null
        }

    /**
     * The defaults give an empty Content state. uiState overrides loadState with Loading for its
     * initial value.
     */
    data class UI(
        val data: DayPart? = null,
        val weekdayIndex: Int = 0,
        val loadState: LoadState = LoadState.Content,
    )

    /**
     * The load state is taken from forecastState on its own, while data is built only when
     * valueOrNull gives a forecast. weekdayIndex is copied through as given.
     */
    private fun getUI(
        forecastState: DataState<FifteenDayDailyForecast?>,
        weekdayIndex: Int = 0,
        isDay: Boolean = true,
    ): UI =
        UI(
            data = forecastState.valueOrNull()?.let { getDayPartFromSduiKit(it, weekdayIndex, isDay) },
            weekdayIndex = weekdayIndex,
            loadState = forecastState.toLoadState(),
        )

    /**
     * Returns an empty DayPart when the forecast is null, days is null, both parts are null, or
     * weekdayIndex is outside the list. getOrNull covers an out-of-range index. For example, a
     * selected index of 2 with an offset of -3 gives -1, which yields an empty DayPart instead of
     * throwing.
     */
    @VisibleForTesting
    internal fun getDayPartFromSduiKit(
        fifteenDayDailyForecast: FifteenDayDailyForecast?,
        weekdayIndex: Int,
        isDay: Boolean,
    ): DayPart =
        fifteenDayDailyForecast
            ?.days
            ?.getOrNull(weekdayIndex)
            ?.let {
                // isDay comes from uiState, where a day/night value of 0 means day and any other
                // value means night.
                val dayPart = if (isDay) it.day else it.night
                // Falls back to the opposite part of the day when the requested one is missing
                val currentDayPart = dayPart ?: (if (isDay) it.night else it.day) ?: return DayPart()

                // Each field is read once from the chosen part and may be null. Each one is
                // checked on its own when DayPart is built.
                val temperatureFeelsLike = currentDayPart.temperatureFeelsLike
                val windSpeed = currentDayPart.windSpeed
                val windDirection = currentDayPart.windDirectionCardinal
                val condition = currentDayPart.wxPhraseLong
                val uvIndexDescription = currentDayPart.uvDescription
                val uvIndex = currentDayPart.uvIndex
                val relativeHumidity = currentDayPart.relativeHumidity
                // For example, a humidity of 45 gives "Weather:humidityModerate" and 101 gives
                // null.
                val humidityPhase = getHumidityPhase(relativeHumidity)
                val precipChance = currentDayPart.precipChance
                val cloudCover = currentDayPart.cloudCover

                // Values are formatted here. A temperature of 72 becomes "72°". A uvIndex of 5
                // with the description "Moderate" becomes "5 - Moderate", and with no description
                // it becomes "5". A null uvIndex gives "--" even when a description exists. The
                // numeric windDirection is passed to the icon provider unformatted, and only the
                // cardinal text falls back to "".
                DayPart(
                    temperatureMaxName = "Weather:temperature",
                    temperatureMaxValue = currentDayPart.temperature?.let { "$it°" } ?: "--",
                    feelsLikeName = "Weather:feelsLike",
                    feelsLikeValue = temperatureFeelsLike?.let { "$it°" } ?: "--",
                    windName = "Weather:wind",
                    windValue = windSpeed?.toString() ?: "--",
                    windDirectionCardinal = windDirection ?: "",
                    windDirectionIconRes = weatherIconResourceProvider.windDirectionDrawableRes(currentDayPart.windDirection),
                    conditionName = "Weather:condition",
                    conditionValue = condition ?: "--",
                    uvIndexName = "Weather:uvIndex",
                    uvIndexValue =
                        uvIndex?.let {
                            "$it${uvIndexDescription?.let { " - $it" } ?: ""}"
                        } ?: "--",
                    humidityName = "Weather:humidity",
                    humidityValue = relativeHumidity?.let { "$it%" } ?: "--",
                    humidityPhrase = humidityPhase ?: "",
                    precipitationName = "Weather:precip",
                    precipitationValue = precipChance?.let { "$it%" } ?: "--",
                    cloudCoverName = "Weather:cloudCover",
                    cloudCoverValue = cloudCover?.let { "$it%" } ?: "--",
                )
            } ?: DayPart()

    companion object {
        // With WhileSubscribed, upstream collection keeps running for five seconds after the last
        // subscriber leaves. This lets a brief unsubscribe, such as a configuration change, resume
        // without reloading.
        private const val STOP_TIMEOUT_MS = 5000L
        private const val TAG = "DailyDetailViewModel"

        // Builds the view model data from id and supportedViewData, which defaults to an empty
        // list, and hands it to sduiViewModel with this class.
        @Composable
        @NonRestartableComposable
        fun get(
            id: String,
            supportedViewData: List<String> = emptyList(),
        ): DailyDetailViewModel =
            sduiViewModel(DailyDetailViewModelData(id, supportedViewData), DailyDetailViewModel::class)
    }
}
