/*
 * Reads and writes Screens as a JSON object for Moshi. fromJson matches each name to an index in
 * the options table and hands the value to the adapter for its type. It skips unknown names and
 * builds Screens after the object closes. Only running is enforced: an explicit null throws
 * unexpectedNull and a missing key throws missingProperty. toJson writes the four fields in a
 * fixed order and rejects a null root value.
 */
package com.weather.corgikit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScreensJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Screens>() {
    /**
     * The indices 0 to 3 follow this name order, and the when branches in fromJson depend on it,
     * so reordering the names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("splash", "onboarding", "consents", "running")
    /**
     * The last argument names the property for error messages, and onboarding reuses this same
     * adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "splash")
    private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)), emptySet(), "consents")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "running")

    override fun fromJson(reader: JsonReader): Screens {
        var splash: String? = null
        var onboarding: String? = null
        var consents: List<Map<String, String>>? = null
        // running is nullable here so that its absence can be detected after the loop.
        var running: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> splash = nullableStringAdapter.fromJson(reader)
                1 -> onboarding = nullableStringAdapter.fromJson(reader)
                2 -> consents = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                3 ->
                    running =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("running", "running", reader)
                -1 -> {
                    // An unknown key is consumed as name and then value, which keeps the reader
                    // aligned for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins, because each branch reassigns its local.
        return Screens(
            splash = splash,
            onboarding = onboarding,
            consents = consents,
            running = running ?: throw Util.missingProperty("running", "running", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Screens?,
    ) {
        // A null root value is rejected here, because nullSafe wrapping is expected to handle
        // nulls before they reach this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("splash")
        nullableStringAdapter.toJson(writer, value_.splash)
        writer.name("onboarding")
        nullableStringAdapter.toJson(writer, value_.onboarding)
        writer.name("consents")
        nullableListOfMapOfStringStringAdapter.toJson(writer, value_.consents)
        writer.name("running")
        stringAdapter.toJson(writer, value_.running)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Screens)"
}
