package com.weather.pangea.core

import com.weather.pangea.cache.Buffer

/**
 * Interface for building a [Buffer][com.weather.pangea.cache.Buffer] by adding supported data types.
 */
public interface DataBufferBuilder
{
    /** Add an unsigned byte to the buffer. */
    public fun putUByte(ubyte: UByte)

    /** Add an integer value to the buffer. */
    public fun putInt(int: Int)

    /** Add a floating-point value to the buffer. */
    public fun putFloat(float: Float)

    /** Add the contents of [buffer] to the buffer. */
    public fun putBuffer(buffer: Buffer)
}
