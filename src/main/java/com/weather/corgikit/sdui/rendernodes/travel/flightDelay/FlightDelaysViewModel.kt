/*
 * Builds the delay summary for one airport shown on a travel card, chosen either from a trip leg
 * picked by the card's trip type or from a tracked airport passed in navigation parameters. The
 * first state is built at construction from cached view data, with no trip or airport loaded.
 * onDataChanged then launches a job that awaits app activation, reads the layover index, and
 * rebuilds the state through getUI on each view-data emission, fetching the trip and airport again
 * each time. isValid is derived separately by following _dataId, and the public helpers format
 * minutes, the main reason and disruption percentages.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.rendernodes.travel.data.trackZonedDateTime
import com.weather.corgikit.sdui.rendernodes.travel.data.zonedDateTime
import com.weather.corgikit.sdui.viewdata.CurrentAirportDelaysInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentAirportDelaysViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.ZonedDateTime
import kotlin.math.round

public class FlightDelaysViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val travelRepository: TravelRepository,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    data: FlightDelaysData,
) : SduiViewModel<FlightDelaysData>(data = data) {

    /**
     * Reassigned by each onDataChanged call and cancelled in onCleanup.
     */
    private var job: Job by cancelingJob()

    /**
     * Stays 0 unless app state supplies a value in onDataChanged. Layover lookups use getOrNull,
     * so an index past the end gives a null code and time rather than throwing.
     */
    private var selectedLayoverIndex: Int = 0

    /**
     * Navigation parameters are read once, when the view model is constructed, and before
     * _uiState, whose first state reads the tracked airport's codes.
     */
    private val selectedTripId: String? = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedTripId] as String?
    private val selectedAirportId: String? = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedAirportId] as String?
    private val selectedAirportIcaoCode: String? = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedAirportIcaoCode] as String?
    private val selectedAirportIataCode: String? = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedAirportIataCode] as String?

    private val _uiState = MutableStateFlow(
        getUI(
            tripDetails = null,
            airportModel = null,
            viewData = viewDataProvider.getCurrentData<CurrentAirportDelaysViewData>(data.id)?.response,
        ),
    )

    /**
     * Declared var so setUiState can swap the exposed flow; after a swap, getUiState no longer
     * reflects values written to _uiState.
     */
    private var uiState = _uiState.asStateFlow()

    /**
     * Holds the current node id; writing it in onDataChanged switches the source that isValid
     * observes.
     */
    private val _dataId = MutableStateFlow(data.id)

    /**
     * flatMapLatest drops the previous node's observation when the id changes. The live value only
     * checks that the response has entries, while the initial value requires an entry matching the
     * selected airport, so they can differ for the same data.
     */
    override val isValid: StateFlow<Boolean> = _dataId.flatMapLatest { dataId ->
        viewDataProvider.observeViewDataOf<CurrentAirportDelaysViewData>(nodeId = dataId)
    }.map { viewData ->
        // Data is valid if response is not null and not empty
        viewData?.response.isNullOrEmpty().not()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = uiState.value.isEmpty.not(),
    )

    /**
     * Picks the leg time that matches data.tripType; tracked airports use the airport model, and
     * any other type falls back to the current time. For trip-leg types this yields null in the
     * initial state, because tripDetails is null there.
     */
    private fun getAirportTime(
        tripDetails: TripDetailsModel?,
        airportModel: AirportModel?,
    ): ZonedDateTime? =
        when (data.tripType) {
            TripCardType.OUTBOUND_TRIP_DEPARTURE -> tripDetails?.outboundTrip?.departure?.zonedDateTime()
            TripCardType.OUTBOUND_TRIP_LAYOVER -> tripDetails?.outboundTrip?.layover?.getOrNull(selectedLayoverIndex)?.zonedDateTime()
            TripCardType.OUTBOUND_TRIP_ARRIVAL -> tripDetails?.outboundTrip?.arrival?.zonedDateTime()
            TripCardType.RETURN_TRIP_DEPARTURE -> tripDetails?.returnTrip?.departure?.zonedDateTime()
            TripCardType.RETURN_TRIP_LAYOVER -> tripDetails?.returnTrip?.layover?.getOrNull(selectedLayoverIndex)?.zonedDateTime()
            TripCardType.RETURN_TRIP_ARRIVAL -> tripDetails?.returnTrip?.arrival?.zonedDateTime()
            TripCardType.TRACKED_AIRPORT -> airportModel?.trackZonedDateTime()
            else -> ZonedDateTime.now()
        }

    /**
     * Every entry is kept, including null ones, which become a reason with empty strings and 0
     * seconds; a null input gives an empty list.
     */
    private fun getReasons(
        currentAirportDelays: CurrentAirportDelaysInstanceData?,
    ): MutableList<Reasons> {
        val reasons = mutableListOf<Reasons>()

        currentAirportDelays?.delayReasons?.forEach {
            reasons.add(
                Reasons(
                    category = it?.category ?: "",
                    color = it?.color ?: "",
                    seconds = it?.seconds ?: 0,
                    description = it?.description ?: "",
                ),
            )
        }
        return reasons
    }

    /**
     * For trip legs, the leg's airport supplies the requested code. For TRACKED_AIRPORT, the early
     * return hands back the navigation-parameter code directly and skips the let. Example:
     * OUTBOUND_TRIP_LAYOVER with index 1 and a single layover returns null.
     */
    private fun getSelectedCode(
        tripDetails: TripDetailsModel?,
        codeType: CodeType,
    ): String? {
        return (
            when (data.tripType) {
                TripCardType.OUTBOUND_TRIP_DEPARTURE -> tripDetails?.outboundTrip?.departure?.airport
                TripCardType.OUTBOUND_TRIP_LAYOVER -> tripDetails?.outboundTrip?.layover?.getOrNull(selectedLayoverIndex)?.airport
                TripCardType.OUTBOUND_TRIP_ARRIVAL -> tripDetails?.outboundTrip?.arrival?.airport
                TripCardType.RETURN_TRIP_DEPARTURE -> tripDetails?.returnTrip?.departure?.airport
                TripCardType.RETURN_TRIP_LAYOVER -> tripDetails?.returnTrip?.layover?.getOrNull(selectedLayoverIndex)?.airport
                TripCardType.RETURN_TRIP_ARRIVAL -> tripDetails?.returnTrip?.arrival?.airport
                TripCardType.TRACKED_AIRPORT -> return if (codeType == CodeType.ICAO) selectedAirportIcaoCode else selectedAirportIataCode
                else -> return null
            }
            )?.let { if (codeType == CodeType.ICAO) it.icaoCode else it.iataCode }
    }

    private fun getUI(
        tripDetails: TripDetailsModel?,
        airportModel: AirportModel?,
        viewData: List<CurrentAirportDelaysInstanceData>?,
    ): UiState {
        logger.d(TAG, LoggingMetaTags.viewModel) { "view data instance found;  id=" + data.id }

        // Matching uses the ICAO code only; a null selected code matches only an entry whose
        // icaoCode is also null.
        val airportSelectedCurrentData =
            viewData?.firstOrNull { it.icaoCode == getSelectedCode(tripDetails, CodeType.ICAO) }
        // iataCode comes from the selection rather than the matched entry, so it is filled even
        // when no delay entry matches, while isEmpty reports that no entry matched.
        return UiState(
            icaoCode = airportSelectedCurrentData?.icaoCode,
            iataCode = getSelectedCode(tripDetails, CodeType.IATA),
            delayCategory = airportSelectedCurrentData?.delayCategory,
            delayColor = airportSelectedCurrentData?.delayColor,
            delaySeconds = airportSelectedCurrentData?.delaySeconds ?: 0,
            delayReasons = getReasons(airportSelectedCurrentData),
            totalArrivalDisruptions = airportSelectedCurrentData?.totalArrivalDisruptions,
            totalDepartureDisruptions = airportSelectedCurrentData?.totalDepartureDisruptions,
            isEmpty = airportSelectedCurrentData == null,
            airportTime = getAirportTime(tripDetails = tripDetails, airportModel = airportModel),
        )
    }

    /**
     * kotlin.math.round rounds ties to even: 90 s gives 1.5 and becomes 2, while 150 s gives 2.5
     * and also becomes 2.
     */
    public fun getDelayMinutes(delayedSeconds: Int): Int = round(delayedSeconds / 60.0).toInt()

    /**
     * On equal seconds, maxByOrNull keeps the first entry; a null or empty list yields an empty
     * string.
     */
    public fun getDescriptionWithMaxSeconds(delayReasons: List<Reasons>?): String =
        delayReasons?.maxByOrNull { it.seconds }?.description.orEmpty()

    public fun getDisruptions(value: Int?, total: Int? = 0): String {
        // Throws IllegalArgumentException when total is null or 0, or when value is null, despite
        // the message naming only total; passing the check lets value and total be used as
        // non-null below.
        require(!(total == null || total == 0 || value == null)) { "Total cannot be zero." }
        // Example: value 3 and total 8 give 37.5, which rounds to even as 38, so the result is
        // "38%".
        return "${round((value.toDouble() / total) * 100).toInt()}%"
    }

    public fun getUiState(): StateFlow<UiState> = uiState

    override fun onCleanup() {
        // Stops the view-data collection started in onDataChanged.
        job.cancel()
    }

    public fun setUiState(uiState: StateFlow<UiState>) {
        this.uiState = uiState
    }

    override fun onDataChanged(data: FlightDelaysData) {
        // data and _dataId are set before launching, so getUI reads the new tripType and isValid
        // switches to the new node.
        this.data = data
        this._dataId.value = data.id
        job = viewModelScope.launch {
            // Waiting for activation makes the layover index available before the first state is
            // built from collected data.
            val state = appStateRepository.awaitActivation()
            selectedLayoverIndex = state.selectedLayoverIndex?.toInt() ?: selectedLayoverIndex
            viewDataProvider.observeViewDataOf<CurrentAirportDelaysViewData>(nodeId = data.id)
                .collect { viewData ->
                    val tripDetails = selectedTripId?.let { travelRepository.fetchTripByID(it.toLong()) }
                    val airportModel = selectedAirportId?.let { travelRepository.fetchAirportByID(it.toLong()) }
                    val ui = getUI(
                        tripDetails = tripDetails,
                        airportModel = airportModel,
                        viewData = viewData?.response,
                    )
                    logger.d(TAG, LoggingMetaTags.viewModel) { "new ui=$ui" }
                    _uiState.value = ui
                }
        }
    }

    public enum class CodeType { ICAO, IATA }

    public companion object {
        private const val TAG = "FlightDelaysViewModel"

        /**
         * Builds FlightDelaysData from the node id and the trip-card key, then resolves the view
         * model through sduiViewModel.
         */
        @Composable
        public fun get(
            id: String,
            tripCardType: String,
        ): FlightDelaysViewModel {
            val sduiViewModelData: SduiViewModelData = FlightDelaysData(
                id = id,
                tripType = TripCardType.fromKey(tripCardType),
            )

            return sduiViewModel(data = sduiViewModelData)
        }
    }
}
