/*
 * Connects the app's analytics layer to the AppsFlyer SDK. start reads the API key and gives up
 * early when it is missing or empty. Otherwise it sets debug logging from diagnostics, subscribes
 * to deep links, then inits and starts the SDK, stores its UID with the identifier provider and
 * calls the base start. started depends on the hasValidKey flag set by start, so start must run
 * first. When diagnostics are off, started waits in the background for the first FCM token and
 * hands it to AppsFlyer for uninstall tracking.
 */
package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLinkResult
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.config.AnalyticsDestination
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class AppsflyerAnalyticsService internal constructor(
    private val application: Application,
    private val keys: Keys,
    private val conversionListener: AppsFlyerConversionListener,
    private val diagnosticsRepository: DiagnosticsRepository,
    private val logger: Logger,
    private val appStateRepo: AppStateRepository,
    private val scope: CoroutineScope,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider
) : AnalyticsService(),
    AppsflyerLogger {
    /**
     * Re-reads the SDK singleton on every access instead of caching it.
     */
    private val client: AppsFlyerLib
        get() = AppsFlyerLib.getInstance()

    override val destination = AnalyticsDestination.APPSFLYER

    /**
     * Set in start and read in started; volatile so the write is seen even if the two run on
     * different threads.
     */
    @Volatile
    private var hasValidKey = false

    /**
     * Asks the SDK on each read and may be null, which is why start checks the UID before storing
     * it.
     */
    override val id: String? get() = client.getAppsFlyerUID(application)

    override fun logEvent(event: AppsflyerEvent) {
        logger.i(TAG, LoggingMetaTags.analytics) { "logEvent($event)" }
        try {
            // Sends only the event name, with null for event values; exceptions are logged rather
            // than passed to the caller.
            client.logEvent(application, event.name, null)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to log event \"${event.name}\"" }
        }
    }

    override suspend fun start() {
        logger.i(TAG, LoggingMetaTags.analytics) { "start()" }

        // A failed key lookup, a null key and an empty key all take the early return, leaving
        // hasValidKey false and skipping super.start().
        val apiKey = keys.appsflyer.key().getOrNull()?.apiKey
        if (apiKey.isNullOrEmpty()) {
            logger.e(TAG, LoggingMetaTags.analytics) {
                "AppsFlyer API key is missing or empty; skipping AppsFlyer SDK initialization"
            }
            return
        }
        hasValidKey = true
        // Only the first emission is read, so later diagnostics changes do not switch SDK debug
        // logging.
        val diagnosticsEnabled =
            diagnosticsRepository.flow().first().isAnalyticsDebuggingEnabled
        client.setDebugLog(diagnosticsEnabled)
        // The callback only logs whether a deep link was found; it does not route anywhere.
        client.subscribeForDeepLink { deeplinkResult ->
            when (deeplinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    logger.d(TAG, LoggingMetaTags.analytics) { "Deeplink found" }
                }

                else -> {
                    logger.d(TAG, LoggingMetaTags.analytics) {
                        "Deeplink not found or error: ${deeplinkResult.error}"
                    }
                }
            }
        }

        client.init(
            apiKey,
            conversionListener,
            application
        )
        // The listener only logs the result, and start does not wait for it, so the UID is read
        // right after this call.
        client.start(application, apiKey, object : AppsFlyerRequestListener {
            override fun onError(errorCode: Int, errorDesc: String) {
                logger.e(TAG, LoggingMetaTags.analytics) {
                    "AppsFlyer SDK failed to start: $errorCode - $errorDesc"
                }
            }

            override fun onSuccess() {
                logger.d(TAG, LoggingMetaTags.analytics) { "AppsFlyer SDK started successfully" }
                logger.d(TAG, LoggingMetaTags.analytics) { "AppsFlyer Session is ready!" }
            }
        })
        val uid = client.getAppsFlyerUID(application)
        logger.d(TAG, LoggingMetaTags.analytics) { "AppsFlyer UID: $uid" }
        // A blank UID such as "  " is not stored, just like null.
        if (uid != null && uid.isNotBlank()) {
            with(analyticsIdentifierProvider) { setAnalyticsId(
                MainAnalyticsIdentifierProvider.Key.AppsflyerId,
                uid
            ) }
        } else {
            logger.d(TAG, LoggingMetaTags.analytics) {
                "AppsFlyer UID is null or blank; not persisting analytics ID"
            }
        }

        super.start()
    }

    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "started($ids)" }
        // If start bailed out for lack of a key, uninstall tracking is never set up.
        if (!hasValidKey) return
        if (!diagnosticsRepository.flow().first().isDiagnosticsEnabled) {
            handleTrackUninstalls(client)
        }
    }

    // Hands the first available FCM token to AppsFlyer for uninstall tracking.
    private fun handleTrackUninstalls(client: AppsFlyerLib) {
        // Launched in the injected scope so started returns without waiting for a token; take(1)
        // forwards only the first non-null token and ignores later changes.
        scope.launch {
            appStateRepo.flow { it.fcmToken }
                .filterNotNull().take(1).collect { fcmToken ->
                    logger.i(TAG, LoggingMetaTags.analytics) {
                        "User is registered for uninstall tracking with AppsFlyer"
                    }
                    client.updateServerUninstallToken(application, fcmToken)
                }
        }
    }

    companion object {
        private const val TAG = "AppsflyerAnalyticsSvc"
    }
}
