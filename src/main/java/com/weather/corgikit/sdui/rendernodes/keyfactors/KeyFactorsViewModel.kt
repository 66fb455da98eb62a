/*
 * Builds the key-factors UI state for one airport: either the weather conditions expected at a
 * flight's hour, or historical averages when no usable forecast applies. onDataChanged waits for
 * app activation, then combines the hourly-forecast flow and the almanac flow for the node id.
 * Each emission re-fetches the trip and tracked airport, and getUiState turns them into a UiState.
 * The choice of airport, flight date and flight hour all branch on data.keyFactorType and the
 * shared selectedLayoverIndex. The result is pushed into _uiState, and isValid is derived from it.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.R
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.convertTo24Hour
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.trackZonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.shared.getCurrentDateTimeAtAirport
import com.weather.corgikit.sdui.rendernodes.travel.shared.getFlightDateTime
import com.weather.corgikit.sdui.rendernodes.travel.shared.getHistoricalData
import com.weather.corgikit.sdui.rendernodes.travel.shared.isDateWithinForecastWindow
import com.weather.corgikit.sdui.viewdata.AlmanacOneDayViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateFormatters
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

class KeyFactorsViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    private val travelRepository: TravelRepository,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    data: KeyFactorsViewModelData,
) : SduiViewModel<KeyFactorsViewModelData>(data) {

    /**
     * At most one of the two parts is set by getUiState; both are null when the forecast has no
     * entry for the flight hour.
     */
    data class UiState(
        val keyFactorData: KeyFactorData? = null,
        val historicalData: HistoricalData? = null,
    )

    /**
     * These are read once from the route navigation parameters when the view model is built, so
     * they stay fixed for its lifetime. The ids are parsed with toLongOrNull later, so a
     * non-numeric id acts like a missing one.
     */
    private val selectedAirportIataCode: String? =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedAirportIataCode] as String?
    private val selectedAirportIcaoCode: String? =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedAirportIcaoCode] as String?
    private val selectedAirportId: String? =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedAirportId] as String?
    private val selectedTripId: String? =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedTripId] as String?

    private val _uiState = MutableStateFlow(UiState())
    var uiState = _uiState.asStateFlow()

    /**
     * Device default zone captured at construction. It is the fallback when the selected airport
     * has no timezone or no current airport time.
     */
    private var timeZoneId : ZoneId = ZonedDateTime.now().zone

    /**
     * Becomes true as soon as either part of the state is non-null. Upstream collection stays
     * alive for 5 seconds after the last subscriber leaves, and the value starts as false.
     */
    override val isValid: StateFlow<Boolean> = _uiState.map { it.keyFactorData != null || it.historicalData != null }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = false,
    )

    private var job by cancelingJob()

    /**
     * Stops the data-collection coroutine started in onDataChanged.
     */
    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Set from the app state in onDataChanged before any state is built. It stays 0 if the app
     * state has none; an index past the end of a layover list yields null through getOrNull.
     */
    private var selectedLayoverIndex = 0

    /**
     * For trip types it walks the trip's outbound or return leg. The trackedAirport argument is
     * used only for TRACKED_AIRPORT, so getWeatherForecast passes null there.
     */
    private fun getSelectedAirport(
        tripDetails: TripDetailsModel?,
        trackedAirport: AirportModel?
    ): AirportModel? {
        return when (data.keyFactorType) {
            KeyFactorType.TRACKED_AIRPORT -> trackedAirport
            KeyFactorType.OUTBOUND_TRIP_DEPARTURE -> tripDetails?.outboundTrip?.departure?.airport
            KeyFactorType.OUTBOUND_TRIP_LAYOVER -> tripDetails?.outboundTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )?.airport

            KeyFactorType.OUTBOUND_TRIP_ARRIVAL -> tripDetails?.outboundTrip?.arrival?.airport
            KeyFactorType.RETURN_TRIP_DEPARTURE -> tripDetails?.returnTrip?.departure?.airport
            KeyFactorType.RETURN_TRIP_LAYOVER -> tripDetails?.returnTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )?.airport

            KeyFactorType.RETURN_TRIP_ARRIVAL -> tripDetails?.returnTrip?.arrival?.airport
        }
    }

    /**
     * Returns 0–23. For TRACKED_AIRPORT it returns early with the current airport hour. For trip
     * types it converts the leg's time with convertTo24Hour, and falls back to the current hour
     * when the leg or its time is missing.
     */
    private fun getFlightHour(
        currentDateTime: ZonedDateTime,
        tripDetails: TripDetailsModel?
    ): Int {
        val flight = when (data.keyFactorType) {
            KeyFactorType.TRACKED_AIRPORT -> return currentDateTime.hour
            KeyFactorType.OUTBOUND_TRIP_DEPARTURE -> tripDetails?.outboundTrip?.departure
            KeyFactorType.OUTBOUND_TRIP_LAYOVER -> tripDetails?.outboundTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )

            KeyFactorType.OUTBOUND_TRIP_ARRIVAL -> tripDetails?.outboundTrip?.arrival
            KeyFactorType.RETURN_TRIP_DEPARTURE -> tripDetails?.returnTrip?.departure
            KeyFactorType.RETURN_TRIP_LAYOVER -> tripDetails?.returnTrip?.layover?.getOrNull(
                selectedLayoverIndex
            )

            KeyFactorType.RETURN_TRIP_ARRIVAL -> tripDetails?.returnTrip?.arrival
        }
        val time = flight?.time
        return if (time != null) convertTo24Hour(time) else currentDateTime.hour
    }

    /**
     * Tracked airports take their date from trackZonedDateTime; trip legs go through
     * getFlightDateTime. A null result makes getUiState skip the forecast-window check.
     */
    private fun getFlightDate(
        tripDetails: TripDetailsModel?,
        trackedAirport: AirportModel?
    ): ZonedDateTime? {
        return when (data.keyFactorType) {
            KeyFactorType.TRACKED_AIRPORT -> {
                trackedAirport?.trackZonedDateTime()
            }

            KeyFactorType.OUTBOUND_TRIP_DEPARTURE ->
                getFlightDateTime(tripDetails?.outboundTrip?.departure)

            KeyFactorType.OUTBOUND_TRIP_LAYOVER ->
                getFlightDateTime(
                    tripDetails?.outboundTrip?.layover?.getOrNull(
                        selectedLayoverIndex
                    )
                )

            KeyFactorType.OUTBOUND_TRIP_ARRIVAL ->
                getFlightDateTime(tripDetails?.outboundTrip?.arrival)

            KeyFactorType.RETURN_TRIP_DEPARTURE ->
                getFlightDateTime(tripDetails?.returnTrip?.departure)

            KeyFactorType.RETURN_TRIP_LAYOVER ->
                getFlightDateTime(tripDetails?.returnTrip?.layover?.getOrNull(selectedLayoverIndex))

            KeyFactorType.RETURN_TRIP_ARRIVAL ->
                getFlightDateTime(tripDetails?.returnTrip?.arrival)
        }
    }

    /**
     * Picks the first forecast whose icaoCode equals either the airport's ICAO or IATA code. The
     * result is null when the response is null or nothing matches. For TRACKED_AIRPORT the codes
     * come from the navigation parameters, not the fetched airport.
     */
    private fun getWeatherForecast(
        airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?,
        tripDetails: TripDetailsModel?
    ): FifteenDayAirportWeatherHourlyForecast? {
        return airportWeatherImpactData?.response?.let {
            if (data.keyFactorType == KeyFactorType.TRACKED_AIRPORT) {
                it.firstOrNull { item ->
                    item.icaoCode == selectedAirportIcaoCode || item.icaoCode == selectedAirportIataCode
                }
            } else if (data.keyFactorType == KeyFactorType.RETURN_TRIP_ARRIVAL) {
                val selectedAirport = tripDetails?.returnTrip?.arrival?.airport
                it.firstOrNull { item ->
                    item.icaoCode == selectedAirport?.icaoCode || item.icaoCode == selectedAirport?.iataCode
                }
            } else {
                val selectedAirport = getSelectedAirport(tripDetails, null)
                it.firstOrNull { item ->
                    item.icaoCode == selectedAirport?.icaoCode || item.icaoCode == selectedAirport?.iataCode
                }
            }
        }
    }

    /**
     * Finds the first forecast hour on the target day whose hour equals flightHour, or -1 if none
     * does. Tracked airports and undated legs use today's airport date; other legs use the flight
     * date. Example: times at 13:00, 14:00 and 15:00 on the flight day with flightHour 14 give
     * index 1.
     */
    private fun getFlightHourIndex(
        flightHour: Int,
        currentDateTime: ZonedDateTime,
        flightDateTime: ZonedDateTime?,
        validTimeLocal: List<ZonedDateTime>,
    ) :Int{
        return if(flightDateTime == null || data.keyFactorType == KeyFactorType.TRACKED_AIRPORT) {
            validTimeLocal.indexOfFirst {
                it.toLocalDate() == currentDateTime.toLocalDate() && it.hour == flightHour
            }
        } else {
            validTimeLocal.indexOfFirst {
                it.toLocalDate() == flightDateTime.toLocalDate() && it.hour == flightHour
            }
        }
    }

    /**
     * Maps each condition code in order. Codes 1 to 5 become thunderstorm, snow/ice, heavy rain,
     * visibility and severe items, and any other code is dropped. Repeated codes give repeated
     * items, and a null or empty array gives an empty list.
     */
    private fun getKeyFactors(
        contributingCondition: Array<Int>?
    ): MutableList<KeyFactorItem> {
        val keyFactors = mutableListOf<KeyFactorItem>()
        if(contributingCondition.isNullOrEmpty()) return keyFactors
        val thunderstorms = resourceProvider.string("TravelHub:thunderstormsAbbreviated")
        val snowIce = resourceProvider.string("TravelHub:snowIce")
        val heavyRain = resourceProvider.string("TravelHub:heavyRain")
        val visibility = resourceProvider.string("TravelHub:visibility")
        val severe = resourceProvider.string("TravelHub:severe")
        contributingCondition.forEach {
            when (it) {
                1 -> {
                    keyFactors.add(
                        KeyFactorItem(thunderstorms, R.drawable.thunderstorm)
                    )
                }

                2 -> {
                    keyFactors.add(
                        KeyFactorItem(snowIce, R.drawable.ic_snow)
                    )
                }

                3 -> {
                    keyFactors.add(
                        KeyFactorItem(heavyRain, R.drawable.ic_heavy_rain_drop)
                    )
                }

                4 -> {
                    keyFactors.add(
                        KeyFactorItem(
                            visibility,
                            icon = R.drawable.ic_visibility
                        )
                    )
                }

                5 -> {
                    keyFactors.add(
                        KeyFactorItem(severe, R.drawable.severe_1)
                    )
                }
            }
        }
        return keyFactors
    }

    /**
     * Returns null when the almanac response or flightDate is null; the return inside run exits
     * the whole method. A record matches when the first element of its almanacRecordDate equals
     * the flight's formatted month-day and its icaoCode equals the airport's ICAO or IATA code.
     */
    private fun getHistoricalData(
        almanacOneDayViewData: AlmanacOneDayViewData?,
        tripDetails: TripDetailsModel?,
        trackedAirport: AirportModel?,
        flightDate : ZonedDateTime?
    ): HistoricalData? {
        return almanacOneDayViewData?.response?.run {
            if(flightDate == null) return null
            val monthDay = DateFormatters.Localized.formatMM_dd(flightDate)
            val selectedAirport = when (data.keyFactorType) {
                KeyFactorType.TRACKED_AIRPORT -> trackedAirport
                KeyFactorType.OUTBOUND_TRIP_DEPARTURE -> tripDetails?.outboundTrip?.departure?.airport
                KeyFactorType.OUTBOUND_TRIP_LAYOVER -> tripDetails?.outboundTrip?.layover?.getOrNull(selectedLayoverIndex)?.airport
                KeyFactorType.OUTBOUND_TRIP_ARRIVAL -> tripDetails?.outboundTrip?.arrival?.airport
                KeyFactorType.RETURN_TRIP_DEPARTURE -> tripDetails?.returnTrip?.departure?.airport
                KeyFactorType.RETURN_TRIP_LAYOVER -> tripDetails?.returnTrip?.layover?.getOrNull(selectedLayoverIndex)?.airport
                KeyFactorType.RETURN_TRIP_ARRIVAL -> tripDetails?.returnTrip?.arrival?.airport
            }

            val almanacOneDay =
                this.firstOrNull { item ->
                    item.almanacRecordDate?.get(0) == monthDay && (item.icaoCode == selectedAirport?.icaoCode || item.icaoCode == selectedAirport?.iataCode)
                }
            // This two-argument getHistoricalData is the shared helper imported from the travel
            // package, not a recursive call. It receives almanacOneDay even when no record
            // matched.
            val historicalData = getHistoricalData(almanacOneDay, resourceProvider)
            // The date label recomputes the flight date through getFlightDate, then formats it as
            // month-day and uppercases it with Locale.ROOT so the result does not depend on the
            // device locale.
            HistoricalData(
                historicalData.averageHighTempTitle,
                historicalData.averageHighTemp,
                historicalData.averageLowTempTitle,
                historicalData.averageLowTemp,
                historicalData.averagePrecipitationTitle,
                historicalData.averagePrecipitation,
                getFlightDate(tripDetails, trackedAirport)
                    ?.let { DateFormatters.Localized.formatMMMd(it).uppercase(Locale.ROOT) }
            )
        }
    }

    /**
     * The checks run in order. A flight date outside the forecast window gives historical data
     * only, and missing forecast times or condition codes do the same. No forecast hour for the
     * flight gives an empty state. Otherwise the condition codes at that hour become key factors.
     */
    private fun getUiState(
        tripDetails: TripDetailsModel?,
        trackedAirport: AirportModel?,
        airportWeatherImpactData: FifteenDayAirportWeatherHourlyForecastViewData?,
        almanacOneDayViewData: AlmanacOneDayViewData?
    ) : UiState {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "update ViewData; id=${data.id}"
        }
        val selectedAirport = getSelectedAirport(tripDetails, trackedAirport)
        // This local zone feeds only the forecast-window check; the fallback current time below
        // uses the construction-time zone field.
        val timeZoneId = selectedAirport?.timezone?.let { ZoneId.of(it) } ?: this.timeZoneId
        val currentDateTime =
            getCurrentDateTimeAtAirport(selectedAirport) ?: ZonedDateTime.now(this.timeZoneId)
        val flightDate = getFlightDate(tripDetails, trackedAirport)
        if(flightDate!= null && !isDateWithinForecastWindow(timeZoneId, flightDate)) {
            val historicalData =
                getHistoricalData(almanacOneDayViewData, tripDetails, trackedAirport, flightDate)
            return UiState(
                keyFactorData = null,
                historicalData = historicalData
            )
        }
        val weatherForecast = getWeatherForecast(airportWeatherImpactData, tripDetails)
        val contributingCondition = weatherForecast?.supplement?.contributingCondition
        val validTimeLocal = weatherForecast?.validTimeLocal?.filterNotNull()
        // Positions of the non-null times in the original list, so condition codes stay aligned.
        val validTimeIndices = weatherForecast?.validTimeLocal?.withIndex()?.filter { it.value != null }?.map { it.index }
        // When the time list is empty or entirely null, or no condition codes exist, the view
        // falls back to historical averages.
        if (validTimeLocal.isNullOrEmpty() || contributingCondition.isNullOrEmpty()) {
            val historicalData =
                getHistoricalData(almanacOneDayViewData, tripDetails, trackedAirport, flightDate)
            return UiState(
                keyFactorData = null,
                historicalData = historicalData
            )
        }
        val flightHour = getFlightHour(
            currentDateTime,
            tripDetails
        )
        val flightHourIndex = getFlightHourIndex(
            flightHour,
            currentDateTime,
            flightDate,
            validTimeLocal.map { it.date },
        )
        // Both parts are null here, so isValid turns false.
        if(flightHourIndex == -1) {
            return UiState(
                keyFactorData = null,
                historicalData = null
            )
        }
        // flightHourIndex counts only non-null times, so it is mapped back to the original
        // position. Example: times [a, null, b, c] give indices [0, 2, 3], and flightHourIndex 1
        // reads contributingCondition[2].
        val keyFactors = getKeyFactors(
            contributingCondition[validTimeIndices?.getOrNull(flightHourIndex) ?: flightHourIndex]
        )
        return UiState(
            keyFactorData = KeyFactorData(
                if (keyFactors.size > 0) {
                    keyFactors
                } else emptyList()
            ),
            historicalData = null
        )
    }

    /**
     * Each call replaces data and assigns a new collection coroutine to job. The layover index
     * must be set before collection starts, because every state computation reads it.
     */
    override fun onDataChanged(data: KeyFactorsViewModelData) {
        this.data = data

        job = viewModelScope.launch {
            val appState = appStateRepository.awaitActivation()
            appState.selectedLayoverIndex?.let {
                selectedLayoverIndex = it.toInt()
            }
            val airportWeatherImpactDataCombinedFlow: Flow<FifteenDayAirportWeatherHourlyForecastViewData?> =
                viewDataProvider.observeViewDataOf<FifteenDayAirportWeatherHourlyForecastViewData>(data.id)

            val almanacOneDayViewDataCombinedFlow: Flow<AlmanacOneDayViewData?> =
                viewDataProvider.observeViewDataOf<AlmanacOneDayViewData>(data.id)

            // combine emits only after both flows have emitted once, then again on every later
            // emission from either. The trip and tracked airport are fetched again from the
            // repository each time.
            combine(
                airportWeatherImpactDataCombinedFlow,
                almanacOneDayViewDataCombinedFlow
            ) { airportWeatherImpactData, almanacOneDayViewData->
                val tripDetails = selectedTripId?.toLongOrNull()?.let { travelRepository.fetchTripByID(it) }
                val trackedAirport = selectedAirportId?.toLongOrNull()?.let { travelRepository.fetchAirportByID(it) }
                getUiState(
                    tripDetails,
                    trackedAirport,
                    airportWeatherImpactData,
                    almanacOneDayViewData
                )
            }
                .collect {
                    _uiState.value = it
                }

        }
    }

    companion object {
        private const val TAG = "KeyFactorsViewModel"

        /**
         * Wraps the node id and key-factor type in view-model data and obtains the instance
         * through sduiViewModel for the current composition.
         */
        @Composable
        fun get(
            id: String,
            keyFactorType: KeyFactorType
        ): KeyFactorsViewModel {
            val data = KeyFactorsViewModelData(
                id = id,
                keyFactorType = keyFactorType
            )
            return sduiViewModel(data)
        }
    }
}
