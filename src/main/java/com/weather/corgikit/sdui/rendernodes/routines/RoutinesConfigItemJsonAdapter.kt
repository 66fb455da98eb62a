/*
 * Converts RoutinesConfigItem to and from a JSON object with the keys id and displayTitle.
 * fromJson reads whichever keys appear and records the missing ones in a bit mask. If both keys
 * are present, it calls the primary constructor. Otherwise it uses a defaults-filling constructor,
 * looked up by reflection once and kept in constructorRef. toJson writes both keys in a fixed
 * order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutinesConfigItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoutinesConfigItem>() {
    /**
     * Position in this list is what selectName returns: 0 for id, 1 for displayTitle, -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "displayTitle")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Volatile so a constructor stored by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RoutinesConfigItem>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RoutinesConfigItem").append(')')
    }

    override fun fromJson(reader: JsonReader): RoutinesConfigItem {
        var id: String? = null
        var displayTitle: String? = null
        // Bit set for each property that was absent and needs its default value
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    displayTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 and 1 of -1 gives -4, meaning both keys appeared; with only id present
        // the mask stays -2 and the else branch runs.
        return if (mask == -4) {
            RoutinesConfigItem(
                id,
                displayTitle
            )
        } else {
            // The trailing int and marker parameters pick the constructor that applies defaults
            // for each property whose mask bit is still set.
            val constructor = this.constructorRef ?: RoutinesConfigItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

             constructor.newInstance(
                id,
                displayTitle,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RoutinesConfigItem?) {
        // Nulls are refused here and must be handled by a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("displayTitle")
        this.nullableStringAdapter.toJson(writer, value.displayTitle)
        writer.endObject()
    }
}
