/*
 * Reads and writes SeeAll JSON objects for Moshi, handing the label to a String adapter and onTap
 * to an ImmutableList-of-Action adapter from the same Moshi instance. Decoding loops over the
 * fields, keeps the last value seen for each key and skips unknown keys, then builds SeeAll after
 * the object closes.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@Suppress("DEPRECATION_ERROR")
class SeeAllJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeeAll>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is label, 1 is onTap.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "onTap")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "onTap")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("SeeAll").append(')')
    }

    override fun fromJson(reader: JsonReader): SeeAll {
        var label: String? = null
        var onTap: ImmutableList<Action>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for label fails here, while an absent label fails only
                // after the loop.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // An onTap that is JSON null or missing leaves the field null.
                1 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so the reader moves on to
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeeAll(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            onTap = onTap
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeeAll?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("onTap")
        // The onTap name is written whether or not the list is null.
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.endObject()
    }
}
