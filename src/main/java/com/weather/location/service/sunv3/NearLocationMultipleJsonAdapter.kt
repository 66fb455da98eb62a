/*
 * Converts NearLocationMultiple objects to and from JSON objects with Moshi, one list per key.
 * Three list adapters are looked up once in the constructor: one for the name and code lists and
 * two Double list adapters for coordinates and distances. fromJson collects each list by the index
 * selectName returns and then requires all seven, throwing if any key is missing or its value is
 * JSON null. toJson writes the seven lists back in a fixed order, and the lists are taken as read,
 * with no check that their lengths agree.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NearLocationMultipleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NearLocationMultiple>() {
  /**
   * Index order must match the when branches in fromJson: 0 to 2 are the string lists, 3 and 4 the
   * coordinates, 5 and 6 the distances.
   */
  private val options =
    JsonReader.Options.of(
      "airportName",
      "icaoCode",
      "iataCode",
      "latitude",
      "longitude",
      "distanceKm",
      "distanceMi",
    )

  /**
   * Shared by airportName, icaoCode and iataCode; the list itself may not be null, while its
   * entries are typed as nullable.
   */
  private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        String::class.java,
      ),
      emptySet(),
      "airportName",
    )

  /**
   * Serves both latitude and longitude.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        Double::class.javaObjectType,
      ),
      emptySet(),
      "latitude",
    )

  /**
   * Built from the same parameterized type as listOfDoubleAdapter; it serves distanceKm and
   * distanceMi, whose entries are typed as nullable.
   */
  private val listOfNullableDoubleAdapter: JsonAdapter<List<Double?>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        Double::class.javaObjectType,
      ),
      emptySet(),
      "distanceKm",
    )

  override fun toString(): String = "GeneratedJsonAdapter(NearLocationMultiple)"

  /**
   * Every list starts null so the check after the loop can detect a missing key. Example:
   * {"latitude":[1.0],"longitude":[2.0]} fills indices 3 and 4, then throws a missing-property
   * error for airportName, the first absent key checked.
   */
  override fun fromJson(reader: JsonReader): NearLocationMultiple {
    var airportName: List<String?>? = null
    var icaoCode: List<String?>? = null
    var iataCode: List<String?>? = null
    var latitude: List<Double>? = null
    var longitude: List<Double>? = null
    var distanceKm: List<Double?>? = null
    var distanceMi: List<Double?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any list fails here at once, while an empty array is accepted as an
        // empty list.
        0 ->
          airportName =
            listOfNullableStringAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("airportName", "airportName", reader)
        1 ->
          icaoCode =
            listOfNullableStringAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("icaoCode", "icaoCode", reader)
        2 ->
          iataCode =
            listOfNullableStringAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("iataCode", "iataCode", reader)
        3 ->
          latitude =
            listOfDoubleAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        4 ->
          longitude =
            listOfDoubleAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        5 ->
          distanceKm =
            listOfNullableDoubleAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("distanceKm", "distanceKm", reader)
        6 ->
          distanceMi =
            listOfNullableDoubleAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull("distanceMi", "distanceMi", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in declaration order, so when several keys are missing only the first
    // of them is reported.
    return NearLocationMultiple(
      airportName =
        airportName ?: throw Util.missingProperty(
          "airportName",
          "airportName",
          reader,
        ),
      icaoCode =
        icaoCode ?: throw Util.missingProperty(
          "icaoCode",
          "icaoCode",
          reader,
        ),
      iataCode =
        iataCode ?: throw Util.missingProperty(
          "iataCode",
          "iataCode",
          reader,
        ),
      latitude =
        latitude ?: throw Util.missingProperty(
          "latitude",
          "latitude",
          reader,
        ),
      longitude =
        longitude ?: throw Util.missingProperty(
          "longitude",
          "longitude",
          reader,
        ),
      distanceKm =
        distanceKm ?: throw Util.missingProperty(
          "distanceKm",
          "distanceKm",
          reader,
        ),
      distanceMi =
        distanceMi ?: throw Util.missingProperty(
          "distanceMi",
          "distanceMi",
          reader,
        ),
    )
  }

  /**
   * Writes the seven keys in the same order as options; since no list can be null, each key gets
   * an array value.
   */
  override fun toJson(
    writer: JsonWriter,
    value_: NearLocationMultiple?,
  ) {
    // A null object is refused; wrap the adapter with nullSafe() to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("airportName")
    listOfNullableStringAdapter.toJson(writer, value_.airportName)
    writer.name("icaoCode")
    listOfNullableStringAdapter.toJson(writer, value_.icaoCode)
    writer.name("iataCode")
    listOfNullableStringAdapter.toJson(writer, value_.iataCode)
    writer.name("latitude")
    listOfDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    listOfDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("distanceKm")
    listOfNullableDoubleAdapter.toJson(writer, value_.distanceKm)
    writer.name("distanceMi")
    listOfNullableDoubleAdapter.toJson(writer, value_.distanceMi)
    writer.endObject()
  }
}
