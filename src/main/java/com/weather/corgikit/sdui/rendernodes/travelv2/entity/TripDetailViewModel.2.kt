/*
 * Drives a trip detail screen by turning the repository's saved trips into a UI state. The screen
 * starts as a Preview holding only the trip name. On each trips emission, the code picks the
 * matching trip, or builds a dates-only trip from unsaved dates. It then looks up airport details
 * and anchor flight statuses concurrently, each under its own timeout, and publishes an Entity
 * state. onDataChanged starts this work and onCleanup cancels it.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelDestinationGeocodeResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.toLegDates
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatusRefresher
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripHeaderStage
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripState
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripStateResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.departureLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.finalArrivalLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toHeaderStage
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripEntityUiModel
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripStop
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.toTripEntityUiModel
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class TripDetailViewModel(
    private val tripRepository: TripRepository,
    private val appStateRepository: AppStateRepository,
    private val tripStateResolver: TripStateResolver,
    private val destinationGeocodeResolver: TravelDestinationGeocodeResolver,
    private val airportDetailsResolver: TravelAirportDetailsResolver,
    private val flightStatusRefresher: TravelFlightStatusRefresher,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    data: TripDetailViewModelData,
) : SduiViewModel<TripDetailViewModelData>(data) {

    /**
     * State shared between Preview and Entity; headerStage is always derived from whichever
     * tripState the subclass holds, so it never needs to be stored separately.
     */
    sealed class UiState {

        val headerStage: TripHeaderStage
            get() = tripState.toHeaderStage()

        abstract val displayName: String

        abstract val showsTripToTitle: Boolean

        abstract val tripState: TripState

        /**
         * Shown before any trip resolves, or when none matches; it carries only the name from
         * navigation data.
         */
        data class Preview(override val displayName: String) : UiState() {
            override val showsTripToTitle: Boolean = false

            override val tripState: TripState = TripState.Preview
        }

        /**
         * Everything the resolved screen needs; builtFor records which trip id and journey
         * selection this state was computed for.
         */
        data class Entity(
            val trip: TripEntityUiModel,
            override val tripState: TripState,
            val daysToDeparture: Long?,
            val resolvedGeocode: String? = null,
            val arrivalCity: String? = null,
            val departureZone: ZoneId? = null,
            val arrivalZone: ZoneId? = null,
            val finalArrivalCity: String? = null,
            val airportGeocodes: ImmutableMap<String, String> = persistentMapOf(),
            val builtFor: String = "",
        ) : UiState() {

            /**
             * First non-blank of the trip's own display name and the resolved arrival city, else
             * null; for example a blank display name with arrivalCity "Paris" yields "Paris".
             */
            private val placeName: String?
                get() = trip.displayName.takeIf { it.isNotBlank() }
                    ?: arrivalCity?.takeIf { it.isNotBlank() }

            /**
             * Falls back to the route label when neither a display name nor an arrival city is
             * usable.
             */
            override val displayName: String
                get() = placeName ?: trip.routeLabel()

            /**
             * True only for an unnamed trip whose place name exists and differs from its route
             * label, so a title never repeats the route.
             */
            override val showsTripToTitle: Boolean
                get() = !trip.isNamed && placeName != null && placeName != trip.routeLabel()
        }
    }

    /**
     * Seeded with the navigation trip name so the title shows before any repository data arrives.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Preview(data.tripName))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Counts every trip in the latest emission, not just the one shown.
     */
    private val _savedTripCount = MutableStateFlow(0)

    val savedTripCount: StateFlow<Int> = _savedTripCount.asStateFlow()

    private var job: Job by cancelingJob()

    /**
     * Resets to Preview first, so a previous trip's Entity is not shown while the new selection
     * resolves. The flow collection is launched inside the new job, so cancelling that job also
     * stops the collection.
     */
    override fun onDataChanged(data: TripDetailViewModelData) {
        this.data = data
        _uiState.value = UiState.Preview(data.tripName)
        job = viewModelScope.launch {
            tripRepository.tripsFlow
                .onEach { trips -> _savedTripCount.value = trips.size }
                .onEach { trips ->
                    logger.d(TAG, LoggingMetaTags.viewModel) { "trips emitted; count=${trips.size}; id=${data.id}" }
                }
                .map { trips -> trips }
                // An empty list up front lets unsaved dates render before the repository emits.
                .onStart { emit(emptyList()) }
                .catch { e ->
                    logger.d(TAG, LoggingMetaTags.viewModel) { "trips collection failed; id=${data.id}; error=$e" }
                }
                .onEach { trips ->
                    _uiState.value = toUiState(trips, data, unsavedDates(data))
                }
                .launchIn(this)
            // Triggers a fetch whose results arrive through tripsFlow; on failure it only logs,
            // and the state remains whatever the collection last produced.
            tripRepository.getTrips()
                .onFailure { e ->
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "getTrips failed; staying in Preview; id=${data.id}; error=$e"
                    }
                }
        }
    }

    private suspend fun toUiState(trips: List<Trip>, data: TripDetailViewModelData, unsavedDates: TravelDateRange?): UiState {
        // A stored trip wins over unsaved dates; with neither, the screen stays in Preview.
        val trip = currentTrip(trips, data) ?: unsavedDates?.datesOnlyTrip()
            ?: return UiState.Preview(data.tripName)
        // baseModel is built from the whole trip plus the selected label, while presentedTrip
        // keeps only that label's journeys. It falls back to the full trip if the filter leaves no
        // journeys.
        val selectedJourneyLabel = trip.journeyLabelFor(data.selectedTripJourney, data.selectedTripJourneyId)
        val baseModel = trip.toTripEntityUiModel(data.tripName, selectedJourneyLabel)
        val presentedTrip = selectedJourneyLabel?.let { label ->
            trip.copy(journeys = trip.journeys.filter { it.label == label }).takeIf { it.journeys.isNotEmpty() } ?: trip
        } ?: trip
        // Runs before the concurrent block and only for unnamed trips with a blank navigation
        // name.
        val destinationDetails = resolveDestinationDetailsIfUnnamed(baseModel)
        // Airport lookups and flight statuses run in parallel; coroutineScope waits for both
        // before the state is computed.
        val (airportDetailsByCode, airportStatuses) = coroutineScope {
            val allAirportDetailsDeferred = async {
                // One async lookup per distinct airport code, and stops without a code are
                // dropped. The 2-second limit covers the whole batch, so a timeout yields an empty
                // map and loses every result.
                withTimeoutOrNull(AIRPORT_ZONE_TIMEOUT_MS) {
                    baseModel.stops
                        .distinctBy { it.airportCode }
                        .mapNotNull { stop ->
                            stop.airportCode?.let { code -> async { code to airportDetails(stop) } }
                        }
                        .awaitAll()
                        .toMap()
                } ?: emptyMap<String, TravelAirportDetails?>()
            }
            val statusesDeferred = async { anchorStatuses(presentedTrip) }
            allAirportDetailsDeferred.await() to statusesDeferred.await()
        }
        // Zones and the final arrival city come from the first and last stops; a missing code or
        // lookup leaves them null.
        val departureDetails = baseModel.stops.firstOrNull()?.airportCode?.let { iata -> airportDetailsByCode[iata] }
        val arrivalDetails = baseModel.stops.lastOrNull()?.airportCode?.let { iata -> airportDetailsByCode[iata] }
        // State and countdown are resolved against presentedTrip with the fetched statuses, which
        // are empty after a timeout.
        val state = tripStateResolver.resolve(presentedTrip, airportStatuses)
        val daysToDeparture = tripStateResolver.daysToDeparture(presentedTrip, airportStatuses)
        // A geocode passed as navigation param needs no recovery.
        val resolvedGeocode = if (!data.destinationGeocode.isNullOrBlank()) {
            null
        } else {
            // Prefers the coordinates already fetched for the destination, avoiding a second
            // lookup.
            destinationDetails?.latLng ?: resolveGeocodeIfMissing(baseModel)
        }
        return UiState.Entity(
            trip = baseModel,
            tripState = state,
            daysToDeparture = daysToDeparture,
            resolvedGeocode = resolvedGeocode,
            arrivalCity = destinationDetails?.city,
            departureZone = departureDetails?.zone(),
            arrivalZone = arrivalDetails?.zone(),
            finalArrivalCity = arrivalDetails?.city?.takeIf { it.isNotBlank() },
            airportGeocodes = airportDetailsByCode
                .mapNotNull { (iata, d) -> d?.latLng?.let { iata to it } }
                .toMap()
                .toImmutableMap(),
            builtFor = tripDetailShownKey(
                data.selectedTripId,
                data.selectedTripJourney,
                data.selectedTripJourneyId,
            ),
        )
    }

    /**
     * A non-blank selected id decides alone. If no trip has that id the result is null, even when
     * a trip's name matches. Otherwise names are compared trimmed and case-insensitively, and the
     * first match wins.
     */
    private fun currentTrip(trips: List<Trip>, data: TripDetailViewModelData): Trip? {
        val selectedTripId = data.selectedTripId?.takeIf { it.isNotBlank() }
        if (selectedTripId != null) {
            return trips.firstOrNull { trip ->
                trip.id == selectedTripId
            }
        }
        val name = data.tripName.trim().takeIf { it.isNotEmpty() } ?: return null
        return trips.firstOrNull { trip ->
            trip.name?.trim()?.equals(name, true) == true
        }
    }

    /**
     * Unsaved dates only apply when no trip id is selected.
     */
    private fun unsavedDates(data: TripDetailViewModelData): TravelDateRange? = data.unsavedDates?.takeIf {
        data.selectedTripId.isNullOrBlank()
    }

    /**
     * Synthesizes a minimal trip: one OUTBOUND journey with a single leg spanning the range, with
     * dates converted in the device zone.
     */
    private fun TravelDateRange.datesOnlyTrip(): Trip {
        val (departureDate, arrivalDate) = this.toLegDates(timeProvider.zoneId)
        return Trip(
            journeys = listOf(
                Journey(
                    label = JourneyLabel.OUTBOUND,
                    legs = listOf(Leg(departureDate = departureDate, arrivalDate = arrivalDate)),
                ),
            ),
        )
    }

    /**
     * Only the departure and final-arrival legs are refreshed, with blank ids dropped and a
     * one-leg trip deduplicated. Refreshes run one after another, and a null status is skipped. On
     * timeout all results are discarded and an empty map is returned.
     */
    private suspend fun anchorStatuses(trip: Trip): Map<String, TravelFlightStatus> {
        val toAvoid = listOfNotNull(trip.departureLeg()?.id, trip.finalArrivalLeg()?.id)
            .filter { it.isNotBlank() }
            .distinct()
        return withTimeoutOrNull(FLIGHT_STATUS_TIMEOUT_MS) {
            toAvoid.mapNotNull { id -> flightStatusRefresher.refreshLeg(trip, id)?.let { id to it } }.toMap()
        } ?: emptyMap()
    }

    /**
     * Cancellation is rethrown so the surrounding timeout and scope cancellation still propagate.
     * Any other failure is logged and becomes null, so one bad airport does not fail the batch.
     */
    private suspend fun airportDetails(stop: TripStop): TravelAirportDetails? = try {
        airportDetailsResolver.resolve(stop.iata, stop.icao)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        logger.e(TAG, LoggingMetaTags.viewModel, t) { "airport details lookup failed; id=${data.id}" }
        null
    }

    /**
     * Returns null for named trips or when navigation supplied a trip name, since the place name
     * then comes from elsewhere.
     */
    private suspend fun resolveDestinationDetailsIfUnnamed(model: TripEntityUiModel): TravelAirportDetails? {
        if (model.isNamed || !data.tripName.isBlank()) return null
        val destination = model.destination ?: return null
        return try {
            airportDetailsResolver.resolve(destination.iata, destination.icao)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logger.e(TAG, LoggingMetaTags.viewModel, t) { "destination details lookup failed; id=${data.id}" }
            null
        }
    }

    /**
     * Repeats the caller's geocode-parameter check, so it is also null-safe when called on its
     * own.
     */
    private suspend fun resolveGeocodeIfMissing(model: TripEntityUiModel): String? {
        if (data.destinationGeocode.isNullOrBlank().not()) return null
        val destination = model.destination ?: return null
        val recovered = try {
            destinationGeocodeResolver.resolveGeocode(destination.iata, destination.icao)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logger.e(TAG, LoggingMetaTags.viewModel, t) {
                "geocode recovery failed; rendering the entity without forecast blocks; id=${data.id}"
            }
            null
        }
        // Logged even when recovery returned null, so missing forecast blocks can be traced to the
        // airport codes.
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "no geocode navigation param; recovered '$recovered' from arrival airport iata=${destination.iata} " +
                "icao=${destination.icao}; id=${data.id}"
        }
        return recovered
    }

    /**
     * Stops the trips collection and any lookups in progress for the current data.
     */
    public override fun onCleanup() {
        job.cancel()
    }

    companion object {
        private const val TAG = "TripDetailViewModel"

        /**
         * Applies to the whole sequence of anchor-leg refreshes, not to each leg.
         */
        private const val FLIGHT_STATUS_TIMEOUT_MS = 2_000L

        /**
         * Applies to the whole batch of airport lookups in toUiState.
         */
        private const val AIRPORT_ZONE_TIMEOUT_MS = 2_000L

        /**
         * Obtains this view model for the given data through the shared SDUI view model factory.
         */
        @Composable
        fun get(data: TripDetailViewModelData): TripDetailViewModel = sduiViewModel(data)
    }
}
