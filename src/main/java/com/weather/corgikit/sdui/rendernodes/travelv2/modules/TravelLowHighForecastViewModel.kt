/*
 * Loads current observations, the daily forecast and historical daily data for one geocode, and
 * publishes them together as a single UI state for a travel low/high forecast block. Each data
 * change sets Loading and stores a new coroutine in fetchJob. That coroutine reads the unit
 * preference once, builds one set of request arguments and runs the three requests concurrently.
 * The state becomes Content only when all three succeed. A blank geocode, any failed request or
 * any thrown exception makes it Empty, and cleanup returns it to Loading.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.HistoricalDailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HistoricalDailyForecastViewData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TravelLowHighForecastViewModel(
  private val sduiRepository: SduiRepository,
  private val appStateRepository: AppStateRepository,
  private val logger: Logger,
  data: TravelLowHighForecastViewModelData,
) : SduiViewModel<TravelLowHighForecastViewModelData>(data) {
  /**
   * Content holds all three responses at once, so the UI never renders a partial block.
   */
  sealed class UiState {
    data class Content(
      val currentObservations: CurrentObservationsInstanceData,
      val dailyForecast: DailyForecastInstanceData,
      val historicalDailyForecast: HistoricalDailyForecastInstanceData,
    ) : UiState()

    data object Loading : UiState()
    data object Empty : UiState()
  }

  private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
  val uiState: StateFlow<UiState> = _uiState.asStateFlow()

  /**
   * Holds the running fetch so that a blank geocode and cleanup can cancel it explicitly.
   */
  private var fetchJob by cancelingJob()

  override fun onDataChanged(data: TravelLowHighForecastViewModelData) {
    this.data = data
    if (data.geocode.isBlank()) {
      logger.d(TAG, LoggingMetaTags.viewModel) { "no geocode for id=${data.id}; staying Empty" }
      // The fetch is cancelled before Empty is set, so a request still in flight cannot later
      // overwrite Empty with Content for the old geocode.
      fetchJob.cancel()
      _uiState.value = UiState.Empty
      return
    }
    // Loading is set before launching, so content from the previous geocode is not shown while the
    // new requests run.
    _uiState.value = UiState.Loading
    fetchJob = viewModelScope.launch {
      try {
        // first() takes the preference once, so a later unit change does not refetch unless
        // onDataChanged runs again.
        val unitSystem = appStateRepository
          .flow { state: AppState -> AppState.UnitSystem.fromPrefsStringId(state.upsxUnitsPreference) }
          .first()
        val args = mapOf(
          ViewDataParam.GeoCode to data.geocode,
          ViewDataParam.Units to unitSystem.key,
          ViewDataParam.Language to LocaleProvider.getFormattedLocale(LocaleFormat.Dash),
        )
        // Each getViewData call returns a Result, so request failures come back as values and are
        // sorted out after the awaits.
        val currentDeferred = async { sduiRepository.getViewData(CurrentObservationsViewData::class, args) }
        val dailyDeferred = async { sduiRepository.getViewData(DailyForecastViewData::class, args) }
        val hubDeferred = async { sduiRepository.getViewData(HistoricalDailyForecastViewData::class, args) }
        // per-child log-then-null: print what we lose, then null the row.
        // any null -> whole block Empty (all-or-nothing)
        val current = logFailure(currentDeferred.await(), "current observations").getOrNull()
        val daily = logFailure(dailyDeferred.await(), "daily forecast").getOrNull()
        val hub = logFailure(hubDeferred.await(), "historical daily").getOrNull()
        // For example, if current and daily succeed but hub fails, hub is null and the whole block
        // becomes Empty.
        _uiState.value = if (current != null && daily != null && hub != null) {
          UiState.Content(current.response, daily.response, hub.response)
        } else {
          UiState.Empty
        }
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        logger.e(TAG, LoggingMetaTags.viewModel, e) { "low/high fetch threw for id=${data.id}" }
        _uiState.value = UiState.Empty
      }
    }
  }

  override fun onCleanup() {
    fetchJob.cancel()
    // Resetting to Loading means a reused instance starts again from the initial state.
    _uiState.value = UiState.Loading
  }

  // log a child failure and pass the Result through untouched, so the caller can decide how to react
  private fun <T> logFailure(result: Result<T>, what: String): Result<T> {
    result.exceptionOrNull()?.let { error ->
      logger.d(TAG, LoggingMetaTags.viewModel) { "$what fetch failed for id=${data.id}; suppressing the block; error=$error" }
    }
    return result
  }

  companion object {
    private const val TAG = "TravelLowHighForecastViewModel"

    @Composable
    fun get(data: TravelLowHighForecastViewModelData): TravelLowHighForecastViewModel = sduiViewModel(data)
  }
}
