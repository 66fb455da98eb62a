/*
 * Converts between a JSON object and an Alert through Moshi, using delegate adapters that are
 * looked up once in the constructor and then shared by every call. Reading accepts the keys in any
 * order. Each key is matched by its position in a fixed name table and its value is handed to the
 * delegate for its type. The values collect in local variables, and the Alert is built only after
 * the closing brace. Writing emits the same fifty names in table order, so the table, the read
 * branches and the write sequence must all change together when a property is added.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601

/**
 * The Moshi passed in is used only during construction, to resolve the delegates; after that the
 * adapter keeps no per-call state, so one instance can serve repeated reads and writes.
 */
class AlertJsonAdapter(moshi: Moshi) : JsonAdapter<Alert>() {
  /**
   * selectName returns the position of a name in this table, and fromJson's branches are keyed by
   * those positions: "detailKey" is 0, "categories" is 15, "displayRank" is 49. Reordering or
   * inserting a name shifts every later index, so new names belong at the end with a branch using
   * the next free number, here 50.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("detailKey", "messageTypeCode",
      "messageType", "productIdentifier", "phenomena", "significance", "eventTrackingNumber",
      "officeCode", "officeName", "officeAdminDistrict", "officeAdminDistrictCode",
      "officeCountryCode", "eventDescription", "severityCode", "severity", "categories",
      "responseTypes", "urgency", "urgencyCode", "certainty", "certaintyCode",
      "effectiveTimeLocal", "effectiveTimeLocalTimeZone", "expireTimeLocal",
      "expireTimeLocalTimeZone", "expireTimeUTC", "onsetTimeLocal", "onsetTimeLocalTimeZone",
      "flood", "latitude", "longitude", "areaId", "areaName", "areaTypeCode", "ianaTimeZone",
      "adminDistrictCode", "adminDistrict", "countryCode", "countryName", "headlineText", "source",
      "disclaimer", "issueTimeLocal", "issueTimeLocalTimeZone", "identifier", "processTimeUTC",
      "endTimeLocal", "endTimeLocalTimeZone", "endTimeUTC", "displayRank")

  /**
   * One String delegate serves all the String properties; the trailing name argument only labels
   * Moshi's messages and does not tie the adapter to "detailKey".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "detailKey")

  /**
   * Asking for the boxed Integer type rather than primitive int gives a delegate that reads a JSON
   * null as null instead of rejecting it. That is why every Int property here can be absent or
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "messageTypeCode")

  /**
   * Unlike the scalar delegates, the result is assigned to a non-null List type. A JSON null that
   * this delegate returns is therefore turned into an error in fromJson rather than stored.
   */
  private val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  private val listOfResponseTypeAdapter: JsonAdapter<List<ResponseType>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ResponseType::class.java), emptySet(),
      "responseTypes")

  /**
   * Shared by the five local time properties: effective, expire, onset, issue and end.
   */
  private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> = moshi.adapter(DateISO8601::class.java, emptySet(), "effectiveTimeLocal")

  private val nullableFloodDataAdapter: JsonAdapter<FloodData?> = moshi.adapter(FloodData::class.java, emptySet(), "flood")

  /**
   * Boxed Float for the same null tolerance as the Int delegate; it serves only latitude and
   * longitude.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "latitude")

  /**
   * The capacity of 27 is exactly the length of the result: 21 characters for the prefix, 5 for
   * "Alert" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Alert").append(")")
      }

  /**
   * Every local starts as null, so a key that never appears leaves its property null. Only
   * categories and responseTypes must be present. If a key occurs twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Alert {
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
    var latitude: Float? = null
    var longitude: Float? = null
    var areaId: String? = null
    var areaName: String? = null
    var areaTypeCode: String? = null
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
    var endTimeUTC: Int? = null
    var displayRank: Int? = null
    // The reader must be positioned at the start of an object; Moshi's reader throws otherwise, so
    // a top-level array or scalar fails here before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match, selectName consumes the name and the branch reads the value. On -1 the name is
      // still unread, which is why the fallback branch skips both the name and the value.
      when (reader.selectName(options)) {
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
        // An explicit null here fails immediately with unexpectedNull. A missing key is caught
        // separately when the Alert is built, so the two cases produce different errors.
        15 -> categories = listOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "categories", "categories", reader)
        // Same rule as categories: an explicit null is rejected at once, while an absent key is
        // reported later as missing.
        16 -> responseTypes = listOfResponseTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "responseTypes", "responseTypes", reader)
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
        // Nested flood objects are read entirely by their own delegate, and a null leaves flood
        // null.
        28 -> flood = nullableFloodDataAdapter.fromJson(reader)
        29 -> latitude = nullableFloatAdapter.fromJson(reader)
        30 -> longitude = nullableFloatAdapter.fromJson(reader)
        31 -> areaId = nullableStringAdapter.fromJson(reader)
        32 -> areaName = nullableStringAdapter.fromJson(reader)
        33 -> areaTypeCode = nullableStringAdapter.fromJson(reader)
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
        48 -> endTimeUTC = nullableIntAdapter.fromJson(reader)
        49 -> displayRank = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested objects or arrays, so the
          // loop resumes at the next name whatever the unknown key held.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader after this object so that an enclosing
    // adapter can continue.
    reader.endObject()
    // The two required lists are checked only here, after the whole object has been read. For
    // example, {"categories": []} with no "responseTypes" key reads through successfully and then
    // throws missingProperty for responseTypes. Every other property passes through as read, null
    // included.
    return Alert(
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
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        responseTypes = responseTypes ?: throw Util.missingProperty("responseTypes",
            "responseTypes", reader),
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
        latitude = latitude,
        longitude = longitude,
        areaId = areaId,
        areaName = areaName,
        areaTypeCode = areaTypeCode,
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
        endTimeUTC = endTimeUTC,
        displayRank = displayRank
    )}

  /**
   * A null Alert is refused outright; callers that need to write null must wrap this adapter with
   * nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: Alert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table. Reading does not depend on that
    // order, so this only fixes the layout of the output.
    writer.beginObject()
    writer.name("detailKey")
    // A null property goes through the delegate as a JSON null, so whether the name appears in the
    // output depends on the writer's serializeNulls setting.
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
    // categories is non-null on Alert, so this always writes an array, possibly empty. Output from
    // this method therefore always passes fromJson's required-field checks.
    listOfCategoryAdapter.toJson(writer, value_.categories)

    writer.name("responseTypes")
    // responseTypes is likewise always written as an array, even when empty.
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
    // Local timestamps are serialized by the DateISO8601 delegate, and their time zone strings
    // follow as separate keys.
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
    // The flood value is written as a nested object by its delegate, or as null when absent.
    nullableFloodDataAdapter.toJson(writer, value_.flood)

    writer.name("latitude")
    // latitude and longitude are written as JSON numbers through the boxed Float delegate.
    nullableFloatAdapter.toJson(writer, value_.latitude)

    writer.name("longitude")
    nullableFloatAdapter.toJson(writer, value_.longitude)

    writer.name("areaId")
    nullableStringAdapter.toJson(writer, value_.areaId)

    writer.name("areaName")
    nullableStringAdapter.toJson(writer, value_.areaName)

    writer.name("areaTypeCode")
    nullableStringAdapter.toJson(writer, value_.areaTypeCode)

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
    // The UTC times are written as plain integers, unlike the local times, which go through the
    // DateISO8601 delegate.
    nullableIntAdapter.toJson(writer, value_.processTimeUTC)

    writer.name("endTimeLocal")
    nullableDateISO8601Adapter.toJson(writer, value_.endTimeLocal)

    writer.name("endTimeLocalTimeZone")
    nullableStringAdapter.toJson(writer, value_.endTimeLocalTimeZone)

    writer.name("endTimeUTC")
    nullableIntAdapter.toJson(writer, value_.endTimeUTC)

    writer.name("displayRank")
    // displayRank is the last name, matching the last entry of the options table.
    nullableIntAdapter.toJson(writer, value_.displayRank)

    // Closes the object opened at the start; every beginObject must be balanced before the writer
    // can accept the next value.
    writer.endObject()
  }
}
