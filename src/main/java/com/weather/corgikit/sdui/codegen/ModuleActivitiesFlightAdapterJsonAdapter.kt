/*
 * Converts ModuleActivitiesFlightAdapter to and from a JSON object with Moshi. fromJson accepts
 * keys in any order: it matches each key against options, hands the value to a typed child
 * adapter, and clears one bit of a mask per key it sees. If all thirteen keys were present, it
 * calls the constructor directly. Otherwise it calls the synthetic defaults constructor by
 * reflection and caches that constructor in constructorRef. toJson always writes all thirteen
 * names, and the JSON key "activityAction" maps to the property onRoutineDetailTap in both
 * directions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class ModuleActivitiesFlightAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModuleActivitiesFlightAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, so the case numbers in
   * fromJson and its mask bits depend on this order; "activityAction" sits at index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "id", "type", "activityAction",
      "flightAction", "searchAction", "calendarAction")

  /**
   * Shared by the six non-null string properties; at each use, a null result from this adapter is
   * turned into an error that names the property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType gives boxed Boolean values, because a generic type argument
   * cannot be a primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  /**
   * The inner map's values are nullable in Kotlin, but a Java reflective type cannot carry
   * nullability, so String::class.java is used for them.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java))
      , emptySet(), "_viewData")

  /**
   * One adapter serves all four action-list properties; the last argument is only the label it was
   * created under.
   */
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onRoutineDetailTap")

  @Volatile
  private var constructorRef: Constructor<ModuleActivitiesFlightAdapter>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ModuleActivitiesFlightAdapter").append(')') }

  /**
   * Every local starts as null, so after the loop a null can mean either an absent key or an
   * explicit JSON null.
   */
  override fun fromJson(reader: JsonReader): ModuleActivitiesFlightAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var id: String? = null
    var type: String? = null
    var onRoutineDetailTap: ImmutableList<Action>? = null
    var flightAction: ImmutableList<Action>? = null
    var searchAction: ImmutableList<Action>? = null
    var calendarAction: ImmutableList<Action>? = null
    // All 32 bits start set, and key index i clears bit i; after only "_type" and "_id" are read,
    // mask0 is 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so unknown
          // keys never break parsing.
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null here is accepted and still clears bit 4, so an explicit null is passed on
          // as null instead of letting a default apply.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // Index 9 is the JSON key "activityAction", stored in onRoutineDetailTap.
          onRoutineDetailTap = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          flightAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          searchAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          calendarAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has exactly the low 13 bits cleared; if only "calendarAction" is missing, bit 12
    // stays set, the mask is 0xfffff000, and the slow path runs. On the fast path the !! casts
    // hold, because each required bit is cleared only after a non-null value is assigned.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set.
      return ModuleActivitiesFlightAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        id = id!!,
        type = type!!,
        onRoutineDetailTap = onRoutineDetailTap,
        flightAction = flightAction,
        searchAction = searchAction,
        calendarAction = calendarAction
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (slow-path).
      val localConstructorRef = this.constructorRef ?: ModuleActivitiesFlightAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      // The synthetic constructor reads mask0 to decide which parameters get their declared
      // defaults (a set bit means the key was absent); the final null fills the marker parameter.
      return localConstructorRef.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          id,
          type,
          onRoutineDetailTap,
          flightAction,
          searchAction,
          calendarAction,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ModuleActivitiesFlightAdapter?) {
    // A null value is rejected here; callers that need to write null must wrap this adapter with
    // nullSafe().
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    // Written under the same key it is read from, so a round trip keeps onRoutineDetailTap.
    writer.name("activityAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onRoutineDetailTap)
    writer.name("flightAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.flightAction)
    writer.name("searchAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.searchAction)
    writer.name("calendarAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.calendarAction)
    // Closes the object only after all thirteen name/value pairs have been written.
    writer.endObject()
  }
}
