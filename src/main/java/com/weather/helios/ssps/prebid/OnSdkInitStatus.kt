/*
 * Turns the SDK's initialization status into a result on the shared deferred, a log entry tagged
 * for ads, and changes to two performance traces. On success or a server warning, setup runs in
 * the manager's scope, and the deferred completes only after setup has run, failing if setup
 * throws. On failure the deferred fails at once. The success trace ends and the error trace
 * resets, except on failure, where the success trace resets and the error trace ends with a
 * failure message.
 */
package com.weather.helios.ssps.prebid

import com.weather.helios.logging.LoggingMetaTags
import com.weather.performance.utils.MonitorEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.prebid.mobile.api.data.InitializationStatus

internal fun onSdkInitStatus(
    manager: PrebidManager,
    initialization: CompletableDeferred<Unit>,
    adTargeting: Map<String, String>,
    thirdPartyTrace: MonitorEvent,
    thirdPartyTraceError: MonitorEvent,
    status: InitializationStatus,
) {
    when (status) {
        InitializationStatus.SUCCEEDED -> {
            manager.scope.launch {
                try {
                    manager.setup(adTargeting)
                    initialization.complete(Unit)
                } catch (c: CancellationException) {
                    // Cancellation fails the deferred so waiters are not left hanging, then is
                    // rethrown so the coroutine stays cancelled and the trace calls below are
                    // skipped.
                    initialization.completeExceptionally(c)
                    throw c
                } catch (e: Exception) {
                    // Other setup errors fail the deferred but still fall through, so the success
                    // trace is ended anyway.
                    initialization.completeExceptionally(e)
                }

                manager.perfMonitor?.end(thirdPartyTrace)
                manager.perfMonitor?.reset(thirdPartyTraceError)
            }

            val message = "Prebid SDK initialized successfully"
            val logger = manager.logger
            val ads = LoggingMetaTags.ads
            // The any check skips the loop when no filter accepts a debug entry for this tag, and
            // each adapter is checked again so only those that accept it log.
            if (logger.adapters.any { it.filter.d("PrebidManager", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("PrebidManager", ads)) {
                        adapter.d("PrebidManager", ads.distinct(), message)
                    }
                }
            }
        }

        InitializationStatus.FAILED -> {
            // This fails the deferred right away, without calling setup.
            initialization.completeExceptionally(RuntimeException("Prebid SDK Initialization Failed with status $status"))
            val logger = manager.logger
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.e("PrebidManager", ads) }) {
                val message = "Prebid SDK initialization error: $status\n${status.description}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("PrebidManager", ads)) {
                        adapter.e("PrebidManager", ads.distinct(), null, message)
                    }
                }
            }

            manager.scope.launch {
                // Attributes are set before the error trace ends, so the failure message is
                // recorded with it.
                manager.perfMonitor?.updateAttributes(thirdPartyTraceError) { status.withFailureMessage(it) }
                manager.perfMonitor?.reset(thirdPartyTrace)

                manager.perfMonitor?.end(thirdPartyTraceError)
            }
        }

        InitializationStatus.SERVER_STATUS_WARNING -> {
            manager.scope.launch {
                try {
                    manager.setup(adTargeting)
                    initialization.complete(Unit)
                } catch (c: CancellationException) {
                    initialization.completeExceptionally(c)
                    throw c
                } catch (e: Exception) {
                    initialization.completeExceptionally(e)
                }

                // A warning is treated like success: its message is added to the error trace's
                // attributes, and that trace is then reset rather than ended.
                manager.perfMonitor?.updateAttributes(thirdPartyTraceError) { status.withWarningMessage(it) }
                manager.perfMonitor?.end(thirdPartyTrace)
                manager.perfMonitor?.reset(thirdPartyTraceError)
            }

            val logger = manager.logger
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.w("PrebidManager", ads) }) {
                val message = "Prebid SDK initialization warning: $status\n${status.description}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("PrebidManager", ads)) {
                        adapter.w("PrebidManager", ads.distinct(), message)
                    }
                }
            }
        }
    }
}
