/*
 * Helpers for web ads whose rendering is deferred: a composable releases the session when it
 * leaves composition and reveals the ad once it is both revealed and page-ready. Pure functions
 * decide whether the ad is hidden, block touches and focus while it is hidden, pick when the
 * refresh timer starts, and read load-error codes and fetch results.
 */
package com.weather.helios.web

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.DpSize
import com.weather.helios.AdsState
import com.weather.helios.mobile.webview.WebAdEvent
import com.weather.helios.utils.DetailAdError
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

// Consumes every touch so a hidden web ad cannot be interacted with.
@SuppressLint("ClickableViewAccessibility")
private val BLOCK_TOUCHES = View.OnTouchListener { _, _ -> true }

@Composable
fun DeferredRenderEffects(
    session: WebAdSession,
    revealed: Boolean,
) {
    // Keyed on session, so swapping in a new session releases the old one before the effect
    // restarts: a deferred session is never reused (its key is its own), so it leaves the store
    // and is destroyed.
    DisposableEffect(session) {
        onDispose {
            WebAdSessionStore.remove(session)
            session.destroy()
        }
    }
    // Reveal the ad once it is both revealed and its page has finished loading.
    LaunchedEffect(session, revealed, session.pageReady) {
        if (revealed && session.pageReady) {
            session.revealAd()
        }
    }
}

/**
 * Returns null when rendering is not deferred; otherwise the ad stays hidden until it is revealed
 * and a rendered size exists, so revealed with a null size still gives true.
 */
fun deferredHidden(
    deferRender: Boolean,
    revealed: Boolean,
    renderedSize: DpSize?,
): Boolean? = if (deferRender) !revealed || renderedSize == null else null

@SuppressLint("ClickableViewAccessibility")
fun hideFromUser(
    container: ViewGroup,
    webView: WebView,
    hidden: Boolean,
) {
    container.importantForAccessibility =
        if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    container.descendantFocusability =
        if (hidden) ViewGroup.FOCUS_BLOCK_DESCENDANTS else ViewGroup.FOCUS_BEFORE_DESCENDANTS
    webView.setOnTouchListener(if (hidden) BLOCK_TOUCHES else null)
}

/**
 * Takes the latest of the last request, the reveal and the interstitial end. A missing request
 * counts as now, and the other missing values drop out; for example, request 1000, reveal 4000 and
 * no interstitial give 4000.
 */
fun refreshTimerStartMs(
    lastRequestAtMs: Long?,
    revealedAtMs: Long?,
    interstitialEndedAtMs: Long?,
    nowMs: Long,
): Long = maxOf(lastRequestAtMs ?: nowMs, revealedAtMs ?: Long.MIN_VALUE, interstitialEndedAtMs ?: Long.MIN_VALUE)

fun shouldRunRefreshTimer(intervalMs: Long, refreshStopped: Boolean, isPremium: Boolean, parked: Boolean): Boolean =
    intervalMs > 0 && !refreshStopped && !isPremium && !parked

fun interstitialEndedAtMs(
    adsState: AdsState,
    nowMs: Long,
    wallNowMs: Long,
): Long? = when {
    adsState.isShowingInterstitial -> nowMs
    // Moves a wall-clock dismiss time onto the nowMs clock by subtracting its age: now 500, wall
    // 10000 and dismissed 9000 give -500. The cap means a dismiss time in the future counts as
    // now.
    adsState.lastInterstitialDismissedDateTime > 0L ->
        (nowMs - (wallNowMs - adsState.lastInterstitialDismissedDateTime)).coerceAtMost(nowMs)
    else -> null
}

fun takesRefreshAd(deferred: Boolean): Boolean = !deferred

const val WEB_LOAD_ERROR_PREFIX = "web ad load error: "

fun webLoadErrorCode(error: DetailAdError): String? =
    error.customMessage
        ?.takeIf { it.startsWith(WEB_LOAD_ERROR_PREFIX) }
        ?.removePrefix(WEB_LOAD_ERROR_PREFIX)

/**
 * True only when data holds a primitive "filled" that reads as boolean true; a missing or
 * non-primitive value gives false.
 */
fun isFetchFilled(event: WebAdEvent): Boolean =
    (event.data?.get("filled") as? JsonPrimitive)?.booleanOrNull == true
