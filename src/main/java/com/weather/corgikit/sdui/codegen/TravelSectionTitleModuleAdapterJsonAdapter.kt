/*
 * Converts TravelSectionTitleModuleAdapter objects to and from JSON objects whose keys are its ten
 * constructor parameters, using Moshi. fromJson reads keys in any order, storing each value and
 * clearing one bit per key in a mask. If every key was present, it calls the constructor directly.
 * Otherwise it calls a reflective constructor that applies the class defaults for the keys that
 * were absent. toJson writes all ten keys in a fixed order. The delegate adapters are built once
 * per instance from the Moshi passed in.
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

class TravelSectionTitleModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TravelSectionTitleModuleAdapter>() {
  /**
   * The key order here is what gives each key its index, so it must match the case numbers in
   * fromJson: "_type" is 0 and "action" is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "title", "actionLabel", "action")

  /**
   * Used for the four required fields. The null checks in fromJson turn a JSON null for any of
   * them into an error that names the field.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Reads the same String type as above, but fromJson keeps a null result instead of rejecting it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Decoding of each list element is left to the adapter Moshi supplies for Action.
   */
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "action")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("TravelSectionTitleModuleAdapter").append(')') }

  /**
   * Holds the defaults constructor after the first lookup, so later partial objects skip the
   * reflective search. Volatile makes a value stored by one thread visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<TravelSectionTitleModuleAdapter>? = null

  override fun fromJson(reader: JsonReader): TravelSectionTitleModuleAdapter {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    var result5: ImmutableMap<String, Boolean>? = null
    var result6: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var result7: String? = null
    var result8: String? = null
    var result9: ImmutableList<Action>? = null
    // Starts with every bit set. Key index n clears bit n, so a set bit means that parameter was
    // absent and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          result0 = stringAdapter.fromJson(reader)
          if (result0 == null) {
            throw Util.unexpectedNull("_type", "_type", reader)
          }
          // Clears bit 0. For example, input with only "_type" and "title" clears bits 0 and 7 and
          // leaves bits 1–6, 8 and 9 set.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = stringAdapter.fromJson(reader)
          if (result1 == null) {
            throw Util.unexpectedNull("_id", "_id", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = stringAdapter.fromJson(reader)
          if (result2 == null) {
            throw Util.unexpectedNull("_name", "_name", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = stringAdapter.fromJson(reader)
          if (result3 == null) {
            throw Util.unexpectedNull("_impl", "_impl", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          result5 = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          result6 = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          result7 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          result8 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          result9 = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals -1 with the low ten bits cleared, which happens only when all ten keys were
    // read. The required values are then non-null, because a null for any of them would have
    // thrown already.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TravelSectionTitleModuleAdapter(
        _type = result0!!,
        _id = result1!!,
        _name = result2!!,
        _impl = result3!!,
        _analyticsName = result4,
        _analyticsEvents = result5,
        _viewData = (result6 as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = result7,
        actionLabel = result8,
        action = result9
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TravelSectionTitleModuleAdapter> =
          this.constructorRef ?:
              TravelSectionTitleModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
              String::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with defaults. The
      // trailing null fills the marker parameter. For example, with "_id" absent, bit 1 is set and
      // "_id" becomes the class default.
      return localConstructor.newInstance(result0, result1, result2, result3, result4, result5,
          result6, result7, result8, result9, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TravelSectionTitleModuleAdapter?) {
    // A null object is rejected rather than written as JSON null. Callers need an adapter wrapped
    // with nullSafe() to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written every time, including those whose value is null, in the same order as
    // options.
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
    writer.name("actionLabel")
    nullableStringAdapter.toJson(writer, value_.actionLabel)
    writer.name("action")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
