/*
 * Gzip-compresses or decompresses a buffer's contents into byte arrays, streaming the buffer
 * through BufferInputStream in both directions.
 */
@file:JvmName("BufferInputStreamKt")

package com.weather.pangea.core

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@InternalPangeaApi
@Throws(IOException::class)
fun DataBuffer.compressToBytes() =
    ByteArrayOutputStream().also { byteStream ->
        GZIPOutputStream(byteStream).use { gZipStream ->
            BufferInputStream(this).use { inputStream -> inputStream.copyTo(gZipStream) }
        }
    }.toByteArray()

@InternalPangeaApi
@Throws(IOException::class)
fun DataBuffer.decompressToBytes() =
    GZIPInputStream(BufferInputStream(this)).use { input -> input.readBytes() }
