/*
 * Maps ContextDataModel.Analytics to and from a JSON object with 12 keys of mixed types. Four
 * adapters are obtained from Moshi: Int is shared by the five condition and temperature fields,
 * String by the five location and status fields, and Boolean and ContentMode serve one field each.
 * fromJson starts every value as null, fills the keys it recognises and skips the rest. It then
 * calls the primary constructor positionally. toJson writes all 12 keys in the options order.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContextDataModel_AnalyticsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContextDataModel.Analytics>() {
    /**
     * Indices 0 to 11 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "physicalWeatherCondition",
        "contentMode",
        "localSevere",
        "observedFeelsLikeTemperature",
        "observedTemperature",
        "todayForecastDayTemperature",
        "todayForecastNightTemperature",
        "wlocCity",
        "wlocCountry",
        "wlocDMA",
        "wlocState",
        "evaStatus",
    )

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null. The same
     * reasoning applies to the Boolean adapter below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "physicalWeatherCondition")
    /**
     * How JSON strings map onto ContentMode values is decided by whatever adapter this Moshi
     * instance provides for that enum.
     */
    private val nullableContentModeAdapter: JsonAdapter<ContextDataModel.Analytics.ContentMode?> =
        moshi.adapter(ContextDataModel.Analytics.ContentMode::class.java, emptySet(), "contentMode")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "localSevere")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "wlocCity")

    override fun toString(): String = "GeneratedJsonAdapter(ContextDataModel.Analytics)"

    override fun fromJson(reader: JsonReader): ContextDataModel.Analytics {
        var physicalWeatherCondition: Int? = null
        var contentMode: ContextDataModel.Analytics.ContentMode? = null
        var localSevere: Boolean? = null
        var observedFeelsLikeTemperature: Int? = null
        var observedTemperature: Int? = null
        var todayForecastDayTemperature: Int? = null
        var todayForecastNightTemperature: Int? = null
        var wlocCity: String? = null
        var wlocCountry: String? = null
        var wlocDMA: String? = null
        var wlocState: String? = null
        // Every property starts null, so each absent key leaves its property null.
        var evaStatus: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Temperatures go through the Int adapter. A fractional value such as 72.5 makes
                // the read fail rather than being rounded.
                0 -> physicalWeatherCondition = nullableIntAdapter.fromJson(reader)
                1 -> contentMode = nullableContentModeAdapter.fromJson(reader)
                2 -> localSevere = nullableBooleanAdapter.fromJson(reader)
                3 -> observedFeelsLikeTemperature = nullableIntAdapter.fromJson(reader)
                4 -> observedTemperature = nullableIntAdapter.fromJson(reader)
                5 -> todayForecastDayTemperature = nullableIntAdapter.fromJson(reader)
                6 -> todayForecastNightTemperature = nullableIntAdapter.fromJson(reader)
                7 -> wlocCity = nullableStringAdapter.fromJson(reader)
                8 -> wlocCountry = nullableStringAdapter.fromJson(reader)
                9 -> wlocDMA = nullableStringAdapter.fromJson(reader)
                10 -> wlocState = nullableStringAdapter.fromJson(reader)
                11 -> evaStatus = nullableStringAdapter.fromJson(reader)
            }
        }
        // Requires the object's closing brace, which consumes the rest of the Analytics object.
        reader.endObject()
        // The arguments are positional, in constructor parameter order, independent of the order
        // of keys in the JSON.
        return ContextDataModel.Analytics(
            physicalWeatherCondition,
            contentMode,
            localSevere,
            observedFeelsLikeTemperature,
            observedTemperature,
            todayForecastDayTemperature,
            todayForecastNightTemperature,
            wlocCity,
            wlocCountry,
            wlocDMA,
            wlocState,
            evaStatus,
        )
    }

    /**
     * Every property is read from value_, so a null model throws instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: ContextDataModel.Analytics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Emits all 12 keys in the options order, nulls included, so the output parses back to
        // equal values.
        writer.beginObject()
        writer.name("physicalWeatherCondition")
        nullableIntAdapter.toJson(writer, value_.physicalWeatherCondition)
        writer.name("contentMode")
        nullableContentModeAdapter.toJson(writer, value_.contentMode)
        writer.name("localSevere")
        nullableBooleanAdapter.toJson(writer, value_.localSevere)
        writer.name("observedFeelsLikeTemperature")
        nullableIntAdapter.toJson(writer, value_.observedFeelsLikeTemperature)
        writer.name("observedTemperature")
        nullableIntAdapter.toJson(writer, value_.observedTemperature)
        writer.name("todayForecastDayTemperature")
        nullableIntAdapter.toJson(writer, value_.todayForecastDayTemperature)
        writer.name("todayForecastNightTemperature")
        nullableIntAdapter.toJson(writer, value_.todayForecastNightTemperature)
        writer.name("wlocCity")
        nullableStringAdapter.toJson(writer, value_.wlocCity)
        writer.name("wlocCountry")
        nullableStringAdapter.toJson(writer, value_.wlocCountry)
        writer.name("wlocDMA")
        nullableStringAdapter.toJson(writer, value_.wlocDMA)
        writer.name("wlocState")
        nullableStringAdapter.toJson(writer, value_.wlocState)
        writer.name("evaStatus")
        nullableStringAdapter.toJson(writer, value_.evaStatus)
        writer.endObject()
    }
}
