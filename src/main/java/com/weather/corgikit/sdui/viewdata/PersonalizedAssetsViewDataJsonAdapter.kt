/*
 * Converts PersonalizedAssetsViewData to and from a JSON object holding key and response. A String
 * delegate and a list-of-ContentMediaInstanceData delegate come from the supplied Moshi at
 * construction. fromJson routes each key by its index in options, and toJson writes key, then
 * response. Only key is required.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class PersonalizedAssetsViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonalizedAssetsViewData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Each list element is converted by whatever adapter the Moshi resolves for
     * ContentMediaInstanceData.
     */
    private val nullableListOfContentMediaInstanceDataAdapter:
            JsonAdapter<List<ContentMediaInstanceData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ContentMediaInstanceData::class.java,
            ),
            emptySet(),
            "response",
        )

    override fun toString(): String = "GeneratedJsonAdapter(PersonalizedAssetsViewData)"

    /**
     * Fills key and response as their names appear and ignores unknown names; key order does not
     * matter. Example: {"response":[],"key":"a"} gives key a and an empty response list, while
     * {"response":null} fails because key never appears.
     */
    @Suppress("UnnecessaryOptInAnnotation")
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): PersonalizedAssetsViewData {
        var key: String? = null
        var response: List<ContentMediaInstanceData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails here, before the rest of the object is
                // read.
                0 ->
                    key =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "key",
                            "key",
                            reader,
                        )
                1 -> response = nullableListOfContentMediaInstanceDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // key must have been seen with a non-null value; response stays null when its key is
        // absent.
        return PersonalizedAssetsViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response,
        )
    }

    /**
     * Writes key, then response. A null response is handed to the list delegate rather than
     * skipped here.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PersonalizedAssetsViewData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        nullableListOfContentMediaInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
