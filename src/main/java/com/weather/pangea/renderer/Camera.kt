/*
 * Kotlin handle to a native camera. Building one creates its native peer, the view properties are
 * written through native setters, the visible TMS and WMTS tile lists are read from native code,
 * and close ends use of the peer.
 */
package com.weather.pangea.renderer

import com.weather.pangea.cache.TmsTile
import com.weather.pangea.cache.WmtsTile
import java.util.concurrent.atomic.AtomicLong

class Camera : AutoCloseable {

    companion object {
        init {
            RendererInitializer.getInstance()
        }
        @JvmStatic
        private external fun newNativePeer(): Long
    }

    private val ptr: AtomicLong = AtomicLong(newNativePeer())
    /**
     * The getter is the default one and returns the backing field, so a read shows a set value
     * only if the native setter stores into that field.
     */
    var latitude: Double = 0.0
        external set
    var longitude: Double = 0.0
        external set
    var viewportWidth: Double = 0.0
        external set
    var viewportHeight: Double = 0.0
        external set
    var zoom: Double = 0.0
        external set
    var bearing: Double = 0.0
        external set
    var fieldOfView: Double = 0.0
        external set
    var tilt: Double = 0.0
        external set
    var changed: Boolean = false
    lateinit var visibleTMSTiles: ArrayList<TmsTile>
        external get
    lateinit var visibleWMTSTiles: ArrayList<WmtsTile>
        external get

    external override fun close()
}
