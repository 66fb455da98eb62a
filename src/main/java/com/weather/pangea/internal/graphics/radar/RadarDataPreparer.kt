package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.Endian
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.data.RadarRadial
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.geography.MercatorProjection

/**
 * RadarDataPreparer is responsible for processing RadarSweep data
 * and preparing it for rendering. It handles:
 * - Creating texture data
 * - Processing individual radials (R8 and R16 formats)
 * - Sorting and validating input data
 * - Packaging all data into a RadarProcessedData structure
 */
internal class RadarDataPreparer {

    private companion object {
        /**
         * Ten by ten cells give 11 × 11 = 121 vertices and 200 triangles, which is 600 indices.
         */
        private const val QUAD_TESSELLATION_FACTOR = 10
    }

    /**
     * These are the byte positions of the high and low halves inside each two-byte texel, chosen
     * so a 16-bit texel reads back the right value in native byte order.
     */
    private val shortHighBitOffset: Int
    private val shortLowBitOffset: Int

    init {
        if (platformEndianness == Endian.BIG) {
            shortHighBitOffset = 0
            shortLowBitOffset = 1
        } else {
            shortHighBitOffset = 1
            shortLowBitOffset = 0
        }

    }

    /**
     * Creates texture data from sorted radials.
     */
    private fun createTextureData(bytesPerPixel: Int, numberOfGates: Int, sortedRadials: List<RadarRadial>): ByteArray {
        // A size of 2 selects R16. Any other value is packed as one byte per gate.
        return if (bytesPerPixel == 2) {
            processRadialsR16(sortedRadials, numberOfGates)
        } else {
            processRadialsR8(sortedRadials, numberOfGates)
        }
    }

    /**
     * Processes a single radial for R16 format, converting 16-bit values to bytes.
     * Handles endianness swapping.
     */
    @Suppress("DuplicatedCode")
    private fun processRadialToR16(radial: RadarRadial, numberOfGates: Int, textureData: ByteArray, destOffset: Int) {
        val inputData = radial.data
        val inputSize = inputData.size

        for (gate in 0 until numberOfGates) {
            val sourceOffset = gate shl 1 // gate * 2
            val byteOffset = destOffset + sourceOffset

            // A gate the radial has no bytes for stays zero, and the fragment shader discards
            // zero.
            if (sourceOffset + 1 < inputSize) {
                // Read 16-bit value from input (big-endian)
                val high = inputData[sourceOffset].toInt() and 0xFF
                val low = inputData[sourceOffset + 1].toInt() and 0xFF
                // Source samples are big-endian, high byte first.
                val value = (high shl 8) or low

                // Swap bytes if needed for platform endianness
                textureData[byteOffset + shortLowBitOffset] = (value and 0xFF).toByte()    // Low byte
                textureData[byteOffset + shortHighBitOffset] = ((value shr 8) and 0xFF).toByte() // High byte
            }
        }
    }

    /**
     * Processes all radials for R16 (16-bit) format.
     */
    private fun processRadialsR16(sortedRadials: List<RadarRadial>, numberOfGates: Int): ByteArray {
        val totalBytes = sortedRadials.size * numberOfGates * 2
        val textureData = ByteArray(totalBytes)

        for ((radialIndex, radial) in sortedRadials.withIndex()) {
            // Each radial fills one row of numberOfGates × 2 bytes. The row index is the radial's
            // sorted position, which the shader treats as its azimuth slot.
            val destOffset = radialIndex * numberOfGates * 2
            processRadialToR16(radial, numberOfGates, textureData, destOffset)
        }

        return textureData
    }

    /**
     * Processes all radials for R8 (8-bit) format.
     */
    private fun processRadialsR8(sortedRadials: List<RadarRadial>, numberOfGates: Int): ByteArray {
        val totalBytes = sortedRadials.size * numberOfGates
        val textureData = ByteArray(totalBytes)

        for ((radialIndex, radial) in sortedRadials.withIndex()) {
            val destOffset = radialIndex * numberOfGates
            val radialBytes = radial.data
            // Short radials leave a zero tail, and bytes past numberOfGates are dropped.
            val bytesToCopy = minOf(numberOfGates, radialBytes.size)

            // Copy radial data directly for R8 format
            radialBytes.copyInto(textureData, destOffset, 0, bytesToCopy)
        }

        return textureData
    }

    /**
     * Main prepare method that processes the radar sweep and returns prepared data,
     * or null when the sweep has no radials.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    internal fun prepare(radarSweep: RadarSweep): RadarProcessedData? {
        val radialData = radarSweep.radialData
        if (radialData.isEmpty()) return null

        // Extract basic properties
        val firstRadial = radialData.first()
        // Gate count, size and first range are taken from the first radial and applied to every
        // radial.
        val numberOfGates = firstRadial.numberOfGates
        val gateSize = firstRadial.gateSize.meters.toFloat()
        val rangeToFirstGate = firstRadial.rangeToFirstGate.meters.toFloat()

        // Calculate center coordinates in a world of width 1
        val sweepLocation = radarSweep.location
        // A width of 1 matches the 0..1 world coordinates used by the vertices and v_worldPos.
        val centerPixel = MercatorProjection.convertToPixelWithWidth(sweepLocation, 1.0)

        // Sort radials by azimuth angle
        val sortedRadials = radialData.sortedBy(RadarRadial::azimuthAngle)

        val bytesPerPixel = radarSweep.dataByteSize
        val textureData = createTextureData(bytesPerPixel, numberOfGates, sortedRadials)

        val vertices = RadarGeometryCalculator.createTessellatedQuadVertices(
            centerPixel, rangeToFirstGate, gateSize, numberOfGates,
            sweepLocation.latitude, QUAD_TESSELLATION_FACTOR, QUAD_TESSELLATION_FACTOR
        )
        val indices = RadarGeometryCalculator.createTessellatedQuadIndices(QUAD_TESSELLATION_FACTOR, QUAD_TESSELLATION_FACTOR)

        // Example: a 2000 m first gate plus 250 gates of 250 m gives 64,500 m.
        val maxRange = rangeToFirstGate + numberOfGates * gateSize
        val productScale = radarSweep.scale.toFloat()
        val productOffset = radarSweep.offset.toFloat()

        // The radial count is the unsorted list's size, which equals the number of texture rows.
        return RadarProcessedData(centerPixel, sweepLocation, radialData.size, numberOfGates, gateSize, rangeToFirstGate, maxRange, productScale, productOffset, textureData, bytesPerPixel, vertices, indices)
    }

}
