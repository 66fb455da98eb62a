/*
 * Reads and writes TripDetailPageAdapter objects as JSON through Moshi. The constructor looks up
 * one child adapter per distinct property type. fromJson matches keys against a fixed option table
 * and records in a bitmask which of the 23 keys appeared, and toJson writes every property back
 * under the same keys. When every key appeared, the class's constructor is called directly;
 * otherwise the Kotlin default-arguments constructor is found once by reflection, cached, and
 * given the bitmask so that absent properties take their declared defaults. The child adapters and
 * the cached constructor are the only shared state, and each fromJson call keeps its values in
 * locals.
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

public class TripDetailPageAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripDetailPageAdapter>() {
  /**
   * Key order here defines the indexes selectName returns, and fromJson's branches and mask bits
   * follow it: index 0 "_type" maps to bit 0 and index 22 "tripDetailAction" to bit 22, so
   * reordering or inserting a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
      "noFlightPreview", "noFlight", "upcoming", "upcomingDeparting", "upcomingArriving",
      "activeDeparting", "activeArriving", "arrived", "layover", "registrationAction",
      "datesAction", "optionsAction", "editNameAction", "flightAction", "tripDetailAction")

  /**
   * Used for the four required keys, and fromJson checks each result for null itself; the trailing
   * name only labels a failed adapter lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType requests the boxed Boolean, since map values must be objects.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * This one adapter serves all nine node-list keys, noFlightPreview through layover.
   */
  private val nullableImmutableListOfSduiNodeDefinitionAdapter:
      JsonAdapter<ImmutableList<SduiNodeDefinition>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SduiNodeDefinition::class.java),
      emptySet(), "noFlightPreview")

  /**
   * This one adapter serves all six action-list keys, registrationAction through tripDetailAction.
   */
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "registrationAction")

  @Volatile
  private var constructorRef: Constructor<TripDetailPageAdapter>? = null

  /**
   * Capacity 43 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 21 for the
   * class name and one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TripDetailPageAdapter").append(')')
  }

  public override fun fromJson(reader: JsonReader): TripDetailPageAdapter {
    // Every property starts null and only a matching read branch assigns it, so a key missing from
    // the payload stays null here.
    var `_type`: String? = null
    var `_id`: String? = null
    var `_name`: String? = null
    var `_impl`: String? = null
    var `_analyticsName`: String? = null
    var `_analyticsEvents`: ImmutableMap<String, Boolean>? = null
    var `_viewData`: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var `_nativeViewDatas`: ImmutableList<String>? = null
    var noFlightPreview: ImmutableList<SduiNodeDefinition>? = null
    var noFlight: ImmutableList<SduiNodeDefinition>? = null
    var upcoming: ImmutableList<SduiNodeDefinition>? = null
    var upcomingDeparting: ImmutableList<SduiNodeDefinition>? = null
    var upcomingArriving: ImmutableList<SduiNodeDefinition>? = null
    var activeDeparting: ImmutableList<SduiNodeDefinition>? = null
    var activeArriving: ImmutableList<SduiNodeDefinition>? = null
    var arrived: ImmutableList<SduiNodeDefinition>? = null
    var layover: ImmutableList<SduiNodeDefinition>? = null
    var registrationAction: ImmutableList<Action>? = null
    var datesAction: ImmutableList<Action>? = null
    var optionsAction: ImmutableList<Action>? = null
    var editNameAction: ImmutableList<Action>? = null
    var flightAction: ImmutableList<Action>? = null
    var tripDetailAction: ImmutableList<Action>? = null
    // Bit i set means key i has not been read yet. Starting at -1 sets all 32 bits, and each
    // branch clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the current name in options, or -1 for a name not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and the value of an unknown key are consumed, so the reader stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required string throws here instead of being stored, naming the key
          // both as the property and as the JSON name.
          `_type` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // 0xfffffffe has only bit 0 off. The bit is cleared only after a non-null value, because
          // the throw comes first.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `_id` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `_name` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          `_impl` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Nullable keys accept an explicit null and still clear their bit, so an explicit null
          // replaces any default; only an absent key lets the default apply.
          `_analyticsName` = nullableStringAdapter.fromJson(reader)
          // For index 4 the mask 0xffffffef clears bit 4, and each later branch likewise clears
          // the bit matching its index.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          `_analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          `_viewData` = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          `_nativeViewDatas` = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          noFlightPreview = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          noFlight = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          upcoming = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          upcomingDeparting = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          upcomingArriving = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          activeDeparting = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          activeArriving = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          arrived = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          layover = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          registrationAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          datesAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          optionsAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          editNameAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          flightAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          tripDetailAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          // Index 22 clears bit 22, the last of the 23 bits in use.
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        else -> Unit
      }
    }
    // The loop exits only once hasNext reports no more names, so the object is fully consumed
    // before endObject.
    reader.endObject()
    // 0xff800000 has bits 0 through 22 clear and bits 23 through 31 set, so this branch runs only
    // when all 23 keys were read. For example, a payload missing only "layover" leaves bit 16 set,
    // giving 0xff810000, and takes the reflective branch.
    if (mask0 == 0xff800000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TripDetailPageAdapter(
        _type = `_type`!!,
        _id = `_id`!!,
        _name = `_name`!!,
        _impl = `_impl`!!,
        _analyticsName = `_analyticsName`,
        _analyticsEvents = `_analyticsEvents`,
        _viewData = (`_viewData` as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = `_nativeViewDatas`,
        noFlightPreview = noFlightPreview,
        noFlight = noFlight,
        upcoming = upcoming,
        upcomingDeparting = upcomingDeparting,
        upcomingArriving = upcomingArriving,
        activeDeparting = activeDeparting,
        activeArriving = activeArriving,
        arrived = arrived,
        layover = layover,
        registrationAction = registrationAction,
        datesAction = datesAction,
        optionsAction = optionsAction,
        editNameAction = editNameAction,
        flightAction = flightAction,
        tripDetailAction = tripDetailAction
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached for performance)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TripDetailPageAdapter> = this.constructorRef ?:
          TripDetailPageAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caches the constructor so later calls skip getDeclaredConstructor. Its parameter types
          // list the 23 properties in order, then the Int mask and the marker class, the shape
          // Kotlin gives a constructor with default arguments.
          this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0, whose set bits tell the
      // constructor which parameters to replace with their defaults, then null for the marker.
      // Keys that were absent still pass null here, but that null is ignored wherever the bit is
      // set.
      return localConstructor.newInstance(
        `_type`,
        `_id`,
        `_name`,
        `_impl`,
        `_analyticsName`,
        `_analyticsEvents`,
        `_viewData`,
        `_nativeViewDatas`,
        noFlightPreview,
        noFlight,
        upcoming,
        upcomingDeparting,
        upcomingArriving,
        activeDeparting,
        activeArriving,
        arrived,
        layover,
        registrationAction,
        datesAction,
        optionsAction,
        editNameAction,
        flightAction,
        tripDetailAction,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TripDetailPageAdapter?) {
    // Only non-null values are accepted; a caller holding a possibly null value wraps this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, one per property. For a null property, the
    // writer's serializeNulls setting decides whether the name and null are written or dropped.
    writer.beginObject()
    writer.name("_type")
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
    // This is the same adapter fromJson reads _viewData with, so the inner map values are typed
    // nullable on the way out as well.
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("noFlightPreview")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.noFlightPreview)
    writer.name("noFlight")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.noFlight)
    writer.name("upcoming")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.upcoming)
    writer.name("upcomingDeparting")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.upcomingDeparting)
    writer.name("upcomingArriving")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.upcomingArriving)
    writer.name("activeDeparting")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.activeDeparting)
    writer.name("activeArriving")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.activeArriving)
    writer.name("arrived")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.arrived)
    writer.name("layover")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.layover)
    writer.name("registrationAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.registrationAction)
    writer.name("datesAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.datesAction)
    writer.name("optionsAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.optionsAction)
    writer.name("editNameAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.editNameAction)
    writer.name("flightAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.flightAction)
    writer.name("tripDetailAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.tripDetailAction)
    writer.endObject()
  }
}
