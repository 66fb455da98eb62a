package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.Journey
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TravelTripNameEditorViewModel(
    private val tripRepository: TripRepository,
    private val logger: Logger,
    data: TravelTripNameEditorViewModelData,
) : SduiViewModel<TravelTripNameEditorViewModelData>(data) {

    /** Editor state driven by the trip selected for the [TravelTripNameEditorViewModelData.selectedTripId]. */
    data class UiState(
        val name: String = "",
        val storedName: String? = null,
        val journeys: List<Journey>? = null,
        val saveState: SaveState = SaveState.Idle,
    ) {
        /**
         * Save is allowed once the trip's journeys are loaded, the trimmed name differs from the stored one, and
         * no save is already in flight.
         */
        val isSaveEnabled: Boolean
            get() = journeys != null && !isSaving && name.trim() != (storedName ?: "")

        val isSaving: Boolean
            get() = saveState is SaveState.Saving
    }

    /** Lifecycle of the in-flight / most recent rename request, surfaced to the UI. */
    sealed interface SaveState {
        data object Idle : SaveState
        data object Saving : SaveState
        /** Rename succeeded; holds the saved name. Consume via [onSaveHandled] to return to [Idle]. */
        data class Success(val name: String) : SaveState
        data object Error : SaveState
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var loadJob: Job by cancelingJob()
    private var saveJob: Job by cancelingJob()

    override fun onCleanup() {
        loadJob.cancel()
        saveJob.cancel()
    }

    /** Loads the selected trip's name and journeys. */
    override fun onDataChanged(data: TravelTripNameEditorViewModelData) {
        this.data = data

        val tripId = data.selectedTripId.takeIf { !it.isNullOrBlank() }
        if (tripId == null) {
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "no trip id for id=${data.id}; nothing to rename"
            }
            // Journeys stay null in this state, so Save stays disabled even after onNameChange
            // clears the Error.
            loadJob.cancel()
            _uiState.value = UiState(saveState = SaveState.Error)
            return
        }

        loadJob = viewModelScope.launch {
            val trip = tripRepository.getTrips()
                .onFailure { error ->
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "getTrips failed for $tripId; error=$error"
                    }
                }
                .getOrNull()
                ?.firstOrNull { it.id == tripId }

            // A failed getTrips call and a trip missing from the list both end here as Error.
            if (trip == null) {
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "trip $tripId not found; cannot rename"
                }
                _uiState.value = UiState(saveState = SaveState.Error)
                return@launch
            }

            // Seed both the field and the comparison baseline so isSaveEnabled starts false.
            val storedName = trip.name.orEmpty()
            // Replacing the whole state resets saveState to Idle and discards any draft typed
            // before the load finished.
            _uiState.value = UiState(name = storedName, storedName = storedName, journeys = trip.journeys)
        }
    }

    /** Syncs the draft name. Moves a prior [SaveState.Error] back to [SaveState.Idle] so the user can retry. */
    fun onNameChange(value: String) {
        // Only Error is cleared, so editing during Saving or after Success keeps that status.
        _uiState.update { state ->
            state.copy(
                name = value,
                saveState = if (state.saveState is SaveState.Error) SaveState.Idle else state.saveState,
            )
        }
    }

    /** Saves the trimmed draft name under the trip's current journeys, once [UiState.isSaveEnabled] holds. */
    fun onSaveClicked() {
        val state = _uiState.value
        if (!state.isSaveEnabled) return

        val tripId = data.selectedTripId?.takeIf { it.isNotBlank() } ?: return
        val journeys = state.journeys ?: return
        // Trimming here matches the comparison in isSaveEnabled; for example, a draft of " Paris "
        // against a stored "Paris" never reaches this point.
        val newName = state.name.trim()
        // Saving is set before the launch, so a second click sees isSaving, fails the
        // isSaveEnabled check and returns without starting another update.
        _uiState.update { it.copy(saveState = SaveState.Saving) }

        saveJob = viewModelScope.launch {
            // A name that trims to blank is passed to updateTrip as null rather than as an empty
            // string.
            tripRepository.updateTrip(
                tripId,
                newName.takeIf { it.isNotBlank() },
                journeys,
            ).onSuccess {
                logger.d(TAG, LoggingMetaTags.viewModel) { "renamed trip $tripId" }
                // Moving storedName to the saved name makes isSaveEnabled false until the draft is
                // edited again.
                _uiState.update { it.copy(storedName = newName, saveState = SaveState.Success(newName)) }
            }.onFailure { error ->
                logger.e(TAG, LoggingMetaTags.viewModel, error) {
                    "failed to rename trip $tripId: ${error.message}"
                }
                // The draft and storedName stay unchanged, so Save remains enabled and the same
                // name can be retried.
                _uiState.update { it.copy(saveState = SaveState.Error) }
            }
        }
    }

    /** Acknowledges a [SaveState.Success], returning the state to [SaveState.Idle]. */
    fun onSaveHandled() {
        _uiState.update { state ->
            if (state.saveState is SaveState.Success) state.copy(saveState = SaveState.Idle) else state
        }
    }

    companion object {
        private const val TAG = "TravelTripNameEditorViewModel"

        @Composable
        fun get(data: TravelTripNameEditorViewModelData): TravelTripNameEditorViewModel = sduiViewModel(data)
    }
}
