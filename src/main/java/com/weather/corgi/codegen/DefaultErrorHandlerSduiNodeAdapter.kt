/*
 * Moshi adapter that turns any JSON node into an error-handler node instead of failing. fromJson
 * reads a few underscore-prefixed keys from a peeked copy of the reader and builds a message from
 * the type. It then skips the real value, so the stream advances by one value. The
 * skipDefaultReason flag decides whether the message gets the default reason suffix, and toJson
 * writes nothing.
 */
package com.weather.corgi.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DefaultErrorHandlerSduiNodeAdapter : JsonAdapter<Any>() {

    companion object {
        private const val DEFAULT_REASON = "\nreason: Not Implemented Yet"
    }

    /**
     * The flag is read through reason each time a message is built, so set it before calling
     * fromJson to drop the suffix.
     */
    var skipDefaultReason: Boolean = false
    private val reason: String
        get() = if (skipDefaultReason) {
            ""
        } else {
            DEFAULT_REASON
        }

    override fun fromJson(reader: JsonReader): Any? {
        var message = "unknown"
        var type = "unknown"
        var id = "unknown"
        var name = "unknown"
        var impl = "unknown"
        var analyticsName = "unknown"
        // Reading from a peeked copy leaves the real reader untouched, so the skip below still
        // consumes the whole value even after a failure.
        val peeked = reader.peekJson()
        try {
            peeked.beginObject()
            while (peeked.hasNext()) {
                when (peeked.nextName()) {
                    "_type" -> {
                        type = peeked.nextString()
                        // For "_type": "Map" the message becomes "Unable to render Map" plus the
                        // reason suffix; with no "_type" key it stays "unknown".
                        message = "Unable to render $type$reason"
                    }

                    "_name" -> {
                        name = peeked.nextString()
                    }

                    "_id" -> {
                        id = peeked.nextString()
                    }

                    "_impl" -> {
                        impl = peeked.nextString()
                    }

                    "_analyticsName" -> {
                        analyticsName = peeked.nextString()
                    }

                    else -> peeked.skipValue()
                }
            }
            peeked.endObject()
        } catch (e: Exception) {
            // A parse failure is caught and a node is still returned. Fields read before the
            // failure are kept, and the whole node value is still consumed from the reader.
            message = "Unable to render\n${e.message}"
        }
        reader.skipValue()
        return ErrorHandlerSduiNodeDefinitionAdapter(
            _type = type,
            _name = name,
            _id = id,
            _impl = impl,
            message = message,
            _analyticsName = analyticsName
        )
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
    }
}
