/*
 * Converts TravelChicletsModuleAdapter values to and from JSON objects using Moshi. When reading,
 * each key is matched against a fixed options table, its value is decoded with one of five
 * delegate adapters built once at construction, and the bit for that property is cleared in a
 * mask. The mask then decides between a direct constructor call and a reflective call to the
 * defaults constructor, which is looked up on first use and kept in a volatile field. Writing
 * emits all sixteen properties in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("DuplicatedCode", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class TravelChicletsModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TravelChicletsModuleAdapter>() {
  /**
   * The position of each name is the index that selectName returns and that fromJson's branches
   * switch on, and index n clears bit 1 shl n in the mask, so reordering this list breaks both the
   * branch mapping and the mask check.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "end", "flightStatusLabel",
      "flightStatusAction", "airportWeatherRiskLabel", "airportWeatherRiskAction",
      "averageFlightDelayLabel", "delaysAction", "turbulenceLabel", "turbulenceAction")

  /**
   * Shared by the four required string properties; it can still yield null for an explicit JSON
   * null, which fromJson rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName, end and the four label properties, so an explicit JSON null is kept
   * as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  /**
   * One instance serves all four action list properties, since they share the same element type.
   */
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(),
      "flightStatusAction")

  // Cached defaults constructor, looked up on first use
  @Volatile
  private var constructorRef: Constructor<TravelChicletsModuleAdapter>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TravelChicletsModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): TravelChicletsModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String,Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var end: String? = null
    var flightStatusLabel: String? = null
    var flightStatusAction: ImmutableList<Action>? = null
    var airportWeatherRiskLabel: String? = null
    var airportWeatherRiskAction: ImmutableList<Action>? = null
    var averageFlightDelayLabel: String? = null
    var delaysAction: ImmutableList<Action>? = null
    var turbulenceLabel: String? = null
    var turbulenceAction: ImmutableList<Action>? = null
    // Starts with all 32 bits set, and each key that is read clears its own bit among the low 16.
    // For example, a body with only _type and _id leaves mask as 0xFFFFFFFC, so the other fourteen
    // properties still have their bits set.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are decoded again, and the last value wins; its bit is already clear, so
      // the mask is unchanged.
      when (reader.selectName(options)) {
        -1 -> {
          // A name missing from options returns -1, and both the name and its value are consumed
          // so that unknown keys are ignored without disturbing the reader's position.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null _type is an error, while an absent _type only leaves bit 0x1 set so
          // that the constructor default applies; _id, _name and _impl follow the same rule.
          _type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_type", "_type", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
              "_name", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
              "_impl", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          // An explicit null still clears the bit, so the property is set to null rather than left
          // to its declared default; the other optional properties behave the same way.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          end = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          flightStatusLabel = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          flightStatusAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          airportWeatherRiskLabel = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          airportWeatherRiskAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          averageFlightDelayLabel = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
        13 -> {
          delaysAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask = mask and 0x2000.inv()
        }
        14 -> {
          turbulenceLabel = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4000.inv()
        }
        15 -> {
          turbulenceAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask = mask and 0x8000.inv()
        }
        else -> {}
      }
    }
    // Closing the object before building the result means a malformed trailing structure fails
    // here, before any constructor is called.
    reader.endObject()
    // Equality holds only when all 16 low bits are cleared, meaning every known key appeared. The
    // four required locals are then non-null because their branches throw on null, so the casts to
    // String hold.
    if (mask == 0xffff0000.toInt()) {
      // All parameters with reflection-compatible argument order present, construct with
      // constructor
      return TravelChicletsModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        end = end,
        flightStatusLabel = flightStatusLabel,
        flightStatusAction = flightStatusAction,
        airportWeatherRiskLabel = airportWeatherRiskLabel,
        airportWeatherRiskAction = airportWeatherRiskAction,
        averageFlightDelayLabel = averageFlightDelayLabel,
        delaysAction = delaysAction,
        turbulenceLabel = turbulenceLabel,
        turbulenceAction = turbulenceAction
      )
    } else {
      // Default value(s) specified and not all arguments provided for constructor call
      val localConstructor: Constructor<TravelChicletsModuleAdapter> =
          this.constructorRef ?: TravelChicletsModuleAdapter::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
            String::class.java, String::class.java, ImmutableList::class.java, String::class.java,
            ImmutableList::class.java, String::class.java, ImmutableList::class.java,
            String::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits tell the defaults constructor which arguments to ignore in favour of the
      // declared defaults. For example, if only "end" and "_impl" were missing, bits 0x80 and 0x8
      // stay set and those two parameters take their defaults. The null placeholders passed for
      // them are not used. The parameter list above must match the property order exactly, with
      // the int mask and the marker appended. Two threads may both perform the lookup, and either
      // result is then stored.
      val mask0 = mask
      return localConstructor.newInstance(
      _type,
      _id,
      _name,
      _impl,
      _analyticsName,
      _analyticsEvents,
      _viewData,
      end,
      flightStatusLabel,
      flightStatusAction,
      airportWeatherRiskLabel,
      airportWeatherRiskAction,
      averageFlightDelayLabel,
      delaysAction,
      turbulenceLabel,
      turbulenceAction,
      mask0,
      /*DefaultConstructorMarker*/null)
    }
  }

  /**
   * Nulls are refused here; wrapping the adapter with nullSafe handles a null value before this
   * method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: TravelChicletsModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written under the same name used in options, so the output can be read
    // back by fromJson. Null optional values are handed to the writer, and whether they appear in
    // the output depends on its serializeNulls setting.
    writer.beginObject()
    writer.name("_type")
    // _type, _id, _name and _impl are non-null properties, so they always produce a value.
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("end")
    nullableStringAdapter.toJson(writer, value_.end)
    writer.name("flightStatusLabel")
    nullableStringAdapter.toJson(writer, value_.flightStatusLabel)
    writer.name("flightStatusAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.flightStatusAction)
    writer.name("airportWeatherRiskLabel")
    nullableStringAdapter.toJson(writer, value_.airportWeatherRiskLabel)
    writer.name("airportWeatherRiskAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.airportWeatherRiskAction)
    writer.name("averageFlightDelayLabel")
    nullableStringAdapter.toJson(writer, value_.averageFlightDelayLabel)
    writer.name("delaysAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.delaysAction)
    writer.name("turbulenceLabel")
    nullableStringAdapter.toJson(writer, value_.turbulenceLabel)
    writer.name("turbulenceAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.turbulenceAction)
    writer.endObject()
  }
}
