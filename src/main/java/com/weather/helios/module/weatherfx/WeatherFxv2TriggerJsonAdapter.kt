/*
 * Converts WeatherFxv2Trigger objects to and from JSON objects with the fields key, triggers and
 * compactTriggers, handing each field's value to an adapter obtained from Moshi. While reading, a
 * bitmask records which fields appeared. When all three appear, the constructor is called
 * directly; otherwise a reflective constructor that takes the mask is used so omitted fields get
 * their declared defaults. Writing emits all three fields in a fixed order.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherFxv2TriggerJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherFxv2Trigger>() {

    /**
     * The indices 0, 1 and 2 returned by selectName follow this order and must match the branches
     * in fromJson.
     */
    private val options = JsonReader.Options.of("key", "triggers", "compactTriggers")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "key")

    private val listOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "triggers"
    )

    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "compactTriggers"
    )

    @Volatile
    private var constructorRef: Constructor<WeatherFxv2Trigger>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("WeatherFxv2Trigger")
        append(')')
    }

    override fun fromJson(reader: JsonReader): WeatherFxv2Trigger {
        var key: String? = null
        var triggers: List<Int>? = null
        var compactTriggers: List<String>? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears bit 0, so the key stays null rather than
                    // taking its default.
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null here throws instead of falling back to the default.
                    triggers = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("triggers", "triggers", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    compactTriggers = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("compactTriggers", "compactTriggers", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared, meaning all three fields were read; if
        // compactTriggers is missing, mask is 0xFFFFFFFC and the reflective branch runs.
        return if (mask == 0xFFFFFFF8.toInt()) {
            WeatherFxv2Trigger(
                key = key,
                triggers = triggers!!,
                compactTriggers = compactTriggers!!,
            )
        } else {
            val localConstructor =
                this.constructorRef ?: WeatherFxv2Trigger::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Unread fields are still null here; each set bit in mask tells the constructor to use
            // that parameter's default, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                key,
                triggers,
                compactTriggers,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WeatherFxv2Trigger?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        // A null key is passed to the writer, which decides whether the null is emitted.
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("triggers")
        listOfIntAdapter.toJson(writer, value_.triggers)
        writer.name("compactTriggers")
        listOfStringAdapter.toJson(writer, value_.compactTriggers)
        writer.endObject()
    }
}
