/*
 * Decides, for each slot name, whether an ad renders through the web ad view or the GMA ad view by
 * asking HeliosCoreService once per slot change, with a 3-second limit. Nothing renders until the
 * first answer arrives. The answer is stored with the slot it was computed for, so a stale answer
 * can be recognised. While a new slot's answer is pending, the previous route keeps rendering with
 * the previous slot's parameters.
 */
@file:JvmMultifileClass
@file:JvmName("AdViewComposeKt")

package com.weather.helios.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import com.weather.helios.AdParameters
import com.weather.helios.DefaultPremiumAdEvent
import com.weather.helios.PremiumAdEvent
import com.weather.helios.config.AdPositionType
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.DetailAdError
import com.weather.helios.web.WebAdViewCompose
import com.weather.util.logging.Logger
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.compose.get

// Compose entry point that asks Helios whether a slot renders as a web ad and then
// routes to the web or the GMA ad view.
@Composable
public fun AdViewCompose(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    adParameters: AdParameters,
    showProgress: Boolean = false,
    showAdsProvider: () -> Boolean,
    isInForegroundProvider: () -> Boolean,
    onAdClicked: () -> Unit = {},
    isVisibleProvider: () -> Boolean = { true },
    isAdEnabledProvider: () -> Boolean = { adParameters.adUnit.slotName.isNotBlank() },
    onAdSizeChanged: (DpSize, AdPositionType) -> Unit = { _, _ -> },
    onAdLoadFailed: (DetailAdError) -> Unit = {},
    premiumAdEvent: PremiumAdEvent = DefaultPremiumAdEvent(),
    checkBounds: Boolean = false,
    showTitle: Boolean = false,
    logger: Logger = get(),
    content: @Composable () -> Unit = {},
) {
    // This returns before any remember call, so hiding ads or going to the background drops the
    // stored route. When ads show again, the lookup restarts and nothing renders until it
    // completes.
    if (!showAdsProvider() || !isInForegroundProvider()) return

    val slotName = adParameters.adUnit.slotName
    val context = LocalContext.current
    val heliosCoreService = get<HeliosCoreService>()

    // Slot name together with whether Helios routed it to the web ad view.
    var route by remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    // Parameters of the last slot whose route is known, used while a new slot's route is pending.
    var routedAdParameters by remember { mutableStateOf(adParameters) }

    // Keyed on slotName, so a slot change cancels a pending lookup and starts a new one, while
    // route keeps its old value until the new lookup finishes.
    LaunchedEffect(slotName) {
        // A timeout yields null, which the elvis branch turns into false, so a slow Helios falls
        // back to the GMA view.
        val isWeb = withTimeoutOrNull(3000L) {
            heliosCoreService.isWebAd(slotName, context, logger)
        } ?: run {
            val ads = LoggingMetaTags.ads
            // The message is built only when at least one adapter accepts the ads tag.
            if (logger.adapters.any { it.filter.w("AdViewCompose", ads) }) {
                val message = "[$slotName] Helios not ready in 3000ms, rendering native"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("AdViewCompose", ads)) {
                        adapter.w("AdViewCompose", ads.distinct(), message)
                    }
                }
            }
            false
        }
        // Pairing the result with its slot lets the composition below tell whether the route still
        // matches the current slotName.
        route = slotName to isWeb
    }

    // A null route means the first lookup is still running (up to 3000 ms), so nothing is drawn.
    val (routeSlotName, isWebRoute) = route ?: return

    // If the slot changes from "a" to "b" while route is still ("a", true), the web view keeps
    // receiving a's parameters rather than b's parameters under a's route.
    val effectiveAdParameters = if (routeSlotName != slotName) {
        routedAdParameters
    } else {
        adParameters
    }

    // SideEffect runs only after composition commits, so routedAdParameters records the parameters
    // that were actually rendered with a matching route.
    SideEffect {
        if (routeSlotName == slotName) {
            routedAdParameters = adParameters
        }
    }

    if (isWebRoute) {
        WebAdViewCompose(
            effectiveAdParameters,
            modifier,
            contentAlignment,
            showTitle,
            onAdClicked,
            onAdSizeChanged,
            onAdLoadFailed,
            premiumAdEvent,
            logger,
        )
    } else {
        // Only the GMA view receives the provider lambdas and content.
        GmaAdViewCompose(
            modifier = modifier,
            bannerAlignment = contentAlignment,
            adParameters = effectiveAdParameters,
            showTitle = showTitle,
            showAdsProvider = showAdsProvider,
            isInForegroundProvider = isInForegroundProvider,
            showPlaceholder = isVisibleProvider,
            onAdLoaded = onAdSizeChanged,
            onAdFailedToLoad = onAdLoadFailed,
            premiumAdEvent = premiumAdEvent,
            isAdEnabled = isAdEnabledProvider(),
            logger = logger,
            content = content,
        )
    }
}
