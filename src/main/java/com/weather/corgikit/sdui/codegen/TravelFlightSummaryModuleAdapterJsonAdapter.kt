/*
 * Converts TravelFlightSummaryModuleAdapter to and from JSON objects with nine named keys using
 * Moshi. Reading walks the object once. Each known key goes through a delegate adapter for its
 * type and clears that key's bit in a presence mask. The mask then picks either the direct
 * constructor or a cached reflective constructor that fills defaults for absent keys. Writing
 * always emits the same nine keys in a fixed order.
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.io.IOException
import java.lang.reflect.Constructor

public class TravelFlightSummaryModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TravelFlightSummaryModuleAdapter>() {
  /**
   * The key order here fixes the index that selectName returns, so the when branches in fromJson
   * and the mask bits (index n clears bit 1 shl n) must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "end", "onAlertTap")

  /**
   * This non-null delegate reads the four required string keys, and a JSON null for any of them
   * makes fromJson throw instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      kotlin.String::class.java, java.lang.Boolean::class.java), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      kotlin.String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
      kotlin.String::class.java, kotlin.String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfActionAdapter:
      JsonAdapter<ImmutableList<com.weather.corgikit.sdui.actions.Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onAlertTap")

  /**
   * The synthetic constructor is found on the first call that needs defaults and then reused, and
   * it is volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<TravelFlightSummaryModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TravelFlightSummaryModuleAdapter)"

  override fun fromJson(reader: JsonReader): TravelFlightSummaryModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var end: String? = null
    var onAlertTap: ImmutableList<com.weather.corgikit.sdui.actions.Action>? = null
    // All bits start set, meaning every parameter is absent, and each key read clears its bit, so
    // bits still set after the loop mark parameters that take their default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and the later value replaces the earlier one, and its bit is
      // already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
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
          // An explicit JSON null here still clears the bit, so null is passed rather than the
          // parameter's default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          end = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          onAlertTap = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has only the low nine bits clear, so it matches exactly when all nine keys were
    // read. For example, an object holding only _type and _id leaves mask0 as 0xfffffffc, so the
    // reflective path runs with bits 2 through 8 set.
    return if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with default values are present
      TravelFlightSummaryModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          end = end,
          onAlertTap = onAlertTap
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression", "UNNECESSARY_NOT_NULL_ASSERTION")
      val localConstructor: Constructor<TravelFlightSummaryModuleAdapter> =
          this.constructorRef ?: TravelFlightSummaryModuleAdapter::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlinx.collections.immutable.ImmutableMap::class.java, kotlinx.collections.immutable.ImmutableMap::class.java, kotlinx.collections.immutable.ImmutableList::class.java, kotlin.String::class.java, kotlinx.collections.immutable.ImmutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter, and the synthetic constructor substitutes defaults for every parameter whose
      // mask bit is set.
      // _nativeViewDatas (parameter 7) is not read here: it keeps its default, and the mask bits
      // of the properties after it move up one place.
      localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          null,
          end,
          onAlertTap,
          (mask0 and 0x7f) or ((mask0 and 0x7f.inv()) shl 1) or 0x80,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TravelFlightSummaryModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its value is null. Whether a null pair reaches the output
    // depends on the writer's serializeNulls setting, so if nullable keys are dropped, reading
    // that output back takes the reflective default path.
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("end")
    nullableStringAdapter.toJson(writer, value_.end)
    writer.name("onAlertTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onAlertTap)
    writer.endObject()
  }
}
