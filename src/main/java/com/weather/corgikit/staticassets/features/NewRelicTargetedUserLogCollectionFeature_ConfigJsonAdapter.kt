/*
 * Converts NewRelicTargetedUserLogCollectionFeature.Config to and from a JSON object with six
 * keys, delegating each value to a Moshi adapter created once in the constructor. fromJson clears
 * one bit of mask0 for each key it reads. With all six keys present it calls the constructor
 * directly; otherwise it calls the defaults-aware constructor, found by reflection and cached in a
 * volatile field, so absent keys take their Kotlin defaults. toJson writes all six keys in options
 * order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "ConstructorParameterNaming", "DEPRECATED_IDENTITY_EQUALS")
internal class NewRelicTargetedUserLogCollectionFeature_ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewRelicTargetedUserLogCollectionFeature.Config>() {
    /**
     * selectName returns the index of a name in this list, and fromJson's branches 0 to 5 depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "forcedKey", "enableFor", "logger",
        "isMetricCollectionEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Reads enableFor as a map from String to arbitrary JSON values. A JSON null for the whole map
     * is reported by fromJson as unexpectedNull.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter<Map<String,
        Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(), "enableFor")

    private val nullableLoggerAdapter: JsonAdapter<NewRelicTargetedUserLogCollectionFeature.Logger?> =
        moshi.adapter(NewRelicTargetedUserLogCollectionFeature.Logger::class.java, emptySet(),
            "logger")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isMetricCollectionEnabled")

    /**
     * Cached after the first reflective lookup, so later partial payloads skip
     * getDeclaredConstructor. A race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef:
        Constructor<NewRelicTargetedUserLogCollectionFeature.Config>? = null

    override fun fromJson(reader: JsonReader): NewRelicTargetedUserLogCollectionFeature.Config {
        var name: String? = null
        var description: String? = null
        var forcedKey: String? = null
        var enableFor: Map<String, Any?>? = null
        var logger: NewRelicTargetedUserLogCollectionFeature.Logger? = null
        // Starts as false only as a placeholder. When the key is absent its bit stays set, and the
        // constructor substitutes its own default.
        var isMetricCollectionEnabled: Boolean? = false
        // A set bit in mask0 makes the constructor use the default value for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    forcedKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    enableFor = mapOfStringNullableAnyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("enableFor", "enableFor", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    logger = nullableLoggerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // isMetricCollectionEnabled and enableFor are the two keys that reject JSON
                    // null. The other keys accept null and pass it on as a supplied value.
                    isMetricCollectionEnabled = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isMetricCollectionEnabled",
                            "isMetricCollectionEnabled", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 to 5 cleared, which means all six keys were present. For example,
        // a payload with only name and enableFor gives -1 & ~0x1 & ~0x8 = -10, so the reflective
        // path runs and the other four parameters take their defaults.
        if (mask0 == -64) {
            return NewRelicTargetedUserLogCollectionFeature.Config(
                name = name,
                description = description,
                forcedKey = forcedKey,
                enableFor = enableFor as Map<String, Any>,
                logger = logger,
                isMetricCollectionEnabled = isMetricCollectionEnabled!!
            )
        } else {
            // The type list is the six declared parameter types, followed by the int mask and the
            // default-constructor marker. It must match the Config constructor exactly, or the
            // lookup throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?:
                NewRelicTargetedUserLogCollectionFeature.Config::class.java.getDeclaredConstructor(

                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    NewRelicTargetedUserLogCollectionFeature.Logger::class.java,
                    Boolean::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                    it
                }
            // enableFor may be null here when its key was absent. Its bit 3 is then still set, so
            // the constructor replaces it with the default, and the last null fills the marker
            // parameter.
            return localConstructor.newInstance(
                name,
                description,
                forcedKey,
                enableFor,
                logger,
                isMetricCollectionEnabled,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written on each call, including nulls. A Config written here comes back
     * through fromJson's direct constructor call only when the writer keeps null-valued keys.
     */
    override fun toJson(writer: JsonWriter, value_: NewRelicTargetedUserLogCollectionFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("forcedKey")
        nullableStringAdapter.toJson(writer, value_.forcedKey)
        writer.name("enableFor")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.enableFor)
        writer.name("logger")
        nullableLoggerAdapter.toJson(writer, value_.logger)
        writer.name("isMetricCollectionEnabled")
        booleanAdapter.toJson(writer, value_.isMetricCollectionEnabled)
        writer.endObject()
    }

    /**
     * 69 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("NewRelicTargetedUserLogCollectionFeature.Config").append(')')
    }
}
