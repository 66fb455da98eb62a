package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [StormInfo] (its @JsonClass names a custom generator, which wrote no adapter
 * into the tree). Every property is nullable and optional. cone is marked @JsonString: its value
 * is kept as the raw JSON text of whatever the payload holds there (an object stays `{...}`), and
 * is written back unquoted, as the tree's JsonString adapter does.
 */
class StormInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StormInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stormId", "insights", "currentObs", "cone", "historical", "distance", "distanceTranslationKey",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "stormId")

    private val nullableInsightsAdapter: JsonAdapter<Insights?> =
        moshi.adapter(Insights::class.java, emptySet(), "insights")

    private val nullableCurrentObsAdapter: JsonAdapter<CurrentObs?> =
        moshi.adapter(CurrentObs::class.java, emptySet(), "currentObs")

    private val nullableHistoricalAdapter: JsonAdapter<Historical?> =
        moshi.adapter(Historical::class.java, emptySet(), "historical")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")

    override fun toString(): String = "GeneratedJsonAdapter(StormInfo)"

    override fun fromJson(reader: JsonReader): StormInfo {
        var stormId: String? = null
        var insights: Insights? = null
        var currentObs: CurrentObs? = null
        var cone: String? = null
        var historical: Historical? = null
        var distance: Double? = null
        var distanceTranslationKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stormId = nullableStringAdapter.fromJson(reader)
                1 -> insights = nullableInsightsAdapter.fromJson(reader)
                2 -> currentObs = nullableCurrentObsAdapter.fromJson(reader)
                3 -> cone = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull<String>()
                } else {
                    reader.nextSource().use { it.readByteString().utf8() }
                }
                4 -> historical = nullableHistoricalAdapter.fromJson(reader)
                5 -> distance = nullableDoubleAdapter.fromJson(reader)
                6 -> distanceTranslationKey = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StormInfo(
            stormId = stormId,
            insights = insights,
            currentObs = currentObs,
            cone = cone,
            historical = historical,
            distance = distance,
            distanceTranslationKey = distanceTranslationKey,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StormInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stormId")
        nullableStringAdapter.toJson(writer, value_.stormId)
        writer.name("insights")
        nullableInsightsAdapter.toJson(writer, value_.insights)
        writer.name("currentObs")
        nullableCurrentObsAdapter.toJson(writer, value_.currentObs)
        writer.name("cone")
        val cone = value_.cone
        if (cone == null) writer.nullValue() else writer.valueSink().use { it.writeUtf8(cone) }
        writer.name("historical")
        nullableHistoricalAdapter.toJson(writer, value_.historical)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("distanceTranslationKey")
        nullableStringAdapter.toJson(writer, value_.distanceTranslationKey)
        writer.endObject()
    }
}
