/*
 * Converts PrivacyCardModuleAdapter objects to and from JSON objects with eight keys, handing each
 * value to a Moshi adapter obtained once in the constructor. fromJson reads keys in any order into
 * locals and clears one bit of mask0 for each of the first seven keys it sees. When all seven were
 * seen, it calls the primary constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor through reflection, so parameters that were not set take their defaults; that
 * constructor is looked up once and cached in constructorRef. toJson writes the keys in a fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardRegime
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class PrivacyCardModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyCardModuleAdapter>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the when
   * branches in fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "regimes")

  /**
   * One adapter serves all four required string keys; the trailing name is used only to label
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
      = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val immutableListOfPrivacyCardRegimeAdapter: JsonAdapter<ImmutableList<PrivacyCardRegime>>
      = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      PrivacyCardRegime::class.java), emptySet(), "regimes")

  @Volatile
  private var constructorRef: Constructor<PrivacyCardModuleAdapter>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PrivacyCardModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): PrivacyCardModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var regimes: ImmutableList<PrivacyCardRegime>? = null
    // All bits start set. Bits 0 to 6 stand for the seven parameters before regimes, and a cleared
    // bit means that value came from the JSON.
    var mask0 = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, and its bit stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clearing bit 0 marks _type as read; the next three branches clear bits 1, 2 and 3 the
          // same way.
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
          // An explicit JSON null is stored and still clears bit 4, so null is passed rather than
          // the parameter's default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents =
              nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // regimes clears no bit because it is required: a JSON null throws here, and an absent
          // key throws after the loop.
          regimes = immutableListOfPrivacyCardRegimeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("regimes", "regimes", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -128 is 0xffffff80, meaning all seven low bits are cleared and every defaultable value was
    // read. For example, if only _analyticsName is missing, bit 4 stays set, mask0 is -112, and
    // the reflective branch runs.
    return if (mask0 == -128) {
      PrivacyCardModuleAdapter(
        _type as String,
        _id as String,
        _name as String,
        _impl as String,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        regimes ?: throw Util.missingProperty("regimes", "regimes", reader)
      )
    } else {
      // This constructor takes the eight values plus the int mask and a marker; each set bit tells
      // it to ignore the value passed in and use the default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PrivacyCardModuleAdapter> = this.constructorRef ?: PrivacyCardModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, kotlinx.collections.immutable.ImmutableMap::class.java, kotlinx.collections.immutable.ImmutableMap::class.java, kotlinx.collections.immutable.ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed exactly as read, and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          regimes ?: throw Util.missingProperty("regimes", "regimes", reader),
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrivacyCardModuleAdapter?) {
    // A null value is rejected here; wrapping with nullSafe() makes nulls come out as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options; for nullable values, the writer's null
    // setting decides whether the key appears.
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
    writer.name("regimes")
    immutableListOfPrivacyCardRegimeAdapter.toJson(writer, value_.regimes)
    writer.endObject()
  }
}
