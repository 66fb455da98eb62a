/*
 * Builds Compose UI state for a trip switcher from a stored trip and the airport hourly forecast
 * view data. onDataChanged launches a coroutine that loads the trip by id once, then collects the
 * forecast view data flow. On each emission, getUI rebuilds the whole state: getItems walks one
 * leg, and getItem turns each stop into an AirportItem with formatted date and time, flight risk
 * and countdown. The running coroutine is held in job through the cancelingJob delegate, and
 * onCleanup cancels it.
 */
package com.weather.corgikit.sdui.rendernodes.travel.tripswitcher

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.formatMMMd
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.TimeCalculator
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.convertTo24Hour
import com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripModel
import com.weather.corgikit.sdui.rendernodes.travel.data.getTripIataCodes
import com.weather.corgikit.sdui.rendernodes.travel.data.iataOrIcaoCode
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.shared.TravelRiskTagCalculator
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import java.time.ZonedDateTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

class TripSwitcherViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val travelRepository: TravelRepository,
    private val travelRiskTagCalculator: TravelRiskTagCalculator,
    private val timeCalculator: TimeCalculator,
    private val logger: Logger,
    data: TripSwitcherViewModelData
) : SduiViewModel<TripSwitcherViewModelData>(data) {

    /**
     * Before the first emission the defaults apply: no description, null item lists, and isOneWay
     * true.
     */
    data class UI(
        val description: String? = null,
        val outboundItems: ImmutableList<AirportItem>? = null,
        val returnItems: ImmutableList<AirportItem>? = null,
        val isOneWay: Boolean = true,
        val iataCodes: List<String> = mutableListOf()
    )

    /**
     * Backed by Compose state, so composables reading it recompose when a new UI is assigned. Only
     * this view model can replace it.
     */
    var uiState by mutableStateOf(UI())
        private set

    /**
     * Holds the coroutine started by onDataChanged so that onCleanup can cancel it.
     */
    private var job by cancelingJob()

    /**
     * A null date falls back to a DateISO8601 built with no argument, so every item still gets a
     * date string.
     */
    private fun getFormattedDate(
        date: ZonedDateTime?
    ) = date?.let { DateISO8601(it).formatMMMd() } ?: DateISO8601().formatMMMd()

    /**
     * A missing flight time falls back to timeCalculator.currentTime, formatted in the airport's
     * timezone.
     */
    private fun getFormattedTime(
        time: Time?,
        timezone: String
    ) = time?.formatHourLong(timezone) ?: timeCalculator.currentTime.formatHourLong(timezone)

    private fun getItem(
        flightDestinationModel: FlightDestinationModel,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?
    ): AirportItem = flightDestinationModel.zonedDateTime.let { zonedDateTime ->
        val formattedDate = getFormattedDate(
            date = zonedDateTime
        )
        val formattedTime = getFormattedTime(
            flightDestinationModel.time,
            flightDestinationModel.airport.timezone
        )
        val countDownString = travelRiskTagCalculator.getCountDownString(
            zonedDateTime
        )
        // The date and time are joined with ", " only when the time text is non-empty. A date "D"
        // with time "T" gives "D, T", and "D" with empty time gives "D". The airport's
        // zonedDateTime, its 24-hour departure time and the forecast list also feed the risk
        // calculation.
        AirportItem(
            airportName = flightDestinationModel.airport.iataOrIcaoCode,
            airportTime = "$formattedDate${
                if (formattedTime.isNotEmpty()) ", " else ""
            }$formattedTime",
            flightRisk = travelRiskTagCalculator.getFlightRisk(
                airport = flightDestinationModel.airport,
                actualDateLocal = flightDestinationModel.zonedDateTime,
                departureTimeLocal = flightDestinationModel.time?.convertTo24Hour(),
                hourlyForecastList = forecastList
            ),
            countDownString = countDownString
        )
    }

    /**
     * Keeps stops in travel order: departure, then each layover in list order, then arrival.
     * Missing parts are skipped, and a null trip yields an empty list.
     */
    private fun getItems(
        tripModel: TripModel?,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?
    ): List<AirportItem> {
        val items = mutableListOf<AirportItem>()
        tripModel?.departure?.let { x ->
            items += getItem(
                flightDestinationModel = x,
                forecastList = forecastList
            )
        }
        tripModel?.layover?.forEach { x ->
            items += getItem(
                flightDestinationModel = x,
                forecastList = forecastList
            )
        }
        tripModel?.arrival?.let { x ->
            items += getItem(
                flightDestinationModel = x,
                forecastList = forecastList
            )
        }
        return items
    }

    private fun getUI(
        viewData: FifteenDayAirportWeatherHourlyForecastViewData?,
        trip: TripDetailsModel?
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }

        // Outbound items are always built. They become an empty list when the trip or its outbound
        // leg is null.
        val cachedItems = getItems(
            tripModel = trip?.outboundTrip,
            forecastList = viewData?.response
        )
        // Return items are built only when a return trip exists. Otherwise they stay null, and
        // isOneWay below becomes true.
        val cachedReturnItems = if (trip != null &&
            trip.returnTrip != null
        ) getItems(
            tripModel = trip.returnTrip,
            forecastList = viewData?.response
        )
        else null

        val name = trip?.name
        // The item lists are converted to persistent lists, and iataCodes falls back to an empty
        // list when there is no trip.
        return UI(
            description = name,
            outboundItems = cachedItems.toPersistentList(),
            returnItems = cachedReturnItems?.toPersistentList(),
            isOneWay = trip?.returnTrip == null,
            iataCodes = trip?.getTripIataCodes() ?: mutableListOf()
        )
    }

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Stores the new data before launching, so getUI logs the current node id.
     */
    override fun onDataChanged(data: TripSwitcherViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            // The trip is fetched once per launch. A null tripId leaves trip null, so only an
            // empty outbound list is shown.
            val trip = data.tripId?.let { travelRepository.fetchTripByID(it.toLong()) }

            val viewDataFlow = viewDataProvider.observeViewDataOf<FifteenDayAirportWeatherHourlyForecastViewData>(
                nodeId = data.id,
                resultSet = null
            )

            // Each forecast emission rebuilds the entire UI with the same trip. A different trip
            // is picked up only through another onDataChanged call.
            viewDataFlow.collect { viewData ->
                uiState = getUI(
                    viewData = viewData,
                    trip = trip
                )
            }
        }
    }

    companion object {
        /**
         * Tag used for this view model's debug logging in getUI.
         */
        private const val TAG = "TripSwitcherViewModel"
    }
}
