package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.departureLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.finalArrivalLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.legAt
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TravelForecastDay
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.toTravelForecastDays
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.Leg
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Given the selected trip, resolves airport details for [TravelTripOutlookViewModelData.end]
 * and today's forecast at the airport's lat/lng with its narrative. A forecast fetch failure
 * degrades to a narrative-less or unavailable UI state.
 *
 * StateFlow Types:
 * - uiState: Loading | Content | Unavailable
 * - isValid: Emits true when Content is loaded, false otherwise
 */
class TravelTripOutlookViewModel(
    private val tripRepository: TripRepository,
    private val airportDetailsResolver: TravelAirportDetailsResolver,
    private val sduiRepository: SduiRepository,
    private val appStateRepository: AppStateRepository,
    private val weatherIconResourceProvider: WeatherIconResourceProvider,
    private val logger: Logger,
    data: TravelTripOutlookViewModelData,
) : SduiViewModel<TravelTripOutlookViewModelData>(data) {

    sealed class UiState {
        data object Loading : UiState()
        data class Content(
            /** Human place label, e.g. "Denver, CO"; null when no label could be resolved. */
            val place: String?,
            /** Short forecast narrative; null when it could not be obtained. */
            val narrative: String?,
            /** Route origin point — present only for the route variant. */
            val origin: OutlookPoint? = null,
            /** Route destination point — present only for the route variant. */
            val destination: OutlookPoint? = null,
        ) : UiState()
        data object Unavailable : UiState()
    }

    /** Everything the route variant renders for one endpoint. */
    data class OutlookPoint(
        val place: String,
        val condition: String?,
        /** Pre-formatted temperature (e.g. "62°") or null when unavailable. */
        val temperature: String?,
        val iconCode: Int?,
    )

    /** Current conditions for one route endpoint: temperature, condition phrase and icon code. */
    private data class RoutePointConditions(
        val temperature: Int?,
        val conditionPhrase: String?,
        val iconCode: Int?,
    )

    /**
     * Observation fetch for one route endpoint. Returns null on a blank geocode or when the
     * fetch fails.
     */
    private suspend fun observationFor(geocode: String, unitSystem: AppState.UnitSystem): RoutePointConditions? {
        /**
         * A blank geocode skips the network call entirely.
         */
        if (geocode.isBlank()) return null
        val params = mapOf(
            ViewDataParam.GeoCode to geocode,
            ViewDataParam.Units to unitSystem.key,
            ViewDataParam.Language to LocaleProvider.getFormattedLocale(LocaleFormat.Dash),
        )
        val result = sduiRepository.getViewData(CurrentObservationsViewData::class, params)
        result.onFailure { error ->
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "observation fetch failed for geocode=$geocode; degrading; error=$error"
            }
        }
        val observation = result.getOrNull()?.response ?: return null
        /**
         * The medium phrase is preferred and the long phrase is the fallback. A blank phrase
         * counts as missing.
         */
        val condition = observation.wxPhraseMedium?.takeIf { it.isNotBlank() }
            ?: observation.wxPhraseLong?.takeIf { it.isNotBlank() }
        return RoutePointConditions(
            temperature = observation.temperature,
            conditionPhrase = condition,
            iconCode = observation.iconCode,
        )
    }

    /** Formatted place label from resolved airport details, else the airport code; null when neither exists. */
    private fun placeLabel(details: TravelAirportDetails?, codes: AirportCodes): String? {
        val city = details?.city?.takeIf { it.isNotBlank() }
        val admin = details?.regionCode?.takeIf { it.isNotBlank() }
        return when {
            // For example, city "Denver" and region "CO" give "Denver, CO". A region without a
            // city falls back to the airport code.
            city != null && admin != null -> "$city$PLACE_SEPARATOR$admin"
            city != null -> city
            else -> codes.display
        }
    }

    /** Assembles one route point from the shared resolver data; null when no place label resolves. */
    private fun point(
        codes: AirportCodes,
        details: Map<AirportCodes, TravelAirportDetails?>,
        conditions: Map<String, RoutePointConditions?>,
    ): OutlookPoint? {
        val resolved = details[codes]
        val place = placeLabel(resolved, codes) ?: return null
        // If the endpoint has no latLng, or its observation failed, the lookup finds nothing. The
        // point still renders its place, with null condition, temperature and icon.
        val point = resolved?.latLng?.let { conditions[it] }
        return OutlookPoint(
            place = place,
            condition = point?.conditionPhrase,
            temperature = point?.temperature?.let { "$it$DEGREE" },
            iconCode = point?.iconCode,
        )
    }

    /** Composite airport identifier resolved via [TravelAirportDetailsResolver]. */
    private data class AirportCodes(val iata: String?, val icao: String?) {
        /** IATA for display when present, else ICAO; null when neither is usable. */
        val display: String? get() = when {
            // A blank IATA code counts as absent, so the ICAO code is shown instead.
            !iata.isNullOrBlank() -> iata
            !icao.isNullOrBlank() -> icao
            else -> null
        }
    }

    private var loadJob: Job by cancelingJob()
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * Eager sharing keeps isValid up to date from construction. Its initial false matches the
     * initial Loading state.
     */
    override val isValid: StateFlow<Boolean> = _uiState
        .map { it is UiState.Content }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    override fun onDataChanged(data: TravelTripOutlookViewModelData) {
        this.data = data
        val tripId = data.selectedTripId?.takeIf { it.isNotBlank() }
        // A blank trip id is treated the same as a missing one.
        if (tripId == null) {
            // No trip id — nothing to show.
            logger.d(TAG, LoggingMetaTags.viewModel) { "no trip id for id=${data.id}; nothing to show" }
            loadJob.cancel()
            _uiState.value = UiState.Unavailable
            return
        }
        // Going back to Loading on each data change makes isValid false until the new load
        // completes.
        _uiState.value = UiState.Loading
        loadJob = viewModelScope.launch {
            val trips = tripRepository.getTrips()
            trips.onFailure { error ->
                logger.d(TAG, LoggingMetaTags.viewModel) { "getTrips failed for $tripId; error=$error" }
            }
            // If getTrips fails or the id is not found, anchor is null. The leg is then null and
            // the state becomes Unavailable.
            val anchor = trips.getOrNull()?.firstOrNull { it.id == tripId }
            val legIndex = data.legIndex
            // Without a leg index, the departure end uses the first leg and the arrival end the final leg.
            val endLeg = if (legIndex != null) anchor?.legAt(legIndex) else anchor?.departureLeg()
            // With a leg index, both ends read the same leg, so the route covers just that leg.
            // Without one, the departure end comes from the first leg and the arrival end from the
            // final leg, so the route spans the whole trip.
            val endLegX = if (legIndex != null) anchor?.legAt(legIndex) else anchor?.finalArrivalLeg()
            val leg = when (data.end) {
                TravelFlightEnd.Departure -> endLeg
                TravelFlightEnd.Arrival -> endLegX
            }
            if (leg == null) {
                // No leg data on the selected trip — nothing to show.
                logger.d(TAG, LoggingMetaTags.viewModel) { "no ${data.end} leg on trip $tripId" }
                _uiState.value = UiState.Unavailable
                return@launch
            }
            // The module's own airport comes from the chosen end. The route's origin is always the
            // departure of endLeg and its destination always the arrival of endLegX, whatever
            // data.end is.
            _uiState.value = resolve(
                leg.codesFor(data.end),
                endLeg?.codesFor(TravelFlightEnd.Departure),
                endLegX?.codesFor(TravelFlightEnd.Arrival),
            )
        }
    }

    private suspend fun resolve(
        ownCodes: AirportCodes,
        originCodes: AirportCodes?,
        destinationCodes: AirportCodes?,
    ): UiState = coroutineScope {
        // The route shows only when the data asks for it and both endpoints have codes. That is
        // why the !! on originCodes and destinationCodes below cannot throw.
        val showsRoute = data.showsRoute && originCodes != null && destinationCodes != null
        // Every lookup in the module resolves in parallel — the end airport, the route
        // endpoints (when the route variant shows them), the end geocode's forecast, and the
        // route-point geocodes' observations.
        val codesToLookUp = buildList {
            add(ownCodes)
            if (showsRoute) {
                add(originCodes!!)
                add(destinationCodes!!)
            }
        }.distinct()

        val details = codesToLookUp
            .map { async { it to airportDetailsResolver.resolve(it.iata, it.icao) } }
            .awaitAll()
            .toMap()
        val ownDetails = details[ownCodes]

        // Units are read once, so every fetch in one resolve uses the same unit system.
        val unitSystem = unitSystem()
        // Observations are keyed by latLng, not by airport. Two endpoints with the same
        // coordinates share one fetch and one result.
        val placeGeocodes: List<String> = if (showsRoute) {
            listOfNotNull(
                originCodes?.let { details[it] }?.latLng,
                destinationCodes?.let { details[it] }?.latLng,
            ).distinct()
        } else {
            emptyList()
        }
        // The narrative and all observation fetches start before any is awaited, so they run in
        // parallel. Failures come back as null results, not exceptions, so one failure does not
        // cancel its siblings.
        val narrativeDeferred = async { ownDetails?.latLng?.let { todayFor(it, unitSystem) } }
        val observationDeferreds = placeGeocodes
            .map { geocode -> async { geocode to observationFor(geocode, unitSystem) } }

        val today = narrativeDeferred.await()
        val observations = observationDeferreds.awaitAll().toMap()

        val place = placeLabel(ownDetails, ownCodes)
        // Unavailable needs all three at once: no place label, a blank narrative and no route.
        // With the route on, Content is returned even if both points come back null.
        if (place == null && today?.narrative.isNullOrBlank() && !showsRoute) {
            // Nothing meaningful could be derived and no route to show — hide cleanly.
            return@coroutineScope UiState.Unavailable
        }
        UiState.Content(
            place = place,
            narrative = today?.narrative,
            origin = if (showsRoute) point(originCodes!!, details, observations) else null,
            destination = if (showsRoute) point(destinationCodes!!, details, observations) else null,
        )
    }

    /**
     * Today's forecast day at [geocode] in [unitSystem]: the first day converted from the
     * [DailyForecastViewData]. A fetch failure degrades to null, not an error.
     */
    private suspend fun todayFor(geocode: String, unitSystem: AppState.UnitSystem): TravelForecastDay? {
        // A blank geocode skips the forecast request.
        if (geocode.isBlank()) return null
        val params = mapOf(
            ViewDataParam.GeoCode to geocode,
            ViewDataParam.Units to unitSystem.key,
            ViewDataParam.Language to LocaleProvider.getFormattedLocale(LocaleFormat.Dash),
        )
        val result = sduiRepository.getViewData(DailyForecastViewData::class, params)
        result.onFailure { error ->
            logger.d(TAG, LoggingMetaTags.viewModel) { "forecast fetch failed for geocode=$geocode; degrading; error=$error" }
        }
        // Several days are converted but only the first is kept. firstOrNull gives null when no
        // day converts.
        return result.getOrNull().toTravelForecastDays(SHARED_FORECAST_DAY_COUNT).firstOrNull()
    }

    private suspend fun unitSystem(): AppState.UnitSystem =
        appStateRepository.flow { AppState.UnitSystem.fromPrefsStringId(upsxUnitsPreference) }.first()

    /** Icon resource id for a weather icon code. */
    fun iconFor(iconCode: Int?): Int = weatherIconResourceProvider.drawable(iconCode)

    /**
     * Cancels any load still running so it cannot write state after cleanup.
     */
    override fun onCleanup() { loadJob.cancel() }

    /** The [AirportCodes] for one leg end. */
    private fun Leg.codesFor(end: TravelFlightEnd): AirportCodes = when (end) {
        TravelFlightEnd.Departure -> AirportCodes(departure, departureIcao)
        TravelFlightEnd.Arrival -> AirportCodes(arrival, arrivalIcao)
    }

    companion object {
        private const val TAG = "TravelTripOutlookViewModel"
        /** Number of forecast days converted from the daily forecast; only the first is used. */
        private const val SHARED_FORECAST_DAY_COUNT = 7
        /** Temperature suffix glyph. */
        private const val DEGREE = "°"
        /** Separator for the formatted place label, e.g. "Denver, CO". */
        private const val PLACE_SEPARATOR = ", "

        @Composable
        operator fun get(data: TravelTripOutlookViewModelData): TravelTripOutlookViewModel = sduiViewModel(data)
    }
}
