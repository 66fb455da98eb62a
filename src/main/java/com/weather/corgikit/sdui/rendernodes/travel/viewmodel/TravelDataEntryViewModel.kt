/*
 * Backs a screen for entering or editing either a tracked airport or a trip with an outbound leg,
 * an optional return leg and layovers. Every user edit replaces the single UI value in `_uiState`,
 * and the screen observes it through `uiState`. Save, update and reserve calls turn that snapshot
 * into models and pass them to the injected use cases. On the trip side, each airport picked for a
 * leg also launches a call that adds its code to `contextParamsRepository` under that leg's
 * `TripType`. Which record is being edited comes from navigation parameters read once at
 * construction: an airport id, a trip id or an abandoned-trip id.
 */
package com.weather.corgikit.sdui.rendernodes.travel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.formatDateTimeWithTime
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.rendernodes.OverflowMenuOptions
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchType
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.travel.TravelType
import com.weather.corgikit.sdui.rendernodes.travel.TripType
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripModel
import com.weather.corgikit.sdui.rendernodes.travel.data.iataOrIcaoCode
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelContextParamsRepository
import com.weather.corgikit.sdui.rendernodes.travel.usecases.ReserveAirportUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.ReserveTripUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.SaveAirportsUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.SaveTripDetailsUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.UpdateAirportsUseCase
import com.weather.corgikit.sdui.rendernodes.travel.usecases.UpdateTripDetailsUseCase
import com.weather.corgikit.toZonedDateTime
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Suppress(
    "detekt:LongMethod",
)
/**
 * The use cases split by intent: the save ones create a record, the update ones write to an
 * existing id, and the reserve ones are only called with `true`. `travelRepository` is used only
 * to load existing airports and trips by id.
 */
class TravelDataEntryViewModel(
    private val appStateRepository: AppStateRepository,
    private val saveTripDetailsUseCase: SaveTripDetailsUseCase,
    private val saveAirportsUseCase: SaveAirportsUseCase,
    private val updateAirportsUseCase: UpdateAirportsUseCase,
    private val updateTripDetailsUseCase: UpdateTripDetailsUseCase,
    private val travelRepository: TravelRepository,
    private val reserveAirportUseCase: ReserveAirportUseCase,
    private val reserveTripUseCase: ReserveTripUseCase,
    private val contextParamsRepository: TravelContextParamsRepository,
    private val logger: Logger,
) : ViewModel() {
    /**
     * Starts from `UI()` defaults, and every mutator below replaces the whole value through
     * `copy`. Because each one is a read-then-write of `_uiState.value`, two updates running at
     * once could overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(getDefaultUI())
    val uiState = _uiState.asStateFlow()

    /**
     * Begins as `Pending` and changes only after a delete call on `contextParamsRepository`
     * returns. Nothing in this class sets it back to `Pending`.
     */
    private val _deletionStatus = MutableStateFlow<DeletionResult>(DeletionResult.Pending)

    private var datePickerJob: Job by cancelingJob()

    /**
     * A separate scope on the IO dispatcher, used only by `saveAbandonedTrip`. Its `SupervisorJob`
     * keeps one failed save from cancelling later launches in the same scope.
     */
    private val saveAbandonedTripScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the actions that `handleCtaTap` runs. It stays null until
     * `updateCtaTapWithDependencies` is called.
     */
    private val _ctaTapWithDependencies = MutableStateFlow<List<Action>?>(null)

    /**
     * Read once when the ViewModel is built, so the three ids below are fixed for its whole
     * lifetime. At most one of them is normally expected to decide which record `updateUI` and the
     * save methods work on.
     */
    val navigationParams: Map<NavigationParam, String> = NavigationParameters.routeNavigationParam()
    private val airportId = navigationParams[LocalNavigationParam.SelectedAirportId]
    private val tripId = navigationParams[LocalNavigationParam.SelectedTripId]
    private val abandonedTripId = navigationParams[LocalNavigationParam.AbandonedTripId]

    /**
     * Outcome of a delete, exposed through `getDeletionStatus`. The screen can use the two success
     * cases to tell an airport deletion from a trip deletion.
     */
    sealed class DeletionResult {
        data object Pending : DeletionResult()
        data object AirportDeletedSuccess : DeletionResult()
        data object TripDeletedSuccess : DeletionResult()
    }

    init {
        // An abandoned draft is loaded right away during construction. Airports and trips are
        // loaded only when `updateUI` is called. `toLong` throws `NumberFormatException` if the id
        // is not numeric.
        if (!abandonedTripId.isNullOrEmpty()) {
            updateTripUI(abandonedTripId.toLong())
        }

        // The date picker setup runs in `viewModelScope`, and `onCleared` also cancels it
        // explicitly.
        datePickerJob =
            viewModelScope.launch {
                contextParamsRepository.initialiseDatePicker()
            }
    }

    /**
     * Used when an existing trip is loaded, so that every stored airport on a leg is registered
     * under that leg's direction.
     */
    private fun addAirportsToFilterableCodes(
        airports: List<AirportModel?>,
        direction: TripType,
    ) {
        // The IATA code is used, or the ICAO code when there is none; null airports yield a null code.
        airports.forEach { selectedAirport ->
            val airportCode = selectedAirport?.iataOrIcaoCode()
            addToFilterableCodes(airportCode, direction)
        }
    }

    /**
     * Each code gets its own coroutine. Callers therefore continue before the repository call
     * finishes, and a null code is passed through unchanged.
     */
    private fun addToFilterableCodes(
        code: String?,
        direction: TripType,
    ) {
        viewModelScope.launch {
            contextParamsRepository.addFilterableCode(code, direction)
        }
    }

    /**
     * Pre-fills the return leg as the outbound leg reversed, then switches input to the return
     * leg. The second call passes `isTo`, so it keeps the `airportReturnFrom` set by the first.
     * Example: outbound JFK→LHR gives return LHR→JFK.
     */
    private fun addUIReturnState() {
        updateReturnTripDetails(uiState.value.airportTo)
        updateReturnTripDetails(uiState.value.airportFrom, isTo = true)
        updateInputType(TripType.RETURN_TRIP)
    }

    private fun createDestination(
        date: DateISO8601?,
        airport: AirportModel,
        time: Time?,
    ): FlightDestinationModel {
        // Example: at 14:30 on the 10th, adding a day gives 14:30 on the 11th, truncating gives
        // 00:00 on the 11th, and subtracting 1 ns gives 23:59:59.999999999 on the 10th.
        val tomorrow =
            ZonedDateTime
                .now()
                .plusDays(1)
                .truncatedTo(ChronoUnit.DAYS)
                .minusNanos(1) // Last instant of today in the system time zone
        // `journeyDate` always gets this end-of-today bound, whatever date the user picked.
        // `dateTime` gets the picked date, or null when none was picked.
        val minimumDate = DateISO8601(tomorrow).toEpochMilliseconds()
        val validDate = date?.toEpochMilliseconds()
        return FlightDestinationModel(
            dateTime = validDate,
            time = time,
            airport = airport,
            journeyDate = minimumDate,
        )
    }

    /**
     * Layovers default to an empty list, so a direct flight needs only the two endpoints.
     */
    private fun createTrip(
        departure: FlightDestinationModel,
        arrival: FlightDestinationModel,
        layovers: List<FlightDestinationModel> = listOf(),
    ): TripModel =
        TripModel(
            departure = departure,
            arrival = arrival,
            layover = layovers,
        )

    private suspend fun fetchAirportByID(airportID: Long) = travelRepository.fetchAirportByID(airportID)

    private suspend fun fetchTripByID(tripID: Long) = travelRepository.fetchTripByID(tripID)

    /**
     * Builds the model that both `saveTrip` and `saveAbandonedTrip` store. It returns null when
     * either outbound airport is missing, because the final `let` depends on `outboundTrip`.
     */
    private fun generateTripDetailsFromUiState(): TripDetailsModel? {
        val currentUI = _uiState.value

        val tripName = currentUI.tripName
        val outboundTripDateSelected = currentUI.dateSelectedOutbound
        val returnTripDateSelected = currentUI.dateSelectedReturn

        // Every point on a leg, including its layovers, takes the date chosen for that leg. Only
        // the time and the airport's time zone differ between points.
        val outboundDepartureDestination =
            currentUI.airportFrom?.let { airport ->
                createDestination(
                    currentUI.dateSelectedOutbound.formatDateTimeWithTime(currentUI.departsOutbound, airport.timezone),
                    airport,
                    currentUI.departsOutbound,
                )
            }
        val outboundArrivalDestination =
            currentUI.airportTo?.let { airport ->
                createDestination(
                    currentUI.dateSelectedOutbound.formatDateTimeWithTime(currentUI.arrivesOutbound, airport.timezone),
                    airport,
                    currentUI.arrivesOutbound,
                )
            }
        val outboundLayovers =
            currentUI.airportLayOvers.map { (airport, time) ->
                createDestination(
                    currentUI.dateSelectedOutbound.formatDateTimeWithTime(time, airport.timezone),
                    airport,
                    time,
                )
            }

        // The return points use `dateSelectedReturn` in the same way the outbound points use the
        // outbound date.
        val returnDepartureDestination =
            currentUI.airportReturnFrom?.let { airport ->
                createDestination(
                    currentUI.dateSelectedReturn.formatDateTimeWithTime(currentUI.departsReturn, airport.timezone),
                    airport,
                    currentUI.departsReturn,
                )
            }

        val returnArrivalDestination =
            currentUI.airportReturnTo?.let { airport ->
                createDestination(
                    currentUI.dateSelectedReturn.formatDateTimeWithTime(currentUI.arrivesReturn, airport.timezone),
                    airport,
                    currentUI.arrivesReturn,
                )
            }

        val returnLayovers =
            currentUI.airportLayOversReturn.map { (airport, time) ->
                createDestination(
                    currentUI.dateSelectedReturn.formatDateTimeWithTime(time, airport.timezone),
                    airport,
                    time,
                )
            }

        val outboundTrip =
            if (outboundDepartureDestination != null && outboundArrivalDestination != null) {
                createTrip(outboundDepartureDestination, outboundArrivalDestination, outboundLayovers)
            } else {
                null
            }
        // The return leg is dropped, without failing the whole trip, when either return airport is
        // missing.
        val returnTrip =
            if (returnDepartureDestination != null && returnArrivalDestination != null) {
                createTrip(returnDepartureDestination, returnArrivalDestination, returnLayovers)
            } else {
                null
            }

        // `isComplete` is set to true here in every case. `saveAbandonedTrip` overrides it to
        // false, and `saveTrip` sets it again explicitly.
        return outboundTrip?.let {
            TripDetailsModel(
                name = tripName.orEmpty(),
                outboundTrip = it,
                returnTrip = returnTrip,
                startDate = outboundTripDateSelected,
                endDate = returnTripDateSelected,
                isComplete = true,
            )
        }
    }

    private fun getDefaultUI(): UI = UI()

    /**
     * A stored trip with no layover list gives an empty list. Each layover turns into the same
     * (airport, time) pair the UI uses.
     */
    private fun getLayovers(layover: List<FlightDestinationModel>?): List<Pair<AirportModel, Time?>> =
        layover?.map { it.airport to it.time } ?: listOf()

    /**
     * Removes only the entry under `key` from the picker's `dates` map and keeps every other key.
     */
    private suspend fun reset(datePickerParams: DateTimePickerParams, key: String) {
        appStateRepository.update(inspectInfo()) {
            copy(dateTimePickerParams = DateTimePickerParams(datePickerParams.dates.filterKeys { it != key }))
        }
    }

    /**
     * Edits the airport named by the navigation id. The current `airportFrom` is copied with that
     * id, the entered nickname and date, and `isTracked` set to true. It does nothing when
     * `airportFrom` is null or the id is empty.
     */
    private suspend fun updateAirport() {
        airportId?.let { id ->
            if (id.isNotEmpty()) {
                val currentUI = _uiState.value
                val selectedAirport =
                    currentUI.airportFrom?.copy(
                        id = airportId.toLong(),
                        nickName = currentUI.airportNickName,
                        trackDate = currentUI.dateSelectedAirport,
                        isTracked = true,
                    )

                selectedAirport?.let {
                    updateAirportsUseCase(it)
                }
            }
        }
    }

    /**
     * Sends an airport chosen in search to the right field. For trip searches, the current
     * `inputType` picks the return or the outbound leg, and any value other than `RETURN_TRIP`
     * counts as outbound.
     */
    @Suppress("LongMethod")
    fun updateAirportDetails(
        airport: AirportModel,
        searchType: AirportSearchType,
    ) {
        when (searchType) {
            AirportSearchType.AIRPORT_SEARCH -> updateAirportDetails(airport)
            AirportSearchType.TRIP_FROM -> {
                when (uiState.value.inputType) {
                    TripType.RETURN_TRIP -> updateReturnTripDetails(airport)
                    else -> updateOutboundTripDetails(airport)
                }
            }

            AirportSearchType.TRIP_TO -> {
                when (uiState.value.inputType) {
                    TripType.RETURN_TRIP -> updateReturnTripDetails(airport, isTo = true)
                    else -> updateOutboundTripDetails(airport, isTo = true)
                }
            }
            AirportSearchType.TRIP_LAYOVER -> {
                // A layover added from search has no time yet, so its time starts as null.
                val pair = airport to null
                if (uiState.value.inputType == TripType.RETURN_TRIP) {
                    updateLayOversReturn(pair)
                } else {
                    updateLayOvers(pair)
                }
            }
        }
    }

    /**
     * For the airport-only flow, the airport is stored in `airportFrom`, and `isComplete` depends
     * only on whether it is non-null.
     */
    private fun updateAirportDetails(
        selectedAirport: AirportModel?,
        isTo: Boolean = false,
    ) {
        val currentUI = _uiState.value
        _uiState.value = currentUI.copy(
            airportFrom = if (!isTo) selectedAirport else currentUI.airportFrom,
            isComplete = selectedAirport != null,
        )
    }

    /**
     * Fills the airport form from storage. If the fetch returns null, the state is left unchanged.
     */
    private fun updateAirportUI(airportID: Long) {
        viewModelScope.launch {
            val airport = fetchAirportByID(airportID)
            airport?.let {
                _uiState.value = _uiState.value.copy(
                    airportFrom = airport,
                    airportNickName = airport.nickName,
                    isComplete = true,
                    dateSelectedAirport = airport.trackDate,
                )
            }
        }
    }

    /**
     * Layovers are matched by airport equality. A repeated airport replaces its existing entry and
     * keeps that entry's position, instead of being added twice. With `isEditLayOver`, the whole
     * list is reduced to just the new entry.
     */
    private fun updateLayOvers(
        newAirportLayOver: Pair<AirportModel, Time?>,
        isEditLayOver: Boolean = false,
    ) {
        val currentUI = _uiState.value
        val updatedLayOvers = currentUI.airportLayOvers.toMutableList()
        val existingLayOver = updatedLayOvers.indexOfFirst { it.first == newAirportLayOver.first }
        if (!isEditLayOver) {
            if (existingLayOver != -1) {
                updatedLayOvers[existingLayOver] = newAirportLayOver
            } else {
                updatedLayOvers.add(newAirportLayOver)
            }
        } else {
            updatedLayOvers.clear()
            updatedLayOvers.add(newAirportLayOver)
        }
        addToFilterableCodes(newAirportLayOver.first.iataOrIcaoCode(), TripType.OUTBOUND_TRIP)
        _uiState.value = currentUI.copy(airportLayOvers = updatedLayOvers)
    }

    /**
     * Return-leg version of the merge above, without the edit mode. The code is registered under
     * `RETURN_TRIP`.
     */
    private fun updateLayOversReturn(newAirportLayOver: Pair<AirportModel, Time?>) {
        val currentUI = _uiState.value
        val updatedLayOvers = currentUI.airportLayOversReturn.toMutableList()
        val existingLayOver = updatedLayOvers.indexOfFirst { it.first == newAirportLayOver.first }
        if (existingLayOver != -1) {
            updatedLayOvers[existingLayOver] = newAirportLayOver
        } else {
            updatedLayOvers.add(newAirportLayOver)
        }
        addToFilterableCodes(newAirportLayOver.first.iataOrIcaoCode(), TripType.RETURN_TRIP)
        _uiState.value = currentUI.copy(airportLayOversReturn = updatedLayOvers)
    }

    /**
     * `isComplete` is true only once both outbound airports are set. Only the side that was just
     * changed has its code registered.
     */
    private fun updateOutboundTripDetails(
        selectedAirport: AirportModel?,
        isTo: Boolean = false,
    ) {
        val currentSelectedTrip = _uiState.value
        val airportFrom = if (!isTo) selectedAirport else currentSelectedTrip.airportFrom
        val airportTo = if (isTo) selectedAirport else currentSelectedTrip.airportTo
        _uiState.value =
            currentSelectedTrip.copy(
                airportFrom = airportFrom,
                airportTo = airportTo,
                isComplete = airportFrom != null && airportTo != null,
            )
        val filterableCodeKey = if (!isTo) airportFrom?.iataOrIcaoCode() else airportTo?.iataOrIcaoCode()
        addToFilterableCodes(filterableCodeKey, TripType.OUTBOUND_TRIP)
    }

    /**
     * Unlike the outbound version, this leaves `isComplete` alone. Completeness of the return leg
     * is checked in `checkContentEnabled` instead.
     */
    private fun updateReturnTripDetails(
        selectedAirport: AirportModel?,
        isTo: Boolean = false,
    ) {
        val currentSelectedTrip = _uiState.value
        val airportFrom = if (!isTo) selectedAirport else currentSelectedTrip.airportReturnFrom
        val airportTo = if (isTo) selectedAirport else currentSelectedTrip.airportReturnTo
        _uiState.value =
            currentSelectedTrip.copy(
                airportReturnFrom = airportFrom,
                airportReturnTo = airportTo,
            )
        val filterableCodeKey = if (!isTo) airportFrom?.iataOrIcaoCode() else airportTo?.iataOrIcaoCode()
        addToFilterableCodes(filterableCodeKey, TripType.RETURN_TRIP)
    }

    /**
     * Rebuilds the whole trip form from a stored trip and marks it `EDITTRIP`, which
     * `checkContentEnabled` always treats as enabled. The filterable codes are registered only
     * after the state has been replaced.
     */
    private fun updateTripUI(tripID: Long) {
        viewModelScope.launch {
            val trip = fetchTripByID(tripID)

            trip?.let {
                val currentUI = _uiState.value

                // Split outbound trip
                val departureAirport = it.outboundTrip.departure.airport
                val arrivalAirport = it.outboundTrip.arrival.airport

                // Split trip name and date
                val tripName = it.name
                // The stored epoch millis are turned back into a `DateISO8601`. A missing
                // departure time leaves the outbound date null.
                val dateSelectedOutbound =
                    it.outboundTrip.departure.dateTime
                        ?.toZonedDateTime()
                        ?.let { zonedDateTime -> DateISO8601(zonedDateTime) }

                val layovers = getLayovers(it.outboundTrip.layover)
                val travelType = TravelType.EDITTRIP

                // Split return trip
                val returnDepartureAirport = it.returnTrip?.departure?.airport
                val returnArrivalAirport = it.returnTrip?.arrival?.airport
                val returnLayovers = getLayovers(it.returnTrip?.layover)
                // The return section is shown exactly when the stored trip has a return leg.
                val showReturnFlight: Boolean = it.returnTrip != null
                // The return date is rebuilt from the stored epoch millis through toZonedDateTime,
                // the same way as the outbound date above.
                val returnTripDateSelected: DateISO8601? =
                    it.returnTrip?.departure?.dateTime
                        ?.toZonedDateTime()
                        ?.let { zonedDateTime -> DateISO8601(zonedDateTime) }
                val departsOutbound = it.outboundTrip.departure.time
                val arrivesOutbound = it.outboundTrip.arrival.time
                val departsReturn = it.returnTrip?.departure?.time
                val arrivesReturn = it.returnTrip?.arrival?.time

                // Construct updated UI state
                val updatedUI =
                    currentUI.copy(
                        airportFrom = departureAirport,
                        airportTo = arrivalAirport,
                        airportLayOvers = layovers,
                        travelType = travelType,
                        airportReturnFrom = returnDepartureAirport,
                        airportReturnTo = returnArrivalAirport,
                        airportLayOversReturn = returnLayovers,
                        showReturnFlight = showReturnFlight,
                        tripName = tripName,
                        dateSelectedOutbound = dateSelectedOutbound,
                        dateSelectedReturn = returnTripDateSelected,
                        departsOutbound = departsOutbound,
                        arrivesOutbound = arrivesOutbound,
                        departsReturn = departsReturn,
                        arrivesReturn = arrivesReturn,
                        isComplete = true,
                    )

                _uiState.value = updatedUI

                addAirportsToFilterableCodes(
                    listOf(
                        it.outboundTrip.departure.airport,
                        it.outboundTrip.arrival.airport,
                    ),
                    TripType.OUTBOUND_TRIP,
                )
                // With no return leg this list holds two nulls, and each one is passed to
                // `addFilterableCode` as a null code.
                addAirportsToFilterableCodes(
                    listOf(
                        it.returnTrip
                            ?.departure
                            ?.airport,
                        it.returnTrip?.arrival?.airport,
                    ),
                    TripType.RETURN_TRIP,
                )

                // Adds a LayOver to filterable codes
                it.outboundTrip.layover?.map { it.airport }?.let { airports ->
                    addAirportsToFilterableCodes(airports, TripType.OUTBOUND_TRIP)
                }
                it.returnTrip?.layover?.map { it.airport }?.let { airports ->
                    addAirportsToFilterableCodes(airports, TripType.RETURN_TRIP)
                }
            }
        }
    }

    /**
     * Reports whether the form has enough input to continue. Trip mode checks both airports of the
     * leg named by `inputType`. Edit modes always return true. Airport mode needs only
     * `airportFrom`.
     */
    fun checkContentEnabled(inputType: String = ""): Boolean {
        val travelType = uiState.value.travelType

        return (
            when (travelType) {
                TravelType.TRIP -> {
                    // Match the input by key, ignoring case; fall back to the enum's default
                    val tripTypeEnum =
                        TripType.values().firstOrNull {
                            // Example: "Return_Trip" and "return_trip" find the same constant,
                            // because both sides are lowercased with `Locale.ROOT`.
                            it.key.lowercase(Locale.ROOT) == inputType.lowercase(Locale.ROOT)
                        } ?: TripType.values().first().default

                    when (tripTypeEnum) {
                        TripType.RETURN_TRIP ->
                            (uiState.value.airportReturnFrom != null && uiState.value.airportReturnTo != null)

                        else ->
                            (uiState.value.airportFrom != null && uiState.value.airportTo != null)
                    }
                }

                TravelType.EDITTRIP, TravelType.EDITAIRPORT -> {
                    true
                }

                TravelType.AIRPORT -> {
                    uiState.value.airportFrom != null
                }
            }
        )
    }

    /**
     * Clears the airport's context parameters, then reports success through `_deletionStatus`. If
     * the repository call throws, the status stays as it was.
     */
    fun deleteAirPort(airportID: Long) {
        viewModelScope.launch {
            contextParamsRepository.deleteAirportParams(airportID)
            _deletionStatus.value = DeletionResult.AirportDeletedSuccess
        }
    }

    fun deleteTrip(tripID: Long) {
        viewModelScope.launch {
            contextParamsRepository.deleteTripParams(tripID)
            _deletionStatus.value = DeletionResult.TripDeletedSuccess
        }
    }

    fun dismiss() {
        viewModelScope.launch {
            contextParamsRepository.dismissEntry()
        }
    }

    /**
     * Counts the layovers of the leg currently being entered, so each leg is held to the limit on
     * its own.
     */
    fun filterOverflowMenuOptions(overflowMenuOptions: List<OverflowMenuOptions>?): List<OverflowMenuOptions>? =
        if (uiState.value.inputType == TripType.RETURN_TRIP) {
            overflowMenuOptions.filterOverflowMenuOptions(uiState.value.airportLayOversReturn.size)
        } else {
            overflowMenuOptions.filterOverflowMenuOptions(uiState.value.airportLayOvers.size)
        }

    /**
     * When the count is exactly `MAX_LAYOVERS_COUNT`, the "addAnotherLayover" option is removed,
     * for example with 3 layovers. Under that, the list is returned as it is, and a null list
     * stays null.
     */
    private fun List<OverflowMenuOptions>?.filterOverflowMenuOptions(layoversCount: Int): List<OverflowMenuOptions>? =
        if (layoversCount == MAX_LAYOVERS_COUNT) {
            this?.filter { options -> options.id != "addAnotherLayover" }
        } else {
            this
        }

    /**
     * Returns the backing flow typed as read-only, so callers can observe it but not set it.
     */
    fun getDeletionStatus(): StateFlow<DeletionResult> = _deletionStatus

    /**
     * Both dates are passed as epoch-millisecond strings. A date that is not set becomes an empty
     * string.
     */
    fun getInitiallySelectedDatesParam(): Pair<String, String> {
        val dateOutbound = _uiState.value.dateSelectedOutbound?.toEpochMilliseconds()?.toString() ?: ""
        val dateReturn = _uiState.value.dateSelectedReturn?.toEpochMilliseconds()?.toString() ?: ""
        return Pair(dateOutbound, dateReturn)
    }

    fun getName(): String? =
        when (uiState.value.travelType) {
            TravelType.TRIP, TravelType.EDITTRIP -> _uiState.value.tripName
            TravelType.AIRPORT, TravelType.EDITAIRPORT -> _uiState.value.airportNickName
        }

    /**
     * The stored actions run only when an airport id was passed in. They run in list order, each
     * through `SduiUtils.invokeActionWithDependencies`.
     */
    fun handleCtaTap() {
        airportId?.let {
            val actions = _ctaTapWithDependencies.value

            actions?.forEach {
                SduiUtils.invokeActionWithDependencies(action = it)
            }
        }
    }

    /**
     * The second call passes `isTo`, so it keeps the departure set by the first. The form becomes
     * complete only after both calls.
     */
    fun initialiseOutboundAirportsFromPastTrip(tripDetailsModel: TripDetailsModel) {
        updateOutboundTripDetails(selectedAirport = tripDetailsModel.outboundTrip.departure.airport)
        updateOutboundTripDetails(selectedAirport = tripDetailsModel.outboundTrip.arrival.airport, isTo = true)
    }

    /**
     * Returns true when the relevant date and times are all unset. `valueOf` throws
     * `IllegalArgumentException` if the uppercased string matches no `TravelType`. Example: with a
     * return flight shown, if the outbound date is set but the return date, departure and arrival
     * are all null, the result is true.
     */
    @SuppressWarnings("detekt:ComplexCondition")
    fun isValidationNeeded(travelType: String) =
        when (TravelType.valueOf(travelType.uppercase())) {
            TravelType.TRIP, TravelType.EDITTRIP -> {
                if (uiState.value.showReturnFlight) {
                    ((
                        uiState.value.dateSelectedReturn == null && uiState.value.arrivesReturn == null &&
                            uiState.value.departsReturn == null
                    ) ||
                        (
                            uiState.value.dateSelectedOutbound == null &&
                                uiState.value.arrivesOutbound == null &&
                                uiState.value.departsOutbound == null
                        ))
                } else {
                    uiState.value.dateSelectedOutbound == null &&
                        uiState.value.arrivesOutbound == null && uiState.value.departsOutbound == null
                }
            }
            TravelType.AIRPORT -> uiState.value.dateSelectedAirport == null
            TravelType.EDITAIRPORT -> uiState.value.dateSelectedAirport == null
        }

    override fun onCleared() {
        datePickerJob.cancel()
        super.onCleared()
    }

    /**
     * If an airport id was passed in, the existing airport is updated. Otherwise a new airport is
     * saved from the current form.
     */
    fun onSaveAirport() {
        viewModelScope.launch {
            airportId?.let {
                updateAirport()
            } ?: run {
                saveAirport()
            }
        }
    }

    fun onSaveTrip() {
        viewModelScope.launch {
            saveTrip()
        }
    }

    /**
     * The repository takes the direction first and the code second, the reverse of this method's
     * parameters.
     */
    fun removeFilterableCodes(
        code: String,
        direction: String,
    ) {
        viewModelScope.launch {
            contextParamsRepository.removeFilterableCode(direction, code)
        }
    }

    /**
     * Launched on a new main-thread scope, not `viewModelScope`, so clearing the ViewModel does
     * not cancel it.
     */
    fun reserveAirport() {
        CoroutineScope(Dispatchers.Main).launch {
            reserveAirportUseCase(true)
        }
    }

    fun reserveTrip() {
        CoroutineScope(Dispatchers.Main).launch {
            reserveTripUseCase(true)
        }
    }

    /**
     * Clears only the layovers of the leg named by `inputType` and leaves the other leg's layovers
     * alone.
     */
    fun resetLayOvers() {
        val currentUI = _uiState.value
        if (uiState.value.inputType == TripType.RETURN_TRIP) {
            _uiState.value = currentUI.copy(airportLayOversReturn = emptyList())
        } else {
            _uiState.value = currentUI.copy(airportLayOvers = emptyList())
        }
    }

    /**
     * Clears the return airports, layovers and date, and hides the return section.
     */
    fun resetUIReturnState() {
        val currentUI = _uiState.value
        _uiState.value = currentUI.copy(
            airportReturnFrom = null,
            airportReturnTo = null,
            airportLayOversReturn = emptyList(),
            showReturnFlight = false,
            dateSelectedReturn = null,
        )
    }

    fun resetUIState() {
        viewModelScope.launch {
            contextParamsRepository.resetUIStateEntry()
        }
    }

    /**
     * Abandoned drafts are stored with isComplete false so they stay apart from finished trips. A
     * draft already opened from an abandoned id is updated in place, otherwise a new one is saved.
     * Nothing is stored when the outbound airports are incomplete.
     */
    fun saveAbandonedTrip() {
        // Runs on `saveAbandonedTripScope`, not `viewModelScope`. The save is therefore not
        // cancelled when `onCleared` ends the ViewModel's own coroutines.
        saveAbandonedTripScope.launch {
            var tripDetails = generateTripDetailsFromUiState()

            // Abandoned trips should not be complete (isComplete: false)
            tripDetails = tripDetails?.copy(isComplete = false)

            tripDetails?.let {
                when {
                    !abandonedTripId.isNullOrEmpty() -> {
                        updateTripDetailsUseCase(it.copy(id = abandonedTripId.toLong()), isInterimSave = true)
                    }
                    else -> {
                        saveTripDetailsUseCase(it, isInterimSave = true)
                    }
                }
            }
        }
    }

    /**
     * Swaps only the two airports of the given leg. Layovers, times, `isComplete` and filterable
     * codes stay as they are.
     */
    fun switchAirports(inputType: TripType) {
        if (inputType == TripType.RETURN_TRIP) {
            val currentUI = _uiState.value
            _uiState.value = currentUI.copy(
                airportReturnFrom = currentUI.airportReturnTo,
                airportReturnTo = currentUI.airportReturnFrom,
            )
        } else {
            val currentUI = _uiState.value
            _uiState.value = currentUI.copy(
                airportFrom = currentUI.airportTo,
                airportTo = currentUI.airportFrom,
            )
        }
    }

    fun updateCtaTapWithDependencies(newValue: List<Action>) {
        _ctaTapWithDependencies.value = newValue
    }

    /**
     * Decides which leg later search results, layover edits and the overflow-menu filter act on.
     */
    fun updateInputType(inputType: TripType) {
        val currentUI = _uiState.value
        _uiState.value = currentUI.copy(inputType = inputType)
    }

    /**
     * Surrounding whitespace is trimmed, so "  Paris " is stored as "Paris". The current
     * `travelType` decides whether it becomes the trip name or the airport nickname.
     */
    fun updateName(newName: String) {
        val trimmedName = newName.trim()
        when (uiState.value.travelType) {
            TravelType.TRIP, TravelType.EDITTRIP -> {
                val currentUI = _uiState.value
                _uiState.value = currentUI.copy(tripName = trimmedName)
            }

            TravelType.AIRPORT, TravelType.EDITAIRPORT -> {
                val currentUI = _uiState.value
                _uiState.value = currentUI.copy(airportNickName = trimmedName)
            }
        }
    }

    /**
     * The flag is written first, then the return leg is either pre-filled from the outbound leg or
     * cleared. Turning the flag on also switches `inputType` to `RETURN_TRIP` through
     * `addUIReturnState`.
     */
    fun updateShowReturnFlight(showReturnFlight: Boolean) {
        val currentUI = _uiState.value
        _uiState.value = currentUI.copy(showReturnFlight = showReturnFlight)
        if (!showReturnFlight) {
            resetUIReturnState()
        } else {
            addUIReturnState()
        }
    }

    fun updateTravelType(newTravelType: TravelType) {
        val currentUI = _uiState.value
        _uiState.value = currentUI.copy(travelType = newTravelType)
    }

    /**
     * An airport id takes priority. A trip id is used only when no airport id is present.
     */
    fun updateUI() {
        if (!airportId.isNullOrEmpty()) {
            updateAirportUI(airportId.toLong())
        } else if (!tripId.isNullOrEmpty()) {
            updateTripUI(tripId.toLong())
        }
    }

    /**
     * Replaces the whole outbound layover list as given. Unlike the private merge, it does not
     * remove duplicates or register filterable codes.
     */
    fun updateLayOvers(newAirportLayOvers: List<Pair<AirportModel, Time?>>) {
        val currentUI = _uiState.value
        _uiState.value = currentUI.copy(airportLayOvers = newAirportLayOvers)
    }

    fun updateLayOversReturn(newAirportLayOvers: List<Pair<AirportModel, Time?>>) {
        val currentUI = _uiState.value
        _uiState.value = currentUI.copy(airportLayOversReturn = newAirportLayOvers)
    }

    /**
     * Creates a new tracked airport from `airportFrom` with the entered nickname and date. Nothing
     * is saved when no airport is selected.
     */
    private suspend fun saveAirport() {
        val currentUI = _uiState.value
        val selectedAirport =
            currentUI.airportFrom?.copy(
                nickName = currentUI.airportNickName,
                trackDate = currentUI.dateSelectedAirport,
                isTracked = true,
            )

        selectedAirport?.let {
            saveAirportsUseCase(it)
        }
    }

    /**
     * An abandoned-draft id takes priority over a trip id, so a draft being finished is updated in
     * place and marked complete. Every path is a final save with `isInterimSave` set to false.
     */
    private suspend fun saveTrip() {
        generateTripDetailsFromUiState()?.let {
            when {
                !abandonedTripId.isNullOrEmpty() -> {
                    // Update the Existing Abandoned Trip with isComplete: true
                    updateTripDetailsUseCase(
                        it.copy(id = abandonedTripId.toLong(), isComplete = true),
                        isInterimSave = false,
                    )
                }

                !tripId.isNullOrEmpty() -> {
                    // Update the existing trip with isComplete: true
                    updateTripDetailsUseCase(
                        it.copy(id = tripId.toLong(), isComplete = true),
                        isInterimSave = false,
                    )
                }

                else -> {
                    // Create a new trip with isComplete: true
                    saveTripDetailsUseCase(it.copy(isComplete = true), isInterimSave = false)
                }
            }
        }
    }

    companion object {
        const val TAG = "TravelDataEntryViewModel"
        /**
         * Upper limit on layovers per leg. At this count `filterOverflowMenuOptions` removes the
         * "addAnotherLayover" option.
         */
        private const val MAX_LAYOVERS_COUNT = 3

        /**
         * Key strings matching the names of the UI date and time fields they refer to.
         */
        const val DATE_SELECTED_OUTBOUND = "dateSelectedOutbound"
        const val DATE_SELECTED_RETURN = "dateSelectedReturn"
        const val DATE_SELECTED_AIRPORT = "dateSelectedAirport"
        const val DEPARTS_OUTBOUND = "departsOutbound"
        const val DEPARTS_RETURN = "departsReturn"
        const val ARRIVES_OUTBOUND = "arrivesOutbound"
        const val ARRIVES_RETURN = "arrivesReturn"

        /**
         * Keys for the outbound and return layover times.
         */
        const val LAYOVER_TIME = "layoverTime"
        const val LAYOVER_TIME_RETURN = "layoverTimeReturn"

        /**
         * Keys for editing a layover on the outbound leg or on the return leg.
         */
        const val EDIT_LAYOVER = "editLayover"
        const val EDIT_LAYOVER_RETURN = "editLayoverReturn"
    }
}
