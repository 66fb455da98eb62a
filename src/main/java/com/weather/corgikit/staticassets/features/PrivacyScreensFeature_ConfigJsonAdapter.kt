/*
 * Converts PrivacyScreensFeature.Config to and from JSON with three optional properties: name,
 * description and privacy. Each property found clears its own bit in a mask. When all three
 * appeared, the plain constructor runs; otherwise a cached reflective constructor gets the mask,
 * so absent properties take their defaults. The nested privacy object is handled by whatever
 * adapter Moshi provides for PrivacyConfig.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PrivacyScreensFeature_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrivacyScreensFeature.Config>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "privacy")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Nested privacy values are read and written by the PrivacyConfig adapter that Moshi supplies.
     */
    private val nullablePrivacyConfigAdapter: JsonAdapter<PrivacyScreensFeature.PrivacyConfig?> =
        moshi.adapter(PrivacyScreensFeature.PrivacyConfig::class.java, emptySet(), "privacy")

    @Volatile
    private var constructorRef: Constructor<PrivacyScreensFeature.Config>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PrivacyScreensFeature.Config)"

    override fun fromJson(reader: JsonReader): PrivacyScreensFeature.Config {
        var name: String? = null
        var description: String? = null
        var privacy: PrivacyScreensFeature.PrivacyConfig? = null

        // Bits 0x1, 0x2 and 0x4 stand for constructor parameters name, description and privacy.
        var flags = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null overrides the
                    // default.
                    flags = flags and 0x1.inv()
                }
                1 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    flags = flags and 0x2.inv()
                }
                2 -> {
                    privacy = this.nullablePrivacyConfigAdapter.fromJson(reader)
                    flags = flags and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the regular constructor can be used.
        if (flags == 0xfffffff8.toInt()) {
            @Suppress(
                "UNCHECKED_CAST",
                "USELESS_CAST",
            )
            return PrivacyScreensFeature.Config(name, description, privacy) as PrivacyScreensFeature.Config
        }
        // The constructor's parameters are the three properties, then the int mask, then the
        // marker type. The lookup result is cached in constructorRef after the first miss.
        val localConstructor: Constructor<PrivacyScreensFeature.Config> =
            this.constructorRef
                ?: PrivacyScreensFeature.Config::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        PrivacyScreensFeature.PrivacyConfig::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
        // Set bits in flags make the constructor use the defaults of the properties that were
        // absent. The final null fills the marker parameter.
        return localConstructor.newInstance(
            name,
            description,
            privacy,
            flags,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PrivacyScreensFeature.Config?,
    ) {
        // Rejects a null value. Callers wrap the adapter with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("privacy")
        this.nullablePrivacyConfigAdapter.toJson(writer, value_.privacy)
        writer.endObject()
    }
}
