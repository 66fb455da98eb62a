/*
 * Loads and filters airport lists for an airport search modal and publishes them through one state
 * flow. On creation it waits for app activation and the current location, then fills either
 * popular airports (layover searches) or nearby airports plus a live stream of recent ones. Typed
 * text is turned into airport suggestions once it has two or more characters, and the result sets
 * the modal state. Each update method prunes one list against the app state's filterable codes for
 * a trip type. Choosing a search result saves it through the save use case.
 */
package com.weather.corgikit.sdui.rendernodes.airportsearch

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.sdui.rendernodes.travel.TripType
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.iataOrIcaoCode
import com.weather.corgikit.sdui.rendernodes.travel.usecases.SaveAirportsUseCase
import com.weather.corgikit.staticassets.features.Airports
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.PopularAirports
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.location.model.Location
import com.weather.location.model.LocationType
import com.weather.location.model.braceOrEmpty
import com.weather.location.repository.LocationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AirportSearchViewModel(
    val appStateRepository: AppStateRepository,
    private val featuresRepository: FeaturesRepository,
    private val travelRepository: TravelRepository,
    private val locationRepository: LocationRepository,
    val currentLocationUseCase: CurrentLocationUseCase,
    val saveAirportsUseCase: SaveAirportsUseCase,
    data: AirportSearchViewModelData,
) : SduiViewModel<AirportSearchViewModelData>(data) {

    /**
     * Every write copies the current value and changes only its own fields, so lists set by init
     * survive later searches and pruning.
     */
    private val _uiState = MutableStateFlow(AirportsModalState())

    val uiStateFlow: StateFlow<AirportsModalState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Activation is awaited before the location lookup. If the lookup fails, loading stops
            // and the lists keep their initial values from AirportsModalState.
            val appState = appStateRepository.awaitActivation()
            val locationResult = currentLocationUseCase()
            if (locationResult.isFailure) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                )
                return@launch
            }
            val geoIPCountry = appState.geoIPCountry
            // Coordinates come from the app state's current location, not from locationResult.
            // Missing coordinates fall back to 0.0, which is then used as a real position for the
            // nearby query.
            val latitude = appState.currentLocation?.lat ?: 0.0
            val longitude = appState.currentLocation?.lng ?: 0.0
            // Falls back to the geo-IP country when there is no current location or it has no
            // country code. The result is stored so that later searches format names the same way.
            val deviceCountryCode = appState.currentLocation?.countryCode ?: appState.geoIPCountry
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                geoIPCountry = geoIPCountry,
                deviceCountryCode = deviceCountryCode,
            )

            // Only TRIP_LAYOVER shows popular airports. Every other search type shows nearby and
            // recent airports and clears the popular list.
            when (data.searchType) {
                AirportSearchType.TRIP_LAYOVER -> {
                    val popularAirports = fetchPopularAirports(
                        geoIPCountry = geoIPCountry,
                        deviceCountryCode = deviceCountryCode,
                    )
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        nearbyResults = emptyList(),
                        recentResults = emptyList(),
                        popularResults = popularAirports,
                    )
                }
                else -> {
                    val nearbyAirports = fetchNearByResults(
                        latitude = latitude,
                        longitude = longitude,
                        geoIPCountry = geoIPCountry,
                        deviceCountryCode = deviceCountryCode,
                    )
                    // collect suspends for as long as the recents flow emits, so this coroutine
                    // stays alive in viewModelScope. Each emission rebuilds only the recent list
                    // and reuses the nearby list computed once above.
                    fetchRecentResults(nearbyAirports).collect { recentAirports ->
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            nearbyResults = nearbyAirports,
                            recentResults = recentAirports,
                            popularResults = emptyList(),
                        )
                    }
                }
            }
        }
    }

    fun updatePopularResults(
        inputType: TripType?
    ) {
        viewModelScope.launch {
            val appState = appStateRepository.awaitActivation()
            val filterableCodes = appState.filterableCodes
            // The key is the trip type name in lowercase, for example LAYOVER becomes "layover".
            // An item is removed if either its ICAO or IATA code is in that key's collection. With
            // no entry for the key, orEmpty gives an empty collection and nothing is removed.
            // Items removed here are not brought back by a later call with another type.
            val popularResults = _uiState.value.popularResults.filterNot {
                val layoverKey = inputType?.name?.lowercase()
                val layoverAirports = filterableCodes[layoverKey].orEmpty()
                layoverAirports.contains(it.icaoCode) || layoverAirports.contains(it.iataCode)
            }
            _uiState.value = _uiState.value.copy(
                popularResults = popularResults,
            )
        }
    }

    fun updateRecentResults(
        inputType: TripType?
    ) {
        viewModelScope.launch {
            val appState = appStateRepository.awaitActivation()
            val filterableCodes = appState.filterableCodes
            // Same pruning rule as the popular list, applied to recent airports.
            val recentResults = _uiState.value.recentResults.filterNot {
                val layoverKey = inputType?.name?.lowercase()
                val layoverAirports = filterableCodes[layoverKey].orEmpty()
                layoverAirports.contains(it.icaoCode) || layoverAirports.contains(it.iataCode)
            }
            _uiState.value = _uiState.value.copy(
                recentResults = recentResults,
            )
        }
    }

    private suspend fun fetchPopularAirports(
        geoIPCountry: String?,
        deviceCountryCode: String?,
    ): List<AirportUItem> {
        // A missing feature config falls back to an empty Airports.Config, which yields no popular
        // airports.
        val airports = featuresRepository.feature<Airports, Airports.Config>()
            .getConfigOrDefault { Airports.Config() }.airports
        val popularAirportsByCountry =
            airports.filter { deviceCountryCode in it.countryCodes }.ifEmpty {
                airports.filter { it.countryCodes.isEmpty() }
            }.take(5)

        val mergedPopularAirports = mutableListOf<PopularAirports.PopularAirport>()
        popularAirportsByCountry.forEach { popularAirportList ->
            mergedPopularAirports.addAll(popularAirportList.airports)
        }

        val popularAirports = mutableListOf<AirportUItem>()
        // Each airport is resolved one at a time by its ICAO code. Airports with no airport-type
        // suggestion are skipped, so the result can be shorter than the merged list. The
        // configured IATA code is passed on for name formatting.
        mergedPopularAirports.forEach { popularAirport ->
            val location = locationRepository.fetchLocationSuggestions(
                search = popularAirport.icaoCode,
                locationTypes = arrayOf(LocationType.AIRPORT),
            ).firstOrNull()
            if (location != null) {
                popularAirports.add(
                    mapToAirportUItem(
                        location = location,
                        geoIPCountry = geoIPCountry,
                        deviceCountryCode = deviceCountryCode,
                        iataCode = popularAirport.iataCode,
                        showFormattedName = true,
                        showAddress = true,
                    )
                )
            }
        }
        return popularAirports
    }

    private suspend fun fetchNearByResults(
        latitude: Double,
        longitude: Double,
        geoIPCountry: String?,
        deviceCountryCode: String?,
    ): List<AirportUItem> {
        val nearbyAirports = mutableListOf<AirportUItem>()
        // Keeps the five closest major airports by distanceKm before any further lookups, which
        // limits the follow-up calls to five.
        val nearbyLocationSuggestions = locationRepository.fetchNearbyLocationWithCoordinates(
            latitude = latitude,
            longitude = longitude,
            product = "airport",
            subProduct = "major",
        ).sortedBy { it.distanceKm }.take(5)

        nearbyLocationSuggestions.forEach { locationSuggestion ->
            val query = locationSuggestion.icaoCode
                ?: locationSuggestion.iataCode
                ?: locationSuggestion.longName
            val location = locationRepository.fetchLocationSuggestions(
                search = query,
                locationTypes = arrayOf(LocationType.AIRPORT),
            ).firstOrNull()

            if (location != null) {
                nearbyAirports.add(
                    mapToAirportUItem(
                        location = location,
                        geoIPCountry = geoIPCountry,
                        deviceCountryCode = deviceCountryCode,
                        iataCode = locationSuggestion.iataCode,
                        showFormattedName = true,
                        showAddress = false,
                    )
                )
            }
        }
        return nearbyAirports

    }

    fun updateNearbyResults(
        inputType: TripType?
    ) {
        viewModelScope.launch {
            val appState = appStateRepository.awaitActivation()
            val filterableCodes = appState.filterableCodes
            // Same pruning rule as the popular list, applied to nearby airports.
            val nearbyResults = _uiState.value.nearbyResults.filterNot {
                val layoverKey = inputType?.name?.lowercase()
                val layoverAirports = filterableCodes[layoverKey].orEmpty()
                layoverAirports.contains(it.icaoCode) || layoverAirports.contains(it.iataCode)
            }
            _uiState.value = _uiState.value.copy(
                nearbyResults = nearbyResults,
            )
        }
    }

    private fun fetchRecentResults(
        nearbyAirports: List<AirportUItem>,
    ): Flow<List<AirportUItem>> {
        // A nearby item without an IATA code adds an empty string to this exclusion list.
        val nearbyAirportCodes = nearbyAirports.map { it.iataCode }
        return travelRepository.fetchRecentAirports().map {
            // Recent airports already shown as nearby are dropped. The rest are ordered newest
            // first by createdDate and capped at five.
            it.filterNot { it.iataCode in nearbyAirportCodes }
                .sortedByDescending { it.createdDate }
                .take(5)
                .map {
                    mapToAirportUItem(
                        model = it,
                        showFormattedName = true,
                        showAddress = true,
                    )
                }

        }
    }

    fun onSearchTextChange(searchText: String) {
        viewModelScope.launch {
            val appState = appStateRepository.awaitActivation()
            val filterableCodes = appState.filterableCodes

            // One character or none resets the modal to NO_SEARCH without clearing searchResults,
            // so earlier results stay in state.
            if (searchText.length < 2) {
                _uiState.value = _uiState.value.copy(
                    modalState = ModalState.NO_SEARCH,
                )
                return@launch
            }

            val locationSuggestions = locationRepository.fetchLocationSuggestions(
                search = searchText,
                locationTypes = arrayOf(LocationType.AIRPORT),
            ).filterNot { location ->
                // Dropped only when both the ICAO and the IATA code are keys of the filterable codes
                val icaoCode = location.icaoCode
                val iataCode = location.iataCode
                icaoCode != null && filterableCodes.containsKey(icaoCode) &&
                    iataCode != null && filterableCodes.containsKey(iataCode)
            }
            val uiModels = locationSuggestions.map {
                // Uses the countries stored by init. Before init stores them, the defaults of
                // AirportsModalState apply. With no IATA override, formatting relies on the
                // location alone.
                mapToAirportUItem(
                    location = it,
                    geoIPCountry = _uiState.value.geoIPCountry,
                    deviceCountryCode = _uiState.value.deviceCountryCode,
                    iataCode = null,
                    showFormattedName = true,
                    showAddress = true,
                )
            }
            // NO_AIRPORT_FOUND also leaves the previous searchResults in place.
            if (uiModels.isEmpty()) {
                _uiState.value = _uiState.value.copy(
                    modalState = ModalState.NO_AIRPORT_FOUND,
                )
            } else {
                _uiState.value = _uiState.value.copy(
                    modalState = ModalState.SHOW_RESULTS,
                    searchResults = uiModels,
                )
            }
        }
    }

    fun updateSearchResults(
        inputType: TripType?
    ) {
        viewModelScope.launch {
            val appState = appStateRepository.awaitActivation()
            val filterableCodes = appState.filterableCodes
            // Same pruning rule as the popular list, applied to the current search results.
            val searchResults = _uiState.value.searchResults.filterNot {
                val layoverKey = inputType?.name?.lowercase()
                val layoverAirports = filterableCodes[layoverKey].orEmpty()
                layoverAirports.contains(it.icaoCode) || layoverAirports.contains(it.iataCode)
            }
            _uiState.value = _uiState.value.copy(
                searchResults = searchResults,
            )
        }
    }

    fun onAirportSelected(
        airportUItem: AirportUItem,
        selectedAirportType: SelectedAirportType,
        searchType: AirportSearchType,
    ) {
        viewModelScope.launch {
            // Only SEARCH selections are persisted, marked as searched and not tracked. Every
            // other selection type is ignored here.
            when (selectedAirportType) {
                SelectedAirportType.SEARCH -> {
                    val airportModel = airportUItem.mapToAirportModel(
                        isTracked = false,
                        isSearched = true,
                    )
                    saveAirportsUseCase(airportModel)
                }

                else -> {
                }
            }
        }
    }

    override fun onCleanup() {
    }

    override fun onDataChanged(data: AirportSearchViewModelData) {
        // Only replaces data. searchType was read once in init, so a new search type does not
        // reload the lists.
        this.data = data
    }

    private fun mapToAirportUItem(
        location: Location,
        geoIPCountry: String?,
        deviceCountryCode: String?,
        iataCode: String?,
        showFormattedName: Boolean,
        showAddress: Boolean,
    ): AirportUItem {
        // Name and address come from the formatted location and become empty strings when
        // formatting returns null. Missing codes and country code also become empty strings.
        val formattedLocation = location.getFormattedLocation(
            geoIPCountry = geoIPCountry,
            countryCode = deviceCountryCode,
            iataCode = iataCode,
        )
        return AirportUItem(
            name = location.displayName.orEmpty(),
            formattedName = formattedLocation?.name.orEmpty(),
            showFormattedName = showFormattedName,
            address = formattedLocation?.context.orEmpty(),
            showAddress = showAddress,
            iataCode = location.iataCode.orEmpty(),
            icaoCode = location.icaoCode.orEmpty(),
            placeId = location.placeId,
            countryCode = location.countryCode.orEmpty(),
            latitude = location.lat,
            longitude = location.lng,
            timezone = location.ianaTimeZone,
            city = location.city,
            adminDistrict = location.adminDistrict,
            adminDistrictCode = location.adminDistrictCode,
            country = location.country,
        )
    }

    private fun mapToAirportUItem(
        model: AirportModel,
        showFormattedName: Boolean,
        showAddress: Boolean,
    ): AirportUItem {
        // Saved models are not reformatted. The display name is the stored name followed by the
        // code from braceOrEmpty, and nickName is carried over only on this path.
        return AirportUItem(
            name = model.name,
            formattedName = "${model.name} ${braceOrEmpty(model.iataOrIcaoCode())}",
            showFormattedName = showFormattedName,
            address = model.address,
            showAddress = showAddress,
            iataCode = model.iataCode,
            icaoCode = model.icaoCode,
            placeId = model.placeId,
            countryCode = model.countryCode,
            latitude = model.latitude,
            longitude = model.longitude,
            timezone = model.timezone,
            nickName = model.nickName,
            city = model.city,
            adminDistrict = model.adminDistrict,
            adminDistrictCode = model.adminDistrictCode,
            country = model.country,
        )
    }

    companion object {
        const val TAG = "TravelSearchViewModel"
    }
}
