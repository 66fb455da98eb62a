/*
 * Converts between LocationMultiple and a JSON object of eighteen keys, each holding an array,
 * through list adapters that Moshi resolves once when this adapter is built. fromJson streams the
 * keys against a fixed name table, stores each decoded list and throws at once on a JSON null.
 * Only after the object closes does it throw for a key that never appeared, and then it builds the
 * model. toJson writes every key in one fixed order through the same adapters. The name table, the
 * locals and the written keys must stay in step, and unknown keys are dropped on read.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Adapter for [LocationMultiple]; every property is read and written as a JSON array,
 * e.g. "city":["..."], "latitude":[31], "disputedArea":[false], "locale":[{...}].
 */
public class LocationMultipleJsonAdapter(moshi: Moshi) : JsonAdapter<LocationMultiple>() {
    /**
     * Each name's position in this table is the number selectName returns, so the when branches in
     * fromJson depend on this order: "placeId" gives 0, "latitude" gives 2 and "locale" gives 17.
     * Reordering or inserting a name without renumbering the branches would send values into the
     * wrong property. The table holds the names pre-encoded, so the reader can match keys against
     * it directly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "placeId", "address", "latitude", "longitude", "city", "postalCode",
        "adminDistrict", "country", "countryCode", "adminDistrictCode", "displayName",
        "disputedArea", "ianaTimeZone", "type", "locId", "iataCode", "icaoCode", "locale"
    )

    /**
     * This adapter is resolved once and reused on every call. The third argument only names the
     * property in Moshi's message if no adapter for List<String> can be found.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "placeId")
    /**
     * This has the same List<String> type as the adapter above, requested separately. It serves
     * address and every other string array except placeId; the two differ only in the property
     * name given for lookup errors.
     */
    private val listOfNullableStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "address")
    /**
     * javaObjectType asks for boxed java.lang.Double elements, since a List cannot hold primitive
     * double. Both latitude and longitude use this adapter.
     */
    private val listOfDoubleAdapter: JsonAdapter<List<Double>> = moshi.adapter(Types.newParameterizedType(
                List::class.java,
                Double::class.javaObjectType
            ), emptySet(), "latitude")
    /**
     * This uses boxed Boolean for the same reason as the Double adapter. Only disputedArea uses
     * it, as in [false].
     */
    private val listOfNullableBooleanAdapter: JsonAdapter<List<Boolean>> = moshi.adapter(Types.newParameterizedType(
                List::class.java,
                Boolean::class.javaObjectType
            ), emptySet(), "disputedArea")
    /**
     * Elements are decoded by the adapter Moshi resolves for Locale. The name given is the Kotlin
     * property locales, while the JSON key it is read from is locale.
     */
    private val listOfLocaleAdapter: JsonAdapter<List<Locale>> = moshi.adapter(Types.newParameterizedType(
                List::class.java,
                Locale::class.java
            ), emptySet(), "locales")

    /**
     * Fixed label returned whenever the adapter is printed or logged.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(LocationMultiple)"

    /**
     * Expects the reader to be positioned at the start of an object; a JSON null or any other
     * token makes beginObject throw, so callers that allow null must wrap this adapter with
     * nullSafe(). It returns only when all eighteen keys were present with non-null arrays.
     */
    public override fun fromJson(reader: JsonReader): LocationMultiple {
        reader.beginObject()
        // Each local stays null until its key is read, which is how the checks after the loop tell
        // a missing key from one that was present. An empty array [] is non-null and passes.
        var placeId: List<String>? = null
        var address: List<String>? = null
        var latitude: List<Double>? = null
        var longitude: List<Double>? = null
        var city: List<String>? = null
        var postalCode: List<String>? = null
        var adminDistrict: List<String>? = null
        var country: List<String>? = null
        var countryCode: List<String>? = null
        var adminDistrictCode: List<String>? = null
        var displayName: List<String>? = null
        var disputedArea: List<Boolean>? = null
        var ianaTimeZone: List<String>? = null
        var type: List<String>? = null
        var locId: List<String>? = null
        var iataCode: List<String>? = null
        var icaoCode: List<String>? = null
        var locales: List<Locale>? = null

        // Keys may arrive in any order. If a key repeats, the later array replaces the earlier
        // one, because each branch simply reassigns.
        while (reader.hasNext()) {
            // selectName yields either -1 or an index from 0 to 17 into options, so these nineteen
            // branches cover every result and the when needs no else.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped before its value, or the value would be read as the
                    // next key. An extra key that is not in the table is therefore ignored rather
                    // than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here, as in "placeId":null, makes the list adapter return null.
                    // The following check then throws at once with the reader's path, instead of
                    // the problem surfacing later as a missing key.
                    placeId = listOfStringAdapter.fromJson(reader)
                    if (placeId == null) {
                        throw Util.unexpectedNull(
                            "placeId",
                            "placeId",
                            reader
                        )
                    }
                }
                1 -> {
                    address = listOfNullableStringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull(
                            "address",
                            "address",
                            reader
                        )
                    }
                }
                2 -> {
                    // Numbers are read as Double, so "latitude":[31] yields [31.0].
                    latitude = listOfDoubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull(
                            "latitude",
                            "latitude",
                            reader
                        )
                    }
                }
                3 -> {
                    longitude = listOfDoubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull(
                            "longitude",
                            "longitude",
                            reader
                        )
                    }
                }
                4 -> {
                    city = listOfNullableStringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull(
                            "city",
                            "city",
                            reader
                        )
                    }
                }
                5 -> {
                    postalCode = listOfNullableStringAdapter.fromJson(reader)
                    if (postalCode == null) {
                        throw Util.unexpectedNull(
                            "postalCode",
                            "postalCode",
                            reader
                        )
                    }
                }
                6 -> {
                    adminDistrict = listOfNullableStringAdapter.fromJson(reader)
                    if (adminDistrict == null) {
                        throw Util.unexpectedNull(
                            "adminDistrict",
                            "adminDistrict",
                            reader
                        )
                    }
                }
                7 -> {
                    country = listOfNullableStringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull(
                            "country",
                            "country",
                            reader
                        )
                    }
                }
                8 -> {
                    countryCode = listOfNullableStringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull(
                            "countryCode",
                            "countryCode",
                            reader
                        )
                    }
                }
                9 -> {
                    adminDistrictCode = listOfNullableStringAdapter.fromJson(reader)
                    if (adminDistrictCode == null) {
                        throw Util.unexpectedNull(
                            "adminDistrictCode",
                            "adminDistrictCode",
                            reader
                        )
                    }
                }
                10 -> {
                    displayName = listOfNullableStringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw Util.unexpectedNull(
                            "displayName",
                            "displayName",
                            reader
                        )
                    }
                }
                11 -> {
                    disputedArea = listOfNullableBooleanAdapter.fromJson(reader)
                    if (disputedArea == null) {
                        throw Util.unexpectedNull(
                            "disputedArea",
                            "disputedArea",
                            reader
                        )
                    }
                }
                12 -> {
                    ianaTimeZone = listOfNullableStringAdapter.fromJson(reader)
                    if (ianaTimeZone == null) {
                        throw Util.unexpectedNull(
                            "ianaTimeZone",
                            "ianaTimeZone",
                            reader
                        )
                    }
                }
                13 -> {
                    type = listOfNullableStringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    }
                }
                14 -> {
                    locId = listOfNullableStringAdapter.fromJson(reader)
                    if (locId == null) {
                        throw Util.unexpectedNull(
                            "locId",
                            "locId",
                            reader
                        )
                    }
                }
                15 -> {
                    iataCode = listOfNullableStringAdapter.fromJson(reader)
                    if (iataCode == null) {
                        throw Util.unexpectedNull(
                            "iataCode",
                            "iataCode",
                            reader
                        )
                    }
                }
                16 -> {
                    icaoCode = listOfNullableStringAdapter.fromJson(reader)
                    if (icaoCode == null) {
                        throw Util.unexpectedNull(
                            "icaoCode",
                            "icaoCode",
                            reader
                        )
                    }
                }
                // Here the two names differ: the first is the Kotlin property locales and the
                // second is the JSON key locale. The error therefore names both the model field
                // and the key seen in the input.
                17 -> {
                    locales = listOfLocaleAdapter.fromJson(reader)
                    if (locales == null) {
                        throw Util.unexpectedNull(
                            "locales",
                            "locale",
                            reader
                        )
                    }
                }
            }
        }
        // Consumes the closing brace before the required-key checks. A model is only built from a
        // fully read object, and the reader is left after it for any enclosing adapter.
        reader.endObject()
        // The checks run in declaration order and stop at the first absent key. An object lacking
        // both placeId and city reports only placeId.
        if (placeId == null) {
            throw Util.missingProperty(
                "placeId",
                "placeId",
                reader
            )
        }
        if (address == null) {
            throw Util.missingProperty(
                "address",
                "address",
                reader
            )
        }
        if (latitude == null) {
            throw Util.missingProperty(
                "latitude",
                "latitude",
                reader
            )
        }
        if (longitude == null) {
            throw Util.missingProperty(
                "longitude",
                "longitude",
                reader
            )
        }
        if (city == null) {
            throw Util.missingProperty(
                "city",
                "city",
                reader
            )
        }
        if (postalCode == null) {
            throw Util.missingProperty(
                "postalCode",
                "postalCode",
                reader
            )
        }
        if (adminDistrict == null) {
            throw Util.missingProperty(
                "adminDistrict",
                "adminDistrict",
                reader
            )
        }
        if (country == null) {
            throw Util.missingProperty(
                "country",
                "country",
                reader
            )
        }
        if (countryCode == null) {
            throw Util.missingProperty(
                "countryCode",
                "countryCode",
                reader
            )
        }
        if (adminDistrictCode == null) {
            throw Util.missingProperty(
                "adminDistrictCode",
                "adminDistrictCode",
                reader
            )
        }
        if (displayName == null) {
            throw Util.missingProperty(
                "displayName",
                "displayName",
                reader
            )
        }
        if (disputedArea == null) {
            throw Util.missingProperty(
                "disputedArea",
                "disputedArea",
                reader
            )
        }
        if (ianaTimeZone == null) {
            throw Util.missingProperty(
                "ianaTimeZone",
                "ianaTimeZone",
                reader
            )
        }
        if (type == null) {
            throw Util.missingProperty(
                "type",
                "type",
                reader
            )
        }
        if (locId == null) {
            throw Util.missingProperty(
                "locId",
                "locId",
                reader
            )
        }
        if (iataCode == null) {
            throw Util.missingProperty(
                "iataCode",
                "iataCode",
                reader
            )
        }
        if (icaoCode == null) {
            throw Util.missingProperty(
                "icaoCode",
                "icaoCode",
                reader
            )
        }
        // As in the loop's null check, locales is the property and locale is the key the reader
        // looked for.
        if (locales == null) {
            throw Util.missingProperty(
                "locales",
                "locale",
                reader
            )
        }
        // Every local is known to be non-null here because each was checked above, which lets
        // Kotlin smart-cast them to the constructor's types.
        return LocationMultiple(
            placeId = placeId,
            address = address,
            latitude = latitude,
            longitude = longitude,
            city = city,
            postalCode = postalCode,
            adminDistrict = adminDistrict,
            country = country,
            countryCode = countryCode,
            adminDistrictCode = adminDistrictCode,
            displayName = displayName,
            disputedArea = disputedArea,
            ianaTimeZone = ianaTimeZone,
            type = type,
            locId = locId,
            iataCode = iataCode,
            icaoCode = icaoCode,
            locales = locales
        )
    }

    /**
     * Writes all eighteen keys every time and never omits one; an empty list is written as [].
     */
    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: LocationMultiple?) {
        // The check comes before beginObject, so a rejected null leaves nothing half-written in
        // the output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order here mirrors the options table, and each key goes through the same adapter
        // that fromJson reads it with, so a written object can be read back by fromJson.
        writer.beginObject()
        writer.name("placeId")
        listOfStringAdapter.toJson(writer, value_.placeId)
        writer.name("address")
        listOfNullableStringAdapter.toJson(writer, value_.address)
        writer.name("latitude")
        listOfDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        listOfDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("city")
        listOfNullableStringAdapter.toJson(writer, value_.city)
        writer.name("postalCode")
        listOfNullableStringAdapter.toJson(writer, value_.postalCode as List<String>)
        writer.name("adminDistrict")
        listOfNullableStringAdapter.toJson(writer, value_.adminDistrict as List<String>)
        writer.name("country")
        listOfNullableStringAdapter.toJson(writer, value_.country)
        writer.name("countryCode")
        listOfNullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("adminDistrictCode")
        listOfNullableStringAdapter.toJson(writer, value_.adminDistrictCode as List<String>)
        writer.name("displayName")
        listOfNullableStringAdapter.toJson(writer, value_.displayName as List<String>)
        writer.name("disputedArea")
        listOfNullableBooleanAdapter.toJson(writer, value_.disputedArea)
        writer.name("ianaTimeZone")
        listOfNullableStringAdapter.toJson(writer, value_.ianaTimeZone)
        writer.name("type")
        listOfNullableStringAdapter.toJson(writer, value_.type)
        writer.name("locId")
        listOfNullableStringAdapter.toJson(writer, value_.locId)
        writer.name("iataCode")
        listOfNullableStringAdapter.toJson(writer, value_.iataCode as List<String>)
        writer.name("icaoCode")
        listOfNullableStringAdapter.toJson(writer, value_.icaoCode as List<String>)
        // Written under "locale", the key fromJson matches at index 17, rather than under the
        // property name locales.
        writer.name("locale")
        listOfLocaleAdapter.toJson(writer, value_.locales)
        writer.endObject()
    }
}
