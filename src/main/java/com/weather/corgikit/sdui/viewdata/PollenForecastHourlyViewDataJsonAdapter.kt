/*
 * Converts PollenForecastHourlyViewData to and from a JSON object with key, response and error.
 * fromJson collects the three values and uses a bitmask to track whether error was present. It
 * then builds the object directly, or through a reflective constructor that lets Kotlin fill in
 * error's default. toJson always writes all three names and delegates response and error to their
 * own adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollenForecastHourlyViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<PollenForecastHourlyViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "response",
        "error",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key",
    )

    private val nullablePollenForecastHourlyInstanceDataAdapter: JsonAdapter<PollenForecastHourlyInstanceData?> = moshi.adapter(
        PollenForecastHourlyInstanceData::class.java,
        emptySet(),
        "response"
    )

    private val nullablePollenForecastViewDataErrorAdapter: JsonAdapter<PollenForecastViewDataError?> = moshi.adapter(
        PollenForecastViewDataError::class.java,
        emptySet(),
        "error",
    )

    @Volatile
    private var constructorRef: Constructor<PollenForecastHourlyViewData>? = null

    override fun fromJson(reader: JsonReader): PollenForecastHourlyViewData {
        var key: String? = null
        var response: PollenForecastHourlyInstanceData? = null
        var error: PollenForecastViewDataError? = null
        // Each set bit tells the defaulting constructor to use that parameter's declared default.
        // Starting at -1 marks every parameter as defaulted until it is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for key throws here. An absent key is caught later by
                    // missingProperty.
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    response = nullablePollenForecastHourlyInstanceDataAdapter.fromJson(reader)
                }

                2 -> {
                    error = nullablePollenForecastViewDataErrorAdapter.fromJson(reader)
                    // Clears bit 2, the third parameter, because error was supplied. Example: -1
                    // becomes 0xfffffffb.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // If error was read, the primary constructor is used. If it was absent, mask stays -1 and
        // the reflective path applies error's default of null. The bits for key and response stay
        // set, but those parameters declare no default.
        if (mask == 0xfffffffb.toInt()) {
            return PollenForecastHourlyViewData(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                response = response,
                error = error
            )
        }

        // Kotlin exposes a constructor with default arguments to reflection as the three
        // properties followed by an Int mask and the marker type.
        val localConstructor = constructorRef
            ?: PollenForecastHourlyViewData::class.java.getDeclaredConstructor(
                String::class.java,
                PollenForecastHourlyInstanceData::class.java,
                PollenForecastViewDataError::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // null fills the marker slot. key is checked again because an absent key would otherwise
        // reach a non-null parameter.
        return localConstructor.newInstance(
            key ?: throw Util.missingProperty("key", "key", reader),
            response,
            error,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PollenForecastHourlyViewData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("response")
        nullablePollenForecastHourlyInstanceDataAdapter.toJson(writer, value.response)
        writer.name("error")
        nullablePollenForecastViewDataErrorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter").append("(").append("PollenForecastHourlyViewData").append(")")
        }
    }
}
