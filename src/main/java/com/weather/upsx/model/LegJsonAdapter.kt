/*
 * Converts Leg to and from JSON objects with Moshi, handing each property to a child adapter
 * resolved once at construction. Reading matches keys against a fixed name table and records in a
 * bitmask which defaulted properties appeared. It then builds Leg through its normal constructor,
 * or through the reflectively found, cached default-argument constructor when any defaulted key
 * was absent. Writing emits all nine properties in declaration order, and both date properties are
 * mandatory when reading.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LegJsonAdapter(moshi: Moshi) : JsonAdapter<Leg>() {

  /**
   * The index of each name is the branch number selectName returns in fromJson, so this order must
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "departure",
      "arrival",
      "departureIcao",
      "arrivalIcao",
      "departureDate",
      "arrivalDate",
      "flightDetails",
      "layovers"
  )

  /**
   * The trailing name only labels the property in Moshi error messages; this one adapter serves
   * all five optional text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "departureDate")

  private val nullableFlightDetailsAdapter: JsonAdapter<FlightDetails?> = moshi.adapter(FlightDetails::class.java, emptySet(), "flightDetails")

  private val nullableListOfLayoverAdapter: JsonAdapter<List<Layover>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Layover::class.java), emptySet(), "layovers")

  /**
   * Filled on first use; concurrent first calls may each look the constructor up and store it,
   * which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Leg>? = null

  override fun fromJson(reader: JsonReader): Leg {
    // All bits start set, meaning "use the default"; each defaulted key found clears the bit at
    // its constructor parameter position (id is bit 0, layovers bit 8).
    var mask0 = -1
    var id: String? = null
    var departure: String? = null
    var arrival: String? = null
    var departureIcao: String? = null
    var arrivalIcao: String? = null
    var departureDate: String? = null
    var arrivalDate: String? = null
    var flightDetails: FlightDetails? = null
    var layovers: List<Layover>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit and passes null, which matches the default
          // here.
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

        // The dates clear no mask bit; an explicit null fails here with unexpectedNull, while an
        // absent key fails later with missingProperty. A repeated key overwrites the earlier
        // value.
        5 -> departureDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departureDate", "departureDate", reader)
        6 -> arrivalDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrivalDate", "arrivalDate", reader)
        7 -> {
          flightDetails = nullableFlightDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          layovers = nullableListOfLayoverAdapter.fromJson(reader)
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

    // 0xFFFFFE60 is -1 with bits 0–4, 7 and 8 cleared, so all seven defaulted keys were present;
    // bits 5 and 6 stay set because the dates have no defaults. Example: omitting only layovers
    // leaves bit 8 set, giving 0xFFFFFF60, so the reflective branch runs.
    return if (mask0 == 0xFFFFFE60.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      Leg(
              id = id,
              departure = departure,
              arrival = arrival,
              departureIcao = departureIcao,
              arrivalIcao = arrivalIcao,
              departureDate = departureDate ?: throw Util.missingProperty("departureDate", "departureDate", reader),
              arrivalDate = arrivalDate ?: throw Util.missingProperty("arrivalDate", "arrivalDate", reader),
              flightDetails = flightDetails,
              layovers = layovers
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Leg> = this.constructorRef ?: Leg::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              FlightDetails::class.java,
              List::class.java,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      // The mask passes as the trailing Int, so defaults apply only where bits are still set; the
      // marker argument is always null.
      localConstructor.newInstance(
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
              /* DefaultConstructorMarker */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Leg?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written even when null; whether nulls reach the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)

    writer.name("departure")
    nullableStringAdapter.toJson(writer, value.departure)

    writer.name("arrival")
    nullableStringAdapter.toJson(writer, value.arrival)

    writer.name("departureIcao")
    nullableStringAdapter.toJson(writer, value.departureIcao)

    writer.name("arrivalIcao")
    nullableStringAdapter.toJson(writer, value.arrivalIcao)

    writer.name("departureDate")
    stringAdapter.toJson(writer, value.departureDate)

    writer.name("arrivalDate")
    stringAdapter.toJson(writer, value.arrivalDate)

    writer.name("flightDetails")
    nullableFlightDetailsAdapter.toJson(writer, value.flightDetails)

    writer.name("layovers")
    nullableListOfLayoverAdapter.toJson(writer, value.layovers)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Leg)"
}
