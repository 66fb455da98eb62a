/*
 * Converts AirportModel to and from a JSON object with nineteen named fields, handing each value
 * to a Moshi adapter built once per adapter instance. fromJson reads the fields in any order into
 * local variables and skips unknown names. A JSON null in a non-nullable field fails at once,
 * while missing required fields are reported only after the whole object is consumed. A bit mask
 * records which defaulted fields were seen: when all of them were present the primary constructor
 * runs directly, otherwise a reflective defaults constructor, cached in constructorRef, supplies
 * the rest. toJson writes every field in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

public class AirportModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AirportModel>() {
    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * depend on this exact order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "nickName", "address", "iataCode", "icaoCode", "countryCode", "latitude", "longitude",
            "timezone", "isSearched", "isTracked", "city", "adminDistrict", "adminDistrictCode",
            "country", "placeId", "trackDate", "createdDate")

    /**
     * Shared by id and createdDate, although only id is named here.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * Used for every non-nullable string field; it can still return null on a JSON null, which
     * each call site turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by nickName, timezone, city, adminDistrict, adminDistrictCode, country and placeId,
     * all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nickName")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "latitude")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSearched")

    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
            moshi.adapter(DateISO8601::class.java, emptySet(), "trackDate")

    @Volatile
    private var constructorRef: Constructor<AirportModel>? = null

    public override fun fromJson(reader: JsonReader): AirportModel {
        // All bits start set, and each defaulted field that is read clears its bit (id is bit 0,
        // city through createdDate are bits 12 to 18); bits still set at the end mark parameters
        // that take their Kotlin default.
        var mask0 = -1
        // If id or createdDate is absent, this 0 is ignored, because its mask bit stays set and
        // the constructor default is used instead.
        var id: Long = 0L
        // Required fields stay null until read, so a null after the loop means the name never
        // appeared.
        var name: String? = null
        var nickName: String? = null
        var address: String? = null
        var iataCode: String? = null
        var icaoCode: String? = null
        var countryCode: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var timezone: String? = null
        var isSearched: Boolean? = null
        var isTracked: Boolean? = null
        var city: String? = null
        var adminDistrict: String? = null
        var adminDistrictCode: String? = null
        var country: String? = null
        var placeId: String? = null
        var trackDate: DateISO8601? = null
        var createdDate: Long = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so that the reader sits at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id fails here with unexpectedNull rather than falling back
                    // to the default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // Nullable fields without defaults have no mask bit; an absent value and a JSON
                // null both leave them null.
                2 -> nickName = nullableStringAdapter.fromJson(reader)
                3 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                4 -> iataCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iataCode",
                        "iataCode", reader)
                5 -> icaoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icaoCode",
                        "icaoCode", reader)
                6 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countryCode", "countryCode", reader)
                7 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latitude", "latitude", reader)
                8 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longitude", "longitude", reader)
                9 -> timezone = nullableStringAdapter.fromJson(reader)
                10 -> isSearched = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSearched", "isSearched", reader)
                11 -> isTracked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isTracked", "isTracked", reader)
                12 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    adminDistrict = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    adminDistrictCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    // -32769 is the inverse of 0x8000 and clears bit 15 for country; -65537,
                    // -131073 and -262145 below clear bits 16, 17 and 18 in the same way.
                    mask0 = mask0 and -32769
                }
                16 -> {
                    placeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    trackDate = nullableDateISO8601Adapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    createdDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdDate", "createdDate", reader)
                    mask0 = mask0 and -262145
                }
            }
        }
        reader.endObject()
        // -520194 is the inverse of 0x7F001, so this holds only when bits 0 and 12 to 18 were all
        // cleared, that is when id, city, adminDistrict, adminDistrictCode, country, placeId,
        // trackDate and createdDate all appeared. For example, JSON missing only city leaves bit
        // 12 set, the mask is -516098, and the defaults path below runs.
        if (mask0 == -520194) {
            // Every property with a default value was read.
            return AirportModel(
                id = id,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                nickName = nickName,
                address = address ?: throw Util.missingProperty("address", "address", reader),
                iataCode = iataCode ?: throw Util.missingProperty("iataCode", "iataCode", reader),
                icaoCode = icaoCode ?: throw Util.missingProperty("icaoCode", "icaoCode", reader),
                countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
                        reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
                        reader),
                timezone = timezone,
                isSearched = isSearched ?: throw Util.missingProperty("isSearched", "isSearched",
                        reader),
                isTracked = isTracked ?: throw Util.missingProperty("isTracked", "isTracked",
                        reader),
                city = city,
                adminDistrict = adminDistrict,
                adminDistrictCode = adminDistrictCode,
                country = country,
                placeId = placeId,
                trackDate = trackDate,
                createdDate = createdDate
            )
        }
        // At least one property with a default value is missing, so the defaults constructor is used.
        val localConstructor: Constructor<AirportModel> = this.constructorRef
                ?: AirportModel::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, DateISO8601::class.java, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The lookup lists the nineteen parameter types in constructor order, followed by the
            // Int mask and the DefaultConstructorMarker that Kotlin adds to defaults constructors.
            this.constructorRef = it
        }

        // Arguments must follow the declared parameter order; mask0 tells the constructor which
        // defaults to apply, and the trailing null fills the marker slot. Required fields are
        // still checked here, so a missing name throws missingProperty on this path too.
        return localConstructor.newInstance(
            id,
            name ?: throw Util.missingProperty("name", "name", reader),
            nickName,
            address ?: throw Util.missingProperty("address", "address", reader),
            iataCode ?: throw Util.missingProperty("iataCode", "iataCode", reader),
            icaoCode ?: throw Util.missingProperty("icaoCode", "icaoCode", reader),
            countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            timezone,
            isSearched ?: throw Util.missingProperty("isSearched", "isSearched", reader),
            isTracked ?: throw Util.missingProperty("isTracked", "isTracked", reader),
            city,
            adminDistrict,
            adminDistrictCode,
            country,
            placeId,
            trackDate,
            createdDate,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AirportModel?) {
        if (value_ == null) {
            // Only non-null models are written; wrapping this adapter with nullSafe() makes it
            // emit JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including optional ones holding null, in the same order as
        // options.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("iataCode")
        stringAdapter.toJson(writer, value_.iataCode)
        writer.name("icaoCode")
        stringAdapter.toJson(writer, value_.icaoCode)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("isSearched")
        booleanAdapter.toJson(writer, value_.isSearched)
        writer.name("isTracked")
        booleanAdapter.toJson(writer, value_.isTracked)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("adminDistrict")
        nullableStringAdapter.toJson(writer, value_.adminDistrict)
        writer.name("adminDistrictCode")
        nullableStringAdapter.toJson(writer, value_.adminDistrictCode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("placeId")
        nullableStringAdapter.toJson(writer, value_.placeId)
        writer.name("trackDate")
        nullableDateISO8601Adapter.toJson(writer, value_.trackDate)
        writer.name("createdDate")
        longAdapter.toJson(writer, value_.createdDate)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the resulting string, so the builder never has to grow.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AirportModel").append(')')
    }
}
