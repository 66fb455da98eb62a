package com.weather.experiments

import android.app.Application
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ExperimentUser
import com.amplitude.experiment.Exposure
import com.amplitude.experiment.ExposureTrackingProvider
import com.weather.experiments.Experiments.Initialization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.experiments.logging.LoggingMetaTags.experiments
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * Main Experiments that manages initialization of the Experiment SDK, receiving variants, and detecting functionality if
 *  an experiment or feature is enabled.
 */
class MainExperiments(
    private val logger: Logger,
    private val scope: CoroutineScope,
    // optional Moshi factory used to decode variant payloads
    private val adapterFactory: JsonAdapter.Factory? = null,
    // creates the experiment client
    private val clientFactory: (Application, String, ExperimentConfig) -> ExperimentClient = Experiment::initialize,
) : Experiments, ExperimentsDiagnostics {

    /**
     * An adapter used to decode remote configuration payloads.
     */
    private val jsonAdapter: JsonAdapter<ExperimentData>? by lazy {
        adapterFactory?.let {
            Moshi.Builder()
                .add(it)
                .build()
                .adapter(ExperimentData::class.java)
        }
    }

    /**
     * Container for the experiment SDK client.
     */
    private val _client = MutableStateFlow<ExperimentClient?>(null)
    @Suppress("unused")
    val experimentClient: ExperimentClient?
        get() = _client.value

    /**
     * The user most recently fetched against; null until the first user is known.
     */
    private val lastFetchedUser = MutableStateFlow<ExperimentUser?>(null)
    /**
     * Non-suspending variant; null until the collector or refetch has recorded a user.
     */
    override fun evaluatedIds(): ExperimentIds? = lastFetchedUser.value?.ids()
    override suspend fun awaitEvaluatedIds(): ExperimentIds? {
        // Resolve once variants have been fetched for a user with a user or device id; on
        // InitializationFailed resolve null instead of waiting forever.
        val m = combine(lastFetchedUser, _variantFetchCount, _initialization) { user, fetches, init ->
                val distinct = user?.ids()?.takeIf { it.userId != null || it.deviceId != null }
                when {
                    // Ready is checked first, so a successful fetch wins even if initialization
                    // was later marked failed.
                    distinct != null && fetches > 0 -> Readiness.Ready(distinct)
                    init == Experiments.Initialization.InitializationFailed -> Readiness.Failed
                    else -> null
                }
            }
            .filterNotNull()
            .first()
        // Failed resolves to null, and so does a user with neither a user id nor a device id once
        // init fails.
        return (m as? Readiness.Ready)?.ids
    }
    private sealed interface Readiness {
        data class Ready(val ids: ExperimentIds) : Readiness
        data object Failed : Readiness
    }

    private fun ExperimentUser.ids(): ExperimentIds = ExperimentIds(userId, deviceId)

    /** Last user whose variants were fetched successfully; unchanged users are skipped. */
    private var lastStoredUser: ExperimentUser? = null

    private fun experimentUser(
        config: Experiments.Config,
        attributes: Map<String, Any?>,
    ) = ExperimentUser.builder().apply {
        // Empty ids are left unset rather than sent as an empty string.
        config.userId?.takeUnless(String::isEmpty)?.let(this::userId)
        config.deviceId?.takeUnless(String::isEmpty)?.let(this::deviceId)

        attributes.forEach { (key, value) ->
            userProperty(key, value)
        }
    }.build()

    /**
     * Whether the background `start()` call has settled. Per-user fetches only increment
     * [_fetchCount] once this is set.
     */
    @Volatile private var isStartSettled = false

    /**
     * Applies the latest known attributes to a newly created client.
     */
    private fun setKnownUser(client: ExperimentClient, config: Experiments.Config) {
        // Null until setAttributes has been called once; the client then keeps no user until the
        // collector starts it.
        attrs.replayCache.lastOrNull()?.let { initialAttributes ->
            client.setUser(experimentUser(config, initialAttributes))
        }
    }

    /**
     * Latest config set from [initialize]; [refetch] updates its user id.
     */
    private var config: Experiments.Config? = null

    /** Count of variant fetches, gated on the start fetch having settled. */
    private val _fetchCount = MutableStateFlow(0)
    val fetchCount: StateFlow<Int> = _fetchCount.asStateFlow()

    /**
     * Count of successful variant fetches. Unlike [fetchCount], not gated on the start fetch
     * settling.
     */
    private val _variantFetchCount = MutableStateFlow(0)
    val variantFetchCount: StateFlow<Int> = _variantFetchCount.asStateFlow()

    /**
     * User attribute sets that are processed in order
     */
    private val attrs = MutableSharedFlow<Map<String, Any>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * An experiment the user was exposed to.
     */
    data class ExperimentResult(
        val featureName: String,
        val experimentKey: String,
        val newVariant: String,
        val enrolledInExperiments: String,
        val variantPayload: ExperimentData?,
    )

    /**
     * The experiments that have had exposures this user in this session.
     */
    private val _activeExperiments = MutableStateFlow<List<ExperimentResult>>(emptyList())
    override val activeExperiments: StateFlow<List<ExperimentResult>> = _activeExperiments.asStateFlow()

    /**
     * For diagnostics: was the lib initialized?
     */
    private val _initialization = MutableStateFlow(Initialization.Initializing)
    override val initialization: Flow<Initialization> = _initialization.asStateFlow()

    private fun getExperimentDataFromPayload(
        payload: String,
    ): ExperimentData? = try {
        // Null when no adapter factory was given; malformed payloads are logged and also yield
        // null.
        jsonAdapter?.fromJson(payload)
    } catch (e: Exception) {
        logger.e(TAG, experiments) { "Failed to parse variant payload: ${e.message} Payload: $payload" }
        null
    }

    override suspend fun initialize(
        config: Experiments.Config,
    ) {
        // Stored before the client is built, so refetch can still update it after a failed
        // initialize.
        config.also { this.config = it }

        try {
            logger.d(TAG, experiments) { "initialize experiments lib; config=$config" }

            try {
                val client = clientFactory(
                    config.application,
                    config.key,
                    ExperimentConfig.Builder()
                        .debug(config.isDebugEnabled)
                        .fetchOnStart(false)
                        .automaticExposureTracking(false)
                        .exposureTrackingProvider(object : ExposureTrackingProvider {
                            override fun track(exposure: Exposure) {
                                // Only exposures with an assigned variant are recorded as active experiments.
                                if (exposure.variant != null) {
                                    logger.d(TAG, experiments) {
                                        """
                                        Exposure:
                                        - isOn                   = true
                                        - exposure.flagKey       = ${exposure.flagKey}
                                        - exposure.experimentKey = ${exposure.experimentKey}
                                        - exposure.metadata      = ${exposure.metadata}
                                        - exposure.variant       = ${exposure.variant}
                                    """.trimIndent()
                                    }

                                    // Appends on every tracked exposure, so a flag exposed twice
                                    // appears twice in the list.
                                    _activeExperiments.update {
                                        it + ExperimentResult(
                                            featureName = exposure.flagKey,
                                            experimentKey = exposure.experimentKey.orEmpty(),
                                            newVariant = exposure.variant.orEmpty(),
                                            enrolledInExperiments = "${exposure.flagKey}-${exposure.experimentKey}",
                                            variantPayload = _client.value?.variant(exposure.flagKey)?.payload
                                                ?.let { payload -> getExperimentDataFromPayload(payload.toString()) },
                                        )
                                    }
                                }
                            }
                        })
                        .build(),
                )

                // apply the latest known attributes before the first fetch
                setKnownUser(client, config)

                // fetch variants whenever the user attributes change
                scope.launch {
                    // whether client.start() has been called yet
                    var startLaunched = false

                    attrs.onEach { rawAttrs ->
                        // convert incoming attrs to an ExperimentUser
                        val user = experimentUser(config, rawAttrs)

                        // only fetch when the user has changed
                        if (user != lastStoredUser) {
                            // record the user before fetching so diagnostics read the ids this fetch uses
                            lastFetchedUser.value = user
                            // On failure lastStoredUser keeps its old value, so a later emission
                            // of the same attributes retries the fetch.
                            try {
                                if (!startLaunched) {
                                    startLaunched = true
                                    // start() is called at most once per initialize, with the
                                    // first changed user; later user changes only go through
                                    // fetch().
                                    val startFuture = client.start(user)
                                    // wait for start off the collector, then mark it settled
                                    launch {
                                        try {
                                            startFuture.get()
                                        } catch (e: Exception) {
                                            logger.e(TAG, experiments, e) { "amplitude flag configs failed" }
                                        }
                                        // Set even when start failed, so a failed start never
                                        // stops fetchCount from counting.
                                        isStartSettled = true
                                        // One more fetch may have succeeded while start was in flight
                                        if (_variantFetchCount.value > 0)
                                            _fetchCount.update(Int::inc)
                                    }
                                }
                                // Blocks the collector until the fetch completes, so user changes
                                // are handled one at a time in emission order.
                                client.fetch(user).get() // blocks until the variants are fetched
                            } catch (e: CancellationException) {
                                // Future.get throws this when its future is cancelled, and it is
                                // also the coroutine cancellation type, so it is rethrown to keep
                                // cancellation working.
                                throw e
                            } catch (e: Exception) {
                                logger.e(TAG, experiments, e) { "amplitude variant fetch failed" }
                                // do NOT update lastStoredUser -- fetch failed
                                // do NOT increment counts
                                return@onEach
                            }
                            // fetch succeeded -- commit as last stored
                            lastStoredUser = user
                            // count only after a successful fetch
                            val variantCount = _variantFetchCount.updateAndGet(Int::inc)
                            // only count toward fetchCount once the start fetch has settled
                            if (isStartSettled)
                                _fetchCount.update(Int::inc)
                            logger.d(TAG, experiments) { "amplitude variants fetched (#$variantCount)" }
                        }
                    }.launchIn(this)
                }

                // Published only after the collector is launched; until then exposure() does
                // nothing and featureResult() resolves with a null variant.
                _client.value = client
                _initialization.value = Initialization.Initialized
            } catch (e: Exception) {
                _initialization.value = Initialization.InitializationFailed

                logger.e(TAG, experiments, e) { "exception initializing amplitude experiments" }
            }
        } catch (e: Exception) {
            // Catches failures outside the client construction block, such as from the initial
            // debug log.
            _initialization.value = Initialization.InitializationFailed

            logger.e(TAG, experiments, e) { "error initialize experiments lib" }
        }
    }

    override suspend fun onInitializationFailed() {
        logger.e(TAG, experiments) { "force fail experiments library" }

        // Also releases awaitEvaluatedIds waiters that have no fetched user yet.
        _initialization.value = Initialization.InitializationFailed
    }

    /**
     * Records an exposure for [flagKey] with the experiment client, if it has been created.
     */
    override fun exposure(
        flagKey: String,
    ) {
        _client.value?.exposure(flagKey)
    }

    override fun featureResult(
        /**
         * The feature to resolve; fails to [Experiments.FeatureResultState.FailedToInitialize] on error.
         */
        feature: Feature,
    ): Flow<Experiments.FeatureResultState> = try {
        // Null before initialize succeeds; any exception here yields FailedToInitialize instead of
        // throwing.
        val variant = _client.value?.variant(feature.name)
        val result = resolveFeatureResult(feature, variant) { payload ->
            getExperimentDataFromPayload(payload.toString())
        }
        flowOf(Experiments.FeatureResultState.Success(result))
    } catch (e: Exception) {
        logger.e(TAG, experiments, e) { "error getting feature result for ${feature.name}" }
        flowOf(Experiments.FeatureResultState.FailedToInitialize)
    }

    /**
     * Served variants from the client's evaluated cache ([ExperimentClient.all]), excluding
     * variants without a value.
     */
    override fun servedVariants(): Map<String, ServedVariant> =
        (_client.value?.all() ?: emptyMap())
            .filterValues { it.value != null }
            .mapValues { (_, variant) ->
                ServedVariant(
                    variant = variant.value.orEmpty(),
                    segmentName = variant.segmentName(),
                    isExperiment = variant.isExperiment(),
                )
            }

    override suspend fun refetch(userId: String?): Boolean {
        val client = _client.value ?: return false
        // Returns false until a user has been fetched against, because the new id is swapped onto
        // that user.
        val currentUser = lastFetchedUser.value?.let { existing ->
            // Swap the user id on the user most recently fetched against; nothing is refetched
            // until such a user exists.
            existing.withUserId(userId)
        } ?: return false
        // Persist the new id to config
        currentUser.userId?.let { newUserId ->
            config?.userId = newUserId
        }
        return try {
            // ExperimentClient.fetch().get() blocks, so run it on IO
            runInterruptible(Dispatchers.IO) { client.fetch(currentUser).get() }
            // Updated only after success; a failed refetch leaves both users as they were.
            lastFetchedUser.value = currentUser  // diagnostics read the ids refetched against
            lastStoredUser = currentUser  // keep the collector's short-circuit in sync with the fetched user
            val variantCount = _variantFetchCount.updateAndGet(Int::inc)
            // fetchCount only advances once the start fetch has settled
            if (isStartSettled)
                _fetchCount.update(Int::inc)
            logger.d(TAG, experiments) { "amplitude variants re-fetched from diagnostics (#$variantCount)" }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, experiments, e) { "amplitude variant re-fetch failed" }
            false
        }
    }

    override suspend fun setAttributes(
        attributes: Map<String, Any?>,
    ) {
        // Null values are dropped because the attribute flow only carries non-null values.
        val filteredAttributes = HashMap<String, Any>().apply {
            attributes.forEach { (key, value) ->
                if (value != null) {
                    put(key, value)
                }
            }
        }

        logger.d(TAG, experiments) { "setting attributes=$filteredAttributes" }

        // With replay 1 and DROP_OLDEST this never fails or suspends; while a fetch is blocking
        // the collector, a newer set replaces an older unprocessed one, so only the latest set is
        // fetched.
        attrs.tryEmit(filteredAttributes)
    }

    /**
     * Digest a remote configuration into a strategy based on the SDK's return.
     */
    override suspend fun <ExperimentDataType, Result> variantValue(
        feature: Feature,
        onVariant0: (variant: ExperimentDataType) -> Result,
        onVariant1: (variant: ExperimentDataType) -> Result,
        onVariant2: ((variant: ExperimentDataType) -> Result)?,
        onVariant3: ((variant: ExperimentDataType) -> Result)?,
        onVariant4: ((variant: ExperimentDataType) -> Result)?,
        onControl: (config: ExperimentDataType?) -> Result,
    ): Result {
        val result = featureResult(feature).filterNot {
            it == Experiments.FeatureResultState.Initializing
        }.firstOrNull()

        return when (result) {
            is Experiments.FeatureResultState.Success -> result.result.let {
                // Both sides are lowercased, so "Treatment" from the server matches a variation
                // named "treatment".
                val variant: String? = it.experimentResult?.newVariant?.lowercase()
                val variantPayload = it.experimentResult?.variantPayload

                val variant0: String = feature.variation0.lowercase()
                val variant1: String = feature.variation1.lowercase()
                val variant2: String? = feature.variation2?.lowercase()
                val variant3: String? = feature.variation3?.lowercase()
                val variant4: String? = feature.variation4?.lowercase()

                // Exposure is recorded only for a served variant that names one of the feature's
                // variations; control or unknown variants record none.
                if (variant != null && arrayOf(variant0, variant1, variant2, variant3, variant4).any { it == variant }) {
                    exposure(flagKey = feature.name)
                }

                when {
                    // The payload may be null even for a matched variant, when there is no adapter
                    // or it failed to parse.
                    variant == variant0 -> onVariant0(variantPayload as ExperimentDataType)
                    variant == variant1 -> onVariant1(variantPayload as ExperimentDataType)
                    // A matching variation whose handler is null falls through to onControl, e.g.
                    // served "b" with variation2 "B" and no onVariant2 records an exposure yet
                    // calls onControl.
                    variant == variant2 && onVariant2 != null -> onVariant2(variantPayload as ExperimentDataType)
                    variant == variant3 && onVariant3 != null -> onVariant3(variantPayload as ExperimentDataType)
                    variant == variant4 && onVariant4 != null -> onVariant4(variantPayload as ExperimentDataType)
                    else -> onControl(variantPayload as ExperimentDataType)
                }
            }

            // Any state without a resolved result runs onControl with a null config.
            Experiments.FeatureResultState.Initializing,
            Experiments.FeatureResultState.FailedToInitialize,
            null,
            -> onControl(null)
        }
    }

    companion object {
        const val TAG = "Experiments"
    }
}
