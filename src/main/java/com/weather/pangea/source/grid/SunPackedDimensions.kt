package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

/**
 * Serializable wrapper around the packed product descriptions of a sun packed
 * grid, held in [layers] as a two-level map keyed by name.
 */
@Serializable
public class SunPackedDimensions internal constructor(
    internal val layers: Map<String, Map<String, SunPackedProductDto>>,
)
