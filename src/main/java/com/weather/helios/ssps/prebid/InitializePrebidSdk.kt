/*
 * Starts the Prebid SDK against the server host taken from the manager's configuration. The SDK
 * then hands its initialization status to onSdkInitStatus, which completes the deferred and
 * updates the traces.
 */
package com.weather.helios.ssps.prebid

import android.content.Context
import com.weather.performance.utils.MonitorEvent
import kotlinx.coroutines.CompletableDeferred
import org.prebid.mobile.PrebidMobile

internal suspend fun initializePrebidSdk(
    context: Context,
    manager: PrebidManager,
    initialization: CompletableDeferred<Unit>,
    adTargeting: Map<String, String>,
    thirdPartyTrace: MonitorEvent,
    thirdPartyTraceError: MonitorEvent,
) {
    val host = manager.prebidConfig.config.serverHost
    // The outcome arrives only through this callback, so callers wait on the deferred rather than
    // on this function.
    PrebidMobile.initializeSdk(context, host) { initStatus ->
        onSdkInitStatus(
            manager = manager,
            initialization = initialization,
            adTargeting = adTargeting,
            thirdPartyTrace = thirdPartyTrace,
            thirdPartyTraceError = thirdPartyTraceError,
            status = initStatus,
        )
    }
}
