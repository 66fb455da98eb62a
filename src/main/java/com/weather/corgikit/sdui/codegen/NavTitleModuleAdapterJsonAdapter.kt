/*
 * Converts NavTitleModuleAdapter to and from JSON with Moshi. fromJson matches incoming names
 * against a fixed options list and records in a bitmask which defaultable properties appeared. It
 * then builds the object either directly or through the reflective defaults constructor, which is
 * looked up once and cached. toJson writes every property in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class NavTitleModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NavTitleModuleAdapter>() {
  /**
   * selectName returns an index into this list, so the branches in fromJson depend on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
      "_analyticsEvents", "_viewData", "title", "tintHexColor")

  /**
   * Shared by the four header strings and by title and tintHexColor; callers treat a null result
   * from it as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
      = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  @Volatile
  private var constructorRef: Constructor<NavTitleModuleAdapter>? = null

  /**
   * 43 is the exact length of the string built below.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NavTitleModuleAdapter").append(')')
  }

  override fun fromJson(reader: JsonReader): NavTitleModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var tintHexColor: String? = null
    // All bits start set. Each of the seven defaultable properties clears its own bit when read
    // (0x1 for _type through 0x40 for _viewData), so a bit still set means the Kotlin default is
    // used.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          // An explicit JSON null is kept and still clears the bit, so it replaces the default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        // title and tintHexColor have no defaults, so they touch no mask bit; absence is caught
        // after the loop.
        7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        8 -> tintHexColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tintHexColor",
            "tintHexColor", reader)
      }
    }
    reader.endObject()
    // -128 means bits 0 to 6 were all cleared, so every defaultable property was present. In that
    // case the !! casts cannot fail, because a null for any header string would already have
    // thrown.
    if (mask == -128) {
      return NavTitleModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        tintHexColor = tintHexColor ?: throw Util.missingProperty("tintHexColor", "tintHexColor",
            reader)
      )
    }
    // Example: if only _type is absent, mask ends as -127, and its set bit 0 makes the defaults
    // constructor substitute "Element:Nav Title".
    var localConstructorRef = constructorRef
    if (localConstructorRef === null) {
      // The parameter list is all nine properties in declaration order, then the int mask and the
      // marker type; it must match the data class exactly.
      localConstructorRef = NavTitleModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    // The trailing null fills the marker slot.
    return localConstructorRef.newInstance(
      _type,
      _id,
      _name,
      _impl,
      _analyticsName,
      _analyticsEvents,
      _viewData,
      title ?: throw Util.missingProperty("title", "title", reader),
      tintHexColor ?: throw Util.missingProperty("tintHexColor", "tintHexColor", reader),
      mask,
      null
    )
  }

  /**
   * Writes all nine names in declaration order. Whether null properties appear as JSON null
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NavTitleModuleAdapter?) {
    if (value_ === null) {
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
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("tintHexColor")
    stringAdapter.toJson(writer, value_.tintHexColor)
    writer.endObject()
  }
}
