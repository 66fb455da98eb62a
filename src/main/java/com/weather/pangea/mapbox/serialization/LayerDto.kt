/*
 * Sealed, serializable root of the layer DTOs, where each concrete subclass builds a Layer from an
 * ImportContext and a mutable map of sources keyed by string.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.Layer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source

import kotlinx.serialization.Serializable

@Serializable
public sealed class LayerDto {
    internal abstract fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): Layer?
}
