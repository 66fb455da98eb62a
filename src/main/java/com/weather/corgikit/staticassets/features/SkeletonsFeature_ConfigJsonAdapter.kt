/*
 * Converts JSON objects to and from SkeletonsFeature.Config, which carries a nullable name and
 * description plus two string-to-string maps for portrait and landscape. fromJson records in a
 * bitmask which of the four keys appeared. Unless all four did, it calls the Kotlin
 * default-argument constructor through a cached reflective lookup, so missing keys take the
 * class's defaults. The maps may be absent but not explicitly null, while name and description may
 * be either, and toJson writes the four keys in the same order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [SkeletonsFeature.Config], holding an optional name and description
 * plus the portrait and landscape string maps.
 */
public class SkeletonsFeature_ConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<SkeletonsFeature.Config>() {
    /**
     * selectName indexes 0 to 3 map to mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "description",
        "portrait",
        "landscape",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * One map adapter serves both portrait and landscape; it is typed non-null, so explicit nulls
     * are checked where it is used.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "portrait",
        )

    @Volatile
    private var constructorRef: Constructor<SkeletonsFeature.Config>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SkeletonsFeature.Config)"

    override fun fromJson(reader: JsonReader): SkeletonsFeature.Config {
        var name: String? = null
        var description: String? = null
        var portrait: Map<String, String>? = null
        var landscape: Map<String, String>? = null
        // Starts with all bits set; any bit left set marks its parameter for the default value,
        // and a repeated key simply overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A present but null map fails; an absent map instead falls back to the
                    // constructor default.
                    portrait = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "portrait",
                            "portrait",
                            reader,
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    landscape = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "landscape",
                            "landscape",
                            reader,
                        )
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when all four keys appeared. For example, JSON with just "portrait" and
        // "landscape" gives 0xfffffffc, so name and description come from the constructor
        // defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SkeletonsFeature.Config(
                name,
                description,
                portrait!!,
                landscape!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<SkeletonsFeature.Config> =
                this.constructorRef ?: SkeletonsFeature.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    MutableMap::class.java as Class<MutableMap<*, *>>,
                    MutableMap::class.java as Class<MutableMap<*, *>>,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { this.constructorRef = it }
            // MutableMap and Map both name java.util.Map on the JVM, so the looked-up signature
            // matches the constructor's map parameters, and the cast only fixes the declared type.
            // Maps that were not read pass as null here, and their set bits make the constructor
            // replace them with defaults.
            return localConstructor.newInstance(
                name,
                description,
                portrait,
                landscape,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkeletonsFeature.Config?) {
        // A null value throws; nullable output needs this adapter wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("portrait")
        mapOfStringStringAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        mapOfStringStringAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }
}
