/*
 * Reads and writes SubTabs as a JSON object with five optional keys, one per sub-tab. Each key is
 * handed to a nested adapter from Moshi. Both flu strain keys go through the same FluStrain
 * adapter. A missing key and a JSON null both leave the property null, so no default mask is
 * needed.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubTabsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubTabs>() {
    /**
     * The indices 0 to 4 follow this list and must stay in line with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "airQuality",
            "pollen",
            "weather",
            "fluStrainA",
            "fluStrainB",
        )

    private val nullableAirQualityAdapter: JsonAdapter<AirQuality?> =
        moshi.adapter(AirQuality::class.java, emptySet(), "airQuality")
    private val nullablePollenAdapter: JsonAdapter<Pollen?> =
        moshi.adapter(Pollen::class.java, emptySet(), "pollen")
    private val nullableWeatherAdapter: JsonAdapter<Weather?> =
        moshi.adapter(Weather::class.java, emptySet(), "weather")
    /**
     * One adapter serves both fluStrainA and fluStrainB because they share a type; the name
     * argument is fluStrainA only.
     */
    private val nullableFluStrainAdapter: JsonAdapter<FluStrain?> = moshi.adapter(FluStrain::class.java, emptySet(), "fluStrainA")

    override fun toString(): String = "GeneratedJsonAdapter(SubTabs)"

    override fun fromJson(reader: JsonReader): SubTabs {
        reader.beginObject()
        var airQuality: AirQuality? = null
        var pollen: Pollen? = null
        var weather: Weather? = null
        var fluStrainA: FluStrain? = null
        var fluStrainB: FluStrain? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> airQuality = nullableAirQualityAdapter.fromJson(reader)
                1 -> pollen = nullablePollenAdapter.fromJson(reader)
                2 -> weather = nullableWeatherAdapter.fromJson(reader)
                3 -> fluStrainA = nullableFluStrainAdapter.fromJson(reader)
                4 -> fluStrainB = nullableFluStrainAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The constructor is called directly because every property is nullable and left unset
        // means null.
        return SubTabs(
            airQuality = airQuality,
            pollen = pollen,
            weather = weather,
            fluStrainA = fluStrainA,
            fluStrainB = fluStrainB,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubTabs?,
    ) {
        // A nullable SubTabs must be wrapped with nullSafe() before it is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are written even when their values are null; the writer's serializeNulls
        // setting decides whether null entries appear in the output.
        writer.beginObject()
        writer.name("airQuality")
        nullableAirQualityAdapter.toJson(writer, value_.airQuality)
        writer.name("pollen")
        nullablePollenAdapter.toJson(writer, value_.pollen)
        writer.name("weather")
        nullableWeatherAdapter.toJson(writer, value_.weather)
        writer.name("fluStrainA")
        nullableFluStrainAdapter.toJson(writer, value_.fluStrainA)
        writer.name("fluStrainB")
        nullableFluStrainAdapter.toJson(writer, value_.fluStrainB)
        writer.endObject()
    }
}
