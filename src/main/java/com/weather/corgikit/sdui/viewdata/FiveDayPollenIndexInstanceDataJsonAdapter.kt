/*
 * Converts FiveDayPollenIndexInstanceData to and from a JSON object with the keys "metadata" and
 * "pollenForecast12hour". The Moshi instance supplies a nested adapter for each key at
 * construction, and each key's value is handed to that adapter, so parsing recurses into those
 * types. Reading accepts the keys in any order and skips unknown ones. It fails if either key is
 * null or absent. Writing always emits both keys, in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiveDayPollenIndexInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiveDayPollenIndexInstanceData>() {
    /**
     * The indexes match the when branches in fromJson: 0 is metadata and 1 is
     * pollenForecast12hour. selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata",
            "pollenForecast12hour")

    private val fiveDayPollenIndexMetaDataAdapter: JsonAdapter<FiveDayPollenIndexMetaData> =
            moshi.adapter(FiveDayPollenIndexMetaData::class.java, setOf(), "metadata")

    private val pollenForecast12hourDataAdapter: JsonAdapter<PollenForecast12hourData> =
            moshi.adapter(PollenForecast12hourData::class.java, setOf(), "pollenForecast12hour")

    /**
     * The capacity of 52 is the exact length of the resulting string.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("FiveDayPollenIndexInstanceData").append(')') }

    public override fun fromJson(reader: JsonReader): FiveDayPollenIndexInstanceData {
        // Both start as null so that, after the loop, null means the key never appeared. A
        // repeated key simply overwrites the earlier value.
        var metadata: FiveDayPollenIndexMetaData? = null
        var pollenForecast12hour: PollenForecast12hourData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null is rejected here at once. An absent key is caught only
                    // after the loop.
                    metadata = this.fiveDayPollenIndexMetaDataAdapter.fromJson(reader) ?:
                            throw
                            Util.unexpectedNull("metadata", "metadata", reader)
                }

                1 -> {
                    pollenForecast12hour = this.pollenForecast12hourDataAdapter.fromJson(reader) ?:
                            throw
                            Util.unexpectedNull("pollenForecast12hour", "pollenForecast12hour",
                                    reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the required-key checks, so the reader is already past
        // this object when a missing-key error is raised.
        reader.endObject()
        return FiveDayPollenIndexInstanceData(
                metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
                pollenForecast12hour = pollenForecast12hour ?: throw
                Util.missingProperty("pollenForecast12hour", "pollenForecast12hour", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FiveDayPollenIndexInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        this.fiveDayPollenIndexMetaDataAdapter.toJson(writer, value_.metadata)
        writer.name("pollenForecast12hour")
        this.pollenForecast12hourDataAdapter.toJson(writer, value_.pollenForecast12hour)
        writer.endObject()
    }
}
