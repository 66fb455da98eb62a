/*
 * Converts TransUnionIdentities to and from a JSON object by hand, with one nullable string
 * adapter for all three fields. Reading fills three locals as matching keys appear and builds the
 * object only after the object closes, so key order in the input does not matter.
 */
package com.weather.helios.module.transUnion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransUnionIdentitiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransUnionIdentities>() {

    /**
     * Positions here are the indexes selectName returns, so they must stay in step with the when
     * branches below.
     */
    private val options = JsonReader.Options.of("TruAudienceID", "L2", "L3")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "truAudienceID")

    override fun toString() = "GeneratedJsonAdapter(TransUnionIdentities)"

    override fun fromJson(reader: JsonReader): TransUnionIdentities {
        // A missing key and an explicit JSON null both leave the field null.
        var truAudienceID: String? = null
        var l2: String? = null
        var l3: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> truAudienceID = nullableStringAdapter.fromJson(reader)
                1 -> l2 = nullableStringAdapter.fromJson(reader)
                2 -> l3 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TransUnionIdentities(truAudienceID, l2, l3)
    }

    override fun toJson(writer: JsonWriter, value: TransUnionIdentities?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("TruAudienceID")
        nullableStringAdapter.toJson(writer, value.truAudienceID)

        writer.name("L2")
        nullableStringAdapter.toJson(writer, value.l2)

        writer.name("L3")
        nullableStringAdapter.toJson(writer, value.l3)

        writer.endObject()
    }
}
