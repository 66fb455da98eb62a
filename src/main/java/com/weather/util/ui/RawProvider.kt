package com.weather.util.ui

/**
 * Reads raw resources by id. Either method may return null instead of content.
 */
interface RawProvider {
    // Function to read a raw file as a string
    fun rawString(resId: Int): String?
    // Function to read a raw file as a byte array
    fun byteArray(resId: Int): ByteArray?
}
