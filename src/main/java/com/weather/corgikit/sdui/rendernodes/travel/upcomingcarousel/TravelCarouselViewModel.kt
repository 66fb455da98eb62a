/*
 * Builds the travel carousel's UI state from the user's tracked airports and saved trips.
 * onDataChanged starts a collection that combines the repository's airport and trip flows. On each
 * emission it fills empty context params, fetches forecast and almanac view data, and passes
 * everything to getUiState. getUiState filters the items down to current or future ones and turns
 * each into a card with risk tags, date text, almanac averages and navigation params. It publishes
 * the result through uiState. Shared state is the current `data`, the zone used for "now", and the
 * airport and trip ids from the route, which are dropped from the carousel.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.convertTo24Hour
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripModel
import com.weather.corgikit.sdui.rendernodes.travel.data.currentZonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.data.outboundTripIataCodesWithLayovers
import com.weather.corgikit.sdui.rendernodes.travel.data.returnTripIataCodesWithLayovers
import com.weather.corgikit.sdui.rendernodes.travel.data.tripIataCodes
import com.weather.corgikit.sdui.rendernodes.travel.data.iataOrIcaoCode
import com.weather.corgikit.sdui.rendernodes.travel.data.trackZonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.shared.FlightRisk
import com.weather.corgikit.sdui.rendernodes.travel.shared.RiskIndex
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelRiskTagCalculatorInterface
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelViewDataFetcher
import com.weather.corgikit.sdui.rendernodes.travel.shared.getHistoricalData
import com.weather.corgikit.sdui.rendernodes.travel.shared.isCurrentOrFutureFlight
import com.weather.corgikit.sdui.rendernodes.travel.shared.isDateWithinForecastWindow
import com.weather.corgikit.sdui.viewdata.AlmanacOneDay
import com.weather.corgikit.sdui.viewdata.AlmanacOneDayViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateFormatters
import com.weather.util.ui.ResourceProvider
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * View model behind the upcoming travel carousel; `data` comes from the SDUI layer and is replaced
 * on every onDataChanged call.
 */
internal class TravelCarouselViewModel(
    private val appStateRepository: AppStateRepository,
    private val travelRepository: TravelRepository,
    private val resourceProvider: ResourceProvider,
    private val travelRiskTagCalculator: TravelRiskTagCalculatorInterface,
    private val travelViewDataFetcher: TravelViewDataFetcher,
    private val travelContextParamsRepository: TravelContextParamsRepository,
    data: TravelCarouselViewModelData
) : SduiViewModel<TravelCarouselViewModelData>(data) {
    /**
     * Holds the flow collection launched by onDataChanged; onCleanup cancels it.
     */
    private var job: Job by cancelingJob()
    /**
     * Holds the coroutine started by updateTravelFeatureLaunchCount; onCleanup cancels it as well.
     */
    private var updateTravelFeatureLaunchCountJob: Job by cancelingJob()
    /**
     * Zone of the device clock when the view model is created; it is not reassigned in this class,
     * so every "now" used for trips and airports is taken in this zone.
     */
    private var timeZoneId: ZoneId = ZonedDateTime.now().zone
    /**
     * Read once from the route's navigation params; an airport with this id is dropped from the
     * carousel by getFutureAirports. The `as String?` cast throws if the param holds a non-String
     * value.
     */
    private val selectedAirportId = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedAirportId] as String?
    private val selectedTripId = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedTripId] as String?

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * Starts as Loading and stays there until the combined airport and trip flows emit for the
     * first time.
     */
    var uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Navigation params for opening an airport card. Nullable fields become empty strings, the day
     * index always starts at "0", and the geocode is "latitude,longitude"; for example, 33.6 and
     * -84.4 give "33.6,-84.4".
     */
    private fun createAirportNavigationMap(airport: AirportModel): Map<NavigationParam, String> {
        return mapOf(
            LocalNavigationParam.SelectedAirportId to airport.id.toString(),
            LocalNavigationParam.SelectedAirportNickName to (airport.nickName ?: ""),
            LocalNavigationParam.SelectedAirportIataCode to airport.iataCode,
            LocalNavigationParam.SelectedAirportIcaoCode to airport.icaoCode,
            LocalNavigationParam.SelectedAirportTrackDate to (airport.trackDate?.toEpochMilliseconds()?.toString() ?: ""),
            LocalNavigationParam.SelectedAirportCity to (airport.city ?: ""),
            LocalNavigationParam.SelectedDayIndex to "0",
            DynamicContextParam.SelectedPlaceId to (airport.placeId ?: ""),
            DynamicContextParam.SelectedGeocode to "${airport.latitude},${airport.longitude}",
            LocalNavigationParam.TitleHeaderOverride to airport.iataOrIcaoCode(),
        )
    }

    /**
     * Navigation params for opening a trip card. Place, city and geocode all come from the
     * outbound departure airport. The subtitle header is the trip name when it is non-empty, and
     * otherwise the first IATA code of the trip.
     */
    private fun createTripNavigationMap(trip: TripDetailsModel): Map<NavigationParam, String> {
        return mapOf(
            LocalNavigationParam.SelectedTripId to trip.id.toString(),
            LocalNavigationParam.TripName to getTripName(trip.name, trip.tripIataCodes),
            LocalNavigationParam.SelectedAirportCity to (trip.outboundTrip.departure.airport.city ?: ""),
            LocalNavigationParam.SubtitleHeaderOverride to (trip.name?.takeIf { it.isNotEmpty() } ?: trip.tripIataCodes[0]),
            DynamicContextParam.SelectedPlaceId to (trip.outboundTrip.departure.airport.placeId ?: ""),
            DynamicContextParam.SelectedGeocode to "${trip.outboundTrip.departure.airport.latitude},${trip.outboundTrip.departure.airport.longitude}",
        )
    }

    /**
     * Makes one TripItem per trip, in the order given. getSoonestTripData decides whether the trip
     * is inside the forecast window. Inside it, the card gets a flight tag and a trip risk;
     * outside it, it gets almanac averages and an "average on trip date" subtitle instead.
     */
    private fun generateTripCarouselItems(
        trips: List<TripDetailsModel>,
        airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?,
        almanacOneDayViewData: AlmanacOneDayViewData?
    ): List<TravelCarouselData> {
        return trips.map { trip ->
            val isOneWay = trip.returnTrip == null
            // A trip with no return leg is labelled one-way; any other trip is labelled
            // round-trip.
            val tripType = if (isOneWay) {
                resourceProvider.string("TravelHub:oneWayTrip")
            } else resourceProvider.string("TravelHub:roundTrip")
            val tripData = getSoonestTripData(trip)
            val soonestLeg = tripData.soonestLeg
            // The flight tag (the localized departure or arrival label) shows only inside the
            // forecast window.
            val nextFlight = if (tripData.isWithinForecastWindow) {
                tripData.soonestLegFlight
            } else null
            val flightRiskData = if (tripData.isWithinForecastWindow) {
                getRiskData(trip, airportWeatherImpactData)
            } else null
            // Almanac history replaces the forecast risk only for trips beyond the forecast
            // window.
            val almanacData = if (tripData.isWithinForecastWindow) {
                null
            } else getAlmanacData(trip, almanacOneDayViewData)
            // Lowercased so that the departure or arrival label reads naturally inside the
            // avgOnTripDate sentence.
            val lowerCaseNextFlight = tripData.soonestLegFlight.lowercase()
            val currentlyMessage = if (tripData.isWithinForecastWindow) {
                flightRiskData?.description ?: ""
            } else resourceProvider.string("TravelHub:avgOnTripDate", mapOf("tripType" to lowerCaseNextFlight))
            // Per-airport risk levels are built whether or not the trip is inside the window;
            // outside it they may fall back to Unknown.
            val riskLevels = getAllRiskLevels(trip, airportWeatherImpactData, tripData.soonestLeg)
            TravelCarouselData.TripItem(
                isWithinForecastWindow = tripData.isWithinForecastWindow,
                isOneWay = isOneWay,
                icon = data.tripCard.icon,
                header = tripType,
                tripLeg = soonestLeg,
                displayName = trip.name?.takeUnless { it.isEmpty() },
                subtitle = currentlyMessage,
                ctaText = data.tripCard.cta ?: "",
                iataCodes = getTripIataCodes(trip, tripData.soonestLeg),
                flightTag = nextFlight,
                currentTag = if (tripData.datetimeDisplay == null) resourceProvider.string("TravelHub:currently") else null,
                dateTime = tripData.datetimeDisplay,
                time = tripData.timeDisplay,
                riskData = flightRiskData,
                almanacData = almanacData,
                riskLevels = riskLevels,
                navigationParamsMap = createTripNavigationMap(trip)
            )
        }
    }

    /**
     * Lists risk for each stop of one leg in travel order: the departure, then each layover
     * numbered from 1, then the arrival. For example, a leg with two layovers gives four entries.
     * isCurrentFlight is true only when the stop's scheduled time is after now; a stop with no
     * time gives false.
     */
    private fun getAllRiskLevels(
        trip: TripDetailsModel,
        airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?,
        soonestLeg: String
    ): List<RiskLevelInfo> {
        // the leg shown is the return trip when it is the soonest one, otherwise the outbound trip
        val returnTrip = trip.returnTrip
        // The soonest leg is matched by comparing localized strings, so soonestLeg must come from
        // the same TravelHub:return resource that getSoonestTripData uses.
        val tripLeg: TripModel = if (soonestLeg == resourceProvider.string("TravelHub:return") && returnTrip != null) {
            returnTrip
        } else trip.outboundTrip
        val departureRisk = getFlightRiskData(tripLeg.departure, airportWeatherImpactData)
        val arrivalRisk = getFlightRiskData(tripLeg.arrival, airportWeatherImpactData)

        // One shared "now" is used so that all stops of the leg are judged against the same
        // instant.
        val currentTime = ZonedDateTime.now(timeZoneId)
        // A leg with no layovers adds nothing between the departure and the arrival.
        val layovers = tripLeg.layover?.mapIndexed { index, airport ->
            val risk = getFlightRiskData(airport, airportWeatherImpactData)
            RiskLevelInfo(
                tripLeg = resourceProvider.string("TravelHub:layoverNumbered", mapOf("value" to index + 1)),
                iataCode = airport.airport.iataOrIcaoCode(),
                riskData = risk,
                isCurrentFlight = airport.zonedDateTime()?.isAfter(currentTime) ?: false
            )
        } ?: mutableListOf()

        return mutableListOf<RiskLevelInfo>().apply {
            add(
                RiskLevelInfo(
                    tripLeg = resourceProvider.string("TravelHub:departure"),
                    iataCode = tripLeg.departure.airport.iataOrIcaoCode(),
                    riskData = departureRisk,
                    isCurrentFlight = tripLeg.departure.zonedDateTime()?.isAfter(currentTime) ?: false
                )
            )
            addAll(layovers)
            add(
                RiskLevelInfo(
                    tripLeg = resourceProvider.string("TravelHub:arrival"),
                    iataCode = tripLeg.arrival.airport.iataOrIcaoCode(),
                    riskData = arrivalRisk,
                    isCurrentFlight = tripLeg.arrival.zonedDateTime()?.isAfter(currentTime) ?: false
                )
            )
        }
    }

    /**
     * Builds the beyond-window almanac block for the outbound departure. It returns null when the
     * calculator gives no countdown string, for example when the departure has no usable time.
     * Otherwise it copies the historical average titles and values for the matching almanac day.
     */
    private fun getAlmanacData(
        trip: TripDetailsModel,
        almanacOneDayViewData: AlmanacOneDayViewData?
    ): AlmanacData? {
        val almanacOneDay = getAlmanacOneDay(trip, almanacOneDayViewData)
        val departureDateTime = trip.outboundTrip.departure.zonedDateTime()
        val countDownString = travelRiskTagCalculator.getCountDownString(departureDateTime)
            ?: return null
        val historicalData = getHistoricalData(almanacOneDay, resourceProvider)
        return AlmanacData(
            countDown = countDownString,
            averageHighTempTitle = historicalData.averageHighTempTitle,
            averageHighTemp = historicalData.averageHighTemp,
            averageLowTempTitle = historicalData.averageLowTempTitle,
            averageLowTemp = historicalData.averageLowTemp,
            averagePrecipitationTitle = historicalData.averagePrecipitationTitle,
            averagePrecipitation = historicalData.averagePrecipitation,
        )
    }

    private fun getAlmanacOneDay(trip: TripDetailsModel, almanacOneDayViewData: AlmanacOneDayViewData?): AlmanacOneDay? {
        val date = trip.outboundTrip.departure.zonedDateTime() ?: return null
        // The almanac entry's first record date is compared with this localized MM_dd text, so
        // both must use the same format for a match.
        val departureDateFormatted = DateFormatters.Localized.formatMM_dd(date)
        val airport = trip.outboundTrip.departure.airport

        // An entry matches when its icaoCode equals either the airport's icaoCode or iataCode, and
        // in both cases its first record date must equal the departure's MM_dd text.
        val almanacIcaoCodeIsIataCode = almanacOneDayViewData?.response?.firstOrNull {
            it.almanacRecordDate?.get(0) == departureDateFormatted && (it.icaoCode == airport.icaoCode || it.icaoCode == airport.iataCode)
        }
        return almanacIcaoCodeIsIataCode
    }

    /**
     * Shows the short month-day form when the date falls in the current year. A date in any other
     * year gets the form that includes the year.
     */
    private fun getDateDisplayForAirport(
        currentDateTime: ZonedDateTime,
        departureDateTime: ZonedDateTime
    ): String {
        return if (currentDateTime.year == departureDateTime.year) {
            DateFormatters.Localized.formatMMMd(departureDateTime)
        } else {
            DateFormatters.Localized.formatMonthDayYear(departureDateTime)
        }
    }

    /**
     * Same rule as for airports: the short month-day form in the current year, otherwise the form
     * with the year.
     */
    private fun getDateDisplayForOneWayTrip(
        currentDateTime: ZonedDateTime,
        departureDateTime: ZonedDateTime
    ): String {
        return if (currentDateTime.year == departureDateTime.year) {
            DateFormatters.Localized.formatMMMd(departureDateTime)
        } else {
            DateFormatters.Localized.formatMonthDayYear(departureDateTime)
        }
    }

    /**
     * Builds a date range for a round trip, or null when either end is missing. The same day gives
     * one date. The same month with different days gives "start - day", with the year added when
     * the trip is not in the current year. Different months in the same year give "start - end",
     * and different years give both full dates.
     */
    private fun getDateDisplayForRoundTrip(
        currentDateTime: ZonedDateTime,
        departureDate: ZonedDateTime?,
        arrivalDate: ZonedDateTime?
    ): String? {
        // The short forms are computed before the null check, using the same year rule as the
        // one-way display.
        val shortDepartureDate = departureDate?.let {
            if (currentDateTime.year == departureDate.year) {
                DateFormatters.Localized.formatMMMd(departureDate)
            } else {
                DateFormatters.Localized.formatMonthDayYear(departureDate)
            }
        }
        val shortArrivalDate = arrivalDate?.let {
            if (currentDateTime.year == arrivalDate.year) {
                DateFormatters.Localized.formatMMMd(arrivalDate)
            } else {
                DateFormatters.Localized.formatMonthDayYear(arrivalDate)
            }
        }
        if (departureDate == null || arrivalDate == null) return null
        return if (departureDate.year == arrivalDate.year) {
            if (departureDate.month == arrivalDate.month) {
                // shortDepartureDate cannot be null here because departureDate was checked above.
                if (departureDate.dayOfMonth == arrivalDate.dayOfMonth) {
                    // same trip dates
                    shortDepartureDate.toString()
                } else {
                    // same trip month, diff day
                    if (currentDateTime.year == departureDate.year) {
                        "${shortDepartureDate?.substringBefore(",")} - ${arrivalDate.dayOfMonth}"
                    } else {
                        "${shortDepartureDate?.substringBefore(",")} - ${arrivalDate.dayOfMonth}, ${arrivalDate.year}"
                    }
                }
            } else {
                "${shortDepartureDate?.substringBefore(",")} - $shortArrivalDate"
            }
        } else {
            "$shortDepartureDate - $shortArrivalDate"
        }
    }

    /**
     * Risk for one stop at its scheduled date and 24-hour time. When the calculator returns null,
     * a FlightRisk with RiskIndex.Unknown is used, so the card still gets a description, the tag
     * "UNKNOWN" and that risk's color.
     */
    private fun getFlightRiskData(flight: FlightDestinationModel, airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?): RiskData {
        val flightRisk = travelRiskTagCalculator.getFlightRisk(
            flight.airport,
            flight.zonedDateTime(),
            flight.time?.convertTo24Hour(),
            airportWeatherImpactData?.response
            ) ?: FlightRisk(
            iataCode = flight.airport.iataOrIcaoCode(),
            risk = RiskIndex.Unknown,
            date = flight.zonedDateTime(),
            timezone = flight.airport.timezone
        )
        return RiskData(
            description = resourceProvider.string("TravelHub:upcomingCardRiskDescription", mapOf("riskLevel" to flightRisk.risk.name, "iataCode" to flight.airport.iataOrIcaoCode())),
            tag = flightRisk.risk.name.uppercase(),
            color = flightRisk.risk.color
        )
    }

    /**
     * Picks the trips to show. It keeps trips whose final arrival is current or future, sorted by
     * outbound departure and then by id. After them come complete trips that have no outbound
     * departure date, sorted by id. The trip id from the route is removed last.
     */
    private fun getFutureTrips(trips: List<TripDetailsModel>): List<TripDetailsModel> {
        // A trip passes if it is complete with a return arrival date, or if its outbound arrival
        // has a date.
        val filteredTrips = trips.filter { trip ->
            (trip.isComplete && (trip.returnTrip?.arrival?.dateTime != null)) || trip.outboundTrip.arrival.dateTime != null
        }
        val futureTrips =
            filteredTrips.filter {
                // The return arrival decides when it has a zoned time. The outbound arrival is
                // used only when there is no return trip or the return arrival has no time. A trip
                // with neither is dropped.
                it.returnTrip?.arrival?.zonedDateTime()?.let { returnArrivalDate ->
                    isCurrentOrFutureFlight(
                        returnArrivalDate,
                        it.returnTrip.arrival.time,
                        it.returnTrip.arrival.airport.trackZonedDateTime()
                    )
                }
                    ?: it.outboundTrip.arrival.zonedDateTime()?.let { outboundArrivalDate ->
                        isCurrentOrFutureFlight(
                            outboundArrivalDate,
                            it.outboundTrip.arrival.time,
                            it.outboundTrip.arrival.airport.trackZonedDateTime()
                        )
                    } ?: false
            }.sortedWith(
                compareBy<TripDetailsModel> { it.outboundTrip.departure.dateTime }.thenBy { it.id }
            )
        val incompleteTrips =
            trips.filter {
                it.isComplete && it.outboundTrip.departure.dateTime == null
            }.sortedBy { it.id }

        val finalTrips = futureTrips + incompleteTrips
        // A missing or non-numeric selectedTripId removes nothing.
        return finalTrips.filter {
            selectedTripId?.toLongOrNull()?.let { tripId -> tripId != it.id } ?: true
        }
    }

    /**
     * Whole-trip risk from the calculator, labelled with the airport code the calculator chose;
     * returns null when the calculator has none.
     */
    private fun getRiskData(trip: TripDetailsModel, airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?): RiskData? {
        val tripRisk = travelRiskTagCalculator.getTripFlightRisk(trip, airportWeatherImpactData?.response)
        return if (tripRisk != null) {
            RiskData(
                description = resourceProvider.string("TravelHub:upcomingCardRiskDescription", mapOf("riskLevel" to tripRisk.risk.name, "iataCode" to tripRisk.iataCode)),
                tag = tripRisk.risk.name.uppercase(),
                color = tripRisk.risk.color
            )
        } else null
    }

    /**
     * Risk for a tracked airport card. Inside the window with a track date, the forecast is read
     * at that date; otherwise the airport's current local time is used. The hour always comes from
     * the airport's current time. The forecast entry is found by ICAO code matching either of the
     * airport's codes.
     */
    private fun getRiskDataAtAirport(
        airport: AirportModel,
        airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?,
        isWithinForecastWindow: Boolean
    ): RiskData {
        val date = airport.trackDate
        val airportCurrentDateTime = travelRiskTagCalculator.getAirportCurrentDateTime(airport)
        val adjustedTime = if (isWithinForecastWindow && date != null) {
            date.date
        } else airportCurrentDateTime

        val forecastData =
            airportWeatherImpactData?.response?.find {
                it.icaoCode == airport.icaoCode || it.icaoCode == airport.iataCode
            }

        val airportRiskIndex = travelRiskTagCalculator.getAirportRiskIndex(adjustedTime, airportCurrentDateTime.hour, forecastData)

        return RiskData(
            description = resourceProvider.string("TravelHub:upcomingCardRiskDescription", mapOf("riskLevel" to airportRiskIndex.name, "iataCode" to airport.iataCode)),
            tag = airportRiskIndex.name.uppercase(),
            color = airportRiskIndex.color
        )
    }

    /**
     * Finds which event of the trip comes next (outbound departure or arrival, return departure or
     * arrival) and the date and time text for it. Missing times are replaced with "now". Because
     * soonestTime returns "now" whenever it appears in the list, a missing time wins, and equal
     * times go to the first matching branch.
     */
    private fun getSoonestTripData(trip: TripDetailsModel): TripData {
        val currentZonedDateTime = ZonedDateTime.now(timeZoneId)

        if (trip.returnTrip == null) {
            val outboundDepartureZonedDateTime = trip.outboundTrip.departure.zonedDateTime() ?: currentZonedDateTime
            val outboundArrivalZonedDateTime = trip.outboundTrip.arrival.zonedDateTime() ?: currentZonedDateTime
            val soonestTime = soonestTime(currentZonedDateTime, listOf(outboundDepartureZonedDateTime, outboundArrivalZonedDateTime))
            // A one-way trip is within the window when its departure is at most 7 whole days away.
            // A departure already in the past gives a negative count, so it also counts as inside
            // the window.
            val isWithinForecastWindow = ChronoUnit.DAYS.between(currentZonedDateTime, outboundDepartureZonedDateTime) <= FORECAST_WINDOW_DAYS
            // The departure branch applies when the departure is soonest or equal to it; every
            // other case, including a missing arrival that becomes "now", falls to the arrival
            // branch.
            return when (soonestTime) {
                outboundDepartureZonedDateTime -> {
                    // A missing departure equals "now", so the date and time are blanked and the
                    // card shows the "currently" tag instead.
                    val date = if (outboundDepartureZonedDateTime == currentZonedDateTime) null else getDateDisplayForOneWayTrip(currentZonedDateTime, outboundDepartureZonedDateTime)
                    val time = if (outboundDepartureZonedDateTime == currentZonedDateTime) null else getTimeDisplayForOneWayTrip(trip.outboundTrip.departure.time, trip.outboundTrip.departure.airport.timezone)
                    val soonestTripLeg = resourceProvider.string("TravelHub:outbound")
                    val soonestFlight = resourceProvider.string("TravelHub:departure")
                    TripData(
                        isWithinForecastWindow = isWithinForecastWindow,
                        datetimeDisplay = date,
                        timeDisplay = time,
                        soonestLeg = soonestTripLeg,
                        soonestLegFlight = soonestFlight
                    )
                }
                else -> {
                    val date = if (outboundDepartureZonedDateTime == currentZonedDateTime) null else getDateDisplayForOneWayTrip(currentZonedDateTime, outboundArrivalZonedDateTime)
                    val time = if (outboundDepartureZonedDateTime == currentZonedDateTime) null else getTimeDisplayForOneWayTrip(trip.outboundTrip.arrival.time, trip.outboundTrip.arrival.airport.timezone)
                    val soonestTripLeg = resourceProvider.string("TravelHub:outbound")
                    val soonestFlight = resourceProvider.string("TravelHub:arrival")
                    TripData(
                        isWithinForecastWindow = isWithinForecastWindow,
                        datetimeDisplay = date,
                        timeDisplay = time,
                        soonestLeg = soonestTripLeg,
                        soonestLegFlight = soonestFlight
                    )
                }
            }
        } else {
            val outboundDepartureZonedDateTime = trip.outboundTrip.departure.zonedDateTime() ?: currentZonedDateTime
            val outboundArrivalZonedDateTime = trip.outboundTrip.arrival.zonedDateTime() ?: currentZonedDateTime
            val returnDepartureZonedDateTime = trip.returnTrip?.departure?.zonedDateTime() ?: currentZonedDateTime
            val returnArrivalZonedDateTime = trip.returnTrip?.arrival?.zonedDateTime() ?: currentZonedDateTime
            val soonestTime = soonestTime(
                currentZonedDateTime,
                listOf(
                    outboundDepartureZonedDateTime,
                    outboundArrivalZonedDateTime,
                    returnDepartureZonedDateTime,
                    returnArrivalZonedDateTime
                )
            )

            // this is to display if trip has departed(outbound) and returning
            val earliestTime = if (outboundDepartureZonedDateTime.isAfter(currentZonedDateTime)) {
                outboundDepartureZonedDateTime
            } else {
                returnDepartureZonedDateTime
            }
            val covertTo24HourTime = trip.returnTrip?.departure?.time
            val isWithinForecastWindow = isDateWithinForecastWindow(timeZoneId, earliestTime)

            // The branches are checked in order: outbound arrival, return departure, return
            // arrival, then the outbound departure as the fallback. In every branch the time text
            // is blanked only when the outbound departure is missing.
            return when (soonestTime) {
                outboundArrivalZonedDateTime -> {
                    val dateDisplay = when {
                        // Inside the window a single date is shown; outside it, the card shows the
                        // outbound departure to return arrival range.
                        isWithinForecastWindow -> getDateDisplayForOneWayTrip(currentZonedDateTime, outboundArrivalZonedDateTime)
                        else -> getDateDisplayForRoundTrip(currentZonedDateTime, outboundDepartureZonedDateTime, returnArrivalZonedDateTime)
                    }
                    val timeDisplay =
                        if (outboundDepartureZonedDateTime == currentZonedDateTime) {
                            null
                        } else {
                            getTimeDisplayForOneWayTrip(trip.outboundTrip.arrival.time, trip.outboundTrip.arrival.airport.timezone)
                        }
                    val soonestTripLeg = resourceProvider.string("TravelHub:outbound")
                    val soonestFlight = resourceProvider.string("TravelHub:arrival")
                    TripData(
                        isWithinForecastWindow = isWithinForecastWindow,
                        datetimeDisplay = dateDisplay,
                        timeDisplay = timeDisplay,
                        soonestLeg = soonestTripLeg,
                        soonestLegFlight = soonestFlight
                    )
                }

                returnDepartureZonedDateTime -> {
                    // The return departure always shows a single date, whatever the window.
                    val dateDisplay = getDateDisplayForOneWayTrip(currentZonedDateTime, returnDepartureZonedDateTime)
                    val timeDisplay = if (outboundDepartureZonedDateTime == currentZonedDateTime) {
                        null
                    } else {
                        getTimeDisplayForOneWayTrip(covertTo24HourTime, trip.returnTrip?.departure?.airport?.timezone)
                    }
                    val soonestTripLeg = resourceProvider.string("TravelHub:return")
                    val soonestFlight = resourceProvider.string("TravelHub:departure")
                    TripData(
                        isWithinForecastWindow = isWithinForecastWindow,
                        datetimeDisplay = dateDisplay,
                        timeDisplay = timeDisplay,
                        soonestLeg = soonestTripLeg,
                        soonestLegFlight = soonestFlight
                    )
                }

                returnArrivalZonedDateTime -> {
                    val dateDisplay = when {
                        // Outside the window the range covers only the return leg, from its
                        // departure to its arrival.
                        isWithinForecastWindow -> getDateDisplayForOneWayTrip(currentZonedDateTime, returnArrivalZonedDateTime)
                        else -> getDateDisplayForRoundTrip(currentZonedDateTime, returnDepartureZonedDateTime, returnArrivalZonedDateTime)
                    }
                    val timeDisplay = if (outboundDepartureZonedDateTime == currentZonedDateTime) {
                        null
                    } else {
                        getTimeDisplayForOneWayTrip(trip.returnTrip?.arrival?.time, trip.returnTrip?.arrival?.airport?.timezone)
                    }
                    val soonestTripLeg = resourceProvider.string("TravelHub:return")
                    val soonestFlight = resourceProvider.string("TravelHub:arrival")
                    TripData(
                        isWithinForecastWindow = isWithinForecastWindow,
                        datetimeDisplay = dateDisplay,
                        timeDisplay = timeDisplay,
                        soonestLeg = soonestTripLeg,
                        soonestLegFlight = soonestFlight
                    )
                }

                else -> {
                    val dateDisplay = when {
                        isWithinForecastWindow -> getDateDisplayForOneWayTrip(currentZonedDateTime, outboundDepartureZonedDateTime)
                        else -> getDateDisplayForRoundTrip(currentZonedDateTime, outboundDepartureZonedDateTime, returnArrivalZonedDateTime)
                    }
                    val timeDisplay =
                        if (outboundDepartureZonedDateTime == currentZonedDateTime) {
                            null
                        } else {
                            getTimeDisplayForOneWayTrip(trip.outboundTrip.departure.time, trip.outboundTrip.departure.airport.timezone)
                        }
                    val soonestTripLeg = resourceProvider.string("TravelHub:outbound")
                    val soonestFlight = resourceProvider.string("TravelHub:departure")
                    TripData(
                        isWithinForecastWindow = isWithinForecastWindow,
                        datetimeDisplay = dateDisplay,
                        timeDisplay = timeDisplay,
                        soonestLeg = soonestTripLeg,
                        soonestLegFlight = soonestFlight,
                    )
                }
            }
        }
    }

    /**
     * Returns the earliest of the times that are after now, ranked by whole hours, or now itself
     * if it is in the list. Hours are truncated, so with now at 10:00, times of 10:50 and 10:30
     * both count as 0 and the first in the list wins. minBy throws when no time is after now.
     */
    private fun soonestTime(now: ZonedDateTime, times: List<ZonedDateTime>): ZonedDateTime {
        if (times.contains(now)) return now
        val futureDates = times.filter { it.isAfter(now) }
        return futureDates.minBy { ChronoUnit.HOURS.between(now, it) }
    }

    /**
     * Formats the time in the given zone; with no time, there is no time text.
     */
    private fun getTimeDisplayForOneWayTrip(time: Time?, timezone: String?): String? {
        return time?.formatHourLong(timezone)
    }

    /**
     * Codes for the soonest leg. The return leg's codes are used only when the label matches the
     * localized return string; a null list becomes empty.
     */
    private fun getTripIataCodes(trip: TripDetailsModel, soonestLeg: String): List<String> {
        return if (soonestLeg == resourceProvider.string("TravelHub:return")) {
            trip.returnTripIataCodesWithLayovers.orEmpty()
        } else trip.outboundTripIataCodesWithLayovers
    }

    /**
     * Uses the trip name when it is non-empty, otherwise joins the first and last codes; for
     * example, ATL, ORD, SFO gives "ATL-SFO".
     */
    private fun getTripName(name: String?, iataCodes: List<String>): String {
        if (!name.isNullOrEmpty()) return name
        val departureIata = iataCodes.first()
        val arrivalIata = iataCodes.last()
        return "$departureIata-$arrivalIata"
    }

    /**
     * Fills each airport's context params one at a time, suspending on each update.
     */
    private suspend fun updateAirportsContextParamsIfEmpty(airports: List<AirportModel>) {
        airports.forEach { airport ->
            travelContextParamsRepository.updateAirportParamsIfEmpty(airport)
        }
    }

    /**
     * Same as above for trips; it receives every trip, not only the filtered future ones.
     */
    private suspend fun updateTripsContextParamsIfEmpty(trips: List<TripDetailsModel>) {
        trips.forEach { trip ->
            travelContextParamsRepository.updateTripParamsIfEmpty(trip)
        }
    }

    /**
     * Makes one AirportItem per airport. An untracked airport uses "now" as its time, so it has no
     * date text and is always within the window. A track date more than 7 days away swaps the
     * "currently" tag and almanac countdown in for the date-only card.
     */
    fun generateAirportCarouselItems(
        airports: List<AirportModel>,
        airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?
    ): List<TravelCarouselData> =
        airports.map { airport ->
            val now = ZonedDateTime.now(timeZoneId)
            val soonestAirportTime = airport.trackDate?.date ?: now
            // Whole days from now; for example, a track date 10 days out gives 10, which is above
            // 7 and therefore outside the window.
            val diffDays = ChronoUnit.DAYS.between(now, soonestAirportTime)
            val isWithinWindow = diffDays <= FORECAST_WINDOW_DAYS
            val dateDisplay = getDateDisplayForAirport(now, soonestAirportTime)

            val riskData = getRiskDataAtAirport(airport, airportWeatherImpactData, isWithinWindow)
            // This almanac block carries only the countdown text, with no historical averages.
            val almanacData = travelRiskTagCalculator.getCountDownString(soonestAirportTime)?.let { AlmanacData(it) }

            TravelCarouselData.AirportItem(
                icon = data.airportCard.icon,
                header = resourceProvider.string("TravelHub:airportTracker"),
                iataCode = airport.iataOrIcaoCode(),
                displayName = airport.nickName.takeUnless { it.isNullOrEmpty() } ?: airport.iataOrIcaoCode(),
                subtitle = riskData.description,
                ctaText = data.airportCard.cta ?: "",
                riskData = riskData,
                dateTime = if (soonestAirportTime == now) null else dateDisplay,
                almanacData = if (isWithinWindow) null else almanacData,
                currentTag = if (soonestAirportTime != now && isWithinWindow) null else resourceProvider.string("TravelHub:currently"),
                navigationParamsMap = createAirportNavigationMap(airport)
            )
        }

    /**
     * Returns the first trip's id only when trips exist and none of them is complete; for example,
     * two incomplete trips give the first one's id.
     */
    fun getAbandonedTripId(trips: List<TripDetailsModel>) = when {
        trips.isEmpty() -> null
        trips.any { it.isComplete } -> null
        else -> trips.first().id
    }

    /**
     * Keeps airports whose track date is current or future in the airport's own local time, sorted
     * by date and then id. Airports with no track date follow, sorted by id. The airport id from
     * the route is removed last.
     */
    fun getFutureAirports(airports: List<AirportModel>): List<AirportModel> {
        val futureAirports =
            airports.filter {
                val trackDate = it.trackDate?.date
                val currentTime = it.currentZonedDateTime()
                trackDate != null && isCurrentOrFutureFlight(trackDate, null, currentTime)
            }.sortedWith(
                compareBy<AirportModel> { it.trackDate?.date }.thenBy { it.id }
            )
        val untrackedAirports =
            airports.filter {
                it.trackDate == null
            }.sortedBy { it.id }
        val finalAirports = futureAirports + untrackedAirports
        return finalAirports.filter {
            selectedAirportId?.let { id -> id.toLong() != it.id } ?: true
        }
    }

    /**
     * The caps limit the carousel cards: 4 on the main page and 3 on a details page. The 7-day
     * window is used by one-way trips and airport cards.
     */
    companion object {
        const val TAG = "TravelCarouselViewModel"
        const val MAX_AIRPORTS_AND_TRIPS = 4
        const val MAX_AIRPORTS_AND_TRIPS_DETAILS_PAGE = 3
        const val FORECAST_WINDOW_DAYS = 7
    }

    /**
     * Stops both the data collection and any pending launch-count update when the view model is
     * cleaned up.
     */
    override fun onCleanup() {
        job.cancel()
        updateTravelFeatureLaunchCountJob.cancel()
    }

    /**
     * Stores the new data and starts the combined collection. combine waits until both flows have
     * emitted once, then rebuilds the state whenever either one changes.
     */
    override fun onDataChanged(data: TravelCarouselViewModelData) {
        this.data = data
        job =
            viewModelScope.launch {
                // Combine tracked airports and trips into the carousel state
                combine(
                    travelRepository.fetchTrackedAirports(),
                    travelRepository.fetchTripDetails()
                ) { airports, trips ->
                    updateAirportsContextParamsIfEmpty(getFutureAirports(airports))
                    // Context params are filled before the forecasts are fetched, so they are
                    // already set by the time the state is published.
                    updateTripsContextParamsIfEmpty(trips)
                    // getOrNull turns a failed fetch into null, so the cards fall back to Unknown
                    // risk or missing almanac data instead of failing the flow.
                    val airportWeatherImpactViewData = travelViewDataFetcher.fetchWeatherForecast(airports, trips).getOrNull()
                    val almanacOneDayViewData = travelViewDataFetcher.fetchAlmanac(airports, trips).getOrNull()
                    getUiState(airports, trips, airportWeatherImpactViewData, almanacOneDayViewData)
                }.collect {
                    _uiState.value = it
                }
            }
    }

    /**
     * Trip cards come before airport cards, and the list is then capped. For example, 3 trips and
     * 2 airports on the main page give all 3 trips and 1 airport. The abandoned-trip check uses
     * the unfiltered trip list.
     */
    private fun getUiState(
        trackedAirports: List<AirportModel>,
        trips: List<TripDetailsModel>,
        airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?,
        almanacOneDayViewData: AlmanacOneDayViewData?
    ): UiState {
        val airportCarouselItems =
            generateAirportCarouselItems(
                airports = getFutureAirports(trackedAirports),
                airportWeatherImpactData = airportWeatherImpactData
            )
        val tripCarouselItems =
            generateTripCarouselItems(
                trips = getFutureTrips(trips),
                airportWeatherImpactData = airportWeatherImpactData,
                almanacOneDayViewData = almanacOneDayViewData
            )
        val maxItems = if (data.isOnDetailsPage) {
            MAX_AIRPORTS_AND_TRIPS_DETAILS_PAGE
        } else MAX_AIRPORTS_AND_TRIPS
        val allItems =
            (tripCarouselItems + airportCarouselItems).take(maxItems)
        val defaultItem =
            TravelCarouselData.AddNewItem(
                icon = data.newCardIcon,
                title = data.newCardTitle,
                subtitle = data.newCardDescription,
                ctaText = data.newCardCtaText
            )
        val abandonedTripId = getAbandonedTripId(trips)
        val abandonedTripItem = abandonedTripId?.let {
            TravelCarouselData.ResumeTripItem(
                icon = data.resumeAbandonedTripCardIcon,
                title = data.resumeAbandonedTripCardTitle,
                subtitle = data.resumeAbandonedTripCardDescription,
                header = resourceProvider.string("TravelHub:airTravel"),
                ctaText = data.resumeAbandonedTripCardCtaText,
                navigationParamsMap = mapOf(
                    LocalNavigationParam.AbandonedTripId to abandonedTripId.toString(),
                )
            )
        }

        // Order matters here. A details page always gets the list, even an empty one. Otherwise a
        // pending abandoned trip shows only the resume card, an empty list shows the add-new card,
        // and any other case shows the list.
        return when {
            data.isOnDetailsPage -> UiState.Success(allItems)
            abandonedTripItem != null -> UiState.Success(abandonedTripData = abandonedTripItem)
            allItems.isEmpty() -> UiState.Success(addNewItem = defaultItem)
            else -> UiState.Success(allItems)
        }
    }

    /**
     * Launches the increment in viewModelScope so the caller does not suspend.
     */
    fun updateTravelFeatureLaunchCount() {
        updateTravelFeatureLaunchCountJob =
            viewModelScope.launch {
                appStateRepository.updateTravelFeatureLaunchCount()
            }
    }
}

/**
 * Counts one more showing of the travel carousel; the travel explainer shows while the count is low.
 */
internal suspend fun AppStateRepository.updateTravelFeatureLaunchCount() =
    update(inspectInfo()) { copy(travelFeatureLaunchCount = travelFeatureLaunchCount + 1) }
