/*
 * These StringBuilder helpers write JSON punctuation and escaped text, and each element writer
 * leaves a trailing comma that the closing helpers remove.
 */
package com.weather.pangea.mapbox.overlay

internal fun StringBuilder.appendStartObject() = append('{')
internal fun StringBuilder.appendEndObject() = apply {
    deleteTrailingComa()
    append('}')
}

internal fun StringBuilder.appendStartArray() = append("[")
internal fun StringBuilder.appendEndArray() = apply {
    deleteTrailingComa()
    append("]")
}

// Drops the separator left behind by the last written element, if any.
private fun StringBuilder.deleteTrailingComa() = apply {
    // last() throws on an empty builder; the closing helpers only run after an opening bracket is
    // written, so the builder is not empty at that point.
    if (last() == ',') deleteCharAt(length - 1)
}

/**
 * Only these seven characters are rewritten, and every other character is copied as is.
 */
internal fun StringBuilder.appendEscaped(value: CharSequence): StringBuilder {
    for (i in 0 until value.length) {
        when (val c = value[i]) {
            '"' -> append("\\\"")
            '\\' -> append("\\\\")
            '/' -> append("\\/")
            '\b' -> append("\\b")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            '\t' -> append("\\t")
            else -> append(c)
        }
    }

    return this
}

/**
 * Runs the block on a fresh builder and returns the closed text; for example, with("a", 1.0)
 * produces {"a":1.0} once the trailing comma is dropped.
 */
fun jsonObj(block: JsonObjectDsl.() -> Unit) = JsonObjectDsl().apply(block).create()
