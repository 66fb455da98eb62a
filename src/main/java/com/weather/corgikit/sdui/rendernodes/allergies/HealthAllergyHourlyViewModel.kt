package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.HourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.PollenForecastHourlyViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Turns the pollen forecast, hourly conditions, current observations and premium status for one
 * post id into a single UiState that the hourly allergy view renders.
 */
class HealthAllergyHourlyViewModel(
    data: HealthAllergyHourlyViewModelData,
    private val viewDataProvider: ViewDataProvider,
    private val timeProvider: TimeProvider,
    private val appStateRepository: AppStateRepository,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
    private val resourceProvider: ResourceProvider,
) : SduiViewModel<HealthAllergyHourlyViewModelData>(data) {

    /**
     * Loading is the state at start and after each data change; Success holds the built pollen
     * window and the premium flag it was built with; Error holds either a localized message or raw
     * text.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Success(
            val window: HourlyPollenWindowResult,
            val isPremium: Boolean,
        ) : UiState()

        data class Error(val message: String) : UiState()
    }

    /**
     * Each onDataChanged assigns a new collection job here, and onCleanup cancels whichever job is
     * current.
     */
    private var observationJob: Job by cancelingJob()

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // Valid unless the state is an error.
    override val isValid: StateFlow<Boolean> = uiState
        .map { it is UiState.Loading || it is UiState.Success }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * The state is reset to Loading before any collection starts, so a window built from the
     * previous data is not shown while the new flows are still empty.
     */
    override fun onDataChanged(data: HealthAllergyHourlyViewModelData) {
        this.data = data
        _uiState.value = UiState.Loading
        val postId = data.id

        // All three view-data streams are looked up under the same post id.
        val pollenFlow = viewDataProvider.observeViewDataOf<PollenForecastHourlyViewData>(postId, null)
        val conditionsFlow = viewDataProvider.observeViewDataOf<HourlyForecastViewData>(postId, null)
        val currentFlow = viewDataProvider.observeViewDataOf<CurrentObservationsViewData>(postId, null)
        val premiumFlow = appStateRepository.flow { isAtLeastSubscribedTo(Subscription.Premium) }

        // combine emits nothing until each of the four flows has produced a value; after that, any
        // change in any of them rebuilds the whole state.
        observationJob = combine(pollenFlow, conditionsFlow, currentFlow, premiumFlow) { pollenData, conditionsData, currentData, isPremium ->
            val pollenResponse = pollenData?.response
                ?: return@combine UiState.Error(resourceProvider.string("Common:dataUnavailable"))

            // The type is matched case-insensitively, so "Tree" and "TREE" both find a PollenType
            // whose key lowercases to "tree"; a null or unmatched value is logged and gives Error.
            val pollenType = data.pollenType?.lowercase()
                ?.let { key -> PollenType.values().find { it.key.lowercase() == key } }
                ?: run {
                    logger.e(TAG, LoggingMetaTags.viewModel) { "Missing or unrecognised pollenType: ${data.pollenType}" }
                    return@combine UiState.Error("Missing pollen type")
                }

            UiState.Success(
                window = HourlyPollenWindow.build(
                    clock = timeProvider.toClock(),
                    pollenEntries = pollenResponse.toHourlyPollenEntries(pollenType),
                    conditions = conditionsData?.response?.toHourlyConditionEntries() ?: emptyList(),
                    nowCondition = currentData?.response?.toHourlyConditionEntry(),
                    isPremium = isPremium,
                ),
                isPremium = isPremium,
            )
        }
            .flowOn(dispatchers.default)
            .onEach { _uiState.value = it }
            .catch { e ->
                logger.e(TAG, LoggingMetaTags.viewModel) { "Error loading hourly pollen: ${e.message}" }
                _uiState.value = UiState.Error(e.message ?: "Unknown error")
            }
            .launchIn(viewModelScope)
    }

    /**
     * Stops collection so no state updates occur after cleanup.
     */
    override fun onCleanup() {
        observationJob.cancel()
    }

    companion object {
        private const val TAG = "HealthAllergyHourlyViewModel"

        /**
         * Builds the data from the id and the raw pollenType string; pollenType is validated only
         * once data arrives.
         */
        @Composable
        fun get(id: String, pollenType: String?): HealthAllergyHourlyViewModel =
            sduiViewModel(HealthAllergyHourlyViewModelData(id, pollenType))
    }
}
