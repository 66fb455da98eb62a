/*
 * Converts NewRelicFeature.Logger between JSON and values with Moshi. Each of its five keys, "v",
 * "d", "i", "w" and "e", holds a set of maps from a string to a set of strings. All five are read
 * and written through one shared delegate adapter. fromJson tracks which keys appear in a bit mask
 * and calls the primary constructor when all five are present. Otherwise it calls the cached
 * reflective defaults constructor, so missing keys take their declared defaults.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewRelicFeature_LoggerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewRelicFeature.Logger>() {
    /**
     * Key positions 0 to 4 match the when branches in fromJson and the mask bits 1, 2, 4, 8 and
     * 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("v", "d", "i", "w", "e")

    /**
     * One adapter instance serves all five fields because they share the same generic type. The
     * nested Types calls build Set<Map<String, Set<String>>> for Moshi's lookup.
     */
    private val nullableSetOfMapOfStringSetOfStringAdapter: JsonAdapter<Set<Map<String, Set<String>>>?> =
        moshi.adapter<Set<Map<String, Set<String>>>?>(
            Types.newParameterizedType(Set::class.java, Types.newParameterizedType(Map::class.java,
                String::class.java, Types.newParameterizedType(Set::class.java,
                    String::class.java))),
            emptySet(),
            "v")

    @Volatile
    private var constructorRef: Constructor<NewRelicFeature.Logger>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NewRelicFeature.Logger").append(')')
    }

    override fun fromJson(reader: JsonReader): NewRelicFeature.Logger {
        var v: Set<Map<String, Set<String>>>? = null
        var d: Set<Map<String, Set<String>>>? = null
        var i: Set<Map<String, Set<String>>>? = null
        var w: Set<Map<String, Set<String>>>? = null
        var e: Set<Map<String, Set<String>>>? = null
        // Starts with every bit set. Reading a key clears its bit, and any bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // No null check is done, because every field here is nullable. A JSON null is
                    // stored as null and clears the bit, so it overrides the default.
                    v = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    d = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    i = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    w = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    e = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared. If only "d" is present, the mask is -1 & ~2 =
        // -3, so the reflective path runs and the other four parameters take their defaults.
        if (mask0 == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewRelicFeature.Logger(
                v = v,
                d = d,
                i = i,
                w = w,
                e = e
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<NewRelicFeature.Logger> =
            this.constructorRef ?:
            NewRelicFeature.Logger::class.java.getDeclaredConstructor(Set::class.java, Set::class.java,
                    Set::class.java, Set::class.java, Set::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask fills the Int slot, and the trailing null fills the DefaultConstructorMarker
        // slot, matching the parameter list looked up above.
        return localConstructor.newInstance(
            v,
            d,
            i,
            w,
            e,
            mask0,
            null
        )
    }

    /**
     * Throws on a null value. Otherwise it writes all five keys in option order, and the writer's
     * serializeNulls setting decides whether null sets appear.
     */
    override fun toJson(writer: JsonWriter, value_: NewRelicFeature.Logger?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v")
        nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.v)
        writer.name("d")
        nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.d)
        writer.name("i")
        nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.i)
        writer.name("w")
        nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.w)
        writer.name("e")
        nullableSetOfMapOfStringSetOfStringAdapter.toJson(writer, value_.e)
        writer.endObject()
    }
}
