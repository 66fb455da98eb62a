/*
 * Splits a particle budget across tiles, either evenly or in proportion to each tile's area, after
 * scaling the budget by zoom. updateTiles stores the tiles and caches totalArea, which
 * getParticleDistribution and the area mode then read. With no tiles the result is empty. Both
 * modes floor every tile at one particle and give the last tile whatever is left.
 */
package com.weather.pangea.internal.graphics.particle

import kotlin.math.max

internal class AreaBasedParticleDistributor : ParticleDistributor {
    private var tiles: List<PRTile> = emptyList()
    /**
     * Recomputed only in updateTiles, so it stays stale until the next tile update.
     */
    override var totalArea: Double = 0.0

    companion object {
        private const val PARTICLE_REDUCTION_ZOOM = 15f
        private const val PARTICLE_PIXELATED_ZOOM = 17f
        private const val PIXELATED_ZOOM_PARTICLE_DIVISOR = 20f
    }

    override fun updateTiles(tiles: List<PRTile>) {
        this.tiles = tiles
        totalArea = calculateTotalArea()
    }


    override fun getParticleDistribution(
        totalParticles: Int,
        zoom: Float,
        mode: DistributionMode
    ): Map<PRTile, Int> {
        // Returning early here also keeps distributeEqually from dividing by a zero tile count.
        if (tiles.isEmpty()) return emptyMap()

        // Truncated toward zero, e.g. 1000 particles at zoom 16 gives 1000 / 3 = 333.
        val adjustedTotal = (calculateZoomMultiplier(zoom) * totalParticles).toInt()
        return when (mode) {
            DistributionMode.EQUAL -> distributeEqually(adjustedTotal)
            DistributionMode.AREA_BASED -> distributeByArea(adjustedTotal)
        }
    }

    private fun calculateTotalArea(): Double {
        return tiles.sumOf { it.areaInSquareMeters }
    }

    /**
     * Below zoom 15 the multiplier is 1; from 15 up to 17 it is 1 / (1 + 2 * (zoom - 15)), e.g. 16
     * gives 1/3 and 16.5 gives 1/4. At 17 and above it drops to 1/20.
     */
    internal fun calculateZoomMultiplier(zoom: Float): Float {
        // If we're at pixel mode zoom or higher, use minimum particles
        if (zoom >= PARTICLE_PIXELATED_ZOOM) {
            return 1.0f / PIXELATED_ZOOM_PARTICLE_DIVISOR
        }

        return if (zoom >= PARTICLE_REDUCTION_ZOOM) {
            // Reduce particles as zoom rises from the reduction zoom towards the pixelated zoom
            val scale = 1 + ((zoom - PARTICLE_REDUCTION_ZOOM) * 2)
            1.0f / scale
        } else {
            1.0f
        }
    }

    private fun distributeByArea(adjustedTotal: Int): Map<PRTile, Int> {
        // If all tile areas are zero, the ratio would be undefined, so the tiles are shared evenly
        // instead.
        if (totalArea <= 0) {
            return distributeEqually(adjustedTotal)
        }

        val distribution = mutableMapOf<PRTile, Int>()
        var remainingParticles = adjustedTotal

        // Example: areas 1, 1, 2 with a total of 10 give 2 and 2 (2.5 truncated), and the last
        // tile takes the remaining 6. If tiles contains equal entries, the later assignment
        // replaces the earlier one in the map.
        tiles.forEachIndexed { index, tile ->
            val particles = if (index == tiles.lastIndex) {
                // When the one-particle floors on earlier tiles exceed the total,
                // remainingParticles goes to zero or below, and the last tile still gets 1, so the
                // sum can exceed adjustedTotal.
                max(1, remainingParticles)
            } else {
                val ratio = tile.areaInSquareMeters / totalArea
                val allocated = max(1, (adjustedTotal * ratio).toInt())
                remainingParticles -= allocated
                allocated
            }
            distribution[tile] = particles
        }

        return distribution
    }

    private fun distributeEqually(adjustedTotal: Int): Map<PRTile, Int> {
        val distribution = mutableMapOf<PRTile, Int>()
        // Example: 10 over 3 tiles gives 3, 3 and then 4 for the last. A total of 2 over 3 tiles
        // gives a base of 0, so each tile is floored to 1, for 3 in all.
        val baseParticles = adjustedTotal / tiles.size
        var remainingParticles = adjustedTotal

        for ((index, tile) in tiles.withIndex()) {
            // Assign the remaining particles to the last tile to prevent
            // losing particles during integer division.
            val particles = if (index == tiles.lastIndex) {
                max(1, remainingParticles)
            } else {
                val alloc = max(1, baseParticles)
                remainingParticles -= alloc
                alloc
            }
            distribution[tile] = particles
        }

        return distribution
    }
}
