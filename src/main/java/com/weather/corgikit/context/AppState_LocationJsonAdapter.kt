/*
 * Converts AppState.Location to and from a JSON object with Moshi, using one key per constructor
 * parameter in a fixed order. fromJson reads the object's keys once and matches each one by its
 * index in the options table. It stores each value in a local variable, and for every parameter
 * that has a constructor default it clears that parameter's bit in an int mask. If all of those
 * bits end up cleared, the primary constructor is called directly; if not, the mask is passed to
 * the Kotlin default-argument constructor, which is looked up by reflection and cached in
 * constructorRef. toJson writes all 28 keys in the same order, through the same shared per-type
 * adapters.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.location.model.Locale
import java.lang.reflect.Constructor

/**
 * The delegate adapters are resolved from the given Moshi once, here, and then reused by every
 * fromJson and toJson call on this instance.
 */
class AppState_LocationJsonAdapter(moshi: Moshi) : JsonAdapter<AppState.Location>() {
    /**
     * A name's position in this list is the value selectName returns. The same position is that
     * key's bit index in mask and its parameter position in the constructor. For example,
     * "postalCode" is at index 6 and its bit is 64 = 1 shl 6. Inserting or reordering a name
     * shifts every later index, so the when branches, the mask constant and the reflective
     * parameter list have to change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isCurrent",
        "nickname",
        "placeId",
        "locId",
        "address",
        "city",
        "postalCode",
        "lat",
        "lng",
        "originalLat",
        "originalLng",
        "latLng",
        "originalLatLng",
        "adminDistrict",
        "countryCode",
        "country",
        "adminDistrictCode",
        "ianaTimeZone",
        "displayName",
        "type",
        "locale",
        "creationTime",
        "tags",
        "disputedArea",
        "iataCode",
        "icaoCode",
        "airportName",
        "locationTags"
    )

    /**
     * There is one adapter per value type, shared by every key of that type. The last argument is
     * a field name that Moshi uses when it reports a failed lookup, which is why stringAdapter,
     * created with "placeId", also handles latLng and originalLatLng.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isCurrent")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nickname")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "placeId")
    /**
     * doubleAdapter reads and writes lat, lng, originalLat and originalLng.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "lat")
    private val nullableLocaleAdapter: JsonAdapter<Locale?> =
        moshi.adapter(Locale::class.java, emptySet(), "locale")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "creationTime")
    /**
     * Requested through a parameterized MutableList<String> type and shared by tags and
     * locationTags.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "tags")
    /**
     * javaObjectType requests boxed Boolean, so disputedArea can carry a JSON null. isCurrent, by
     * contrast, uses the primitive Boolean class.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disputedArea")

    @Volatile
    private var constructorRef: Constructor<AppState.Location>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppState.Location)"

    override fun fromJson(reader: JsonReader): AppState.Location {
        // isCurrent, originalLat and originalLng start at placeholder values. When their mask bit
        // is still set, the default-argument constructor replaces these placeholders with the
        // declared defaults.
        var isCurrent = false
        var nickname: String? = null
        var placeId: String? = null
        var locId: String? = null
        var address: String? = null
        var city: String? = null
        var postalCode: String? = null
        // lat, lng and creationTime are nullable here even though the result requires them, so an
        // absent key can be detected after the loop and reported with missingProperty.
        var lat: Double? = null
        var lng: Double? = null
        var originalLat = 0.0
        var originalLng = 0.0
        var latLng: String? = null
        var originalLatLng: String? = null
        var adminDistrict: String? = null
        var countryCode: String? = null
        var country: String? = null
        var adminDistrictCode: String? = null
        var ianaTimeZone: String? = null
        var displayName: String? = null
        var type: String? = null
        var locale: Locale? = null
        var creationTime: Long? = null
        var tags: List<String>? = null
        var disputedArea: Boolean? = null
        var iataCode: String? = null
        var icaoCode: String? = null
        var airportName: String? = null
        var locationTags: List<String>? = null
        // All 32 bits start set. Each branch for a defaulted parameter clears bit i, where i is
        // its option index. Bits 28 to 31, and the bits of parameters without defaults (such as 2
        // to 5, 7 and 8), are never cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any other
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is discarded along with its entire value, including any
                    // nested objects, so extra fields are ignored instead of causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key appears twice, the later value overwrites the earlier one, and its bit
                // simply stays cleared.
                0 -> {
                    // A null returned by the adapter becomes the exception from unexpectedNull,
                    // which names the key and the reader's current path.
                    isCurrent = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isCurrent",
                        "isCurrent",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                // The bit is cleared even when the JSON value is null. So "nickname": null gives a
                // null nickname, while a missing nickname key leaves bit 1 set and the constructor
                // default applies.
                1 -> nickname = nullableStringAdapter.fromJson(reader).also { mask = mask and 2.inv() }
                // placeId has no default and therefore no bit. A JSON null throws here, and an
                // absent key is caught only after endObject.
                2 -> placeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "placeId",
                    "placeId",
                    reader
                )

                // locId, address and city have no bit, so when the key is absent they stay null on
                // both construction paths.
                3 -> locId = nullableStringAdapter.fromJson(reader)
                4 -> address = nullableStringAdapter.fromJson(reader)
                5 -> city = nullableStringAdapter.fromJson(reader)
                6 -> postalCode = nullableStringAdapter.fromJson(reader).also { mask = mask and 64.inv() }
                // lat and lng must be non-null numbers and have no default, so a missing or null
                // value fails either here or after the loop.
                7 -> lat = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("lat", "lat", reader)
                8 -> lng = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("lng", "lng", reader)
                9 -> {
                    originalLat = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "originalLat",
                        "originalLat",
                        reader
                    )
                    // $mask and 0x200.inv()
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    originalLng = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "originalLng",
                        "originalLng",
                        reader
                    )
                    // $mask and 0x400.inv()
                    mask = mask and (1 shl 10).inv()
                }

                11 -> latLng = stringAdapter.fromJson(reader) ?: throw unexpectedNull("latLng", "latLng", reader)
                // originalLatLng rejects a JSON null, but if the key is absent it keeps bit 12 set
                // and receives the constructor default.
                12 -> {
                    originalLatLng = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "originalLatLng",
                        "originalLatLng",
                        reader
                    )
                    // $mask and 0x1000.inv()
                    mask = mask and (1 shl 12).inv()
                }

                // adminDistrict, country and displayName are nullable without a bit and stay null
                // when absent.
                13 -> adminDistrict = nullableStringAdapter.fromJson(reader)
                14 -> countryCode = nullableStringAdapter.fromJson(reader).also {
                    // $mask and 0x4000.inv()
                    mask = mask and (1 shl 14).inv()
                }

                15 -> country = nullableStringAdapter.fromJson(reader)
                16 -> adminDistrictCode = nullableStringAdapter.fromJson(reader).also {
                    // $mask and 0x10000.inv()
                    mask = mask and 0x10000.inv()
                }

                17 -> ianaTimeZone = nullableStringAdapter.fromJson(reader).also {
                    // $mask and 0x20000.inv()
                    mask = mask and 0x20000.inv()
                }

                18 -> displayName = nullableStringAdapter.fromJson(reader)
                19 -> type = nullableStringAdapter.fromJson(reader).also {
                    // $mask and 0x80000.inv()
                    mask = mask and 0x80000.inv()
                }

                20 -> locale = nullableLocaleAdapter.fromJson(reader).also {
                    // $mask and 0x100000.inv()
                    mask = mask and 0x100000.inv()
                }

                // creationTime has no default; a JSON null throws here, and an absent key throws
                // after the loop.
                21 -> creationTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "creationTime",
                    "creationTime",
                    reader
                )

                22 -> {
                    // tags rejects a JSON null but falls back to the constructor default when the
                    // key is absent, because bit 22 is then still set.
                    tags = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "tags", "tags",
                        reader
                    )
                    // $mask and 0x400000.inv()
                    mask = mask and 0x400000.inv()
                }

                // disputedArea accepts a JSON null through the boxed Boolean adapter and clears
                // bit 23 in both cases.
                23 -> disputedArea = nullableBooleanAdapter.fromJson(reader).also {
                    // $mask and 0x800000.inv()
                    mask = mask and 0x800000.inv()
                }

                24 -> iataCode = nullableStringAdapter.fromJson(reader)
                    .also { // $mask and 0x1000000.inv()
                        mask = mask and 0x1000000.inv()
                    }

                25 -> icaoCode = nullableStringAdapter.fromJson(reader)
                    .also { // $mask and 0x2000000.inv()
                        mask = mask and 0x2000000.inv()
                    }

                26 -> airportName = nullableStringAdapter.fromJson(reader)
                    .also { // $mask and 0x4000000.inv()
                        mask = mask and 0x4000000.inv()
                    }

                27 -> {
                    // locationTags follows the same rule as tags, using bit 27.
                    locationTags = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "locationTags", "locationTags",
                        reader
                    )
                    // $mask and 0x8000000.inv()
                    mask = mask and 0x8000000.inv()
                }
            }
        }
        // Consumes the closing brace. Checks for required keys run after this, so a missing key is
        // reported once the whole object has been read.
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        if (mask == -266032708) {
            // The fast path runs when exactly the 17 defaulted bits (0, 1, 6, 9, 10, 12, 14, 16,
            // 17, 19, 20, 22 to 27) are cleared. Their values sum to 266032707, and -1 - 266032707
            // = -266032708. Because those keys were read, the casts of originalLatLng, tags and
            // locationTags cannot see a null value.
            return AppState.Location(
                isCurrent = isCurrent,
                nickname = nickname,
                placeId = placeId ?: throw missingProperty("placeId", "placeId", reader),
                locId = locId,
                address = address,
                city = city,
                postalCode = postalCode,
                lat = lat ?: throw missingProperty("lat", "lat", reader),
                lng = lng ?: throw missingProperty("lng", "lng", reader),
                originalLat = originalLat,
                originalLng = originalLng,
                latLng = latLng ?: throw missingProperty("latLng", "latLng", reader),
                originalLatLng = originalLatLng as String,
                adminDistrict = adminDistrict,
                countryCode = countryCode,
                country = country,
                adminDistrictCode = adminDistrictCode,
                ianaTimeZone = ianaTimeZone,
                displayName = displayName,
                type = type,
                locale = locale,
                creationTime = creationTime
                    ?: throw missingProperty("creationTime", "creationTime", reader),
                tags = tags as List<String>,
                disputedArea = disputedArea,
                iataCode = iataCode,
                icaoCode = icaoCode,
                airportName = airportName,
                locationTags = locationTags as List<String>
            )
        } else {
            // The parameter types match the constructor's 28 parameters in order, followed by the
            // Int mask and the marker class, which selects Kotlin's synthetic default-argument
            // constructor. The result is stored in constructorRef, so later calls skip the lookup.
            val localConstructor: Constructor<AppState.Location>? =
                this.constructorRef ?: AppState.Location::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Locale::class.java,
                    Long::class.javaPrimitiveType,
                    MutableList::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Every local is passed, placeholders included, together with mask. The synthetic
            // constructor uses the default for each parameter whose bit is still set. For example,
            // JSON containing only placeId, lat, lng, latLng and creationTime leaves all 17
            // default bits set. The trailing null fills the marker slot.
            return localConstructor!!.newInstance(
                isCurrent,
                nickname,
                placeId ?: throw missingProperty("placeId", "placeId", reader),
                locId,
                address,
                city,
                postalCode,
                lat ?: throw missingProperty("lat", "lat", reader),
                lng ?: throw missingProperty("lng", "lng", reader),
                originalLat,
                originalLng,
                latLng ?: throw missingProperty("latLng", "latLng", reader),
                originalLatLng,
                adminDistrict,
                countryCode,
                country,
                adminDistrictCode,
                ianaTimeZone,
                displayName,
                type,
                locale, creationTime
                    ?: throw missingProperty("creationTime", "creationTime", reader),
                tags, disputedArea,
                iataCode, icaoCode, airportName,
                locationTags, // $mask
                mask, // $DefaultConstructorMarker
                null
            )
        }
    }

    /**
     * A null value is rejected with NullPointerException; callers who need to write nulls must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AppState.Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All 28 names are written in the same order as options, so the output of toJson can
            // be read back by fromJson. Whether a null field appears as a name with null depends
            // on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("isCurrent")
            booleanAdapter.toJson(writer, value_.isCurrent)
            writer.name("nickname")
            nullableStringAdapter.toJson(writer, value_.nickname)
            writer.name("placeId")
            // placeId, latLng and originalLatLng are declared non-null, so stringAdapter is handed
            // values that are never null.
            stringAdapter.toJson(writer, value_.placeId)
            writer.name("locId")
            nullableStringAdapter.toJson(writer, value_.locId)
            writer.name("address")
            nullableStringAdapter.toJson(writer, value_.address)
            writer.name("city")
            nullableStringAdapter.toJson(writer, value_.city)
            writer.name("postalCode")
            nullableStringAdapter.toJson(writer, value_.postalCode)
            writer.name("lat")
            doubleAdapter.toJson(writer, value_.lat)
            writer.name("lng")
            doubleAdapter.toJson(writer, value_.lng)
            writer.name("originalLat")
            doubleAdapter.toJson(writer, value_.originalLat)
            writer.name("originalLng")
            doubleAdapter.toJson(writer, value_.originalLng)
            writer.name("latLng")
            stringAdapter.toJson(writer, value_.latLng)
            writer.name("originalLatLng")
            stringAdapter.toJson(writer, value_.originalLatLng)
            writer.name("adminDistrict")
            nullableStringAdapter.toJson(writer, value_.adminDistrict)
            writer.name("countryCode")
            nullableStringAdapter.toJson(writer, value_.countryCode)
            writer.name("country")
            nullableStringAdapter.toJson(writer, value_.country)
            writer.name("adminDistrictCode")
            nullableStringAdapter.toJson(writer, value_.adminDistrictCode)
            writer.name("ianaTimeZone")
            nullableStringAdapter.toJson(writer, value_.ianaTimeZone)
            writer.name("displayName")
            nullableStringAdapter.toJson(writer, value_.displayName)
            writer.name("type")
            nullableStringAdapter.toJson(writer, value_.type)
            writer.name("locale")
            nullableLocaleAdapter.toJson(writer, value_.locale)
            writer.name("creationTime")
            longAdapter.toJson(writer, value_.creationTime)
            writer.name("tags")
            // tags and locationTags are written as JSON arrays of strings through the shared list
            // adapter.
            listOfStringAdapter.toJson(writer, value_.tags)
            writer.name("disputedArea")
            nullableBooleanAdapter.toJson(writer, value_.disputedArea)
            writer.name("iataCode")
            nullableStringAdapter.toJson(writer, value_.iataCode)
            writer.name("icaoCode")
            nullableStringAdapter.toJson(writer, value_.icaoCode)
            writer.name("airportName")
            nullableStringAdapter.toJson(writer, value_.airportName)
            writer.name("locationTags")
            listOfStringAdapter.toJson(writer, value_.locationTags)
            // Closes the object; the writer is left positioned after it, ready for any enclosing
            // structure.
            writer.endObject()
            return
        }
    }
}
