/*
 * Suspends until the deferred bids complete, rethrowing their failure if any.
 */
package com.weather.helios.core

import kotlinx.coroutines.Deferred

private suspend fun HeliosCoreService.awaitBids(deferredBids: Deferred<Unit>) {
  deferredBids.await()
}
