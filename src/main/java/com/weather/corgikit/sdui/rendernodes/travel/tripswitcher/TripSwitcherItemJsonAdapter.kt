/*
 * Reads and writes TripSwitcherItem as a JSON object for Moshi. fromJson walks the object's names
 * and matches each against a fixed option list by index. It hands each value to a shared nullable
 * string adapter or a list-of-Action adapter, and skips unknown names. Fields absent from the
 * input stay null. toJson always writes all four names, passing nulls on to the delegates, but
 * rejects a null item itself.
 */
package com.weather.corgikit.sdui.rendernodes.travel.tripswitcher

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

class TripSwitcherItemJsonAdapter(moshi: Moshi) : JsonAdapter<TripSwitcherItem>() {

    /**
     * Order matters: selectName returns indexes 0 to 3, which map to these names in the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "icon",
        "onTap",
        "title")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java, emptySet(), "id")

    /**
     * Built from a parameterized ImmutableList of Action type, so the Moshi instance must be able
     * to supply an adapter for that type.
     */
    private val nullableImmutableListOfActionAdapter:
        JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter<ImmutableList<Action>?>(Types.newParameterizedType(ImmutableList::class.java,
            Action::class.java), emptySet(), "onTap")

    public override fun toString(): kotlin.String =
            buildString(38) { append("GeneratedJsonAdapter(").append("TripSwitcherItem")
            append(')') }

    public override fun fromJson(reader: JsonReader):
            TripSwitcherItem {
        var id: kotlin.String? = null
        var icon: kotlin.String? = null
        var onTap: ImmutableList<Action>? = null
        var title: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options; a repeated name overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TripSwitcherItem(
            id = id,
            icon = icon,
            onTap = onTap,
            title = title
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TripSwitcherItem?) {
        // Callers with nullable items must wrap this adapter in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
