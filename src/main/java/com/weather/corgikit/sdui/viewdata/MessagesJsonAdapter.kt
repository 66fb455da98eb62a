/*
 * Converts Messages to and from JSON with Moshi, handing each of the two list fields to a list
 * adapter built once in the constructor. Reading walks the object's names, fills whichever of the
 * two lists appear and skips any other key. Writing always emits both keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MessagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Messages>() {
    /**
     * selectName returns an index into these names, so their order must match the branches in
     * fromJson: 0 is sensitiveGroup and 1 is general.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sensitiveGroup", "general")
    private val nullableListOfSensitiveGroupItemAdapter: JsonAdapter<List<SensitiveGroupItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SensitiveGroupItem::class.java,
            ),
            emptySet(),
            "sensitiveGroup",
        )
    private val nullableListOfGeneralItemAdapter: JsonAdapter<List<GeneralItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GeneralItem::class.java),
            emptySet(),
            "general",
        )

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("Messages").append(')')
        }

    override fun fromJson(reader: JsonReader): Messages {
        // Both start as null, so a key that is absent or holds JSON null leaves that list null in
        // the result; the class declares no defaults to fall back on.
        var sensitiveGroup: List<SensitiveGroupItem>? = null
        var general: List<GeneralItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sensitiveGroup = nullableListOfSensitiveGroupItemAdapter.fromJson(reader)
                1 -> general = nullableListOfGeneralItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Messages(
            sensitiveGroup,
            general,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Messages?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Both keys are written even when a list is null; the null value is passed to the list
        // adapter unchanged.
        writer.name("sensitiveGroup")
        nullableListOfSensitiveGroupItemAdapter.toJson(writer, value_.sensitiveGroup)
        writer.name("general")
        nullableListOfGeneralItemAdapter.toJson(writer, value_.general)
        writer.endObject()
    }
}
