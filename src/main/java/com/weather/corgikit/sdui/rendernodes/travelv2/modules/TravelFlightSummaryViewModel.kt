package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.toFlightSummaryAlert
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.FlightPunctuality
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.FlightPunctualityPolicy
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatusRefresher
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.punctualityDelaySeconds
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.departureLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.finalArrivalLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.legAt
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatFlightSummaryStamp
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatFlightSummaryTime
import com.weather.weatherkit.data.client.Alerts
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeFormatProvider
import com.weather.util.logging.Logger
import java.time.Instant
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

internal class TravelFlightSummaryViewModel(
    private val tripRepository: TripRepository,
    private val airportDetailsResolver: TravelAirportDetailsResolver,
    private val flightStatusRefresher: TravelFlightStatusRefresher,
    private val logger: Logger,
    private val timeFormatProvider: TimeFormatProvider,
    data: TravelFlightSummaryViewModelData,
    punctualityPolicy: Flow<FlightPunctualityPolicy> = flowOf(FlightPunctualityPolicy()),
    private val fetchAirportAlert: suspend (Double, Double) -> Alerts.Alert? = { _, _ -> null },
) : SduiViewModel<TravelFlightSummaryViewModelData>(data) {
    // Start `Loading` (not `Content`) until `onDataChanged` resolves the trip.
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    public val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // Eager sharing keeps isValid current before anyone collects. It is true only while Content is
    // shown.
    override val isValid: StateFlow<Boolean> = _uiState
        .map { state -> state is UiState.Content }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * The punctuality tolerance used to classify live delays. Starts from the
     * default policy; a failing source is logged and the last value is kept.
     */
    private val policy: StateFlow<FlightPunctualityPolicy> = punctualityPolicy
        .catch { e ->
            logger.w(TAG, LoggingMetaTags.viewModel) { "Tolerance unreadable; keeping the last one. $e" }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, FlightPunctualityPolicy())

    /** The in-flight trip load. */
    private var loadJob: Job by cancelingJob()

    override fun onDataChanged(data: TravelFlightSummaryViewModelData) {
        this.data = data
        // Reset to `Loading` for the new data.
        _uiState.value = UiState.Loading
        // A blank id is treated the same as a missing one.
        val selectedTripId = data.selectedTripId?.takeIf { it.isNotBlank() }
        if (selectedTripId == null) {
            loadJob.cancel()
            _uiState.value = UiState.Unavailable
            return
        }
        loadJob = viewModelScope.launch {
            tripRepository.getTrips()
                .onSuccess { trips ->
                    val trip = trips.firstOrNull { it.id == selectedTripId }
                    // An explicit `legIndex` selects that exact leg; otherwise the trip's
                    // boundary leg for the card's end is used.
                    val legIndex = data.legIndex
                    // An explicit legIndex overrides the card's end. When legAt yields null for
                    // that index, the block is hidden.
                    val leg = if (legIndex == null) {
                        when (data.end) {
                            TravelFlightEnd.Departure -> trip?.departureLeg()
                            TravelFlightEnd.Arrival -> trip?.finalArrivalLeg()
                        }
                    } else {
                        trip?.legAt(legIndex)
                    }
                    val resolved = leg?.let { resolve(it, data.end) }
                    // trip == null is already implied by leg == null, but the explicit check
                    // smart-casts trip for applyLiveStatus below.
                    if (trip == null || leg == null || resolved == null) {
                        // No usable summary: hide the block.
                        _uiState.value = UiState.Unavailable
                    } else {
                        // The base content must be published before the patches start, because
                        // updateContent ignores any state that is not Content.
                        _uiState.value = resolved.content
                        // The airport alert and the live status load concurrently;
                        // both patch the current content.
                        coroutineScope {
                            launch { applyAlert(resolved) }
                            launch { applyLiveStatus(trip, leg, resolved) }
                        }
                    }
                }
                .onFailure { e ->
                    // The trip repository failed — hide this block.
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "getTrips failed; hiding the flight summary; id=${data.id}; error=$e"
                    }
                    _uiState.value = UiState.Unavailable
                }
        }
    }

    /**
     * Attaches the airport alert for [resolved]'s coordinates, if there is one.
     */
    private suspend fun applyAlert(resolved: Resolved) {
        val latLng = resolved.latLng ?: return
        // Expects "lat,lng", e.g. "40.64, -73.78" gives (40.64, -73.78). Unparseable parts are
        // dropped, so "1,x" or "1,2,3" fail the size check and no alert is fetched.
        val (lat, lng) = latLng
            .split(",")
            .mapNotNull { it.trim().toDoubleOrNull() }
            .takeIf { it.size == 2 }
            ?.let { it[0] to it[1] }
            ?: return
        val alert = fetchAirportAlert(lat, lng) ?: return
        val summaryAlert = alert.toFlightSummaryAlert(
            scheduled = resolved.scheduled,
            geocode = "$lat,$lng",
            is24Hour = timeFormatProvider.is24HourDisplay(),
        ) ?: return
        // A null from toFlightSummaryAlert leaves the content without an alert.
        updateContent { it.copy(alert = summaryAlert) }
    }

    /**
     * Patches the content with the leg's live flight status.
     */
    private suspend fun applyLiveStatus(trip: Trip, leg: Leg, resolved: Resolved) {
        // Without a usable leg id, the content keeps the schedule-based estimate from resolve and
        // never gets a status.
        val legId = leg.id?.takeIf { it.isNotBlank() } ?: return
        val status = flightStatusRefresher.refreshLeg(trip, legId) ?: return
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "live status for leg $legId; cancelled=${status.cancelled}; id=${data.id}"
        }
        val is24Hour = timeFormatProvider.is24HourDisplay()
        val summary = status.summaryStatus(data.end)
        updateContent { content ->
            val side = data.end
            content.copy(
                scheduledText = status.scheduledFor(side)
                    ?.let { formatFlightSummaryStamp(it, resolved.timeZoneId, is24Hour) }
                    ?: resolved.content.scheduledText,
                status = summary,
                estimatedText = status.estimatedTextFor(side, resolved, is24Hour),
                landedText = status.landedTextFor(side, resolved.timeZoneId, is24Hour),
                delayMinutes = summary
                    ?.takeIf { it == TravelFlightSummaryStatus.Delayed || it == TravelFlightSummaryStatus.Early }
                    ?.let { status.punctualityDelaySeconds(side) }
                    ?.let { (abs(it) / SECONDS_PER_MINUTE).toInt() },
            )
        }
    }

    /**
     * Cancelled when the flight is cancelled; otherwise the punctuality of this
     * side's delay, or `null` when no delay is known.
     */
    private fun TravelFlightStatus.summaryStatus(end: TravelFlightEnd): TravelFlightSummaryStatus? {
        // A cancellation outranks any delay figure the status also carries.
        if (cancelled) return TravelFlightSummaryStatus.Cancelled
        return punctualityDelaySeconds(end)?.let { punctuality(it) }
    }

    /**
     * The effective time for [end]: the estimated time when known, else the schedule
     * shifted by this side's non-zero delay seconds, else the schedule itself.
     */
    private fun TravelFlightStatus.estimatedTextFor(
        end: TravelFlightEnd,
        resolved: Resolved,
        is24Hour: Boolean,
    ): String? {
        // The live status's schedule wins over the leg's stored date.
        val scheduled = scheduledFor(end) ?: resolved.scheduled
        val delay = when (end) {
            TravelFlightEnd.Departure -> departureDelaySeconds
            TravelFlightEnd.Arrival -> arrivalDelaySeconds
        }
        // Estimate first, then the schedule shifted by a non-zero delay, e.g. 10:00 plus 900 s
        // gives 10:15, then the bare schedule. With no schedule and no estimate, effective is
        // null.
        val effective = estimatedFor(end) ?: scheduled?.let { time ->
            delay?.takeIf { it != 0 }?.let { time.plusSeconds(it.toLong()) }
        } ?: scheduled
        return formatFlightSummaryTime(effective, resolved.timeZoneId, is24Hour)
    }

    /**
     * Maps the policy's classification of [delaySeconds] to a summary status.
     */
    private fun punctuality(delaySeconds: Long): TravelFlightSummaryStatus =
        when (policy.value.classify(delaySeconds)) {
            FlightPunctuality.Delayed -> TravelFlightSummaryStatus.Delayed
            FlightPunctuality.Early -> TravelFlightSummaryStatus.Early
            FlightPunctuality.OnTime -> TravelFlightSummaryStatus.OnTime
        }

    /**
     * Resolves the airport and scheduled time for the selected [end] of [leg].
     * Returns null when the leg carries no flight details or no airport title can
     * be built — the caller then hides the whole summary.
     */
    private suspend fun resolve(leg: Leg, end: TravelFlightEnd): Resolved? {
        // No flight details means there is no flight to summarize; bail (caller hides the block).
        val flight = leg.flightDetails ?: return null
        val (rawCode, rawIcao, rawDate) = when (end) {
            TravelFlightEnd.Departure -> Triple(leg.departure, leg.departureIcao, leg.departureDate)
            TravelFlightEnd.Arrival -> Triple(leg.arrival, leg.arrivalIcao, leg.arrivalDate)
        }
        val iata = rawCode
        val icao = rawIcao
        val dateIso = rawDate

        val details = airportDetailsResolver.resolve(iata, icao)
        // A blank IATA code falls back to ICAO; the ICAO code is used as is, even when blank.
        val code = iata?.takeIf { it.isNotBlank() } ?: icao
        // Title is "Name (CODE)", the name alone, or the code alone. With neither, resolve returns
        // null and the block is hidden.
        val airportTitle = when {
            details?.displayName != null && code != null -> "${details.displayName} ($code)"
            details?.displayName != null -> details.displayName
            code != null -> code
            else -> return null
        }
        // An unparseable or missing date gives a null schedule, and both texts are formatted from
        // null.
        val scheduled = dateIso.toInstantOrNull()
        val zone = details?.ianaTimeZone
        val is24Hour = timeFormatProvider.is24HourDisplay()
        val content = UiState.Content(
            scheduledText = formatFlightSummaryStamp(scheduled, zone, is24Hour),
            flightText = flight.flightNumber?.takeIf { it.isNotBlank() },
            airportTitle = airportTitle,
            // Shown before the live status lands.
            estimatedText = formatFlightSummaryTime(scheduled, zone, is24Hour),
        )
        return Resolved(
            content = content,
            timeZoneId = zone,
            scheduled = scheduled,
            latLng = details?.latLng,
        )
    }

    /** Replaces the published content via an atomic `update`, leaving `Loading`/`Unavailable` untouched. */
    private fun updateContent(transform: (UiState.Content) -> UiState.Content) {
        // update retries the lambda if another writer got in first, so the alert and live-status
        // patches running at once never overwrite each other's fields. The transform may run more
        // than once, so it must have no side effects.
        _uiState.update { current ->
            if (current is UiState.Content) transform(current) else current
        }
    }

    public sealed interface UiState {
        /**
         * The trip, selected leg, and resolved airport are known. [status], [estimatedText],
         * [landedText] and [delayMinutes] are filled in once the live status arrives, and
         * [alert] once an airport alert is found.
         */
        public data class Content(
            val scheduledText: String?,
            val flightText: String?,
            val airportTitle: String,
            val status: TravelFlightSummaryStatus? = null,
            val estimatedText: String? = null,
            val landedText: String? = null,
            /** Whole minutes of the early/delayed lead; `null` otherwise. */
            val delayMinutes: Int? = null,
            val alert: TravelFlightSummaryAlert? = null,
        ) : UiState

        /** No resolvable summary — hide the block. */
        public data object Unavailable : UiState

        /** Resolving the trip and airport. */
        public data object Loading : UiState
    }

    // Keeps the base content and raw schedule so live patches can fall back to them.
    private data class Resolved(
        val content: UiState.Content,
        val timeZoneId: String?,
        val scheduled: Instant?,
        val latLng: String?,
    )

    override fun onCleanup() {
        /**
         * Cancels the trip load and both child patches, so nothing writes to the state after
         * cleanup.
         */
        loadJob.cancel()
    }

    internal companion object {
        private const val TAG = "TravelFlightSummaryViewModel"
        private const val SECONDS_PER_MINUTE = 60L

        /**
         * Retrieve the viewModel.
         */
        @Composable
        fun get(data: TravelFlightSummaryViewModelData): TravelFlightSummaryViewModel {
            val logger: Logger = koinInject()
            val staticAssetsRepository: StaticAssetsRepository = koinInject()
            val postViewId = LocalPostIndexId.current
            // Per postViewId viewModelKey
            val viewModelKey = "${data.id}-${TravelFlightSummaryViewModel::class.simpleName}-$postViewId-${null}"
            val viewModel: TravelFlightSummaryViewModel = koinViewModel(
                key = viewModelKey,
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                },
                parameters = { parametersOf(data) },
            )
            // The effect is disposed and restarted whenever data, the repository or postViewId
            // changes.
            DisposableEffect(data, staticAssetsRepository, postViewId) {
                logger.d(TAG, LoggingMetaTags.viewModel) { "DisposableEffect for key=$data" }
                // Data is stored before the change callback runs.
                viewModel.data = data
                viewModel.onDataChanged(data)
                onDispose {
                    logger.d(TAG, LoggingMetaTags.viewModel) { "onDispose for key=$data" }
                    viewModel.onCleanup()
                }
            }
            return viewModel
        }
    }
}
