/*
 * Decodes a JSON value with the original adapter and, if that throws, decodes the same value again
 * with the fallback, appending the exception message to an error-handler result. Each attempt
 * reads its own peeked copy. The fallback is locked while its skip flag is set and while it
 * decodes. Encoding falls back in the same way.
 */
package com.weather.corgi.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@OptIn(ExperimentalStdlibApi::class)
internal data class SafeSduiNodeDefinitionDecoderAdapter(
    private val original: JsonAdapter<Any>,
    private val fallback: JsonAdapter<Any>,
) : JsonAdapter<Any>() {
    inline fun <reified T> JsonAdapter<Any>.applyIfIs(block: T.() -> Unit) {
        if (this is T) {
            this.block()
        }
    }
    override fun fromJson(reader: JsonReader): Any? {
        val peek1 = reader.peekJson()
        val peek2 = reader.peekJson()

        val obj = try {
            synchronized(fallback) {
                fallback.applyIfIs<DefaultErrorHandlerSduiNodeAdapter> {
                    setSkipDefaultReason(false)
                }
            }

            original.fromJson(peek1)
        } catch (e: Exception) {
            synchronized(fallback) {
                fallback.applyIfIs<DefaultErrorHandlerSduiNodeAdapter> {
                    setSkipDefaultReason(true)
                }

                fallback.fromJson(peek2)
            }
                .let {
                    if (it is ErrorHandlerSduiNodeDefinitionAdapter)
                        // For example, message "bad" and exception "x" become "bad\nreason: x".
                        it.copy(message = "${it.message}\nreason: ${e.message}")
                    else {
                        it
                    }
                }
        } finally {
            peek2.close()
            peek1.close()
            // This consumes the value on the real reader even when both decodes fail.
            reader.skipValue()
        }
        return obj
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        @Suppress("TooGenericExceptionCaught")
        try {
            original.toJson(writer, value)
        } catch (e: Exception) {
            fallback.toJson(writer, value)
        }
    }
}
