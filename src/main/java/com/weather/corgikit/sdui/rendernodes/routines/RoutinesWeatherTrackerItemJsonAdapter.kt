/*
 * Converts RoutinesWeatherTrackerItem to and from JSON objects with Moshi, reading its five
 * nullable string fields by key name and writing them back in a fixed order. fromJson records in a
 * bit mask which keys appeared. When all five appeared, it calls the primary constructor directly.
 * Otherwise it calls, by reflection, the constructor Kotlin provides for default arguments, so
 * absent fields take their declared defaults. That constructor is looked up once and cached in a
 * field shared by later calls.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutinesWeatherTrackerItemJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesWeatherTrackerItem>() {
    /**
     * selectName returns the index of the matched key in this list, so indices 0 to 4 follow this
     * order, and reordering the strings changes which variable each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "icon", "color", "displayTitle", "placeholder"
    )

    /**
     * A single adapter serves all five fields, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Marked volatile so a constructor cached by one thread is visible to others; if two threads
     * race, each looks up an equivalent constructor and one overwrites the other.
     */
    @Volatile
    private var constructorRef: Constructor<RoutinesWeatherTrackerItem>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RoutinesWeatherTrackerItem").append(')')
    }

    override fun fromJson(reader: JsonReader): RoutinesWeatherTrackerItem {
        var id: String? = null
        var icon: String? = null
        var color: String? = null
        var displayTitle: String? = null
        var placeholder: String? = null
        // Bit mask of properties that were not present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    // Each case clears its own bit: id clears bit 0, icon bit 1, color bit 2,
                    // displayTitle bit 3 and placeholder bit 4.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    color = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    displayTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    placeholder = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Keys not in options match -1 and are skipped along with their values, so
                    // unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five low bits from -1 leaves 0xFFFFFFE0, meaning every key was present. If
        // only id and color appeared, bits 1, 3 and 4 are still set, so the else branch runs.
        if (mask == 0xFFFFFFE0.toInt()) {
            return RoutinesWeatherTrackerItem(
                id = id,
                icon = icon,
                color = color,
                displayTitle = displayTitle,
                placeholder = placeholder
            )
        } else {
            // This constructor takes the five values, the mask and a marker; set bits in the mask
            // select the parameters that get their default values instead.
            val localConstructor: Constructor<RoutinesWeatherTrackerItem> =
                this.constructorRef ?: RoutinesWeatherTrackerItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                id,
                icon,
                color,
                displayTitle,
                placeholder,
                mask,
                null
            )
        }
    }

    /**
     * Each property name is written in this fixed order, with its value passed to the shared
     * string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: RoutinesWeatherTrackerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("color")
        this.nullableStringAdapter.toJson(writer, value_.color)
        writer.name("displayTitle")
        this.nullableStringAdapter.toJson(writer, value_.displayTitle)
        writer.name("placeholder")
        this.nullableStringAdapter.toJson(writer, value_.placeholder)
        writer.endObject()
    }
}
