/*
 * Turns tropical bento card view data into the state of a severe tropical storm alert. When new
 * data arrives, onDataChanged starts collecting view data for the card id and writes each result
 * into the private state flow. For each emitted storm, getDescription builds a localized distance
 * line, waiting for app activation to read the unit preference. isValid follows uiState, so the
 * node counts as valid only while an active storm is shown.
 */
package com.weather.corgikit.sdui.rendernodes.severe.tropical

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.corgikit.sdui.viewdata.TropicalBentoCardViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TropicalStormSevereAlertViewModel(
    private val logger: Logger,
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val resourceProvider: ResourceProvider,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {

    /**
     * Holds the collection started in onDataChanged, so that onCleanup can cancel it.
     */
    private var job: Job by cancelingJob()

    private val _uiState = MutableStateFlow<State>(State.Loading)

    val uiState: StateFlow<State> = _uiState
    /**
     * Only a Success with isActive true yields true. Loading and Error yield false. The upstream
     * stays shared for 5 seconds after the last collector leaves, and the flow starts as false.
     */
    override val isValid = uiState.map { state ->
        when (state) {
            is State.Loading -> false
            is State.Success -> state.isActive
            is State.Error -> false
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    sealed class State {
        data class Success(
            val alertTitle: String,
            val alertDescription: String,
            val isActive: Boolean,
            val stormLatitude: Double?,
            val stormLongitude: Double?,
        ) : State()

        data object Loading : State()
        data class Error(val message: String) : State()
    }

    /**
     * Stops the view data collection so no further state is written after cleanup.
     */
    override fun onCleanup() {
        logger.d(TAG, LoggingMetaTags.viewModel) { ::onCleanup.name }
        job.cancel()
    }

    /**
     * Returns an empty string when the storm, its distance or its translation key is null.
     * Otherwise it suspends until app activation so it can read the units preference.
     */
    suspend fun getDescription(storm: StormInfo?): String {
        val distance = storm?.distance
        val rowKey = storm?.distanceTranslationKey
        if (distance == null || rowKey == null) return ""

        return appStateRepository.awaitActivation().let { appState ->
            // Matches the stored preference case-insensitively, falling back to the enum's default
            val unitOfMeasure = appState.upsxUnitsPreference.let { preference ->
                val systems = AppState.UnitSystem.values()
                systems.firstOrNull { it.key.lowercase() == preference?.lowercase() } ?: systems.first().default
            }
            // Only Imperial picks the imperial distance unit key. Every other system, including
            // the fallback, uses the metric key.
            val distanceType = when (unitOfMeasure) {
                AppState.UnitSystem.Imperial -> "UnitOfMeasure:edistanceunittext"
                else -> "UnitOfMeasure:mdistanceunittext"
            }
            val distanceUnitText = resourceProvider.string(distanceType)
            // Rounds to whole units in the app locale. For example, a distance of 12.6 becomes
            // "13", which fills the "value" placeholder of the row string.
            val formattedDistance = String.format(LocaleProvider.locale, "%.0f", distance)
            resourceProvider.string(rowKey, mapOf("value" to formattedDistance, "units" to distanceUnitText))
        }
    }

    /**
     * Stores the new id data, then collects view data for that id.
     */
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job = viewModelScope.launch {
            viewDataProvider.observeViewDataOf<TropicalBentoCardViewData>(data.id)
                .collect { viewData: TropicalBentoCardViewData? ->
                    val storm = viewData?.response?.storms?.filterNotNull()?.firstOrNull { it.stormId != null }
                    // A missing response or no storm with a stormId still gives Success, but with
                    // isActive false, so isValid turns false rather than staying at Loading.
                    if (storm == null) {
                        _uiState.value = State.Success(
                            alertTitle = "",
                            alertDescription = "",
                            isActive = false,
                            stormLatitude = null,
                            stormLongitude = null
                        )
                    } else {
                        // The title falls back to an empty string. Because getDescription suspends
                        // inside collect, later emissions wait until it returns.
                        _uiState.value = State.Success(
                            alertTitle = storm.insights?.insightHeadline ?: "",
                            alertDescription = getDescription(storm),
                            isActive = true,
                            stormLatitude = storm.currentObs?.stormAdvisoryInfo?.stormCurrentPosition?.lat,
                            stormLongitude = storm.currentObs?.stormAdvisoryInfo?.stormCurrentPosition?.lon
                        )
                    }
                }
        }
        logger.d(TAG, LoggingMetaTags.viewModel) { "${::onDataChanged.name} with data: $data" }
    }

    companion object {
        private const val TAG = "TropicalStormSevereAlertViewModel"

        /**
         * Gets the view model for this id from sduiViewModel, passing the id wrapped in
         * GenericIdData.
         */
        @Composable
        fun get(id: String): TropicalStormSevereAlertViewModel = sduiViewModel<TropicalStormSevereAlertViewModel>(GenericIdData(id))
    }
}
