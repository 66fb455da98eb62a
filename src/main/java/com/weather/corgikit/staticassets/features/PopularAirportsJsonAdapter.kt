/*
 * Converts PopularAirports to and from a JSON object holding a list of country code strings and a
 * list of PopularAirport objects. List elements are converted by adapters built from parameterized
 * List types, so each PopularAirport goes through the adapter Moshi supplies for that type.
 * Reading tracks which fields were present in a two-bit mask. If both are present the plain
 * constructor is used; if either is missing, a cached default-argument constructor fills the gap
 * from the declared defaults.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class PopularAirportsJsonAdapter(moshi: Moshi) : JsonAdapter<PopularAirports>() {

    @Volatile
    private var constructorRef: Constructor<PopularAirports>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("countryCodes", "airports")

    /**
     * Types.newParameterizedType keeps the element type, so the adapter converts each element
     * instead of treating the list as raw.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "countryCodes")

    private val listOfPopularAirportAdapter: JsonAdapter<List<PopularAirports.PopularAirport>> = moshi.adapter(Types.newParameterizedType(List::class.java, PopularAirports.PopularAirport::class.java), emptySet(), "airports")

    public override fun toString(): String {
        return "GeneratedJsonAdapter(PopularAirports)"
    }

    public override fun fromJson(reader: JsonReader): PopularAirports {
        // Each bit still set marks a property that was absent from the JSON
        var mask: Int = -1
        var countryCodes: List<String>? = null
        var airports: List<PopularAirports.PopularAirport>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null list is rejected here; only an absent key falls back to the
                    // default.
                    countryCodes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCodes", "countryCodes", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    airports = listOfPopularAirportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airports", "airports", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 and 2 from -1 gives -4. For example, an object with only "airports"
        // leaves bit 1 set and a mask of -3, so it takes the default path.
        if (mask == -4) {
            return PopularAirports(countryCodes as List<String>, airports as List<PopularAirports.PopularAirport>)
        }
        // Some properties are missing: use the synthetic constructor that applies their defaults
        val cachedConstructor: Constructor<PopularAirports>? = this.constructorRef
        return (if (cachedConstructor == null) {
            // List and MutableList both name the Java List class, so both list parameters are
            // matched by that type; the trailing Int and marker match the default-argument
            // constructor's extra parameters.
            val propertyCount: List<Class<*>?> = listOf(MutableList::class.java, MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            val fetchedConstructor = PopularAirports::class.java.getDeclaredConstructor(*propertyCount.toTypedArray())
            fetchedConstructor.also { ctor ->
                this.constructorRef = ctor
            }
        } else {
            cachedConstructor
        })!!.newInstance(countryCodes, airports, mask, null)
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: PopularAirports?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both lists are always written, in the same order as the options.
        writer.beginObject()
        writer.name("countryCodes")
        listOfStringAdapter.toJson(writer, value_.countryCodes)
        writer.name("airports")
        listOfPopularAirportAdapter.toJson(writer, value_.airports)
        writer.endObject()
    }
}
