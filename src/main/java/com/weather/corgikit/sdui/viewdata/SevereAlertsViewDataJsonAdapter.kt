/*
 * Converts SevereAlertsViewData to and from a JSON object with "key" and "response". Because
 * neither property has a default, fromJson needs no mask or reflection. It reads both fields,
 * skips unknown names and calls the constructor, throwing when either field is missing or null.
 * toJson writes key and then the list, leaving the list elements to the list adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

class SevereAlertsViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<SevereAlertsViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Resolved from the given Moshi for the ImmutableList<SevereAlertInstanceData> type, so that
     * Moshi must be able to supply an adapter for it.
     */
    private val immutableListOfSevereAlertInstanceDataAdapter: JsonAdapter<ImmutableList<SevereAlertInstanceData>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                SevereAlertInstanceData::class.java,
            ),
            emptySet(),
            "response",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SevereAlertsViewData)"

    override fun fromJson(reader: JsonReader): SevereAlertsViewData {
        var key: String? = null
        var response: ImmutableList<SevereAlertInstanceData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull, which is separate from the
                // missingProperty failure for an absent key below.
                0 -> key = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> response = this.immutableListOfSevereAlertInstanceDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
            }
        }
        reader.endObject()

        // Missing keys are detected only once the whole object has been consumed, so any later
        // fields are read before the failure.
        return SevereAlertsViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SevereAlertsViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        this.immutableListOfSevereAlertInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
