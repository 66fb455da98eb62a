/*
 * Converts WidgetConfigurationPageAdapter to and from a JSON object with Moshi. fromJson reads the
 * known keys through per-type delegate adapters and records in a bit mask which keys appeared. It
 * then builds the object through the primary constructor when all seven keys appeared, or through
 * a cached defaults constructor that fills in the missing ones. toJson writes the seven keys in a
 * fixed order through the same delegates, which are created once from the Moshi instance passed
 * in.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class WidgetConfigurationPageAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetConfigurationPageAdapter>() {
  /**
   * The key order fixes the indices that selectName returns, so the when branches 0 to 6 must
   * follow this list's order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Map values use the boxed Boolean class because generic type arguments cannot be primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Looked up on the first payload that lacks a key. Volatile lets other threads see the stored
   * reference, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WidgetConfigurationPageAdapter>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WidgetConfigurationPageAdapter").append(')')
    }

  override fun fromJson(reader: JsonReader): WidgetConfigurationPageAdapter {
    var _type: String? = null
    // Starts with all bits set. Bit n is cleared when the key at options index n is read, so a bit
    // still set tells the constructor to use that parameter's default.
    var mask0 = -1
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index into options, or -1 for a key not in the list.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-nullable String field throws at once instead of falling back to
          // the default.
          _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          _id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          _name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          _impl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          _analyticsName = this.nullableStringAdapter.fromJson(reader) 
          // The bit is cleared even when the value is null, so an explicit null is kept rather
          // than replaced by the default.
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader) 
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          _viewData =
              this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
              
          mask0 = mask0 and 0x00000040.inv()
        }
      }
    }
    reader.endObject()
    // Every key was present only if all seven low bits are cleared. For example, reading only
    // _type and _id leaves 0xfffffffc, which takes the defaults path.
    if (mask0 == 0xffffff80.toInt()) {
      return WidgetConfigurationPageAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorRef: Constructor<WidgetConfigurationPageAdapter> = if (localConstructorRef !=
          null) {
        localConstructorRef
      } else {
        // The parameters are the seven fields, then the Int mask and the marker type that select
        // the defaults constructor.
        val newLocalConstructorRef = WidgetConfigurationPageAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = newLocalConstructorRef
        newLocalConstructorRef
      }
      // The marker argument is passed as null, and only the mask decides which parameters take
      // defaults.
      return constructorRef.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetConfigurationPageAdapter?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The same seven keys are written every time, in options order, and nullable fields are passed
    // to their adapters even when null.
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
    writer.endObject()
  }
}
