/*
 * Converts TrendingConditionsGraphModuleAdapter objects to and from JSON objects with Moshi.
 * fromJson matches each key against options and hands the value to the matching per-type adapter.
 * A bit mask records which of the first seven properties were present. When all seven appear, the
 * plain constructor runs. Otherwise a reflective defaults constructor, cached in constructorRef,
 * fills the missing ones. toJson writes all eleven keys in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.viewdata.graph.PillLabelData
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class TrendingConditionsGraphModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrendingConditionsGraphModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, so the order must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "initiallySelectedGraph",
      "pillLabels", "pageKey", "slotName")

  /**
   * One String adapter serves every non-null string property; fromJson turns a null it yields into
   * an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType is used because a type argument must be the boxed
   * java.lang.Boolean, not the primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullablePillLabelDataAdapter: JsonAdapter<PillLabelData?> =
      moshi.adapter(PillLabelData::class.java, emptySet(), "pillLabels")

  /**
   * Set on the first fromJson call that takes the defaults path. Two threads may both look the
   * constructor up, but both store the same one.
   */
  @Volatile
  private var constructorRef: Constructor<TrendingConditionsGraphModuleAdapter>? = null

  /**
   * 58 is only a starting capacity for the builder.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("TrendingConditionsGraphModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): TrendingConditionsGraphModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var initiallySelectedGraph: String? = null
    var pillLabels: PillLabelData? = null
    var pageKey: String? = null
    var slotName: String? = null
    // Starts with every bit set. Bits 0 to 6 are cleared as the first seven properties are read; a
    // bit still set means that argument should take its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Reading "_type" clears bit 0, so -1 becomes 0xfffffffe.
          mask = mask and 0x00001.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask = mask and 0x00002.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and 0x00004.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and 0x00008.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00010.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0x00020.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0x00040.inv()
        }
        // initiallySelectedGraph has no mask bit: an explicit null fails here, and a missing key
        // fails below with missingProperty.
        7 -> initiallySelectedGraph = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("initiallySelectedGraph", "initiallySelectedGraph", reader)
        // pillLabels and slotName also have no mask bit, so when absent they are passed as null on
        // both constructor paths.
        8 -> pillLabels = nullablePillLabelDataAdapter.fromJson(reader)
        9 -> pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey",
            "pageKey", reader)
        10 -> slotName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key's value is skipped too, so the reader stays on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -128, with bits 0 to 6 all clear: every one of the seven defaulted properties
    // was present. If only "_id" is missing, mask stays 0xffffff82 and the else branch runs.
    if (mask == 0xffffff80.toInt()) {
      // The !! here cannot fail, because a cleared bit means that value was read as non-null.
      return TrendingConditionsGraphModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        initiallySelectedGraph = initiallySelectedGraph ?:
            throw Util.missingProperty("initiallySelectedGraph", "initiallySelectedGraph", reader),
        pillLabels = pillLabels,
        pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
        slotName = slotName
      )
    } else {
      // The extra Int and DEFAULT_CONSTRUCTOR_MARKER parameters select Kotlin's synthetic defaults
      // constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TrendingConditionsGraphModuleAdapter> =
          this.constructorRef ?:
          TrendingConditionsGraphModuleAdapter::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
              String::class.java, PillLabelData::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Absent values are passed as null. The constructor replaces each one whose mask bit is
      // still set with its declared default. The required properties are checked before the call.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        initiallySelectedGraph ?:
            throw Util.missingProperty("initiallySelectedGraph", "initiallySelectedGraph", reader),
        pillLabels,
        pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
        slotName,
        mask,
        null
      )
    }
  }

  /**
   * A null value is rejected rather than written; callers that need nulls must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TrendingConditionsGraphModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, each through the adapter used to read it.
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
    writer.name("initiallySelectedGraph")
    stringAdapter.toJson(writer, value_.initiallySelectedGraph)
    writer.name("pillLabels")
    nullablePillLabelDataAdapter.toJson(writer, value_.pillLabels)
    writer.name("pageKey")
    stringAdapter.toJson(writer, value_.pageKey)
    writer.name("slotName")
    nullableStringAdapter.toJson(writer, value_.slotName)
    writer.endObject()
  }
}
