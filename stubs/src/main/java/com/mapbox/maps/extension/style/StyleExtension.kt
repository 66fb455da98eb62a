// Stand-in for Mapbox Maps v10/v11's style DSL (com.mapbox.maps:android is not served): collects
// sources, layers, terrain, atmosphere, projection and transition, and applies them to a Style.
package com.mapbox.maps.extension.style

import com.mapbox.maps.Style
import com.mapbox.maps.TransitionOptions
import com.mapbox.maps.extension.style.atmosphere.generated.Atmosphere
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.projection.generated.Projection
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.terrain.generated.Terrain

interface StyleContract {
    interface StyleExtension {
        val style: String
        fun applyTo(style: Style)
    }
}

class StyleExtensionImpl(override val style: String, private val actions: List<(Style) -> Unit>) : StyleContract.StyleExtension {
    override fun applyTo(style: Style) = actions.forEach { it(style) }

    class Builder(val style: String) {
        private val actions = mutableListOf<(Style) -> Unit>()
        fun addSource(source: Source) { actions += { source.bindTo(it) } }
        fun addLayer(layer: Layer) { actions += { layer.bindTo(it) } }
        fun setTerrain(terrain: Terrain) { actions += { terrain.bindTo(it) } }
        fun setAtmosphere(atmosphere: Atmosphere) { actions += { atmosphere.bindTo(it) } }
        fun setProjection(projection: Projection) { actions += { projection.bindTo(it) } }
        fun setTransition(transition: TransitionOptions) { actions += { it.styleTransition = transition } }
        fun build(): StyleContract.StyleExtension = StyleExtensionImpl(style, actions.toList())
    }
}

fun style(style: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleContract.StyleExtension =
    StyleExtensionImpl.Builder(style).apply(block).build()
