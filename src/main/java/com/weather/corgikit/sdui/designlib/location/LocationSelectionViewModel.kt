/*
 * Drives a location picker: it shows lists built from app state (current, saved, recent and all
 * stored locations) and switches to search suggestions once the typed query has at least three
 * characters. Typed text enters through onSearchQueryChanged into searchQueryFlow, which
 * observeSearch debounces and maps with mapLatest, so a newer query cancels a searchLocations call
 * that is still suspended. Each of the four UI state variants carries searchQuery and isSearching,
 * so those fields are copied onto whichever variant is current. onDataChanged resets the state,
 * loads the lists and restarts search observation. Selecting an unsaved search result records it
 * as a recent location.
 */
package com.weather.corgikit.sdui.designlib.location

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase
import com.weather.corgikit.location.LocationStoreRepository
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.location.model.LocationType
import com.weather.location.repository.LocationRepository
import com.weather.permissions.PermissionLevelReader
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * ViewModel for the Location Selection screen.
 *
 * Manages the state of location search, displays saved/recent/all locations,
 * handles search queries, and processes location selection events.
 */
class LocationSelectionViewModel(
    data: LocationSelectionViewModelData,
    private val appStateRepository: AppStateRepository,
    private val locationRepository: LocationRepository,
    private val addRecentLocationUseCase: AddRecentLocationUseCase,
    private val locationStoreRepository: LocationStoreRepository,
    private val locationPermissionReader: PermissionLevelReader,
    private val networkStateReader: NetworkStateReader,
    private val logger: Logger
) : SduiViewModel<LocationSelectionViewModelData>(data) {

    /**
     * UI state for the Location Selection screen.
     */
    private val _uiState = MutableStateFlow<LocationSelectionUiState>(
        LocationSelectionUiState.PlacesList(
            currentLocation = null,
            savedLocations = persistentListOf(),
            recentLocations = persistentListOf()
        )
    )
    val uiState: StateFlow<LocationSelectionUiState> = _uiState.asStateFlow()

    /**
     * Raw query text. As a StateFlow it does not re-emit a value equal to the current one, so
     * setting "" while it is already "" triggers nothing downstream.
     */
    private val searchQueryFlow = MutableStateFlow("")

    /**
     * Reassigned on every observeSearch call. Each onDataChanged starts a new observation.
     */
    private var searchJob: Job by cancelingJob()

    /**
     * Resets first so stale lists and query disappear at once. loadPlaces runs in its own
     * coroutine, so its result replaces the reset state later.
     */
    override fun onDataChanged(data: LocationSelectionViewModelData) {
        this.data = data
        resetState()
        loadPlaces()
        observeSearch()
    }

    /**
     * Clears the query and lists. No job is cancelled here.
     */
    override fun onCleanup() {
        resetState()
    }

    /**
     * Unlike the initial value, this passes allPlaces explicitly as an empty list.
     */
    private fun resetState() {
        searchQueryFlow.value = ""
        _uiState.value = LocationSelectionUiState.PlacesList(
            currentLocation = null,
            savedLocations = persistentListOf(),
            recentLocations = persistentListOf(),
            allPlaces = persistentListOf()
        )
    }

    /**
     * mapLatest cancels the previous lambda when a newer debounced query arrives. The
     * CancellationException that reaches searchLocations is rethrown there, so no error state is
     * published. The empty collect only keeps the flow running.
     */
    private fun observeSearch() {
        searchJob = viewModelScope.launch {
            searchQueryFlow
                .debounce(SEARCH_DEBOUNCE_MS)
                .mapLatest { query ->
                    if (query.length < MIN_SEARCH_LENGTH) {
                        // Only an empty query reloads the lists. A one- or two-character query
                        // such as "Pa" leaves the current state as it is. The flow's initial ""
                        // also reaches here after the debounce, so starting observation causes one
                        // more loadPlaces.
                        if (query.isEmpty()) {
                            loadPlaces()
                        }
                        // The mapped value is discarded by collect; the return only ends this
                        // branch.
                        return@mapLatest emptyList<Any>()
                    }
                    // Set isSearching on the current state
                    val currentState = _uiState.value
                    // Marks the search as in progress before the network call, keeping the variant
                    // and its other fields.
                    _uiState.value = when (currentState) {
                        is LocationSelectionUiState.PlacesList -> currentState.copy(isSearching = true)
                        is LocationSelectionUiState.SearchResults -> currentState.copy(isSearching = true)
                        is LocationSelectionUiState.NoResults -> currentState.copy(isSearching = true)
                        is LocationSelectionUiState.Error -> currentState.copy(isSearching = true)
                    }
                    searchLocations(query)
                }.collect {}
        }
    }

    /**
     * Launched independently of searchJob, so a running search does not cancel it. Each call ends
     * by publishing a PlacesList with an empty query, which replaces any search state shown at
     * that moment.
     */
    internal fun loadPlaces() {
        viewModelScope.launch {
            // Suspends until the app state is activated, then reads one snapshot of it.
            val appState = appStateRepository.awaitActivation()
            // A blank country code is treated as absent before formatting.
            val geoIPCountry = appState.geoIPCountry?.takeIf { it.isNotBlank() }

            // Name and context fall back from the formatted parts to the raw display name or admin
            // district, then to "". The current location is flagged as both current and saved.
            val currentItem = appState.currentLocation?.let { currentLocation ->
                val formattedParts = currentLocation.getFormattedLocation(geoIPCountry)
                LocationDisplayItem(
                    placeId = currentLocation.placeId,
                    displayName = formattedParts?.name
                        ?: currentLocation.displayName
                        ?: "",
                    contextName = formattedParts?.context
                        ?: currentLocation.adminDistrict
                        ?: "",
                    isCurrent = true,
                    isSaved = true,
                    location = currentLocation
                )
            }

            // Drops saved entries whose original coordinates equal the current location's. With no
            // current location the right side is null, which a Pair never equals, so every saved
            // entry is kept.
            val savedLocationsFiltered = appState.savedLocations.filter { collectionItem ->
                (collectionItem.originalLat to collectionItem.originalLng) != currentItem?.location?.let { it.originalLat to it.originalLng }
            }

            val savedPlaces = savedLocationsFiltered.map { collectionItem ->
                val formattedParts = collectionItem.getFormattedLocation(geoIPCountry)
                LocationDisplayItem(
                    placeId = collectionItem.placeId,
                    displayName = formattedParts?.name ?: collectionItem.displayName ?: "",
                    contextName = formattedParts?.context
                        ?: collectionItem.adminDistrict
                        ?: "",
                    isCurrent = false,
                    isSaved = true,
                    location = collectionItem
                )
            }.toImmutableList()

            // Recents are not filtered against saved or current entries, so one place can appear
            // in both lists.
            val recentPlaces = appState.recentLocations.map { collectionItem ->
                val formattedParts = collectionItem.getFormattedLocation(geoIPCountry)
                LocationDisplayItem(
                    placeId = collectionItem.placeId,
                    displayName = formattedParts?.name ?: collectionItem.displayName ?: "",
                    contextName = formattedParts?.context
                        ?: collectionItem.adminDistrict
                        ?: "",
                    isCurrent = false,
                    isSaved = false,
                    location = collectionItem
                )
            }.toImmutableList()

            // Coordinates already shown as current, saved or recent; excluded from the full list below
            val categorizedKeys = buildSet {
                currentItem?.let { add(it.location.originalLat to it.location.originalLng) }
                savedPlaces.forEach { add(it.location.originalLat to it.location.originalLng) }
                recentPlaces.forEach { add(it.location.originalLat to it.location.originalLng) }
            }

            // A failed Result yields an empty allPlaces list rather than an error state.
            val allPlacesResult = locationStoreRepository.getAllAsLocations()
            // Example: a stored location at the same original coordinates as a recent one is left
            // out here, because that pair is in categorizedKeys.
            val allPlaces = allPlacesResult.getOrNull()
                ?.filter { (it.originalLat to it.originalLng) !in categorizedKeys }
                ?.map { collectionItem ->
                    val formattedParts = collectionItem.getFormattedLocation(geoIPCountry)
                    LocationDisplayItem(
                        placeId = collectionItem.placeId,
                        displayName = formattedParts?.name
                            ?: collectionItem.displayName
                            ?: "",
                        contextName = formattedParts?.context
                            ?: collectionItem.adminDistrict
                            ?: "",
                        isCurrent = false,
                        isSaved = false,
                        location = collectionItem
                    )
                }?.toImmutableList()
                ?: persistentListOf()

            // Publish all loaded lists
            _uiState.value = LocationSelectionUiState.PlacesList(
                searchQuery = "",
                isSearching = false,
                currentLocation = currentItem,
                savedLocations = savedPlaces,
                recentLocations = recentPlaces,
                allPlaces = allPlaces
            )
        }
    }

    /**
     * Suspends for the app state and the suggestion request, then publishes SearchResults,
     * NoResults or Error.
     */
    internal suspend fun searchLocations(query: String) {
        try {
            val appState = appStateRepository.awaitActivation()
            val currentLocation = appState.currentLocation

            // Proximity is sent as "lat,lng" only when some location permission level is allowed
            // and a current location exists. Otherwise it is null.
            val coordinates =
                if (locationPermissionReader.isAnyLevelAllowed() && currentLocation != null) {
                    "${currentLocation.lat},${currentLocation.lng}"
                } else {
                    null
                }

            // A null locationTypes array is passed through when the data sets no type filter.
            val results = locationRepository.fetchLocationSuggestions(
                search = query,
                locationTypes = data.locationTypes?.toTypedArray(),
                proximity = coordinates
            )

            val countryCodeForGeoIP = appState.geoIPCountry.ifBlank { null }

            // Get set of saved place IDs to check which locations are already saved
            val savedPlaceIds = appState.savedLocations.map { it.placeId }.toSet()

            // The query is read after the fetch, so the state keeps the text currently typed,
            // which can differ from the query that was searched.
            val currentUiState = _uiState.value
            val currentQuery = currentUiState.searchQuery

            if (results.isNotEmpty()) {
                val searchResultItems = results.map { placeSuggestion ->
                    val formattedParts = placeSuggestion.getFormattedLocation(countryCodeForGeoIP)
                    // Airport suggestions count as saved when any saved airport has the same IATA
                    // code. Every other type matches by place ID.
                    val isSaved = if (placeSuggestion.type == LocationType.AIRPORT.value) {
                        // For airports, check if any saved location is an airport with the same IATA code
                        appState.savedLocations.any { savedLoc ->
                            savedLoc.type == LocationType.AIRPORT.value &&
                                savedLoc.iataCode == placeSuggestion.iataCode
                        }
                    } else {
                        // For non-airport locations, check by place ID
                        savedPlaceIds.contains(placeSuggestion.placeId)
                    }

                    // Falls back to the suggestion's short name and long name when formatting
                    // gives no parts. toAppStateLocation converts the suggestion into the location
                    // type the other lists use.
                    LocationDisplayItem(
                        placeId = placeSuggestion.placeId,
                        displayName = formattedParts?.name
                            ?: placeSuggestion.shortName,
                        contextName = formattedParts?.context ?: placeSuggestion.longName,
                        isCurrent = false,
                        isSaved = isSaved,
                        location = placeSuggestion.toAppStateLocation()
                    )
                }
                _uiState.value = LocationSelectionUiState.SearchResults(
                    searchQuery = currentQuery,
                    isSearching = false,
                    results = searchResultItems.toImmutableList()
                )
            } else {
                // An empty suggestion list is shown as NoResults, not as an error.
                _uiState.value = LocationSelectionUiState.NoResults(
                    searchQuery = currentQuery,
                    isSearching = false
                )
            }
        } catch (e: Exception) {
            // A superseded search is cancelled, not failed
            if (e is CancellationException) throw e

            val currentUiState = _uiState.value
            val currentQuery = currentUiState.searchQuery

            // Unknown host, timeout and connection failures are NETWORK errors, as is any
            // IOException whose message contains "Unable to resolve host". HTTP 5xx is API.
            // Everything else, including HTTP 4xx, is also reported as API.
            val errorType = when {
                e is UnknownHostException ||
                    e is SocketTimeoutException ||
                    e is ConnectException ||
                    (e is IOException && e.message?.contains("Unable to resolve host", ignoreCase = true) == true) -> {
                    logger.e(TAG, LoggingMetaTags.location, e) { "Network error during search: $query" }
                    LocationSelectionUiState.ErrorType.NETWORK
                }

                e is HttpException && e.code() >= 500 -> {
                    logger.e(TAG, LoggingMetaTags.location, e) { "API error during search: $query (HTTP ${e.code()})" }
                    LocationSelectionUiState.ErrorType.API
                }

                else -> {
                    logger.e(TAG, LoggingMetaTags.location, e) { "Unexpected error during search: $query" }
                    // For other unhandled exceptions, treat as a general API/server error
                    LocationSelectionUiState.ErrorType.API
                }
            }

            // Keeps the currently typed query so the field and the error state stay consistent.
            _uiState.value = LocationSelectionUiState.Error(
                searchQuery = currentQuery,
                isSearching = false,
                errorType = errorType
            )
        }
    }

    // region UI Interaction Handlers

    fun onLocationSelected(item: LocationDisplayItem) {
        // Only selections made while search results are shown are recorded. Picks from the places
        // list are not added to recents.
        if (_uiState.value is LocationSelectionUiState.SearchResults) {
            if (!item.isSaved) {
                // Only add to recent locations if not already saved
                viewModelScope.launch {
                    // Any unsuccessful result is logged with the already-in-recents message.
                    val result = addRecentLocationUseCase(item.location)
                    if (result.isSuccess) {
                        logger.d(TAG, LoggingMetaTags.location) { "Added location to recents: ${item.displayName}" }
                    } else {
                        logger.d(TAG, LoggingMetaTags.location) { "Location already in recents: ${item.displayName}" }
                    }
                }
            }
        }
    }

    /**
     * The state's query updates at once for the text field. The search itself runs only after the
     * debounce on searchQueryFlow.
     */
    fun onSearchQueryChanged(query: String) {
        // Update searchQuery in current state (keeps the loaded lists intact)
        val currentState = _uiState.value
        // copy keeps the loaded lists or results of the current variant and changes only the
        // query.
        _uiState.value = when (currentState) {
            is LocationSelectionUiState.PlacesList -> currentState.copy(searchQuery = query)
            is LocationSelectionUiState.SearchResults -> currentState.copy(searchQuery = query)
            is LocationSelectionUiState.NoResults -> currentState.copy(searchQuery = query)
            is LocationSelectionUiState.Error -> currentState.copy(searchQuery = query)
        }
        searchQueryFlow.value = query
    }

    /**
     * loadPlaces is called directly because an already-empty flow would not emit again. When the
     * flow did hold text, the debounced "" also reaches observeSearch, which loads a second time.
     */
    fun onClearSearch() {
        searchQueryFlow.value = ""
        loadPlaces()
    }

    /**
     * Rebuilds the lists from the current app state and store.
     */
    fun refreshPlaces() {
        loadPlaces()
    }

    // endregion

    companion object {
        private const val TAG = "LocationSelectionViewModel"
        private const val MIN_SEARCH_LENGTH = 3 // Minimum characters to trigger search
        private const val SEARCH_DEBOUNCE_MS = 100L // Debounce search query by 100ms
    }
}
