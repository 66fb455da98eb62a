/*
 * Reads and writes LegPayload as a JSON object with nine keys. fromJson matches each name against
 * the options table by index and stores the value in a local. For each optional key it sees, it
 * clears one bit in mask0, and it skips unknown keys. After the object ends, both date keys must
 * have been read, and the mask chooses between the plain constructor and a reflective one that
 * applies defaults for absent optional keys. toJson writes all nine keys in the table's order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LegPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegPayload>() {
  /**
   * selectName returns a key's position in this list, so each branch number in fromJson must match
   * its key's index here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "departure", "arrival",
      "departureIcao", "arrivalIcao", "departureDate", "arrivalDate", "flightDetails", "layovers")

  /**
   * Shared by the five optional string fields, all of which accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Used only for the two required dates; a null read through it is turned into an unexpectedNull
   * error in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "departureDate")

  private val nullableFlightDetailsPayloadAdapter: JsonAdapter<FlightDetailsPayload?> =
      moshi.adapter(FlightDetailsPayload::class.java,
      emptySet(), "flightDetails")

  private val nullableListOfLayoverPayloadAdapter: JsonAdapter<List<LayoverPayload>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoverPayload::class.java),
      emptySet(), "layovers")

  @Volatile
  private var constructorRef: Constructor<LegPayload>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LegPayload)"

  override fun fromJson(reader: JsonReader): LegPayload {
    var id: String? = null
    var departure: String? = null
    var arrival: String? = null
    var departureIcao: String? = null
    var arrivalIcao: String? = null
    var departureDate: String? = null
    var arrivalDate: String? = null
    var flightDetails: FlightDetailsPayload? = null
    var layovers: List<LayoverPayload>? = null
    // Bit n stands for the optional key at index n; bits 5 and 6 belong to the required dates and
    // are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          departure = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          arrival = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          departureIcao = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          arrivalIcao = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // A present key with a null value fails here at once, while an absent key fails only
          // after the loop, through missingProperty.
          departureDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departureDate",
              "departureDate", reader)
        }
        6 -> {
          arrivalDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrivalDate",
              "arrivalDate", reader)
        }
        7 -> {
          flightDetails = nullableFlightDetailsPayloadAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          layovers = nullableListOfLayoverPayloadAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -416 is -1 with bits 0–4, 7 and 8 cleared (1+2+4+8+16+128+256 = 415), meaning all seven
    // optional keys were seen; bits 5 and 6 stay set whatever the dates did.
    if (mask0 == -416) {
      return LegPayload(
        id = id,
        departure = departure,
        arrival = arrival,
        departureIcao = departureIcao,
        arrivalIcao = arrivalIcao,
        departureDate = departureDate ?: throw Util.missingProperty("departureDate", "departureDate",
            reader),
        arrivalDate = arrivalDate ?: throw Util.missingProperty("arrivalDate", "arrivalDate", reader),
        flightDetails = flightDetails,
        layovers = layovers
      )
    } else {
      // Reached when any optional key was absent. For example, JSON lacking only layovers leaves
      // bit 8 set and mask0 at -160, so the constructor takes layovers from its default rather
      // than from the null local.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          LegPayload::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          FlightDetailsPayload::class.java,
          List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
      // The mask and a trailing null marker follow the nine values; the dates are checked here
      // too, because this path never reaches the other branch's check.
      return localConstructor.newInstance(
          id,
          departure,
          arrival,
          departureIcao,
          arrivalIcao,
          departureDate ?: throw Util.missingProperty("departureDate", "departureDate", reader),
          arrivalDate ?: throw Util.missingProperty("arrivalDate", "arrivalDate", reader),
          flightDetails,
          layovers,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LegPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null pair reaches the output is
    // left to the writer.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("departure")
    nullableStringAdapter.toJson(writer, value_.departure)
    writer.name("arrival")
    nullableStringAdapter.toJson(writer, value_.arrival)
    writer.name("departureIcao")
    nullableStringAdapter.toJson(writer, value_.departureIcao)
    writer.name("arrivalIcao")
    nullableStringAdapter.toJson(writer, value_.arrivalIcao)
    writer.name("departureDate")
    stringAdapter.toJson(writer, value_.departureDate)
    writer.name("arrivalDate")
    stringAdapter.toJson(writer, value_.arrivalDate)
    writer.name("flightDetails")
    nullableFlightDetailsPayloadAdapter.toJson(writer, value_.flightDetails)
    writer.name("layovers")
    nullableListOfLayoverPayloadAdapter.toJson(writer, value_.layovers)
    writer.endObject()
  }
}
