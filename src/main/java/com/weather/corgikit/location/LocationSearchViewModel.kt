/*
 * Runs a location search screen. Typed text goes into a flow that is debounced and must reach
 * three characters before it is sent to the location repository for suggestions. The results are
 * marked against saved locations and published as UI state. Picking a location switches the state
 * to LocationAdded, and a recent pick first updates the viewed location. A current-location
 * request shows a consent prompt while landing page reset is turned off, then returns the current
 * location after a delay if GPS and permission are both on. The factory passes in the placeholder
 * text that every state carries.
 */
package com.weather.corgikit.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.locationsearch.LocationAdded
import com.weather.corgikit.sdui.rendernodes.locationsearch.LocationSearchResult
import com.weather.corgikit.sdui.rendernodes.locationsearch.LocationSearchUiState
import com.weather.corgikit.sdui.rendernodes.locationsearch.NoSearch
import com.weather.corgikit.sdui.rendernodes.locationsearch.ShowResults
import com.weather.location.model.Location
import com.weather.location.model.LocationType
import com.weather.location.repository.LocationRepository
import com.weather.permissions.PermissionLevelReader
import com.weather.util.logging.Logger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationSearchViewModel (private val placeholder: String) : ViewModel() , KoinComponent {

    /**
     * Koin injects these lazily, so each is resolved on its first use.
     */
    private val logger: Logger by inject()

    private val locationRepository: LocationRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val gpsEnabler: GPSEnabler by inject()
    private val locationPermissionReader : PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)

    val updateViewedLocationUseCase: UpdateViewedLocationUseCase by inject()
    private val backgroundLocationUseCase: BackgroundLocationUseCase by inject()

    /**
     * The starting state passes false for the permission flag without checking GPS or permission.
     * onClear checks them instead.
     */
    private val _uiState : MutableStateFlow<LocationSearchUiState> = MutableStateFlow(NoSearch("", "Search by tapping the field above", disableFocusChangeCallback = false,false,placeholder = placeholder ))
    val uiStateFlow: StateFlow<LocationSearchUiState> = _uiState.asStateFlow()

    /**
     * Holds only the raw query. The UI state's search string is updated separately, in
     * onSearchStringChange.
     */
    private val searchTextStateFlow = MutableStateFlow("")

    init {
        // This one collector, tied to viewModelScope, runs for the whole life of the view model.
        viewModelScope.launch {
            searchTextStateFlow
                .debounce(100L)
                .mapLatest { query ->
                    if (query.length<3)
                        return@mapLatest listOf()
                    val appState = appStateRepository.awaitActivation()
                    // Sends a "lat,lng" bias only when the app state has a current location and
                    // hasLocationPermission is true; otherwise it sends null.
                    val lastLatLon = appState.currentLocation?.takeIf {hasLocationPermission()}?.run { "$lat,$lng" }
                    locationRepository.fetchLocationSuggestions(query,LocationType.SEARCH_TYPES.toTypedArray(),lastLatLon).map { location->
                        val formattedLocation = location.getFormattedLocation(appState.geoIPCountry.takeIf { it.isNotBlank() })
                        LocationSearchResult(formattedLocation?.name ?: location.shortName, formattedLocation?.context ?: location.longName, location, false)
                    }
                }.collect { results ->
                    val savedLocations = appStateRepository.awaitActivation().savedLocations

                    // Airports count as saved when a saved airport has the same IATA code. All
                    // other types are matched by place ID. Null saved locations mean no result is
                    // marked.
                    val updatedResults = results.map { searchResult ->
                        searchResult.copy(
                            isSavedLocation = when (searchResult.location.type) {
                                LocationType.AIRPORT.value -> {
                                    savedLocations?.any { username ->
                                        username.type == LocationType.AIRPORT.value && username.iataCode == searchResult.location.iataCode
                                    } ?: false
                                }

                                else -> {
                                    savedLocations?.any { username -> username.placeId == searchResult.location.placeId }
                                        ?: false
                                }
                            }
                        )
                    }

                    // NoSearch is shown only when there are no results and the search string is
                    // empty. Otherwise ShowResults is published, even if its list is empty. For
                    // example, "ab" with text still in the field shows ShowResults with no items.
                    if (results.isEmpty() && _uiState.value.searchString.isEmpty()) {
                        _uiState.value = NoSearch(_uiState.value.searchString, "No Results Found", disableFocusChangeCallback = false,hasLocationPermission(),placeholder = placeholder )
                        logger.d(TAG, LoggingMetaTags.viewModel) { "Not Searching" }
                    } else {
                        logger.d(TAG, LoggingMetaTags.viewModel) { "Empty results" }
                        _uiState.value = ShowResults(_uiState.value.searchString,  updatedResults,placeholder = placeholder)
                    }
                }
        }
    }

    /**
     * Starts a separate coroutine in viewModelScope, so the caller does not wait. The action is
     * dropped if the scope is cancelled first.
     */
    private fun callWithDelay(timeInMills: Long, action:() -> Unit) = viewModelScope.launch{
        delay(timeInMills)
        action()
    }

    /**
     * True only when GPS is on and at least one location permission level is granted.
     */
    fun hasLocationPermission() = gpsEnabler.isGPSOn() && locationPermissionReader.isAnyLevelAllowed()

    fun onNewLocationSelected() = viewModelScope.launch {
        _uiState.value = LocationAdded("", placeholder)
    }

    fun onRecentLocationSelected(placeId:String,type: String?) = viewModelScope.launch {
        updateViewedLocationUseCase(SearchType.PlaceId(placeId),type)
        _uiState.value = LocationAdded("", placeholder)
    }

    fun onClear() {
        _uiState.value = NoSearch("", "Search by tapping the field above", disableFocusChangeCallback = false,hasLocationPermission(),placeholder = placeholder )
    }

    fun onSearchStringChange(searchString: String) {
        // The UI state changes at once, so the field shows each keystroke, while the search runs
        // through the debounced flow.
        _uiState.value = _uiState.value.updateSearchString(searchString)
        searchTextStateFlow.value = searchString
    }

    fun requestCurrentLocationPermission(
        cancelSearch: () -> Unit,
        onCurrentLocationSuccess: (com.weather.location.model.Location?) -> Unit
    ) = viewModelScope.launch {
        // Landing page reset stays off while the consent prompt is showing.
        appStateRepository.update(inspectInfo()){it.disableLandingPageReset()}
        try {
            backgroundLocationUseCase(showLocationConsentPrompt = true) {
                // The cancel callback passed to the use case is delayed by 800 ms before it calls
                // cancelSearch.
                callWithDelay(800, cancelSearch)
            }
        } finally {
            // NonCancellable makes sure reset is turned back on even if this coroutine is
            // cancelled during the prompt.
            withContext(NonCancellable) { appStateRepository.update(inspectInfo()){it.enableLandingPageReset()} }
        }
        // The focus-change callback is turned off while the outcome is handled. Both branches
        // below turn it back on.
        _uiState.value = _uiState.value.toggleDisableFocusChangeCallback(true)

        if (hasLocationPermission()) {
            val currentLocation = appStateRepository.awaitActivation().currentLocation?.toModelLocation()
            // The current location is read now but given to the caller 800 ms later. It may be
            // null.
            callWithDelay(800){onCurrentLocationSuccess(currentLocation)}
        }
        else {
            _uiState.value = _uiState.value.toggleDisableFocusChangeCallback(false)
            return@launch
        }
        _uiState.value = _uiState.value.toggleDisableFocusChangeCallback(false)
    }

    class Factory(private val searchPlaceHolder:String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Uses reflection to call the single-String constructor of the requested class,
            // passing the placeholder.
            return modelClass.getConstructor(String::class.java).newInstance(searchPlaceHolder)
        }
    }
    companion object{
        const val TAG = "LocationSearchViewModel"
    }
}
