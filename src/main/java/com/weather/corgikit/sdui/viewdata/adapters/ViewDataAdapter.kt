/*
 * Decodes ViewData values through a wrapped adapter so that one bad entry does not fail the whole
 * parse. Two peeked copies of the reader are taken before decoding. One copy feeds the wrapped
 * adapter. The other is scanned only after a failure, to pull out the entry's "key" and "error"
 * fields, which go to DiagnosticsHook while the exception is logged. Encoding passes straight to
 * the wrapped adapter.
 */
package com.weather.corgikit.sdui.viewdata.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.hooks.DiagnosticsHook
import com.weather.util.logging.Logger

internal class ViewDataAdapter(
    val original: JsonAdapter<Any>,
    private val logger: Logger
) : JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any? {
        // peekJson leaves the real reader where it is, so each copy reads the same value from its
        // start; the second copy is needed because the first may be left partway through the value
        // when decoding throws.
        val originalReader = reader.peekJson()
        val newReader = reader.peekJson()
        return try {
            original.fromJson(originalReader)
        } catch (e: Throwable) {
            var key = ""
            var decodingError = e.message
            newReader.beginObject()
            while (newReader.hasNext()) {
                when (newReader.nextName()) {
                    "key" -> key = newReader.nextString()
                    "error" -> {
                        // Adds the raw "error" value, whatever its JSON shape, to the exception
                        // message; the peeked read does not move newReader, so skipValue then
                        // steps over it.
                        decodingError = "${e.message}\n${newReader.peekJson().readJsonValue()}"
                        newReader.skipValue()
                    }
                    else -> newReader.skipValue()
                }
            }

            DiagnosticsHook.onError(decodingError, key)

            logger.e(
                TAG,
                LoggingMetaTags.sduiComposer,
                t = e,
                message = { "Error decoding ViewData: ${e.message}" }
            )
            // A failed entry decodes to null instead of throwing.
            null
        } finally {
            // Runs on success and failure alike, moving the real reader past the value that only
            // the peeked copies consumed.
            reader.skipValue()
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        original.toJson(writer, value)
    }

    companion object {
        private const val TAG = "ViewDataAdapter"
    }
}
