/*
 * Converts FooterLegalModuleAdapter objects to and from JSON objects with Moshi. The constructor
 * builds one delegate adapter per distinct property type, and both fromJson and toJson route each
 * named property through its matching delegate. When reading, the code fills local variables and
 * records in a bitmask which defaultable properties were present. It then calls either the plain
 * constructor or a defaults constructor found by reflection, which it caches for later calls.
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

public class FooterLegalModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FooterLegalModuleAdapter>() {
  /**
   * Each name's position here is the case number that selectName returns in fromJson, so
   * reordering this list means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "termsPrivacyAndDataRightsText",
      "leftAligned")

  /**
   * Shared by all four non-null string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and termsPrivacyAndDataRightsText.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "leftAligned")

  @Volatile
  private var constructorRef: Constructor<FooterLegalModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FooterLegalModuleAdapter)"

  override fun fromJson(reader: JsonReader): FooterLegalModuleAdapter {
    reader.beginObject()
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var termsPrivacyAndDataRightsText: String? = null
    var leftAligned: Boolean? = null
    // Starts with every bit set, and bit i is cleared when option i (0 to 6) is read, so a bit
    // still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values instead of failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here, while an absent _type falls back to the
          // constructor default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0; cases 1 to 6 clear bits 1 to 6 in the same way.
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
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // These two properties have no mask bit, so when absent they stay null and are passed as
        // null on both constructor paths.
        7 -> termsPrivacyAndDataRightsText = nullableStringAdapter.fromJson(reader)
        8 -> leftAligned = nullableBooleanAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits cleared, meaning all seven defaultable properties
    // were read, so the !! calls cannot fail; reading only _type and _id leaves 0xfffffffc, which
    // takes the reflective path with bits 2 to 6 set.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FooterLegalModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        termsPrivacyAndDataRightsText = termsPrivacyAndDataRightsText,
        leftAligned = leftAligned
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: FooterLegalModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          kotlinx.collections.immutable.ImmutableMap::class.java,
          kotlinx.collections.immutable.ImmutableMap::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the mask, which selects the parameters that take defaults, and
      // the null marker slot required by that constructor's signature.
      return localConstructor.newInstance(
        _type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData,
          termsPrivacyAndDataRightsText, leftAligned, mask0, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FooterLegalModuleAdapter?) {
    // Null objects are refused here, and callers must wrap the adapter as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the same order as the options list, and null properties are passed to
    // their nullable adapters rather than skipped here.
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
    writer.name("termsPrivacyAndDataRightsText")
    nullableStringAdapter.toJson(writer, value_.termsPrivacyAndDataRightsText)
    writer.name("leftAligned")
    nullableBooleanAdapter.toJson(writer, value_.leftAligned)
    writer.endObject()
  }
}
