/*
 * Reads and writes MyPlacesViewDataInstanceResponse as a JSON object of seven named properties,
 * using one adapter per value type. In fromJson, the five required properties are tracked by
 * whether their local is still null, and only placeId and geocode clear bits in a mask. After the
 * object closes, any missing required property raises missingProperty. The mask then decides
 * between the plain constructor and a cached reflective one that applies defaults. toJson writes
 * the properties in declaration order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

class MyPlacesViewDataInstanceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyPlacesViewDataInstanceResponse>() {
    /**
     * The reflective lookup runs only on the first read that lacks placeId or geocode, apart from
     * concurrent first reads, which may each repeat it.
     */
    @Volatile
    private var constructorRef: Constructor<MyPlacesViewDataInstanceResponse>? = null

    /**
     * These positions are the indices matched in fromJson. Adding a property means updating this
     * list, the when branches, the mask check and the constructor parameter types together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "iconCode",
            "placeId",
            "geocode",
            "temperature",
            "temperatureMax",
            "temperatureMin",
            "validTimeLocal"
        )
    /**
     * Shared by iconCode and the three temperatures.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(), "iconCode")
    /**
     * Serves both placeId and geocode, and yields null for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "placeId")
    private val dateISO8601Adapter: JsonAdapter<DateISO8601> =
        moshi.adapter(
            DateISO8601::class.java, setOf(),
            "validTimeLocal"
        )

    override fun fromJson(reader: JsonReader): MyPlacesViewDataInstanceResponse {
        // A cleared bit marks an optional property that was read from the JSON
        var mask0 = -1
        var iconCode: Int? = null
        var placeId: String? = null
        var geocode: String? = null
        var temperature: Int? = null
        var temperatureMax: Int? = null
        var temperatureMin: Int? = null
        var validTimeLocal: DateISO8601? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required values clear no mask bit. A local that is still null after the loop
                // means its name never appeared.
                0 -> iconCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "iconCode",
                        "iconCode", reader
                    )
                1 -> {
                    // An explicit JSON null still clears the bit, so the null is passed as given
                    // instead of as a default.
                    placeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    geocode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> temperature = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "temperature", "temperature", reader
                    )
                4 -> temperatureMax = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "temperatureMax", "temperatureMax", reader
                    )
                5 -> temperatureMin = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "temperatureMin", "temperatureMin", reader
                    )
                6 -> validTimeLocal = dateISO8601Adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "validTimeLocal", "validTimeLocal", reader
                    )
                -1 -> {
                    // Unknown names and their values, nested objects and arrays included, are
                    // consumed so the loop stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both placeId and geocode were
        // present. Bit 0 belongs to iconCode, which has no default, so it stays set.
        if (mask0 == 0xfffffff9.toInt()) {
            return MyPlacesViewDataInstanceResponse(
                iconCode = iconCode
                    ?: throw Util.missingProperty("iconCode", "iconCode", reader),
                placeId = placeId,
                geocode = geocode,
                temperature = temperature ?: throw Util.missingProperty(
                    "temperature",
                    "temperature", reader
                ),
                temperatureMax = temperatureMax ?: throw Util.missingProperty(
                    "temperatureMax", "temperatureMax", reader
                ),
                temperatureMin = temperatureMin ?: throw Util.missingProperty(
                    "temperatureMin", "temperatureMin", reader
                ),
                validTimeLocal = validTimeLocal ?: throw Util.missingProperty(
                    "validTimeLocal", "validTimeLocal", reader
                )
            )
        } else {
            // Missing optional properties fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<MyPlacesViewDataInstanceResponse> =
                this.constructorRef
                    ?: MyPlacesViewDataInstanceResponse::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        DateISO8601::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // For example, JSON with placeId but not geocode gives mask0 0xfffffffd. Bit 2 stays
            // set, so geocode takes its declared default of null. Required properties are checked
            // again because the constructor takes them non-null, and if several are missing, the
            // first in argument order throws.
            return localConstructor.newInstance(
                iconCode ?: throw Util.missingProperty("iconCode", "iconCode", reader),
                placeId,
                geocode,
                temperature ?: throw Util.missingProperty(
                    "temperature",
                    "temperature", reader
                ),
                temperatureMax ?: throw Util.missingProperty(
                    "temperatureMax", "temperatureMax", reader
                ),
                temperatureMin ?: throw Util.missingProperty(
                    "temperatureMin", "temperatureMin", reader
                ),
                validTimeLocal ?: throw Util.missingProperty(
                    "validTimeLocal", "validTimeLocal", reader
                ),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MyPlacesViewDataInstanceResponse?) {
        // As in the migraine adapter, callers wanting to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write" +
                        " nullable values."
            )
        }


        writer.beginObject()
        writer.name("iconCode")
        intAdapter.toJson(writer, value.iconCode)

        writer.name("placeId")
        nullableStringAdapter.toJson(writer, value.placeId)

        writer.name("geocode")
        nullableStringAdapter.toJson(writer, value.geocode)

        writer.name("temperature")
        intAdapter.toJson(writer, value.temperature)

        writer.name("temperatureMax")
        intAdapter.toJson(writer, value.temperatureMax)

        writer.name("temperatureMin")
        intAdapter.toJson(writer, value.temperatureMin)

        writer.name("validTimeLocal")
        dateISO8601Adapter.toJson(writer, value.validTimeLocal)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 54 is the exact result length: 21 for the prefix, 32 for the class name and
        // 1 for the parenthesis.
        return StringBuilder(54).append("GeneratedJsonAdapter(")
            .append("MyPlacesViewDataInstanceResponse").append(')').toString()
    }
}
