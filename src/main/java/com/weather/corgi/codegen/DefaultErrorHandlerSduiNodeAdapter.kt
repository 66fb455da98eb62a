package com.weather.corgi.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Turns any node JSON into an error placeholder node. Fields absent from the input stay "unknown".
 */
class DefaultErrorHandlerSduiNodeAdapter : JsonAdapter<Any>() {

    companion object {
        private const val DEFAULT_REASON = "\nreason: Not Implemented Yet"
    }

    /**
     * The suffix is read when _type is parsed, so set this before calling fromJson.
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
        try {
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "_type" -> {
                        type = reader.nextString()
                        // Only a _type key sets this message. Example: _type "Card" gives "Unable
                        // to render Card\nreason: Not Implemented Yet".
                        message = "Unable to render $type$reason"
                    }

                    "_name" -> {
                        name = reader.nextString()
                    }

                    "_id" -> {
                        id = reader.nextString()
                    }

                    "_impl" -> {
                        impl = reader.nextString()
                    }

                    "_analyticsName" -> {
                        analyticsName = reader.nextString()
                    }

                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        } catch (e: Exception) {
            // A parse failure is caught and a node is still returned. Fields read before the
            // failure are kept, and the reader may be left inside the object.
            message = "Unable to render\n${e.message}"
        }
        return ErrorHandlerSduiNodeDefinitionAdapter(
            _type = type,
            _name = name,
            _id = id,
            _impl = impl,
            message = message,
            _analyticsName = analyticsName
        )
    }

    /**
     * Writes nothing, so these nodes cannot be serialized back.
     */
    override fun toJson(writer: JsonWriter, value: Any?) {
    }
}
