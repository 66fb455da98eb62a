/*
 * Maps the shared Endian enum onto java.nio byte orders and reports the JVM's native order.
 */
package com.weather.pangea.core

import java.nio.ByteOrder

public val Endian.byteOrder: ByteOrder
    get() = when (this) {
        Endian.BIG -> ByteOrder.BIG_ENDIAN
        Endian.LITTLE -> ByteOrder.LITTLE_ENDIAN
    }

public val platformEndianness: Endian
    get() = if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) Endian.BIG else Endian.LITTLE
