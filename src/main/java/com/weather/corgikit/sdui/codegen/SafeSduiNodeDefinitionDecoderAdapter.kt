/*
 * Decodes an SDUI node definition with the original adapter and, if that throws, decodes the same
 * JSON with the fallback adapter, adding the exception message to an
 * ErrorHandlerSduiNodeDefinitionAdapter result; encoding tries original first, then fallback, in
 * the same way.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * JSON adapter that decodes with [original] and falls back to [fallback] when that fails
 */
internal data class SafeSduiNodeDefinitionDecoderAdapter(
    private val original: JsonAdapter<Any>,
    private val fallback: JsonAdapter<Any>
) : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any? {
        // original reads a peeked copy, which leaves reader at the value's start for the fallback.
        val peeked = reader.peekJson()
        return try {
            synchronized(fallback) {
                (fallback as? DefaultErrorHandlerSduiNodeAdapter)?.skipDefaultReason = false
            }
            original.fromJson(peeked).also {
                // Success consumed only the copy, so the real value is skipped here.
                reader.skipValue()
            }
        } catch (e: Exception) {
            // Setting the flag and decoding share one lock so that another thread cannot reset the
            // flag in between.
            val result = synchronized(fallback) {
                (fallback as? DefaultErrorHandlerSduiNodeAdapter)?.skipDefaultReason = true
                fallback.fromJson(reader)
            }
            if (result is ErrorHandlerSduiNodeDefinitionAdapter) {
                result.copy(
                    message = "${result.message}\nreason: ${e.message}"
                )
            } else {
                result
            }
        } finally {
            peeked.close()
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        try {
            original.toJson(writer, value)
        } catch (e: Exception) {
            fallback.toJson(writer, value)
        }
    }

    inline fun <reified T> JsonAdapter<Any>.applyIfIs(block: T.() -> Unit) {
        if(this is T) block()
    }
}
