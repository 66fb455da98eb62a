/*
 * Reads and writes FifteenDayAirportWeatherHourlyForecastViewData as a JSON object with a required
 * key string and an optional response list. fromJson gathers both values, skips unknown keys, and
 * then calls the constructor with named arguments. The list adapter decodes each element with
 * whatever adapter Moshi supplies for FifteenDayAirportWeatherHourlyForecast.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FifteenDayAirportWeatherHourlyForecastViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FifteenDayAirportWeatherHourlyForecastViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key",
    )

    private val nullableListOfFifteenDayAirportWeatherHourlyForecastAdapter:
        JsonAdapter<List<FifteenDayAirportWeatherHourlyForecast>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FifteenDayAirportWeatherHourlyForecast::class.java,
            ),
            emptySet(),
            "response",
        )

    /**
     * 68 is the exact length: the 21-character prefix, the 46-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(68) {
            append("GeneratedJsonAdapter(").append(
                "FifteenDayAirportWeatherHourlyForecastViewData",
            ).append(')')
        }

    override fun fromJson(reader: JsonReader): FifteenDayAirportWeatherHourlyForecastViewData {
        var key: String? = null
        var response: List<FifteenDayAirportWeatherHourlyForecast>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = this.stringAdapter.fromJson(reader)
                    // A key given as JSON null fails at once, naming the property and the reader's
                    // path, instead of reaching the missing-key error below.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                1 -> {
                    // This adapter keeps no presence mask, so an absent or null response is simply
                    // passed to the constructor as null.
                    response =
                        this.nullableListOfFifteenDayAirportWeatherHourlyForecastAdapter
                            .fromJson(reader)
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is consumed, so a missing key is reported at the
        // end of the object.
        return FifteenDayAirportWeatherHourlyForecastViewData(key = key ?: throw Util
            .missingProperty("key", "key", reader,), response = response)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FifteenDayAirportWeatherHourlyForecastViewData?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("key")
        // key is non-null by type, so it is always written as a string.
        this.stringAdapter.toJson(writer, value_.key)

        writer.name("response")
        this.nullableListOfFifteenDayAirportWeatherHourlyForecastAdapter.toJson(
            writer,
            value_.response,
        )

        writer.endObject()
    }
}
