/*
 * Converts the Config part of UpsxExceptionIgnoreForcedLogoutListFeature between JSON and objects
 * with three properties: name, description and a required list of strings. fromJson marks each
 * property it reads in a bit mask, then builds the object directly when all three were seen, or
 * through the cached synthetic defaults constructor when any were absent. toJson writes the same
 * three names in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxExceptionIgnoreForcedLogoutListFeature_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpsxExceptionIgnoreForcedLogoutListFeature.Config>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson and the mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "description",
            "config",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Non-null typed, so fromJson checks its result and rejects a JSON null for config.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "config",
        )

    /**
     * Resolved on the first read that lacks a property and reused afterwards, avoiding a
     * reflective lookup per object.
     */
    @Volatile
    private var constructorRef:
        Constructor<UpsxExceptionIgnoreForcedLogoutListFeature.Config>? =
        null

    override fun toString(): String =
        buildString(71) {
            append("GeneratedJsonAdapter(")
            append("UpsxExceptionIgnoreForcedLogoutListFeature.Config")
            append(')')
        }

    override fun fromJson(reader: JsonReader): UpsxExceptionIgnoreForcedLogoutListFeature.Config {
        reader.beginObject()

        var name: String? = null
        var description: String? = null
        var config: List<String>? = null

        // Bits 1, 2 and 4 stand for name, description and config; a bit still set when reading
        // ends tells the defaults constructor to supply that parameter's default.
        var mask0 = -1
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
                    config = listOfStringAdapter.fromJson(reader)
                    // An explicit null fails at once, while a missing config key leaves bit 4 set
                    // and its Kotlin default is used instead.
                    if (config == null) {
                        throw Util.unexpectedNull("config", "config", reader)
                    } else {
                        mask0 = mask0 and 4.inv()
                    }
                }
            }
        }
        reader.endObject()

        // Clearing bits 1, 2 and 4 from -1 gives -8; bit 4 is cleared only after a non-null list
        // is read, so the cast to List<String> holds here. JSON with only config gives -5 and goes
        // to the reflective branch.
        if (mask0 == -8) {
            // All parameters are present
            return UpsxExceptionIgnoreForcedLogoutListFeature.Config(
                name = name,
                description = description,
                config = config as List<String>,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (several parameters with Kotlin
            // default values are absent)
            // Synthetic constructor with elements: name, description, config, mask0,
            // last_default_marker
            val localConstructor =
                constructorRef ?: UpsxExceptionIgnoreForcedLogoutListFeature.Config::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
            // Values not read are passed as null, and the mask makes the constructor replace them
            // with defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                name,
                description,
                config,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpsxExceptionIgnoreForcedLogoutListFeature.Config?,
    ) {
        // Null input is rejected; wrap with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written on every call; a null name or description is dropped by
        // JsonWriter unless serializeNulls is on.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("config")
        listOfStringAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
