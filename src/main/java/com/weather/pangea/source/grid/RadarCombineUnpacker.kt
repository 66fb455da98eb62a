/*
 * Decodes combined radar pixels from sun-packed byte data, either one pixel as a Float or every
 * pixel into a FloatArray or a big-endian float Buffer. All three functions choose the byte for
 * the requested time the same way, then read one byte per pixel. The low two bits give a weight
 * times 100, and the next six bits give a strength mapped by scale and offset. Empty data yields
 * an empty or NaN result, and a time missing from times yields NaN or null.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.dataBuffer
import com.weather.pangea.data.PackedPixelAlignment
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.SunPackedFormat
import kotlin.time.Instant

/**
 * Returns the combined radar value at [index].
 *
 * The low two bits of the pixel add a multiple of 100, the next six bits hold the strength.
 * NaN means there is no data or [time] is not one of the times, and the unit of the strength
 * is determined by [SunPackedFormat.scale] and/or [SunPackedFormat.offset].
 */
@ExperimentalPangeaApi
public fun SunPackedData.radarFloatAt(
    index: Int,
    format: SunPackedFormat,
    time: Instant? = null
): Float {
    if (data.size == 0) return Float.NaN

    val bytesPerPixel = format.bytesPerPixel
    // With no times, the pixel bits start at pixelBitsOffset; otherwise each earlier time shifts
    // them by bitsPerTime, so time position 2 with bitsPerTime 16 and pixelBitsOffset 8 gives 40
    // bits.
    val pixelBitsOffset = if (times.isEmpty()) {
        format.pixelBitsOffset
    } else {
        // A null time selects the first time when times are present.
        val timePosition = if (time == null) {
            0
        } else {
            times.indexOf(time)
        }
        // indexOf returns -1 for a time absent from times, so no byte is read.
        if (timePosition < 0) return Float.NaN

        timePosition * format.bitsPerTime + format.pixelBitsOffset
    }
    // Integer division turns the bit offset into a byte offset inside each pixel; 40 bits gives
    // byte 5.
    val byteOffsetForPixel = pixelBitsOffset / Byte.SIZE_BITS
    val scale = format.scale
    val offset = format.offset
    val nanValue = format.nanValue
    // Byte.toUInt sign-extends, but the masks below keep only bits from the low byte, so negative
    // bytes decode the same as their unsigned values.
    val rawValue = data[index * bytesPerPixel + byteOffsetForPixel].toUInt()

    // For a raw byte 182, weight is 182 and 3 = 2 and the strength bits are 45, so with scale 1
    // and offset 0 the result is 45 + 200 = 245.
    val weight = (rawValue and 0x03u).toDouble()
    val strength = ((rawValue shr 2) and 0x3Fu).let {
        if (it == nanValue) {
            // the no-data value counts as zero strength
            0.0
        } else {
            it.toDouble() * scale + offset
        }
    }
    return (strength + weight * 100.0).toFloat()
}

@Suppress("NestedBlockDepth")
public fun SunPackedData.unpackCombinedRadar(
    format: SunPackedFormat,
    time: Instant?
): FloatArray? {
    val dataSize = data.size
    // Empty data gives an empty array, which keeps null reserved for a time that is not found.
    if (dataSize == 0) return FloatArray(0)

    val bytesPerPixel = format.bytesPerPixel
    val pixelBitsOffset = if (times.isEmpty()) {
        format.pixelBitsOffset
    } else {
        val timePosition = if (time == null) {
            0
        } else {
            times.indexOf(time)
        }
        if (timePosition < 0) return null

        timePosition * format.bitsPerTime + format.pixelBitsOffset
    }
    val byteOffsetForPixel = pixelBitsOffset / Byte.SIZE_BITS
    val scale = format.scale
    val offset = format.offset
    val nanValue = format.nanValue

    // Interleaved data stores pixels one after another, so 12 bytes at 2 bytes per pixel give 6
    // pixels; stacked data takes the count from one time's bit span divided by bits per pixel.
    val numberOfPixels = when (format.pixelAlignment) {
        PackedPixelAlignment.INTERLEAVED -> data.size / bytesPerPixel

        PackedPixelAlignment.STACKED -> format.bitsPerTime / format.bitsPerPixel
    }
    return FloatArray(numberOfPixels).apply {
        for (i in indices) {
            val rawValue = data[i * bytesPerPixel + byteOffsetForPixel].toUInt()
            val weight = (rawValue and 0x03u).toDouble()
            val strength = ((rawValue shr 2) and 0x3Fu).let {
                if (it == nanValue) {
                    // the no-data value counts as zero strength
                    0.0
                } else {
                    it.toDouble() * scale + offset
                }
            }
            this[i] = (strength + weight * 100.0).toFloat()
        }
    }
}

@Suppress("NestedBlockDepth")
@ExperimentalPangeaApi
internal fun SunPackedData.unpackCombinedRadarToBuffer(
    format: SunPackedFormat,
    time: Instant?
): Buffer? {
    val dataSize = data.size
    if (dataSize == 0) return DataBuffer(0)

    val bytesPerPixel = format.bytesPerPixel
    val pixelBitsOffset = if (times.isEmpty()) {
        format.pixelBitsOffset
    } else {
        val timePosition = if (time == null) {
            0
        } else {
            times.indexOf(time)
        }
        if (timePosition < 0) return null

        timePosition * format.bitsPerTime + format.pixelBitsOffset
    }
    val byteOffsetForPixel = pixelBitsOffset / Byte.SIZE_BITS
    val scale = format.scale
    val offset = format.offset
    val nanValue = format.nanValue

    val numberOfPixels = when (format.pixelAlignment) {
        PackedPixelAlignment.INTERLEAVED -> data.size / bytesPerPixel

        PackedPixelAlignment.STACKED -> format.bitsPerTime / format.bitsPerPixel
    }
    // The buffer holds four big-endian bytes per pixel, filled in pixel order by putFloat.
    return dataBuffer(numberOfPixels * Float.SIZE_BYTES, Endian.BIG) {
        for (i in 0 until numberOfPixels) {
            val rawValue = data[i * bytesPerPixel + byteOffsetForPixel].toUInt()
            val weight = (rawValue and 0x03u).toDouble()
            val strength = ((rawValue shr 2) and 0x3Fu).let {
                if (it == nanValue) {
                    // the no-data value counts as zero strength
                    0.0
                } else {
                    it.toDouble() * scale + offset
                }
            }
            putFloat((strength + weight * 100.0).toFloat())
        }
    }
}
