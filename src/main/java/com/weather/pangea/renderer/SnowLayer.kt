/*
 * Wraps a native-backed Layer: the companion initializer loads the bridge library, construction
 * creates a native peer from the system display density, and every other member is an external
 * call.
 */
package com.weather.pangea.renderer

import android.content.res.Resources
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

class SnowLayer : Layer {
    private val ptr: AtomicLong

    companion object {
        init {
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(displayDensity: Float): Long
    }

    init {
        // Density comes from Resources.getSystem, so it reflects the default display rather than
        // any per-Context configuration.
        val displayDensity = Resources.getSystem().displayMetrics.density
        ptr = AtomicLong(newNativePeer(displayDensity))
    }

    external override fun close()
    external override fun getHidden(): Boolean
    external override fun setHidden(value: Boolean)

    external override fun getOpacity(): Float
    external override fun setOpacity(value: Float)

    external override fun initialize()
    external override fun render(parameters: CustomLayerRenderParameters)
    external override fun deinitialize()
    external override fun contextLost()
}
