/*
 * Maps the serialized LocationLayer type to a layer built wholly from its options, which take
 * their defaults when the input leaves them out.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.Layer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LocationLayer")
internal class LocationLayerDto(
    private val options: LocationLayerOptionsDto = LocationLayerOptionsDto()
) : LayerDto() {
    /**
     * The context and sources map go unused here.
     */
    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): Layer = options.createLayer()
}
