/*
 * Decodes the LayerDto variant tagged "BackgroundLayer" and builds a BackgroundLayer from its
 * options.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.background.BackgroundLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BackgroundLayer")
public class BackgroundLayerDto(
    private val options: BackgroundLayerOptionsDto = BackgroundLayerOptionsDto()
) : LayerDto() {
    /**
     * Ignores context and sources; omitted options fall back to BackgroundLayerOptionsDto
     * defaults.
     */
    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): BackgroundLayer =
        BackgroundLayer(options = options.toOptions())
}
