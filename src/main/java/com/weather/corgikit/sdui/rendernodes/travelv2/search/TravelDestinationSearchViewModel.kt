package com.weather.corgikit.sdui.rendernodes.travelv2.search

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase
import com.weather.corgikit.context.usecases.location.AddSavedLocationUseCase
import com.weather.corgikit.context.usecases.location.ClearRecentLocationsUseCase
import com.weather.corgikit.context.usecases.location.MoveRecentToSavedLocationListUseCase
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.places.PendingPlaceDeletions
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelInteraction
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelPageViewed
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceIconKind
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPreviewTrip
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.location.model.LocationType
import com.weather.location.repository.LocationRepository
import com.weather.permissions.PermissionLevelReader
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.io.IOException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives destination search for the Travel search screen: debounced location search with
 * retry, recent and saved places, current-location selection and analytics for the search
 * session.
 */
class TravelDestinationSearchViewModel(
    data: TravelDestinationSearchViewModelData,
    internal val appStateRepository: AppStateRepository,
    private val locationRepository: LocationRepository,
    internal val addRecentLocationUseCase: AddRecentLocationUseCase,
    private val clearRecentLocationsUseCase: ClearRecentLocationsUseCase,
    internal val addSavedLocationUseCase: AddSavedLocationUseCase,
    internal val moveRecentToSavedLocationListUseCase: MoveRecentToSavedLocationListUseCase,
    internal val pendingPlaceDeletions: PendingPlaceDeletions,
    internal val locationPermissionReader: PermissionLevelReader,
    private val networkStateReader: NetworkStateReader,
    internal val analyticsLogger: AnalyticsLogger,
    internal val logger: Logger,
) : SduiViewModel<TravelDestinationSearchViewModelData>(data) {

    /**
     * Recent and saved places, plus the ids and airport codes of the saved places.
     */
    data class Places(
        val recents: ImmutableList<TravelPlaceItem>,
        val saved: ImmutableList<TravelPlaceItem>,
        val showCurrentLocation: Boolean,
        val savedPlaceIds: ImmutableSet<String>,
        val savedAirportCodes: ImmutableSet<String>,
    )

    internal val _uiState = MutableStateFlow(TravelDestinationSearchUiState())
    val uiState: StateFlow<TravelDestinationSearchUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so a selection can be sent before the screen collects. receiveAsFlow hands each
     * trip to one collector only.
     */
    internal val selectedDestinationChannel = Channel<TravelPreviewTrip>(Channel.BUFFERED)

    /** One-shot emissions of the trip for the selected destination. */
    val selectedDestination: Flow<TravelPreviewTrip> =
        selectedDestinationChannel.receiveAsFlow()

    /**
     * Buffered like the selection channel. Each limit signal is delivered once, to one collector.
     */
    internal val saveLimitReachedChannel = Channel<Unit>(Channel.BUFFERED)

    /** One-shot signal that a save was rejected because the saved-locations limit was reached. */
    val saveLimitReached: Flow<Unit> = saveLimitReachedChannel.receiveAsFlow()

    private val queryFlow = MutableStateFlow("")
    /**
     * The single extra slot lets tryEmit in onRetry succeed without suspending. A retry that
     * arrives while one is still buffered is dropped.
     */
    private val retryFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** True once [logScreenViewedOnce] has fired this lifecycle. Cleared by [onCleanup]. */
    private var hasLoggedScreenViewed: Boolean = false

    /**
     * True after [onDestinationSelected] fires. [onCleanup] consults this to skip
     * `search-abandoned` when the session ended with a selection.
     */
    private var didSelectResult: Boolean = false

    /**
     * True after the user's first non-empty query in this lifecycle. Gates the
     * `search-input-started` edit interaction so it fires once per session.
     */
    private var hasLoggedSearchStarted: Boolean = false

    /** Job of the collector started by [observePlaces]. */
    private var placesJob by cancelingJob()

    /** Job of the collector started by [observeSearch]. */
    private var searchJob by cancelingJob()

    /**
     * setData runs before the collectors start, so they see the new data. This may run more than
     * once per lifecycle.
     */
    override fun onDataChanged(data: TravelDestinationSearchViewModelData) {
        this.data = data
        logScreenViewedOnce()
        observePlaces()
        observeSearch()
    }

    private fun observePlaces() {
        placesJob = viewModelScope.launch { observePlaces(this@TravelDestinationSearchViewModel) }
    }

    private fun observeSearch() {
        searchJob = viewModelScope.launch {
            // The debounced query and retry triggers feed one stream. mapLatest cancels an
            // in-flight search as soon as a newer query or retry arrives, so only the latest
            // request can publish results.
            merge(
                queryFlow.debounce(SEARCH_DEBOUNCE_MS),
                queryStream(retryFlow),
            )
                .mapLatest { query ->
                    when {
                        query.isEmpty() -> setResults(ResultsState.Idle)
                        // Too short to search: the results ask for more characters.
                        query.length < MIN_SEARCH_LENGTH -> setResults(ResultsState.NoResults)
                        else -> searchDestinations(query)
                    }
                }
                .collect { }
        }
    }

    /**
     * Fetches location suggestions for [query] and publishes them as results. Offline, or on
     * failure, publishes an error result instead.
     */
    internal suspend fun searchDestinations(query: String) {
        // Results already on screen stay there while the new query is fetched; any other state,
        // such as an earlier Error, is replaced with NoResults first.
        if (_uiState.value.results !is ResultsState.Results) {
            setResults(ResultsState.NoResults)
        }
        if (isOffline()) {
            val tags = LoggingMetaTags.location
            // The message is built only when at least one adapter accepts debug output for these
            // tags. Each adapter is then checked again individually.
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                val message = "offline; not searching query=$query"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), message)
                    }
                }
            }
            setResults(ResultsState.Error(ResultsState.ErrorType.NETWORK))
            return
        }
        try {
            // This suspends until the app state is active; any failure lands in the catch below.
            val state = appStateRepository.awaitActivation()
            // "lat,lng" of the current fix, only when location permission is granted.
            val geocode = if (locationPermissionReader.isAnyLevelAllowed()) {
                // Example: lat 40.7 and lng -74.0 give "40.7,-74.0". Without permission or a fix,
                // the search is sent with no geocode.
                state.currentLocation?.let { it.lat.toString() + "," + it.lng }
            } else {
                null
            }
            // A blank geoIP country is passed on as null rather than as an empty string.
            val geoIPCountry = state.geoIPCountry.takeUnless { it.isBlank() }
            val suggestions = locationRepository.fetchLocationSuggestions(
                query,
                LocationType.SEARCH_TYPES.toTypedArray(),
                geocode,
            )
            // Duplicates are collapsed by airport code when there is one, otherwise by place id,
            // and the first item wins. For example, two suggestions both carrying code "JFK" yield
            // one item.
            val items = suggestions.map { it.toAppStateLocation() }.toPlaceItems(geoIPCountry)
            setResults(if (items.isEmpty()) ResultsState.NoResults else ResultsState.Results(items))
        } catch (e: Exception) {
            // Cancellation is rethrown. IOException counts as a network failure, and any other
            // exception as an API failure. Either way the error replaces the results.
            if (e is CancellationException) throw e
            val type = if (e is IOException) {
                ResultsState.ErrorType.NETWORK
            } else {
                ResultsState.ErrorType.API
            }
            val tags = LoggingMetaTags.location
            if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                val message = "search failed; query=$query; type=$type"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, tags)) {
                        adapter.e(TAG, tags.distinct(), e, message)
                    }
                }
            }
            setResults(ResultsState.Error(type))
        }
    }

    internal fun setResults(results: ResultsState) {
        _uiState.update { it.copy(results = results) }
    }

    private fun AppState.Location.toPlaceItem(geoIPCountry: String?): TravelPlaceItem? {
        val formatted = getFormattedLocation(geoIPCountry) ?: return null
        val name = formatted.name
        // Locations whose formatted name is blank are dropped rather than shown as empty rows.
        if (name.isBlank()) return null
        return TravelPlaceItem(
            placeId,
            name,
            formatted.context,
            if (type == LocationType.AIRPORT.value) TravelPlaceIconKind.AIRPORT else TravelPlaceIconKind.PLACE,
            this,
        )
    }

    /** Maps locations to place items, dropping unnamed ones and duplicates by airport code or place id. */
    internal fun List<AppState.Location>.toPlaceItems(geoIPCountry: String?): ImmutableList<TravelPlaceItem> =
        mapNotNull { it.toPlaceItem(geoIPCountry) }
            .distinctBy { it.location.iataCode ?: it.placeId }
            .toImmutableList()

    /**
     * This reads only the current network state and does not wait for a change.
     */
    private suspend fun isOffline(): Boolean = networkStateReader.state.first() is NetworkStateReader.State.OffLine

    /**
     * Logs the search screen view once per lifecycle, gated on [hasLoggedScreenViewed].
     */
    private fun logScreenViewedOnce() {
        if (hasLoggedScreenViewed) return
        // The flag is set before logging, so a repeated onDataChanged in the same lifecycle cannot
        // log the view twice.
        hasLoggedScreenViewed = true
        logSearchInteraction(InteractionEvent.InteractionType.View, "search-screen-viewed")
        analyticsLogger.logTravelPageViewed("travel-search")
    }

    /** Logs an interaction on [element] of the travel search page. */
    private fun logSearchInteraction(type: InteractionEvent.InteractionType, element: String) {
        analyticsLogger.logTravelInteraction(type, "travel-search", element, "travel-search")
    }

    /**
     * Called from the screen text field's value-change handler. Updates the query in the UI
     * state and pushes it onto [queryFlow] for the debounced [mapLatest] collector.
     */
    fun onQueryChanged(query: String) {
        // Only the first non-empty edit of the session logs the edit interaction.
        if (!hasLoggedSearchStarted && query.isNotEmpty()) {
            hasLoggedSearchStarted = true
            logSearchInteraction(InteractionEvent.InteractionType.Edit, "search-input-started")
        }
        _uiState.update { it.copy(query = query) }
        // queryFlow is a StateFlow, so setting the same text again emits nothing. Only a value
        // that holds for SEARCH_DEBOUNCE_MS reaches the search.
        queryFlow.value = query
    }

    /** Re-runs the current query if it has at least [MIN_SEARCH_LENGTH] characters. */
    fun onRetry() {
        // Queries shorter than MIN_SEARCH_LENGTH are not retried.
        if (_uiState.value.query.length < MIN_SEARCH_LENGTH) return
        retryFlow.tryEmit(Unit)
    }

    /**
     * Selecting a result. Marks the session as ended by a selection (so [onCleanup] does not
     * log `search-abandoned`), logs the click and hands the item on.
     */
    fun onDestinationSelected(item: TravelPlaceItem) {
        // This is set before the launch so that onCleanup sees the selection even if the coroutine
        // has not run yet.
        didSelectResult = true
        logSearchInteraction(InteractionEvent.InteractionType.Click, "search-result-selected")
        viewModelScope.launch { selectDestination(item) }
    }

    fun onSaveTapped(item: TravelPlaceItem) {
        viewModelScope.launch { saveTappedPlace(item) }
    }

    /** "Clear all" on the Recents section. */
    fun onClearRecents() {
        viewModelScope.launch { clearRecentLocationsUseCase() }
    }

    /**
     * "My Current Location" tap. Waits for the app state, then selects the current location.
     * Without a current location the tap is ignored and logged at debug.
     */
    fun onCurrentLocationSelected() {
        viewModelScope.launch {
            val state = appStateRepository.awaitActivation()
            val geoIPCountry = state.geoIPCountry.takeUnless { it.isBlank() }
            val item = state.currentLocation?.toPlaceItem(geoIPCountry)
            if (item == null) {
                val tags = LoggingMetaTags.location
                if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, tags)) {
                            adapter.d(
                                TAG,
                                tags.distinct(),
                                "current location tapped with no fix available; ignoring",
                            )
                        }
                    }
                }
                return@launch
            }
            // This goes through onDestinationSelected so that the current location also counts as
            // a selection and suppresses `search-abandoned`.
            onDestinationSelected(item)
        }
    }

    override fun onCleanup() {
        // The screen was viewed but no result was selected: the search was abandoned.
        if (hasLoggedScreenViewed && !didSelectResult) {
            logSearchInteraction(InteractionEvent.InteractionType.Dismiss, "search-abandoned")
        }
        // Pop the search page so later interactions don't inherit "travel-search".
        if (hasLoggedScreenViewed) {
            // Only the page pushed by logTravelPageViewed is popped, so cleanup without a prior
            // view leaves the page stack untouched.
            analyticsLogger.restorePreviousPage("travel-search")
        }
        // Resetting these lets the next lifecycle log the view, the search start and the
        // abandonment again.
        hasLoggedScreenViewed = false
        hasLoggedSearchStarted = false
        didSelectResult = false
        // Cancel the collectors so the next activation re-subscribes.
        searchJob.cancel()
        placesJob.cancel()
        // This resets to "" so that the next session's first typed query differs from the stored
        // value and is emitted even if it matches the last session's query.
        queryFlow.value = ""
        _uiState.value = TravelDestinationSearchUiState()
    }

    companion object {
        private const val TAG = "TravelDestinationSearchViewModel"
        /**
         * Quiet period, in milliseconds, that a query must hold before it is searched.
         */
        const val SEARCH_DEBOUNCE_MS: Long = 100L
        /**
         * Minimum query length, in characters, for onRetry to trigger a search.
         */
        const val MIN_SEARCH_LENGTH: Int = 3

        @Composable
        fun get(): TravelDestinationSearchViewModel =
            sduiViewModel(TravelDestinationSearchViewModelData())
    }
}
