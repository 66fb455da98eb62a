/*
 * Converts WeatherConditions to and from a JSON object with one key, skycodeHeaderVideoMapping,
 * holding a list of HeaderVideoConfigData. fromJson tracks in one mask bit whether the key
 * appeared and skips any other key. If the key appeared, it calls the constructor directly.
 * Otherwise it calls a lazily cached default-argument constructor. toJson always writes the single
 * key.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherConditionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherConditions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("skycodeHeaderVideoMapping")

    /**
     * Elements are decoded and encoded by whatever adapter Moshi resolves for
     * HeaderVideoConfigData.
     */
    private val listOfHeaderVideoConfigDataAdapter: JsonAdapter<List<HeaderVideoConfigData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HeaderVideoConfigData::class.java),
            emptySet(), "skycodeHeaderVideoMapping")

    @Volatile
    private var constructorRef: Constructor<WeatherConditions>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(WeatherConditions)"

    public override fun fromJson(reader: JsonReader): WeatherConditions {
        var skycodeHeaderVideoMapping: List<HeaderVideoConfigData>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array is accepted as present; only a null value throws.
                    skycodeHeaderVideoMapping = listOfHeaderVideoConfigDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("skycodeHeaderVideoMapping",
                            "skycodeHeaderVideoMapping", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is tracked, so -2 means the key appeared; otherwise mask0 stays -1 and the
        // declared default list is used.
        if (mask0 == -2) {
            return WeatherConditions(
                    skycodeHeaderVideoMapping = skycodeHeaderVideoMapping as List<HeaderVideoConfigData>
                    )
        }
        // A missing property falls back to its default through the synthetic constructor
        val localConstructor: Constructor<WeatherConditions> = this.constructorRef
                ?: WeatherConditions::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The constructor is cached after the first missing key, so repeated reads without the key
        // skip the reflection lookup.
        return localConstructor.newInstance(skycodeHeaderVideoMapping, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: WeatherConditions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skycodeHeaderVideoMapping")
        // The list is always written, so an empty list becomes an empty JSON array rather than an
        // absent key.
        listOfHeaderVideoConfigDataAdapter.toJson(writer, value_.skycodeHeaderVideoMapping)
        writer.endObject()
    }
}
