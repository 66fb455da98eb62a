package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.Disposable
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * An abstract [CustomRasterSourceDelegate] that allows Pangea to cancel calls to the [initialize] and [loadTile]
 * functions via standard coroutine cancellation.
 */
abstract class CancelableCustomRasterSourceDelegate(private val coroutineContext: CoroutineContext = EmptyCoroutineContext) : CustomRasterSourceDelegate {
    override var isDisposed = false

    /**
     * This function is called when the [CustomRasterSource] is initialized.
     *
     * If the calling coroutine is cancelled, the [Disposable] returned by [doInitialize] is disposed.
     * @return information about the bitmap tileset from which tiles will be loaded during runtime.
     */
    override suspend fun initialize(): Tileset = withContext(coroutineContext) {
        // The callback must be invoked at most once: a second resume throws IllegalStateException.
        // A callback arriving after cancellation is dropped.
        suspendCancellableCoroutine<Tileset> { cont ->
            val disposer = doInitialize { cont.resume(it) }

            // Registered only after doInitialize returns. If the callback already ran
            // synchronously, this handler never fires. If the caller was cancelled meanwhile, it
            // runs at once.
            cont.invokeOnCancellation {
                disposer.dispose()
            }
        }
    }

    /**
     * This function will be called when the [CustomRasterSource] is destroyed.
     * Marks this delegate as disposed.
     */
    override fun dispose() {
        isDisposed = true
    }

    /**
     * Final, so this reports only the flag set by dispose.
     */

    /**
     * This function will be called whenever a bitmap needs to be loaded for a tile.
     *
     * If the calling coroutine is cancelled, the [Disposable] returned by [doLoadTile] is disposed.
     * @param tile the tile to which a bitmap should be loaded
     */
    final override suspend fun loadTile(tile: DataTile<Bitmap>): Bitmap = withContext(coroutineContext) {
        // With the default EmptyCoroutineContext, doLoadTile runs in the caller's context. The
        // callback must fire at most once, and one arriving after cancellation is dropped.
        suspendCancellableCoroutine<Bitmap> { cont ->
            val disposer = doLoadTile(tile) { cont.resume(it) }

            // Disposes the in-flight load only when cancellation comes before the callback.
            cont.invokeOnCancellation {
                disposer.dispose()
            }
        }
    }

    /**
     * This function is called when the [CustomRasterSource] is initialized.
     * @param callback the function to call upon tileset information being retrieved
     * @return a [Disposable] which should be called to dispose of the operation if the operation will not continue in which case [callback] should be ignored
     */
    abstract fun doInitialize(callback: (tileset: Tileset) -> Unit): Disposable

    /**
     * This function will be called whenever a bitmap needs to be loaded for a tile.
     * @param tile the tile to which a bitmap should be loaded
     * @param callback the function to call upon load of bitmap for the tile
     * @return a [Disposable] whose dispose should be called if the operation will not continue in which case [callback] should be ignored
     */
    abstract fun doLoadTile(tile: DataTile<Bitmap>, callback: (bitmap: Bitmap) -> Unit): Disposable
}
