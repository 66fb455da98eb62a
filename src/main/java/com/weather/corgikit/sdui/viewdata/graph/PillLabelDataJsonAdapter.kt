/*
 * Converts PillLabelData to and from a JSON object whose eight names match its properties. Reading
 * matches each name against a prebuilt options table and stores the value in a local chosen by
 * index, then builds the object after the closing brace. Writing emits every name in a fixed
 * order. Both directions go through one shared nullable string adapter.
 */
package com.weather.corgikit.sdui.viewdata.graph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PillLabelDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PillLabelData>() {
    /**
     * The order here sets the indices selectName returns, so it must stay aligned with the 0 to 7
     * branches in fromJson; for example "dewPoint" is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("temperature",
            "wind", "feelsLike", "humidity", "dewPoint", "pressure", "uvIndex",
            "lowHigh")

    /**
     * One adapter serves all eight properties because each is a nullable String; a JSON null
     * yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "temperature")

    /**
     * 35 is only the starting buffer capacity for this fixed text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PillLabelData").append(')')
    }

    override fun fromJson(reader: JsonReader): PillLabelData {
        // Every local starts as null, so a name missing from the input leaves that property null
        // instead of failing.
        var temperature: String? = null
        var wind: String? = null
        var feelsLike: String? = null
        var humidity: String? = null
        var dewPoint: String? = null
        var pressure: String? = null
        var uvIndex: String? = null
        var lowHigh: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options, and that name is skipped along
            // with its value; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> temperature = nullableStringAdapter.fromJson(reader)
                1 -> wind = nullableStringAdapter.fromJson(reader)
                2 -> feelsLike = nullableStringAdapter.fromJson(reader)
                3 -> humidity = nullableStringAdapter.fromJson(reader)
                4 -> dewPoint = nullableStringAdapter.fromJson(reader)
                5 -> pressure = nullableStringAdapter.fromJson(reader)
                6 -> uvIndex = nullableStringAdapter.fromJson(reader)
                7 -> lowHigh = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PillLabelData(
                temperature = temperature,
                wind = wind,
                feelsLike = feelsLike,
                humidity = humidity,
                dewPoint = dewPoint,
                pressure = pressure,
                uvIndex = uvIndex,
                lowHigh = lowHigh
        )
    }

    override fun toJson(writer: JsonWriter, value_: PillLabelData?) {
        if (value_ == null) {
            // Only non-null values are handled here; wrapping the adapter with nullSafe() makes it
            // write null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eight names are written even when a value is null; whether a null property appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("temperature")
        nullableStringAdapter.toJson(writer, value_.temperature)
        writer.name("wind")
        nullableStringAdapter.toJson(writer, value_.wind)
        writer.name("feelsLike")
        nullableStringAdapter.toJson(writer, value_.feelsLike)
        writer.name("humidity")
        nullableStringAdapter.toJson(writer, value_.humidity)
        writer.name("dewPoint")
        nullableStringAdapter.toJson(writer, value_.dewPoint)
        writer.name("pressure")
        nullableStringAdapter.toJson(writer, value_.pressure)
        writer.name("uvIndex")
        nullableStringAdapter.toJson(writer, value_.uvIndex)
        writer.name("lowHigh")
        nullableStringAdapter.toJson(writer, value_.lowHigh)
        writer.endObject()
    }
}
