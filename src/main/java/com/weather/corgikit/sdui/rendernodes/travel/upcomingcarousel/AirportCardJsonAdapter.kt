/*
 * Reads and writes AirportCard as a JSON object through per-type Moshi adapters resolved once in
 * the constructor. fromJson gathers the three fields in any order and skips unknown keys. Only
 * icon is enforced: an explicit null fails at once, and a missing key fails after the object
 * closes. toJson writes cta, icon and onTap in that order.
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

class AirportCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AirportCard>() {
    /**
     * The indices 0 to 2 that selectName returns follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cta", "icon", "onTap")

    /**
     * Keeps cta nullable, so a null cta and an absent cta both leave the field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cta")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "icon")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "onTap")

    /**
     * Capacity 33 fits the 21-character prefix, the 11-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AirportCard").append(')')
    }

    override fun fromJson(reader: JsonReader): AirportCard {
        reader.beginObject()
        var cta: String? = null
        var icon: String? = null
        var onTap: ImmutableList<Action>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cta = nullableStringAdapter.fromJson(reader)
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }
                2 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"icon":"x","extra":1} yields AirportCard(cta=null, icon="x", onTap=null).
        return AirportCard(
            cta = cta,
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            onTap = onTap
        )
    }

    override fun toJson(writer: JsonWriter, value_: AirportCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.endObject()
    }
}
