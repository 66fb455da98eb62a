/*
 * Decoded description of a MeridianLayer, whose toLayer builds the layer from its converted
 * options alone.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.debug.MeridianLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MeridianLayer")
internal class MeridianLayerDto(
    private val options: MeridianLayerOptionsDto = MeridianLayerOptionsDto()
) : LayerDto() {

    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): MeridianLayer {
        // When the input has no options, a no-argument MeridianLayerOptionsDto supplies them
        // before they are converted.
        return MeridianLayer(options.toOptions())
    }
}
