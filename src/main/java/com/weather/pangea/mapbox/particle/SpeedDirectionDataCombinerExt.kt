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
