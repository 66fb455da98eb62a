/*
 * Converts PeriodicBackgroundLocationUpdatesFeature.Config to and from a JSON object holding name,
 * description and a background object. fromJson clears one mask bit per property it reads. It
 * calls the constructor directly when all three are present, and otherwise uses a cached
 * reflective default-arguments constructor so that absent properties take their Kotlin defaults.
 * toJson writes the three properties in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PeriodicBackgroundLocationUpdatesFeature_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodicBackgroundLocationUpdatesFeature.Config>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, choosing the matching when branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "background")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The nested background object is read and written by whichever adapter Moshi supplies for
     * PeriodicConfiguration.
     */
    private val periodicConfigurationAdapter: JsonAdapter<PeriodicBackgroundLocationUpdatesFeature.PeriodicConfiguration> =
            moshi.adapter(PeriodicBackgroundLocationUpdatesFeature.PeriodicConfiguration::class.java, emptySet(),
            "background")

    @Volatile
    private var constructorRef: Constructor<PeriodicBackgroundLocationUpdatesFeature.Config>? = null

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("PeriodicBackgroundLocationUpdatesFeature.Config").append(')') }

    override fun fromJson(reader: JsonReader): PeriodicBackgroundLocationUpdatesFeature.Config {
        var name: String? = null
        var description: String? = null
        var background: PeriodicBackgroundLocationUpdatesFeature.PeriodicConfiguration? = null
        // A cleared bit marks a constructor parameter that was read from the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // An explicit null for background throws here; an absent background leaves it
                    // null, and that case reaches only the reflective constructor path after the
                    // loop.
                    @Suppress("UNNECESSARY_SAFE_CALL", "UNNECESSARY_NOT_NULL_ASSERTION","RemoveRedundantQualifierName")
                    background = periodicConfigurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "background", "background", reader
                    )
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNNECESSARY_SAFE_CALL", "UNNECESSARY_NOT_NULL_ASSERTION","RemoveRedundantQualifierName")
        if (mask == -8)
            return PeriodicBackgroundLocationUpdatesFeature.Config(
                name,
                description,
                background!!
            )
        else {
            // Reuses the constructor cached by an earlier call; concurrent first calls may each
            // look it up before one stores it.
            var localConstructor: Constructor<PeriodicBackgroundLocationUpdatesFeature.Config>? = this.constructorRef
            if (localConstructor == null) {
                // The synthetic constructor takes the three declared parameters, an Int mask whose
                // set bits request defaults, and a marker argument passed as null.
                localConstructor =
                    PeriodicBackgroundLocationUpdatesFeature.Config::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        PeriodicBackgroundLocationUpdatesFeature.PeriodicConfiguration::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Example: JSON holding only background gives mask -1 & ~4 = -5, so bits 0 and 1 stay
            // set and the constructor supplies defaults for name and description.
            return localConstructor!!.newInstance(name, description, background, mask,
                    null)
        }
    }

    /**
     * Null values must be handled by a nullSafe() wrapper; this adapter throws on them.
     */
    override fun toJson(writer: JsonWriter, value_: PeriodicBackgroundLocationUpdatesFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // name and description may be null and go through the nullable adapter; background is
        // written through its own adapter.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("background")
        periodicConfigurationAdapter.toJson(writer, value_.background)
        writer.endObject()
    }
}
