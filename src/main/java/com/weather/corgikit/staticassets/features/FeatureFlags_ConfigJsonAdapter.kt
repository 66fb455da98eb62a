/*
 * Converts FeatureFlags.Config objects to and from JSON with Moshi. fromJson reads name,
 * description, flags and rollouts into locals and tracks in a mask which parameters with defaults
 * were read. It builds the object directly when all were present, or through a cached reflective
 * default-argument constructor otherwise. flags is required in both cases. toJson writes the four
 * keys back in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureFlags_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeatureFlags.Config>() {
    /**
     * The indices of these keys must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "description",
            "flags",
            "rollouts",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Map values go through Moshi's adapter for Any, so they are untyped and keep whatever JSON
     * shape was read.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "flags",
        )

    /**
     * Int::class.javaObjectType is used because map values must be boxed Integers.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "rollouts",
        )

    /**
     * Looked up on the first parse that leaves a default unfilled, then reused; volatile so other
     * threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureFlags.Config>? = null

    override fun fromJson(reader: JsonReader): FeatureFlags.Config {
        var name: String? = null
        var description: String? = null
        var flags: Map<String, Any>? = null
        var rollouts: Map<String, Int>? = null
        // Set bits mark constructor parameters left to their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // flags clears no bit because it has no default; an absent key makes
                    // missingProperty throw when the object is built.
                    flags = mapOfStringAnyAdapter.fromJson(reader)
                    if (flags == null) {
                        throw Util.unexpectedNull("flags", "flags", reader)
                    }
                }

                3 -> {
                    // A JSON null for rollouts throws here, but an absent key leaves bit 3 set, so
                    // the constructor's default applies.
                    rollouts = mapOfStringIntAdapter.fromJson(reader)
                    if (rollouts == null) {
                        throw Util.unexpectedNull("rollouts", "rollouts", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff4 has bits 0, 1 and 3 cleared, so the direct call runs only when name,
        // description and rollouts were all read. Example: {"flags":{}} leaves the mask at -1 and
        // takes the reflective path.
        if (mask0 == 0xfffffff4.toInt()) {
            return FeatureFlags.Config(
                name = name,
                description = description,
                flags = flags ?: throw Util.missingProperty("flags", "flags", reader),
                rollouts = rollouts!!,
            )
        } else {
            // The signature lists the four declared parameters, then the int mask and the
            // default-constructor marker.
            val localConstructor: Constructor<FeatureFlags.Config> = this.constructorRef
                ?: FeatureFlags.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // rollouts may be null here; its bit is then set, so the constructor uses the default
            // instead.
            return localConstructor.newInstance(
                name,
                description,
                flags ?: throw Util.missingProperty("flags", "flags", reader),
                rollouts,
                mask0,
                null
            )
        }
    }

    /**
     * Accepts only non-null values; a null value throws, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FeatureFlags.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("flags")
        mapOfStringAnyAdapter.toJson(writer, value_.flags)
        writer.name("rollouts")
        mapOfStringIntAdapter.toJson(writer, value_.rollouts)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of "GeneratedJsonAdapter(FeatureFlags.Config)": 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("FeatureFlags.Config")
        append(')')
    }
}
