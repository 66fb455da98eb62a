/*
 * Reads and writes LegacyLocation as a JSON object through Moshi, matching keys by their index in
 * a fixed options table that lines up with the branches in fromJson. fromJson walks the object
 * once, storing each known key into a local and clearing that key's bit in a mask, while unknown
 * keys are skipped. When every key was seen it calls the data class constructor directly;
 * otherwise it looks up, caches and invokes Kotlin's defaults constructor, passing the mask so
 * absent properties take their declared defaults. toJson writes all sixteen keys in one fixed
 * order.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LegacyLocationJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyLocation>() {
    /**
     * The position of each name here is the number matched in fromJson's when, so reordering names
     * without renumbering the branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "adminDistrictCode", "adminDistrictName", "city", "countryName", "displayName", "ianaTimezone", "isoCountryCode", "lat", "long", "nickname", "placeId", "postalCode", "locId", "alerts", "widgetIds")

    /**
     * Shared by all twelve nullable string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * Shared by lat and long; a null result is rejected in fromJson instead of being stored.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "lat")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "alerts")

    /**
     * Int's object type is used because list elements are boxed.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "widgetIds")

    override fun fromJson(reader: JsonReader): LegacyLocation {
        var address: String? = null
        var adminDistrictCode: String? = null
        var adminDistrictName: String? = null
        var city: String? = null
        var countryName: String? = null
        var displayName: String? = null
        var ianaTimezone: String? = null
        var isoCountryCode: String? = null
        // Starts at 0.0 to match the declared default and is nullable only so the adapter result
        // can be checked.
        var lat: Double? = 0.0
        var long: Double? = 0.0
        var nickname: String? = null
        var placeId: String? = null
        var postalCode: String? = null
        var locId: String? = null
        // Stays null when the key is absent, and the defaults constructor then substitutes
        // emptyList().
        var alerts: List<String>? = null
        var widgetIds: List<Int>? = null
        // One bit per property, cleared once that property has been read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch clears the bit at the same position as its options index, for
                // example index 0 clears 0x1 and index 15 clears 0x8000. A duplicate key
                // overwrites the earlier value, and an explicit JSON null for a string still
                // clears the bit, giving null.
                0 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    adminDistrictCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    adminDistrictName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    countryName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    ianaTimezone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isoCountryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                // A JSON null for lat or long is an error naming the property, because the class
                // holds a non-null Double.
                8 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    long = doubleAdapter.fromJson(reader)
                    if (long == null) {
                        throw Util.unexpectedNull("long", "long", reader)
                    }
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    placeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    locId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                // Unlike the strings, a JSON null for alerts or widgetIds is an error, not a
                // fallback to the empty default.
                14 -> {
                    alerts = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alerts", "alerts", reader)

                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    widgetIds = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgetIds", "widgetIds", reader)

                    mask = mask and 0x8000.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whoever
        // reads next.
        reader.endObject()
        // All sixteen properties present: no defaults needed.
        if (mask == -65536) {
            // Fast path: -1 with its low sixteen bits cleared is 0xFFFF0000, which is -65536, so
            // every key appeared and neither list can be null at the casts.
            return LegacyLocation(
                address = address,
                adminDistrictCode = adminDistrictCode,
                adminDistrictName = adminDistrictName,
                city = city,
                countryName = countryName,
                displayName = displayName,
                ianaTimezone = ianaTimezone,
                isoCountryCode = isoCountryCode,
                lat = lat!!,
                long = long!!,
                nickname = nickname,
                placeId = placeId,
                postalCode = postalCode,
                locId = locId,
                alerts = alerts as List<String>,
                widgetIds = widgetIds as List<Int>,
            )
        } else {
            // Slow path: the defaults constructor takes the sixteen property types plus an Int
            // mask and a marker, and it uses the declared default for each property whose bit is
            // still set. For example, JSON holding only lat and long leaves mask 0xFFFFFCFF, so
            // every other property takes its default.
            val localConstructor = constructorRef ?: LegacyLocation::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType!!,
                Double::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Absent lists are passed as null and absent coordinates as 0.0, but their set bits
            // make the constructor ignore these values. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                address,
                adminDistrictCode,
                adminDistrictName,
                city,
                countryName,
                displayName,
                ianaTimezone,
                isoCountryCode,
                lat,
                long,
                nickname,
                placeId,
                postalCode,
                locId,
                alerts,
                widgetIds,
                mask,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<LegacyLocation>? = null

    override fun toJson(writer: JsonWriter, value: LegacyLocation?) {
        // A null value is rejected rather than written as JSON null; callers must wrap the adapter
        // with nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its string is null; whether those nulls appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("adminDistrictCode")
        nullableStringAdapter.toJson(writer, value.adminDistrictCode)
        writer.name("adminDistrictName")
        nullableStringAdapter.toJson(writer, value.adminDistrictName)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("countryName")
        nullableStringAdapter.toJson(writer, value.countryName)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("ianaTimezone")
        nullableStringAdapter.toJson(writer, value.ianaTimezone)
        writer.name("isoCountryCode")
        nullableStringAdapter.toJson(writer, value.isoCountryCode)
        writer.name("lat")
        // Default coordinates are written as plain 0.0, so the output cannot tell a missing
        // coordinate from a real zero.
        doubleAdapter.toJson(writer, value.lat)
        writer.name("long")
        doubleAdapter.toJson(writer, value.long)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("placeId")
        nullableStringAdapter.toJson(writer, value.placeId)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("locId")
        nullableStringAdapter.toJson(writer, value.locId)
        writer.name("alerts")
        // Empty lists are written as [], which fromJson reads back as empty lists rather than
        // defaults.
        listOfStringAdapter.toJson(writer, value.alerts)
        writer.name("widgetIds")
        listOfIntAdapter.toJson(writer, value.widgetIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LegacyLocation)"
}
