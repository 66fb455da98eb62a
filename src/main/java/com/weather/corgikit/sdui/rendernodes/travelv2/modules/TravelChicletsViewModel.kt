package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.chiclet.TravelChicletViewDataFetcher
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.FlightPunctualityPolicy
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatusRefresher
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.punctualityDelaySeconds
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.toStatusPosition
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.departureLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.finalArrivalLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.legAt
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDurationFormatter
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletScales
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusPosition
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.turbulenceRoutePoints
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatChicletHourLabel
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatChicletSheetTime
import com.weather.corgikit.sdui.viewdata.CurrentAirportDelaysViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.TurbulenceViewData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeFormatProvider
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Backs the travel chiclets: resolves the selected trip leg's airport, fetches the forecast, delay,
 * turbulence and live flight status readings, and projects them into the chiclets and their tap
 * sheets.
 *
 * Readings resolved for a trip end are shared through [stateStore], so a card asking for the same
 * end can re-emit them instead of resolving again.
 */
public class TravelChicletsViewModel(
    private val tripRepository: TripRepository,
    private val airportDetailsResolver: TravelAirportDetailsResolver,
    private val flightStatusRefresher: TravelFlightStatusRefresher,
    internal val chicletViewDataFetcher: TravelChicletViewDataFetcher,
    private val stateStore: TravelChicletStateStore,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    private val timeFormatProvider: TimeFormatProvider,
    data: TravelChicletsViewModelData,
    punctualityPolicy: Flow<FlightPunctualityPolicy> = flowOf(FlightPunctualityPolicy()),
) : SduiViewModel<TravelChicletsViewModelData>(data) {

    /** The reading states this module can be in. */
    public sealed interface UiState {
        /** Resolving the airport / fetching. */
        public data object Loading : UiState

        /**
         * No trip is selected or its end can't be resolved: the chiclets **hide**.
         */
        public data object Unavailable : UiState

        /**
         * All four readings ([flightStatus], [risk], [delay], [turbulenceIndices]) — any of which
         * may be absent.
         */
        public data class Content(
            /** The leg's live punctuality position, or null when it can't be classified. */
            val flightStatus: FlightStatusPosition? = null,
            val risk: RiskReading? = null,
            val delay: DelayReading? = null,
            val turbulenceIndices: ImmutableList<Int>? = null,
            /** No turbulence reading, and the turbulence fetch found no flight path. */
            val turbulenceHasNoFlightPath: Boolean = false,
            /** The turbulence reading is still being fetched; the module shows its loading cell. */
            val turbulenceLoading: Boolean = false,
            /** Whether [data.end] is the arrival card. */
            val isArrival: Boolean = false,
            /** The flight-status tap sheet; null without a live status. */
            val flightStatusSheet: FlightStatusSheetData? = null,
            /** The weather-forecast tap sheet; null when the risk reading is missing. */
            val riskSheet: RiskSheetData? = null,
            /** The flight-delay tap sheet; null when the delay reading is missing. */
            val delaySheet: DelaySheetData? = null,
            /** The turbulence tap sheet; null when the turbulence reading is missing. */
            val turbulenceSheet: TurbulenceSheetData? = null,
        ) : UiState {
            /** Whether at least one chiclet has a reading. */
            val hasAnyChiclet: Boolean
                get() = flightStatus != null || risk != null || delay != null || turbulenceIndices != null
        }
    }

    /**
     * An unreadable punctuality policy is logged and the last one is kept instead of failing the flow.
     */
    private val policy: StateFlow<FlightPunctualityPolicy> =
        punctualityPolicy
            .catch { throwable ->
                logger.w(TAG, LoggingMetaTags.viewModel) { "Tolerance unreadable; keeping the last one. $throwable" }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, FlightPunctualityPolicy())

    private var loadJob by cancelingJob()

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    public val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * This is false while Loading or Unavailable, and for content in which every reading is
     * absent.
     */
    override val isValid: StateFlow<Boolean> =
        _uiState.map { it is UiState.Content && it.hasAnyChiclet }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A trip resolved to the card's airport: the trip's own leg context (flight status) plus the
     * ICAO to key the hyper-local readings by.
     */
    public data class ResolvedEnd(
        val trip: Trip,
        val leg: Leg,
        val icaoCode: String,
        /** Scheduled epoch for the selected end. */
        val instant: Instant?,
        /** IANA zone of the selected end's airport. */
        val zoneId: String?,
        /** The leg's departure airport for the tap-sheet labels. */
        val departure: ResolvedAirport,
        /** The leg's arrival airport for the tap-sheet labels. */
        val arrival: ResolvedAirport,
    )

    public data class ResolvedAirport(
        /** The airport's display name when resolved (else the leg's own name for it). */
        val name: String?,
        /** Scheduled epoch for this leg + end; null when the leg date doesn't parse. */
        val instant: Instant?,
        /** IANA zone for this airport; null when it doesn't resolve. */
        val zoneId: String?,
    )

    public data class DelayReading(
        val delaySeconds: Int?,
        val delayColor: String?,
    )

    public data class RiskReading(
        val indexValue: Int,
        val indexCategory: String?,
    )

    /**
     * This stops any in-flight resolve, so it can no longer emit or publish after cleanup.
     */
    override fun onCleanup() {
        loadJob.cancel()
    }

    override fun onDataChanged(data: TravelChicletsViewModelData) {
        this.data = data
        // A blank trip id counts as no selection and hides the chiclets, the same as a null one.
        val tripId = data.selectedTripId?.takeIf(String::isNotBlank)
        if (tripId == null) {
            loadJob.cancel()
            _uiState.value = UiState.Unavailable
            return
        }
        // The key includes the end and the leg index, so departure and arrival cards, and
        // different legs of one trip, never share readings.
        val selectionKey = TravelChicletStateStore.Key(tripId, data.end, data.legIndex)
        // Fast path: re-emit readings already resolved for this key instead of resolving again.
        // A miss falls through to the resolve and fetch below.
        if (data.reuseResolvedReadings) {
            val cached = stateStore.peek(selectionKey)
            if (cached != null) {
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "reusing resolved readings for trip=$tripId end=${data.end}; id=${data.id}"
                }
                // A stored hit is re-emitted without launching a load.
                loadJob.cancel()
                _uiState.value = cached
                return
            }
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "no stored readings for trip=$tripId end=${data.end}; resolving; id=${data.id}"
            }
        }
        // Without the reuse flag, or after a store miss, any stored readings for this key stay on
        // screen while the fresh resolve runs. Only an empty store shows Loading.
        _uiState.value = stateStore.peek(selectionKey) ?: UiState.Loading
        loadJob = viewModelScope.launch {
            val resolved = resolve(tripId)
            if (resolved == null) {
                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "unresolvable end=${data.end} leg=${data.legIndex} trip=$tripId; hiding; id=${data.id}"
                }
                _uiState.value = UiState.Unavailable
                return@launch
            }
            // Forecast and delays start concurrently, while live status and turbulence run one
            // after the other because the turbulence fetch takes its flight id, scheduled times
            // and altitude from the status. A failed forecast or delay fetch becomes null through
            // getOrNull and hides only that chiclet.
            val forecastDeferred = async { chicletViewDataFetcher.fetchAirportWeatherRisk(resolved.icaoCode).getOrNull() }
            val delaysDeferred = async { chicletViewDataFetcher.fetchCurrentAirportDelays(resolved.icaoCode).getOrNull() }
            val status = liveStatus(resolved)
            // Without a live status, the turbulence fetch falls back to the leg's own flight id
            // and parsed dates. The filed altitude is then always null, because only the status
            // carries it.
            val turbulence = chicletViewDataFetcher.fetchTurbulence(
                status?.faFlightId ?: resolved.leg.flightDetails?.faFlightId,
                status?.scheduledDeparture
                    ?: resolved.leg.departureDate.toInstantOrNull(),
                status?.scheduledArrival
                    ?: resolved.leg.arrivalDate.toInstantOrNull(),
                status?.filedAltitudeFt,
            )
            val forecast = forecastDeferred.await()
            val delays = delaysDeferred.await()
            val risk = riskReading(forecast, resolved)
            val delay = delayReading(delays, resolved)
            // A failed turbulence fetch is treated like a missing reading.
            val turbulenceIndices = turbulenceReading(turbulence.getOrNull())
            // Tap sheets are built only for readings that are present.
            val is24Hour = timeFormatProvider.is24HourDisplay()
            val content = UiState.Content(
                flightStatus = status?.position(),
                risk = risk,
                delay = delay,
                turbulenceIndices = turbulenceIndices,
                turbulenceHasNoFlightPath = turbulenceIndices == null && turbulence.hasNoFlightPath(),
                isArrival = data.end == TravelFlightEnd.Arrival,
                flightStatusSheet = if (status != null) flightStatusSheet(resolved, is24Hour) else null,
                riskSheet = if (risk != null) riskSheet(forecast, resolved, risk, is24Hour) else null,
                delaySheet = if (delay != null) delaySheet(delays, resolved, is24Hour) else null,
                turbulenceSheet = if (turbulenceIndices != null) turbulenceSheet(turbulence.getOrNull()) else null,
            )
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "resolved end=${data.end} leg=${data.legIndex} icao=${resolved.icaoCode}; " +
                    "flightStatus=${content.flightStatus ?: "absent"}; " +
                    "risk=${content.risk?.let { "${it.indexValue}/${it.indexCategory}" } ?: "absent"}; " +
                    "delay=${content.delay ?: "absent"}; " +
                    "turbulence=${content.turbulenceIndices?.let { "${it.size} samples" } ?: "absent"}; " +
                    "anyReading=${content.hasAnyChiclet}; id=${data.id}"
            }
            _uiState.value = content
            // Only a completed resolve and fetch publishes to the shared store.
            stateStore.publish(selectionKey, content)
        }
    }

    /**
     * The end resolved from a fresh trips fetch for [tripId], or null if the trip is gone or its
     * selected end has no ICAO. Without a leg index the end picks the trip's departure or final
     * arrival leg.
     */
    private suspend fun resolve(tripId: String): ResolvedEnd? {
        val trips = tripRepository.getTrips().getOrElse { failure ->
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "getTrips failed; hiding the chiclets; id=${data.id}; error=$failure"
            }
            return null
        }
        // A trip missing from the fresh fetch hides the chiclets rather than showing stale data.
        val trip = trips.firstOrNull { it.id == tripId } ?: return null
        // An explicit leg index wins over the end's default leg.
        val legIndex = data.legIndex
        val leg: Leg =
            (
                if (legIndex == null) {
                    when (data.end) {
                        TravelFlightEnd.Departure -> trip.departureLeg()
                        TravelFlightEnd.Arrival -> trip.finalArrivalLeg()
                    }
                } else {
                    trip.legAt(legIndex)
                }
                ) ?: return null
        // Both airports are resolved for the tap-sheet labels.
        val (selectedName, icaoCode, rawInstant) = when (data.end) {
            TravelFlightEnd.Departure -> Triple(leg.departure, leg.departureIcao, leg.departureDate)
            TravelFlightEnd.Arrival -> Triple(leg.arrival, leg.arrivalIcao, leg.arrivalDate)
        }
        // A missing or blank ICAO on the selected end hides the chiclets, because every
        // hyper-local reading is keyed by it. The other end's ICAO is passed on as is, even when
        // null.
        val icao = icaoCode?.takeIf(String::isNotBlank) ?: return null
        val selectedDetails = airportDetailsResolver.resolve(selectedName, icao)
        val (otherName, otherIcaoCode, otherRawInstant) = when (data.end) {
            TravelFlightEnd.Departure -> Triple(leg.arrival, leg.arrivalIcao, leg.arrivalDate)
            TravelFlightEnd.Arrival -> Triple(leg.departure, leg.departureIcao, leg.departureDate)
        }
        val otherDetails = airportDetailsResolver.resolve(otherName, otherIcaoCode)
        // The resolver's display name is used only when it is non-blank; otherwise the leg's own
        // name is used, which may itself be null.
        val selected = ResolvedAirport(
            name = selectedDetails?.displayName?.takeIf(String::isNotBlank) ?: selectedName,
            instant = rawInstant.toInstantOrNull(),
            zoneId = selectedDetails?.ianaTimeZone,
        )
        val other = ResolvedAirport(
            name = otherDetails?.displayName?.takeIf(String::isNotBlank) ?: otherName,
            instant = otherRawInstant.toInstantOrNull(),
            zoneId = otherDetails?.ianaTimeZone,
        )
        // The selected and other airports are mapped back to departure and arrival by end, so the
        // sheets always list departure first.
        return ResolvedEnd(
            trip = trip,
            leg = leg,
            icaoCode = icao,
            instant = selected.instant,
            zoneId = selected.zoneId,
            departure = if (data.end == TravelFlightEnd.Departure) selected else other,
            arrival = if (data.end == TravelFlightEnd.Departure) other else selected,
        )
    }

    /**
     * The leg's live flight status, or null without a leg id or when the refresh yields none.
     */
    private suspend fun liveStatus(resolved: ResolvedEnd): TravelFlightStatus? {
        // A missing or blank leg id skips the refresh entirely.
        val legId = resolved.leg.id?.takeIf(String::isNotBlank) ?: return null
        val status = flightStatusRefresher.refreshLeg(resolved.trip, legId) ?: return null
        // One trace line per status read.
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "live status for leg $legId; " +
                "cancelled=${status.cancelled}; " +
                "faFlightId=${status.faFlightId ?: "absent"}; " +
                "altitudeFt=${status.filedAltitudeFt ?: "absent"}; " +
                "id=${data.id}"
        }
        return status
    }

    /**
     * Card-end punctuality: cancelled short-circuits, otherwise the card end's delay is classified
     * by the punctuality policy; null without a delay.
     */
    private fun TravelFlightStatus.position(): FlightStatusPosition? {
        // Cancellation is checked before the delay, so a cancelled flight with no delay reading
        // still shows Cancelled.
        if (cancelled) return FlightStatusPosition.Cancelled
        val delaySeconds = punctualityDelaySeconds(data.end) ?: return null
        // The policy is read when the content is built. A later policy emission does not
        // reclassify content already emitted or published.
        return policy.value.classify(delaySeconds).toStatusPosition()
    }

    /**
     * The forecast's risk index at the end's scheduled hour; null when missing or off-scale.
     */
    private fun riskReading(
        forecast: FifteenDayAirportWeatherHourlyForecastViewData?,
        resolved: ResolvedEnd,
    ): RiskReading? {
        val scheduled = resolved.instant ?: return null
        val forecasts = forecast?.response ?: return null
        // The ICAO match ignores case, so a response keyed in a different case still matches.
        val hourlyForecast = forecasts.firstOrNull {
            it.icaoCode.equals(resolved.icaoCode, ignoreCase = true)
        } ?: return null
        val index = hourlyForecast.hourIndexOf(scheduled) ?: return null
        // An hour index past the end of the value list reads as absent instead of throwing.
        val value = hourlyForecast.indexValue?.getOrNull(index) ?: return null
        // Off-scale values read as absent: the chiclet hides.
        if (!ChicletScales.isRiskInScale(value)) return null
        return RiskReading(
            indexValue = value,
            indexCategory = hourlyForecast.indexCategory?.getOrNull(index),
        )
    }

    private fun delayReading(
        viewData: CurrentAirportDelaysViewData?,
        resolved: ResolvedEnd,
    ): DelayReading? {
        val readings = viewData?.response ?: return null
        val airport = readings.firstOrNull {
            it.icaoCode.equals(resolved.icaoCode, ignoreCase = true)
        } ?: return null
        // A matching airport always yields a reading, even when both fields are null. Such a
        // reading still counts toward hasAnyChiclet and gets a delay sheet.
        return DelayReading(
            delaySeconds = airport.delaySeconds,
            delayColor = airport.delayColor,
        )
    }

    /**
     * The non-null turbulence samples, or null when absent or off-scale.
     */
    private fun turbulenceReading(viewData: TurbulenceViewData?): ImmutableList<Int>? {
        val raw = viewData?.response?.properties?.turbulenceIndices ?: return null
        // An off-scale value marks the whole set absent.
        val samples = raw.filterNotNull()
        if (!ChicletScales.isTurbulenceInScale(samples)) return null
        return samples.toImmutableList()
    }

    /**
     * The flight-status tap sheet: flight number and both airports with their scheduled times in
     * each airport's zone.
     */
    private fun flightStatusSheet(resolved: ResolvedEnd, is24Hour: Boolean): FlightStatusSheetData {
        val flight = resolved.leg.flightDetails
        val airline = flight?.airlineIata?.takeIf(String::isNotBlank)
        val number = flight?.flightNumber?.takeIf(String::isNotBlank)
        return FlightStatusSheetData(
            if (airline != null && number != null) "$airline $number" else null,
            resolved.departure.name,
            formatChicletSheetTime(resolved.departure.instant, resolved.departure.zoneId, is24Hour),
            resolved.arrival.name,
            formatChicletSheetTime(resolved.arrival.instant, resolved.arrival.zoneId, is24Hour),
        )
    }

    /**
     * The weather-forecast tap sheet for the forecast hour of the end's scheduled time, with hour
     * labels in the airport's local time.
     */
    private fun riskSheet(
        forecast: FifteenDayAirportWeatherHourlyForecastViewData?,
        resolved: ResolvedEnd,
        reading: RiskReading,
        is24Hour: Boolean,
    ): RiskSheetData? {
        // This repeats riskReading's airport and hour lookup, so the sheet's hours centre on the
        // same index as the chiclet's value.
        val scheduled = resolved.instant ?: return null
        val hourlyForecast = forecast?.response?.firstOrNull {
            it.icaoCode.equals(resolved.icaoCode, ignoreCase = true)
        } ?: return null
        val index = hourlyForecast.hourIndexOf(scheduled) ?: return null
        val hours = riskSheetHours(hourlyForecast, index) { hourIndex ->
            hourlyForecast.validTimeLocal?.getOrNull(hourIndex)?.date?.let { formatChicletHourLabel(it, is24Hour) }
        }
        return RiskSheetData(
            reading.indexValue,
            reading.indexCategory,
            hours.toImmutableOrEmpty(),
            // The card's own end names the airport.
            when (data.end) {
                // The airport is named with the leg's raw name, not the resolved display name used
                // by the flight-status sheet.
                TravelFlightEnd.Departure -> resolved.leg.departure
                TravelFlightEnd.Arrival -> resolved.leg.arrival
            },
            hourlyForecast.validTimeLocal?.getOrNull(index)?.date?.let { formatChicletHourLabel(it, is24Hour) },
        )
    }

    /**
     * The flight-delay tap sheet: the card end's disruptions and delay reasons, with the current
     * time in the end's airport zone.
     */
    private fun delaySheet(
        viewData: CurrentAirportDelaysViewData?,
        resolved: ResolvedEnd,
        is24Hour: Boolean,
    ): DelaySheetData? {
        val readings = viewData?.response ?: return null
        val airport = readings.firstOrNull {
            it.icaoCode.equals(resolved.icaoCode, ignoreCase = true)
        } ?: return null
        val disruptions = when (data.end) {
            TravelFlightEnd.Departure -> airport.totalDepartureDisruptions
            TravelFlightEnd.Arrival -> airport.totalArrivalDisruptions
        }
        val airportName = when (data.end) {
            TravelFlightEnd.Departure -> resolved.leg.departure
            TravelFlightEnd.Arrival -> resolved.leg.arrival
        }
        val delaySeconds = airport.delaySeconds
        val reason = dominantDelayReason(airport.delayReasons)
        // The shares combine the airport-wide delay with the disruption count for this card's end
        // only.
        val shares = delayShares(airport.delaySeconds, disruptions)
        val source = when (data.end) {
            TravelFlightEnd.Departure -> "TravelHub:outboundFlightDelay"
            TravelFlightEnd.Arrival -> "TravelHub:inboundFlightDelay"
        }
        // The "updated" time is now, taken from timeProvider and shown in the selected end's zone,
        // which may be null.
        val updatedAt = formatChicletSheetTime(Instant.ofEpochMilli(timeProvider.millis), resolved.zoneId, is24Hour)
        return DelaySheetData(airportName, delaySeconds, reason, shares, updatedAt, source)
    }

    /**
     * The turbulence tap sheet: episodes, chart points and route points from the turbulence samples,
     * resampled over the flight's times when they are known.
     */
    private fun turbulenceSheet(viewData: TurbulenceViewData?): TurbulenceSheetData? {
        val response = viewData?.response ?: return null
        val props = response.properties ?: return null
        val raw = props.turbulenceIndices ?: return null
        val departure = props.departureTimeUtc?.toInstantOrNull()
        val timestamps = props.timestamps?.map { it?.toInstantOrNull() }.orEmpty()
        val arrival = props.arrivalTimeUtc?.toInstantOrNull()
        val resampled = turbulenceResample(timestamps, raw, departure, arrival)
        val indices: List<Int?>
        val offsets: List<Duration?>
        // Without resampled times the raw samples are kept, nulls included. One null offset per
        // sample keeps offsets the same length as indices.
        if (resampled.isEmpty()) {
            // Without resampled times, keep the raw samples with no offsets.
            indices = raw
            offsets = List(raw.size) { null }
        } else {
            indices = resampled.map { it.index }
            offsets = resampled.map { it.offset }
        }
        return TurbulenceSheetData(
            ChicletScales.turbulenceEpisodesKey(raw.filterNotNull()),
            ChicletDurationFormatter.elapsedList(turbulenceEpisodeOffsets(indices, offsets)),
            turbulenceChartPoints(indices, offsets, ChicletDurationFormatter::elapsed)
                .toImmutableOrEmpty(),
            turbulenceRoutePoints(response.geometry?.coordinates, raw).toImmutableOrEmpty(),
            props.filedAltitudeFt,
        )
    }

    public companion object {
        private const val TAG = "TravelChicletsViewModel"

        @Composable
        public fun get(data: TravelChicletsViewModelData): TravelChicletsViewModel = sduiViewModel(data)
    }
}
