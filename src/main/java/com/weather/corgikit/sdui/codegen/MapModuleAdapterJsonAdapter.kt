/*
 * Converts MapModuleAdapter to and from a JSON object with eight named members, using one property
 * adapter per member taken from the Moshi instance at construction. fromJson reads the object once
 * and matches each name through the options table. It records in a bit mask which defaulted
 * members appeared, and that mask decides between the plain constructor and a cached reflective
 * defaults constructor. toJson writes every member in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.article.InternalImageContent
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class MapModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MapModuleAdapter>() {
  /**
   * The order of this list is the contract with the when branches in fromJson: position 0 is _type
   * and position 7 is content. Reordering the list without renumbering the branches would send
   * values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_type",
      "_id",
      "_name",
      "_impl",
      "_analyticsName",
      "_analyticsEvents",
      "_viewData",
      "content"
      )

  /**
   * One adapter serves all four required string members. fromJson turns any null it returns into
   * an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<kotlinx.collections.immutable.ImmutableMap<kotlin.String, kotlin.Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, kotlin.String::class.java,
      kotlin.Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<kotlinx.collections.immutable.ImmutableMap<kotlin.String,
      kotlinx.collections.immutable.ImmutableMap<kotlin.String, kotlin.String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, kotlin.String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, kotlin.String::class.java,
      kotlin.String::class.javaObjectType)), emptySet(), "_viewData")

  private val internalImageContentAdapter: JsonAdapter<InternalImageContent> =
      moshi.adapter(InternalImageContent::class.java, emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<MapModuleAdapter>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MapModuleAdapter").append(')') }

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): MapModuleAdapter {
      var _type: kotlin.String? = null
      var _id: kotlin.String? = null
      var _name: kotlin.String? = null
      var _impl: kotlin.String? = null
      var _analyticsName: kotlin.String? = null
      var _analyticsEvents: ImmutableMap<kotlin.String, kotlin.Boolean>? = null
      var _viewData: ImmutableMap<kotlin.String,
          kotlinx.collections.immutable.ImmutableMap<kotlin.String, kotlin.String?>>? = null
      var content: InternalImageContent? = null
      // Starts with all bits set. Bits 0 to 6 stand for the seven members that have defaults and
      // are cleared as each is read. content has no bit because it has no default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns the member's index in options, or -1 for a name outside it, so extra
        // JSON members never make parsing fail.
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // An explicit JSON null for _type is an error, not a fallback to the default, because
            // only an absent member leaves its bit set.
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                reader)
            mask0 = mask0 and 0x0000_0001.inv()
          }
          1 -> {
            _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
            mask0 = mask0 and 0x0000_0002.inv()
          }
          2 -> {
            _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
                reader)
            mask0 = mask0 and 0x0000_0004.inv()
          }
          3 -> {
            _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
                reader)
            mask0 = mask0 and 0x0000_0008.inv()
          }
          4 -> {
            // The nullable members accept JSON null and still clear their bit, so a null stays
            // null instead of being replaced by a default.
            _analyticsName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x0000_0010.inv()
          }
          5 -> {
            _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x0000_0020.inv()
          }
          6 -> {
            _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
                .fromJson(reader)
            mask0 = mask0 and 0x0000_0040.inv()
          }
          // If content never appears it stays null, and missingProperty is thrown after the object
          // is closed.
          7 -> content = internalImageContentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("content", "content", reader)
        }
      }
      reader.endObject()
      // This value is -1 with the low seven bits cleared, which happens only when every defaulted
      // member was present. Example: JSON with only _type and content gives 0xfffffffe, so the
      // reflective path runs and bits 1 to 6 request defaults for _id through _viewData.
      if (mask0 == 0xffffff80.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return MapModuleAdapter(
            _type = _type as kotlin.String,
            _id = _id as kotlin.String,
            _name = _name as kotlin.String,
            _impl = _impl as kotlin.String,
            _analyticsName = _analyticsName,
            _analyticsEvents = _analyticsEvents,
            _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
      }
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MapModuleAdapter> =
          this.constructorRef ?:
          MapModuleAdapter::class.java.getDeclaredConstructor(kotlin.String::class.java,
          kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
          kotlin.String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          InternalImageContent::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with declared defaults.
      // The trailing null fills the marker parameter included in the signature looked up above.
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

  public override fun toJson(writer: JsonWriter, value_: MapModuleAdapter?) {
      // A null value is refused here; wrapping the adapter with nullSafe() is how null gets
      // written.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All eight names are written every time, in the same order as options.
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
