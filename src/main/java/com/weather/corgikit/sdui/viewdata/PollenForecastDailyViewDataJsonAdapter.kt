/*
 * Converts PollenForecastDailyViewData to and from a JSON object with Moshi. fromJson matches each
 * name against the options table, reads values into locals through per-type delegate adapters and
 * then builds the object. toJson writes key, response and error in that order through the same
 * delegates. A bitmask records whether the defaulted error parameter was read, which picks either
 * the plain constructor or a reflective constructor that applies Kotlin defaults, cached in
 * constructorRef.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollenForecastDailyViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PollenForecastDailyViewData>() {
    /**
     * selectName returns the position in this list, so the order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response", "error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val nullablePollenForecastDailyInstanceDataAdapter:
            JsonAdapter<PollenForecastDailyInstanceData?> =
        moshi.adapter(PollenForecastDailyInstanceData::class.java, emptySet(), "response")

    private val nullablePollenForecastViewDataErrorAdapter:
            JsonAdapter<PollenForecastViewDataError?> =
        moshi.adapter(PollenForecastViewDataError::class.java, emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<PollenForecastDailyViewData>? = null

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("PollenForecastDailyViewData").append(')') }

    override fun fromJson(reader: JsonReader): PollenForecastDailyViewData {
        var key: String? = null
        var response: PollenForecastDailyInstanceData? = null
        var error: PollenForecastViewDataError? = null
        // Each set bit marks a defaulted parameter still to be defaulted; -1 sets every bit, and
        // only bit 2, for error as the third parameter, is cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, so extra payload fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for key throws here, while an absent key throws missingProperty
                    // after the loop; a repeated name keeps the last value.
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    response = nullablePollenForecastDailyInstanceDataAdapter.fromJson(reader)
                }

                2 -> {
                    error = nullablePollenForecastViewDataErrorAdapter.fromJson(reader)
                    // Clearing bit 2 (value 4) turns -1 into -5, marking error as supplied even
                    // when its JSON value was null.
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // The defaulted "error" parameter was present, so no default needs to be applied
        if (mask0 == -5) {
            return PollenForecastDailyViewData(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                response = response,
                error = error
            )
        } else {
            // Reached when error was absent: bit 2 is still set in mask0, so the defaults
            // constructor gives error its default, and the trailing null fills the marker
            // parameter.
            val localConstructor: Constructor<PollenForecastDailyViewData> = this.constructorRef ?:
                PollenForecastDailyViewData::class.java.getDeclaredConstructor(
                    String::class.java, PollenForecastDailyInstanceData::class.java,
                    PollenForecastViewDataError::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                key ?: throw Util.missingProperty("key", "key", reader),
                response,
                error,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PollenForecastDailyViewData?) {
        if (value_ == null) {
            // This adapter rejects a null value; nullSafe() wraps it to write null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        nullablePollenForecastDailyInstanceDataAdapter.toJson(writer, value_.response)
        writer.name("error")
        nullablePollenForecastViewDataErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
