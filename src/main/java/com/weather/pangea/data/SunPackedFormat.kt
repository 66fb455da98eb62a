package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Defines how to decode a packed format in the [com.weather.pangea.data.Sun].
 * See [com.weather.pangea.data.Sun.packedFormat].
 */
@ExperimentalPangeaApi
data class SunPackedFormat(
    /**
     * The number of bytes per pixel in the data
     */
    val bytesPerPixel: Int,

    /**
     * The offset WITHIN A BYTE where the bit pattern being used begins.
     */
    val pixelBitsOffset: Int,

    /**
     * The number of bits to be used to reconstruct the data.
     */
    val bits: Int,

    /** The real-world value is `data * scale + offset` */
    val offset: Double,

    /** The real-world value is `data * scale + offset` */
    val scale: Double,

    /**
     * If the packed data is exactly equal to this value, the unpackaged
     * data will be a NaN
     */
    val nanValue: UInt?,
    val bitsPerTime: Int = bytesPerPixel * Byte.SIZE_BITS,
    val bitsPerPixel: Int = bytesPerPixel * Byte.SIZE_BITS,
    val pixelAlignment: PackedPixelAlignment = PackedPixelAlignment.INTERLEAVED
)
