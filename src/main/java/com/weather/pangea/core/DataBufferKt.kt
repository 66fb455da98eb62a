package com.weather.pangea.core

import com.weather.pangea.cache.Buffer

/**
 * Returns a formatted debug string showing the contents of this buffer interpreted as Float values.
 *
 * This is useful for debugging vertex buffers, color buffers, texture coordinate buffers, etc.
 *
 * Example output:
 * ```
 * === Position Buffer Contents ===
 * Buffer size: 48 bytes, Float count: 12
 * Float[0] @ offset 0: 1.0
 * Float[1] @ offset 4: 2.0
 * Float[2] @ offset 8: 3.0
 * ...
 * === End Position Buffer ===
 * ```
 *
 * @param name Name for the buffer (e.g., "Position", "Color", "UV")
 * @param floatCount Number of Float values to read. If null, reads all complete Floats in the buffer.
 * @return A formatted debug string showing all Float values and their byte offsets
 */
@InternalPangeaApi
internal fun Buffer.debugStringForFloats(name: String, floatCount: Int? = null): String
{
    // Null reads whole floats only; trailing partial bytes are skipped, e.g. 10 bytes gives 2
    // floats.
    val count = floatCount ?: (this.size / 4)
    return buildString {
        append("=== $name Buffer Contents ===\n")
        append("Buffer size: ${this@debugStringForFloats.size} bytes, Float count: $count\n")
        for(i in 0 until count)
        {
            // Each float takes 4 bytes, so Float[3] starts at offset 12. An explicit floatCount is
            // used as given, without checking it against size.
            val offset = i * 4
            val value = this@debugStringForFloats.getFloat(offset)
            append("Float[$i] @ offset $offset: $value\n")
        }
        append("=== End $name Buffer ===")
    }
}

/**
 * Convenience method to create a [com.weather.pangea.cache.Buffer] (assuming big-endianness) from a FloatArray.
 */
public fun FloatArray.toDataBuffer(): Buffer = this.toDataBuffer(Endian.BIG)
