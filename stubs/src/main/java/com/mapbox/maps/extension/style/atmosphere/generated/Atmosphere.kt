// Stand-in for Mapbox Maps v10/v11's atmosphere DSL (com.mapbox.maps:android is not served).
package com.mapbox.maps.extension.style.atmosphere.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.types.StyleTransition

interface AtmosphereDslReceiver {
    fun color(color: Expression): AtmosphereDslReceiver
    fun colorTransition(options: StyleTransition): AtmosphereDslReceiver
    fun highColor(highColor: Expression): AtmosphereDslReceiver
    fun highColorTransition(options: StyleTransition): AtmosphereDslReceiver
    fun horizonBlend(horizonBlend: Expression): AtmosphereDslReceiver
    fun horizonBlendTransition(options: StyleTransition): AtmosphereDslReceiver
    fun range(range: List<Double>): AtmosphereDslReceiver
    fun rangeTransition(options: StyleTransition): AtmosphereDslReceiver
    fun spaceColor(spaceColor: Expression): AtmosphereDslReceiver
    fun spaceColorTransition(options: StyleTransition): AtmosphereDslReceiver
    fun starIntensity(starIntensity: Expression): AtmosphereDslReceiver
    fun starIntensityTransition(options: StyleTransition): AtmosphereDslReceiver
}

class Atmosphere : AtmosphereDslReceiver {
    private val properties = LinkedHashMap<String, Any?>()
    private fun set(name: String, value: Any?) = apply { properties[name] = value }

    override fun color(color: Expression) = set("color", color)
    override fun colorTransition(options: StyleTransition) = set("color-transition", options)
    override fun highColor(highColor: Expression) = set("high-color", highColor)
    override fun highColorTransition(options: StyleTransition) = set("high-color-transition", options)
    override fun horizonBlend(horizonBlend: Expression) = set("horizon-blend", horizonBlend)
    override fun horizonBlendTransition(options: StyleTransition) = set("horizon-blend-transition", options)
    override fun range(range: List<Double>) = set("range", range)
    override fun rangeTransition(options: StyleTransition) = set("range-transition", options)
    override fun spaceColor(spaceColor: Expression) = set("space-color", spaceColor)
    override fun spaceColorTransition(options: StyleTransition) = set("space-color-transition", options)
    override fun starIntensity(starIntensity: Expression) = set("star-intensity", starIntensity)
    override fun starIntensityTransition(options: StyleTransition) = set("star-intensity-transition", options)

    fun bindTo(style: Style) {
        val all = LinkedHashMap<String, Value>()
        properties.forEach { (k, v) -> all[k] = Layer.toValue(v) }
        style.setStyleAtmosphere(Value(all))
    }
}

fun atmosphere(block: AtmosphereDslReceiver.() -> Unit): Atmosphere = Atmosphere().apply(block)

fun Style.setAtmosphere(atmosphere: Atmosphere) = atmosphere.bindTo(this)

fun Style.removeAtmosphere() { setStyleAtmosphere(Value.nullValue()) }
