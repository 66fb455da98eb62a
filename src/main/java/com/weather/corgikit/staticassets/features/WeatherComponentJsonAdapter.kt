/*
 * Converts JSON objects with id, title and optional icon keys to WeatherComponent and back, using
 * Moshi adapters looked up once per adapter instance. fromJson reads each recognized key into a
 * local and records in mask0 whether icon appeared. If icon appeared, it calls the constructor
 * directly. If not, it goes through a cached reflective constructor so the class default supplies
 * icon. toJson writes the three properties in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherComponent>() {
    /**
     * Position in this list is the index selectName returns, matching the when branches in
     * fromJson: 0 is id, 1 is title, 2 is icon, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon")

    /**
     * One adapter serves both id and title; the name passed here only labels a failed adapter
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Filled lazily by the first read that needs the default path; volatile so other threads see
     * the cached constructor once it is written.
     */
    @Volatile
    private var constructorRef: Constructor<WeatherComponent>? = null

    override fun fromJson(reader: JsonReader): WeatherComponent {
        var id: String? = null
        var title: String? = null
        var icon: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        // A JSON null for id throws a JsonDataException instead of being stored; a
                        // repeated key overwrites the earlier value.
                        id =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("id", "id", reader)
                    }
                1 ->
                    {
                        title =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("title", "title", reader)
                    }
                2 -> {
                    icon =
                        nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) even when icon is JSON null, so an explicit null
                    // counts as present and is kept.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unrecognized keys are consumed whole, nested values included, so the loop
                    // stays aligned with the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with icon present, mask0 is -1 with bit 2 cleared, 0xfffffffb, and the direct
        // constructor runs; without icon, mask0 stays -1 and control falls through to the
        // reflective path.
        if (mask0 == 0xfffffffb.toInt()) {
            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (title == null) throw Util.missingProperty("title", "title", reader)
            return WeatherComponent(id, title, icon)
        }
        // Looks up the constructor taking the three properties plus an int mask and a marker, and
        // keeps it for later calls.
        val localConstructor: Constructor<WeatherComponent> =
            constructorRef ?: WeatherComponent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
                .also { constructorRef = it }
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        // Bit 2 is still set here, so the constructor ignores the null icon passed in and applies
        // the class default.
        return localConstructor.newInstance(
            id,
            title,
            icon,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WeatherComponent?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 characters of prefix, 16 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("WeatherComponent").append(')') }
}
