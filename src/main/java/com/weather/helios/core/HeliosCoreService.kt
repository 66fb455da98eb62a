package com.weather.helios.core

import com.weather.helios.config.HeliosConfig
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun awaitWebAdIdentity(
    modules: List<Deferred<Unit>>,
    optableTargeting: suspend () -> Unit,
    selmemexEnvelope: suspend () -> Unit,
) {
    // Waits for every module; awaitAll throws on the first failure, so neither identity call then
    // starts.
    modules.awaitAll()
    // Both calls run concurrently; this returns after both finish, and a failure cancels the
    // other.
    coroutineScope {
        launch { optableTargeting() }
        launch { selmemexEnvelope() }
    }
}

/**
 * Keeps the targeted location unless a refresh is forced or nothing is targeted yet.
 */
fun targetedAfterRefresh(targeted: HeliosConfig.Location?, viewed: HeliosConfig.Location?, force: Boolean): HeliosConfig.Location? {
  return if (force || targeted == null) viewed
        else targeted
}
