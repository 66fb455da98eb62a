/*
 * Holds one snapshot request for a configuration and size: onStart attaches the producing job,
 * complete settles the bitmap or null, and cancel stops both.
 */
package com.weather.corgikit.maps.snapshot

import android.graphics.Bitmap
import com.weather.corgikit.maps.config.MapConfiguration
import com.weather.pangea.core.Size
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

internal class Snapshot(
    val configuration: MapConfiguration,
    val size: Size,
) {
    private var snapshotJob: Job? = null
    private val result = CompletableDeferred<Bitmap?>()

    val isActive: Boolean get() = result.isActive

    suspend fun await(): Bitmap? = result.await()

    fun onStart(job: Job) {
        snapshotJob = job
    }

    fun complete(snapshot: Bitmap?) {
        result.complete(snapshot)
    }

    fun cancel() {
        snapshotJob?.cancel()
        // Cancelling the deferred makes pending await calls throw CancellationException, and later
        // complete calls have no effect.
        result.cancel()
    }
}
