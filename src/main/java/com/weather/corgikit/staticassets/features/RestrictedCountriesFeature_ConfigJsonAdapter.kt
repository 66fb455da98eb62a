/*
 * Reads and writes RestrictedCountriesFeature.Config as a JSON object with the keys name,
 * description and restrictedCountries. All three are nullable, so no key is required and an
 * explicit null is accepted. fromJson records seen keys in a bitmask and calls the primary
 * constructor when all three appear. Otherwise it calls a defaults constructor, which it finds by
 * reflection and caches, to fill in the rest.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class RestrictedCountriesFeature_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RestrictedCountriesFeature.Config>() {
    /**
     * selectName returns each key's position here, and that position is also its mask bit in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "description",
            "restrictedCountries",
        )

    /**
     * Serves both name and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Maps each string key to a list of strings; the Java type carries no nullability, so nulls
     * for a key, a value or the whole map are passed through as they are read.
     */
    private val nullableImmutableMapOfNullableStringNullableListOfStringAdapter: JsonAdapter<ImmutableMap<String?, List<String>?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "restrictedCountries",
        )

    @Volatile
    private var constructorRef: Constructor<RestrictedCountriesFeature.Config>? = null

    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(")
            append("RestrictedCountriesFeature.Config")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RestrictedCountriesFeature.Config {
        var name: String? = null
        var description: String? = null
        var restrictedCountries: ImmutableMap<String?, List<String>?>? = null
        // Bits 0, 1 and 2 track name, description and restrictedCountries; a set bit means that
        // key was not seen.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-2)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-3)
                }
                2 -> {
                    // A repeated key overwrites the earlier map, and the bit is cleared again.
                    restrictedCountries = nullableImmutableMapOfNullableStringNullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (-5)
                }
            }
        }
        reader.endObject()
        // All properties were read, so no defaults are needed.
        if (mask == -8) {
            return RestrictedCountriesFeature.Config(
                name = name,
                description = description,
                restrictedCountries = restrictedCountries,
            )
        } else {
            // Example: for {"name":"x"} mask ends at -2, so description and restrictedCountries
            // get their defaults; for {} mask stays -1 and all three are defaulted.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val localConstructor: Constructor<RestrictedCountriesFeature.Config> =
                this.constructorRef ?: RestrictedCountriesFeature.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask tells the constructor which of the values passed to replace with defaults,
            // and the final null fills the marker parameter.
            return localConstructor.newInstance(
                name,
                description,
                restrictedCountries,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RestrictedCountriesFeature.Config?,
    ) {
        // A null Config is rejected; callers must use the nullSafe wrapper to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written in the same order, with nulls kept or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("restrictedCountries")
        nullableImmutableMapOfNullableStringNullableListOfStringAdapter.toJson(writer, value_.restrictedCountries)
        writer.endObject()
    }
}
