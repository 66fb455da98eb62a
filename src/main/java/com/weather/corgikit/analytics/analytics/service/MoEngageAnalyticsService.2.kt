/*
 * Holds three MoEngage helpers that share only the SDK_ENABLED_TAG constant: a gate that names the
 * first ad condition blocking an in-app message, a coroutine that pushes enable or disable changes
 * from a flow into the SDK initializer, and a parser that turns dotted version strings into
 * comparable integers. The coroutine reports each outcome through the logger's adapters and a
 * startup breadcrumb.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.AdsState
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Why a MoEngage in-app message can't be shown right now, or `null` when it can be shown.
 *
 * An interstitial on screen, or one already shown this session, is checked first; after that
 * the in-app message is blocked if one was already shown.
 */
fun inAppBlockedReason(adsState: AdsState): String? = when {
    // Checks run in order and the first match wins, so a state with an interstitial on screen and
    // an in-app already shown reports only "interstitial-showing".
    adsState.isShowingInterstitial -> "interstitial-showing"
    adsState.interstitialsShownThisSession > 0 -> "interstitial-shown-this-session"
    adsState.moEngageInAppMessage -> "in-app-already-shown"
    else -> null
}

/**
 * Forwards each distinct value of [enabled] to the MoEngage SDK, enabling or disabling it, logs
 * failures and records the outcome as a startup breadcrumb.
 */
internal fun observeMoEngageSdkEnabled(
    enabled: Flow<Boolean>,
    sdk: MoEngageSdkInitializer,
    logger: Logger,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
): Job = scope.launch(dispatcher) {
    // Repeated values are dropped, so the flow true, true, false calls enableSdk once and then
    // disableSdk once.
    enabled.distinctUntilChanged().collect { value ->
        val result = try {
            if (value) sdk.enableSdk() else sdk.disableSdk()
            "ok"
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that stopping the scope ends collection instead of being
            // logged and recorded as "failed".
            throw e
        } catch (e: Throwable) {
            val analytics = LoggingMetaTags.analytics
            // Only build the message when at least one adapter accepts this tag.
            if (logger.adapters.any { it.filter.e(SDK_ENABLED_TAG, analytics) }) {
                val message = "MoEngage enabled=$value failed"
                for (adapter in logger.adapters) {
                    // The filter is asked again for each adapter, so only adapters that accept the
                    // tag receive the throwable and message.
                    if (adapter.filter.e(SDK_ENABLED_TAG, analytics)) {
                        adapter.e(SDK_ENABLED_TAG, analytics.distinct(), e, message)
                    }
                }
            }
            "failed"
        }
        // Runs after success and failure alike, for example "moEngageEnabled:false:failed".
        StartupBreadcrumbTracker.drop(SDK_ENABLED_TAG, "moEngageEnabled:$value:$result")
    }
}
private const val SDK_ENABLED_TAG = "MoEngageSdkEnabled"

/**
 * Converts a version like "16.0" or "15.1" to a numeric version (major * 10000 + minor),
 * e.g. "15.99" → 150099. A missing or non-numeric minor counts as 0.
 * Returns null if the major version is missing or not a number.
 */
internal fun String.toNumericVersion(): Int? {
    val parts = split(".")
    if (parts.isEmpty()) return null
    // Only the first two parts are read, so "1.2.3" gives 10002 and "16" gives 160000.
    val major = parts.getOrNull(0)?.toIntOrNull() ?: return null
    val minor = parts.getOrNull(1)?.toIntOrNull() ?: 0
    return major * 10000 + minor
}
