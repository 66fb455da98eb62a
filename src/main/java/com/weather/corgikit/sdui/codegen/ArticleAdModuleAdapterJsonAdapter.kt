/*
 * Converts the SDUI article ad module definition between JSON and ArticleAdModuleAdapter objects
 * using Moshi. The constructor builds one delegate adapter per property type, and every call
 * reuses them. fromJson reads names in any order and records in a bit mask which of the seven
 * defaulted properties appeared. When some of them are absent, it calls the Kotlin defaults
 * constructor by reflection so that those properties take their declared defaults. toJson writes
 * all eleven properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.helios.Iab
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class ArticleAdModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleAdModuleAdapter>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the when
   * branches in fromJson; reordering it would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "targeting", "slotname", "iabc")

  /**
   * The trailing name only labels errors, and this one adapter also serves _id, _name, _impl and
   * slotname.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * Boolean is passed as its boxed object type because a generic type argument cannot be the
   * primitive boolean.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "targeting")

  private val nullableIabAdapter: JsonAdapter<Iab?> = moshi.adapter(Iab::class.java, emptySet(),
      "iabc")

  /**
   * Looked up on the first read that lacks a defaulted property and reused after that; Volatile
   * makes the cached value visible across threads, and two racing threads may each look it up
   * once.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleAdModuleAdapter>? = null

  /**
   * The capacity 44 is the exact length of the result: 21 characters of prefix, 22 of class name
   * and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ArticleAdModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): ArticleAdModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var targeting: Map<String, String>? = null
    var slotname: String? = null
    var iabc: Iab? = null
    // Starts with all bits set; bits 0 to 6 stand for the seven defaulted properties in
    // constructor order, and each is cleared when its name is read. A bit still set tells the
    // defaults constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // _type is non-null else throw with additional context information via a helper
          _type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_type", "_type", reader)
          // Clears bit 0; -1 and 0xfffffffe keeps every bit but the lowest.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // _id is non-null else throw with additional context information via a helper
          _id = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // _name is non-null else throw with additional context information via a helper
          _name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // _impl is non-null else throw with additional context information via a helper
          _impl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit JSON null still clears the bit, so null is passed instead of the default.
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
          // title, targeting, slotname and iabc have no defaults, so they touch no mask bit.
          title = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          // A JSON null here fails at once with unexpectedNull, while an absent key fails only
          // after the object ends, with missingProperty.
          targeting = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("targeting", "targeting", reader)
        }
        9 -> {
          // slotname is non-null else throw with additional context information via a helper
          slotname = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("slotname", "slotname", reader)
        }
        10 -> {
          iabc = nullableIabAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be consumed so the reader stays positioned at the
          // next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 to 6 are all cleared, meaning every defaulted property was present.
    // For example, JSON without _impl leaves bit 3 set, so mask0 is 0xffffff88 and the else branch
    // runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ArticleAdModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title,
        targeting = targeting ?: throw Util.missingProperty("targeting", "targeting", reader),
        slotname = slotname ?: throw Util.missingProperty("slotname", "slotname", reader),
        iabc = iabc
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ArticleAdModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, Map::class.java,
          String::class.java, Iab::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask and a null marker follow the eleven values; the constructor substitutes defaults
      // for the set bits, so a missing _id becomes "unknown".
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          title,
          targeting ?: throw Util.missingProperty("targeting", "targeting", reader),
          slotname ?: throw Util.missingProperty("slotname", "slotname", reader),
          iabc,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value and passes every property, nullable ones as they are, to its adapter
   * under the same names fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleAdModuleAdapter?) {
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
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("targeting")
    mapOfStringStringAdapter.toJson(writer, value_.targeting)
    writer.name("slotname")
    stringAdapter.toJson(writer, value_.slotname)
    writer.name("iabc")
    nullableIabAdapter.toJson(writer, value_.iabc)
    writer.endObject()
  }
}
