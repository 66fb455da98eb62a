@file:JvmName("MainNonFatalLoggerKt")

package com.weather.Weather.logging

internal const val MAX_CUSTOM_KEY_LENGTH = 1024

internal const val METADATA_TIMEOUT_MS = 2000L

/**
 * Splits this string into chunks of at most [maxLength] characters, breaking only at points where
 * it contains [delimiter]. The delimiter at a break is dropped; a single part longer than
 * [maxLength] is kept whole.
 */
fun String.chunkedByDelimiter(delimiter: String, maxLength: Int): List<String> {
    if (length <= maxLength) return listOf(this)
    val parts = split(delimiter)
    val chunks = mutableListOf<String>()
    val current = StringBuilder()
    for (part in parts) {
        val segment = if (current.isEmpty()) part else delimiter + part
        // Example: "aa->bbb->c" with delimiter "->" and max 6 gives ["aa", "bbb->c"]. The
        // isNotEmpty check keeps an oversized first part from leaving an empty chunk.
        if (current.length + segment.length > maxLength && current.isNotEmpty()) {
            chunks.add(current.toString())
            current.clear()
            current.append(part)
        } else {
            current.append(segment)
        }
    }
    if (current.isNotEmpty()) chunks.add(current.toString())
    return chunks
}
