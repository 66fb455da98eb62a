/*
 * Converts JSON objects to and from RadarCardModuleAdapter with Moshi. fromJson reads each known
 * name into a local variable and clears one bit in a mask for every parameter that has a default
 * value. When all of those parameters were present, it calls the primary constructor directly.
 * Otherwise it calls the Kotlin defaults constructor through reflection and caches that
 * constructor. toJson always writes all eight names in a fixed order.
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
 * [JsonAdapter] for [RadarCardModuleAdapter].
 */
public class RadarCardModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RadarCardModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "headerText")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Inner map values are read as nullable strings, so null entries inside a view data map are
   * accepted.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java,
      newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Volatile makes a constructor cached by one thread visible to other threads, and a race between
   * threads at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RadarCardModuleAdapter>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RadarCardModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): RadarCardModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var headerText: String? = null
    // All bits start set, and bits 0 to 6 stand for the seven parameters with defaults, in options
    // order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for this non-null field throws instead of falling back to the default.
            _type = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("_type", "_type", reader)
            // Clears bit 0; for example, -1 becomes 0xfffffffe.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            // An explicit null is accepted and still clears the bit, so the null replaces the
            // default value.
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
            headerText = nullableStringAdapter.fromJson(reader)
            // headerText has no default value, so the mask is not touched.
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all seven defaultable names were present, bits 0 to 6 are all cleared and the mask equals
    // 0xffffff80. If _id is absent, bit 1 stays set, the mask is 0xffffff82, and the code takes
    // the reflective path.
    if (mask0 == 0xffffff80.toInt()) {
      // Every parameter with a default value was present, so the primary constructor can be used.
      return RadarCardModuleAdapter(_type!!, _id!!, _name!!, _impl!!, _analyticsName, _analyticsEvents,
          (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), headerText)
    }
    // This signature is the synthetic constructor: the eight properties, an int mask, and a marker
    // parameter. It uses the default value for every parameter whose mask bit is still set.
    val localConstructor: Constructor<RadarCardModuleAdapter> = constructorRef
      ?: RadarCardModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // Values whose bits are still set are ignored in favour of defaults, and the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
        _viewData, headerText, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: RadarCardModuleAdapter?): Unit {
    if (value_ == null) {
      // Only non-null values are written; nullSafe() handles the null case.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable values are passed to their adapters as they are, so whether null entries appear in
    // the output depends on the writer's serializeNulls setting.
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
    writer.name("headerText")
    nullableStringAdapter.toJson(writer, value_.headerText)
    writer.endObject()
  }
}
