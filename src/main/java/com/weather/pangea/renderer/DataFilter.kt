/*
 * Native-backed set of float bounds: addFilter adds a lower/upper pair, clear empties it, and grid
 * layers receive it through setDataFilter.
 */
package com.weather.pangea.renderer

import java.util.concurrent.atomic.AtomicLong

class DataFilter : AutoCloseable {

    companion object {
        init {
            RendererInitializer.getInstance()
        }
        @JvmStatic
        private external fun newNativePeer(): Long
    }

    private val ptr: AtomicLong = AtomicLong(newNativePeer())

    external fun addFilter(lowerBound: Float, upperBound: Float)

    external fun clear()
    external override fun close()
}
