/*
 * Converts InternalImageModuleAdapter to and from JSON through Moshi. The constructor gets one
 * delegate adapter per field type from the given Moshi. fromJson streams the object's names,
 * matched by their position in options, into locals and clears a bit in mask0 for each defaulted
 * field it reads. It then builds the instance either directly or through the defaults-filling
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes all eight
 * fields in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.article.InternalImageContent
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class InternalImageModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InternalImageModuleAdapter>() {
  /**
   * The indices here are what selectName returns, and they must stay in step with the when
   * branches and mask bits in fromJson; reordering the names would send values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
      "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "content")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * Values use the boxed Boolean class because generic map values cannot be primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, String::class.java)), emptySet(), "_viewData")

  private val internalImageContentAdapter: JsonAdapter<InternalImageContent> =
      moshi.adapter(InternalImageContent::class.java, emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<InternalImageModuleAdapter>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("InternalImageModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): InternalImageModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var content: InternalImageContent? = null
    // Bits of the parameters with defaults that were read are cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index in options, or -1 for a name not listed there, which
      // is skipped along with its value so that extra input fields are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any of the four non-null strings throws rather than falling back to
          // the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // An explicit null is accepted here and still clears the bit, so null replaces the
          // default, which is also null.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        // content has no default, so it clears no bit; if it never appears, both construction
        // paths throw missingProperty.
        7 -> content = internalImageContentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
      }
    }
    reader.endObject()
    // The seven defaulted fields use bits 0 to 6, and -1 with those seven bits cleared is -128.
    // If, say, only _id is absent, bit 1 stays set, mask0 is -126, and the else path runs.
    if (mask0 == -128) {
      // All parameters with defaults are set, call the constructor directly.
      return InternalImageModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    } else {
      // Call the synthetic constructor that fills in the defaults.
      val localConstructor: Constructor<InternalImageModuleAdapter> = this.constructorRef
          ?: InternalImageModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, InternalImageContent::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing mask0 tells the synthetic constructor which arguments to replace with their
      // declared defaults, and the null fills the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          content ?: throw Util.missingProperty("content", "content", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InternalImageModuleAdapter?) {
    if (value_ == null) {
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
    writer.name("content")
    internalImageContentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
