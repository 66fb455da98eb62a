/*
 * Converts SnowfallProbabilityModuleAdapter objects to and from JSON with Moshi. The constructor
 * builds one delegate adapter per field type, and one options table maps the nine JSON names to
 * indices. fromJson reads names in any order and records in a bit mask which of the seven
 * defaulted parameters were present. It then calls either the primary constructor or a
 * defaults-aware constructor that it finds by reflection and caches in a volatile field. toJson
 * writes all nine names in a fixed order.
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
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig

import java.lang.reflect.Constructor

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class SnowfallProbabilityModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SnowfallProbabilityModuleAdapter>() {
  /**
   * Each name's position here is the index that selectName returns, and fromJson uses it both as
   * the when branch and as the bit position in mask0. Reordering this list breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "notificationConfig", "onExplainerTap")

  /**
   * This one adapter is reused for _type, _id, _name and _impl. The callers turn a JSON null for
   * those names into an error themselves.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * A JSON null is accepted here and becomes a Kotlin null, unlike the required strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner maps may hold null string values, while the outer map's values are non-null maps.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableSduiNodeNotificationConfigAdapter: JsonAdapter<SduiNodeNotificationConfig?> =
      moshi.adapter(SduiNodeNotificationConfig::class.java, emptySet(), "notificationConfig")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onExplainerTap")

  /**
   * Starts null and is filled on the first read that lacks a defaulted field. Concurrent readers
   * may each look it up, and they store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SnowfallProbabilityModuleAdapter>? = null

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SnowfallProbabilityModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): SnowfallProbabilityModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var notificationConfig: SduiNodeNotificationConfig? = null
    var onExplainerTap: ImmutableList<Action>? = null
    // All 32 bits start set. Reading option i clears bit i, so a set bit among 0 to 6 means that
    // parameter should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one and clears the same
      // bit again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws a JsonDataException that names the field and the reader's
          // path.
          _type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_type", "_type", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        // Indices 7 and 8 leave mask0 unchanged, so a missing notificationConfig or onExplainerTap
        // stays null and never forces the reflective path.
        7 -> notificationConfig = nullableSduiNodeNotificationConfigAdapter.fromJson(reader)
        8 -> onExplainerTap = nullableImmutableListOfActionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // All seven parameters with defaults were read, so the primary constructor can be used.
    if (mask0 == 0xffffff80.toInt()) {
      // The casts hold because bits 0 to 3 are cleared only after a non-null string was stored.
      @Suppress("UNCHECKED_CAST")
      return SnowfallProbabilityModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        notificationConfig = notificationConfig,
        onExplainerTap = onExplainerTap
      )
    }
    // Example: with only _type and _id present, mask0 is 0xfffffffc. Bits 2 to 6 are still set, so
    // this constructor fills _name, _impl, _analyticsName, _analyticsEvents and _viewData from
    // their defaults.
    val constructor = this.constructorRef ?:
        SnowfallProbabilityModuleAdapter::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
            SduiNodeNotificationConfig::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 goes in the Int slot, and the trailing null fills the DefaultConstructorMarker
    // parameter.
    return constructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
        _viewData, notificationConfig, onExplainerTap, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: SnowfallProbabilityModuleAdapter?):
      Unit {
    // Null is rejected rather than written, so callers who need nulls must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written, even when its value is null. Whether a null value appears in the
    // output depends on the writer's null setting.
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
    writer.name("notificationConfig")
    nullableSduiNodeNotificationConfigAdapter.toJson(writer, value_.notificationConfig)
    writer.name("onExplainerTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onExplainerTap)
    writer.endObject()
  }
}
