/*
 * Converts ConvectiveWarningCardModuleAdapter to and from JSON with Moshi. The constructor
 * resolves one delegate adapter for each field type from the supplied Moshi instance. fromJson
 * reads fields in any order, skips unknown names, and records which defaulted parameters were
 * present in a bitmask. That mask decides whether fromJson builds the object with a direct
 * constructor call or with the defaults-aware constructor, which it finds by reflection once and
 * then caches. toJson writes every property under its JSON name in declaration order.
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@Suppress("DEPRECATION_ERROR", "DEPRECATION", "NAME_SHADOWING",
    "ACCIDENTAL_OVERRIDE", "MANY_INTERFACES_MEMBER_NOT_IMPLEMENTED")
public class ConvectiveWarningCardModuleAdapterJsonAdapter(moshi: Moshi)
    : JsonAdapter<ConvectiveWarningCardModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson. This order
   * must stay in step with the when branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "mapConfig", "action", "onDataTap")

  /**
   * One delegate serves all four non-null string fields. The name argument only labels the adapter
   * and does not pick a field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val mapConfigAdapter: JsonAdapter<MapConfig> = moshi.adapter(MapConfig::class.java,
      emptySet(), "mapConfig")

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onDataTap")

  /**
   * Caches the defaults-aware constructor after its first reflective lookup. Volatile makes a
   * cached value visible across threads, and a race can only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ConvectiveWarningCardModuleAdapter>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ConvectiveWarningCardModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): ConvectiveWarningCardModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var mapConfig: MapConfig? = null
    var action: Action? = null
    var onDataTap: ImmutableList<Action>? = null
    // Starts with every bit set. Each of the first seven parameters clears its own bit, from bit 0
    // for _type through bit 6 for _viewData, when it is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 when the name is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped too, so the reader stays aligned on the next name.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for this non-null field throws, and the error names the field
          // and the reader path. Only a missing key falls back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0. For example, -1 becomes 0xfffffffe.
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
          // An explicit null is accepted here and still counts as present, so the bit is cleared.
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
        // mapConfig has no default, so it takes no mask bit. A JSON null throws here.
        7 -> mapConfig = mapConfigAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mapConfig", "mapConfig", reader)
        // action and onDataTap have no defaults either, so they stay null when absent.
        8 -> action = nullableActionAdapter.fromJson(reader)
        9 -> onDataTap = nullableImmutableListOfActionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only when bits 0 through 6 are all cleared does mask0 equal 0xffffff80, meaning every
    // defaulted parameter appeared in the JSON. The casts below hold because each of those four
    // strings was assigned a non-null value whenever its bit was cleared.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ConvectiveWarningCardModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        mapConfig = mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader),
        action = action,
        onDataTap = onDataTap
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConvectiveWarningCardModuleAdapter> =
          this.constructorRef ?: ConvectiveWarningCardModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, MapConfig::class.java, Action::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup matches the data class parameters, then an int mask and a
          // DefaultConstructorMarker, which is the shape Kotlin gives its defaults constructor.
          this.constructorRef = it}
      // In the mask passed here, a set bit tells the constructor to use that parameter's default.
      // For example, JSON holding only _type and mapConfig gives 0xfffffffe, so _id through
      // _viewData take their defaults. The trailing null fills the marker slot, and a missing
      // mapConfig still throws first.
      localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader),
          action,
          onDataTap,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConvectiveWarningCardModuleAdapter?): Unit {
    // This adapter rejects null values. Callers that need null support must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including the defaulted and nullable ones.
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
    writer.name("mapConfig")
    mapConfigAdapter.toJson(writer, value_.mapConfig)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("onDataTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onDataTap)
    writer.endObject()
  }
}
