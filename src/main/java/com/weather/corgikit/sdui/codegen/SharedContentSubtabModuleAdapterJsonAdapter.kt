/*
 * Converts SharedContentSubtabModuleAdapter to and from JSON objects with Moshi, handing each
 * property to a child adapter that is looked up once in the constructor. fromJson matches keys
 * against a fixed name table, stores each value in a local, and records in a bit mask which of the
 * first seven properties were read. After the object ends, the mask picks either the plain
 * constructor or a cached reflective constructor that fills in the properties that were absent.
 * toJson writes all twelve names back in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [SharedContentSubtabModuleAdapter].
 */
public class SharedContentSubtabModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SharedContentSubtabModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so the order
   * must match the when branches (0 is "_type", 11 is "lotameSegmentId").
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "_type",
    "_id",
    "_name",
    "_impl",
    "_analyticsName",
    "_analyticsEvents",
    "_viewData",
    "header",
    "navBar",
    "content",
    "tabTitles",
    "lotameSegmentId",
  )

  /**
   * Shared by _type, _id, _name and _impl; a JSON null for any of them is rejected in fromJson
   * through unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "_type",
  )

  /**
   * Shared by _analyticsName and lotameSegmentId, which both accept an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "_analyticsName",
  )

  /**
   * Inner values use Boolean::class.javaObjectType, because boxed Booleans are what a map can
   * hold.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
      newParameterizedType(ImmutableMap::class.java,
          String::class.java, Boolean::class.javaObjectType),
      emptySet(),
      "_analyticsEvents",
  )

  /**
   * The nested value type is declared as plain String here, but the field is typed with a nullable
   * inner String.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
      newParameterizedType(ImmutableMap::class.java, String::class.java,
          newParameterizedType(ImmutableMap::class.java, String::class.java,
              String::class.java)),
      emptySet(),
      "_viewData",
  )

  /**
   * One adapter serves header, navBar and content, since all three are SduiNodeDefinition values.
   */
  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(),
      "header")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
      newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "tabTitles",
  )

  @Volatile
  private var constructorRef: Constructor<SharedContentSubtabModuleAdapter>? = null

  /**
   * The capacity 54 is the exact output length: 21 characters for the prefix, 32 for the class
   * name and 1 for ')'.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SharedContentSubtabModuleAdapter").append(')')
    }

  override fun fromJson(reader: JsonReader): SharedContentSubtabModuleAdapter {
    // Starts with every bit set. Reading property i (for i from 0 to 6) clears bit i, so a set bit
    // means that property was absent.
    var mask0 = -1
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var header_: SduiNodeDefinition? = null
    var navBar: SduiNodeDefinition? = null
    var content: SduiNodeDefinition? = null
    var tabTitles: List<String>? = null
    var lotameSegmentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, and its mask bit
      // simply stays cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra JSON fields never cause a
          // failure.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type",
              reader)
          _type = value0
          // Clearing a bit happens only after a non-null value has been stored, which is why the
          // casts to String further down succeed.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id", reader)
          _id = value0
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name",
              reader)
          _name = value0
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val value0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl",
              reader)
          _impl = value0
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit JSON null still clears bit 4, so the constructor gets null instead of the
          // property's default.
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
          // Indices 7 to 11 leave the mask untouched. Absent required values are caught after
          // parsing, and an absent lotameSegmentId stays null.
          val value0 = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw unexpectedNull("header_",
              "header", reader)
          header_ = value0
        }
        8 -> {
          val value0 = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw unexpectedNull("navBar",
              "navBar", reader)
          navBar = value0
        }
        9 -> {
          val value0 = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw unexpectedNull("content",
              "content", reader)
          content = value0
        }
        10 -> {
          val value0 = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("tabTitles",
              "tabTitles", reader)
          tabTitles = value0
        }
        11 -> {
          lotameSegmentId = nullableStringAdapter.fromJson(reader)
        }
        else -> {
        }
      }
    }
    // Required properties are checked only after the whole object is consumed, so a missing one is
    // reported once the reader has passed its end.
    reader.endObject()
    // All defaulted properties were present: call the primary constructor directly.
    if (mask0 == 0xffffff80.toInt()) {
      // This branch runs only when bits 0 to 6 are all clear, which gives 0xffffff80. The four
      // required strings are certain to be non-null here.
      return SharedContentSubtabModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        header = header_ ?: throw Util.missingProperty("header_", "header", reader),
        navBar = navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        tabTitles = tabTitles ?: throw Util.missingProperty("tabTitles", "tabTitles", reader),
        lotameSegmentId = lotameSegmentId,
      )
    } else {
      // Some properties are missing: use the synthetic defaults constructor with the bit mask.
      val localConstructor: Constructor<SharedContentSubtabModuleAdapter> = this.constructorRef ?:
          SharedContentSubtabModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, SduiNodeDefinition::class.java,
          SduiNodeDefinition::class.java, SduiNodeDefinition::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Example: if only _viewData is absent, mask0 is 0xffffffc0 and bit 6 stays set, so the
      // Kotlin defaults constructor applies _viewData's default value. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          header_ ?: throw Util.missingProperty("header_", "header", reader),
          navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
          content ?: throw Util.missingProperty("content", "content", reader),
          tabTitles ?: throw Util.missingProperty("tabTitles", "tabTitles", reader),
          lotameSegmentId,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is refused; callers need nullSafe() to write null values.
   */
  override fun toJson(writer: JsonWriter, value_: SharedContentSubtabModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties are always written by name, even when their value is null.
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
    writer.name("header")
    sduiNodeDefinitionAdapter.toJson(writer, value_.header)
    writer.name("navBar")
    sduiNodeDefinitionAdapter.toJson(writer, value_.navBar)
    writer.name("content")
    sduiNodeDefinitionAdapter.toJson(writer, value_.content)
    writer.name("tabTitles")
    listOfStringAdapter.toJson(writer, value_.tabTitles)
    writer.name("lotameSegmentId")
    nullableStringAdapter.toJson(writer, value_.lotameSegmentId)
    writer.endObject()
  }
}
