@file:JvmName("ImBackfillStateKt")

package com.weather.helios.ui.backfill

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

const val IM_BACKFILL_SLOT: String = "weather.topfeed"

/**
 * Which legs to compose: the web leg while the web path has not failed, the native leg only once
 * revealed, when the web leg is absent and the path is native or a native fallback was asked for.
 */
fun backfillLegs(
    path: BackfillPath,
    webFailed: Boolean,
    revealed: Boolean,
    nativeFallback: Boolean,
): BackfillLegs {
    // A failure drops the web leg even on the web path, which is what lets the native leg take
    // over.
    val web = path == BackfillPath.Web && !webFailed
    // The two legs are never both true. Example: web path, failed, revealed, fallback asked gives
    // native only; native path not yet revealed gives neither.
    return BackfillLegs(
        web = web,
        native = revealed && !web && (path == BackfillPath.Native || nativeFallback),
    )
}

/** The backfill host is composed only with a request in hand and while parked or revealed. */
fun composesBackfillHost(phase: ImBackfillPhase, hasRequest: Boolean): Boolean =
        hasRequest && (phase == ImBackfillPhase.Parked || phase == ImBackfillPhase.Revealed)

/**
 * Request times of the marquee slot's ads that were not triggered by the refresh timer. Only times
 * later than the last one seen (starting at [sinceMs]) are emitted.
 */
fun marqueeRequests(
    events: Flow<HeliosEvent>,
    marqueeSlot: String,
    sinceMs: Long,
): Flow<Long> = flow {
    var last = sinceMs
    events.collect { event ->
        if (event is HeliosEvent.OnAdRequested &&
            !event.triggerRefreshTimer &&
            event.adModel.slotName == marqueeSlot
        ) {
            val requestTime = event.adModel.lastAdRequestTime
            // Strictly greater, so a repeated request time, or one equal to sinceMs, is not
            // emitted again.
            if (requestTime > last) {
                last = requestTime
                emit(requestTime)
            }
        }
    }
}

/** Maps a web load error code to its failure kind; anything but a GPT load failure is an ad load error. */
fun webBackfillFailure(webLoadErrorCode: String?): WebBackfillFailure =
    if (webLoadErrorCode == "web-gpt-load-failed") {
        // Only this exact code matches; null or any other code is AdLoadError.
        WebBackfillFailure.GptLoadFailed
    } else {
        WebBackfillFailure.AdLoadError
    }

/** Whether a failed web backfill falls back to the native leg; an ad load error never does. */
fun webFailureFallsBack(nativeFallback: Boolean, failure: WebBackfillFailure): Boolean =
    failure != WebBackfillFailure.AdLoadError &&
        backfillLegs(BackfillPath.Web, webFailed = true, revealed = true, nativeFallback).native

/** The slot names without the backfill slot. */
fun List<String>.withoutBackfillSlot(): List<String> =
    this - IM_BACKFILL_SLOT

/**
 * Emits once each time the page becomes current again after having been current and then left.
 */
fun pageReturns(isCurrentPage: Flow<Boolean>): Flow<Unit> = flow {
    // Set once the page was left after having been current.
    var away = false
    // Set once the page has been current at least once.
    var wasCurrent = false
    isCurrentPage.collect { current ->
        when {
            // Checked before the plain current branch so a return emits. Example: false, true,
            // false, true emits once; leading false values and repeated true values emit nothing.
            current && away -> {
                away = false
                emit(Unit)
            }
            current -> wasCurrent = true
            wasCurrent -> away = true
        }
    }
}

/** Keeps the retained value while there is no current one, unless it is to be dropped now. */
fun <T> retainedBackfill(retained: T?, current: T?, dropNow: Boolean): T? {
    // A current value wins even when dropNow is set.
    if (current != null) return current
    if (dropNow) return null
    return retained
}

/** True when the transition moves into [ImBackfillPhase.Revealed] from any other phase. */
fun revealsBackfill(from: ImBackfillState, to: ImBackfillState): Boolean =
    from.phase != ImBackfillPhase.Revealed && to.phase == ImBackfillPhase.Revealed
