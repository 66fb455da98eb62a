/*
 * A serializable layer placeholder whose conversion always returns null. It produces no layer and
 * leaves the sources map untouched.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.Layer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import kotlinx.serialization.Serializable

@Suppress("DEPRECATION")
@Serializable
internal data object UnknownLayer : LayerDto() {
    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): Layer? {
        return null
    }
}
