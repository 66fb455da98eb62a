/*
 * Converts LocationSingle objects to and from JSON objects with Moshi. The constructor looks up
 * one Moshi adapter per value type, and options maps each recognised key to an index. fromJson
 * reads keys in any order into local variables by that index and builds the object once the object
 * ends, while toJson writes every property back under the same key in a fixed order. placeId,
 * latitude and longitude must be present and non-null, and every other property may be missing or
 * null. Between calls the adapter holds only the adapters it looked up.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationSingleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationSingle>() {
  /**
   * The position of each key here is the index selectName returns, so the when branches in
   * fromJson must be renumbered with any change to this list; for example, inserting a key before
   * city would move city from 4 to 5 and misroute every later key.
   */
  private val options =
    JsonReader.Options.of(
      "placeId",
      "address",
      "latitude",
      "longitude",
      "city",
      "postalCode",
      "adminDistrict",
      "country",
      "displayName",
      "airportName",
      "countryCode",
      "adminDistrictCode",
      "disputedArea",
      "ianaTimeZone",
      "type",
      "locale",
      "locId",
      "iataCode",
      "icaoCode",
    )

  /**
   * Serves only placeId; the caller turns a JSON null it returns into an exception naming the JSON
   * path.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "placeId",
    )

  /**
   * Resolved from the same String type as stringAdapter; the difference is only that callers store
   * its null results instead of rejecting them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "address",
    )

  /**
   * Requested with the primitive double type and shared by latitude and longitude, so a JSON null
   * for either is rejected with an exception rather than stored.
   */
  private val doubleAdapter: JsonAdapter<Double> =
    moshi.adapter(
      Double::class.java,
      emptySet(),
      "latitude",
    )

  /**
   * Uses the boxed Boolean type so disputedArea can hold a JSON null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(),
      "disputedArea",
    )

  /**
   * Looked up at construction, so the Moshi instance must be able to supply an adapter for Locale
   * or building this adapter fails.
   */
  private val nullableLocaleAdapter: JsonAdapter<Locale?> =
    moshi.adapter(
      Locale::class.java,
      emptySet(),
      "locale",
    )

  override fun toString(): String = "GeneratedJsonAdapter(LocationSingle)"

  /**
   * Each property starts as null so a missing key can be told apart after the loop, and a repeated
   * key simply overwrites the earlier value. Example:
   * {"placeId":"a","latitude":1.5,"longitude":2.0,"extra":3} selects 0, 2, 3 and -1, skips extra,
   * and leaves the other 16 properties null.
   */
  override fun fromJson(reader: JsonReader): LocationSingle {
    var placeId: String? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var city: String? = null
    var postalCode: String? = null
    var adminDistrict: String? = null
    var country: String? = null
    var displayName: String? = null
    var airportName: String? = null
    var countryCode: String? = null
    var adminDistrictCode: String? = null
    var disputedArea: Boolean? = null
    var ianaTimeZone: String? = null
    var type: String? = null
    var locale: Locale? = null
    var locId: String? = null
    var iataCode: String? = null
    var icaoCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null placeId fails here at once, before the rest of the object is read.
        0 ->
          placeId =
            stringAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("placeId", "placeId", reader)
        1 -> address = nullableStringAdapter.fromJson(reader)
        2 ->
          latitude =
            doubleAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        3 ->
          longitude =
            doubleAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        4 -> city = nullableStringAdapter.fromJson(reader)
        5 -> postalCode = nullableStringAdapter.fromJson(reader)
        6 -> adminDistrict = nullableStringAdapter.fromJson(reader)
        7 -> country = nullableStringAdapter.fromJson(reader)
        8 -> displayName = nullableStringAdapter.fromJson(reader)
        9 -> airportName = nullableStringAdapter.fromJson(reader)
        10 -> countryCode = nullableStringAdapter.fromJson(reader)
        11 -> adminDistrictCode = nullableStringAdapter.fromJson(reader)
        12 -> disputedArea = nullableBooleanAdapter.fromJson(reader)
        13 -> ianaTimeZone = nullableStringAdapter.fromJson(reader)
        14 -> type = nullableStringAdapter.fromJson(reader)
        15 -> locale = nullableLocaleAdapter.fromJson(reader)
        16 -> locId = nullableStringAdapter.fromJson(reader)
        17 -> iataCode = nullableStringAdapter.fromJson(reader)
        18 -> icaoCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the required checks below run, so a missing key is reported
    // only after the whole object has been consumed.
    reader.endObject()
    // Optional properties pass through as read: null when the key was absent or its value was JSON
    // null.
    return LocationSingle(
      placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader),
      address = address,
      latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
      longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
      city = city,
      postalCode = postalCode,
      adminDistrict = adminDistrict,
      country = country,
      displayName = displayName,
      airportName = airportName,
      countryCode = countryCode,
      adminDistrictCode = adminDistrictCode,
      disputedArea = disputedArea,
      ianaTimeZone = ianaTimeZone,
      type = type,
      locale = locale,
      locId = locId,
      iataCode = iataCode,
      icaoCode = icaoCode,
    )
  }

  /**
   * Writes all 19 keys in the same order as options, optional ones included; whether a null
   * property appears as JSON null or its name is dropped depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(
    writer: JsonWriter,
    value_: LocationSingle?,
  ) {
    // A null object is refused rather than written as JSON null; nullSafe() wraps this adapter to
    // cover that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placeId")
    stringAdapter.toJson(writer, value_.placeId)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("adminDistrict")
    nullableStringAdapter.toJson(writer, value_.adminDistrict)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("airportName")
    nullableStringAdapter.toJson(writer, value_.airportName)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("adminDistrictCode")
    nullableStringAdapter.toJson(writer, value_.adminDistrictCode)
    writer.name("disputedArea")
    nullableBooleanAdapter.toJson(writer, value_.disputedArea)
    writer.name("ianaTimeZone")
    nullableStringAdapter.toJson(writer, value_.ianaTimeZone)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("locale")
    nullableLocaleAdapter.toJson(writer, value_.locale)
    writer.name("locId")
    nullableStringAdapter.toJson(writer, value_.locId)
    writer.name("iataCode")
    nullableStringAdapter.toJson(writer, value_.iataCode)
    writer.name("icaoCode")
    nullableStringAdapter.toJson(writer, value_.icaoCode)
    writer.endObject()
  }
}
