/*
 * Converts AlertDetail to and from JSON with Moshi by hand, reading fields by name and writing
 * them back in one fixed order. The constructor asks Moshi once for one delegate adapter per value
 * type, and fromJson and toJson share those delegates across all fields of that type. fromJson
 * matches each key against the options table, whose order fixes the branch numbers, and holds
 * values in locals. It builds AlertDetail only after the object closes. categories, responseTypes
 * and texts must be present and non-null, and every other field becomes null when it is absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList

/**
 * All state is the immutable options table and delegates set up at construction, and each read
 * keeps its values in locals, so one instance can serve repeated reads and writes. Construction
 * fails if the given Moshi cannot produce an adapter for any of the delegate types.
 */
class AlertDetailJsonAdapter(moshi: Moshi) : JsonAdapter<AlertDetail>() {

    /**
     * selectName returns the position of the matched name in this list, so each string's position
     * must equal its branch number in fromJson. For example, "categories" sits at position 15 and
     * lands in branch 15, and inserting a name in the middle would shift every later branch. There
     * are 51 names, numbered 0 to 50.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "detailKey",
            "messageTypeCode",
            "messageType",
            "productIdentifier",
            "phenomena",
            "significance",
            "eventTrackingNumber",
            "officeCode",
            "officeName",
            "officeAdminDistrict",
            "officeAdminDistrictCode",
            "officeCountryCode",
            "eventDescription",
            "severityCode",
            "severity",
            "categories",
            "responseTypes",
            "urgency",
            "urgencyCode",
            "certainty",
            "certaintyCode",
            "effectiveTimeLocal",
            "effectiveTimeLocalTimeZone",
            "expireTimeLocal",
            "expireTimeLocalTimeZone",
            "expireTimeUTC",
            "onsetTimeLocal",
            "onsetTimeLocalTimeZone",
            "flood",
            "areaTypeCode",
            "latitude",
            "longitude",
            "areaId",
            "areaName",
            "ianaTimeZone",
            "adminDistrictCode",
            "adminDistrict",
            "countryCode",
            "countryName",
            "headlineText",
            "source",
            "disclaimer",
            "issueTimeLocal",
            "issueTimeLocalTimeZone",
            "identifier",
            "processTimeUTC",
            "endTimeLocal",
            "endTimeLocalTimeZone",
            "texts",
            "polygon",
            "synopsis",
        )

    /**
     * Shared by every String field on both read and write. The field name passed here only labels
     * the lookup in Moshi's error reporting and does not tie the adapter to detailKey.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "detailKey",
        )

    /**
     * Shared by the six Int fields, from messageTypeCode to processTimeUTC. Reading uses Moshi's
     * int handling, so a number with a fraction or outside Int range makes the read throw instead
     * of rounding.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "messageTypeCode",
        )

    /**
     * Built for the parameterized List<Category> type so Moshi resolves the element adapter. The
     * declared type is non-null, so fromJson checks the result for null itself.
     */
    private val listOfCategoryAdapter: JsonAdapter<List<Category>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(),
            "categories",
        )

    /**
     * Same arrangement as the category list, with ResponseType elements and the same null check in
     * fromJson.
     */
    private val listOfResponseTypeAdapter: JsonAdapter<List<ResponseType>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ResponseType::class.java),
            emptySet(),
            "responseTypes",
        )

    /**
     * Shared by the five *TimeLocal date fields. The actual parsing is whatever adapter the given
     * Moshi supplies for DateISO8601.
     */
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
        moshi.adapter(
            DateISO8601::class.java,
            emptySet(),
            "effectiveTimeLocal",
        )

    /**
     * Reads the nested flood object, which is left null when the key is absent.
     */
    private val nullableFloodDataAdapter: JsonAdapter<FloodData?> =
        moshi.adapter(
            FloodData::class.java,
            emptySet(),
            "flood",
        )

    /**
     * Shared by latitude and longitude. Values are read into Float, so a coordinate keeps about
     * seven significant digits.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "latitude",
        )

    /**
     * Requested for ImmutableList, not List, so the given Moshi must be able to supply an adapter
     * for that interface. Moshi's built-in collection support covers List, Set and Collection.
     */
    private val immutableListOfTextAdapter: JsonAdapter<ImmutableList<Text>> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, Text::class.java),
            emptySet(),
            "texts",
        )

    /**
     * The same ImmutableList type as texts, but declared nullable because fromJson accepts a null
     * or absent polygon without error.
     */
    private val nullableImmutableListOfPolygonAdapter: JsonAdapter<ImmutableList<Polygon>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, Polygon::class.java),
            emptySet(),
            "polygon",
        )

    /**
     * The capacity 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "AlertDetail" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("AlertDetail")
            append(')')
        }

    /**
     * Every local starts as null, so a key that never appears leaves its property null. A key that
     * appears twice keeps its later value, because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): AlertDetail {
        var detailKey: String? = null
        var messageTypeCode: Int? = null
        var messageType: String? = null
        var productIdentifier: String? = null
        var phenomena: String? = null
        var significance: String? = null
        var eventTrackingNumber: String? = null
        var officeCode: String? = null
        var officeName: String? = null
        var officeAdminDistrict: String? = null
        var officeAdminDistrictCode: String? = null
        var officeCountryCode: String? = null
        var eventDescription: String? = null
        var severityCode: Int? = null
        var severity: String? = null
        var categories: List<Category>? = null
        var responseTypes: List<ResponseType>? = null
        var urgency: String? = null
        var urgencyCode: Int? = null
        var certainty: String? = null
        var certaintyCode: Int? = null
        var effectiveTimeLocal: DateISO8601? = null
        var effectiveTimeLocalTimeZone: String? = null
        var expireTimeLocal: DateISO8601? = null
        var expireTimeLocalTimeZone: String? = null
        var expireTimeUTC: Int? = null
        var onsetTimeLocal: DateISO8601? = null
        var onsetTimeLocalTimeZone: String? = null
        var flood: FloodData? = null
        var areaTypeCode: String? = null
        var latitude: Float? = null
        var longitude: Float? = null
        var areaId: String? = null
        var areaName: String? = null
        var ianaTimeZone: String? = null
        var adminDistrictCode: String? = null
        var adminDistrict: String? = null
        var countryCode: String? = null
        var countryName: String? = null
        var headlineText: String? = null
        var source: String? = null
        var disclaimer: String? = null
        var issueTimeLocal: DateISO8601? = null
        var issueTimeLocalTimeZone: String? = null
        var identifier: String? = null
        var processTimeUTC: Int? = null
        var endTimeLocal: DateISO8601? = null
        var endTimeLocalTimeZone: String? = null
        var texts: ImmutableList<Text>? = null
        var polygon: ImmutableList<Polygon>? = null
        var synopsis: String? = null
        // Throws if the next token is not a JSON object, so an array or primitive at this position
        // fails the whole read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is discarded with its value, so extra server fields do not
                    // break parsing. Both calls are needed: skipping only the name would leave the
                    // value to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Moshi's built-in String adapter returns null for a JSON null, so an explicit
                // null and an absent key give the same result here.
                0 -> detailKey = nullableStringAdapter.fromJson(reader)
                1 -> messageTypeCode = nullableIntAdapter.fromJson(reader)
                2 -> messageType = nullableStringAdapter.fromJson(reader)
                3 -> productIdentifier = nullableStringAdapter.fromJson(reader)
                4 -> phenomena = nullableStringAdapter.fromJson(reader)
                5 -> significance = nullableStringAdapter.fromJson(reader)
                6 -> eventTrackingNumber = nullableStringAdapter.fromJson(reader)
                7 -> officeCode = nullableStringAdapter.fromJson(reader)
                8 -> officeName = nullableStringAdapter.fromJson(reader)
                9 -> officeAdminDistrict = nullableStringAdapter.fromJson(reader)
                10 -> officeAdminDistrictCode = nullableStringAdapter.fromJson(reader)
                11 -> officeCountryCode = nullableStringAdapter.fromJson(reader)
                12 -> eventDescription = nullableStringAdapter.fromJson(reader)
                13 -> severityCode = nullableIntAdapter.fromJson(reader)
                14 -> severity = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required list fails at this point in the stream. An
                // absent key is caught instead by missingProperty when the object is built. Both
                // raise a JsonDataException that carries the reader's path.
                15 -> {
                    categories = listOfCategoryAdapter.fromJson(reader)
                    if (categories == null) {
                        throw Util.unexpectedNull(
                            "categories",
                            "categories",
                            reader,
                        )
                    }
                }
                // Same rule as categories: a null responseTypes value fails immediately.
                16 -> {
                    responseTypes = listOfResponseTypeAdapter.fromJson(reader)
                    if (responseTypes == null) {
                        throw Util.unexpectedNull(
                            "responseTypes",
                            "responseTypes",
                            reader,
                        )
                    }
                }
                17 -> urgency = nullableStringAdapter.fromJson(reader)
                18 -> urgencyCode = nullableIntAdapter.fromJson(reader)
                19 -> certainty = nullableStringAdapter.fromJson(reader)
                20 -> certaintyCode = nullableIntAdapter.fromJson(reader)
                21 -> effectiveTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
                22 -> effectiveTimeLocalTimeZone = nullableStringAdapter.fromJson(reader)
                23 -> expireTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
                24 -> expireTimeLocalTimeZone = nullableStringAdapter.fromJson(reader)
                25 -> expireTimeUTC = nullableIntAdapter.fromJson(reader)
                26 -> onsetTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
                27 -> onsetTimeLocalTimeZone = nullableStringAdapter.fromJson(reader)
                28 -> flood = nullableFloodDataAdapter.fromJson(reader)
                29 -> areaTypeCode = nullableStringAdapter.fromJson(reader)
                30 -> latitude = nullableFloatAdapter.fromJson(reader)
                31 -> longitude = nullableFloatAdapter.fromJson(reader)
                32 -> areaId = nullableStringAdapter.fromJson(reader)
                33 -> areaName = nullableStringAdapter.fromJson(reader)
                34 -> ianaTimeZone = nullableStringAdapter.fromJson(reader)
                35 -> adminDistrictCode = nullableStringAdapter.fromJson(reader)
                36 -> adminDistrict = nullableStringAdapter.fromJson(reader)
                37 -> countryCode = nullableStringAdapter.fromJson(reader)
                38 -> countryName = nullableStringAdapter.fromJson(reader)
                39 -> headlineText = nullableStringAdapter.fromJson(reader)
                40 -> source = nullableStringAdapter.fromJson(reader)
                41 -> disclaimer = nullableStringAdapter.fromJson(reader)
                42 -> issueTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
                43 -> issueTimeLocalTimeZone = nullableStringAdapter.fromJson(reader)
                44 -> identifier = nullableStringAdapter.fromJson(reader)
                45 -> processTimeUTC = nullableIntAdapter.fromJson(reader)
                46 -> endTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
                47 -> endTimeLocalTimeZone = nullableStringAdapter.fromJson(reader)
                // Same rule for texts: a null value fails here, and an absent key fails at
                // construction.
                48 -> {
                    texts = immutableListOfTextAdapter.fromJson(reader)
                    if (texts == null) {
                        throw Util.unexpectedNull(
                            "texts",
                            "texts",
                            reader,
                        )
                    }
                }
                // Unlike texts, a null or missing polygon is allowed and stays null.
                49 -> polygon = nullableImmutableListOfPolygonAdapter.fromJson(reader)
                50 -> synopsis = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for the
        // caller. This must run before the object is built.
        reader.endObject()
        // The required fields are checked in argument order: categories, then responseTypes, then
        // texts. For example, input lacking both categories and texts reports categories. An empty
        // list is accepted for any of the three.
        return AlertDetail(
            detailKey = detailKey,
            messageTypeCode = messageTypeCode,
            messageType = messageType,
            productIdentifier = productIdentifier,
            phenomena = phenomena,
            significance = significance,
            eventTrackingNumber = eventTrackingNumber,
            officeCode = officeCode,
            officeName = officeName,
            officeAdminDistrict = officeAdminDistrict,
            officeAdminDistrictCode = officeAdminDistrictCode,
            officeCountryCode = officeCountryCode,
            eventDescription = eventDescription,
            severityCode = severityCode,
            severity = severity,
            categories =
                categories ?: throw Util.missingProperty(
                    "categories",
                    "categories",
                    reader,
                ),
            responseTypes =
                responseTypes ?: throw Util.missingProperty(
                    "responseTypes",
                    "responseTypes",
                    reader,
                ),
            urgency = urgency,
            urgencyCode = urgencyCode,
            certainty = certainty,
            certaintyCode = certaintyCode,
            effectiveTimeLocal = effectiveTimeLocal,
            effectiveTimeLocalTimeZone = effectiveTimeLocalTimeZone,
            expireTimeLocal = expireTimeLocal,
            expireTimeLocalTimeZone = expireTimeLocalTimeZone,
            expireTimeUTC = expireTimeUTC,
            onsetTimeLocal = onsetTimeLocal,
            onsetTimeLocalTimeZone = onsetTimeLocalTimeZone,
            flood = flood,
            areaTypeCode = areaTypeCode,
            latitude = latitude,
            longitude = longitude,
            areaId = areaId,
            areaName = areaName,
            ianaTimeZone = ianaTimeZone,
            adminDistrictCode = adminDistrictCode,
            adminDistrict = adminDistrict,
            countryCode = countryCode,
            countryName = countryName,
            headlineText = headlineText,
            source = source,
            disclaimer = disclaimer,
            issueTimeLocal = issueTimeLocal,
            issueTimeLocalTimeZone = issueTimeLocalTimeZone,
            identifier = identifier,
            processTimeUTC = processTimeUTC,
            endTimeLocal = endTimeLocal,
            endTimeLocalTimeZone = endTimeLocalTimeZone,
            texts =
                texts ?: throw Util.missingProperty(
                    "texts",
                    "texts",
                    reader,
                ),
            polygon = polygon,
            synopsis = synopsis,
        )
    }

    /**
     * Writes all 51 keys in the same order as the options table, including keys whose value is
     * null. Whether a null pair actually appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AlertDetail?,
    ) {
        // The adapter itself never writes a top-level null. Callers that need that must wrap it
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name call below must sit between this beginObject and the endObject at the end, or
        // the writer throws for a name outside an object.
        writer.beginObject()
        writer.name("detailKey")
        nullableStringAdapter.toJson(writer, value_.detailKey)
        writer.name("messageTypeCode")
        nullableIntAdapter.toJson(writer, value_.messageTypeCode)
        writer.name("messageType")
        nullableStringAdapter.toJson(writer, value_.messageType)
        writer.name("productIdentifier")
        nullableStringAdapter.toJson(writer, value_.productIdentifier)
        writer.name("phenomena")
        nullableStringAdapter.toJson(writer, value_.phenomena)
        writer.name("significance")
        nullableStringAdapter.toJson(writer, value_.significance)
        writer.name("eventTrackingNumber")
        nullableStringAdapter.toJson(writer, value_.eventTrackingNumber)
        writer.name("officeCode")
        nullableStringAdapter.toJson(writer, value_.officeCode)
        writer.name("officeName")
        nullableStringAdapter.toJson(writer, value_.officeName)
        writer.name("officeAdminDistrict")
        nullableStringAdapter.toJson(writer, value_.officeAdminDistrict)
        writer.name("officeAdminDistrictCode")
        nullableStringAdapter.toJson(writer, value_.officeAdminDistrictCode)
        writer.name("officeCountryCode")
        nullableStringAdapter.toJson(writer, value_.officeCountryCode)
        writer.name("eventDescription")
        nullableStringAdapter.toJson(writer, value_.eventDescription)
        writer.name("severityCode")
        nullableIntAdapter.toJson(writer, value_.severityCode)
        writer.name("severity")
        nullableStringAdapter.toJson(writer, value_.severity)
        writer.name("categories")
        // categories, responseTypes and texts are non-null properties, so these three are always
        // written as arrays, possibly empty.
        listOfCategoryAdapter.toJson(writer, value_.categories)
        writer.name("responseTypes")
        listOfResponseTypeAdapter.toJson(writer, value_.responseTypes)
        writer.name("urgency")
        nullableStringAdapter.toJson(writer, value_.urgency)
        writer.name("urgencyCode")
        nullableIntAdapter.toJson(writer, value_.urgencyCode)
        writer.name("certainty")
        nullableStringAdapter.toJson(writer, value_.certainty)
        writer.name("certaintyCode")
        nullableIntAdapter.toJson(writer, value_.certaintyCode)
        writer.name("effectiveTimeLocal")
        nullableDateISO8601Adapter.toJson(writer, value_.effectiveTimeLocal)
        writer.name("effectiveTimeLocalTimeZone")
        nullableStringAdapter.toJson(writer, value_.effectiveTimeLocalTimeZone)
        writer.name("expireTimeLocal")
        nullableDateISO8601Adapter.toJson(writer, value_.expireTimeLocal)
        writer.name("expireTimeLocalTimeZone")
        nullableStringAdapter.toJson(writer, value_.expireTimeLocalTimeZone)
        writer.name("expireTimeUTC")
        nullableIntAdapter.toJson(writer, value_.expireTimeUTC)
        writer.name("onsetTimeLocal")
        nullableDateISO8601Adapter.toJson(writer, value_.onsetTimeLocal)
        writer.name("onsetTimeLocalTimeZone")
        nullableStringAdapter.toJson(writer, value_.onsetTimeLocalTimeZone)
        writer.name("flood")
        nullableFloodDataAdapter.toJson(writer, value_.flood)
        writer.name("areaTypeCode")
        nullableStringAdapter.toJson(writer, value_.areaTypeCode)
        writer.name("latitude")
        // latitude and longitude go out as Float values, so a write keeps the same precision that
        // a read produced.
        nullableFloatAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableFloatAdapter.toJson(writer, value_.longitude)
        writer.name("areaId")
        nullableStringAdapter.toJson(writer, value_.areaId)
        writer.name("areaName")
        nullableStringAdapter.toJson(writer, value_.areaName)
        writer.name("ianaTimeZone")
        nullableStringAdapter.toJson(writer, value_.ianaTimeZone)
        writer.name("adminDistrictCode")
        nullableStringAdapter.toJson(writer, value_.adminDistrictCode)
        writer.name("adminDistrict")
        nullableStringAdapter.toJson(writer, value_.adminDistrict)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("countryName")
        nullableStringAdapter.toJson(writer, value_.countryName)
        writer.name("headlineText")
        nullableStringAdapter.toJson(writer, value_.headlineText)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value_.disclaimer)
        writer.name("issueTimeLocal")
        nullableDateISO8601Adapter.toJson(writer, value_.issueTimeLocal)
        writer.name("issueTimeLocalTimeZone")
        nullableStringAdapter.toJson(writer, value_.issueTimeLocalTimeZone)
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("processTimeUTC")
        nullableIntAdapter.toJson(writer, value_.processTimeUTC)
        writer.name("endTimeLocal")
        nullableDateISO8601Adapter.toJson(writer, value_.endTimeLocal)
        writer.name("endTimeLocalTimeZone")
        nullableStringAdapter.toJson(writer, value_.endTimeLocalTimeZone)
        writer.name("texts")
        // texts goes through the same ImmutableList delegate used for reading, so both directions
        // depend on the given Moshi supplying it.
        immutableListOfTextAdapter.toJson(writer, value_.texts)
        writer.name("polygon")
        // polygon may be null here, unlike texts, and then follows the writer's null handling.
        nullableImmutableListOfPolygonAdapter.toJson(writer, value_.polygon)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value_.synopsis)
        // Closes the object opened at the start of toJson, leaving the writer ready for the
        // caller's next value.
        writer.endObject()
    }
}
