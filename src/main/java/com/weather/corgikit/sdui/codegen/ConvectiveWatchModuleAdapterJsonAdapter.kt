/*
 * Reads and writes ConvectiveWatchModuleAdapter as a JSON object through Moshi. The constructor
 * builds one delegate adapter per property type once, and both directions reuse them. fromJson
 * matches each name to an index in options, parses the value with the matching delegate, and
 * clears a bit in a mask for each of the first seven properties it sees. If all seven were seen it
 * calls the constructor directly. Otherwise it calls the synthetic defaults constructor through
 * reflection, caching that lookup in constructorRef. toJson writes every property in a fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class ConvectiveWatchModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConvectiveWatchModuleAdapter>() {
  /**
   * The order of these names must match the branch numbers in fromJson, since selectName returns
   * the index of the matched name, or -1 for an unknown one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "action", "mapConfig")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * javaObjectType gives boxed java.lang.Boolean, because a generic type argument cannot be the
   * primitive boolean.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  private val mapConfigAdapter: JsonAdapter<MapConfig> = moshi.adapter(MapConfig::class.java,
      emptySet(), "mapConfig")

  /**
   * Volatile lets a constructor found on one thread be seen by others. A race only repeats the
   * lookup, and the result is the same.
   */
  @Volatile
  private var constructorRef: Constructor<ConvectiveWatchModuleAdapter>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ConvectiveWatchModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): ConvectiveWatchModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var action: Action? = null
    var mapConfig: MapConfig? = null
    // A set bit means that property has not been read yet, so the mask starts at all ones. Reading
    // only _type, for example, leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null String throws here instead of falling back to the
          // default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // $mask = $mask and (1 shl 0).inv()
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
          // A JSON null still clears the bit, so the parsed null is what reaches the constructor.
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
          action = nullableActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // An explicit null throws here. A missing mapConfig is caught after the loop by
        // missingProperty.
        8 -> mapConfig = mapConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapConfig",
            "mapConfig", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped so that the next loop pass starts at the
          // following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has bits 0 through 6 cleared, meaning all seven of those properties came from
    // JSON. The four String casts are sound because their branches throw on null.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConvectiveWatchModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          action = action,
          mapConfig = mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = constructorRef ?:
          ConvectiveWatchModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, Action::class.java,
          MapConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching the constructor saves later reflective calls from repeating
          // getDeclaredConstructor.
          constructorRef = it }
      // Arguments follow the constructor's parameter order. Next comes mask0, so that properties
      // whose bits are still set take their declared defaults, and then null fills the marker
      // parameter.
      return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
          _viewData, action, mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig",
          reader), mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConvectiveWatchModuleAdapter?) {
    // This adapter rejects null values. Callers that need to write null wrap it with nullSafe(),
    // as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value equals the default or is null, so the output
    // always has all nine names.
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
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("mapConfig")
    // mapConfig is written last, in the same order as options.
    mapConfigAdapter.toJson(writer, value_.mapConfig)
    writer.endObject()
  }
}
