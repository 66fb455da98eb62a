/*
 * Converts ConvectiveInsightModuleAdapter to and from JSON objects for Moshi. The constructor gets
 * one delegate adapter per property type from the Moshi instance, and every fromJson and toJson
 * call reuses them. fromJson reads names by index against a fixed option list and records in a bit
 * mask which defaulted properties appeared. It then builds the object either directly or through
 * Kotlin's synthetic defaults constructor, which is cached in a volatile field after its first
 * reflective lookup. toJson writes all nine properties in a fixed order.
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

public class ConvectiveInsightModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConvectiveInsightModuleAdapter>() {
  /**
   * selectName returns a position in this list, so the order here must match the branch numbers in
   * fromJson; a name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "action", "mapConfig")

  /**
   * The four non-null String properties share this adapter; fromJson turns a JSON null from it
   * into an error instead of accepting it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean is taken as its boxed Java type because a type argument of a parameterized type cannot
   * be primitive.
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

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  private val nullableMapConfigAdapter: JsonAdapter<MapConfig?> = moshi.adapter(MapConfig::class.java,
      emptySet(), "mapConfig")

  /**
   * This is looked up lazily, on the first object that lacks a defaulted property; concurrent
   * first calls may each do the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ConvectiveInsightModuleAdapter>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ConvectiveInsightModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): ConvectiveInsightModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var action: Action? = null
    var mapConfig: MapConfig? = null
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A value that is present but null for a non-null String fails here instead of falling
          // back to the default.
          _type = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_type", "_type", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          _id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          _name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
              "_name", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          _impl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
              "_impl", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          _analyticsName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          _analyticsEvents =
              this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          _viewData =
              this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        // The last two properties set no mask bit; only indices 0 to 6 clear one.
        7 -> action = this.nullableActionAdapter.fromJson(reader)
        8 -> mapConfig = this.nullableMapConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 to 6 cleared is -128, so this holds only when all seven tracked properties
    // appeared; for example, JSON with only _type and _id leaves mask0 at -4 and takes the other
    // branch. Bits 0 to 3 are cleared only after a non-null read, so the casts below cannot fail.
    if (mask0 == -128) {
      // All defaulted properties were present.
      return ConvectiveInsightModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          action = action,
          mapConfig = mapConfig,
      )
    } else {
      // Fall back to the synthetic defaults constructor for missing properties.
      val localConstructor: Constructor<ConvectiveInsightModuleAdapter> = this.constructorRef
          ?: ConvectiveInsightModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, Action::class.java,
          MapConfig::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the mask and a marker after the nine values. Each of bits
      // 0 to 6 that is still set makes it use that parameter's declared default, so an absent
      // _name or _impl becomes its placeholder and the null local passed for it is ignored.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          action,
          mapConfig,
          mask0,
          null,
      )
    }
  }

  /**
   * Every property's name is written, null ones included, in the same order as the options list; a
   * null object is rejected, so callers that need null must use nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ConvectiveInsightModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    this.stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    this.stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    this.stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    this.stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    this.nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("action")
    this.nullableActionAdapter.toJson(writer, value_.action)
    writer.name("mapConfig")
    this.nullableMapConfigAdapter.toJson(writer, value_.mapConfig)
    writer.endObject()
  }
}
