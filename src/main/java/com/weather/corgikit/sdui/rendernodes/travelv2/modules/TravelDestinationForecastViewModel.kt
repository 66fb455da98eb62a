package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TravelForecastDay
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.toTravelForecastDays
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * ViewModel for the travel destination forecast block.
 *
 * It fetches the daily forecast for the block's geocode in its own scope and exposes
 * the result as [UiState]: [UiState.Loading] while fetching, [UiState.Content] with the
 * days to show, or [UiState.Empty] when there is nothing to show. When only the start
 * date changes, the last fetched result is re-sliced and re-emitted without a refetch.
 * [onCleanup] cancels the fetch and drops cached state.
 */
class TravelDestinationForecastViewModel(
    private val sduiRepository: SduiRepository,
    private val appStateRepository: AppStateRepository,
    private val weatherIconResourceProvider: WeatherIconResourceProvider,
    private val logger: Logger,
    data: TravelDestinationForecastViewModelData,
) : SduiViewModel<TravelDestinationForecastViewModelData>(data) {

    sealed class UiState {
        data object Loading : UiState()

        /** Fetch resolved with no days to show. */
        data object Empty : UiState()

        data class Content(val days: ImmutableList<TravelForecastDay>, val isCelsius: Boolean) : UiState()
    }

    private var fetchJob: Job by cancelingJob()
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** Last resolved daily data (+ unit), so a start-date-only change re-slices without a refetch. */
    private var lastFetch: Pair<DailyForecastViewData?, Boolean>? = null

    /** Drawable resource for a weather icon code. */
    fun iconFor(iconCode: Int?): Int = weatherIconResourceProvider.drawable(iconCode)

    override fun onCleanup() {
        // Cancel an in-flight fetch and drop cached state so a reused instance does not show stale content.
        fetchJob.cancel()
        lastFetch = null
        // Restores the constructor's initial state, so the next onDataChanged starts from Loading.
        _uiState.value = UiState.Loading
    }

    override fun onDataChanged(data: TravelDestinationForecastViewModelData) {
        val initialData = this.data
        // Stored before any early return, so this.data reflects the newest data even when no fetch
        // is started.
        this.data = data
        val cached = lastFetch
        // True only when startDate is the sole field that changed. An identical data object yields
        // false and falls through to a refetch.
        val startDateOnly = initialData != data && initialData.copy(startDate = data.startDate) == data
        if (cached != null && startDateOnly) {
            _uiState.value = cached.toUiState(data)
            return
        }
        // Any other change invalidates the cached result, so it is never re-sliced for other data.
        lastFetch = null
        if (data.geocode.isBlank()) {
            // No geocode → no forecast fetch; stay Empty.
            logger.d(TAG, LoggingMetaTags.viewModel) { "no geocode for id=${data.id}; staying Empty" }
            fetchJob.cancel()
            _uiState.value = UiState.Empty
            return
        }
        // Reset before launching so the previous destination's days are not shown while the new
        // geocode loads.
        _uiState.value = UiState.Loading
        fetchJob = viewModelScope.launch {
            try {
                // Reads the unit preference once per fetch. A later unit change does not refetch
                // until data changes again.
                val units = appStateRepository.flow { AppState.UnitSystem.fromPrefsStringId(it.upsxUnitsPreference) }.first()
                val params = mapOf(
                    ViewDataParam.GeoCode to data.geocode,
                    ViewDataParam.Units to units.key,
                    ViewDataParam.Language to LocaleProvider.getFormattedLocale(LocaleFormat.Dash),
                )
                // A failed result is logged and its data is treated as missing.
                val result = sduiRepository.getViewData(DailyForecastViewData::class, params)
                // The log line is the only trace of the failure. The state still comes from the
                // null data below.
                result.exceptionOrNull()?.let { error ->
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "forecast fetch failed for id=${data.id}; suppressing the block; error=$error"
                    }
                }
                val resolved = result.getOrNull()
                // Every non-Metric unit system renders as Fahrenheit.
                val isCelsius = units == AppState.UnitSystem.Metric
                // Only a non-null result is cached. A failed or empty fetch clears the cache, so
                // the next start-date-only change refetches instead of re-slicing.
                lastFetch = resolved?.let { it to isCelsius }
                _uiState.value = (resolved to isCelsius).toUiState(data)
            } catch (error: CancellationException) {
                // Never turn a coroutine cancellation into an Empty state.
                throw error
            } catch (error: Exception) {
                // Other failures resolve to Empty.
                logger.e(TAG, LoggingMetaTags.viewModel, error) { "forecast fetch threw for id=${data.id}" }
                _uiState.value = UiState.Empty
            }
        }
    }

    /**
     * Shared by the fresh-fetch path and the cached re-slice path, so both apply the same dayCount
     * and startDate slicing.
     */
    private fun Pair<DailyForecastViewData?, Boolean>.toUiState(
        data: TravelDestinationForecastViewModelData,
    ): UiState {
        val (dailyData, isCelsius) = this
        val days = dailyData.toTravelForecastDays(data.dayCount, data.startDate)
        // A zero-day slice, including one from missing daily data, shows Empty rather than an
        // empty Content.
        return if (days.isEmpty()) UiState.Empty else UiState.Content(days, isCelsius)
    }

    companion object {
        private const val TAG = "TravelDestinationForecastViewModel"
        val NO_DAYS: ImmutableList<TravelForecastDay> = persistentListOf()

        @Composable
        fun get(data: TravelDestinationForecastViewModelData): TravelDestinationForecastViewModel {
            // Keyed by block id and post index.
            return sduiViewModel<TravelDestinationForecastViewModel>(data)
        }
    }
}
