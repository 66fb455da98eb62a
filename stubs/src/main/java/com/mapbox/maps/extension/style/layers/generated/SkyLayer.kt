// Stand-in for Mapbox Maps v10/v11's generated SkyLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class SkyLayer(layerId: String) : Layer(layerId) {
    override fun getType(): String = "sky"

    fun skyAtmosphereColor(value: Any) = apply { setProperty("sky-atmosphere-color", value) }
    fun skyAtmosphereHaloColor(value: Any) = apply { setProperty("sky-atmosphere-halo-color", value) }
    fun skyAtmosphereSun(value: Any) = apply { setProperty("sky-atmosphere-sun", value) }
    fun skyAtmosphereSunIntensity(value: Any) = apply { setProperty("sky-atmosphere-sun-intensity", value) }
    fun skyGradient(value: Any) = apply { setProperty("sky-gradient", value) }
    fun skyGradientCenter(value: Any) = apply { setProperty("sky-gradient-center", value) }
    fun skyGradientRadius(value: Any) = apply { setProperty("sky-gradient-radius", value) }
    fun skyOpacity(value: Any) = apply { setProperty("sky-opacity", value) }
    fun skyOpacityTransition(value: Any) = apply { setProperty("sky-opacity-transition", value) }
    fun skyType(value: Any) = apply { setProperty("sky-type", value) }
}
