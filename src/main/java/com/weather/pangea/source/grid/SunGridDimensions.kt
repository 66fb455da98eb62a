package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

/**
 * Contains information about the dimensions of the [SunGrid].
 */
@Serializable
internal class SunGridDimensions(
    internal val layers: Map<String, Map<String, SunGridProduct>>
)
