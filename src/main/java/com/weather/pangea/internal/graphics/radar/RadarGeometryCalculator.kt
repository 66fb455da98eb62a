package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.Point
import com.weather.pangea.core.convertToRadians
import kotlin.collections.toUShortArray
import kotlin.math.PI
import kotlin.math.cos

object RadarGeometryCalculator {

    // Geometric constants
    private const val EARTH_RADIUS_METERS = 6378137.0
    private const val EARTH_CIRCUMFERENCE = EARTH_RADIUS_METERS * 2.0 * PI

    // Texture scaling constants
    private const val TEXTURE_SIZE_MULTIPLIER = 1.05

    // Common angle constants
    const val FULL_CIRCLE = 360.0f
    const val HALF_CIRCLE = 180.0f
    const val QUARTER_CIRCLE = 90.0f

    /**
     * Calculates meters per world unit for accurate radar scaling.
     */
    internal fun calculateMetersPerWorld(lat: Double): Float =
        (cos(convertToRadians(lat)) * EARTH_CIRCUMFERENCE).toFloat()

    /**
     * Creates tessellated indices for a tessellated quad using row-major grid layout.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    internal fun createTessellatedQuadIndices(tessellationX: Int = 1, tessellationY: Int = 1): UShortArray {
        val indices = mutableListOf<UShort>()
        // A grid of tessellationX cells per row has one more vertex than cells per row.
        val vertexStride = tessellationX + 1 // vertices per row

        for (tileY in 0 until tessellationY) {
            for (tileX in 0 until tessellationX) {
                // Calculate vertex indices for current quad
                val topLeft = (tileY * vertexStride + tileX).toUShort()
                val topRight = (tileY * vertexStride + tileX + 1).toUShort()
                val bottomLeft = ((tileY + 1) * vertexStride + tileX).toUShort()
                val bottomRight = ((tileY + 1) * vertexStride + tileX + 1).toUShort()

                // Two triangles per quad: (topLeft, bottomRight, topRight) and (topLeft, bottomLeft, bottomRight)
                indices += listOf(topLeft, bottomRight, topRight)
                indices += listOf(topLeft, bottomLeft, bottomRight)
            }
        }

        return indices.toUShortArray()
    }

    /**
     * Creates tessellated vertices for a square quad covering the radar's range,
     * centered on the radar in Mercator coordinates.
     */
    internal fun createTessellatedQuadVertices(
        centerMercator: Point,
        firstGateInMeters: Float,
        gateSizeInMeters: Float,
        numberOfGates: Int,
        centerLat: Double,
        tessellationX: Int = 1,
        tessellationY: Int = 1
    ): FloatArray {
        // Calculate the extent of the radar image
        val maxRange = firstGateInMeters + numberOfGates * gateSizeInMeters
        // This is the half-width in width-1 world units. One world unit spans cos(lat) ×
        // circumference meters of ground. Example: 64,500 m at the equator is 64,500 / 40,075,017
        // ≈ 0.00161, or about 0.00169 after the 5% margin that keeps the outer ring inside the
        // quad.
        val extent = maxRange / (cos(convertToRadians(centerLat)) * EARTH_CIRCUMFERENCE) * TEXTURE_SIZE_MULTIPLIER

        // Calculate bounding box in Mercator coordinates
        val minX = (centerMercator.x - extent).toFloat()
        val maxX = (centerMercator.x + extent).toFloat()
        val minY = (centerMercator.y - extent).toFloat()
        val maxY = (centerMercator.y + extent).toFloat()

        // x and y per vertex
        val planeExtent = FloatArray((tessellationX + 1) * (tessellationY + 1) * 2)
        var idx = 0

        // Rows run along y in the outer loop, two floats per vertex, matching the row-major order
        // the indices expect.
        for (y in 0..tessellationY) {
            for (x in 0..tessellationX) {
                // Interpolate position within the bounding box
                planeExtent[idx++] = (maxX - minX) * (x.toFloat() / tessellationX) + minX
                planeExtent[idx++] = (maxY - minY) * (y.toFloat() / tessellationY) + minY
            }
        }

        return planeExtent
    }
}
