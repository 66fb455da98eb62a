/*
 * Converts OverflowMenuOptions to and from a JSON object with the keys id, icon, name and onTap,
 * using Moshi. Both adapters are resolved once in the constructor and reused on every call, and
 * one string adapter serves all three text fields. Reading accepts keys in any order, leaves
 * absent or null fields as null, and discards unknown keys. Writing emits all four keys in a fixed
 * order, even when their values are null.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

class OverflowMenuOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OverflowMenuOptions>() {
    /**
     * The order of this list sets the indices that selectName returns, so the branches 0 to 3 in
     * fromJson must stay aligned with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "icon", "name", "onTap")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built from a parameterized type so that the Action element type is kept when onTap lists are
     * read and written.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Action::class.java,
            ),
            emptySet(),
            "onTap",
        )

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("OverflowMenuOptions").append(')') }

    override fun fromJson(reader: JsonReader): OverflowMenuOptions {
        var id: String? = null
        var icon: String? = null
        var name: String? = null
        var onTap: ImmutableList<Action>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("DEPRECATION")
            when (reader.selectName(options)) {
                0 ->
                    id = nullableStringAdapter.fromJson(reader)

                1 ->

                    icon = nullableStringAdapter.fromJson(reader)

                2 ->

                    name = nullableStringAdapter.fromJson(reader)

                3 ->

                    onTap = nullableImmutableListOfActionAdapter.fromJson(reader)

                -1 -> {
                    // For an unknown key, both the name and its value are consumed so that the
                    // next loop turn starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OverflowMenuOptions(
            id = id,
            icon = icon,
            name = name,
            onTap = onTap,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OverflowMenuOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)

        writer.endObject()
    }
}
