/*
 * Turns a speed grid and a direction grid, each dimension×dimension big-endian floats, into one
 * buffer of interleaved x/y vector components, optionally followed by a style grid. combine checks
 * the input sizes and allocates three grids' worth of bytes. convertSpeedDirection fills the first
 * two thirds and putStyleBytes fills the last third. Both writers mirror rows vertically and write
 * each 4-byte value in reversed byte order.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

class SpeedDirectionDataCombiner(
    private val dimension: Int,
    private val speedUnit: SpeedUnit,
    private val directionUnit: DirectionUnit,
    private val movement: SpeedDirectionMovement,
) : ParticleDataCombiner {

    override fun combine(buffer1: Buffer, buffer2: Buffer, styleBuffer: Buffer?): Buffer? {
        // For example, dimension 256 gives 256·256·4 = 262,144 bytes per grid and 786,432 for the
        // result.
        val valuesDataSize = dimension * dimension * Float.SIZE_BYTES
        val resultDataSize = valuesDataSize * 3

        // Any size mismatch returns null; a null style buffer passes the check, and the last third
        // of the result is then left unwritten.
        return if (
            buffer1.size == valuesDataSize &&
            buffer2.size == valuesDataSize &&
            styleBuffer?.size ?: valuesDataSize == valuesDataSize
        ) {
            val result = DataBuffer(resultDataSize)
            convertSpeedDirection(buffer1, buffer2, result)
            // The style grid starts at buffer1.size * 2, just past the two vector components of
            // every cell.
            styleBuffer?.putStyleBytes(dimension, buffer1.size * 2, result)
            result
        } else {
            null
        }
    }

    // Writes the rows bottom-up, each value as an interleaved pair of vector components.
    private fun convertSpeedDirection(
        speedBuffer: Buffer,
        directionBuffer: Buffer,
        resultBuffer: Buffer,
    ) {
        val interlaceRowStride = dimension * Float.SIZE_BYTES
        val interlaceRowBuffer = ByteArray(interlaceRowStride)
        val directionRowBuffer = ByteArray(interlaceRowStride)
        // Each output row holds two floats per cell, so it is twice the input row stride.
        val interlaceOutputSize = dimension * 2 * Float.SIZE_BYTES
        val interlaceBuffer = ByteArray(interlaceOutputSize)

        for (row in 0 until dimension) {
            val interlaceRow = row * interlaceRowStride
            // Measured in input-row bytes and doubled at the put, because output rows are twice as
            // wide.
            val flippedRow = (dimension - row - 1) * interlaceRowStride

            speedBuffer.get(interlaceRowBuffer, interlaceRow)
            directionBuffer.get(directionRowBuffer, interlaceRow)

            for (el in interlaceRowBuffer.indices step 4) {
                // Speed is normalized against 46 m/s, capped at 1 and eased by a fourth root.
                val speedMs = movement.speed.resolve(interlaceRowBuffer.getFloat(el).toDouble()) ?: 0.0
                val speedNorm = speedUnit.toMetersPerSecond(speedMs) / 46.0
                // Unresolved speeds become 0.0. For example, 23 m/s gives 0.5 and 0.5^0.25 ≈
                // 0.841, while 60 m/s is capped to 1.
                val speedPow = speedNorm.coerceAtMost(1.0).pow(0.25)

                val dirRadians = movement.direction.resolve(directionRowBuffer.getFloat(el).toDouble()) ?: 0.0
                // For example, direction 0 (north) gives an angle of 270°, which is cos 0 and sin
                // −1, pointing down the y axis.
                val angle = DIRECTION_OFFSET_RADIANS - directionUnit.toRadians(dirRadians)

                val speedCos = cos(angle) * speedPow
                val speedSin = sin(angle) * speedPow

                // The cell at input byte el goes to output byte el*2, with x there and y in the
                // next 4 bytes.
                interlaceBuffer.putFloatFlipped(speedCos.toFloat(), index = el * 2)
                interlaceBuffer.putFloatFlipped(speedSin.toFloat(), index = el * 2 + 4)
            }

            resultBuffer.put(interlaceBuffer, flippedRow * 2, interlaceOutputSize)
        }
    }
}
