// Stand-in for Mapbox Maps v10/v11's terrain DSL (com.mapbox.maps:android is not served).
package com.mapbox.maps.extension.style.terrain.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer

interface TerrainDslReceiver {
    fun exaggeration(exaggeration: Double): TerrainDslReceiver
}

class Terrain(val sourceId: String) : TerrainDslReceiver {
    private val properties = LinkedHashMap<String, Any?>()

    override fun exaggeration(exaggeration: Double) = apply { properties["exaggeration"] = exaggeration }

    fun bindTo(style: Style) {
        val all = LinkedHashMap<String, Value>()
        all["source"] = Value(sourceId)
        properties.forEach { (k, v) -> all[k] = Layer.toValue(v) }
        style.setStyleTerrain(Value(all))
    }
}

fun terrain(sourceId: String, block: TerrainDslReceiver.() -> Unit = {}): Terrain = Terrain(sourceId).apply(block)

fun Style.setTerrain(terrain: Terrain) = terrain.bindTo(this)

fun Style.removeTerrain() { setStyleTerrain(Value.nullValue()) }
