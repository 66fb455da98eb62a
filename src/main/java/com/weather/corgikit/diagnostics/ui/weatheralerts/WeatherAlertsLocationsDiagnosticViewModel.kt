package com.weather.corgikit.diagnostics.ui.weatheralerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.network.alerts.AlertsHeadlinesRepository
import com.weather.corgikit.network.alerts.WeatherAlertHeadline
import com.weather.util.Result
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WeatherAlertsLocationsDiagnosticViewModel : ViewModel(), KoinComponent {
    private val repository: AlertsHeadlinesRepository by inject()
    private val updateViewedLocationUseCase: UpdateViewedLocationUseCase by inject()
    private val getLocationUseCase: GetLocationUseCase by inject()
    private val resetViewedLocationToCurrentUseCase: ResetViewedLocationToCurrentUseCase by inject()
    private val diagnosticsRepository: DiagnosticsRepository by inject()
    private val timeProvider: TimeProvider by inject()
    private val logger: Logger by inject()

    companion object {
        private const val TAG = "WeatherAlertsLocationsDiagnosticViewModel"
        private const val SEARCH_DEBOUNCE_MS = 300L
    }

    private val _uiState = MutableStateFlow(WeatherAlertsUiState())
    val uiState: MutableStateFlow<WeatherAlertsUiState> = _uiState
    private var allAlerts: List<WeatherAlertHeadline> = emptyList()
    // Driven by setSearchText; updates are debounced (see SEARCH_DEBOUNCE_MS) to avoid
    // refiltering on every keystroke.
    private val searchQuery = MutableStateFlow("")

    // Derived-display pagination: allAlerts is the full fetched set, filters run over it, and the list
    // shows the first displayedCount of the filtered result, grown 20 at a time.
    private var displayedCount = 0

    // The paging loop of the latest fetchAlerts call; a new call replaces it.
    private var fetchJob: Job? = null

    init {
        // Mirror whether the diagnostics context override holds a location into the UI state.
        diagnosticsRepository.flow().map { it.contextOverride.currentLocation != null }
            .onEach { _uiState.value = _uiState.value.copy(hasActiveLocationOverride = it) }.launchIn(viewModelScope)

        // drop(1) skips the StateFlow's initial "" so no page is built before any data exists.
        // After that, a pagination reset runs only once typing pauses for 300 ms. It then reads
        // the latest searchText from the UI state, not the emitted value.
        searchQuery.drop(1).debounce(SEARCH_DEBOUNCE_MS).onEach { resetPagination() }.launchIn(viewModelScope)
    }

    /** Show the first [displayedCount] items of the [filtered] (already fully filtered) list. */
    private fun applyDisplay(filtered: List<WeatherAlertHeadline>) {
        _uiState.value =
            _uiState.value.copy(
                displayedAlerts = WeatherAlertsFiltering.page(filtered, displayedCount),
                filteredAlertsCount = filtered.size,
                hasMoreAlerts = displayedCount < filtered.size,
            )
    }

    /** Everything shown to the user after the current filter state is applied to the full set. */
    private fun currentFiltered(): List<WeatherAlertHeadline> =
        WeatherAlertsFiltering.filtered(allAlerts, _uiState.value.searchText, _uiState.value.filterState)

    /** Recompute the search/filter facet options from the full set. */
    private fun refreshFacets() {
        _uiState.value =
            _uiState.value.copy(
                totalAlertsCount = allAlerts.size,
                facets = WeatherAlertsFiltering.facets(allAlerts),
            )
    }

    /** Drops back to the first page and re-applies the filters over the full set. */
    private fun resetPagination() {
        displayedCount = 0
        loadMoreAlerts()
    }

    /** Apply [transform] to the filter state and reset pagination (which re-filters over the full set
     * and writes the page). */
    private inline fun updateFilter(transform: (WeatherAlertsFilterState) -> WeatherAlertsFilterState) {
        // The new filter state must be written before the reset, because currentFiltered reads it
        // from _uiState.
        _uiState.value = _uiState.value.copy(filterState = transform(_uiState.value.filterState))
        resetPagination()
    }

    /** Fetch the FULL alert set via cursor pagination into memory. The on-screen list is not driven
     * by pages of this fetch (loadMoreAlerts/displayedCount handles that over allAlerts); each fetched
     * page appends to allAlerts, refreshes the facet options and re-applies filter + pagination. The
     * loading indicator clears as soon as the first page lands. */
    fun fetchAlerts() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // Messages left from an earlier attempt are cleared when a fetch starts.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null, statusMessage = null)
            var offset: Long? = null
            var firstPage = true
            while (true) {
                when (val result = repository.fetchPage(offset = offset)) {
                    is Result.Success -> {
                        val page = result.value
                        // The first page replaces the set instead of appending, so a refetch does
                        // not duplicate alerts left over from an earlier load.
                        allAlerts = if (firstPage) page.alerts else allAlerts + page.alerts
                        refreshFacets()
                        // Every page, not only the first, resets the window to the first 20 of the
                        // growing set. Only the first page also clears isLoading.
                        if (firstPage) {
                            // First page arrived: render it immediately, clearing the loading state.
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            resetPagination()
                        } else {
                            resetPagination()
                        }
                        firstPage = false
                        // A null nextOffset ends the loop. Only a completed loop stamps
                        // lastRefreshed.
                        offset = page.nextOffset ?: break
                    }
                    is Result.Failure -> {
                        logger.e(TAG, LoggingMetaTags.diagnostics, result.value) { "fetchAlerts failed" }
                        _uiState.value =
                            _uiState.value.copy(
                                isLoading = false,
                                errorMessage = "Failed to fetch alerts: ${result.value.message ?: result.value}",
                            )
                        // On failure, the pages already appended stay in allAlerts and on screen
                        // next to the error, and lastRefreshed is left unchanged.
                        return@launch
                    }
                }
            }
            _uiState.value = _uiState.value.copy(lastRefreshed = timeProvider.millis)
        }
    }

    /** Fetch the full alert set only if it hasn't been loaded yet. */
    fun fetchAlertsIfNeeded() {
        // An empty fetched set counts as not loaded, so each call refetches until some alert
        // arrives.
        if (allAlerts.isNotEmpty()) return
        fetchAlerts()
    }

    /** Reveal the next page of the derived list over the full fetched set. */
    fun loadMoreAlerts() {
        val filtered = currentFiltered()
        // Grows the window by 20, capped at the filtered size. With 45 matches, repeated calls
        // give 20, 40, 45, and hasMore is false at 45. With no matches the count stays 0.
        displayedCount = (displayedCount + 20).coerceAtMost(filtered.size)
        applyDisplay(filtered)
    }

    /** Clear every filter/search dimension back to defaults; the data stays on screen and pagination resets. */
    fun resetAllFilters() {
        // If searchQuery held a non-empty value, clearing it also fires the debounced reset about
        // 300 ms later. A StateFlow set to an equal value emits nothing.
        _uiState.value = _uiState.value.copy(filterState = WeatherAlertsFilterState(), searchText = "")
        searchQuery.value = ""
        resetPagination()
    }

    /** Clear the diagnostics context override and point the app back at the live/device location. */
    fun resetOverride() {
        viewModelScope.launch { resetOverride(resetViewedLocationToCurrentUseCase, diagnosticsRepository) }
    }

    /**
     * Resolves the alert's coordinates to a location and writes it into the diagnostics context
     * override.
     */
    fun setAsCurrentLocation(alert: WeatherAlertHeadline) {
        val lat = alert.latitude
        val lon = alert.longitude
        // Alerts without coordinates are rejected before any loading state is set.
        if (lat == null || lon == null) {
            _uiState.value = _uiState.value.copy(statusMessage = "Alert has no coordinates")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, statusMessage = null)
            when (val resolved = getLocationUseCase(SearchType.Coordinates(lat, lon))) {
                is Result.Success -> {
                    // The resolved location is marked as a device location and written as both the
                    // current and the viewed location of the override.
                    val location = resolved.value.toAppStateLocation(isCurrent = true)
                    diagnosticsRepository.write { diagnostics ->
                        diagnostics.copy(
                            contextOverride =
                                diagnostics.contextOverride.copy(currentLocation = location, viewedLocation = location),
                        )
                    }
                    _uiState.value =
                        _uiState.value.copy(
                            isLoading = false,
                            statusMessage =
                                "Current location set: ${location.displayName ?: location.latLng}",
                        )
                }
                is Result.Failure -> {
                    _uiState.value =
                        _uiState.value.copy(isLoading = false, statusMessage = "Failed to set current location ($lat, $lon)")
                }
            }
        }
    }

    /**
     * Switches the viewed location to the alert's coordinates.
     */
    fun setAsSearchLocation(alert: WeatherAlertHeadline) {
        val lat = alert.latitude
        val lon = alert.longitude
        if (lat == null || lon == null) {
            _uiState.value = _uiState.value.copy(statusMessage = "Alert has no coordinates")
            return
        }
        viewModelScope.launch { setAsSearchLocation(updateViewedLocationUseCase, _uiState, lat, lon) }
    }

    fun setSearchText(text: String) {
        // The text field state updates right away, while refiltering waits for the debounce on
        // searchQuery.
        _uiState.value = _uiState.value.copy(searchText = text)
        searchQuery.value = text
    }

    fun toggleCertainty(value: String) =
        updateFilter { it.copy(selectedCertainties = WeatherAlertsFiltering.toggle(it.selectedCertainties, value)) }

    fun toggleEventType(value: String) =
        updateFilter { it.copy(selectedEventTypes = WeatherAlertsFiltering.toggle(it.selectedEventTypes, value)) }

    fun toggleResponseType(value: String) =
        updateFilter {
            it.copy(selectedResponseTypes = WeatherAlertsFiltering.toggle(it.selectedResponseTypes, value))
        }

    fun toggleSeverity(value: String) =
        updateFilter { it.copy(selectedSeverities = WeatherAlertsFiltering.toggle(it.selectedSeverities, value)) }

    fun toggleSignificance(value: String) =
        updateFilter {
            it.copy(selectedSignificances = WeatherAlertsFiltering.toggle(it.selectedSignificances, value))
        }

    fun toggleState(value: String) =
        updateFilter { it.copy(selectedStates = WeatherAlertsFiltering.toggle(it.selectedStates, value)) }

    fun toggleUrgency(value: String) =
        updateFilter { it.copy(selectedUrgencies = WeatherAlertsFiltering.toggle(it.selectedUrgencies, value)) }
}

/** Clears the location the diagnostics context override holds and points the app back at the device location. */
private suspend fun resetOverride(
    resetViewedLocationToCurrentUseCase: ResetViewedLocationToCurrentUseCase,
    diagnosticsRepository: DiagnosticsRepository,
) {
    diagnosticsRepository.write { diagnostics ->
        diagnostics.copy(
            contextOverride = diagnostics.contextOverride.copy(currentLocation = null, viewedLocation = null),
        )
    }
    resetViewedLocationToCurrentUseCase()
}

/** Makes the given coordinates the viewed location and reports the outcome in [uiState]'s status line. */
private suspend fun setAsSearchLocation(
    updateViewedLocationUseCase: UpdateViewedLocationUseCase,
    uiState: MutableStateFlow<WeatherAlertsUiState>,
    lat: Double,
    lon: Double,
) {
    uiState.value = uiState.value.copy(isLoading = true, statusMessage = null)
    when (val result = updateViewedLocationUseCase(SearchType.Coordinates(lat, lon))) {
        is Result.Success ->
            uiState.value = uiState.value.copy(
                isLoading = false,
                statusMessage = "Search location set: ${result.value.displayName ?: result.value.latLng}",
            )
        is Result.Failure ->
            uiState.value = uiState.value.copy(isLoading = false, statusMessage = "Failed to set search location ($lat, $lon)")
    }
}
