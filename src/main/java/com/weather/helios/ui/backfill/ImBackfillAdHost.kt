package com.weather.helios.ui.backfill

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.compose.LifecycleStartEffect
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.DefaultPremiumAdEvent
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.ui.GmaAdViewCompose
import com.weather.helios.web.WebAdViewCompose
import com.weather.helios.web.canRenderWebAds
import com.weather.helios.web.webLoadErrorCode
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.compose.get

/**
 * Renders one backfill slot.
 *
 * - While [isEnabled] is false it renders nothing.
 * - The slot's render path is chosen via [routeOf]; when no route resolves, [onFailed] is called.
 * - A [BackfillPath.HeliosWeb] slot renders via `WebAdViewCompose`; the Native path uses
 *   `GmaAdViewCompose`, which is also the web fallback for a `nativeFallback` slot.
 */
@Composable
fun ImBackfillAdHost(
    request: ImBackfillRequest,
    expanded: Boolean,
    onRendered: (DpSize) -> Unit,
    onFailed: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: () -> Boolean = { true },
    isForeground: () -> Boolean = { true },
    logger: Logger = get(),
    /** When set, the host reports the end of the backfill to it, and drops it when the host
     *  leaves the foreground, stops or is disposed; null leaves the host untracked. */
    revealTrace: ImBackfillRevealTrace? = null,
    /** The host session this host serves; passed to the `revealTrace` hooks. */
    generation: Int = 0,
) {
    // Returning before any state is remembered means a slot that is disabled and then enabled
    // again starts over and resolves its route anew.
    if (!isEnabled()) return

    val inForeground = isForeground()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Leaving the foreground drops this generation from the trace.
    LaunchedEffect(inForeground) {
        if (!inForeground) revealTrace?.drop(generation)
    }

    // A stop or disposal drops the trace as well; the teardown is not suspending, so the drop is
    // launched on the composition scope's dispatcher, detached from its job so that leaving
    // composition does not cancel it.
    LifecycleStartEffect(generation) {
        onStopOrDispose {
            scope.launch(NonCancellable) { revealTrace?.drop(generation) }
        }
    }

    val heliosCoreService: HeliosCoreService = get()

    // The route coroutine is keyed only on the request, so it reads the latest onFailed through
    // this state instead of the one captured at launch.
    val failed by rememberUpdatedState(onFailed)

    // Resolve the render path first, time-bounded so a config that never becomes ready still
    // ends the slot instead of leaving the host invisible.
    val routeState by produceState<BackfillRoute?>(null, request) {
        // A timeout and a missing config or slot both leave null, so both end the slot the same
        // way.
        value = withTimeoutOrNull(ROUTING_TIMEOUT_MS) {
            routeOf(request, heliosCoreService, context, logger)
        }
        if (value == null) {
            logger.w(TAG, LoggingMetaTags.ads) {
                "[${request.slotName}] no backfill: slot not in the ad config, or Helios not ready"
            }
            failed()
        }
    }
    // Nothing is drawn while the route is pending or after it fails.
    val route = routeState ?: return

    // Set once a web failure falls back to native; re-keyed on the request so a new request
    // starts on its own path again.
    var nativeFallback by remember(request) { mutableStateOf(false) }

    // nativeFallback is read when the trace ends, so a render after a web fallback is reported as
    // Native even though route.path is HeliosWeb.
    val endTrace: (Boolean) -> Unit = { rendered ->
        val path = if (nativeFallback) BackfillPath.Native else route.path
        scope.launch {
            revealTrace?.end(generation, rendered, path, route.requestOnReveal)
        }
    }

    // Every web failure ends in exactly one outcome: either a switch to the native leg or the end
    // of the slot.
    val onWebFailure: (WebBackfillFailure, String) -> Unit = { failure, detail ->
        val fallsBack = webFailureFallsBack(request.nativeFallback, failure)
        logger.d(TAG, LoggingMetaTags.ads) {
            "[${request.slotName}] web backfill failed ($failure, native=$fallsBack): $detail"
        }
        if (fallsBack) {
            // This only flips the state. The trace and onFailed are left to the native leg, which
            // decides the outcome.
            nativeFallback = true
        } else {
            endTrace(false)
            onFailed()
        }
    }

    val legs = backfillLegs(
        selected = route.path,
        nativeFallback = nativeFallback,
        expanded = expanded,
        slotNativeFallback = request.nativeFallback,
    )
    Box(
        modifier = modifier.testTagId("imTopfeedBackfillAd"),
        contentAlignment = Alignment.Center,
    ) {
        if (legs.web) {
            WebAdViewCompose(
                route.adParameters,
                Modifier,
                Alignment.Center,
                true,
                { },
                { size, _ ->
                    endTrace(true)
                    // The trace end is launched before onRendered is called.
                    onRendered(size)
                },
                { error ->
                    onWebFailure(webBackfillFailure(webLoadErrorCode(error)), error.toString())
                },
                remember { DefaultPremiumAdEvent() },
                logger,
                true,
                route.requestOnReveal,
                expanded && inForeground,
                { filled ->
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "[${request.slotName}] web backfill fetched, filled=$filled"
                    }
                },
                // A dying web renderer counts as a web failure.
                {
                    // A dead renderer passes through the same fallback decision as a load error.
                    onWebFailure(WebBackfillFailure.WebViewFailed, "WebView renderer gone")
                },
            )
        }
        // A native error always ends the slot, because no further fallback follows it.
        if (legs.native) {
            GmaAdViewCompose(
                adParameters = route.adParameters,
                isEnabledOverride = isEnabled,
                isForegroundOverride = isForeground,
                onLoadingStarted = { false },
                onAdSized = { size, _ ->
                    endTrace(true)
                    onRendered(size)
                },
                onAdLoadError = { error ->
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "[${request.slotName}] native backfill failed: $error"
                    }
                    endTrace(false)
                    onFailed()
                },
                isPlayerTopFeed = true,
                logger = logger,
            )
        }
    }
}

/**
 * Resolves an [ImBackfillRequest] to a [BackfillRoute], or null when the ad configs, the ad
 * config or the slot are missing.
 *
 * A slot can only take the HeliosWeb path when [canRenderWebAds] passes, the configs carry their
 * raw JSON and the slot has `properties`.
 */
private suspend fun routeOf(
    request: ImBackfillRequest,
    heliosCoreService: HeliosCoreService,
    context: Context,
    logger: Logger,
): BackfillRoute? {
    // This check runs before the wait for Helios, and both count against ROUTING_TIMEOUT_MS.
    val debugAllowsWeb = withContext(Dispatchers.IO) { canRenderWebAds(context, logger) }
    // Wait until Helios is initialized before reading the ad configs.
    heliosCoreService.isHeliosInitializedFlow().first { it }
    // Any missing level (configs, ad config, slot) resolves to null, and the host then calls
    // onFailed.
    val configs = heliosCoreService.getAdConfigs() ?: return null
    val adConfig = configs.adConfig ?: return null
    val adSlot = adConfig.getAdSlot(request.slotName) ?: return null

    val properties = adSlot.properties
    // Web is offered only when the render check passes, the raw JSON is present and the slot has
    // properties. Without properties, the slot's render type is also null.
    val chosen = resolveBackfillPath(
        mewRenderType = properties?.renderType,
        override = request.renderTypeOverride,
        canRenderWebAds = debugAllowsWeb && configs.rawJson != null && properties != null,
    )
    // An ad-unit override yields its own suffix, built with the account's prefix (empty if none).
    val overriddenSuffix = request.adUnitOverride?.let { unit ->
        backfillSlot(adSlot, chosen, unit, configs.accp?.adUnitPrefix ?: "").adUnitSuffix
    }
    val requestOnReveal = backfillRequestsOnReveal(
        slotProperty = adSlot.properties?.webRequestOnReveal,
        flag = request.requestOnReveal,
    )
    logger.d(TAG, LoggingMetaTags.ads) {
        "[${request.slotName}] backfill path=$chosen" +
            " suffix=${overriddenSuffix ?: adSlot.adUnitSuffix}" +
            " requestOnReveal=$requestOnReveal"
    }
    // Without an ad-unit override, adUnitSuffix stays null. The log above shows the slot's own
    // suffix in that case.
    return BackfillRoute(
        path = chosen,
        adParameters = AdParameters(
            adUnit = AdUnit(adSlotName = request.slotName, adUnitSuffix = overriddenSuffix),
            isPremium = false,
        ),
        requestOnReveal = requestOnReveal,
    )
}

private const val TAG = "ImBackfillAdHost"

/** Bound on resolving the route before the slot is given up. */
private const val ROUTING_TIMEOUT_MS = 3_000L
