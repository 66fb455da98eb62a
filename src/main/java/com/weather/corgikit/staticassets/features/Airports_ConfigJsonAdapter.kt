/*
 * Converts Airports.Config between a JSON object with name, description and airports keys and an
 * Airports.Config instance. fromJson records in a bitmask which of the three keys appeared. When
 * all three are present it calls the primary constructor; otherwise it calls a reflected defaults
 * constructor, cached in constructorRef, so that absent properties take their declared defaults.
 * toJson always writes all three keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Airports_ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Airports.Config>() {
  /**
   * Indexes 0 to 2 match the when branches in fromJson and the mask bits 0 to 2 that they clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "airports")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The list type is non-null, so fromJson rejects a JSON null for airports instead of storing it.
   */
  private val listOfPopularAirportsAdapter: JsonAdapter<List<PopularAirports>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PopularAirports::class.java),
      emptySet(), "airports")

  @Volatile
  private var constructorRef: Constructor<Airports.Config>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Airports.Config").append(')') }

  override fun fromJson(reader: JsonReader): Airports.Config {
    var name: String? = null
    var description: String? = null
    var airports: List<PopularAirports>? = null
    // Bit n is cleared when the key at options index n is read, even if its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A present null airports throws unexpectedNull; an absent airports instead leaves bit 2
          // set so that its default applies.
          airports = listOfPopularAirportsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("airports", "airports", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"airports":[]} clears only bit 2, giving 0xfffffffb, so the defaults path runs and
    // name and description take their defaults; all three keys give 0xfffffff8.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters of the primary constructor are present, invoke it directly.
      @Suppress("UNCHECKED_CAST")
      return Airports.Config(
                     name,
                     description,
                     // unwrap because null check is enforced by fromJson
                     airports!!)
    } else {
      // Some parameters are missing; use the synthetic defaults constructor with the mask
      val constructor = this.constructorRef ?: Airports.Config::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Order is the three properties, then the mask, then the null constructor marker, matching
      // the getDeclaredConstructor signature above.
      val arguments = arrayOfNulls<Any?>(5)
      arguments[0] = name
      arguments[1] = description
      arguments[2] = airports
      arguments[3] = mask0
      arguments[4] = null
        return constructor.newInstance(*arguments)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Airports.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("airports")
    listOfPopularAirportsAdapter.toJson(writer, value_.airports)

    writer.endObject()
  }
}
