/*
 * Configures New Relic logging and metrics at app startup from remote feature configs and a
 * DataStore-persisted copy of the last result. run() reads the cached state, then launches
 * background work on an injected scope. That work resolves both feature configs, decides whether
 * the current analytics id is targeted, and initializes New Relic unless a cached config already
 * did. It then flushes logs buffered before initialization and writes the resolved configs back to
 * DataStore for the next launch. Decoded targeting attributes travel from parseEnableForValue into
 * the New Relic config and the DataStore.
 */
package com.weather.Weather.startup

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.Weather.logging.LoggableMetadata
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.security.Keys
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NewRelicFeature
import com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature
import com.weather.corgikit.staticassets.serialization.KotlinxValueDataStoreSerializer
import com.weather.performance.BufferedNewRelicLogAdapter
import com.weather.performance.MainNewRelicInstance
import com.weather.performance.NewRelicInitialization
import com.weather.performance.NewRelicInstance
import com.weather.performance.NewRelicLogAdapter
import com.weather.util.logging.Logger
import com.weather.util.logging.filters.MetaTagLogFilter
import com.weather.util.security.XorObfuscation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.time.Duration.Companion.seconds

/**
 * Startup task to configure New Relic features including logging, metrics, and user targeting.
 *
 * Features:
 * - DataStore-based config persistence
 * - User targeting logic for selective log collection
 * - Background configuration updates
 * - Graceful failure handling
 * - Log buffering during initialization with retroactive flushing
 *
 * Performance:
 * - Uses cached config from DataStore when available
 * - Updates configuration asynchronously in background
 */
class NewRelicStartupJob(
    override val logger: Logger,
    private val newRelicInitialization: NewRelicInitialization,
    private val bufferedNewRelicLogAdapter: BufferedNewRelicLogAdapter,
) : StartupJob(), KoinComponent {

    /**
     * Persisted snapshot of the last resolved configs. Every field has a default, so a fresh or
     * replaced store file decodes to an all-default instance, the same value the serializer and
     * corruption handler fall back to.
     */
    @Serializable
    data class NewRelicInitConfig(
        val lastNewRelicFeatureConfig: NewRelicFeature.Config = NewRelicFeature.Config(),
        val lastNewRelicTargetedUserLogCollectionFeatureConfig: NewRelicTargetedUserLogCollectionFeature.Config = NewRelicTargetedUserLogCollectionFeature.Config(),
        val isEnabledForUser: Boolean = false,
        val isNewRelicEnabled: Boolean = false,
        /**
         * Cached additional attributes for NewRelic initialization.
         */
        val additionalAttributes: Map<String, String> = emptyMap()
    )

    /**
     * Only the DataStore read suspends run(); the configuration work is launched on the injected
     * scope rather than as a child of supervisorScope, so run() returns without waiting for it.
     */
    override suspend fun run() {
        supervisorScope {
            logger.d(TAG, LoggingMetaTags.startup) { "Starting NewRelic configuration update" }

            var alreadyInitialized = false

            // May be null; the targeting match below compares against its trimmed value, or an
            // empty string when it is null.
            val airlyticsId = analyticsIdentifierProvider.getAirlyticsIdObfuscated()

            // Get API key from keys - needed for initialization
            val newRelicKey = keys.newRelic.key().getOrNull()?.apiKey ?: ""

            // Check if NewRelic was already initialized from a cached config
            val alreadyInitializedFromCache = newRelicInitialization.hasCachedConfig()
            // Only the key's emptiness is logged, never its value.
            logger.d(TAG, LoggingMetaTags.startup) {
                "Already initialized from cache: $alreadyInitializedFromCache, hasValidKey: ${newRelicKey.isNotEmpty()}"
            }

            // Load cached additional attributes from DataStore
            val cachedConfig = context.store.data.first()
            // A var so the background task can replace it with freshly decoded targeting
            // attributes; when the user is not targeted, the cached map is written back unchanged.
            var cachedAdditionalAttributes: Map<String, String> = cachedConfig.additionalAttributes

            // When a cached config already drove initialization, the background task skips
            // initializeNewRelic but still flushes logs and refreshes the stored config.
            if (alreadyInitializedFromCache) {
                alreadyInitialized = true
            }

            logger.d(TAG, LoggingMetaTags.startup) { "Launching background task to update NewRelic configuration" }

            // Launch as detached task - don't block startup
            scope.launch {
                try {
                    // getConfigOrDefault yields a default Config when no remote config is
                    // available, so the later steps always work on non-null configs.
                    val newRelicConfig = featuresRepository.feature<NewRelicFeature, NewRelicFeature.Config>()
                        .getConfigOrDefault { NewRelicFeature.Config() }
                    val userTargetedConfig = featuresRepository
                        .feature<NewRelicTargetedUserLogCollectionFeature, NewRelicTargetedUserLogCollectionFeature.Config>()
                        .getConfigOrDefault { NewRelicTargetedUserLogCollectionFeature.Config() }

                    // The targeted configuration applies when the user's id is in one of the
                    // enableFor lists
                    val enableForValue = userTargetedConfig.enableFor.values.map { it.toString() }.firstOrNull { list ->
                        list.split(",").any { value ->
                            value.trim() == airlyticsId?.trim().orEmpty()
                        }
                    }
                    // Targeting needs both a targeted logger config and a matching enableFor
                    // entry. For example, with airlyticsId "abc" and an entry "t1, x, abc", the
                    // split gives ["t1", " x", " abc"]; " abc" trims to "abc", so that whole entry
                    // string becomes enableForValue.
                    val isEnabledForUser = userTargetedConfig.logger != null && enableForValue != null

                    if (isEnabledForUser) {
                        // The full matching entry string is decoded into attributes, not just the
                        // id that matched.
                        cachedAdditionalAttributes = parseEnableForValue(enableForValue.orEmpty())
                    }

                    // initializeNewRelic catches its own exceptions, so a failed initialization
                    // still reaches the flush and the DataStore update below.
                    if (!alreadyInitialized) {
                        initializeNewRelic(
                            newRelicKey,
                            airlyticsId,
                            newRelicConfig,
                            userTargetedConfig,
                            isEnabledForUser,
                            cachedAdditionalAttributes
                        )
                    }

                    // Runs after initialization is requested, so the buffered adapter hands its
                    // logs to an instance that has been given its config.
                    flushBufferedLogs()

                    // updateData is an atomic read-modify-write. isNewRelicEnabled comes from the
                    // general config alone: log collection off and metric collection on still
                    // stores true.
                    context.store.updateData {
                        it.copy(
                            lastNewRelicFeatureConfig = newRelicConfig,
                            lastNewRelicTargetedUserLogCollectionFeatureConfig = userTargetedConfig,
                            isEnabledForUser = isEnabledForUser,
                            isNewRelicEnabled = newRelicConfig.isLogCollectionEnabled || newRelicConfig.isMetricCollectionEnabled,
                            additionalAttributes = cachedAdditionalAttributes
                        )
                    }

                    logger.d(TAG, LoggingMetaTags.startup) { "NewRelic configuration persisted to DataStore" }
                } catch (e: Exception) {
                    // Catches failures from either feature lookup, the flush or the DataStore
                    // write, so a failure is logged instead of escaping into the injected scope.
                    logger.e(TAG, LoggingMetaTags.startup, e) { "Failed to update NewRelic configuration" }
                }
            }
        }
    }

    /**
     * Waits for New Relic to finish initializing, then hands the buffered logs over to it.
     */
    private suspend fun flushBufferedLogs() {
        // With nothing buffered, it returns at once and never waits on initialization.
        val bufferedCount = bufferedNewRelicLogAdapter.bufferedCount()
        if (bufferedCount <= 0) {
            return
        }

        logger.d(TAG, LoggingMetaTags.startup) {
            "Waiting for New Relic initialization before flushing $bufferedCount buffered logs"
        }
        val initTimeout = 10.seconds
        // withTimeoutOrNull returns null when the 10 seconds run out, so initialized is true only
        // if awaitInitialization returned in time.
        val initialized = withTimeoutOrNull(initTimeout) {
            newRelicInstance.awaitInitialization()
            true
        }

        if (initialized == true) {
            logger.d(TAG, LoggingMetaTags.startup) { "Flushing $bufferedCount buffered logs to New Relic" }
            bufferedNewRelicLogAdapter.flushToNewRelic(newRelicInstance)
        } else {
            logger.w(TAG, LoggingMetaTags.startup) {
                "Timeout waiting for New Relic - discarding $bufferedCount buffered logs"
            }
            bufferedNewRelicLogAdapter.flushToNewRelic(newRelicInstance)
        }
    }

    /**
     * Picks the targeted user logger when the user is targeted and it is set, else the general logger.
     */
    private fun buildLoggerConfig(
        newRelicConfig: NewRelicFeature.Config,
        userTargetedConfig: NewRelicTargetedUserLogCollectionFeature.Config,
        isEnabledForUser: Boolean
    ): NewRelicInitialization.LoggerConfig? {
        // Same precedence as initializeNewRelic: the targeted logger wins only when the user is
        // targeted and it is set.
        val targetedLogger = userTargetedConfig.logger
        val generalLogger = newRelicConfig.logger
        if (isEnabledForUser && targetedLogger != null) {
            // Passes the five level fields through in v, d, i, w, e order.
            return NewRelicInitialization.LoggerConfig(
                targetedLogger.v,
                targetedLogger.d,
                targetedLogger.i,
                targetedLogger.w,
                targetedLogger.e
            )
        }
        if (generalLogger != null) {
            return NewRelicInitialization.LoggerConfig(
                generalLogger.v,
                generalLogger.d,
                generalLogger.i,
                generalLogger.w,
                generalLogger.e
            )
        }
        // Neither logger set means no logger config at all.
        return null
    }

    /**
     * Applies the same precedence as buildLoggerConfig but reduces the chosen logger to logLevel's
     * number, or null when neither logger is set.
     */
    private fun computeLogLevel(
        userTargetedConfig: NewRelicTargetedUserLogCollectionFeature.Config,
        newRelicConfig: NewRelicFeature.Config,
        isEnabledForUser: Boolean
    ): Int? {
        val targetedLogger = userTargetedConfig.logger
        val generalLogger = newRelicConfig.logger
        if (isEnabledForUser && targetedLogger != null) {
            return logLevel(targetedLogger.v, targetedLogger.d, targetedLogger.i, targetedLogger.w, targetedLogger.e)
        }
        if (generalLogger != null) {
            return logLevel(generalLogger.v, generalLogger.d, generalLogger.i, generalLogger.w, generalLogger.e)
        }
        return null
    }

    /**
     * Koin resolves these lazily on first access, so nothing is looked up until run() touches
     * them.
     */
    private val context: Context by inject()
    private val scope: CoroutineScope by inject()
    private val featuresRepository: FeaturesRepository by inject()
    private val keys: Keys by inject()
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider by inject()
    private val appStateRepository: AppStateRepository by inject()

    private val newRelicInstance: NewRelicInstance by inject()

    // Application-level logger that receives the NewRelicLogAdapter
    private val applicationLogger: Logger by inject()

    private val loggableMetadata: LoggableMetadata by inject()

    /**
     * Extension delegate backed by a single file. The corruption handler swaps an unreadable file
     * for the defaults, so the first() read in run() gets default values instead of throwing.
     */
    private val Context.store: DataStore<NewRelicInitConfig> by dataStore(
        fileName = "newrelic-init-config-store",
        serializer = KotlinxValueDataStoreSerializer(
            NewRelicInitConfig(),
            NewRelicInitConfig.serializer(),
            Logger.logcat
        ),
        corruptionHandler = ReplaceFileCorruptionHandler<NewRelicInitConfig> { _ ->
            Logger.logcat.e("newrelic", LoggingMetaTags.startup, null) { "Corrupted file, replacing with default" }
            // Returning the default writes it as the new file contents.
            NewRelicInitConfig()
        }
    )

    /**
     * Initializes New Relic with the provided configuration.
     *
     * @param newRelicKey New Relic API key
     * @param airlyticsObfuscatedId Analytics user ID
     * @param newRelicConfig General logger configuration (enabled for all users)
     * @param userTargetedConfig User-targeted logger configuration (enabled for specific users)
     * @param isEnabledForUser Whether the current user is in the targeting list
     * @param additionalAttributes Additional attributes passed to New Relic
     */
    private suspend fun initializeNewRelic(
        newRelicKey: String,
        airlyticsObfuscatedId: String?,
        newRelicConfig: NewRelicFeature.Config,
        userTargetedConfig: NewRelicTargetedUserLogCollectionFeature.Config,
        isEnabledForUser: Boolean,
        additionalAttributes: Map<String, String> = emptyMap()
    ) {
        // Any exception here is logged and swallowed, so callers never see an initialization
        // failure.
        try {
            // Use either the user's specific config or the default config
            val effectiveConfig = if (isEnabledForUser) userTargetedConfig else newRelicConfig

            logger.d(TAG, LoggingMetaTags.startup) { "Initializing NewRelic with config = $effectiveConfig" }

            val generalLogger = newRelicConfig.logger
            val targetedLogger = userTargetedConfig.logger

            // Stays null when the user is not targeted and the general config has no logger;
            // MainNewRelicInstance.Config then receives a null level and no adapter is attached.
            var newRelicLogLevel: Int? = null
            if (isEnabledForUser && targetedLogger != null) {
                logger.d(TAG, LoggingMetaTags.startup) { "Using targeted user logger configuration" }
                newRelicLogLevel = logLevel(
                    targetedLogger.v,
                    targetedLogger.d,
                    targetedLogger.i,
                    targetedLogger.w,
                    targetedLogger.e
                )
                // Adds an adapter to the application logger whose meta-tag filter is built from
                // the same five fields as the numeric level, so the level and the filter follow
                // one logger config.
                applicationLogger += NewRelicLogAdapter(
                    MetaTagLogFilter.create(
                        targetedLogger.v,
                        targetedLogger.d,
                        targetedLogger.i,
                        targetedLogger.w,
                        targetedLogger.e
                    ),
                    newRelicInstance
                )
            } else if (generalLogger != null) {
                logger.d(TAG, LoggingMetaTags.startup) { "Using general logger configuration" }
                newRelicLogLevel = logLevel(
                    generalLogger.v,
                    generalLogger.d,
                    generalLogger.i,
                    generalLogger.w,
                    generalLogger.e
                )
                applicationLogger += NewRelicLogAdapter(
                    MetaTagLogFilter.create(
                        generalLogger.v,
                        generalLogger.d,
                        generalLogger.i,
                        generalLogger.w,
                        generalLogger.e
                    ),
                    newRelicInstance
                )
            }

            // A targeted user takes both collection flags from the targeted config, even where the
            // general config differs.
            val isLogCollectionEnabled = if (isEnabledForUser) {
                userTargetedConfig.isLogCollectionEnabled
            } else {
                newRelicConfig.isLogCollectionEnabled
            }

            val isMetricCollectionEnabled = if (isEnabledForUser) {
                userTargetedConfig.isMetricCollectionEnabled
            } else {
                newRelicConfig.isMetricCollectionEnabled
            }

            logger.d(TAG, LoggingMetaTags.startup) {
                """
                    New Relic settings:
                        - logLevel=$newRelicLogLevel
                        - isLogCollectionEnabled=$isLogCollectionEnabled
                        - isMetricCollectionEnabled=$isMetricCollectionEnabled
                """.trimIndent()
            }

            // Delegate initialization to the NewRelicInstance
            val config = MainNewRelicInstance.Config(
                newRelicKey,
                airlyticsObfuscatedId,
                newRelicLogLevel,
                additionalAttributes,
                isMetricCollectionEnabled,
                isLogCollectionEnabled
            )
            // The key may be empty here if Keys had no New Relic key; it is passed on as is.
            newRelicInstance.initialize(context, config)

            logger.i(TAG, LoggingMetaTags.startup) { "NewRelic successfully initialized" }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, e) { "Failed to initialize NewRelic" }
        }
    }

    // Maps the most verbose configured level to New Relic's numeric log level
    private fun logLevel(
        verbose: Any? = null,
        debug: Any? = null,
        info: Any? = null,
        warn: Any? = null,
        error: Any? = null
    ): Int? {
        // The checks run from verbose to error and the first non-null wins. For example, with
        // verbose null and both debug and warn set, the result is 5, because debug is checked
        // before warn.
        return when {
            verbose != null -> 4
            debug != null -> 5
            info != null -> 3
            warn != null -> 2
            error != null -> 1
            else -> null
        }
    }

    /**
     * Parses the value from Feature Flag Service and generates additionalAttributes for New Relic
     *
     * @param enableForValue Comma separated obfuscated strings from Feature Flag Service
     * @return Map with the decoded thor_ticket (entry 0), thor_category (entry 2) and thor_user (entry 3)
     */
    private fun parseEnableForValue(enableForValue: String): Map<String, String> {
        // Returns an empty map on any decoding failure, so a malformed entry clears the attributes
        // rather than stopping startup.
        return try {
            val xorObfuscation = XorObfuscation("<xor-obfuscation-key>")

            // Entries are taken by position: 0, 2 and 3 are decoded and entry 1 is ignored. For
            // "a,b,c", entries 0 and 2 are decoded, and entry 3 is missing, so getOrNull gives
            // null and its attribute falls back to an empty string.
            val encodedStrings = enableForValue.split(",")

            // Each entry is trimmed before decoding, so spaces after commas do not reach the
            // decoder.
            val decodedPart0 = encodedStrings.getOrNull(0)?.let {
                xorObfuscation.deobfuscate(it.trim())
            } ?: ""
            val decodedPart2 = encodedStrings.getOrNull(2)?.let {
                xorObfuscation.deobfuscate(it.trim())
            } ?: ""
            val decodedPart3 = encodedStrings.getOrNull(3)?.let {
                xorObfuscation.deobfuscate(it.trim())
            } ?: ""

            // Always three keys when decoding succeeds, even when some values are empty.
            mapOf(
                "thor_ticket" to decodedPart0,
                "thor_category" to decodedPart2,
                "thor_user" to decodedPart3
            )
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, e) { "Error parsing enableFor value: $enableForValue" }
            emptyMap()
        }
    }

    companion object {
        /**
         * Shared log tag for every message this job writes through the injected logger.
         */
        private const val TAG = "NewRelicStartupJob"
    }
}
