/*
 * Brings a Mapbox viewport's layer stack into line with a list of layer configurations. Layers
 * missing for a config id are built through the provider, passed to the customizer and have their
 * sources registered on the viewport. Layers dropped from the stack have their sources
 * unregistered. Each listed layer then gets its slot. A separate helper collects a layer's sources
 * by layer type.
 */
@file:JvmName("LayerProviderKt")

package com.weather.corgikit.maps

import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.Source
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.UVParticleSource

internal fun AbstractMapboxViewport.configureLayers(
    sunApiKey: String,
    layerConfigs: List<LayerConfiguration>,
    layerProvider: LayerProvider,
    mapContext: MapContext = MapContext.DEFAULT,
    slotFor: (LayerConfiguration) -> LayerSlot = { LayerSlot.TOP },
    layerCustomizer: (Layer) -> Unit = { },
) {
    fun createLayerFor(layerId: String): Layer {
        // Ids come from layerConfigs itself, so a match always exists; with duplicate ids the
        // first config wins.
        val layerConfig = layerConfigs.first { it.id == layerId }
        val layer = layerProvider.createLayer(sunApiKey, layerConfig, this, mapContext)
        // The customizer runs before the layer's sources are added to the viewport.
        layerCustomizer(layer)
        layer.sources.forEach {
            sources.add(it.id, it)
        }
        return layer
    }

    // The lambda builds a layer for a listed id; the entries returned are layers taken off the
    // stack.
    layers.change(layerConfigs.map { it.id }) { layerId ->
        createLayerFor(layerId)
    }.forEach { removedLayer ->
        removedLayer.item.sources.forEach {
            sources.remove(it.id)
        }
    }
    // Runs after the change, so newly created layers also get their slot; an id with no layer is
    // skipped.
    layerConfigs.forEach { config ->
        layers.find(config.id)?.let { layer ->
            layer.slot = slotFor(config)
        }
    }
}

/**
 * Particle layers report speed/direction or u/v sources plus style, dropping nulls; unmatched
 * layer types give an empty list.
 */
private fun getSources(layer: Layer): List<Source> = when (layer) {
    is RasterLayer -> listOf(layer.source)
    is VectorLayer -> listOf(layer.source)
    is FeatureLayer -> listOf(layer.source)
    is OverlayLayer -> listOf(layer.source)
    is ParticleLayer<*> -> when (val source = layer.source) {
        is SpeedDirectionParticleSource -> listOf(source.speedSource, source.directionSource, source.styleSource).filterNotNull()
        is UVParticleSource -> listOf(source.uSource, source.vSource, source.styleSource).filterNotNull()
    }
    else -> listOf()
}
