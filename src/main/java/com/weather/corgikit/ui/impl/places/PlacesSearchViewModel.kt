package com.weather.corgikit.ui.impl.places

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.model.LocationViewedEvent
import com.weather.corgikit.context.AppState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds and transforms state for the places search screen. Owns the search query flow and current
 * location status flow, debounces places searches, and invokes [PlacesSearchEffects] as needed.
 *
 * When [viewCurrentLocationOnceGranted] is true, the view model automatically views the current
 * location as soon as location access is granted.
 */
internal class PlacesSearchViewModel(
    private val effects: PlacesSearchEffects,
    private val analytics: PlacesAnalytics,
    private val viewCurrentLocationOnceGranted: Boolean = false,
    private val scope: CoroutineScope? = null,
) : ViewModel() {

  /**
   * Uses the injected scope when one is given, otherwise viewModelScope.
   */
  private val coroutineScope: CoroutineScope
    get() = scope ?: viewModelScope

  private val _state = MutableStateFlow(PlacesSearchUiState())
  val state: StateFlow<PlacesSearchUiState> = _state.asStateFlow()

  private val queries = MutableStateFlow("")

  init {
    coroutineScope.launch {
      effects.currentLocationStatus().collect { status -> applyStatus(status) }
    }

    coroutineScope.launch {
      // mapLatest cancels an in-flight search when a newer query arrives; queries shorter than
      // MIN_QUERY_LENGTH yield an empty list without calling search.
      queries
          .debounce(SEARCH_DEBOUNCE_MS.milliseconds)
          .mapLatest { query ->
            val matches = if (query.length < MIN_QUERY_LENGTH) emptyList() else effects.search(query)
            query to matches
          }
          .collect { (query, matches) ->
            _state.update { current ->
              if (current.query == query && query.isNotEmpty()) {
                // Applies results only while the query is still current and non-empty, so a late
                // result for an older or cleared query is discarded.
                current.copy(matches = matches.toImmutableList())
              } else {
                current
              }
            }
          }
    }
  }

  private fun applyStatus(status: CurrentLocationStatus) {
    _state.update { current -> current.copy(currentLocation = status) }

    // Losing permission resets both markers, so automatic viewing runs again once access is
    // granted.
    if (!status.hasPermission) {
      fixRequested = false
      fixTried = null
      return
    }

    if (!viewCurrentLocationOnceGranted) {
      return
    }

    val current = status.location
    // fixTried is set in onStarted, only after viewCurrentLocation's guard passes, so a skipped
    // attempt for this place can run again later.
    if (current != null && current.placeId != fixTried) {
      coroutineScope.launch {
        viewCurrentLocation(onStarted = { fixTried = current.placeId }) {
          effects.selectCurrentLocation(current)
        }
      }
    } else if (current == null && !fixRequested) {
      // Marks the request so repeated statuses without a location start only one automatic view.
      fixRequested = true
      coroutineScope.launch { viewCurrentLocation { effects.viewCurrentLocation() } }
    }
  }

  /**
   * Handles all local location-view state transitions, ensuring automated and user flows trigger
   * the same state transitions.
   *
   * @param onStarted: (Optional) executed after the viewing flag is set but before [view] executes.
   * @param view: executes the correct invocation of [PlacesSearchEffects] and returns the viewed
   *   location, or null when none was viewed.
   */
  private suspend fun viewCurrentLocation(
      onStarted: () -> Unit = {},
      view: suspend () -> AppState.Location?
  ) {
    // Blocks overlapping views and any view after a location has already been chosen.
    if (viewingCurrentLocation || _state.value.locationChosen) return

    viewingCurrentLocation = true
    onStarted()
    val location =
        try {
          view()
        } finally {
          // Clears the flag even if view throws or is cancelled, so later views are not blocked.
          viewingCurrentLocation = false
        }
    if (location != null) {
      // An empty query makes the search pipeline drop any pending results.
      onQueryChange("")
      _state.update { current -> current.copy(locationChosen = true) }
    } else {
      // Re-evaluates the last status; a located place not yet tried can still be viewed
      // automatically.
      applyStatus(_state.value.currentLocation)
    }
  }

  /** Selects the located current location as viewed and marks a location as chosen. */
  fun onCurrentLocationTapped() {
    val current = _state.value.currentLocation
    val location = current.location
    if (location == null || !current.hasPermission) {
      effects.showNoLocationAccess()
      return
    }
    coroutineScope.launch {
      val selected = effects.selectCurrentLocation(location) ?: return@launch
      analytics.locationViewed(selected, LocationViewedEvent.LocationSource.Gps)
      _state.update { it.copy(locationChosen = true) }
    }
  }

  /** Opens the location prompt and re-reads the status on return. */
  fun onLocationPromptTapped() {
    analytics.locationPromptTapped()
    coroutineScope.launch {
      effects.openLocationPrompt()
      onResumed()
    }
  }

  /** Views the selected match, clears the query and marks a location as chosen. */
  fun onMatchSelected(match: PlaceSearchMatch) {
    analytics.searchSubmitted()
    coroutineScope.launch {
      val location = effects.selectMatch(match) ?: return@launch
      analytics.locationViewed(location, LocationViewedEvent.LocationSource.Search)
      onQueryChange("")
      _state.update { it.copy(locationChosen = true) }
    }
  }

  /** Updates the query text and feeds the debounced search pipeline. */
  fun onQueryChange(query: String) {
    queries.value = query
    _state.update { current ->
      current.copy(query = query, matches = if (query.isEmpty()) null else current.matches)
    }
  }

  /** Re-reads the current location status. */
  fun onResumed() {
    coroutineScope.launch {
      val status = effects.readCurrentLocationStatus()
      applyStatus(status)
    }
  }

  /** Resets transient state, allowing automated and manual views again. */
  fun onShown() {
    queries.value = ""
    _state.update { current ->
      current.copy(query = "", matches = null, locationChosen = false)
    }
    analytics.pageViewed()
  }

  /**
   * Requests location access, then views the current location when granted; otherwise re-reads
   * the current location status.
   */
  fun onUseCurrentLocation() {
    coroutineScope.launch {
      val granted = effects.requestLocationAccess()
      if (!granted) {
        onResumed()
      } else {
        // Set before viewing so a status update without a location does not start a second view.
        fixRequested = true
        viewCurrentLocation { effects.viewCurrentLocation() }
      }
    }
  }

  private var fixTried: String? = null
  private var fixRequested: Boolean = false
  private var viewingCurrentLocation: Boolean = false

  private companion object {
    const val MIN_QUERY_LENGTH = 3
    const val SEARCH_DEBOUNCE_MS = 100L
  }
}
