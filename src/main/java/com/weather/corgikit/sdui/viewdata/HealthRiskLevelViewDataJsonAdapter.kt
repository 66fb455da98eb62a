/*
 * Converts HealthRiskLevelViewData to and from a JSON object with the fields "key" and "response".
 * The nested response is handed to the HealthRiskLevelInstanceData adapter that Moshi resolves in
 * the constructor. Both fields are required and non-null, unknown names are skipped, and output
 * always writes key then response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class HealthRiskLevelViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<HealthRiskLevelViewData>() {

    /**
     * Index 0 is "key" and index 1 is "response", matching the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key",
    )

    /**
     * Reading response goes through this delegate, so all thirteen of its required-field rules
     * apply inside the nested object.
     */
    private val healthRiskLevelInstanceDataAdapter: JsonAdapter<HealthRiskLevelInstanceData> =
        moshi.adapter(
            HealthRiskLevelInstanceData::class.java,
            emptySet(),
            "response",
        )

    /**
     * The capacity 45 matches the length of the appended text: the 22-character wrapper plus the
     * 23-character class name.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(HealthRiskLevelViewData)")
        }

    override fun fromJson(reader: JsonReader): HealthRiskLevelViewData {
        reader.beginObject()
        var key: String? = null
        var response: HealthRiskLevelInstanceData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Later duplicates of "key" overwrite earlier ones. A JSON null throws
                // immediately.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("key", "key", reader)

                // Any error the nested adapter raises, such as a missing field inside response,
                // propagates out of this call unchanged.
                1 -> response = healthRiskLevelInstanceDataAdapter.fromJson(reader)
                    ?: throw unexpectedNull("response", "response", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes an unknown name and its whole value so that reading can continue
                    // with the next field.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject. An absent key is reported before an absent response.
        return HealthRiskLevelViewData(
            key = key ?: throw missingProperty("key", "key", reader),
            response = response ?: throw missingProperty("response", "response", reader),
        )
    }

    /**
     * Writes key first and then delegates the nested object to the same instance-data adapter.
     */
    override fun toJson(writer: JsonWriter, value_: HealthRiskLevelViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        healthRiskLevelInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
