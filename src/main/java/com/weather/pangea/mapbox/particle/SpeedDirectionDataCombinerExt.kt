package com.weather.pangea.mapbox.particle

import com.weather.pangea.cache.Buffer

// Copies the rows bottom-up into destination, reversing the byte order of every 4-byte value.
internal fun Buffer.putStyleBytes(
    dimension: Int,
    offset: Int,
    destination: Buffer,
) {
    // offset is the byte position of this block in destination; rows are flipped like the vector
    // block so cells line up.
    val rowStride = dimension * Float.SIZE_BYTES
    val row = ByteArray(rowStride)

    for (r in 0 until dimension) {
        val flipped = (dimension - r - 1) * rowStride

        get(row, r * rowStride)

        for (el in row.indices step 4) {
            val a = row[el]
            val b = row[el + 1]
            val g = row[el + 2]
            val r = row[el + 3]
            row[el] = r
            row[el + 1] = g
            row[el + 2] = b
            row[el + 3] = a
        }

        // Writes one whole row at its flipped position.
        destination.put(row, flipped + offset, rowStride)
    }
}

/**
 * A direction d (degrees clockwise from north, the way the flow comes from) moves particles along
 * 270° - d, as the particle update shader does; this is the 270° in radians.
 */
internal const val DIRECTION_OFFSET_RADIANS: Double = 1.5 * kotlin.math.PI

// Reads the big-endian float at byte [index].
internal fun ByteArray.getFloat(index: Int): Float = Float.fromBits(
    ((this[index].toInt() and 0xFF) shl 24) or
        ((this[index + 1].toInt() and 0xFF) shl 16) or
        ((this[index + 2].toInt() and 0xFF) shl 8) or
        (this[index + 3].toInt() and 0xFF)
)

// Writes [value] at byte [index] with its bytes in the reverse order of getFloat (little-endian),
// as putStyleBytes flips the style values.
internal fun ByteArray.putFloatFlipped(value: Float, index: Int) {
    val bits = value.toRawBits()
    this[index] = bits.toByte()
    this[index + 1] = (bits shr 8).toByte()
    this[index + 2] = (bits shr 16).toByte()
    this[index + 3] = (bits shr 24).toByte()
}
