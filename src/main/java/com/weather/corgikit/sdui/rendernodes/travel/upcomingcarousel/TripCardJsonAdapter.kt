/*
 * Converts TripCard to and from JSON with Moshi. The constructor resolves the child adapters once.
 * fromJson walks the object's keys, matches each one by its position in options, and builds the
 * TripCard only after the object closes. toJson writes the four keys in a fixed order. Only icon
 * is mandatory when reading.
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

class TripCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripCard>() {
    /**
     * The order of these keys sets the indices 0 to 3 that selectName returns in fromJson, so
     * reordering the strings means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cta", "icon", "onOutboundTripTap", "onReturnTripTap")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cta")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")
    /**
     * One adapter serves both tap lists because they share the same ImmutableList of Action type.
     */
    private val nullableImmutableListOfActionAdapter:
        JsonAdapter<ImmutableList<Action>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "onOutboundTripTap")

    override fun fromJson(reader: JsonReader): TripCard {
        var cta: String? = null
        var icon: String? = null
        var onOutboundTripTap: ImmutableList<Action>? = null
        var onReturnTripTap: ImmutableList<Action>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped together with their values, so extra
                    // JSON fields are ignored instead of causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> cta = nullableStringAdapter.fromJson(reader)
                // An explicit null icon fails immediately, while an absent icon is only caught
                // after the object ends.
                1 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)

                // A missing tap list stays null, and an explicit JSON null is accepted as well.
                2 -> onOutboundTripTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                3 -> onReturnTripTap = nullableImmutableListOfActionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TripCard(
            cta = cta,
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            onOutboundTripTap = onOutboundTripTap,
            onReturnTripTap = onReturnTripTap,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TripCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("onOutboundTripTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onOutboundTripTap)
        writer.name("onReturnTripTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onReturnTripTap)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TripCard)"
    }
}
