/*
 * Helper math for drawing a particle frame over map tiles. It lists the eight tiles around a
 * centre tile and packs which of them are present into a bitmask. It also clamps frame time,
 * scales line width by zoom, and sizes the world and the per-tile particle share. Neighbour index
 * i follows the offset arrays and maps to mask bit i+1.
 */
package com.weather.pangea.internal.graphics.particle

import kotlin.math.pow

internal object ParticleFrameOrchestrator {

    /**
     * Bits 1 to 8 follow the offset order, so bit 0 is never set and ALL is 510.
     */
    internal object NeighborMask {
        const val NORTH = 1 shl 2
        const val SOUTH = 1 shl 7

        const val NORTHWEST = 1 shl 1
        const val EAST = 1 shl 5

        const val SOUTHWEST = 1 shl 6
        const val NORTHEAST = 1 shl 3

        const val WEST = 1 shl 4
        const val SOUTHEAST = 1 shl 8

        const val ALL = NORTH or NORTHWEST or NORTHEAST or
            SOUTH or SOUTHWEST or SOUTHEAST or WEST or EAST
    }

    internal data class NeighborCoordinate(
        internal val tile: PRTile,
        internal val index: Int
    )

    /**
     * Always returns eight entries, ordered like the offset arrays.
     */
    internal fun neighborCoordinates(center: PRTile): List<NeighborCoordinate> {
        return NEIGHBOR_X_OFFSETS.indices.map { index ->
            NeighborCoordinate(
                tile = center.neighbor(NEIGHBOR_X_OFFSETS[index], NEIGHBOR_Y_OFFSETS[index]),
                index = index
            )
        }
    }

    /**
     * For example, true only at indices 1 and 6 gives 4 or 128 = 132, which is NORTH or SOUTH.
     */
    internal fun computeNeighborMask(available: BooleanArray): Int {
        var mask = 0
        for (i in available.indices) {
            if (available[i]) mask = mask or (1 shl (i + 1))
        }
        return mask
    }

    /**
     * Returns seconds kept between 1/120 and 1/30. So 100 ms gives about 0.033 and 0 ms gives
     * about 0.0083.
     */
    internal fun clampDeltaTime(elapsedTimeMs: Long): Float {
        val min = 1f / DELTA_TIME_MAX_HZ
        val max = 1f / DELTA_TIME_MIN_HZ
        return (elapsedTimeMs / 1000.0f).coerceIn(min, max)
    }

    // Piecewise width multiplier: linear up to zoom 9, quadratic up to zoom 15, cubic beyond.
    internal fun calculateLineWidth(
        zoom: Float,
        baseWidth: Float,
        screenScale: Float
    ): Float {
        // Zoom 9 gives 1.5 and zoom 12 gives 2.25. Zoom 15 gives 3, and zoom 22 gives 3.5 + 1.5 =
        // 5.
        val multiplier = when {
            zoom <= 9f -> 1f + (zoom / 9f) * .5f
            zoom <= LINE_WIDTH_ZOOM_MID -> {
                2f + 1f * (
                    ((zoom - 9f) / 6f).pow(2)
                    )
            }
            else -> {
                LINE_WIDTH_BASE_HIGH + LINE_WIDTH_CUBIC_SCALE * (
                    ((zoom - LINE_WIDTH_ZOOM_MID) /
                        LINE_WIDTH_ZOOM_RANGE_HIGH).pow(3)
                    )
            }
        }
        return baseWidth * multiplier * screenScale
    }

    /**
     * Zooms at or below 1 give 512, and zoom 3 gives 2048.
     */
    internal fun worldSizeForZoom(pangeaZoom: Double): Double =
        WORLD_SIZE_BASE * 2.0.pow((pangeaZoom - 1).coerceAtLeast(0.0))

    internal fun particleCountPerTile(
        totalParticles: Int,
        currentTileCount: Int,
        particleLimit: Int
    ): Int {
        // The divisor is the tile count plus one. So 10000 particles over 4 tiles gives 2000 each.
        // The range check throws if particleLimit is below 1.
        val visibleTileCount = (currentTileCount + 1).coerceAtLeast(1)
        return (totalParticles / visibleTileCount).coerceIn(1, particleLimit)
    }

    internal val NEIGHBOR_X_OFFSETS = intArrayOf(-1, 0, 1, -1, 1, -1, 0, 1)
    internal val NEIGHBOR_Y_OFFSETS = intArrayOf(-1, -1, -1, 0, 0, 1, 1, 1)

    internal const val DELTA_TIME_MAX_HZ = 120f

    internal const val DELTA_TIME_MIN_HZ = 30f
    private const val LINE_WIDTH_BASE_HIGH = 3.5f
    private const val LINE_WIDTH_ZOOM_MID = 15.0f
    private const val LINE_WIDTH_ZOOM_RANGE_HIGH = 7.0f
    private const val LINE_WIDTH_CUBIC_SCALE = 1.5f
    internal const val WORLD_SIZE_BASE = 512.0

    internal const val WARMUP_FRAME_COUNT = 10
    internal const val WARMUP_DELTA_TIME = .5f
}
