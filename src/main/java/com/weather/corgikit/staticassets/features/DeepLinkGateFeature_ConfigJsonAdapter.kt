/*
 * Converts DeepLinkGateFeature.Config to and from a three-key JSON object with Moshi. fromJson
 * reads name, description and routines, skipping unknown keys, and tracks which keys appeared in
 * mask0. When all three appeared it calls the constructor directly. Otherwise it calls the cached
 * defaults constructor, so each missing key takes its Kotlin default. toJson always writes all
 * three keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class DeepLinkGateFeature_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkGateFeature.Config>() {
    /**
     * Each name's position is the index selectName returns and also the mask bit cleared: 0 clears
     * 1, 1 clears 2, 2 clears 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "routines")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * A null routines value, whether in JSON or in the object, passes through as JSON null.
     */
    private val nullableRoutinesGateConfigAdapter: JsonAdapter<DeepLinkGateFeature.RoutinesGateConfig?> =
        moshi.adapter(DeepLinkGateFeature.RoutinesGateConfig::class.java, emptySet(), "routines")

    @Volatile
    private var constructorRef: Constructor<DeepLinkGateFeature.Config>? = null

    override fun toString(): String =
        StringBuilder(48).append("GeneratedJsonAdapter(").append("DeepLinkGateFeature.Config").append(')')
            .toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeepLinkGateFeature.Config {
        var name: String? = null
        var description: String? = null
        var routines: DeepLinkGateFeature.RoutinesGateConfig? = null
        // Starts with all bits set. Reading only name, for example, leaves -1 and ~1 = -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    routines = nullableRoutinesGateConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is ~7, meaning all three bits are cleared, so every key was present and no defaults
        // are needed.
        if (mask0 == -8) {
            return DeepLinkGateFeature.Config(
                name,
                description,
                routines
                )
        } else {
            // Finds the constructor that takes the three properties, an Int mask and the
            // DefaultConstructorMarker, and caches it for later calls. A set bit in the mask makes
            // the constructor use that property's default, so a mask of -2 keeps name and defaults
            // the other two.
            val localConstructor =
                constructorRef ?: DeepLinkGateFeature.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    DeepLinkGateFeature.RoutinesGateConfig::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            return localConstructor.newInstance(
                name,
                description,
                routines,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DeepLinkGateFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written as JSON null rather than omitted.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("routines")
        nullableRoutinesGateConfigAdapter.toJson(writer, value_.routines)
        writer.endObject()
    }
}
