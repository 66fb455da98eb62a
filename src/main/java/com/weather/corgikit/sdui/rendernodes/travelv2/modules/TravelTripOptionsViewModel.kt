package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.toTripEntityUiModel
import com.weather.corgikit.sdui.rendernodes.youtabs.hasMultipleFlights
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * View model for the trip options sheet: deletes the selected trip and keeps the user's trips
 * in sync so the selected trip can be inspected.
 *
 * State is held in unified [UiState] exposing [DeleteState] directly. The UI renders from [uiState].
 */
internal class TravelTripOptionsViewModel(
    private val tripRepository: TripRepository,
    private val logger: Logger,
    data: TravelTripOptionsViewModelData,
) : SduiViewModel<TravelTripOptionsViewModelData>(data) {

    companion object {
        private const val TAG = "TravelTripOptionsViewModel"

        @Composable
        fun get(data: TravelTripOptionsViewModelData): TravelTripOptionsViewModel {
            return sduiViewModel(data)
        }
    }

    private var deleteJob by cancelingJob()
    private var tripsJob by cancelingJob()

    /**
     * The user's trips, kept in sync by [onDataChanged]. Used to resolve the selected trip for
     * [selectedTripHasMultipleFlights] and for the name shown after a delete.
     */
    private var trips: List<Trip> = emptyList()

    /**
     * The `faFlightId` of the selected trip, or null when that trip isn't found or has none.
     */
    private val _faFlightId = MutableStateFlow<String?>(null)
    val faFlightId: StateFlow<String?> = _faFlightId.asStateFlow()

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    sealed interface DeleteState {
        data object Idle : DeleteState
        data object Deleting : DeleteState

        /**
         * Delete completed. Carries the shown [tripName] and whether the title is trip-shaped
         * ([showsTripToTitle]).
         */
        data class Success(val tripName: String, val showsTripToTitle: Boolean = false) : DeleteState

        data object Error : DeleteState
    }

    data class UiState(
        val deleteState: DeleteState = DeleteState.Idle,
    ) {
        /**
         * Whether a delete may be started: true in [DeleteState.Idle] or [DeleteState.Error], false while
         * [DeleteState.Deleting] (prevents double-tap) and after [DeleteState.Success].
         */
        val isDeleteEnabled: Boolean get() = deleteState is DeleteState.Idle || deleteState is DeleteState.Error
    }

    override fun onCleanup() {
        // Stops an in-flight delete and the trips collection together.
        deleteJob.cancel()
        tripsJob.cancel()
    }

    /**
     * Deletes the trip identified by [TravelTripOptionsViewModelData.selectedTripId]. The shown
     * [UiState.deleteState] is set to [DeleteState.Deleting] before the call, then moves to
     * [DeleteState.Success]/[DeleteState.Error] based on the repository result. A missing or blank id
     * goes straight to [DeleteState.Error].
     */
    fun onDeleteTripTapped() {
        // Early-out while a delete is already running or done (Deleting / Success); Idle/Error can (re)start.
        if (!uiState.value.isDeleteEnabled) return
        // A blank id is treated the same as a missing one, so the repository is never called with
        // it.
        val selectedTripId = data.selectedTripId?.takeIf { it.isNotBlank() }
        if (selectedTripId == null) {
            logger.d(TAG, LoggingMetaTags.viewModel) { "Delete tapped with no trip id; id=${data.id}" }
            _uiState.value = UiState(deleteState = DeleteState.Error)
            return
        }
        // Set synchronously before launching, so a second tap arriving before the coroutine starts
        // already sees Deleting and returns early.
        _uiState.value = UiState(deleteState = DeleteState.Deleting)
        // Resolve the display name and title shape from the selected trip before it is deleted.
        val selectedTrip = trips.firstOrNull { it.id == selectedTripId }
        val tripName = travelTripDisplayName(data.tripName, selectedTrip)
        val showsTripToTitle = travelTripShowsTripToTitle(data.tripName, selectedTrip)
        // Name, title shape and id are captured outside the coroutine, so later changes to data or
        // trips don't affect the result shown for this delete.
        deleteJob = viewModelScope.launch {
            val result = tripRepository.deleteTrip(selectedTripId)
            result.onSuccess {
                logger.d(TAG, LoggingMetaTags.viewModel) { "Deleted trip $selectedTripId" }
                // Success leaves isDeleteEnabled false, so this sheet can't start a second delete.
                _uiState.value = UiState(deleteState = DeleteState.Success(tripName, showsTripToTitle))
            }
            result.onFailure { error ->
                logger.e(TAG, LoggingMetaTags.viewModel, error) {
                    "Failed to delete trip $selectedTripId: ${error.message}"
                }
                // Error re-enables the delete button, allowing a retry with the same id.
                _uiState.value = UiState(deleteState = DeleteState.Error)
            }
        }
    }

    /**
     * True when the selected trip has more than one flight. False when the selected trip can't be
     * resolved from [trips].
     */
    fun selectedTripHasMultipleFlights(): Boolean {
        val selected = trips.firstOrNull { it.id == data.selectedTripId }
        return selected != null && selected.hasMultipleFlights()
    }

    override fun onDataChanged(data: TravelTripOptionsViewModelData) {
        this.data = data
        // Keep [trips] and [faFlightId] in sync with the repository's trips.
        tripsJob = viewModelScope.launch {
            tripRepository.tripsFlow
                .catch {
                    logger.d(TAG, LoggingMetaTags.viewModel) { "tripsFlow failed; the toast will fall back" }
                }
                .collect {
                    trips = it
                    // Resolve the selected trip's faFlightId; null when the trip isn't found.
                    val selected = it.firstOrNull { trip -> trip.id == data.selectedTripId }
                        ?: run { _faFlightId.value = null; return@collect }
                    val model = selected.toTripEntityUiModel("")
                    // Null when the mapping yields no model, as well as when the model has no
                    // faFlightId.
                    _faFlightId.value = model?.faFlightId
                }
        }
    }
}
