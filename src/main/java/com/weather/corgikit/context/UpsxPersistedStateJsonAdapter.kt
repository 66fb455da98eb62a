/*
 * Reads and writes UpsxPersistedState as a JSON object with the keys message, isCorrupted and
 * demographics, using Moshi adapters fetched once when the adapter is built. fromJson records in a
 * bit mask which keys it saw. If all three appeared it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor, found by reflection and cached, so that absent keys
 * take the class's own defaults. toJson always writes all three keys in a fixed order and rejects
 * a null root value.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxPersistedStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsxPersistedState>() {
    /**
     * Index order must match the when branches in fromJson: 0 is message, 1 is isCorrupted and 2
     * is demographics, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "isCorrupted",
        "demographics")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "isCorrupted")

    private val nullableDemographicsAdapter: JsonAdapter<UpsxPersistedState.Demographics?> =
        moshi.adapter<UpsxPersistedState.Demographics?>(UpsxPersistedState.Demographics::class.java,
        emptySet(), "demographics")

    @Volatile
    private var constructorRef: Constructor<UpsxPersistedState>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UpsxPersistedState").append(')')
    }

    override fun fromJson(reader: JsonReader): UpsxPersistedState {
        var message: String? = null
        var isCorrupted: Boolean? = false
        var demographics: UpsxPersistedState.Demographics? = null
        // Starts with every bit set, and bits 0, 1 and 2 are cleared when message, isCorrupted and
        // demographics are read, so a bit still set marks a parameter the defaults constructor
        // must fill in.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isCorrupted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrupted",
                        "isCorrupted", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so it
                    // overrides any default.
                    demographics = nullableDemographicsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means exactly the low three bits were cleared. For example, an object with only
        // message leaves mask0 at 0xfffffffe, so isCorrupted and demographics come from their
        // defaults through the reflective branch.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UpsxPersistedState(
                message = message as String,
                isCorrupted = isCorrupted as Boolean,
                demographics = demographics
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                (UpsxPersistedState::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, UpsxPersistedState.Demographics::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            // For each bit still set, the synthetic constructor ignores the passed value,
            // including the placeholder false for isCorrupted, and uses the default; the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                message,
                isCorrupted,
                demographics,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpsxPersistedState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("isCorrupted")
        booleanAdapter.toJson(writer, value_.isCorrupted)
        writer.name("demographics")
        nullableDemographicsAdapter.toJson(writer, value_.demographics)
        writer.endObject()
    }
}
