/*
 * Moshi adapter that reads and writes CurrentObservationsViewData as a JSON object with "key" and
 * "response" members. The string and nested-response adapters are obtained from the Moshi instance
 * once, at construction. fromJson accepts the two members in any order, skips unknown ones, and
 * builds the object only after the closing brace. toJson always writes key first and then
 * response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class CurrentObservationsViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentObservationsViewData>() {
    /**
     * Indexes in this list drive the when branches below: 0 is "key" and 1 is "response".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val currentObservationsInstanceDataAdapter: JsonAdapter<CurrentObservationsInstanceData> =
        moshi.adapter(CurrentObservationsInstanceData::class.java, emptySet(), "response")

    public override fun toString(): String = "GeneratedJsonAdapter(CurrentObservationsViewData)"

    public override fun fromJson(reader: JsonReader): CurrentObservationsViewData {
        var key: String? = null
        var response: CurrentObservationsInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched option index, or -1 for any name not in options.
            when (reader.selectName(this.options)) {
                // An explicit JSON null is rejected here with unexpectedNull, which is a different
                // error from the member being absent. If a member appears twice, the later value
                // wins.
                0 -> key = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "key",
                    "key",
                    reader,
                )
                1 -> response =
                    this.currentObservationsInstanceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "response",
                        "response",
                        reader,
                    )
                -1 -> {
                    // Skipping both the name and the value lets extra server fields pass without
                    // failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent member reaches this point as null and raises missingProperty naming that
        // member.
        return CurrentObservationsViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader),
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: CurrentObservationsViewData?): Unit {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        this.currentObservationsInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
