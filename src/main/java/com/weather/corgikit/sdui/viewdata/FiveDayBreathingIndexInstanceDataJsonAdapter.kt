/*
 * Converts FiveDayBreathingIndexInstanceData to and from a JSON object, passing each of its two
 * fields to a Moshi adapter obtained once at construction. Reading collects the fields into
 * nullable locals, matching each name by its index in the options list, and builds the object only
 * after the closing brace. Writing emits both fields in a fixed order. Both fields are required,
 * so an explicit JSON null or an absent key makes reading throw.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiveDayBreathingIndexInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiveDayBreathingIndexInstanceData>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for metadata and 1 for
     * breathingIndex12hour.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata",
        "breathingIndex12hour")

    private val fiveDayBreathingIndexMetaDataAdapter:
        JsonAdapter<FiveDayBreathingIndexMetaData> =
        moshi.adapter(FiveDayBreathingIndexMetaData::class.java,
        emptySet(), "metadata")

    private val breathingIndex12hourDataAdapter:
        JsonAdapter<BreathingIndex12hourData> =
        moshi.adapter(BreathingIndex12hourData::class.java, emptySet(),
        "breathingIndex12hour")

    override fun toString(): String = "GeneratedJsonAdapter(FiveDayBreathingIndexInstanceData)"

    override fun fromJson(reader: JsonReader): FiveDayBreathingIndexInstanceData {
        var metadata: FiveDayBreathingIndexMetaData? = null
        var breathingIndex12hour: BreathingIndex12hourData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required field throws at once, before the
                // missing-property check at the end.
                0 -> metadata = fiveDayBreathingIndexMetaDataAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("metadata", "metadata", reader)
                1 -> breathingIndex12hour = breathingIndex12hourDataAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("breathingIndex12hour", "breathingIndex12hour", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised key is dropped along with its whole value, so extra fields
                    // in the payload don't stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that becomes a missing-property
        // error. If a key repeats, the later value wins.
        return FiveDayBreathingIndexInstanceData(
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            breathingIndex12hour = breathingIndex12hour ?: throw
                Util.missingProperty("breathingIndex12hour", "breathingIndex12hour", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FiveDayBreathingIndexInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("metadata")
        fiveDayBreathingIndexMetaDataAdapter.toJson(writer, value_.metadata)
        writer.name("breathingIndex12hour")
        breathingIndex12hourDataAdapter.toJson(writer, value_.breathingIndex12hour)
        writer.endObject()
    }
}
