/*
 * Works out the inputs for the top-feed backfill ad in the current conditions header. A latch
 * opens once the page has been the current pager page. A max ad height is computed once per screen
 * height, after layout is measured. A request pairs that height with the effective config, and it
 * stays null until both are known. Each piece of state is keyed by the viewed location, the slot
 * id or the screen height, so a change to that key resets it.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.features.config.ImBackfillConfig
import com.weather.corgikit.features.config.backfillAvailableHeight
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.helios.ui.backfill.ImBackfillRequest
import com.weather.helios.ui.backfill.retainedBackfill
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay

/**
 * Latches open once the page has been the current pager page; the latch resets when the
 * viewed location changes.
 */
@Composable
internal fun rememberImLatchOpen(): Boolean {
    val viewedLatLng by rememberAppStateValue { viewedLocation?.latLng }
    val isCurrentPage = LocalIsCurrentPagerPage.current
    // Keying on viewedLatLng rebuilds the latch as false for a new location; setting it during
    // composition keeps it true after the page stops being current.
    var latched by remember(viewedLatLng) { mutableStateOf(false) }
    if (isCurrentPage) {
        latched = true
    }
    return isImLatchOpen(latched, isCurrentPage)
}

/**
 * Builds the backfill request once both a config and a max ad height are known. For the
 * "weather.marquee" slot a previously retained config is kept for a 2 second grace period
 * while the config is missing.
 */
@Composable
private fun rememberBackfillRequest(
    config: ImBackfillConfig?,
    slotId: String,
    maxAdHeight: Dp?,
): ImBackfillRequest? {
    var retained by remember(slotId) { mutableStateOf<ImBackfillConfig?>(null) }
    var graceOver by remember(slotId) { mutableStateOf(false) }
    // The key is config == null rather than config, so the effect restarts only when a config
    // appears or disappears; each restart clears graceOver, and only a missing config starts the
    // 2000 ms timer.
    LaunchedEffect(slotId, config == null) {
        graceOver = false
        if (config == null) {
            delay(2000L)
            graceOver = true
        }
    }
    // For any slot other than "weather.marquee" the third argument is always true, so the grace
    // wait applies only to that slot.
    val effective = retainedBackfill(retained, config, graceOver || slotId != "weather.marquee")
    // SideEffect runs after a successful composition, so the next composition passes this config
    // in as retained.
    SideEffect { retained = effective }
    // A new request object is built only when effective or maxAdHeight changes.
    return remember(effective, maxAdHeight) {
        if (maxAdHeight != null && effective != null) {
            ImBackfillRequest(
                effective.slotName,
                effective.renderType,
                effective.adUnit,
                effective.nativeFallback,
                effective.requestOnReveal,
                maxAdHeight,
            )
        } else {
            null
        }
    }
}

/**
 * Computes the fixed max height of the top-feed backfill ad once per screen height, after the
 * layout has been measured.
 */
@Composable
internal fun rememberBackfillMaxAdHeight(
    config: ImBackfillConfig?,
    measured: Boolean,
    noAlertContentBottom: () -> Dp,
    logger: Logger,
): Dp? {
    val layout = LocalPageLayoutInfo.current
    val screenHeight = layout.screenHeight()
    // A new screen height recreates fixed as null so the effect computes it again; otherwise the
    // first computed value is kept.
    var fixed by remember(screenHeight) { mutableStateOf<Dp?>(null) }
    // rememberUpdatedState lets the effect read the latest config and bottom lambda without
    // restarting whenever they change.
    val currentConfig by rememberUpdatedState(config)
    val currentBottom by rememberUpdatedState(noAlertContentBottom)
    LaunchedEffect(screenHeight, measured, config != null) {
        val latestConfig = currentConfig
        // Once fixed holds a value, later restarts of the effect, such as measured changing, do
        // nothing.
        if (fixed == null && measured) {
            // A missing config or a screen height of zero or less leaves fixed null, so no request
            // can be built.
            if (latestConfig != null && screenHeight > 0.dp) {
                val stickyTop = backfillStickyTop(screenHeight, layout.bottom)
                val noAlertBottom = currentBottom()
                val adTop = backfillAdTop(noAlertBottom)
                val maxAdHeight = backfillAvailableHeight(
                    stickyTop,
                    adTop,
                    latestConfig.visibleSheetDp.dp,
                    latestConfig.maxAdHeightDp.dp,
                )
                val ads = LoggingMetaTags.ads
                // The message string is built only if some adapter's filter accepts this debug
                // tag; each adapter is then checked again before it logs.
                if (logger.adapters.any { it.filter.d("CurrentConditionsHeaderModule", ads) }) {
                    val message = "topfeed maxAdHeight=$maxAdHeight stickyTop=$stickyTop adTop=$adTop" +
                        " screenHeight=$screenHeight bottom=${layout.bottom} noAlertBottom=$noAlertBottom" +
                        " visibleSheet=${latestConfig.visibleSheetDp} cap=${latestConfig.maxAdHeightDp}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("CurrentConditionsHeaderModule", ads)) {
                            adapter.d("CurrentConditionsHeaderModule", ads.distinct(), message)
                        }
                    }
                }
                // Writing fixed triggers recomposition, which returns the new height to the
                // caller.
                fixed = maxAdHeight
            }
        }
    }
    return fixed
}
