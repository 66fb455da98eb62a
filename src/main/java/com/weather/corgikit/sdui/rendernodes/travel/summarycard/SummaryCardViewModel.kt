/*
 * Builds the display state for one travel summary card, which shows either a trip leg (outbound or
 * return departure, arrival or layover) or a tracked airport. Each data change starts a coroutine
 * that reads the selected layover index from app state and fetches the trip and airport by ID. It
 * then publishes a state with no alert data, and rebuilds the state for each distinct government
 * alert emission. The card type in `data`, `selectedLayoverIndex` and `timeZoneId` are shared by
 * `getUiState`, `getFlightDetails` and `isPastTrip`, so the layover index must be set before any
 * state is built.
 */
package com.weather.corgikit.sdui.rendernodes.travel.summarycard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.convertTo24Hour
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.trackZonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.shared.airportHasAlert
import com.weather.corgikit.sdui.rendernodes.travel.shared.isCurrentOrFutureFlight
import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.toZonedDateTime
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SummaryCardViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val travelRepository: TravelRepository,
    private val appStateRepository: AppStateRepository,
    data: SummaryCardViewModelData,
) :
    SduiViewModel<SummaryCardViewModelData>(data) {

    /**
     * Compose-observable state, so each assignment from the coroutine triggers recomposition; only
     * code in the same module can write it.
     */
    var uiState by mutableStateOf(UiState())
        internal set

    /**
     * Starts at 0, so layover cards use the first layover until app state supplies an index; an
     * out-of-range index makes `getOrNull` return null instead of throwing.
     */
    private var selectedLayoverIndex = 0
    private var job by cancelingJob()

    /**
     * Captured once when the view model is created and never reassigned; it is the fallback zone
     * whenever a leg or airport has no timezone.
     */
    private var timeZoneId = ZonedDateTime.now().zone

    val layoverIndex: Int
        get() = selectedLayoverIndex

    /**
     * Cancelling the job stops the alert collection, which would otherwise suspend for as long as
     * the scope lives.
     */
    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: SummaryCardViewModelData) {
        this.data = data
        // A new job is assigned on every data change; the whole load-then-observe sequence runs
        // inside it.
        job = viewModelScope.launch {
            // Awaited first because `getUiState` picks the layover leg with
            // `selectedLayoverIndex`, so the index must be known before any state is built.
            val selectedIndex = appStateRepository
                .awaitActivation()
                .selectedLayoverIndex

            // A null index leaves the previous value in place rather than resetting it to 0.
            selectedIndex?.let {
                selectedLayoverIndex = it.toInt()
            }

            // A missing or non-numeric ID gives null, which skips the fetch; the card then renders
            // with a null trip or airport rather than failing.
            val tripID = data.tripID?.toLongOrNull()
            val airportID = data.airportID?.toLongOrNull()

            // Trip and airport are fetched once per data change and reused for every later alert
            // emission.
            val trip = tripID?.let { travelRepository.fetchTripByID(tripID) }
            val airport = airportID?.let { travelRepository.fetchAirportByID(airportID) }

            // Show the card without alert data until the alert view data arrives
            uiState = getUiState(null, trip, airport)

            // Alert data is keyed by the card's `data.id`; `distinctUntilChanged` drops
            // consecutive equal emissions, so an unchanged alert does not rebuild the state.
            val governmentIssuedAlertViewDataFlow = viewDataProvider
                .observeViewDataOf<GovernmentIssuedAlertViewData>(data.id)
                .distinctUntilChanged()

            governmentIssuedAlertViewDataFlow
                .map { alertsViewData -> getUiState(alertsViewData, trip, airport) }
                .collect { uiState = it }
        }
    }

    /**
     * Resolves the leg for the card type, compares the highest current alert against that leg's
     * time, and packs the result with the raw trip and airport models into a `UiState`.
     */
    internal fun getUiState(
        governmentIssuedAlertViewData: GovernmentIssuedAlertViewData?,
        travelTripViewData: TripDetailsModel?,
        trackedAirportViewData: AirportModel?,
    ): UiState {
        val flightDetails: FlightDetails? = getFlightDetails(travelTripViewData, trackedAirportViewData)
        // Uses the current time at the leg's airport, or at the device zone captured at
        // construction when there is no airport or timezone.
        val currentDateTime: ZonedDateTime = getCurrentDateTimeAtAirport(flightDetails?.airportModel, timeZoneId)

        // Only the single highest current alert is considered; any other active alerts are
        // ignored.
        val weatherAlert = governmentIssuedAlertViewData?.response?.highestCurrentAlert

        // With no flight details, both the flight date and the flight hour fall back to the
        // current time, so the alert is judged against now.
        val hasAlert = airportHasAlert(
            currentDateTime = currentDateTime,
            flightDateTime = flightDetails?.flightDateTime ?: currentDateTime,
            flightHour = flightDetails?.flightHour ?: currentDateTime.hour,
            severityCode = weatherAlert?.severityCode,
            effectiveDate = weatherAlert?.effectiveTimeLocal,
            expirationDate = weatherAlert?.expireTimeLocal
        )

        // Alert texts are filled only when `hasAlert` is true; an alert that exists but fails the
        // time or severity check leaves both texts null.
        val alertCopyTint = if (hasAlert) {
            governmentIssuedAlertViewData?.response?.highestCurrentAlert?.eventDescription?.uppercase()
        } else {
            null
        }

        val alertAirportName = if (hasAlert) {
            governmentIssuedAlertViewData?.response?.highestCurrentAlert?.headlineText?.uppercase()
        } else {
            null
        }

        // Tracked-airport cards and cards with no type are never treated as past; layover cards
        // check the layover at the selected index.
        val isPastTrip = when (data.cardType) {
            TripCardType.OUTBOUND_TRIP_DEPARTURE -> isPastTrip(travelTripViewData?.outboundTrip?.departure)
            TripCardType.OUTBOUND_TRIP_ARRIVAL -> isPastTrip(travelTripViewData?.outboundTrip?.arrival)
            TripCardType.OUTBOUND_TRIP_LAYOVER -> isPastTrip(travelTripViewData?.outboundTrip?.layover?.getOrNull(selectedLayoverIndex))
            TripCardType.RETURN_TRIP_DEPARTURE -> isPastTrip(travelTripViewData?.returnTrip?.departure)
            TripCardType.RETURN_TRIP_ARRIVAL -> isPastTrip(travelTripViewData?.returnTrip?.arrival)
            TripCardType.RETURN_TRIP_LAYOVER -> isPastTrip(travelTripViewData?.returnTrip?.layover?.getOrNull(selectedLayoverIndex))
            TripCardType.TRACKED_AIRPORT,
            null -> false
            // Card types of other modules (hub, edit and past cards) have no leg of their own.
            else -> false
        }

        // The geo code is empty when there are no flight details or the leg has no airport.
        val geoCode = if (flightDetails?.airportModel == null) {
            ""
        } else {
            "${flightDetails?.airportModel?.latitude},${flightDetails?.airportModel?.longitude}"
        }

        // The arguments are positional, so their order must match the `UiState` constructor's
        // parameter order.
        return UiState(
            geoCode,
            trackedAirportViewData,
            travelTripViewData,
            isPastTrip,
            hasAlert,
            alertCopyTint,
            alertAirportName,
        )
    }

    /**
     * Maps the card type to one leg and builds its details; when the leg or its time is missing,
     * the current time at that leg's airport supplies both the date and the hour.
     */
    private fun getFlightDetails(
        travelTripViewData: TripDetailsModel?,
        trackedAirportViewData: AirportModel?,
    ): FlightDetails? {
        return when (data.cardType) {
            TripCardType.OUTBOUND_TRIP_DEPARTURE -> {
                val departure = travelTripViewData?.outboundTrip?.departure
                // Computed first so the fallback uses the departure airport's own zone, not the
                // device zone.
                val currentDateTimeAtAirport = getCurrentDateTimeAtAirport(departure?.airport, timeZoneId)
                FlightDetails(
                    airportModel = departure?.airport,
                    flightDateTime = departure?.zonedDateTime() ?: currentDateTimeAtAirport,
                    flightHour = departure?.time?.convertTo24Hour() ?: currentDateTimeAtAirport.hour,
                )
            }
            TripCardType.OUTBOUND_TRIP_ARRIVAL -> {
                val arrival = travelTripViewData?.outboundTrip?.arrival
                val currentDateTimeAtAirport = getCurrentDateTimeAtAirport(arrival?.airport, timeZoneId)
                FlightDetails(
                    airportModel = arrival?.airport,
                    flightDateTime = arrival?.zonedDateTime() ?: currentDateTimeAtAirport,
                    flightHour = arrival?.time?.convertTo24Hour() ?: currentDateTimeAtAirport.hour,
                )
            }
            TripCardType.OUTBOUND_TRIP_LAYOVER -> {
                val layover = travelTripViewData?.outboundTrip?.layover?.getOrNull(selectedLayoverIndex)
                val currentDateTimeAtAirport = getCurrentDateTimeAtAirport(layover?.airport, timeZoneId)
                FlightDetails(
                    airportModel = layover?.airport,
                    flightDateTime = layover?.zonedDateTime() ?: currentDateTimeAtAirport,
                    flightHour = layover?.time?.convertTo24Hour() ?: currentDateTimeAtAirport.hour,
                )
            }
            TripCardType.RETURN_TRIP_DEPARTURE -> {
                val departure = travelTripViewData?.returnTrip?.departure
                val currentDateTimeAtAirport = getCurrentDateTimeAtAirport(departure?.airport, timeZoneId)
                FlightDetails(
                    airportModel = departure?.airport,
                    flightDateTime = departure?.zonedDateTime() ?: currentDateTimeAtAirport,
                    flightHour = departure?.time?.convertTo24Hour() ?: currentDateTimeAtAirport.hour,
                )
            }
            TripCardType.RETURN_TRIP_ARRIVAL -> {
                val arrival = travelTripViewData?.returnTrip?.arrival
                val currentDateTimeAtAirport = getCurrentDateTimeAtAirport(arrival?.airport, timeZoneId)
                FlightDetails(
                    airportModel = arrival?.airport,
                    flightDateTime = arrival?.zonedDateTime() ?: currentDateTimeAtAirport,
                    flightHour = arrival?.time?.convertTo24Hour() ?: currentDateTimeAtAirport.hour,
                )
            }
            TripCardType.RETURN_TRIP_LAYOVER -> {
                val layover = travelTripViewData?.returnTrip?.layover?.getOrNull(selectedLayoverIndex)
                val currentDateTimeAtAirport = getCurrentDateTimeAtAirport(layover?.airport, timeZoneId)
                FlightDetails(
                    airportModel = layover?.airport,
                    flightDateTime = layover?.zonedDateTime() ?: currentDateTimeAtAirport,
                    flightHour = layover?.time?.convertTo24Hour() ?: currentDateTimeAtAirport.hour,
                )
            }
            // A tracked airport has no leg, so its track date and time (or, failing that, now at
            // the airport) supply the flight date, and the hour is taken from that same value.
            TripCardType.TRACKED_AIRPORT -> {
                val flightDateTime = trackedAirportViewData?.trackZonedDateTime()
                    ?: getCurrentDateTimeAtAirport(trackedAirportViewData, timeZoneId)
                FlightDetails(
                    airportModel = trackedAirportViewData,
                    flightDateTime = flightDateTime,
                    flightHour = flightDateTime.hour,
                )
            }
            // With no card type (or another module's card type) there are no flight details.
            // getUiState then uses the current time for both the flight date and the hour.
            else -> null
        }
    }

    /**
     * Returns the current time in the airport's timezone when one is set, otherwise in the given
     * zone; an unrecognized timezone string makes `ZoneId.of` throw.
     */
    private fun getCurrentDateTimeAtAirport(
        airportModel: AirportModel?,
        timeZoneId: ZoneId,
    ) = airportModel?.timezone?.let {
        ZonedDateTime.now(ZoneId.of(it))
    } ?: ZonedDateTime.now(timeZoneId)

    /**
     * A leg is past when `isCurrentOrFutureFlight` is false, judged against the current time at
     * the leg's airport.
     */
    fun isPastTrip(tripLeg: FlightDestinationModel?): Boolean {
        // A leg with no time is compared as if it were at 23:59, the last minute of its day.
        val tripTime = tripLeg?.time ?: Time(hour = 23, minute = 59)
        val airportModelZonedDateTime = getCurrentDateTimeAtAirport(tripLeg?.airport, timeZoneId)
        // A full `dateTime` is preferred over `journeyDate`; a null leg gives a null flight date,
        // and the result then rests on how `isCurrentOrFutureFlight` treats null.
        val tripDateTime = when {
            tripLeg?.dateTime != null -> tripLeg.zonedDateTime()
            else -> tripLeg?.journeyDate?.toZonedDateTime()
        }
        return !isCurrentOrFutureFlight(
            flightDateTime = tripDateTime,
            flightTime = tripTime,
            currentDateTime = airportModelZonedDateTime
        )
    }
}
