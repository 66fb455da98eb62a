/*
 * Reads and writes the JSON form of PollenForecastViewDataError with Moshi, handling only the
 * message key. fromJson records in a bit mask whether message was seen. It then picks the plain
 * constructor when message was present, or a cached reflective constructor that lets the data
 * class apply its default when it was not. toJson calls writer.name for message on every value.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollenForecastViewDataErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PollenForecastViewDataError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    @Volatile
    private var constructorRef: Constructor<PollenForecastViewDataError>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PollenForecastViewDataError)"

    override fun fromJson(reader: JsonReader): PollenForecastViewDataError {
        var message: String? = null
        // Each bit starts set, and a cleared bit marks a key read from the JSON, even when its
        // value was an explicit null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                -1 -> {
                    // Names not in options, including differently cased ones, are skipped together
                    // with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning message was read. Otherwise mask0 stays -1,
        // and the synthetic constructor is given the mask so the default applies.
        if (mask0 == 0xfffffffe.toInt()) {
            return PollenForecastViewDataError(
                message = message,
            )
        } else {
            val localConstructor: Constructor<PollenForecastViewDataError> =
                constructorRef
                    ?: PollenForecastViewDataError::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            constructorRef = it
                        }
            return localConstructor.newInstance(
                message,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PollenForecastViewDataError?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(
            writer,
            value_.message,
        )
        writer.endObject()
    }
}
