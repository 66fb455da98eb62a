/*
 * Builds the golf daily forecast list for one view-data id by joining two observed sources: a
 * daily weather forecast and a 12-hour golf index. On each data change the view model resets to
 * Loading, combines both flows, turns each source into a map keyed by local date, and publishes a
 * Success holding one item for each golf date that also has weather. An exception in the flow
 * becomes an Error state. The observation job is reassigned on every data change and cancelled in
 * onCleanup.
 */
package com.weather.corgikit.sdui.rendernodes.golf

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.Weather.widgets.addPercentSymbol
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastGolfData
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastItemData
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastWeatherData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.GolfDaypartIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GolfDailyForecastViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    private val weatherIconResourceProvider: WeatherIconResourceProvider,
    private val logger: Logger,
    private val timeProvider: TimeProvider,
    private val dateFormatter: GolfDateFormatter = LocalizedGolfDateFormatter,
    data: GolfDailyForecastViewModelData,
) : SduiViewModel<GolfDailyForecastViewModelData>(data) {

    companion object {
        private const val TAG = "GolfDailyForecastViewModel"

        @Composable
        fun get(id: String): GolfDailyForecastViewModel {
            // The view model is obtained through sduiViewModel, with data that carries only the
            // given id.
            return sduiViewModel(GolfDailyForecastViewModelData(id))
        }
    }

    /**
     * Holds the collection started by onDataChanged so that onCleanup can cancel it.
     */
    private var observationJob: Job by cancelingJob()

    /**
     * Stays Loading until the combined flow first emits. It then becomes Success with the joined
     * items, or Error if the flow throws.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Success(val golfForecastItemData: ImmutableList<GolfDailyForecastItemData>) : UiState()
        data class Error(val message: String) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState = _uiState.asStateFlow()

    /**
     * The daypart arrays alternate day and night slots, so pair i reads its day values at index 2i
     * and its night temperature at 2i+1. For example, i = 1 reads day data at index 2 and night
     * temperature at index 3. A missing value defaults to 0 or null.
     */
    private fun getWeatherData(
        fifteenDayDailyForecast: DailyForecastViewData?,
    ): Map<LocalDate, GolfDailyForecastWeatherData> {
        val forecast = fifteenDayDailyForecast?.response
        val chunkedDaypart = forecast?.daypart?.firstOrNull()
        val dayOrNight = chunkedDaypart?.dayOrNight

        // A pair whose first code is null or "N" starts with a night and yields null. For example,
        // codes [null, "N", "D", "N"] give [null, data for pair 1]. A null entry makes that day
        // fall back to the calendar max and min temperatures.
        val dayPartsThenNights = if (chunkedDaypart != null && dayOrNight != null) {
            dayOrNight.chunked(2).mapIndexed { i, dayThenNightDayOrNightCode ->
                if (dayThenNightDayOrNightCode.firstOrNull() == null ||
                    dayThenNightDayOrNightCode.firstOrNull() == "N"
                ) {
                    return@mapIndexed null
                }
                GolfDailyForecastWeatherDaypartData(
                    dayTemp = chunkedDaypart.temperature.getOrNull(i * 2) ?: 0,
                    nightTemp = chunkedDaypart.temperature.getOrNull((i * 2) + 1) ?: 0,
                    precipType = chunkedDaypart.precipType.getOrNull(i * 2),
                    precipChance = chunkedDaypart.precipChance.getOrNull(i * 2) ?: 0,
                    weatherIcon = chunkedDaypart.iconCode.getOrNull(i * 2),
                )
            }
        } else {
            emptyList()
        }
        // The index of each non-null valid date is used directly to look up dayPartsThenNights and
        // the calendar temperature arrays.
        val weatherData = forecast?.validTimeLocal
            ?.filterNotNull()
            ?.mapIndexed { index, validDate ->
                val date = validDate.date

                // Skip days before today, with today taken in the date's own time zone.
                if (timeProvider.getLocalDate(date.zone).isAfter(date.toLocalDate())) {
                    return@mapIndexed null
                }

                // For the high and low values, the daypart temperature is used first, then the
                // calendar max or min, then 0. Precip chance is shown only when it is above zero.
                // For example, 30 becomes "30" with the percent symbol, while 0 or a missing value
                // becomes "".
                date.toLocalDate() to GolfDailyForecastWeatherData(
                    dayOfWeek = dateFormatter.formatDayOfWeek(date),
                    date = dateFormatter.formatMonthDay(date),
                    weatherIcon = weatherIconResourceProvider.drawable(
                        dayPartsThenNights.getOrNull(index)?.weatherIcon,
                    ),
                    highTemp = resourceProvider.degree(
                        dayPartsThenNights.getOrNull(index)?.dayTemp ?: forecast.calendarDayTemperatureMax?.getOrNull(index)
                            ?: 0,
                    ),
                    lowTemp = resourceProvider.degree(
                        dayPartsThenNights.getOrNull(index)?.nightTemp ?: forecast.calendarDayTemperatureMin?.getOrNull(index)
                            ?: 0,
                    ),
                    precipType = dayPartsThenNights.getOrNull(index)?.precipType,
                    precipChance = dayPartsThenNights.getOrNull(index)?.precipChance?.let { chance ->
                        chance.toString().addPercentSymbol(resourceProvider).takeIf { chance > 0 }
                    } ?: "",
                )
            }
        // Skipped days are removed. If two entries share a date, toMap keeps the last one.
        return weatherData?.filterNotNull()?.toMap() ?: emptyMap()
    }

    /**
     * Entries marked "N" are dropped, as are entries with no matching forecast date. The golf
     * score defaults to 0 when it is missing.
     */
    private fun getGolfData(
        golfDaypartIndex: GolfDaypartIndexViewData?,
    ): Map<LocalDate, GolfDailyForecastGolfData> {
        val response = golfDaypartIndex?.response
        val golfIndex12hour = response?.golfIndex12hour
        val golfData = golfIndex12hour?.dayIndex
            ?.mapIndexed { index, it ->
                if (it == "N") {
                    return@mapIndexed null
                }
                val date = golfIndex12hour.fcstValidLocal?.getOrNull(index)?.date?.toLocalDate()
                    ?: return@mapIndexed null
                date to GolfDailyForecastGolfData(
                    golfScore = golfIndex12hour.golfIndex?.getOrNull(index) ?: 0,
                )
            }
        return golfData?.filterNotNull()?.toMap() ?: emptyMap()
    }

    override fun onDataChanged(data: GolfDailyForecastViewModelData) {
        this.data = data
        // Resetting to Loading here keeps the previous id's Success from showing while the new
        // sources load.
        _uiState.value = UiState.Loading

        // Combine the daily forecast and golf daypart index data sources
        observationJob = combine(
            viewDataProvider.observeViewDataOf<DailyForecastViewData>(data.id),
            viewDataProvider.observeViewDataOf<GolfDaypartIndexViewData>(data.id),
        ) { dailyForecast, golfDaypartIndex ->
            val weatherData = getWeatherData(dailyForecast)
            val golfIndexData = getGolfData(golfDaypartIndex)

            // A size mismatch is only logged. The items are still built from the dates present in
            // both maps.
            if (weatherData.size != golfIndexData.size) {
                logger.w(TAG, LoggingMetaTags.viewModel) { "Weather and golf data size don't match" }
            }

            // Items follow the golf map's date order. Golf dates with no weather entry are
            // dropped, so golf for three dates with weather for two of them gives two items.
            val data = golfIndexData.mapNotNull {
                weatherData[it.key]?.let { weatherData ->
                    GolfDailyForecastItemData(
                        weatherData,
                        it.value,
                    )
                }
            }

            UiState.Success(data.toImmutableList())
        }
            .onEach {
                _uiState.value = it
            }
            .catch {
                logger.e(TAG, LoggingMetaTags.viewModel) { "Error loading golf daily forecast: ${it.message}" }
                _uiState.value = UiState.Error(it.message ?: "Unknown error")
            }
            .launchIn(viewModelScope)
    }

    override fun onCleanup() {
        // Stops the combined collection so neither source keeps updating the state.
        observationJob.cancel()
    }
}
