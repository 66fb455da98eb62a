/*
 * Reads and writes one Airline JSON object by hand. In fromJson, each key is matched against a
 * fixed options table, and its value is handed to one of two string adapters taken from the given
 * Moshi instance. A bit mask records which optional keys were present. That mask decides whether
 * the plain constructor is used or a reflective constructor that fills in the declared defaults.
 * toJson writes the same four keys back in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.airline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AirlineJsonAdapter(moshi: Moshi) : JsonAdapter<Airline>() {
    /**
     * selectName returns the index of a key in this table, so the order here must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "iata",
        "icao",
        "country",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icao")

    /**
     * The reflective constructor is looked up the first time the default path runs and then
     * reused; volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<Airline>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Airline)"

    override fun fromJson(reader: JsonReader): Airline {
        var name: String? = null
        var iata: String? = null
        var icao: String? = null
        var country: String? = null
        // Every bit starts set. Bit 2 is cleared when "icao" is read and bit 3 when "country" is
        // read, even if the JSON value is null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A "name" key that is present with a null value fails here; a key that is
                    // absent fails later as a missing property.
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    iata = stringAdapter.fromJson(reader)
                    if (iata == null) throw Util.unexpectedNull("iata", "iata", reader)
                }
                2 -> {
                    icao = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // source do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 2 and 3 cleared is -13, which means both optional keys were seen and no
        // defaults are needed.
        if (mask == -13) {
            return Airline(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                iata = iata ?: throw Util.missingProperty("iata", "iata", reader),
                icao = icao,
                country = country,
            )
        }

        // Reached when icao or country is absent. For example, if only "icao" is present the mask
        // is -5, and the constructor that takes the mask and marker applies the declared default
        // for country.
        val defaultConstructor = constructorRef
            ?: Airline::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        return defaultConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            iata ?: throw Util.missingProperty("iata", "iata", reader),
            icao,
            country,
            mask,
            null,
        )
    }

    /**
     * Every key is written, including optional ones whose value is null; the nullable adapter is
     * handed that null.
     */
    override fun toJson(writer: JsonWriter, value_: Airline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("iata")
        stringAdapter.toJson(writer, value_.iata)
        writer.name("icao")
        nullableStringAdapter.toJson(writer, value_.icao)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
