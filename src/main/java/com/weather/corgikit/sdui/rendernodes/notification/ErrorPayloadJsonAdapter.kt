/*
 * Converts ErrorPayload to and from a JSON object whose only field is exception, handing that
 * value to an Exception adapter taken from the Moshi instance. Reading accepts unknown fields in
 * any order, while writing requires a non-null payload and emits exactly that one field.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ErrorPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exception")

    private val exceptionAdapter: JsonAdapter<Exception> =
        moshi.adapter<Exception>(Exception::class.java, emptySet(), "exception")

    override fun fromJson(reader: JsonReader): ErrorPayload {
        // Stays null until the exception field is read, so a missing field is only reported after
        // endObject, as a missing property, while an explicit JSON null fails at once as an
        // unexpected null.
        var exception: Exception? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exception =
                    exceptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "exception",
                            "exception",
                            reader,
                        )
                -1 -> {
                    // Both the unknown name and its value must be skipped to leave the reader at
                    // the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorPayload(
            exception = exception ?: throw Util.missingProperty("exception", "exception", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ErrorPayload?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("exception")
        exceptionAdapter.toJson(writer, value.exception)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorPayload)"
}
