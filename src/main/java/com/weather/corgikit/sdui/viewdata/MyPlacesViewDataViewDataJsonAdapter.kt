/*
 * Reads and writes MyPlacesViewDataViewData as a JSON object with the names key and response,
 * delegating each value to an adapter taken from the given Moshi instance. fromJson requires key
 * to be present and non-null but accepts a missing or null response, and ignores unknown names.
 * toJson writes key, then response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyPlacesViewDataViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyPlacesViewDataViewData>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is key and 1 is response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "key")

    private val nullableListOfMyPlacesViewDataInstanceResponseAdapter:
            JsonAdapter<List<MyPlacesViewDataInstanceResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
      MyPlacesViewDataInstanceResponse::class.java), emptySet(), "response")

    /**
     * The capacity equals the length of the built text, so the builder never grows.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MyPlacesViewDataViewData").append(')')
    }

    override fun fromJson(reader: JsonReader): MyPlacesViewDataViewData {
        var key: String? = null
        var response: List<MyPlacesViewDataInstanceResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options. If a name repeats, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for key fails at once, while a missing key fails only
                // after the whole object is read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                      reader)

                1 -> response = nullableListOfMyPlacesViewDataInstanceResponseAdapter.fromJson(
                      reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped before its value so the reader is left at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null key here means the name never appeared, which is reported as a missing property.
        return MyPlacesViewDataViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyPlacesViewDataViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        nullableListOfMyPlacesViewDataInstanceResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
