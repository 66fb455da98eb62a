/*
 * Reads and writes FlightDestinationModel as a JSON object with the keys id, dateTime, time,
 * airport and journeyDate, handing each value to a Moshi adapter built once in the constructor.
 * While reading, fromJson records in a bit mask whether id was seen. If id was seen, it calls the
 * regular constructor. If not, it reflectively calls the defaults constructor, which is cached in
 * constructorRef. toJson always writes all five keys in that fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import java.lang.reflect.Constructor

class FlightDestinationModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FlightDestinationModel>() {
  /**
   * selectName returns the index of a key in this list, so the order here must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "dateTime", "time", "airport", "journeyDate")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "dateTime")

  private val nullableTimeAdapter: JsonAdapter<Time?> =
      moshi.adapter(Time::class.java, emptySet(), "time")

  private val airportModelAdapter: JsonAdapter<AirportModel> =
      moshi.adapter(AirportModel::class.java, emptySet(), "airport")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FlightDestinationModel>? = null

  override fun fromJson(reader: JsonReader): FlightDestinationModel {
    // Starts with all bits set; a set bit 0 means id was absent and the constructor should use its
    // default.
    var mask0 = -1
    var id: Long = 0L
    var dateTime: Long? = null
    var time: Time? = null
    var airport: AirportModel? = null
    var journeyDate: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id fails instead of falling back to the default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> dateTime = nullableLongAdapter.fromJson(reader)
        2 -> time = nullableTimeAdapter.fromJson(reader)
        3 -> airport = airportModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airport",
            "airport", reader)
        4 -> journeyDate = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload
          // are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if id is present, mask0 becomes 0xfffffffe (-2) and this direct path is taken;
    // if id is absent, mask0 stays -1.
    if (mask0 == 0xfffffffe.toInt()) {
      val localAirport = airport ?: throw Util.missingProperty("airport", "airport", reader)
      return FlightDestinationModel(
          id = id,
          dateTime = dateTime,
          time = time,
          airport = localAirport,
          journeyDate = journeyDate
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          FlightDestinationModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaObjectType, Time::class.java, AirportModel::class.java,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // airport has no default, so it is required on both paths and an absent key throws here as
      // well.
      val localAirport = airport ?: throw Util.missingProperty("airport", "airport", reader)
      // The defaults constructor reads mask0 to decide which parameters take their defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          /* id = */ id,
          /* dateTime = */ dateTime,
          /* time = */ time,
          /* airport = */ localAirport,
          /* journeyDate = */ journeyDate,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FlightDestinationModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("dateTime")
    nullableLongAdapter.toJson(writer, value.dateTime)
    writer.name("time")
    nullableTimeAdapter.toJson(writer, value.time)
    writer.name("airport")
    airportModelAdapter.toJson(writer, value.airport)
    writer.name("journeyDate")
    nullableLongAdapter.toJson(writer, value.journeyDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FlightDestinationModel").append(')') }
}
