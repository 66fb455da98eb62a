/*
 * Converts HomeScreenWidget to and from a JSON object with a required string "key" and an optional
 * "response". The response body is delegated to Moshi's adapter for HomeScreenWidgetData, and
 * unknown names are skipped.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeScreenWidgetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeScreenWidget>() {
    /**
     * Index 0 is "key" and index 1 is "response", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableHomeScreenWidgetDataAdapter: JsonAdapter<HomeScreenWidgetData?> =
        moshi.adapter(HomeScreenWidgetData::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(HomeScreenWidget)"

    override fun fromJson(reader: JsonReader): HomeScreenWidget {
        reader.beginObject()
        var key: String? = null
        var response: HomeScreenWidgetData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for "key" fails at once, unlike "response", which accepts
                // null.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)

                1 -> response = nullableHomeScreenWidgetDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Runs only after the object is closed. For example, {"response":null} has no "key", so a
        // missing-property error is thrown here.
        key ?: throw Util.missingProperty("key", "key", reader)
        return HomeScreenWidget(
            key = key, response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeScreenWidget?) {
        // Null input throws; otherwise both names are always written, "key" first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        nullableHomeScreenWidgetDataAdapter.toJson(
            writer, value_.response
        )
        writer.endObject()
    }
}
