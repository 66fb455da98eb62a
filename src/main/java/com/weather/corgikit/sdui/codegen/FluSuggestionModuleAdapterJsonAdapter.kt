/*
 * Converts a flu suggestion module's JSON object to and from FluSuggestionModuleAdapter using
 * Moshi. fromJson looks up each key's index in a fixed name table and reads the value with a
 * shared delegate adapter. It records in a bit mask which of the seven defaulted properties
 * appeared. If all seven appeared it calls the constructor directly; otherwise it calls the
 * defaults constructor by reflection, which is found once and then cached. toJson writes all
 * thirteen properties back in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Takes its delegate adapters from the given Moshi once, at construction; after that, reading and
 * writing share only those adapters and the cached constructor.
 */
class `FluSuggestionModuleAdapterJsonAdapter`(
  moshi: Moshi,
) : JsonAdapter<com.weather.corgikit.sdui.codegen.FluSuggestionModuleAdapter>() {
  /**
   * Returns a fixed label; 48 is the exact length of that text, so the builder never grows.
   */
  public override fun toString(): String  = buildString(48) {
      append("GeneratedJsonAdapter(").append("FluSuggestionModuleAdapter").append(')')
    }

  /**
   * Each name's position here is its branch number in fromJson's when, so any reordering or
   * insertion must be matched there; keys not in the table select -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "body", "linkDestination",
      "linkText", "sponsorText", "sponsorIconUrl")

  /**
   * One non-null string adapter serves _type, _id, _name, _impl, title and body; the last argument
   * only names a property for Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Shared by every optional string property: _analyticsName and the four link and sponsor fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * Map values use the boxed Boolean class, because a generic type argument must be an object
   * type.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  /**
   * Nested type for _viewData: string keys mapping to inner maps from string to nullable string.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, String::class.javaObjectType)), emptySet(), "_viewData")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others; if two threads miss at
   * once, each looks it up and both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<com.weather.corgikit.sdui.codegen.FluSuggestionModuleAdapter>? = null

  public override fun fromJson(reader: JsonReader): com.weather.corgikit.sdui.codegen.FluSuggestionModuleAdapter = reader.run {
    // Starts with every bit set; bits 0 to 6 stand for _type through _viewData in parameter order,
    // and each is cleared when its key is read, even if the value read is null.
    var _mask0 = -1
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var body: String? = null
    var linkDestination: String? = null
    var linkText: String? = null
    var sponsorText: String? = null
    var sponsorIconUrl: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // A JSON null for a non-null string throws here at once and names the property, instead
          // of failing later as a missing property.
          _type = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("_type", "_type", this)
          _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("_id", "_id", this)
          _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("_name", "_name", this)
          _mask0 = _mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("_impl", "_impl", this)
          _mask0 = _mask0 and 0x8.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(this)
          _mask0 = _mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(this)
          _mask0 = _mask0 and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(this)
          _mask0 = _mask0 and 0x40.inv()
        }
        // title and body have no default and no mask bit; a null value throws here, and a missing
        // key throws missingProperty once the object has ended.
        7 -> title = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("title", "title", this)
        8 -> body = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("body", "body", this)
        // Optional strings stay null both when the key is absent and when its value is JSON null;
        // they need no mask bit because no default applies.
        9 -> linkDestination = nullableStringAdapter.fromJson(this)
        10 -> linkText = nullableStringAdapter.fromJson(this)
        11 -> sponsorText = nullableStringAdapter.fromJson(this)
        12 -> sponsorIconUrl = nullableStringAdapter.fromJson(this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Discards the unmatched name and its whole value, nested objects included, so unknown
          // keys never fail the read.
          skipValue()
        }
      }
    }
    endObject()
    // 0xffffff80 is -1 with its low seven bits cleared, so this holds only when all seven
    // defaulted keys were read; for example, JSON lacking only _id leaves mask 0xffffff82 and
    // takes the reflective branch. The !! cannot fail here, because the four non-null strings
    // clear their bits only after a non-null read.
    if (_mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return@run FluSuggestionModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw Util.missingProperty("title", "title", this),
        body = body ?: throw Util.missingProperty("body", "body", this),
        linkDestination = linkDestination,
        linkText = linkText,
        sponsorText = sponsorText,
        sponsorIconUrl = sponsorIconUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this@FluSuggestionModuleAdapterJsonAdapter.constructorRef ?:
          FluSuggestionModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup uses the thirteen parameter types plus an Int mask and the marker type,
          // which is the shape Kotlin gives a constructor with default values; it runs only on the
          // first reflective read.
          this@FluSuggestionModuleAdapterJsonAdapter.constructorRef = it }
      // Passes the mask so that the constructor applies the declared default for every parameter
      // whose bit is still set, ignoring the value passed in that slot; the trailing null fills
      // the marker slot.
      // _nativeViewDatas (parameter 7) is not read here: it keeps its default, and the mask bits
      // of the properties after it move up one place.
      return@run localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        null,
        title ?: throw Util.missingProperty("title", "title", this),
        body ?: throw Util.missingProperty("body", "body", this),
        linkDestination,
        linkText,
        sponsorText,
        sponsorIconUrl,
        (_mask0 and 0x7f) or ((_mask0 and 0x7f.inv()) shl 1) or 0x80,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: com.weather.corgikit.sdui.codegen.FluSuggestionModuleAdapter?): Unit {
    // This adapter rejects null outright; nullable values need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key in the order of the options table, using the same adapter that reads it, so
    // this output reads back through fromJson.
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
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("linkDestination")
    nullableStringAdapter.toJson(writer, value_.linkDestination)
    writer.name("linkText")
    nullableStringAdapter.toJson(writer, value_.linkText)
    writer.name("sponsorText")
    nullableStringAdapter.toJson(writer, value_.sponsorText)
    writer.name("sponsorIconUrl")
    nullableStringAdapter.toJson(writer, value_.sponsorIconUrl)
    writer.endObject()
  }
}
