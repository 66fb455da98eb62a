/*
 * Converts LokiFeature.Config objects to and from JSON objects with the three string properties
 * name, description and authority. All three are read through one nullable string adapter. Unknown
 * keys are skipped. A three-bit mask records which keys appeared so that absent ones take their
 * constructor defaults. When any key is missing, construction goes through the synthetic defaults
 * constructor, which is found by reflection once and then cached.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LokiFeature_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LokiFeature.Config>() {
    /**
     * The indexes 0, 1 and 2 returned by selectName correspond to name, description and authority
     * in that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
        "authority")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<LokiFeature.Config>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LokiFeature.Config)"

    override fun fromJson(reader: JsonReader): LokiFeature.Config {
        var name: String? = null
        var description: String? = null
        var authority: String? = null
        // Bits 0, 1 and 2 stand for name, description and authority. A bit is cleared when its key
        // is read, even if the value is an explicit null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the same key appears twice, the later value overwrites the earlier one, and
                // the bit is simply cleared again.
                0 -> name = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> description = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> authority = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffffb.toInt() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits are cleared. If only "name" is present, mask0 is
        // 0xfffffffe, so the reflective path runs and description and authority get their
        // defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LokiFeature.Config(
                name = name,
                description = description,
                authority = authority
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var constructor = this.constructorRef
            if (constructor == null) {
                // Three String parameters, followed by the Int mask and the marker type, are the
                // signature Kotlin gives the synthetic defaults constructor for three defaulted
                // parameters.
                constructor = LokiFeature.Config::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // The last argument fills the marker parameter; only mask0 decides which defaults
            // apply.
            return constructor.newInstance(name, description, authority,  mask0,
                null)
        }
    }

    /**
     * Null input is rejected rather than written as JSON null; wrapping this adapter with nullSafe
     * is the way to handle nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: LokiFeature.Config?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("authority")
        nullableStringAdapter.toJson(writer, value_.authority)
        writer.endObject()
    }
}
