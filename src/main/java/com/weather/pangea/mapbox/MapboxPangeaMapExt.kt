/*
 * These extensions add or insert vector layers on a Pangea Mapbox map. Each one gets a fresh
 * builder from the map's layer builder factory and runs the caller's initializer block on it. It
 * then builds the layer, attaches it to the map and returns it. The add forms use addLayer, while
 * the insert forms pass the given index to insertLayer. The simple forms return a
 * SimpleVectorLayer; the data forms return a VectorLayer.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.layer.vector.DataVectorLayerBuilder
import com.weather.pangea.mapbox.layer.vector.SimpleVectorLayer
import com.weather.pangea.mapbox.layer.vector.SimpleVectorLayerBuilder
import com.weather.pangea.mapbox.layer.vector.VectorLayer

fun MapboxPangeaMap.addVectorLayer(initializer: SimpleVectorLayerBuilder.() -> Unit): SimpleVectorLayer {
  return layerBuilderFactory.vectorLayer()
    .apply(initializer)
    .build()
    .also { addLayer(it) }
}

/**
 * The layer is attached at the given index, and it is returned only after insertLayer has run.
 */
fun MapboxPangeaMap.insertVectorLayer(index: Int, initializer: SimpleVectorLayerBuilder.() -> Unit): SimpleVectorLayer {
  return layerBuilderFactory.vectorLayer()
    .apply(initializer)
    .build()
    .also { insertLayer(it, index) }
}

fun MapboxPangeaMap.addDataVectorLayer(initializer: DataVectorLayerBuilder.() -> Unit): VectorLayer {
  return layerBuilderFactory.dataVectorLayer()
    .apply(initializer)
    .build()
    .also { addLayer(it) }
}

fun MapboxPangeaMap.insertDataVectorLayer(index: Int, initializer: DataVectorLayerBuilder.() -> Unit): VectorLayer {
  return layerBuilderFactory.dataVectorLayer()
    .apply(initializer)
    .build()
    .also { insertLayer(it, index) }
}
