/*
 * Gzip-compresses and decompresses byte arrays on the JVM; the buffer and stream variants wrap
 * those results through toDataBuffer or toPangea.
 */
package com.weather.pangea.core

import com.weather.pangea.cache.Buffer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@InternalPangeaApi
public fun ByteArray.compress(): ByteArray {
    val stream = ByteArrayOutputStream()
    GZIPOutputStream(stream).use {
        it.write(this)
    }
    // The use block must finish first, because closing the gzip stream writes its trailer; reading
    // bytes earlier would give truncated output.
    return stream.toByteArray()
}

@InternalPangeaApi
public fun ByteArray.compressToBuffer(): Buffer = compress().toDataBuffer()

@InternalPangeaApi
public fun ByteArray.decompress(): ByteArray {
    return GZIPInputStream(ByteArrayInputStream(this)).use { it.readBytes() }
}

@InternalPangeaApi
public fun ByteArray.decompressToBuffer(): Buffer = decompress().toDataBuffer()

@InternalPangeaApi
public fun ByteArray.decompressToStream(): InputStream = GZIPInputStream(ByteArrayInputStream(this)).toPangea()

@InternalPangeaApi
public fun Buffer.decompress(): Buffer = decompressToBytes().toDataBuffer()

@InternalPangeaApi
public fun Buffer.compress(): Buffer = compressToBytes().toDataBuffer()
