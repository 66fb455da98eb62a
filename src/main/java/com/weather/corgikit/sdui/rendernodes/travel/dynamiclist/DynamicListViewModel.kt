/*
 * Builds the UI state for a server-driven list that shows either tracked airports or trips, chosen
 * by data.contentType. When data changes, it combines the tracked-airport and trip flows from
 * TravelRepository. On each emission it fills missing context params, fetches an hourly forecast
 * and waits for app activation, then sorts, maps and publishes the items through uiState. A second
 * job, started at construction, only records whether any trips exist, whatever the content type.
 * Both jobs sit in cancelingJob delegates and are cancelled in onCleanup.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclist

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.R
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.tripIataCodes
import com.weather.corgikit.sdui.rendernodes.travel.data.iataOrIcaoCode
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelRiskTagCalculator
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelViewDataFetcher
import com.weather.corgikit.sdui.rendernodes.travel.shared.isCurrentOrFutureFlight
import com.weather.corgikit.sdui.rendernodes.travel.shared.takeElse
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateFormatters
import com.weather.util.ui.ResourceProvider
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * data.contentType decides which list getUiState builds; every injected dependency serves that
 * build path.
 */
class DynamicListViewModel(
    private val appStateRepository: AppStateRepository,
    private val travelRepository: TravelRepository,
    private val resourceProvider: ResourceProvider,
    private val travelRiskTagCalculator: TravelRiskTagCalculator,
    private val travelViewDataFetcher: TravelViewDataFetcher,
    private val travelContextParamsRepository: TravelContextParamsRepository,
    data: DynamicListData,
) : SduiViewModel<DynamicListData>(data) {

    /**
     * Holds the combined airport/trip collection; onDataChanged assigns a new job here on each
     * data change.
     */
    private var job by cancelingJob()
    private var jobTrip by cancelingJob()

    /**
     * Device zone captured at construction; used as the fallback zone for airports without a
     * timezone and as the clock for trip items.
     */
    private var timeZoneId = ZonedDateTime.now().zone

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Read-only view of _uiState; each emission of the combined flow replaces the whole state.
     */
    var uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _tripsExistState = MutableStateFlow(false)
    val tripsExistState = _tripsExistState.asStateFlow()

    init {
        // Runs independently of onDataChanged, so tripsExistState is filled even before any data
        // change and when the list shows airports.
        this.jobTrip = viewModelScope.launch {
            travelRepository.fetchTripDetails().collect { trips ->
                _tripsExistState.value = trips.isNotEmpty()
            }
        }
    }

    private fun createAirportUiItem(
        airport: AirportModel,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?
    ): DynamicListUiItem.Airport {
        // Matches the forecast's icaoCode field against the airport's ICAO code or its IATA code;
        // a null list or no match passes a null forecast to the risk calculation.
        val forecast = forecastList?.firstOrNull { it.icaoCode == airport.icaoCode || it.icaoCode == airport.iataCode }
        // Only airports with a tracked date get a countdown; undated airports get null.
        val countDownString = airport.trackDate?.date?.let { travelRiskTagCalculator.getCountDownString(it) }
        val airportCurrentDateTime = getAirportCurrentDateTime(airport)
        // Undated airports are rated at the airport's local now; the hour is always the current
        // local hour, even when a track date exists.
        val airportRiskIndex = travelRiskTagCalculator.getAirportRiskIndex(
            flightDate = airport.trackDate?.date ?: airportCurrentDateTime,
            flightHour = airportCurrentDateTime.hour,
            forecast = forecast
        )

        // trackDate is epoch milliseconds as text ("" when undated), while selectedDate is epoch
        // seconds of the same instant (null when undated).
        return DynamicListUiItem.Airport(
            AirportUiItem(
                countDown = countDownString,
                iconId = R.drawable.ic_airport,
                risk = airportRiskIndex,
                id = airport.id,
                title = airport.nickName.takeElse(airport.iataOrIcaoCode()),
                iataCode = airport.iataOrIcaoCode(),
                trackDateText = getAirportTrackedDateString(airport.trackDate?.date),
                trackDate = airport.trackDate?.toEpochMilliseconds()?.toString() ?: "",
                hasTrackDate = airport.trackDate != null,
                geoCode = "${airport.latitude},${airport.longitude}",
                placeId = airport.placeId ?: "",
                icaoCode = airport.icaoCode,
                city = airport.city ?: "",
                adminDistrictCode = airport.adminDistrictCode ?: "",
                selectedDate = airport.trackDate?.date?.withZoneSameInstant(ZoneOffset.UTC)
                    ?.toEpochSecond(),
            )
        )
    }

    private fun createTripUiItem(
        trip: TripDetailsModel,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?
    ): DynamicListUiItem.Trip {
        val outboundDeparture = trip.outboundTrip.departure.zonedDateTime()
        // The trip ends at the return arrival when a return leg exists, otherwise at the outbound
        // arrival.
        val lastLeg = trip.returnTrip?.arrival?.zonedDateTime() ?: trip.outboundTrip.arrival.zonedDateTime()
        val tripName = trip.name.takeElse(trip.outboundTrip.departure.airport.iataOrIcaoCode())
        // The outbound departure drives the countdown; the last leg is used only when the
        // departure time is null.
        val tripCountDown = outboundDeparture?.let { travelRiskTagCalculator.getCountDownString(it) }
            ?: lastLeg?.let { travelRiskTagCalculator.getCountDownString(it) }
        // A non-blank countdown suppresses the risk, so an item carries one or the other; the risk
        // is computed only when the countdown is null or blank.
        val tripFlightRisk = if (tripCountDown?.isNotBlank() == true) {
            null
        } else {
            travelRiskTagCalculator.getTripFlightRisk(trip, forecastList)
        }
        // This single instant stands in for every missing leg time below and is also the reference
        // passed to getSoonestDate.
        val timeZone = ZonedDateTime.now(timeZoneId)
        val departureTime = trip.outboundTrip.departure.zonedDateTime() ?: timeZone
        val arrivalTimeOutbound = trip.outboundTrip.arrival.zonedDateTime() ?: timeZone
        val departureTimeReturnLeg = trip.returnTrip?.departure?.zonedDateTime() ?: timeZone
        val arrivalTimeReturnLeg = trip.returnTrip?.arrival?.zonedDateTime() ?: timeZone

        // One-way trips pass two times and round trips pass four, so return-leg fillers never
        // enter a one-way list.
        val flightTimes = if (trip.returnTrip == null) {
            listOf(departureTime, arrivalTimeOutbound)
        } else {
            listOf(departureTime, arrivalTimeOutbound, departureTimeReturnLeg, arrivalTimeReturnLeg)
        }

        val nearestDate = travelRiskTagCalculator.getSoonestDate(flightTimes, timeZone)

        // The label names the leg the soonest flight time belongs to
        val label = if (
            trip.returnTrip != null &&
            (departureTimeReturnLeg == nearestDate || arrivalTimeReturnLeg == nearestDate)
        ) {
            resourceProvider.string("TravelHub:return")
        } else {
            resourceProvider.string("TravelHub:outbound")
        }

        // placeId, geoCode, city and adminDistrictCode all come from the outbound departure
        // airport.
        return DynamicListUiItem.Trip(
            TripUiItem(
                id = trip.id,
                title = trip.name,
                subTitle = tripName,
                iconId = R.drawable.ic_airplane,
                iataCodes = trip.tripIataCodes,
                isOneWay = trip.returnTrip == null,
                tripDates = getTripDatesString(outboundDeparture, lastLeg),
                countDown = tripCountDown,
                airportRisk = tripFlightRisk,
                placeId = trip.outboundTrip.departure.airport.placeId ?: "",
                geoCode = getTripGeoCode(trip),
                icaoCode = tripFlightRisk?.iataCode ?: trip.outboundTrip.departure.airport.icaoCode,
                city = trip.outboundTrip.departure.airport.city ?: "",
                adminDistrictCode = trip.outboundTrip.departure.airport.adminDistrictCode ?: "",
                soonestLeg = label
            )
        )
    }

    private fun getAirportCurrentDateTime(airport: AirportModel): ZonedDateTime {
        // ZoneId.of throws DateTimeException for a malformed or unknown zone string; a null
        // timezone falls back to timeZoneId.
        return ZonedDateTime.now(airport.timezone?.let { ZoneId.of(it) } ?: timeZoneId)
    }

    private fun getAirportTrackedDateString(date: ZonedDateTime?): String {
        // A null date returns the localized "currently" text in upper case; otherwise the date is
        // formatted as month-day-year in upper case.
        val trackedString = resourceProvider.string("TravelHub:currently").uppercase()
        return date?.let {
            val formattedDate = DateFormatters.Localized.formatMonthDayYear(it).uppercase()
            formattedDate
        } ?: trackedString
    }

    /**
     * Uses the same end airport as the trip's last leg, so sortTrips compares the end time against
     * that airport's local clock.
     */
    private fun getTripAirportCurrentDateTime(trip: TripDetailsModel): ZonedDateTime {
        return trip.returnTrip?.arrival?.airport?.let { airport ->
            getAirportCurrentDateTime(airport)
        } ?: getAirportCurrentDateTime(trip.outboundTrip.arrival.airport)
    }

    // Shortens the range when both dates share the year and month
    private fun getTripDatesString(departureDate: ZonedDateTime?, arrivalDate: ZonedDateTime?): String {
        val departureDateString = departureDate?.let { DateFormatters.Localized.formatMonthDayYear(it).uppercase() }
        val arrivalDateString = arrivalDate?.let { DateFormatters.Localized.formatMonthDayYear(it).uppercase() }

        // Two null dates count as equal all the way down and end in the "currently" text.
        return if (departureDate?.year == arrivalDate?.year) {
            if (departureDate?.month == arrivalDate?.month) {
                if (departureDate?.dayOfMonth == arrivalDate?.dayOfMonth) {
                    // Same calendar day: both ends collapse into one formatted date.
                    getAirportTrackedDateString(departureDate)
                } else {
                    "${departureDateString?.substringBefore(",")} - ${arrivalDate?.dayOfMonth}, ${arrivalDate?.year}"
                }
            } else {
                "${departureDateString?.substringBefore(",")} - $arrivalDateString"
            }
        } else {
            "$departureDateString - $arrivalDateString"
        }
    }

    private fun getTripGeoCode(tripDetails: TripDetailsModel): String =
        "${tripDetails.outboundTrip.departure.airport.latitude}," +
                "${tripDetails.outboundTrip.departure.airport.longitude}"

    /**
     * Launch counts up to and including 8 show the explainer; 9 and above hide it.
     */
    private fun isExplainerEnabled(travelFeatureLaunchCount: Int) =
        travelFeatureLaunchCount <= TRAVEL_FEATURE_MAX_LAUNCH_COUNT

    // Current or upcoming tracked airports by date first, then undated airports by name
    private fun sortAirports(airports: List<AirportModel>): List<AirportModel> {
        val airportsWithDates = airports.filter {
            val airportCurrentDateTime = getAirportCurrentDateTime(it)
            // Each airport's track date is compared against that airport's own local now, so
            // airports in different zones are judged by their own clocks.
            isCurrentOrFutureFlight(it.trackDate?.date, null, airportCurrentDateTime)
        }
            .sortedWith(
                compareBy<AirportModel> { it.trackDate?.date }.thenBy {
                    it.nickName.takeElse(it.iataCode).lowercase()
                }
            )
        // Tracked airports whose date has passed fall out of both lists and are not shown.
        val airportsWithoutDates = airports.filter { it.trackDate == null }
            .sortedBy { it.nickName.takeElse(it.iataCode).lowercase() }
        return airportsWithDates + airportsWithoutDates
    }

    // Complete trips that are not over yet by departure first, then trips without a departure time by name
    private fun sortTrips(trips: List<TripDetailsModel>): List<TripDetailsModel> {
        // Incomplete trips are dropped entirely, and trips with no arrival time on either leg
        // never reach the date check.
        val tripsWithValidDates = trips
            .filter { it.isComplete }
            .filter { it.returnTrip?.arrival?.dateTime != null || it.outboundTrip.arrival.dateTime != null }
            .filter {
                // The end time and its raw time field come from the return arrival when present,
                // otherwise from the outbound arrival.
                isCurrentOrFutureFlight(
                    it.returnTrip?.arrival?.zonedDateTime() ?: it.outboundTrip.arrival.zonedDateTime(),
                    it.returnTrip?.arrival?.time ?: it.outboundTrip.arrival.time,
                    getTripAirportCurrentDateTime(it)
                )
            }
            .sortedWith(
                compareBy<TripDetailsModel> { it.outboundTrip.departure.dateTime }
                    .thenBy { it.name.takeElse(it.outboundTrip.departure.airport.iataCode).lowercase() }
            )
        // This list only requires a complete trip and a null outbound departure time, and it is
        // sorted by name.
        val tripsWithoutValidDates = trips.filter {
            it.isComplete && it.outboundTrip.departure.dateTime == null
        }.sortedBy {
            it.name.takeElse(it.outboundTrip.departure.airport.iataCode).lowercase()
        }
        return tripsWithValidDates + tripsWithoutValidDates
    }

    /**
     * Runs on every combined emission; the airports are updated one after another, each suspending
     * call finishing before the next.
     */
    private suspend fun updateAirportsContextParamsIfEmpty(airports: List<AirportModel>) {
        airports.forEach { airport ->
            travelContextParamsRepository.updateAirportParamsIfEmpty(airport)
        }
    }

    /**
     * Also repeated on every emission, and it runs before the airport updates in onDataChanged.
     */
    private suspend fun updateTripsContextParamsIfEmpty(trips: List<TripDetailsModel>) {
        trips.forEach { trip ->
            travelContextParamsRepository.updateTripParamsIfEmpty(trip)
        }
    }

    fun getUiState(
        trackedAirports: List<AirportModel>,
        trips: List<TripDetailsModel>,
        forecastViewData: FifteenDayAirportWeatherHourlyForecastViewData?,
        travelFeatureLaunchCount: Int,
    ): UiState {
        // A null forecast response leaves every item without a forecast match, and the items are
        // still built.
        val forecastList = forecastViewData?.response

        val airportList = when (data.contentType) {
            // Only the first five airports after sorting are shown, while the trip list has no
            // cap.
            DynamicListContentType.AIRPORTS -> sortAirports(trackedAirports).take(5).map { createAirportUiItem(it, forecastList) }
            DynamicListContentType.TRIPS -> sortTrips(trips).map { createTripUiItem(it, forecastList) }
        }
        // The explainer flag is computed for both content types.
        val isTravelFeatureExplainerEnabled = isExplainerEnabled(travelFeatureLaunchCount)

        return UiState(
            dynamicList = airportList,
            isExplainerEnabled = isTravelFeatureExplainerEnabled
        )
    }

    /**
     * Cancels both the list collection and the trip-existence collection.
     */
    override fun onCleanup() {
        job.cancel()
        jobTrip.cancel()
    }

    override fun onDataChanged(data: DynamicListData) {
        // The data parameter is not read; the launched block reads the inherited data property
        // when it builds each state.
        this.job = viewModelScope.launch {
            // combine waits until both flows have emitted once, then re-runs the block whenever
            // either emits, which repeats the param updates and the forecast fetch.
            val uiStateFlow = combine(
                travelRepository.fetchTrackedAirports(),
                travelRepository.fetchTripDetails()
            ) { trackedAirports, trips ->
                updateTripsContextParamsIfEmpty(trips)
                updateAirportsContextParamsIfEmpty(trackedAirports)
                // getOrNull turns a failed forecast fetch into null, so a fetch error still yields
                // a list without forecast data.
                val forecastViewData = travelViewDataFetcher.fetchWeatherForecast(trackedAirports, trips).getOrNull()
                // No state is built until activation returns; the launch count comes from the
                // activated app state.
                val appState = appStateRepository.awaitActivation()
                getUiState(
                    trackedAirports = trackedAirports,
                    trips = trips,
                    forecastViewData = forecastViewData,
                    travelFeatureLaunchCount = appState.travelFeatureLaunchCount
                )
            }

            // uiState keeps its previous value until this block completes for a new emission.
            uiStateFlow.collect { state ->
                _uiState.value = state
            }
        }
    }

    private companion object {
        /**
         * The explainer is shown while the launch count is at or below this value.
         */
        const val TRAVEL_FEATURE_MAX_LAUNCH_COUNT = 8
    }

    /**
     * The defaults, an empty list with the explainer enabled, are what observers see until the
     * first combined emission.
     */
    data class UiState(
        val dynamicList: List<DynamicListUiItem> = emptyList(),
        val isExplainerEnabled: Boolean = true,
    )
}
