/*
 * Converts RoutinesDriverListModuleAdapter to and from JSON objects with Moshi. fromJson matches
 * each key to an index in options and reads its value with one of the per-type adapters built once
 * in the constructor. It also clears that key's bit in a mask, then builds the object directly
 * when every key appeared, or through a cached reflective defaults constructor otherwise. toJson
 * always writes all eleven keys in one fixed order. The adapter fields and constructorRef are the
 * only state kept between calls.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class RoutinesDriverListModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<RoutinesDriverListModuleAdapter>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * must keep this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "addNewLabel", "addNewAction",
      "onRoutineDetailTap")

  /**
   * Shared by the four non-null identity strings; a JSON null read through it is turned into an
   * exception in fromJson rather than a default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by `_analyticsName`, `title` and `addNewLabel`, which may all be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean's object type is used because map values must be boxed.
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

  /**
   * One adapter serves both action lists, since they have the same type.
   */
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "addNewAction")

  /**
   * Filled on first use and reused; concurrent first calls may each look it up, and either result
   * is stored.
   */
  @Volatile
  private var constructorRef: Constructor<RoutinesDriverListModuleAdapter>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RoutinesDriverListModuleAdapter").append(')')
  }

  override fun fromJson(reader: JsonReader): RoutinesDriverListModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var addNewLabel: String? = null
    var addNewAction: ImmutableList<Action>? = null
    var onRoutineDetailTap: ImmutableList<Action>? = null
    // Starts with all 32 bits set; bit i is cleared when the key at options index i is read, so a
    // set bit means "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra JSON fields never fail
          // the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a required string throws a JsonDataException naming the field,
          // instead of falling back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // A repeated key overwrites the earlier value and clears the same bit again, so the last
          // occurrence wins.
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
          // For nullable fields an explicit JSON null still clears the bit, so null is passed
          // rather than the default.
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
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          addNewLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          addNewAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          onRoutineDetailTap = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has only the low 11 bits cleared, meaning all eleven keys were present. If only
    // `_type` and `title` appeared, bits 0 and 7 are cleared, mask0 is 0xffffff7e, and the
    // reflective path runs.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RoutinesDriverListModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title,
        addNewLabel = addNewLabel,
        addNewAction = addNewAction,
        onRoutineDetailTap = onRoutineDetailTap
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RoutinesDriverListModuleAdapter> =
          this.constructorRef ?:
              RoutinesDriverListModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                  String::class.java, String::class.java, String::class.java, String::class.java,
                  ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
                  String::class.java, ImmutableList::class.java, ImmutableList::class.java,
                  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caches the lookup so later partial objects skip the reflection.
              this.constructorRef = it
          }
      // Each parameter whose bit is still set in mask0 receives its declared default; the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          title,
          addNewLabel,
          addNewAction,
          onRoutineDetailTap,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoutinesDriverListModuleAdapter?) {
    if (value_ == null) {
      // Null is rejected here rather than written as a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fields are written, including null ones, in the same order as options.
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
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("addNewLabel")
    nullableStringAdapter.toJson(writer, value_.addNewLabel)
    writer.name("addNewAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.addNewAction)
    writer.name("onRoutineDetailTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onRoutineDetailTap)
    writer.endObject()
  }
}
