/*
 * Builds the travel recommendation list from tracked airports and saved trips that are already in
 * the past, and falls back to configured popular airports when neither has any. The init block
 * starts one collector in viewModelScope that combines the two repository flows. Each emission
 * either writes the merged past items or loads popular airports, and both paths replace the whole
 * UiState in _uiStateFlow. Three mapToRecommendUiItem overloads turn trips, tracked airports and
 * location search results into one RecommendUiItem shape, so they can be sorted and shown
 * together. Observers read only the read-only uiStateFlow.
 */
package com.weather.corgikit.sdui.rendernodes.recommended

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.toZonedDateTime
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.tripIataCodes
import com.weather.corgikit.sdui.rendernodes.travel.data.iataOrIcaoCode
import com.weather.corgikit.sdui.rendernodes.travel.data.trackZonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.shared.isCurrentOrFutureFlight
import com.weather.corgikit.staticassets.features.Airports
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.location.model.Location
import com.weather.location.model.LocationType
import com.weather.location.model.braceOrEmpty
import com.weather.location.repository.LocationRepository
import com.weather.util.datetime.DateISO8601
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RecommendedListViewModel(
    private val appStateRepository: AppStateRepository,
    private val featuresRepository: FeaturesRepository,
    private val locationRepository: LocationRepository,
    private val travelRepository: TravelRepository
) : ViewModel() {
    /**
     * Every write replaces the full UiState rather than copying it, so switching between the
     * popular and past modes also clears the other list.
     */
    private val _uiStateFlow = MutableStateFlow(UiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()
    /**
     * Zone is captured once at construction and used only to compute the cutoff date in init.
     */
    private var timeZoneId = ZonedDateTime.now().zone

    init {
        viewModelScope.launch {
            // The cutoff date is computed once, so an airport tracked for today does not become
            // past until the view model is recreated.
            val currentDate = ZonedDateTime.now(timeZoneId).toLocalDate()
            // combine waits until both flows have emitted once, then reruns the branch on every
            // later emission from either flow. The transform is suspending, which lets it call
            // fetchPopularAirports; collect() only drives it, since the results are written to
            // state as side effects.
            fetchPastTrips().combine(fetchPastAirports(currentDate)) { pastTrips, pastAirports ->
                if (pastTrips.isEmpty() && pastAirports.isEmpty()) {
                    // Popular airports are loaded only when both filtered lists are empty, for
                    // example on first use with nothing tracked.
                    fetchPopularAirports()
                } else {
                    mapPastTripsAndAirports(pastTrips, pastAirports)
                }
            }.collect()
        }
    }

    /**
     * Keeps airports whose track date is strictly before today. A null track date fails the `==
     * true` check, so those airports are dropped. The newest by creation time come first, and at
     * most three are kept.
     */
    private fun fetchPastAirports(currentDate: LocalDate): Flow<List<AirportModel>> =
        travelRepository.fetchTrackedAirports().map {
            it.filter { airport ->
                airport.trackDate?.date?.toLocalDate()?.isBefore(currentDate) == true
            }.sortedByDescending { airport ->
                airport.createdDate.toZonedDateTime()
            }.take(3)
        }

    /**
     * The home arrival is the return leg's arrival, or the outbound arrival for one-way trips. A
     * trip counts as past only when that arrival is not current or future and its zoned time is
     * non-null. Trips are then ordered by outbound departure, latest first, and at most three are
     * kept.
     */
    private fun fetchPastTrips(): Flow<List<TripDetailsModel>> =
        travelRepository.fetchTripDetails().map {
            it.filter { tripModel ->
                val homeZonedDateTime = tripModel.returnTrip?.arrival?.zonedDateTime()
                    ?: tripModel.outboundTrip.arrival.zonedDateTime()
                val homeTime = tripModel.returnTrip?.arrival?.time
                    ?: tripModel.outboundTrip.arrival.time
                val homeTimeZone = tripModel.returnTrip?.arrival?.airport?.trackZonedDateTime()
                    ?: tripModel.outboundTrip.arrival.airport.trackZonedDateTime()
                !isCurrentOrFutureFlight(homeZonedDateTime, homeTime, homeTimeZone)
                        && homeZonedDateTime != null
            }.sortedByDescending { tripModel ->
                tripModel.outboundTrip.departure.dateTime
            }.take(3)
        }

    /**
     * Suspends until app activation, then takes the first non-null features map. A missing
     * Airports entry becomes a default FeatureResult, so the config default applies. If the
     * configured airport list is empty, state is left unchanged.
     */
    private suspend fun fetchPopularAirports() {
        appStateRepository.awaitActivation().run {
            val geoIPCountryCode = this.geoIPCountry
            // The device country prefers the current location's country code and falls back to the
            // geo-IP country.
            val deviceCountryCode = currentLocation?.countryCode ?: this.geoIPCountry
            featuresRepository.features.filterNotNull()
                .map { featureResultsMap ->
                    featureResultsMap[Airports::class.java] as FeaturesRepository.FeatureResult<Airports, Airports.Config>?
                        ?: FeaturesRepository.FeatureResult()
                }
                .distinctUntilChanged()
                .first()
                .getConfigOrDefault { Airports.Config() }.airports
                .takeIf { it.isNotEmpty() }?.run {
                    // Groups listing the device country are used first. If none match, for example
                    // a device country present in no group, groups with an empty country list act
                    // as the fallback.
                    val filterByDeviceCountry = this.filter { airportsCountry ->
                        airportsCountry.countryCodes.contains(deviceCountryCode)
                    }.ifEmpty {
                        this.filter { airportsCountry ->
                            airportsCountry.countryCodes.isEmpty()
                        }
                    }.flatMap { it.airports }.take(5).mapNotNull { airport ->
                        locationRepository.fetchLocationSuggestions(
                            airport.icaoCode,
                            arrayOf(LocationType.AIRPORT)
                        ).firstOrNull()?.run {
                            mapToRecommendUiItem(
                                this,
                                geoIPCountryCode,
                                deviceCountryCode,
                                airport.iataCode
                            )
                        }
                    }
                    // Written even when every lookup failed, which leaves an empty popular list in
                    // the POPULAR_AIRPORTS state.
                    _uiStateFlow.value = UiState(
                        popularAirports = filterByDeviceCountry,
                        state = RecommendedUiState.POPULAR_AIRPORTS
                    )
                }
        }
    }

    private fun mapPastTripsAndAirports(
        pastTrips: List<TripDetailsModel>,
        pastAirports: List<AirportModel>
    ) {
        // Merges up to three trips and three airports, reorders them by creation date, and keeps
        // three. Kotlin sorts null keys lowest, so with descending order items without a date go
        // last.
        val sortedPastTripsAndAirports = (pastTrips.map { tripDetailsModel ->
            mapToRecommendUiItem(tripDetailsModel)
        } + pastAirports.map { airportModel ->
            mapToRecommendUiItem(airportModel)
        }).sortedByDescending { recommendUiItem ->
            recommendUiItem.createdDate?.date
        }.take(3)
        _uiStateFlow.value = UiState(
            pastAirportsAndTrips = sortedPastTripsAndAirports,
            state = RecommendedUiState.PAST_TRIPS_AND_AIRPORTS
        )
    }

    /**
     * Builds an untracked, unsearched airport model from a search result, with missing name,
     * address and code fields set to empty strings.
     */
    private fun mapToAirportModel(location: Location): AirportModel = AirportModel(
        name = location.displayName ?: "",
        nickName = null,
        address = location.address ?: "",
        city = location.city,
        adminDistrict = location.adminDistrict,
        adminDistrictCode = location.adminDistrictCode,
        country = location.country,
        iataCode = location.iataCode ?: "",
        icaoCode = location.icaoCode ?: "",
        countryCode = location.countryCode ?: "",
        placeId = location.placeId,
        latitude = location.lat,
        longitude = location.lng,
        timezone = location.ianaTimeZone,
        isSearched = false,
        isTracked = false
    )

    /**
     * A trip is one-way when it has no return leg. The header uses the trip name, or the departure
     * airport's code when the name is null or empty.
     */
    private fun mapToRecommendUiItem(model: TripDetailsModel): RecommendUiItem {
        return RecommendUiItem(
            type = RecommendUiItemType.TRIP,
            id = model.id.toString(),
            title = model.name ?: "",
            subtitle = model.outboundTrip.departure.airport.address,
            iataCodes = model.outboundTrip.tripIataCodes(),
            createdDate = model.createdDate,
            isOneWayTrip = model.returnTrip == null,
            headerTitle = model.name.takeIf { !it.isNullOrEmpty() }
                ?: model.outboundTrip.departure.airport.iataOrIcaoCode(),
            tripDetails = model
        )
    }

    /**
     * The title is the nickname when one is set, otherwise the name followed by the braced code.
     * createdDate is wrapped in DateISO8601 so airports sort alongside trips.
     */
    private fun mapToRecommendUiItem(model: AirportModel): RecommendUiItem {
        return RecommendUiItem(
            type = RecommendUiItemType.AIRPORT,
            id = model.id.toString(),
            title = model.nickName.takeIf { !it.isNullOrEmpty() }
                ?: "${model.name} ${model.iataOrIcaoCode().braceOrEmpty()}",
            subtitle = model.address,
            iataCodes = listOf(model.iataOrIcaoCode()),
            createdDate = DateISO8601(model.createdDate.toZonedDateTime()),
            headerTitle = model.iataOrIcaoCode(),
            airportModel = model
        )
    }

    /**
     * Used only for popular airports. The id is empty and createdDate is left at its default.
     */
    private fun mapToRecommendUiItem(
        location: Location,
        geoIPCountryCode: String?,
        deviceCountryCode: String?,
        iataCode: String?
    ): RecommendUiItem = location.getFormattedLocation(
        geoIPCountryCode,
        deviceCountryCode,
        iataCode = iataCode
    ).let {
        RecommendUiItem(
            type = RecommendUiItemType.AIRPORT,
            id = "",
            title = it?.name ?: "",
            subtitle = it?.context ?: "",
            iataCodes = listOf(iataCode ?: location.icaoCode ?: ""),
            airportModel = mapToAirportModel(location)
        )
    }

    /**
     * The defaults are what observers see before the first emission: no items, in the
     * POPULAR_AIRPORTS state.
     */
    data class UiState(
        val popularAirports: List<RecommendUiItem> = emptyList(),
        val pastAirportsAndTrips: List<RecommendUiItem> = emptyList(),
        val state: RecommendedUiState = RecommendedUiState.POPULAR_AIRPORTS
    )
}
