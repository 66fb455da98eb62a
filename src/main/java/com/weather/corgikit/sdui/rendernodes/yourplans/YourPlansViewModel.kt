package com.weather.corgikit.sdui.rendernodes.yourplans

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.publishTripIcaoCodes
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaDetails
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel behind the Your Plans module. Observes active routines and trips, orders them for
 * display ([YourPlansWindowPolicy]), resolves the active placement ([YourPlansPlacementPolicy])
 * and enriches activity cards with routine forecast summaries, formatted in the UPSX unit
 * preference (`AppState.upsxUnitsPreference`).
 */
class YourPlansViewModel(
    data: YourPlansViewModelData,
    private val routinesRepository: RoutinesRepository,
    private val routineSummaryRepository: RoutineSummaryRepository,
    private val appStateRepository: AppStateRepository,
    private val engagementStore: YourPlansEngagementStore,
    private val routineDriverItemMapper: RoutineDriverItemMapper,
    private val tripRepository: TripRepository,
    private val tripCardDetails: suspend (List<Trip>) -> TripAgendaDetails,
    private val travelEnabled: Flow<Boolean>,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    /** Re-evaluates the window between flow emissions; defaults to a periodic ticker. */
    private val refreshTicker: Flow<Long>? = null,
) : SduiViewModel<YourPlansViewModelData>(data) {

    sealed class UiState {
        data object Loading : UiState()

        data class Success(
            val plans: ImmutableList<YourPlansCardData>,
            val activePlacement: Placement,
        ) : UiState()

        data class Empty(val activePlacement: Placement, val showAddTrip: Boolean) : UiState()
        data object Collapsed : UiState()
        data class Error(val message: String) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var observationJob by cancelingJob()
    private var summaryFetchJob by cancelingJob()
    private var tripsJob by cancelingJob()
    private var observedDataId: String? = null

    // Last successfully resolved render set — lets a summaries arrival re-emit without re-running
    // the window/ordering pipeline.
    class Displayed(
        val plans: List<YourPlansPlan>,
        val unitSystem: AppState.UnitSystem,
        val hasPlanInWindow: Boolean,
    )

    private var lastDisplayed: Displayed? = null

    // Routine ids the current summary fetch was started for; a change in this set restarts the
    // fetch so new cards pick up a summary.
    private var summaryFetchRoutineIds: Set<String> = emptySet()

    private var summaryFetchStarted = false

    private val summariesCache = MutableStateFlow<Map<String, RoutineSummaryResponse>>(emptyMap())

    // Routine ids whose summary fetch has been attempted since the last reset.
    private val summaryAttemptedIds = MutableStateFlow<Set<String>>(emptySet())

    // Trip state feeding the plans pipeline.
    data class TripSource(
        val travelOn: Boolean = false,
        val trips: List<Trip>? = null, // null ⇒ trips not yet resolved (Loading), not "none"
        val details: TripAgendaDetails = TripAgendaDetails.none,
        val detailsPending: Boolean = false,
    )

    private val tripSource = MutableStateFlow(TripSource())

    /** Valid only while a resolved state renders in this instance's authored placement. */
    override val isValid: StateFlow<Boolean> = uiState.map { state ->
        when (state) {
            is UiState.Success -> rendersIn(state.activePlacement)
            is UiState.Empty -> rendersIn(state.activePlacement)
            // Unresolved and failed states never claim the placement.
            UiState.Loading, UiState.Collapsed, is UiState.Error -> false
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** True only for the resolved empty state. */
    val isUpsellState: StateFlow<Boolean> = uiState
        .map { it is UiState.Empty }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun onDataChanged(data: YourPlansViewModelData) {
        this.data = data
        logger.d(TAG, LoggingMetaTags.routines) { "onDataChanged (placement=${data.placement})" }

        // Without the copy nothing can render, so the placement collapses and isValid turns false.
        if (!hasRequiredCopy(data)) {
            // Authored copy missing: stop observing and reset so a later update with copy
            // observes from scratch.
            observationJob.cancel()
            summaryFetchJob.cancel()
            tripsJob.cancel()
            observedDataId = null
            _uiState.value = UiState.Collapsed
            return
        }

        // Restart only for new data or when the observation is no longer live.
        if (data.id != observedDataId || !observationJob.isActive) {
            observedDataId = data.id
            _uiState.value = UiState.Loading
            summaryFetchStarted = false
            summaryFetchRoutineIds = emptySet()
            // The cached summaries and attempts belong to the previous data and must not leak into
            // the new cards.
            summariesCache.value = emptyMap()
            summaryAttemptedIds.value = emptySet()
            lastDisplayed = null
            // This returns trips to unresolved (null), so the new observation shows Loading until
            // trips resolve.
            tripSource.value = TripSource()
            restartObservation()
            restartTripObservation()
        }
    }

    /**
     * Every authored string this card renders must be present; otherwise the placement collapses.
     */
    private fun hasRequiredCopy(data: YourPlansViewModelData): Boolean {
        return !data.emptyStateBody.isNullOrBlank() &&
            !data.addActivityTitle.isNullOrBlank() &&
            !data.addTripTitle.isNullOrBlank()
    }

    /** Emits immediately, then every [REFRESH_INTERVAL_MILLIS]. */
    private fun periodicTickerFlow(): Flow<Long> = flow {
        while (true) {
            // The emitted value is ignored by the combine. Each tick only forces a re-evaluation,
            // and the current time comes from timeProvider.
            emit(System.currentTimeMillis())
            delay(REFRESH_INTERVAL_MILLIS)
        }
    }

    private fun restartObservation() {
        val routinesFlow = routinesRepository.observeAllActiveRoutines()
        val unitSystemFlow = appStateRepository.flow { upsxUnitsPreference }
        val ticker = refreshTicker ?: periodicTickerFlow()
        // combine emits only after all four sources have emitted once. The default ticker emits at
        // once, so the first render does not wait a full interval.
        observationJob = combine(routinesFlow, unitSystemFlow, tripSource, ticker) { routines, units, source, _ ->
            val systems = AppState.UnitSystem.values()
            // The key is matched case-insensitively. A null or unknown preference falls back to
            // the enum's converter default.
            val unitSystem = systems.firstOrNull { it.key.lowercase() == units?.lowercase() }
                ?: (systems.first() as EnumConverter<AppState.UnitSystem>).default
            val now = timeProvider.millis
            // Rebuilt on every emission from the authored window and card limits.
            val limits = YourPlansLimits.from(data.windowHours, data.maxCards)
            // Trips stay unresolved (null) until loaded; flights are then built from them.
            val flightPlans = source.trips
                ?.let { trips ->
                    trips.yourPlansFlights(
                        zoneId = timeProvider.zoneId,
                        details = source.details,
                        detailsPending = source.detailsPending,
                        now = Instant.ofEpochMilli(now),
                    )
                }
            // Activities are listed before flights here, but the final display order comes from
            // orderDisplay.
            val plans = routines.map(YourPlansPlan::Activity) + flightPlans.orEmpty()
            val hasPlanInWindow = plans.any { YourPlansWindowPolicy.isWithinPromotionWindow(it, now, limits) }
            val orderedPlans = YourPlansWindowPolicy.orderForDisplay(plans, now, limits)
            val policy = YourPlansPlacementPolicy.resolve(hasPlanInWindow)
            logger.d(TAG, LoggingMetaTags.routines) {
                "${routines.size} routines, ${flightPlans?.size ?: "unresolved"} flight legs, " +
                    "${orderedPlans.size} displayed, inWindow=$hasPlanInWindow ($limits), placement=$policy"
            }
            if (orderedPlans.isEmpty()) {
                // Cleared so a summary arriving while nothing is displayed cannot re-emit stale
                // cards.
                lastDisplayed = null
                // Trips still resolving ⇒ keep the loader rather than flashing the empty state.
                if (flightPlans == null) UiState.Loading else UiState.Empty(policy, source.travelOn)
            } else {
                lastDisplayed = Displayed(orderedPlans, unitSystem, hasPlanInWindow)
                // Only activity cards carry routine summaries; flight cards are passed through
                // unchanged.
                val activityRoutines = orderedPlans.filterIsInstance<YourPlansPlan.Activity>().map { it.routine }
                // Fetch on first entry, and again whenever the routine set changes.
                if (!summaryFetchStarted) {
                    summaryFetchStarted = true
                    startSummaryFetch(activityRoutines)
                } else if (activityRoutines.map { it.id }.toSet() != summaryFetchRoutineIds) {
                    startSummaryFetch(activityRoutines)
                }
                UiState.Success(
                    plans = mapPlans(orderedPlans, unitSystem),
                    activePlacement = policy,
                )
            }
        }
            .onEach { _uiState.value = it }
            .catch { e ->
                logger.e(TAG, LoggingMetaTags.routines, e) { "Error loading plans: ${e.message}" }
                // A failed upstream ends this flow, so the observation job completes;
                // onDataChanged then sees it as not active and restarts observation even for the
                // same data id.
                _uiState.value = UiState.Error(e.message ?: "Unknown error")
            }
            .launchIn(viewModelScope)
    }

    /** Follows `travelEnabled`: loads trips while travel is on, resolves to no trips otherwise. */
    private fun restartTripObservation() {
        tripsJob = viewModelScope.launch {
            travelEnabled.collectLatest { enabled ->
                tripSource.update { it.copy(travelOn = enabled) }
                if (!enabled) {
                    resolveTripsToEmpty()
                    return@collectLatest
                }
                val trips = try {
                    tripRepository.getTrips().getOrThrow()
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    logger.e(TAG, LoggingMetaTags.routines, e) { "Error loading trips" }
                    null
                }
                if (trips == null) resolveTripsToEmpty() else showTrips(trips)
            }
        }
    }

    /** Marks unresolved trips as "none" so routines render without waiting for flights. */
    private fun resolveTripsToEmpty() {
        // This only fills in trips that are still unresolved. A list that has already loaded is
        // kept, whether travel is switched off or a later load fails.
        tripSource.update { if (it.trips == null) it.copy(trips = emptyList()) else it }
    }

    private suspend fun showTrips(trips: List<Trip>) {
        appStateRepository.publishTripIcaoCodes(
            trips = trips,
            logger = logger,
            tag = TAG,
        )
        // Mark details pending before awaiting the enrichment.
        tripSource.update {
            it.copy(
                trips = trips,
                detailsPending = true,
            )
        }
        val details = try {
            tripCardDetails(trips)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.routines, e) {
                "Trip card details failed; showing cards without them"
            }
            null
        }
        // Clear the pending flag together with the details, keeping the previous details on failure.
        tripSource.update {
            it.copy(
                detailsPending = false,
                details = details ?: it.details,
            )
        }
    }

    private fun startSummaryFetch(plans: List<Routine>) {
        summaryFetchRoutineIds = plans.map { it.id }.toSet()
        summaryFetchJob = viewModelScope.launch {
            // Fetch in small batches with a short pause between them.
            plans.chunked(BATCH_SIZE).forEachIndexed { index, batch ->
                if (index > 0) delay(BATCH_DELAY_MS)
                // The batch is awaited in full before the next one starts. runCatching keeps one
                // failed summary from failing the batch.
                coroutineScope {
                    batch.map { plan ->
                        async {
                            runCatching { routineSummaryRepository.getSummaries(listOf(plan)).getValue(plan.id).getOrThrow() }
                                .onSuccess { response -> summariesCache.update { it + (plan.id to response) } }
                                .onFailure { e ->
                                    logger.w(TAG, LoggingMetaTags.routines) {
                                        "Summary unavailable for ${plan.id}: ${e.message}"
                                    }
                                }
                            // Record the attempt once the request has finished, so a summary still
                            // in flight shows as loading rather than failed; a cancelled request
                            // records nothing.
                            ensureActive()
                            summaryAttemptedIds.update { it + plan.id }
                            // This runs after success and after failure, so each finished request
                            // re-emits the current cards.
                            emitSummariesUpdate()
                        }
                    }.awaitAll()
                }
            }
        }
    }

    /**
     * Re-runs [mapRoutine] over the last resolved plans — fired when a summary arrives.
     * No-op before the first resolve (nothing displayed yet).
     */
    private fun emitSummariesUpdate() {
        val current = _uiState.value
        val displayed = lastDisplayed
        // Summaries only refresh a Success state. Loading, Empty, Collapsed and Error states are
        // left as they are.
        if (current !is UiState.Success || displayed == null) return
        _uiState.value = UiState.Success(
            plans = mapPlans(displayed.plans, displayed.unitSystem),
            activePlacement = YourPlansPlacementPolicy.resolve(displayed.hasPlanInWindow),
        )
    }

    /** Stops the summary fetch. */
    override fun onCleanup() {
        // Only the summary fetch is stopped here. The observation and trip jobs run in
        // viewModelScope.
        summaryFetchJob.cancel()
    }

    fun recordEngagement() {
        engagementStore.recordEngagement()
    }

    private fun mapPlans(
        plans: List<YourPlansPlan>,
        unitSystem: AppState.UnitSystem,
    ): ImmutableList<YourPlansCardData> = plans.map { plan ->
        when (plan) {
            is YourPlansPlan.Activity ->
                YourPlansCardData.Activity(mapRoutine(plan.routine, unitSystem))
            is YourPlansPlan.Flight -> YourPlansCardData.Flight(plan.data)
        }
    }.toImmutableList()

    private fun mapRoutine(routine: Routine, unitSystem: AppState.UnitSystem): RoutineDriverItemData {
        // This is read at mapping time, so each re-emit picks up the summaries cached so far.
        val summary = summariesCache.value[routine.id]
        return routineDriverItemMapper.toDriverItemData(
            routine = routine,
            summary = summary,
            unitSystem = unitSystem,
            // Fetch attempted but no cached summary yet.
            hasFetchFailed = summary == null && routine.id in summaryAttemptedIds.value,
            // Far-future routines keep their days-until teaser rather than "check back soon".
            farFutureShowsCheckBackSoon = false,
        )
    }

    /** Whether this instance's authored placement is the active one. */
    private fun rendersIn(activePlacement: Placement): Boolean =
        YourPlansPlacementPolicy.authoredPlacement(data.placement) == activePlacement

    /** Impression dedupe: each key fires at most once per instance. */
    private val sentImpressionKeys = mutableSetOf<String>()

    /**
     * add returns true only on the first call for a key, so each impression key is sent once.
     */
    fun shouldSendImpression(key: String): Boolean = sentImpressionKeys.add(key)

    companion object {
        // 900,000 ms is 15 minutes between window re-evaluations.
        const val REFRESH_INTERVAL_MILLIS = 900_000L
        private const val BATCH_SIZE = 5
        private const val BATCH_DELAY_MS = 100L
        private const val TAG = "YourPlansVM"

        @Composable
        fun get(
            id: String,
            placement: String?,
            emptyStateBody: String?,
            addActivityTitle: String?,
            addTripTitle: String?,
            windowHours: Double?,
            maxCards: Double?,
        ): YourPlansViewModel = sduiViewModel(
            YourPlansViewModelData(id, placement, emptyStateBody, addActivityTitle, addTripTitle, windowHours, maxCards),
        )
    }
}
