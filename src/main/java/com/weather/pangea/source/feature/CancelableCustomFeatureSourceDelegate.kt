/*
 * Bridges callback-style loading to the suspending CustomFeatureSourceDelegate contract.
 * Subclasses start work in doInitialize or doLoadTile and report the result through a callback.
 * Meanwhile, initialize and loadTile suspend on the configured context until that callback fires.
 * Each started operation returns a Disposable, which is disposed if the waiting coroutine is
 * cancelled.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.Disposable
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

public abstract class CancelableCustomFeatureSourceDelegate(
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext
) : CustomFeatureSourceDelegate {

    private var disposed = false

    override fun dispose() {
        // Only sets the flag read by isDisposed; work already started through doInitialize or
        // doLoadTile keeps running.
        disposed = true
    }

    public abstract fun doInitialize(callback: (Tileset?) -> Unit): Disposable

    override suspend fun initialize(): Tileset? = withContext(coroutineContext) {
        // The callback must run at most once, since resuming the same continuation a second time
        // throws.
        suspendCancellableCoroutine { continuation ->
            doInitialize { tileset ->
                continuation.resume(tileset)
            }.also { disposable->
                continuation.invokeOnCancellation { disposable.dispose() }
            }
        }
    }

    final override val isDisposed: Boolean get() = disposed

    public abstract fun doLoadTile(tile: DataTile<Set<Feature>>, callback: (Set<Feature>) -> Unit): Disposable

    final override suspend fun loadTile(tile: DataTile<Set<Feature>>): Set<Feature> {
        return withContext(coroutineContext) {
            // Cancelling the caller disposes the handle from doLoadTile, so the subclass can stop
            // an in-flight tile request.
            suspendCancellableCoroutine<Set<Feature>> { continuation ->
                 doLoadTile(tile) { features ->
                     continuation.resume(features)
                 }.also { disposable ->
                     continuation.invokeOnCancellation { disposable.dispose() }
                 }
            }
        }
    }
}
