/*
 * Reads and writes SavedFlightStatuses as a JSON object with a single byLegId key. The map is
 * decoded through a Moshi adapter for Map<String, SavedLegStatus>, so each value goes through the
 * SavedLegStatus adapter. A one-bit mask records whether the key appeared, and this decides
 * between the primary constructor and a cached defaults constructor that supplies the empty-map
 * default.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SavedFlightStatusesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavedFlightStatuses>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "byLegId",
        )

    /**
     * Types.newParameterizedType keeps the key and value types, so Moshi picks adapters for String
     * keys and SavedLegStatus values instead of treating the entries as untyped.
     */
    private val mapOfStringSavedLegStatusAdapter: JsonAdapter<Map<String, SavedLegStatus>> =
        moshi.adapter<Map<String, SavedLegStatus>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                SavedLegStatus::class.java,
            ),
            emptySet(),
            "byLegId",
        )

    @Volatile
    private var constructorRef: Constructor<SavedFlightStatuses>? = null

    override fun fromJson(reader: JsonReader): SavedFlightStatuses {
        var byLegId: Map<String, SavedLegStatus>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected instead of becoming the empty-map default, so
                    // only an absent key yields an empty map.
                    byLegId = mapOfStringSavedLegStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "byLegId",
                        "byLegId",
                        reader,
                    )
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, so it means byLegId was read. In that case the cast
        // on the next branch cannot see null; an empty JSON object keeps the mask at -1 and goes
        // to the defaults constructor, which yields emptyMap().
        if (mask == 0xfffffffe.toInt()) {
            // Every defaulted parameter was present, so the primary constructor is used.
            return SavedFlightStatuses(
                byLegId = byLegId as Map<String, SavedLegStatus>,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SavedFlightStatuses> =
                this.constructorRef
                    ?: SavedFlightStatuses::class.java.getDeclaredConstructor(
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The mask bit set here makes the constructor ignore the null byLegId and use its
            // default.
            return localConstructor.newInstance(
                /* byLegId = */ byLegId,
                /* constructor mask = */ mask,
                /* DefaultConstructorMarker = */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SavedFlightStatuses?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("byLegId")
        mapOfStringSavedLegStatusAdapter.toJson(
            writer,
            value_.byLegId,
        )
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length: 21 characters for "GeneratedJsonAdapter(", 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("SavedFlightStatuses").append(')')
        }
}
