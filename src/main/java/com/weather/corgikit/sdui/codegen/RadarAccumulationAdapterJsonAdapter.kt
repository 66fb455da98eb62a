/*
 * Converts RadarAccumulationAdapter objects to and from JSON objects whose eight keys start with
 * an underscore, using Moshi. fromJson matches each key against the options table and rejects null
 * for the four required strings. It also records which keys appeared in a bit mask. When all eight
 * appear, it calls the primary constructor directly; otherwise it reflectively invokes the Kotlin
 * defaults constructor with the mask, so absent parameters take their default values. toJson
 * writes the eight keys in a fixed order, and the cached constructor is the only state kept
 * between calls.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class RadarAccumulationAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RadarAccumulationAdapter>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson rely on those indices, so reordering this list changes which property a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.javaObjectType, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.javaObjectType,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.javaObjectType,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      String::class.javaObjectType), emptySet(), "_nativeViewDatas")

  @Volatile
  private var constructorRef: Constructor<RadarAccumulationAdapter>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RadarAccumulationAdapter").append(')')
  }

  public override fun fromJson(reader: JsonReader): RadarAccumulationAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    // Starts with all bits set, and each key read clears its own bit: bit 0 for _type up to bit 7
    // for _nativeViewDatas. For example, reading only _type and _id leaves 0xfffffffc.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unmatched name and its whole value are consumed so the reader stays
          // positioned at the next key.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required string throws a JsonDataException naming the
          // property and the reader path. A repeated key overwrites the earlier value, and its bit
          // is already clear.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null is kept and the bit is still cleared, so a JSON null replaces the
          // property's default rather than falling back to it.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Equality holds only when all eight low bits are clear, meaning every key was read; the
    // required locals are then non-null, so the !! checks cannot fail.
    if (mask == 0xffffff00.toInt()) {
      return RadarAccumulationAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<RadarAccumulationAdapter>? = this.constructorRef
      if (localConstructor == null) {
        // The parameter list is the eight properties in declaration order, then the int mask, then
        // the marker type that distinguishes this synthetic constructor.
        localConstructor = RadarAccumulationAdapter::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java,
            ImmutableMap::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Set bits tell the constructor which parameters to replace with defaults. For example, if
      // only _analyticsName is missing, the mask is 0xffffff10 and bit 4 selects its default. The
      // trailing null fills the marker slot.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          mask,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RadarAccumulationAdapter?) {
    if (value_ == null) {
      // A null value is rejected here, so callers must wrap this adapter with nullSafe() to write
      // nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including nullable ones; whether null values appear in the output
    // depends on the writer's serializeNulls setting.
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
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.endObject()
  }
}
