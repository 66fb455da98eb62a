@file:JvmName("DeferredPageKt")

package com.weather.helios.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

fun deferredPage(deferRender: Boolean, requestOnReveal: Boolean): DeferredPage {
    // Both flags give (bidEarly=true, deferRender=null). Render-only gives (false, true).
    val bidEarly = deferRender && requestOnReveal
    val defersRender = deferRender && !requestOnReveal
    return DeferredPage(
        bidEarly = bidEarly,
        deferRender = if (defersRender) defersRender else null,
    )
}

/**
 * Whether this page's request is still held back — deferred until the page is
 * revealed and not yet requested.
 */
fun holdsRequest(deferRender: Boolean, requestOnReveal: Boolean, revealed: Boolean, requested: Boolean): Boolean {
    return deferRender && requestOnReveal && !revealed && !requested
}

@Composable
fun rememberFirstCustParams(
    deferRender: Boolean,
    requestOnReveal: Boolean,
    session: WebAdSession,
    build: suspend () -> Map<String, String>?,
): Deferred<Map<String, String>?>? {
    val scope = rememberCoroutineScope()
    // Always call the latest build lambda without restarting the remembered request
    val currentBuild by rememberUpdatedState(build)
    // A new session or changed flags start a fresh request. Recomposition alone reuses it.
    return remember(session, deferRender, requestOnReveal) {
        // Starts only when the page bids early, matching bidEarly.
        if (deferRender && requestOnReveal) scope.async { currentBuild() } else null
    }
}
