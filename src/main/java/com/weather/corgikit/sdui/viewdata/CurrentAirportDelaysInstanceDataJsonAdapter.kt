/*
 * Converts CurrentAirportDelaysInstanceData to and from JSON with Moshi. fromJson reads keys in
 * any order into locals and tracks in a bit mask whether delayReasons appeared. If it did, the
 * primary constructor runs; otherwise a cached reflective constructor applies the empty-list
 * default. toJson writes each property with the same per-type adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.Disruptions
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.Reasons
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class CurrentAirportDelaysInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrentAirportDelaysInstanceData>() {
  /**
   * The index selectName returns comes from this order, so it must match the when branches in
   * fromJson (icaoCode 0 through totalDepartureDisruptions 6).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icaoCode", "delayCategory",
      "delayColor", "delaySeconds", "delayReasons", "totalArrivalDisruptions",
      "totalDepartureDisruptions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icaoCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "delaySeconds")

  /**
   * Reads delayReasons as an ImmutableList of Reasons, so this Moshi instance must have an adapter
   * for that list type registered.
   */
  private val nullableImmutableListOfNullableReasonsAdapter: JsonAdapter<ImmutableList<Reasons?>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Reasons::class.java),
      emptySet(), "delayReasons")

  /**
   * One adapter serves both the arrival and departure disruption fields.
   */
  private val nullableDisruptionsAdapter: JsonAdapter<Disruptions?> =
      moshi.adapter(Disruptions::class.java, emptySet(), "totalArrivalDisruptions")

  @Volatile
  private var constructorRef: Constructor<CurrentAirportDelaysInstanceData>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CurrentAirportDelaysInstanceData").append(')')
    }

  override fun fromJson(reader: JsonReader): CurrentAirportDelaysInstanceData {
    var icaoCode: String? = null
    var delayCategory: String? = null
    var delayColor: String? = null
    var delaySeconds: Int? = null
    var delayReasons: ImmutableList<Reasons?>? = null
    var totalArrivalDisruptions: Disruptions? = null
    var totalDepartureDisruptions: Disruptions? = null
    // All bits start set; bit 4 stands for delayReasons, the fifth parameter and the only one with
    // a default, and stays set while that key is missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icaoCode = nullableStringAdapter.fromJson(reader)
        1 -> delayCategory = nullableStringAdapter.fromJson(reader)
        2 -> delayColor = nullableStringAdapter.fromJson(reader)
        // delaySeconds is a non-null Int, so an explicit JSON null fails at once with
        // unexpectedNull.
        3 -> delaySeconds = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("delaySeconds", "delaySeconds", reader)
        // Clearing bit 4 turns -1 into 0xffffffef and records that the key was present, even when
        // its value was JSON null.
        4 -> {
          delayReasons = nullableImmutableListOfNullableReasonsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl $index).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> totalArrivalDisruptions = nullableDisruptionsAdapter.fromJson(reader)
        6 -> totalDepartureDisruptions = nullableDisruptionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask equal to 0xffffffef means delayReasons appeared, so its parsed value, possibly null,
    // is used as is; a missing delaySeconds throws missingProperty in either branch.
    return if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      CurrentAirportDelaysInstanceData(
        icaoCode = icaoCode,
        delayCategory = delayCategory,
        delayColor = delayColor,
        delaySeconds = delaySeconds ?: throw Util.missingProperty("delaySeconds", "delaySeconds",
            reader),
        delayReasons = delayReasons,
        totalArrivalDisruptions = totalArrivalDisruptions,
        totalDepartureDisruptions = totalDepartureDisruptions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantExplicitType")
      var localConstructorRef: Constructor<CurrentAirportDelaysInstanceData>? = constructorRef
      // The synthetic constructor takes the seven properties, then the int mask and a marker
      // parameter.
      val constructor: Constructor<CurrentAirportDelaysInstanceData> =
          localConstructorRef ?: CurrentAirportDelaysInstanceData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          ImmutableList::class.java, Disruptions::class.java, Disruptions::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // Example: JSON without delayReasons leaves mask0 at -1, so bit 4 is set and the constructor
      // substitutes the empty persistent list for the null passed here.
      val instance = constructor.newInstance(icaoCode, delayCategory, delayColor, delaySeconds ?:
          throw Util.missingProperty("delaySeconds", "delaySeconds", reader), delayReasons,
          totalArrivalDisruptions, totalDepartureDisruptions, mask0, null)
      instance
    }
  }

  /**
   * Writes all seven keys in declaration order, delegating each value to the adapters fromJson
   * uses.
   */
  override fun toJson(writer: JsonWriter, value_: CurrentAirportDelaysInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icaoCode")
    nullableStringAdapter.toJson(writer, value_.icaoCode)
    writer.name("delayCategory")
    nullableStringAdapter.toJson(writer, value_.delayCategory)
    writer.name("delayColor")
    nullableStringAdapter.toJson(writer, value_.delayColor)
    writer.name("delaySeconds")
    intAdapter.toJson(writer, value_.delaySeconds)
    writer.name("delayReasons")
    nullableImmutableListOfNullableReasonsAdapter.toJson(writer, value_.delayReasons)
    writer.name("totalArrivalDisruptions")
    nullableDisruptionsAdapter.toJson(writer, value_.totalArrivalDisruptions)
    writer.name("totalDepartureDisruptions")
    nullableDisruptionsAdapter.toJson(writer, value_.totalDepartureDisruptions)
    writer.endObject()
  }
}
