/*
 * Initializes the Optable SDK for the service and records the outcome in two performance traces.
 * run creates the SDK on the main dispatcher and stores it on the service, then logs success and
 * resets the error trace. On any Exception it logs the error, attaches the message to the error
 * trace's attributes, resets the main trace, ends the error trace and returns. Only on success
 * does it end the main trace and call initListeners.
 */
package com.weather.helios.module.optable

import co.optable.sdk.OptableSDK
import com.weather.helios.logging.LoggingMetaTags
import com.weather.performance.utils.MonitorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitJob(
    private val service: OptableService,
    private val thirdPartyTraceError: MonitorEvent,
    private val thirdPartyTrace: MonitorEvent,
) {
    suspend fun run() {
        try {
            val optableHost = service.optableConfig.config.host
            // OptableSDK.create runs on Dispatchers.Main, and run suspends until it returns, so
            // the SDK object exists before anything below uses it.
            val sdk = withContext(Dispatchers.Main) { OptableSDK.create(optableHost, service.context) }

            // The SDK is stored before initListeners runs at the end, so the listeners see a
            // non-null SDK.
            service.sdk = sdk

            val logger = service.logger
            val metaTags = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("OptableService", metaTags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("OptableService", metaTags)) {
                        adapter.d("OptableService", metaTags.distinct(), "Optable SDK initialized.")
                    }
                }
            }

            // On success the error trace is reset, not ended, so no error event is recorded.
            service.heliosCoreService.perfMonitor.reset(thirdPartyTraceError)
        } catch (e: Exception) {
            val logger = service.logger
            val metaTags = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.e("OptableService", metaTags) }) {
                val message = "Optable SDK init failed: " + e.message
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("OptableService", metaTags)) {
                        adapter.e("OptableService", metaTags.distinct(), null, message)
                    }
                }
            }

            // updateAttributes must come before end so the error trace is ended with the message
            // attached. The main trace is reset, so a failed init never reaches the
            // end(thirdPartyTrace) call below.
            service.heliosCoreService.perfMonitor.apply {
                updateAttributes(thirdPartyTraceError) { withErrorMessage(e, it) }

                reset(thirdPartyTrace)
                end(thirdPartyTraceError)
            }

            // Returning here skips ending the success trace and skips initListeners when SDK
            // creation fails.
            return
        }

        service.heliosCoreService.perfMonitor.end(thirdPartyTrace)

        service.initListeners()
    }

    /**
     * Adds a "message" entry to the existing attributes, replacing any earlier "message" key. For
     * example, {"a" to 1} with an exception message of "boom" gives {"a" to 1, "message" to
     * "boom"}. A null exception message is stored as a null value.
     */
    private fun withErrorMessage(e: Exception, map: Map<String, Any?>) = map + mapOf("message" to e.message)
}
