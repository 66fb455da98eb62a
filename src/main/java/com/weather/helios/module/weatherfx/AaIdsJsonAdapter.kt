/*
 * Converts JSON objects with the keys "GAM", "ID5" and "Comscore" to AaIds and back through Moshi.
 * Every value is an optional string, and one shared adapter reads and writes all of them. fromJson
 * tracks the keys it saw in a bit mask, which picks either the plain constructor or a cached
 * defaults constructor found by reflection.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AaIdsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AaIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("GAM", "ID5", "Comscore")

    /**
     * One nullable adapter serves all three keys, so a JSON null is accepted for each key and
     * never throws.
     */
    private val nullableStringAdapter: 
    JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "GAM")

    @Volatile
    private var constructorRef: Constructor<AaIds>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("AaIds").append(')')
    }

    override fun fromJson(reader: JsonReader): AaIds {
        var gAM: String? = null
        var iD5: String? = null
        var comscore: String? = null
        // Bits 0, 1 and 2 stand for GAM, ID5 and Comscore. For example, {"ID5":null} clears only
        // bit 1, giving 0xfffffffd, so GAM and Comscore come from their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    gAM = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->{
                    iD5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->{
                    comscore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Reached only when all three keys appeared, even with null values, so no defaults are
        // needed.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AaIds(
            GAM = gAM,
            ID5 = iD5,
            Comscore = comscore
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AaIds> = this.constructorRef ?:
                AaIds::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Int::class.javaPrimitiveType matches the primitive int mask parameter, and the final
            // null fills the marker slot.
            return localConstructor.newInstance(
            gAM,
            iD5,
            comscore,
            mask0,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AaIds?) {
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }
        // The name of every key is written even when its value is null. Whether a null entry shows
        // in the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("GAM")
        nullableStringAdapter.toJson(writer, value_.GAM)
        writer.name("ID5")
        nullableStringAdapter.toJson(writer, value_.ID5)
        writer.name("Comscore")
        nullableStringAdapter.toJson(writer, value_.Comscore)
        writer.endObject()
    }
}
