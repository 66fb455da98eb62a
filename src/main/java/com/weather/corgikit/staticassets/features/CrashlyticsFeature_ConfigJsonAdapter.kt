/*
 * Converts CrashlyticsFeature.Config values to and from JSON objects with Moshi. One String
 * adapter serves name and description, and one Set<Map<String, Set<String>>> adapter serves v, d,
 * i, w and e. Reading records in a bitmask which of the seven keys appeared and calls the plain
 * constructor when all seven did. Otherwise it passes the mask to a constructor found by
 * reflection, so absent properties take their defaults. Writing emits all seven keys in one fixed
 * order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CrashlyticsFeature_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CrashlyticsFeature.Config>() {
    /**
     * Cached after the first reflective lookup. If two threads race, both find the same
     * constructor and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<CrashlyticsFeature.Config>? = null

    /**
     * The index of each name matches both the branch in fromJson and the mask bit that branch
     * clears (index n clears bit n).
     */
    private val options = JsonReader.Options.of(
        "name", "description", "v", "d", "i", "w", "e"
    )

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, setOf(), "name")

    /**
     * This single adapter instance is reused for all five of v, d, i, w and e, since they share
     * one type.
     */
    private val nullableSetOfMapOfStringSetOfStringAdapter =
        moshi.adapter<Set<Map<String, Set<String>>>>(
            Types.newParameterizedType(
                Set::class.java, Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Types.newParameterizedType(Set::class.java, String::class.java)
                )
            ), setOf(), "v"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CrashlyticsFeature.Config {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        var v: Set<Map<String, Set<String>>>? = null
        // Each branch clears its own bit: -2 clears 0x1, -3 clears 0x2, and so on up to -65, which
        // clears 0x40. An explicit null still clears the bit, so null rather than the default is
        // passed.
        var mask0 = -1
        var d: Set<Map<String, Set<String>>>? = null
        var i: Set<Map<String, Set<String>>>? = null
        var w: Set<Map<String, Set<String>>>? = null
        var e: Set<Map<String, Set<String>>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped before its
                    // value and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    v = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    d = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    i = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    w = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    e = nullableSetOfMapOfStringSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
            }
        }
        reader.endObject()
        // All properties were present, so the regular constructor can be used
        if (mask0 == -128) {
            return CrashlyticsFeature.Config(name, description, v, d, i, w, e)
        } else {
            val localConstructor = this.constructorRef
            // The parameter types must be the seven property types followed by the Int mask and
            // the marker type, in this order, or the lookup throws NoSuchMethodException.
            val constructor = localConstructor ?: CrashlyticsFeature.Config::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Set::class.java,
                Set::class.java,
                Set::class.java,
                Set::class.java,
                Set::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // mask0 tells the constructor which properties to default. For example, with only name
            // and v present, -1 & -2 & -5 = -6, so description, d, i, w and e use their defaults.
            return constructor.newInstance(
                name, description, v, d, i, w, e, mask0, null as DefaultConstructorMarker?
            ) as CrashlyticsFeature.Config
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CrashlyticsFeature.Config?) {
        // Only non-null values are accepted; nullable uses go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written even when their values are null; whether null pairs are
        // emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(CrashlyticsFeature.Config)"
    }
}
