/*
 * Maps JSON objects with optional name, description and segments keys to
 * WeatherComponentsFeature.Config and back. All three properties are tracked in mask0, so fromJson
 * calls the constructor directly only when every key appeared. Otherwise it goes through a cached
 * reflective constructor that applies the class defaults. Each segments entry is read and written
 * by the adapter Moshi supplies for WeatherComponent.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherComponentsFeature_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherComponentsFeature.Config>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "segments")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Non-null list type: a JSON null for segments throws, while an absent key falls back to the
     * constructor default.
     */
    private val listOfWeatherComponentAdapter:
        JsonAdapter<List<WeatherComponent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, WeatherComponent::class.java),
            emptySet(),
            "segments",
        )

    @Volatile
    private var constructorRef: Constructor<WeatherComponentsFeature.Config>? = null

    override fun fromJson(reader: JsonReader): WeatherComponentsFeature.Config {
        var name: String? = null
        var description: String? = null
        var segments: List<WeatherComponent>? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name =
                        nullableStringAdapter.fromJson(reader)
                    // Bits 0, 1 and 2 match the constructor positions of name, description and
                    // segments; nulls for name and description still clear their bits.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    segments =
                        listOfWeatherComponentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("segments", "segments", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were present. Example:
        // {"segments": []} clears only bit 2, giving 0xfffffffb, so the reflective path supplies
        // defaults for name and description.
        if (mask0 == 0xfffffff8.toInt()) {
            // The cast cannot fail here, because bit 2 is cleared only after segments received a
            // non-null list.
            return WeatherComponentsFeature.Config(
                name = name,
                description = description,
                segments = segments as List<WeatherComponent>,
            )
        }
        // Looks up the constructor taking three properties, an int mask and a marker, and stores
        // it for later reads.
        val localConstructor: Constructor<WeatherComponentsFeature.Config> =
            constructorRef ?: WeatherComponentsFeature.Config::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
                .also { constructorRef = it }
        // No missing-property checks are needed: segments is null here only when its key was
        // absent, and then bit 2 is still set, so the default replaces it.
        return localConstructor.newInstance(
            name,
            description,
            segments,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WeatherComponentsFeature.Config?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("segments")
        // Segments are written as a JSON array through the list adapter; the null checks above
        // leave only the writer's own handling of each element.
        listOfWeatherComponentAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }

    /**
     * Capacity 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("WeatherComponentsFeature.Config").append(')')
        }
}
