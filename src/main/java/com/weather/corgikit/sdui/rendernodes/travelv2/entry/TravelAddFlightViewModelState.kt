package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.travelBoardingPassScanBaseUrl
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.Airline
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.AirlineRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.TravelRecentAirlinesStore
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightLookupRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.FlightExtractionFailedException
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.ScannedFlight
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.TravelFlightScanRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.groupIntoJourneys
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.toFormPrefill
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelConfirmLayover
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.CHECKLIST_ROW_CONNECTING_FLIGHT
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.CHECKLIST_ROW_RETURN_FLIGHT
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.FlightDetails
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The add-a-flight flow: the entry form (airline, flight number, date), the flight picker when a
 * lookup finds several flights, the confirm step, and the write of the confirmed legs to the trip.
 * Connecting and return flights are added from the confirm step's checklist; every confirmed leg
 * stays pending until save. A scanned boarding pass goes straight to [Step.ConfirmScanned].
 */
class TravelAddFlightViewModel(
    data: TravelAddFlightViewModelData,
    private val airlineRepository: AirlineRepository,
    private val recentAirlinesStore: TravelRecentAirlinesStore,
    private val flightLookupRepository: TravelFlightLookupRepository,
    internal val airportDetailsResolver: TravelAirportDetailsResolver,
    private val tripRepository: TripRepository,
    internal val scanRepository: TravelFlightScanRepository,
    internal val appStateRepository: AppStateRepository,
    private val featureProvider: FeatureProvider,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
) : SduiViewModel<TravelAddFlightViewModelData>(data) {

    sealed interface Step {
        data object Entry : Step

        data class SelectFlight(
            val candidates: List<TravelFlightCandidate>,
            val debugCandidates: List<TravelFlightCandidate> = emptyList(),
            val selected: TravelFlightCandidate? = null,
        ) : Step

        data class Confirm(
            val candidate: TravelFlightCandidate,
            val departureDetails: TravelAirportDetails?,
            val arrivalDetails: TravelAirportDetails?,
            val itineraryStartDetails: TravelAirportDetails? = null,
            val itineraryStartCode: String? = null,
            val layovers: ImmutableList<TravelConfirmLayover> = emptyList<TravelConfirmLayover>().toImmutableList(),
            val outboundDepartureDate: String? = null,
            val outboundArrivalDate: String? = null,
            val outboundDepartureDetails: TravelAirportDetails? = null,
            val outboundArrivalDetails: TravelAirportDetails? = null,
            val outboundDepartureCode: String? = null,
            val outboundArrivalCode: String? = null,
        ) : Step

        data class ConfirmScanned(
            val outbound: List<ScannedLeg>,
            val returnJourney: List<ScannedLeg>,
            val failed: Int = 0,
            val notFound: Int = 0,
            val leftOut: Int = 0,
            val partialRead: Int = 0,
        ) : Step
    }

    sealed interface SaveState {
        data object Idle : SaveState
        data object Saving : SaveState
        data object RegistrationRequired : SaveState
        data class Success(
            val tripId: String?,
            val isNewTrip: Boolean,
            val destinationGeocode: String? = null,
            val tripName: String? = null,
        ) : SaveState
        data class Error(val cause: Throwable? = null) : SaveState
    }

    enum class LookupError { Retryable, NotFound, PastDate, InvalidConnection, LegTimeConflict, Duplicate }

    enum class ScanBanner { CouldNotRead, PartialRead, NetworkFailure }

    /** A confirmed or scanned flight with its resolved airports. */
    data class ScannedLeg(
        val candidate: TravelFlightCandidate,
        val departureDetails: TravelAirportDetails?,
        val arrivalDetails: TravelAirportDetails?,
    )

    /** Outcome of looking up one scanned flight. */
    sealed interface ScanLookup {
        data class Found(val leg: ScannedLeg) : ScanLookup
        data object NotFound : ScanLookup
        data object PartialRead : ScanLookup
        data object Failed : ScanLookup
    }

    data class UiState(
        val step: Step = Step.Entry,
        val form: TravelAddFlightFormState = TravelAddFlightFormState(),
        val entryMode: TravelFlightEntryMode = TravelFlightEntryMode.Outbound,
        val saveState: SaveState = SaveState.Idle,
        val airlineQuery: String = "",
        val airlineResults: List<Airline> = emptyList(),
        val recentAirlines: List<Airline> = emptyList(),
        val todayInDeviceZone: LocalDate = LocalDate.now(),
        val isLookingUp: Boolean = false,
        val isScanning: Boolean = false,
        val imagePickerVisible: Boolean = false,
        val lookupError: LookupError? = null,
        val scanBanner: ScanBanner? = null,
        val hasPreviousConfirm: Boolean = false,
        val hasReturnFlight: Boolean = false,
        val isConfirmedFlightSaved: Boolean = false,
        val scannedWritesLanded: Int = 0,
        val scannedWritesTotal: Int = 0,
    ) {
        val isNextEnabled: Boolean get() = form.isNextEnabled && !isLookingUp && !isScanning
        val isScanAvailable: Boolean get() = imagePickerVisible && entryMode == TravelFlightEntryMode.Outbound
        val isSaveEnabled: Boolean get() = saveState !is SaveState.Saving && !isConfirmedFlightSaved
        val canAttachAnotherFlight: Boolean get() = isSaveEnabled
        val isScannedConfirmPartlyWritten: Boolean get() = scannedWritesLanded in 1 until scannedWritesTotal
        val hasRejectedLeg: Boolean
            get() = lookupError == LookupError.LegTimeConflict || lookupError == LookupError.InvalidConnection
        val canGoBackToConfirm: Boolean get() = !isLookingUp
        val canGoBackFromFlightPicker: Boolean get() = !isLookingUp
        val canGoBackFromConfirm: Boolean get() = saveState !is SaveState.Saving
        val canGoBackFromScannedConfirm: Boolean get() = saveState !is SaveState.Saving
    }

    /** A confirm step left for a connecting or return flight, restored by going back. */
    private data class PendingConfirm(
        val step: Step.Confirm,
        val form: TravelAddFlightFormState,
        val entryMode: TravelFlightEntryMode,
        val outboundLegs: List<ScannedLeg>,
        val returnLegs: List<ScannedLeg>,
    )

    internal val _uiState = MutableStateFlow(
        UiState(
            form = TravelAddFlightFormState(tripName = data.tripName),
            recentAirlines = recentAirlinesStore.recents(),
            todayInDeviceZone = today(),
        ),
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _registrationWallEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val registrationWallEvents: Flow<Unit> = _registrationWallEvents.asSharedFlow()

    /** Base URL of the boarding pass scan service, null while scanning is off. */
    internal var scanUrl: String? = null

    /** Legs confirmed so far, per journey; the last leg of the journey being entered is the current one. */
    private var outboundLegs: List<ScannedLeg> = emptyList()
    private var returnLegs: List<ScannedLeg> = emptyList()
    private val previousConfirms = ArrayDeque<PendingConfirm>()

    /** Trip created by a scanned save that has not fully landed, so a retry does not create it again. */
    private var scannedTripId: String? = null

    /** Journeys already written to an existing trip by an earlier save attempt. */
    private val savedJourneyLabels = mutableSetOf<JourneyLabel>()

    /** Whether the trip being added to already had a return journey when loaded. */
    private var existingTripHasReturn = false

    private var lookupJob: Job? = null
    private var scanJob: Job? = null
    private var saveJob: Job? = null

    init {
        viewModelScope.launch { observeRegistration() }
        viewModelScope.launch { featureProvider.travelBoardingPassScanBaseUrl().collect(ScanGateCollector(this@TravelAddFlightViewModel)) }
        viewModelScope.launch { loadExistingTrip() }
    }

    override fun onCleanup() {
        lookupJob?.cancel()
        scanJob?.cancel()
    }

    override fun onDataChanged(data: TravelAddFlightViewModelData) {
        this.data = data
    }

    // region Entry form

    fun onAirlineChipTapped() {
        logger.d(TAG, LoggingMetaTags.module) { "airline chip tapped" }
    }

    fun onDateChipTapped() {
        logger.d(TAG, LoggingMetaTags.module) { "date chip tapped" }
    }

    fun onAirlineQueryChanged(query: String) {
        update { copy(airlineQuery = query, airlineResults = airlineRepository.search(query)) }
    }

    fun resetAirlineQuery() {
        update { copy(airlineQuery = "", airlineResults = emptyList()) }
    }

    fun onAirlinePickerDismissed() = resetAirlineQuery()

    fun onAirlinePickerClosed() = onAirlinePickerDismissed()

    fun onAirlineSelected(airline: Airline) {
        val recents = recentAirlinesStore.add(airline)
        update { copy(form = form.copy(selectedAirline = airline), recentAirlines = recents, lookupError = null) }
    }

    fun onRecentAirlineRemoved(airline: Airline) {
        val recents = recentAirlinesStore.remove(airline.iata)
        update { copy(recentAirlines = recents) }
    }

    fun onClearRecentAirlines() {
        val recents = recentAirlinesStore.clear()
        update { copy(recentAirlines = recents) }
    }

    fun onRecentAirlinesCleared() = onClearRecentAirlines()

    fun onFlightNumberChanged(number: String) {
        update { copy(form = form.copy(flightNumber = number), lookupError = null) }
    }

    fun onDateSelected(date: LocalDate) {
        update { copy(form = form.copy(selectedDate = date), lookupError = null) }
    }

    fun onTripNameChanged(name: String) {
        update { copy(form = form.copy(tripName = name)) }
    }

    /** Looks the flight up; [includeDebugCandidates] adds the flights found around the date for diagnostics. */
    fun onNextClicked(includeDebugCandidates: Boolean) {
        val state = _uiState.value
        val airline = state.form.selectedAirline ?: return
        val date = state.form.selectedDate ?: return
        val flightNumber = state.form.flightNumber.trim()
        if (!state.isNextEnabled) return
        if (date.isBefore(state.todayInDeviceZone)) {
            update { copy(lookupError = LookupError.PastDate) }
            return
        }
        lookupJob?.cancel()
        update { copy(isLookingUp = true, lookupError = null, scanBanner = null) }
        lookupJob = viewModelScope.launch {
            val result = flightLookupRepository.lookupScheduled(airline.iata, flightNumber, date, airline.icao)
            val candidates = result.getOrElse { error ->
                if (error is CancellationException) throw error
                logger.d(TAG, LoggingMetaTags.module) { "flight lookup failed: $error" }
                update { copy(isLookingUp = false, lookupError = LookupError.Retryable) }
                return@launch
            }
            val debugCandidates = if (includeDebugCandidates) {
                date.atStartOfDay(timeProvider.zoneId).toInstant().let { start ->
                    flightLookupRepository.lookupScheduledAround(airline.iata, flightNumber, start).getOrNull().orEmpty()
                }.filterNot { it in candidates }
            } else {
                emptyList()
            }
            when {
                candidates.isEmpty() && debugCandidates.isEmpty() ->
                    update { copy(isLookingUp = false, lookupError = LookupError.NotFound) }
                candidates.size == 1 && debugCandidates.isEmpty() -> confirmCandidate(candidates.single())
                else -> update {
                    copy(
                        isLookingUp = false,
                        step = Step.SelectFlight(candidates, debugCandidates, candidates.firstOrNull()),
                    )
                }
            }
        }
    }

    // endregion

    // region Flight picker and confirm

    fun onCandidateSelected(candidate: TravelFlightCandidate) {
        lookupJob?.cancel()
        update { copy(isLookingUp = true) }
        lookupJob = viewModelScope.launch { confirmCandidate(candidate) }
    }

    fun onBackFromFlightPicker() {
        lookupJob?.cancel()
        update { copy(step = Step.Entry, isLookingUp = false) }
    }

    /** Back from an unsaved confirm drops its leg and returns to the entry form. */
    fun onBackFromConfirm() {
        if (_uiState.value.entryMode == TravelFlightEntryMode.Return) {
            returnLegs = returnLegs.dropLast(1)
        } else {
            outboundLegs = outboundLegs.dropLast(1)
        }
        update { copy(step = Step.Entry, saveState = SaveState.Idle) }
    }

    fun onBackFromScannedConfirm() {
        scannedTripId = null
        update { copy(step = Step.Entry, saveState = SaveState.Idle, scannedWritesLanded = 0, scannedWritesTotal = 0) }
    }

    /** Returns to the confirm step left for a connecting or return flight; false when there is none. */
    fun onBackToPreviousConfirm(): Boolean {
        val previous = previousConfirms.removeLastOrNull() ?: return false
        lookupJob?.cancel()
        outboundLegs = previous.outboundLegs
        returnLegs = previous.returnLegs
        update {
            copy(
                step = previous.step,
                form = previous.form.copy(tripName = form.tripName),
                entryMode = previous.entryMode,
                isLookingUp = false,
                lookupError = null,
                hasPreviousConfirm = previousConfirms.isNotEmpty(),
                hasReturnFlight = existingTripHasReturn || returnLegs.isNotEmpty(),
            )
        }
        return true
    }

    /** The connecting and return rows open the entry form for that flight; the confirmed legs stay pending. */
    fun onChecklistRowTap(rowId: String) {
        val state = _uiState.value
        val step = state.step as? Step.Confirm ?: return
        val mode = when (rowId) {
            CHECKLIST_ROW_CONNECTING_FLIGHT -> if (state.entryMode == TravelFlightEntryMode.Return) {
                TravelFlightEntryMode.Return
            } else {
                TravelFlightEntryMode.Connection
            }
            CHECKLIST_ROW_RETURN_FLIGHT -> TravelFlightEntryMode.Return
            else -> return
        }
        previousConfirms.addLast(PendingConfirm(step, state.form, state.entryMode, outboundLegs, returnLegs))
        update {
            copy(
                step = Step.Entry,
                entryMode = mode,
                form = TravelAddFlightFormState(tripName = form.tripName),
                lookupError = null,
                scanBanner = null,
                hasPreviousConfirm = true,
            )
        }
    }

    fun onCloseClicked() {
        lookupJob?.cancel()
        scanJob?.cancel()
    }

    private suspend fun confirmCandidate(candidate: TravelFlightCandidate) {
        val mode = _uiState.value.entryMode
        val journey = if (mode == TravelFlightEntryMode.Return) returnLegs else outboundLegs
        val error = when {
            (outboundLegs + returnLegs).any { it.candidate.isSameFlight(candidate) } -> LookupError.Duplicate
            mode != TravelFlightEntryMode.Outbound && !continuesFrom(journey.lastOrNull(), candidate) ->
                LookupError.InvalidConnection
            mode != TravelFlightEntryMode.Outbound && departsBeforeArrivalOf(
                (if (mode == TravelFlightEntryMode.Return && returnLegs.isEmpty()) outboundLegs else journey).lastOrNull(),
                candidate,
            ) -> LookupError.LegTimeConflict
            else -> null
        }
        if (error != null) {
            update { copy(isLookingUp = false, step = Step.Entry, lookupError = error) }
            return
        }
        val leg = ScannedLeg(candidate, resolveDepartureAirport(candidate), resolveArrivalAirport(candidate))
        if (mode == TravelFlightEntryMode.Return) returnLegs = returnLegs + leg else outboundLegs = outboundLegs + leg
        val legs = if (mode == TravelFlightEntryMode.Return) returnLegs else outboundLegs
        val first = legs.first()
        val showOutbound = mode == TravelFlightEntryMode.Return && outboundLegs.isNotEmpty()
        update {
            copy(
                isLookingUp = false,
                hasReturnFlight = hasReturnFlight || returnLegs.isNotEmpty(),
                step = Step.Confirm(
                    candidate = candidate,
                    departureDetails = leg.departureDetails,
                    arrivalDetails = leg.arrivalDetails,
                    itineraryStartDetails = first.departureDetails.takeIf { legs.size > 1 },
                    itineraryStartCode = first.candidate.departure.let { it.iata ?: it.icao }.takeIf { legs.size > 1 },
                    layovers = legs.dropLast(1).map { it.toLayover() }.toImmutableList(),
                    outboundDepartureDate = outboundLegs.firstOrNull()?.candidate?.departure?.scheduled?.iso()
                        ?.takeIf { showOutbound },
                    outboundArrivalDate = outboundLegs.lastOrNull()?.candidate?.arrival?.scheduled?.iso()
                        ?.takeIf { showOutbound },
                    outboundDepartureDetails = outboundLegs.firstOrNull()?.departureDetails?.takeIf { showOutbound },
                    outboundArrivalDetails = outboundLegs.lastOrNull()?.arrivalDetails?.takeIf { showOutbound },
                    outboundDepartureCode = outboundLegs.firstOrNull()?.candidate?.departure
                        ?.let { it.iata ?: it.icao }?.takeIf { showOutbound },
                    outboundArrivalCode = outboundLegs.lastOrNull()?.candidate?.arrival
                        ?.let { it.iata ?: it.icao }?.takeIf { showOutbound },
                ),
            )
        }
    }

    // endregion

    // region Save

    fun onSaveClicked() {
        if (!passesRegistrationGate()) return
        val state = _uiState.value
        val journeys = listOfNotNull(
            outboundLegs.takeIf { it.isNotEmpty() }?.let { JourneyLabel.OUTBOUND to it },
            returnLegs.takeIf { it.isNotEmpty() }?.let { JourneyLabel.RETURN to it },
        )
        if (journeys.isEmpty()) return
        update { copy(saveState = SaveState.Saving) }
        saveJob = viewModelScope.launch {
            val result = runCatchingNonCancel {
                val tripId = data.selectedTripId
                if (tripId == null) {
                    tripRepository.createTrip(
                        state.form.tripName.ifBlank { null },
                        journeys.map { (label, legs) -> Journey(label = label, legs = legs.map { it.toLeg() }) },
                    ).getOrThrow().id
                } else {
                    journeys.filterNot { it.first in savedJourneyLabels }.forEach { (label, legs) ->
                        tripRepository.addJourney(tripId, label, legs.map { it.toLeg() }).getOrThrow()
                        savedJourneyLabels += label
                    }
                    tripId
                }
            }
            onSaveResult(result, outboundLegs.lastOrNull())
        }
    }

    fun onSaveScannedClicked() {
        if (!passesRegistrationGate()) return
        val step = _uiState.value.step as? Step.ConfirmScanned ?: return
        val journeys = listOfNotNull(
            step.outbound.takeIf { it.isNotEmpty() }?.let { JourneyLabel.OUTBOUND to it },
            step.returnJourney.takeIf { it.isNotEmpty() }?.let { JourneyLabel.RETURN to it },
        )
        if (journeys.isEmpty()) return
        val tripName = _uiState.value.form.tripName.ifBlank { null }
        update { copy(saveState = SaveState.Saving, scannedWritesTotal = journeys.size) }
        saveJob = viewModelScope.launch {
            val result = runCatchingNonCancel {
                // Journeys already written by an earlier attempt are skipped, so a retry adds only
                // what is missing.
                journeys.drop(_uiState.value.scannedWritesLanded).forEach { (label, legs) ->
                    val tripId = data.selectedTripId ?: scannedTripId
                    if (tripId == null) {
                        scannedTripId = tripRepository.createTrip(
                            tripName,
                            listOf(Journey(label = label, legs = legs.map { it.toLeg() })),
                        ).getOrThrow().id
                    } else {
                        tripRepository.addJourney(tripId, label, legs.map { it.toLeg() }).getOrThrow()
                    }
                    update { copy(scannedWritesLanded = scannedWritesLanded + 1) }
                }
                data.selectedTripId ?: scannedTripId
            }
            onSaveResult(result, step.outbound.lastOrNull())
        }
    }

    private fun onSaveResult(result: Result<String?>, destination: ScannedLeg?) {
        result.fold(
            onSuccess = { tripId ->
                update {
                    copy(
                        isConfirmedFlightSaved = true,
                        saveState = SaveState.Success(
                            tripId = tripId,
                            isNewTrip = data.selectedTripId == null,
                            destinationGeocode = destination?.arrivalDetails?.latLng,
                            tripName = form.tripName.ifBlank { null },
                        ),
                    )
                }
            },
            onFailure = { error ->
                logger.d(TAG, LoggingMetaTags.module) { "saving the flight failed: $error" }
                update { copy(saveState = SaveState.Error(error)) }
            },
        )
    }

    /** A save needs a registered user; otherwise the registration wall is shown and the save waits. */
    private fun passesRegistrationGate(): Boolean {
        if (appStateRepository.snapshot().upsxIsRegistered == true) return true
        update { copy(saveState = SaveState.RegistrationRequired) }
        _registrationWallEvents.tryEmit(Unit)
        return false
    }

    // endregion

    // region Scan

    fun onScanImage(jpeg: ByteArray) {
        val url = scanUrl ?: return
        scanJob?.cancel()
        update { copy(isScanning = true, scanBanner = null, lookupError = null) }
        scanJob = viewModelScope.launch {
            val flights = scanRepository.scan(url, jpeg).getOrElse { error ->
                if (error is CancellationException) throw error
                val banner = if (error is FlightExtractionFailedException) ScanBanner.CouldNotRead else ScanBanner.NetworkFailure
                update { copy(isScanning = false, scanBanner = banner) }
                return@launch
            }
            val itinerary = groupIntoJourneys(flights, _uiState.value.todayInDeviceZone)
            if (itinerary.isEmpty) {
                update { copy(isScanning = false, scanBanner = ScanBanner.CouldNotRead) }
                return@launch
            }
            val airlines = airlineRepository.all()
            val lookups = scanResults(itinerary.outbound, itinerary.returnJourney, Semaphore(SCAN_LOOKUP_PERMITS), this@TravelAddFlightViewModel, airlines)
            val outbound = lookups.take(itinerary.outbound.size)
            val returns = lookups.drop(itinerary.outbound.size)
            val found = outbound.filterIsInstance<ScanLookup.Found>().map { it.leg }
            if (found.isEmpty()) {
                // A single flight that could only be partly read fills in what was read.
                val prefill = itinerary.outbound.singleOrNull()?.toFormPrefill(airlines)
                if (prefill != null && !prefill.isEmpty && itinerary.returnJourney.isEmpty()) {
                    update {
                        copy(
                            isScanning = false,
                            scanBanner = ScanBanner.PartialRead,
                            form = form.copy(
                                selectedAirline = prefill.airline ?: form.selectedAirline,
                                flightNumber = prefill.flightNumber ?: form.flightNumber,
                                selectedDate = prefill.date ?: form.selectedDate,
                            ),
                        )
                    }
                } else {
                    val banner = if (lookups.any { it is ScanLookup.Failed }) ScanBanner.NetworkFailure else ScanBanner.CouldNotRead
                    update { copy(isScanning = false, scanBanner = banner) }
                }
                return@launch
            }
            update {
                copy(
                    isScanning = false,
                    scannedWritesLanded = 0,
                    scannedWritesTotal = 0,
                    step = Step.ConfirmScanned(
                        outbound = found,
                        returnJourney = returns.filterIsInstance<ScanLookup.Found>().map { it.leg },
                        failed = lookups.count { it is ScanLookup.Failed },
                        notFound = lookups.count { it is ScanLookup.NotFound },
                        leftOut = itinerary.leftOut,
                        partialRead = lookups.count { it is ScanLookup.PartialRead },
                    ),
                )
            }
        }
    }

    fun onScanCaptureFailed() {
        update { copy(isScanning = false, scanBanner = ScanBanner.CouldNotRead) }
    }

    /** Cancels a running scan; false when none was running. */
    fun onCancelScan(): Boolean {
        val job = scanJob
        if (job == null || !job.isActive) return false
        job.cancel()
        update { copy(isScanning = false) }
        return true
    }

    /** Looks up one scanned flight from the airline, number and date read off the pass. */
    internal suspend fun lookUpScanned(slot: ScannedFlight, airlines: List<Airline>): ScanLookup {
        val prefill = slot.toFormPrefill(airlines)
        if (!prefill.isComplete) return ScanLookup.PartialRead
        val airline = prefill.airline ?: return ScanLookup.PartialRead
        val candidates = flightLookupRepository
            .lookupScheduled(airline.iata, prefill.flightNumber.orEmpty(), prefill.date ?: return ScanLookup.PartialRead, airline.icao)
            .getOrElse { error ->
                if (error is CancellationException) throw error
                return ScanLookup.Failed
            }
        val candidate = candidates.firstOrNull { candidate ->
            slot.departureAirport != null &&
                listOfNotNull(candidate.departure.iata, candidate.departure.icao).any { it.equals(slot.departureAirport, ignoreCase = true) }
        } ?: candidates.firstOrNull() ?: return ScanLookup.NotFound
        return ScanLookup.Found(ScannedLeg(candidate, resolveDepartureAirport(candidate), resolveArrivalAirport(candidate)))
    }

    // endregion

    /** Whether the trip being added to already has a return journey. */
    private suspend fun loadExistingTrip() {
        val tripId = data.selectedTripId ?: return
        val trip: Trip = tripRepository.getTrip(tripId).getOrNull() ?: return
        if (trip.journeys.any { it.label == JourneyLabel.RETURN }) {
            existingTripHasReturn = true
            update { copy(hasReturnFlight = true) }
        }
    }

    private fun today(): LocalDate = timeProvider.instant.atZone(timeProvider.zoneId).toLocalDate()

    private inline fun update(block: UiState.() -> UiState) {
        _uiState.value = _uiState.value.block()
    }

    private inline fun <T> runCatchingNonCancel(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    companion object {
        private const val TAG = "TravelAddFlightViewModel"
        private const val SCAN_LOOKUP_PERMITS = 3

        @Composable
        fun get(data: TravelAddFlightViewModelData): TravelAddFlightViewModel = sduiViewModel(data)
    }
}

private fun Instant.iso(): String = DateTimeFormatter.ISO_INSTANT.format(this)

private fun TravelAddFlightViewModel.ScannedLeg.toLayover() =
    TravelConfirmLayover(arrivalDetails?.displayName, candidate.arrival.iata ?: candidate.arrival.icao)

private fun TravelAddFlightViewModel.ScannedLeg.toLeg(): Leg = Leg(
    departure = candidate.departure.iata,
    arrival = candidate.arrival.iata,
    departureIcao = candidate.departure.icao,
    arrivalIcao = candidate.arrival.icao,
    departureDate = candidate.departure.scheduled?.iso().orEmpty(),
    arrivalDate = candidate.arrival.scheduled?.iso().orEmpty(),
    flightDetails = FlightDetails(
        airlineIata = candidate.airlineIata,
        flightNumber = candidate.flightNumber,
        identIcao = candidate.identIcao,
        faFlightId = candidate.faFlightId,
    ),
)

private fun TravelFlightCandidate.isSameFlight(other: TravelFlightCandidate): Boolean =
    airlineIata == other.airlineIata && flightNumber == other.flightNumber &&
        departure.scheduled == other.departure.scheduled

/** A connection leaves from the airport the previous leg arrives at. */
private fun continuesFrom(previous: TravelAddFlightViewModel.ScannedLeg?, candidate: TravelFlightCandidate): Boolean {
    previous ?: return true
    val arrivedAt = listOfNotNull(previous.candidate.arrival.iata, previous.candidate.arrival.icao)
    val leavesFrom = listOfNotNull(candidate.departure.iata, candidate.departure.icao)
    return arrivedAt.any { code -> leavesFrom.any { it.equals(code, ignoreCase = true) } }
}

private fun departsBeforeArrivalOf(previous: TravelAddFlightViewModel.ScannedLeg?, candidate: TravelFlightCandidate): Boolean {
    val arrival = previous?.candidate?.arrival?.scheduled ?: return false
    val departure = candidate.departure.scheduled ?: return false
    return departure.isBefore(arrival)
}

/** A typed or scanned flight number reduced to its letters and digits, uppercased: " ua 12-3" gives "UA123". */
internal fun normalizeFlightNumber(input: String): String = input.filter { it.isLetterOrDigit() }.uppercase()
