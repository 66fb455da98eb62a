/*
 * Starts the New Relic instance during app startup from a launch decision built from the build,
 * data from LokiDataRepository, and the current New Relic flag. When that decision has no config,
 * a coroutine waits on the flag's updates and starts New Relic later if a launch with config
 * arrives. Starting means fetching the API key, initializing the instance, optionally adding a log
 * adapter, then pushing metadata attributes for as long as the scope lives. The buffered startup
 * log adapter is flushed to the instance on every outcome: off, no key, failure and success.
 */
package com.weather.Weather.startup

import android.content.Context
import com.weather.Weather.logging.LoggableMetadata
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.NewRelicFeatureKey
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.security.Keys
import com.weather.performance.BufferedNewRelicLogAdapter
import com.weather.performance.MainNewRelicInstance
import com.weather.performance.NewRelicInstance
import com.weather.performance.NewRelicLogAdapter
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.logging.filters.MetaTagLogFilter
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Starts New Relic during early startup from the current value of the New Relic flag. If the
 * flag is off at that point, the flag is watched and New Relic is started later once it
 * yields a launch.
 */
class NewRelicEarlyStartupJob(override val logger: Logger) : StartupJob(), KoinComponent {

    companion object {
        private const val TAG = "NewRelicEarlyStartupJob"
        /**
         * If no LokiData arrives within this time, start() goes on with a default LokiData instead
         * of blocking startup.
         */
        private val LOKI_TIMEOUT: Duration = 5.seconds
    }

    private val context: Context by inject()
    private val lokiDataRepository: LokiDataRepository by inject()
    private val featureProvider: FeatureProvider by inject()
    private val keys: Keys by inject()
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider by inject()
    private val newRelicInstance: NewRelicInstance by inject()
    private val startupDependencyProvider: StartupDependencyProvider by inject()
    private val loggableMetadata: LoggableMetadata by inject()
    private val dispatchers: AppDispatchers by inject()

    /**
     * Lazy, so the scope is only created on the late-start path or when metadata collection
     * begins.
     */
    private val scope: CoroutineScope by lazy {
        createScope("NewRelic", dispatcher = dispatchers.default)
    }

    /**
     * Read from the provider on every access rather than cached in this class.
     */
    private val bufferedLogAdapter: BufferedNewRelicLogAdapter
        get() = startupDependencyProvider.bufferedNewRelicLogAdapter

    /**
     * Sends an info message to every adapter whose filter accepts it for [metaTags]; the
     * message is only built when at least one adapter does.
     */
    private inline fun logInfo(metaTags: Iterable<String>, message: () -> String) {
        // The any() check means the message lambda runs only when some adapter will accept it, so
        // no string is built when nobody is listening.
        if (logger.adapters.any { it.filter.i(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, metaTags)) {
                    // Duplicate tags are removed before sending, for example tags [startup,
                    // startup] reach the adapter as [startup].
                    adapter.i(TAG, metaTags.distinct(), text)
                }
            }
        }
    }

    /**
     * Sends an error message with [throwable] to every adapter whose filter accepts it for
     * [metaTags]; the message is only built when at least one adapter does.
     */
    private inline fun logError(metaTags: Iterable<String>, throwable: Throwable, message: () -> String) {
        if (logger.adapters.any { it.filter.e(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, metaTags)) {
                    adapter.e(TAG, metaTags.distinct(), throwable, text)
                }
            }
        }
    }

    /** Runs [block], rethrowing cancellation and logging any other exception as a null result. */
    private inline fun <T> runCatchingNonCancellation(block: () -> T): T? =
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being logged as a
            // failed call and yielding null.
            throw e
        } catch (e: Exception) {
            logError(LoggingMetaTags.startup, e) { "New Relic call failed" }
            null
        }

    private suspend fun start() {
        // first() takes only the first emission, and a timeout gives null, which falls back to
        // LokiData().
        val lokiData = withTimeoutOrNull(LOKI_TIMEOUT) { lokiDataRepository.data.first() }
            ?: LokiData()
        val launch = newRelicLaunch(NewRelicBuild.current, lokiData) {
            featureProvider.featureNow(NewRelicFeatureKey)
        }
        logInfo(LoggingMetaTags.startup) { "New Relic launch: $launch" }
        // A null config is the off decision; this path returns without calling startWith.
        if (launch.config == null) {
            logInfo(LoggingMetaTags.startup) {
                "New Relic off: the flag is off"
            }
            // Flushed now because a later start may never happen.
            bufferedLogAdapter.flushToNewRelic(newRelicInstance)
            // Runs in the background so run() returns at once, and startGuarded logs and flushes
            // on a failure in the late start too.
            scope.launch {
                startGuarded {
                    // Waits on the flag's updates for a launch that turns New Relic on later.
                    laterNewRelicLaunch(launch, lokiData, featureProvider.feature(NewRelicFeatureKey))
                        ?.let { later ->
                            logInfo(LoggingMetaTags.startup) {
                                "New Relic launch: $later"
                            }
                            startWith(later)
                        }
                }
            }
            return
        }
        startWith(launch)
    }

    private suspend fun startGuarded(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            // Same cancellation rule as runCatchingNonCancellation, so scope cancellation is not
            // reported as a start failure.
            throw e
        } catch (e: Exception) {
            logError(LoggingMetaTags.startup, e) { "New Relic failed to start" }
            // Flushed after logging so the failure message itself is among the lines flushed.
            bufferedLogAdapter.flushToNewRelic(newRelicInstance)
        }
    }

    private suspend fun startWith(newRelicLaunch: NewRelicLaunch) {
        // Only a launch with config can start New Relic; the others return with no effect.
        val config = newRelicLaunch.config ?: return
        val apiKey = keys.newRelic.key().getOrNull()?.apiKey
        // Both a failed key lookup (null) and an empty key leave New Relic off; a null env is
        // reported as prod.
        if (apiKey.isNullOrEmpty()) {
            logInfo(LoggingMetaTags.startup) {
                "New Relic off: no key for env=" + (newRelicLaunch.env ?: "prod")
            }
            bufferedLogAdapter.flushToNewRelic(newRelicInstance)
            return
        }
        val loggerConfig = config.logger
        // A null log level turns off log forwarding in the config's last argument and also skips
        // adding the log adapter below.
        val logLevel = loggerConfig?.newRelicLogLevel()

        newRelicInstance.initialize(
            context,
            MainNewRelicInstance.Config(
                apiKey,
                runCatchingNonCancellation {
                    analyticsIdentifierProvider.getAirlyticsIdObfuscated()
                },
                logLevel,
                emptyMap(),
                config.isMetricCollectionEnabled,
                logLevel != null
            )
        )
        // The adapter is added only after initialize and only when both a logger config and a
        // level exist; its d, w and e filters come from that config.
        if (loggerConfig != null && logLevel != null) {
            logger += NewRelicLogAdapter(
                MetaTagLogFilter.create(
                    d = loggerConfig.d,
                    w = loggerConfig.w,
                    e = loggerConfig.e
                ),
                newRelicInstance
            )
        }
        // Flushed after the adapter is added, so buffered lines and new log calls both reach the
        // initialized instance.
        bufferedLogAdapter.flushToNewRelic(newRelicInstance)
        logInfo(LoggingMetaTags.startup) {
            "New Relic started: " +
                "env=${newRelicLaunch.env ?: "prod"}, logLevel=$logLevel, $config"
        }

        // Each metadata emission replaces the attributes; a failing update is logged and
        // collection carries on until the scope is cancelled.
        loggableMetadata.metadata
            .onEach { metadata ->
                runCatchingNonCancellation {
                    newRelicInstance.updateAttributes(metadata.toNewRelicAttributes())
                }
            }
            .launchIn(scope)
    }

    override suspend fun run() {
        // Any exception from start() is logged here and the buffer flushed instead of leaving the
        // startup job.
        startGuarded { start() }
    }
}
