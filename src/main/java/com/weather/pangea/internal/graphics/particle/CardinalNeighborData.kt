package com.weather.pangea.internal.graphics.particle

/**
 * Collection of adjacent neighbor data for a tile in all cardinal directions.
 */
internal class CardinalNeighborData(
    internal val east: ParticleRealData? = null,
    internal val west: ParticleRealData? = null,
    internal val north: ParticleRealData? = null,
    internal val south: ParticleRealData? = null
)
