/*
 * Reads and writes Accp as a JSON object with the keys "adUnitPrefix" and "name". The reader
 * matches each key to an option index, stores the string, and clears that field's bit in a mask.
 * When both keys appear, the mask is -4 and the data class constructor is called directly.
 * Otherwise the adapter reflects the defaults constructor, caches it, and passes it the mask so
 * that absent fields get their defaults. Writing always emits both keys in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccpJsonAdapter(moshi: Moshi) : JsonAdapter<Accp>() {
    @Volatile
    private var constructorRef: Constructor<Accp>? = null

    /**
     * The order here fixes the selectName indexes: 0 is adUnitPrefix and 1 is name.
     */
    private val options = JsonReader.Options.of("adUnitPrefix", "name")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "adUnitPrefix")

    override fun toString(): String = "GeneratedJsonAdapter(Accp)"

    override fun fromJson(reader: JsonReader): Accp {
        reader.beginObject()

        var adUnitPrefix: String? = null
        var name: String? = null
        // Each cleared bit marks a field that was read; bits still set fall back to the constructor defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default,
                    // because only an absent key leaves the bit set.
                    adUnitPrefix = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adUnitPrefix", "adUnitPrefix", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                else -> {
                    // Unknown keys and their values are discarded, so extra server fields don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4, so this path runs only when both keys were read.
        // With only "name" present, the mask is -3 and control falls through.
        if (mask == -4) {
            return Accp(
                    adUnitPrefix = adUnitPrefix as String,
                    name = name as String
            )
        }
        // The extra Int and marker parameters match the synthetic constructor Kotlin emits for
        // default arguments.
        val constructor = constructorRef
            ?: Accp::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Set bits in the mask tell the constructor which arguments to replace with defaults, so
        // the null placeholders passed for missing fields are ignored.
        return constructor.newInstance(adUnitPrefix, name, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Accp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adUnitPrefix")
        stringAdapter.toJson(writer, value.adUnitPrefix)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
