package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelInteraction
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.toLegDates
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightLookupRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.departureLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.finalArrivalLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.Journey
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TravelTripDatesViewModel(
    private val tripRepository: TripRepository,
    private val flightLookupRepository: TravelFlightLookupRepository,
    private val timeProvider: TimeProvider,
    private val analyticsLogger: AnalyticsLogger,
    private val logger: Logger,
    data: TravelTripDatesViewModelData
) : SduiViewModel<TravelTripDatesViewModelData>(data) {

    /**
     * The scheduled times for a leg that was just re-timed onto an edited date, as ISO instants
     * (arrival is only set when it is later than departure).
     */
    data class RescheduledLegTimes(val departureDate: String, val arrivalDate: String?)

    /**
     * Progress of a save.
     */
    sealed class SaveState {
        /** Nothing in flight. */
        data object Idle : SaveState()

        /** The write is in flight; saving is disabled meanwhile. */
        data object Saving : SaveState()

        /** The write completed, or there was nothing to write. [tripId] is the written trip, or null when no trip
         * was selected. [unsavedRange] carries the picked range of such a no-op save. */
        data class Success(val tripId: String?, val unsavedRange: TravelDateRange? = null) : SaveState()

        /** The write failed, or there was no loaded trip to re-date. */
        data object Error : SaveState()
    }

    data class UiState(
        /** Today's date in the time provider's zone. */
        val today: LocalDate,
        val selection: TravelDateRange = TravelDateRange(null, null),
        /** True while waiting on the trip lookup. */
        val isLoadingExisting: Boolean = false,
        /** See [SaveState]. */
        val saveState: SaveState = SaveState.Idle
    ) {
        /**
         * A single picked date stands for a one-day trip: the end falls back to the start.
         */
        internal val savedRange: TravelDateRange
            get() = if (selection.end == null) selection.copy(end = selection.start) else selection

        /**
         * Uses savedRange, so a single picked start date can already be saved as a one-day trip,
         * provided isValid accepts it.
         */
        val isSaveEnabled: Boolean
            get() = savedRange.isValid && saveState !is SaveState.Saving
    }

    /**
     * today is fixed when the state is built and is recomputed only on each data change.
     */
    private val _uiState = MutableStateFlow(UiState(today()))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** The selected trip as loaded after the data changed; null until the lookup resolves, when no trip is selected
     * or when it wasn't found. Saving refuses to write without it. */
    private var existingTrip: Trip? = null

    private var preloadJob: Job by cancelingJob()
    private var saveJob: Job by cancelingJob()

    private fun zoneId(): ZoneId = timeProvider.zoneId

    /**
     * Reads the time provider's clock and zone instead of the system's.
     */
    private fun today(): LocalDate = Instant.ofEpochMilli(timeProvider.millis).atZone(zoneId()).toLocalDate()

    fun onDateSelected(date: LocalDate) {
        val selection = _uiState.value.selection
        val newSelection = when {
            // No start yet, or a range already complete: this tap starts a fresh range.
            selection.start == null || selection.end != null ->
                TravelDateRange(start = date, end = null)

            // Tapping on or after the start closes the range. An equal date is allowed, so a single-day range can
            // be picked.
            !date.isBefore(selection.start) ->
                selection.copy(end = date)

            // Tapping before the start restarts the range at that date instead of producing an invalid one.
            else -> TravelDateRange(start = date, end = null)
        }
        _uiState.value = _uiState.value.copy(selection = newSelection)
    }

    fun onCloseClicked() = logDatesInteraction("close cta")

    fun onSaveClicked() {
        val state = _uiState.value
        // The Saving state disables saving, so a second tap during a write returns here without
        // logging or launching.
        if (!state.isSaveEnabled) return
        logDatesInteraction("save cta")
        // A blank id counts as no trip selected.
        val tripId = data.selectedTripId.takeUnless { it.isNullOrBlank() }
        if (tripId == null) {
            // No trip selected: nothing to write, so report success with the picked range.
            _uiState.value = state.copy(saveState = SaveState.Success(tripId = null, unsavedRange = state.savedRange))
            return
        }

        val (departureDate, arrivalDate) = state.savedRange.toLegDates(zoneId())
        // Only reached after isSaveEnabled passed. If start were still null, this throws.
        val chosenStartDate = requireNotNull(state.savedRange.start)

        _uiState.value = state.copy(saveState = SaveState.Saving)
        saveJob = viewModelScope.launch {
            val baseTrip = existingTrip
            val journeys = baseTrip?.let {
                journeysWithBoundaryDates(it, departureDate, arrivalDate, chosenStartDate)
            }
            if (baseTrip == null || journeys == null) {
                // The trip hasn't loaded, or its boundary legs can't be found; don't write.
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "no loaded trip to re-date, not writing; id=${data.id}; tripId=$tripId"
                }
                // Reads the current state rather than the captured one, so selection changes made
                // while the job ran are kept.
                _uiState.value = _uiState.value.copy(saveState = SaveState.Error)
                return@launch
            }
            // A successful write is mapped to the trip id, which becomes
            // SaveState.Success(tripId).
            val result = tripRepository.updateTrip(tripId, baseTrip.name, journeys)
                .map { tripId }
            _uiState.value = _uiState.value.copy(
                saveState = result.fold(
                    onSuccess = { SaveState.Success(it) },
                    onFailure = {
                        logger.d(TAG, LoggingMetaTags.viewModel) {
                            "saving trip dates failed; id=${data.id}; tripId=$tripId; error=$it"
                        }
                        SaveState.Error
                    }
                )
            )
        }
    }

    /**
     * The trip's journeys re-timed onto the picked dates: the departure leg takes the rescheduled flight times, or
     * [newDepartureDate]; the final-arrival leg keeps [newArrivalDate] when that falls after its departure; every
     * other time shifts by as far as the departure leg moved. All journeys of the trip are returned.
     *
     * Returns null when the departure or final-arrival leg can't be identified.
     */
    private suspend fun journeysWithBoundaryDates(
        baseTrip: Trip,
        newDepartureDate: String,
        newArrivalDate: String,
        chosenStartDate: LocalDate,
    ): List<Journey>? {
        val departureLeg = baseTrip.departureLeg() ?: return null
        val arrivalLeg = baseTrip.finalArrivalLeg() ?: return null
        val rescheduledTimes = rescheduledTimes(departureLeg, chosenStartDate)
        val rescheduledDeparture = rescheduledTimes?.departureDate ?: newDepartureDate
        // Every non-boundary time moves by this signed amount. For example, a leg that left at
        // 10:00 and now leaves three days later at 08:00 gives a shift of 2 days 22 hours. The
        // shift is zero when either time can't be parsed.
        val departureShift = legShift(departureLeg.departureDate, rescheduledDeparture)

        // Legs are matched by reference with ===, so a leg is re-timed as a boundary leg only if
        // departureLeg() and finalArrivalLeg() return the very instances held in the journeys; an
        // equal copy falls through to the plain shift.
        return baseTrip.journeys.map { journey ->
            journey.copy(legs = journey.legs.map { leg ->
                when {
                    // A single-leg trip: both edited ends belong to this leg.
                    leg === departureLeg && leg === arrivalLeg -> leg.copy(
                        departureDate = rescheduledDeparture,
                        arrivalDate = newArrivalDate.takeIf { it.isAfterInstant(rescheduledDeparture) }
                            ?: rescheduledTimes?.arrivalDate
                            ?: leg.arrivalDate.shiftedBy(departureShift)
                    )
                    // This branch must stay below the single-leg case. On a one-leg trip both
                    // identity checks hold, and the single-leg branch is the one that applies the
                    // edited arrival.
                    leg === departureLeg -> leg.copy(
                        departureDate = rescheduledDeparture,
                        arrivalDate = rescheduledTimes?.arrivalDate ?: leg.arrivalDate.shiftedBy(departureShift)
                    )
                    // The final leg's departure is shifted first, so the picked arrival is kept
                    // only when it falls after that shifted departure. Otherwise the old arrival
                    // moves by the same shift, and the leg never ends before it starts.
                    leg === arrivalLeg -> {
                        val shiftedDeparture = leg.departureDate.shiftedBy(departureShift)
                        leg.copy(
                            departureDate = shiftedDeparture,
                            arrivalDate = newArrivalDate.takeIf { it.isAfterInstant(shiftedDeparture) }
                                ?: leg.arrivalDate.shiftedBy(departureShift)
                        )
                    }
                    else -> leg.copy(
                        departureDate = leg.departureDate.shiftedBy(departureShift),
                        arrivalDate = leg.arrivalDate.shiftedBy(departureShift)
                    )
                }
            })
        }
    }

    /** False when either side isn't a parseable instant. */
    private fun String.isAfterInstant(other: String?): Boolean =
        runCatching { Instant.parse(this).isAfter(Instant.parse(other)) }.getOrDefault(false)

    /**
     * An unparseable time is returned unchanged, so such a leg keeps its stored value instead of
     * failing the save.
     */
    private fun String.shiftedBy(shift: Duration): String =
        toInstantOrNull()?.let { DateTimeFormatter.ISO_INSTANT.format(it.plus(shift)) } ?: this

    private fun Trip.toDateRange(zoneId: ZoneId): TravelDateRange? {
        val departure = departureLeg()?.departureDate?.toInstantOrNull() ?: return null
        // Null when either boundary leg or its time is missing or unparseable. The picker then
        // opens with an empty range.
        val finalArrival = finalArrivalLeg()?.arrivalDate?.toInstantOrNull() ?: return null
        return TravelDateRange(
            departure.atZone(zoneId).toLocalDate(),
            finalArrival.atZone(zoneId).toLocalDate()
        )
    }

    /** Signed shift between two ISO instants; zero when either can't be parsed. */
    private fun legShift(fromIso: String?, toIso: String?): Duration {
        val from = fromIso?.toInstantOrNull()
        val to = toIso?.toInstantOrNull()
        // The result is negative when the new time is earlier, which moves the other legs back.
        if (from != null && to != null) return Duration.between(from, to)
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "cannot measure the date-edit shift; leaving intermediate legs where they are; id=${data.id}"
        }
        return Duration.ZERO
    }

    /** Looks the departure leg's flight up again on the chosen date so the rescheduled leg takes the flight's
     * scheduled times. Null when the leg has no airline and flight number, or no candidate has a scheduled
     * departure. */
    private suspend fun rescheduledTimes(departureLeg: Leg, chosenStartDate: LocalDate): RescheduledLegTimes? {
        val flightIdentity = departureLeg.flightDetails ?: return null
        val airlineIata = flightIdentity.airlineIata?.takeIf { it.isNotBlank() } ?: return null
        val flightNumber = flightIdentity.flightNumber?.takeIf { it.isNotBlank() } ?: return null
        val schedule = flightLookupRepository.lookupScheduled(airlineIata, flightNumber, chosenStartDate)
            .onFailure {
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "re-running the flight lookup after a date edit failed; keeping the date and " +
                        "dropping the stale time; id=${data.id}; error=$it"
                }
            }
            .getOrNull() ?: emptyList()
        // Prefer the candidate leaving from the leg's own departure airport; otherwise take the first one.
        val legDepartureCodes = listOfNotNull(departureLeg.departure, departureLeg.departureIcao)
        // Matching uses IATA or ICAO codes on either side. When no candidate leaves from the leg's
        // airport, the first candidate wins, so the order of the lookup result matters.
        val scheduled = schedule.firstOrNull { candidate ->
            listOfNotNull(candidate.departure.iata, candidate.departure.icao).any { it in legDepartureCodes }
        } ?: schedule.firstOrNull()
        val scheduledDeparture = scheduled?.departure?.scheduled ?: return null
        // A scheduled arrival that isn't after the scheduled departure is dropped. The caller then
        // uses the shifted old arrival instead.
        val scheduledArrival = scheduled.arrival.scheduled?.takeIf { it.isAfter(scheduledDeparture) }
        val formatter = DateTimeFormatter.ISO_INSTANT
        return RescheduledLegTimes(
            departureDate = formatter.format(scheduledDeparture),
            arrivalDate = scheduledArrival?.let { formatter.format(it) }
        )
    }

    override fun onCleanup() {
        // Stops an outstanding trip lookup or write when the view model is cleaned up.
        preloadJob.cancel()
        saveJob.cancel()
    }

    override fun onDataChanged(data: TravelTripDatesViewModelData) {
        this.data = data
        // Cleared before the new lookup starts. A save made while the lookup runs therefore ends
        // in Error instead of writing the previously selected trip.
        existingTrip = null
        val tripId = data.selectedTripId.takeUnless { it.isNullOrBlank() }
        if (tripId == null) {
            // Without a trip, the range picked in an earlier no-op save (carried back as
            // unsavedDates) is restored.
            preloadJob.cancel()
            _uiState.value = UiState(today(), selection = data.unsavedDates ?: TravelDateRange(null, null))
            return
        }

        // The previous selection is discarded while loading, so stale dates from another trip are
        // never shown under this one.
        _uiState.value = UiState(today(), isLoadingExisting = true)
        // The loaded trip is kept so a save can rewrite all of its journeys.
        preloadJob = viewModelScope.launch {
            tripRepository.getTrips()
                .onSuccess { trips ->
                    val loadedTrip = trips.firstOrNull { it.id == tripId }
                    existingTrip = loadedTrip
                    _uiState.value = _uiState.value.copy(
                        selection = loadedTrip?.toDateRange(zoneId()) ?: TravelDateRange(null, null),
                        isLoadingExisting = false
                    )
                }
                .onFailure {
                    // Open with an empty range; the calendar is still usable.
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "getTrips failed; opening with an empty range; id=${data.id}; error=$it"
                    }
                    _uiState.value = _uiState.value.copy(isLoadingExisting = false)
                }
        }
    }

    private fun logDatesInteraction(element: String) {
        analyticsLogger.logTravelInteraction(
            InteractionEvent.InteractionType.Click,
            "trip dates picker",
            element,
            "trip dates picker"
        )
    }

    companion object {
        private const val TAG = "TravelTripDatesViewModel"

        @Composable
        fun get(data: TravelTripDatesViewModelData): TravelTripDatesViewModel {
            return sduiViewModel<TravelTripDatesViewModel>(data)
        }
    }
}
