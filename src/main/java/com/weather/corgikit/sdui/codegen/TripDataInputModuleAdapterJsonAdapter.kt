/*
 * Reads and writes a TripDataInputModuleAdapter as a JSON object with Moshi, using one child
 * adapter per property type. fromJson matches each key against the options table by index, reads
 * the value with the adapter for that slot, and records in mask0 which of the first eight keys
 * were present. If all eight appeared, it calls the primary constructor. Otherwise it calls a
 * reflected defaults constructor, which it looks up once and caches in constructorRef. toJson
 * writes all twenty-two keys in the same order as the options table.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.InputCard

import java.lang.reflect.Constructor

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

internal class TripDataInputModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<TripDataInputModuleAdapter>() {
  /**
   * The order of these names fixes the index that selectName returns, so the when branches in
   * fromJson and this list must be changed together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "description",
      "firstInputCard", "secondInputCard", "onFirstInputTap", "onSecondInputTap", "onOptionTap",
      "firstChiclet", "secondChiclet", "thirdChiclet", "onFirstChicletTap", "onSecondChicletTap",
      "onThirdChicletTap", "inputType")

  /**
   * One String adapter serves every key that must not be null (_type, _id, _name, _impl and
   * inputType); the trailing name is only used in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by every optional string key: _analyticsName, title, description and the three chiclet
   * texts.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * The Boolean value type is built from its boxed class so that map entries resolve to an adapter
   * for objects rather than for primitive booleans.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map is requested with String values, and a JSON null inside it is passed through as
   * written.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * Both input cards share this adapter, and so do all six action lists below.
   */
  private val nullableInputCardAdapter: JsonAdapter<InputCard?> =
      moshi.adapter(InputCard::class.java, emptySet(), "firstInputCard")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onFirstInputTap")

  @Volatile
  private var constructorRef: Constructor<TripDataInputModuleAdapter>? = null

  /**
   * The capacity of 48 is only a starting size for the builder; a longer name would still fit.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TripDataInputModuleAdapter").append(')')
    }

  /**
   * Fails with a Moshi error if _type, _id, _name, _impl or inputType is present with a null
   * value, or if inputType is absent. Each of the other keys becomes null when it is missing.
   */
  public override fun fromJson(reader: JsonReader): TripDataInputModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var description: String? = null
    var firstInputCard: InputCard? = null
    var secondInputCard: InputCard? = null
    var onFirstInputTap: ImmutableList<Action>? = null
    var onSecondInputTap: ImmutableList<Action>? = null
    var onOptionTap: ImmutableList<Action>? = null
    var firstChiclet: String? = null
    var secondChiclet: String? = null
    var thirdChiclet: String? = null
    var onFirstChicletTap: ImmutableList<Action>? = null
    var onSecondChicletTap: ImmutableList<Action>? = null
    var onThirdChicletTap: ImmutableList<Action>? = null
    var inputType: String? = null
    // mask0 starts with every bit set, and each of keys 0 to 7 clears its own bit when read. For
    // example, if all eight are read, -1 with bits 0x1 to 0x80 cleared is 0xFFFFFF00.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys 8 to 21 clear no bit, so their values reach the constructor exactly as read.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the value so that the reader moves past the whole nested structure of an unknown
          // key.
          reader.skipValue()
        }
        0 -> {
          // The bit is cleared only after a non-null value is read, because a null value throws
          // before the mask changes.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // Unlike the first four keys, an explicit null here is accepted and still counts as
          // present, so its bit is cleared.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> title = nullableStringAdapter.fromJson(reader)
        9 -> description = nullableStringAdapter.fromJson(reader)
        10 -> firstInputCard = nullableInputCardAdapter.fromJson(reader)
        11 -> secondInputCard = nullableInputCardAdapter.fromJson(reader)
        12 -> onFirstInputTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        13 -> onSecondInputTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        14 -> onOptionTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        15 -> firstChiclet = nullableStringAdapter.fromJson(reader)
        16 -> secondChiclet = nullableStringAdapter.fromJson(reader)
        17 -> thirdChiclet = nullableStringAdapter.fromJson(reader)
        18 -> onFirstChicletTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        19 -> onSecondChicletTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        20 -> onThirdChicletTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        // A null value fails here, while an absent key is only detected after the loop, when the
        // constructor arguments are built.
        21 -> inputType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "inputType", reader)
      }
    }
    reader.endObject()
    // All eight defaulted properties were read, so the primary constructor can be used directly.
    if (mask0 == 0xffffff00.toInt()) {
      // This branch runs only when all eight low bits are clear, which means every one of the
      // first eight keys was read. The four required strings are then non-null, so the casts
      // cannot fail. For example, a missing _analyticsName leaves 0x10 set, so mask0 is 0xFFFFFF10
      // and the else branch runs.
      return TripDataInputModuleAdapter(_type as String, _id as String, _name as String,
          _impl as String, _analyticsName, _analyticsEvents,
          (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), _nativeViewDatas, title, description, firstInputCard, secondInputCard,
          onFirstInputTap, onSecondInputTap, onOptionTap, firstChiclet, secondChiclet, thirdChiclet,
          onFirstChicletTap, onSecondChicletTap, onThirdChicletTap, inputType ?:
          throw Util.missingProperty("inputType", "inputType", reader))
    } else {
      // The parameter list is the twenty-two property types followed by an int mask and the marker
      // type. This matches the signature Kotlin gives a constructor with default arguments, so the
      // declared defaults can be applied by reflection.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TripDataInputModuleAdapter> = this.constructorRef ?:
          TripDataInputModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
              String::class.java, String::class.java, InputCard::class.java, InputCard::class.java,
              ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
              String::class.java, String::class.java, String::class.java, ImmutableList::class.java,
              ImmutableList::class.java, ImmutableList::class.java, String::class.java, Int::class.javaPrimitiveType!!,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the constructor after the first lookup so later calls skip
          // getDeclaredConstructor; concurrent first calls may each perform the lookup.
          this.constructorRef = it
        }
      // A set bit in mask0 tells the constructor to replace that argument with its declared
      // default. Because of this, a missing _type can be passed as null here without failing.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          title,
          description,
          firstInputCard,
          secondInputCard,
          onFirstInputTap,
          onSecondInputTap,
          onOptionTap,
          firstChiclet,
          secondChiclet,
          thirdChiclet,
          onFirstChicletTap,
          onSecondChicletTap,
          onThirdChicletTap,
          inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Keys are written in the same order as the options table. Null values for the optional keys are
   * handed to the nullable adapters, and the writer decides how a null is emitted.
   */
  public override fun toJson(writer: JsonWriter, value_: TripDataInputModuleAdapter?) {
    if (value_ == null) {
      // A null object is rejected outright rather than written as a JSON null; callers wanting
      // null output must wrap the adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
    writer.name("firstInputCard")
        nullableInputCardAdapter.toJson(writer, value_.firstInputCard)
    writer.name("secondInputCard")
        nullableInputCardAdapter.toJson(writer, value_.secondInputCard)
    writer.name("onFirstInputTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onFirstInputTap)
    writer.name("onSecondInputTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onSecondInputTap)
    writer.name("onOptionTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onOptionTap)
    writer.name("firstChiclet")
        nullableStringAdapter.toJson(writer, value_.firstChiclet)
    writer.name("secondChiclet")
        nullableStringAdapter.toJson(writer, value_.secondChiclet)
    writer.name("thirdChiclet")
        nullableStringAdapter.toJson(writer, value_.thirdChiclet)
    writer.name("onFirstChicletTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onFirstChicletTap)
    writer.name("onSecondChicletTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onSecondChicletTap)
    writer.name("onThirdChicletTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onThirdChicletTap)
    writer.name("inputType")
        // inputType is written with the adapter for non-null strings, matching fromJson, which
        // rejects a missing or null inputType.
        stringAdapter.toJson(writer, value_.inputType)
    writer.endObject()
  }
}
