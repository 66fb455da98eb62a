// Stand-in for Mapbox Maps v10/v11's style Layer (com.mapbox.maps:android is not served): keeps its
// properties and, once bound to a Style, writes each change through to the style's layer.
package com.mapbox.maps.extension.style.layers

import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

abstract class Layer(val layerId: String) {
    internal var delegate: Style? = null
    protected val properties = LinkedHashMap<String, Any?>()

    abstract fun getType(): String

    open val sourceId: String? get() = null

    val visibility: Visibility? get() = (properties["visibility"] as? String)?.let { v -> Visibility.values().firstOrNull { it.value == v } }
    fun visibility(visibility: Visibility) = apply { setProperty("visibility", visibility) }

    val minZoom: Double? get() = properties["minzoom"] as? Double
    fun minZoom(minZoom: Double) = apply { setProperty("minzoom", minZoom) }

    val maxZoom: Double? get() = properties["maxzoom"] as? Double
    fun maxZoom(maxZoom: Double) = apply { setProperty("maxzoom", maxZoom) }

    val slot: String? get() = properties["slot"] as? String
    fun slot(slot: String) = apply { setProperty("slot", slot) }

    fun setProperty(name: String, value: Any?) {
        val stored = when (value) {
            is PropertyEnum -> value.value
            else -> value
        }
        properties[name] = stored
        delegate?.setStyleLayerProperty(layerId, name, toValue(stored))
    }

    protected fun getPropertyValue(name: String): Any? = properties[name]

    protected fun getExpression(name: String): Expression? = when (val v = properties[name]) {
        null -> null
        is Expression -> v
        is Double -> Expression.literal(v)
        is Number -> Expression.literal(v.toDouble())
        is String -> Expression.literal(v)
        is Boolean -> Expression.literal(v)
        else -> null
    }

    fun bindTo(style: Style, position: LayerPosition? = null) {
        val all = LinkedHashMap<String, Value>()
        all["id"] = Value(layerId)
        all["type"] = Value(getType())
        sourceId?.let { all["source"] = Value(it) }
        properties.forEach { (k, v) -> all[k] = toValue(v) }
        style.addStyleLayer(Value(all), position)
        delegate = style
    }

    companion object {
        internal fun toValue(value: Any?): Value = when (value) {
            is Value -> value
            is StyleTransition -> Value(hashMapOf("duration" to Value(value.duration), "delay" to Value(value.delay)))
            is List<*> -> Value(value.map { toValue(it) })
            is PropertyEnum -> Value(value.value)
            else -> Value(value)
        }
    }
}

/** The string value Mapbox writes for a style enum. */
interface PropertyEnum {
    val value: String
}

fun Style.addLayer(layer: Layer) = layer.bindTo(this)

fun Style.addLayerBelow(layer: Layer, below: String?) = layer.bindTo(this, LayerPosition(null, below, null))

fun Style.addLayerAbove(layer: Layer, above: String?) = layer.bindTo(this, LayerPosition(above, null, null))
