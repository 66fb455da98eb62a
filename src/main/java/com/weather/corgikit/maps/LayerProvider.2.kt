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

/**
 * Apply a list of [LayerConfiguration] to a Mapbox map viewport, adding, removing, and
 * reordering the corresponding Pangea [Layer] objects.
 */
fun AbstractMapboxViewport.configureLayers(
    sunApiKey: String,
    layerConfigs: List<LayerConfiguration>,
    layerProvider: LayerProvider,
    mapContext: MapContext = MapContext.DEFAULT,
    slotFor: (LayerConfiguration) -> LayerSlot = { LayerSlot.TOP },
    layerCustomizer: (Layer) -> Unit = {},
) {
    // update the list of layers if the layers have changed
    layers.change(layerConfigs.map { it.id }) { layerId ->
        val layerConfig = layerConfigs.first { it.id == layerId }
        // Created only for ids that change asks for, using the first config with that id if ids
        // repeat.
        val layer = layerProvider.createLayer(
            sunApiKey,
            layerConfig,
            this,
            mapContext,
        )
        // Runs before the sources are read, so a customizer that changes a layer's sources has
        // that change registered.
        layerCustomizer(layer)
        // Sources go in under their own ids before the layer is returned. Each item change hands
        // back has its sources removed below.
        layer.sources.forEach {
            sources.add(it.id, it)
        }
        layer
    }.forEach {
        it.item.sources.forEach { layerSource ->
            sources.remove(layerSource.id)
        }
    }

    // assign each layer its slot
    layerConfigs.forEach {
        // Slots are set after change, so newly created layers already exist. An id that find
        // cannot resolve is skipped.
        val layer = layers.find(it.id)
        layer?.slot = slotFor(it)
    }
}

// The sources backing a layer, registered with and removed from the viewport together with it.
private val Layer.sources: List<Source>
    get() = when (val layer = this) {
        is RasterLayer -> listOf(layer.source)
        is VectorLayer -> listOf(layer.source)
        is FeatureLayer -> listOf(layer.source)
        is OverlayLayer -> listOf(layer.source)
        is ParticleLayer -> when (val source = layer.source) {
            is SpeedDirectionParticleSource -> listOfNotNull(
                source.speedSource,
                source.directionSource,
                source.styleSource,
            )
            is UVParticleSource -> listOfNotNull(
                source.uSource,
                source.vSource,
                source.styleSource,
            )
        }
        else -> emptyList()
    }
