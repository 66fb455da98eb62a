/*
 * Suspends the caller until the given CompletableDeferred is completed, ignoring the scope it is
 * handed.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

private class AwaitDeferredBlock(
    private val deferred: CompletableDeferred<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deferred.await()
    }
}
