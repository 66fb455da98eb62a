/*
 * Base for renderer layers that wrap a host Layer. Opacity and the hidden flag read and write the
 * host directly. Destroy releases the host according to which resource type it turns out to be.
 */
package com.weather.pangea.mapbox.internal

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import com.weather.pangea.renderer.Layer
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

abstract class AndroidRendererLayer : RendererLayer, AndroidCustomLayerContext {

    abstract override val host: Layer

    override var opacity: Float
        get() = host.opacity
        set(value) { host.opacity = value }

    override fun destroy() {
        // Cases are checked in order, so a host that is AutoCloseable is closed even if it is also
        // an ExecutorService. A host of no listed type throws IllegalArgumentException.
        when (val resource: Any = host) {
            is AutoCloseable -> resource.close()
            is ExecutorService -> destroyExecutorService(resource)
            is TypedArray -> resource.recycle()
            is MediaMetadataRetriever -> resource.release()
            else -> throw IllegalArgumentException()
        }
    }

    override fun hide() {
        host.hidden = true
    }

    override fun show() {
        host.hidden = false
    }

    companion object {
        private fun destroyExecutorService(resource: ExecutorService) {
            // Important: ForkJoinPool.commonPool() is singleton and shouldn't be terminated.
            // See [ForkJoinPool.commonPool] for details
            if (resource === ForkJoinPool.commonPool()) {
                return
            }

            // Calls shutdown, then waits until the executor terminates. The first interrupt
            // escalates to shutdownNow and waiting continues. An already terminated executor is
            // left alone.
            var terminated: Boolean = resource.isTerminated
            if (!terminated) {
                resource.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        // The one-day timeout only bounds each wait; the loop keeps waiting until
                        // termination.
                        terminated = resource.awaitTermination(1, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            resource.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt status swallowed by the catch so the caller can still
                    // see it.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }
}
