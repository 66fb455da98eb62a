package com.weather.pangea.internal.graphics.particle

/**
 * The particle distribution divides up a set number of particles (often a style property) across one or more particle
 * systems.
 */
internal interface ParticleDistributor {

    /**
     * The amount of area this system represents. This should be used as the total area when generating the total particles.
     */
    val totalArea: Double

    /**
     * Splits the given total particles across the tiles of the system.
     */
    fun getParticleDistribution(totalParticles: Int, zoom: Float, mode: DistributionMode): Map<PRTile, Int>

    /**
     * Results are keyed by PRTile, so tiles that compare equal, including ones under different
     * schemes, share one entry.
     */
    fun updateTiles(tiles: List<PRTile>)
}
