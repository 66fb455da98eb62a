package com.weather.pangea.core

/**
 * Converts string to an InputStream
 */
@InternalPangeaApi
public fun String.toInputStream(): InputStream {
    // encodeToByteArray encodes as UTF-8, so the stream yields the string's UTF-8 bytes.
    return encodeToByteArray().toInputStream()
}
