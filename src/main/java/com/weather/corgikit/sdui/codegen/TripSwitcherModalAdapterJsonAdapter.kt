/*
 * Converts TripSwitcherModalAdapter to and from JSON with Moshi. The constructor fetches one
 * delegate adapter per distinct field type. fromJson matches keys by index against options, reads
 * each value through its delegate, and records in a bitmask which defaulted fields appeared. It
 * then calls the constructor directly, or the Kotlin synthetic defaults constructor when any
 * default is needed; that constructor is found by reflection once and cached. toJson writes all
 * ten fields in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.TripSwitcherItem
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class TripSwitcherModalAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripSwitcherModalAdapter>() {
  /**
   * Names match by position, from 0 for _type to 9 for items, and the when branches in fromJson
   * rely on the same order, so reordering or adding keys here means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "items")

  /**
   * One adapter serves all four non-null string fields; the last argument is only a label for
   * Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and title, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Map values are boxed, so Boolean must be given as its object type to describe the generic
   * argument.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val nullableImmutableListOfTripSwitcherItemAdapter:
      JsonAdapter<ImmutableList<TripSwitcherItem>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      TripSwitcherItem::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<TripSwitcherModalAdapter>? = null

  /**
   * Capacity 46 is the exact result length: 21 characters of prefix with its parenthesis, 24 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TripSwitcherModalAdapter").append(')') }

  override fun fromJson(reader: JsonReader): TripSwitcherModalAdapter {
    // Locals start null even for fields that are non-null in the class; the checks in the
    // branches, not these types, keep the four required strings non-null.
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var items: ImmutableList<TripSwitcherItem>? = null
    // Starts at -1 with every bit set. Bit n is cleared when the nth defaulted field is read, from
    // 0 for _type to 7 for _nativeViewDatas. Any bit still set tells the synthetic constructor to
    // use that field's default. title and items have no bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws instead of falling back to "Modal:Trip Switcher", so an explicit
          // null and an omitted key behave differently.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // 0xfffffffe clears bit 0; the branches below clear bits 1 to 7 in turn with masks
          // ending fd, fb, f7, ef, df, bf and 7f.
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
          // An explicit null still clears the bit, so the null is kept in place of the default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // "_nativeViewDatas": null in JSON gives null, while an omitted key gives the default
          // empty list.
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // No bit is touched, so a missing title or items reaches the constructor as plain null.
        8 -> title = nullableStringAdapter.fromJson(reader)
        9 -> items = nullableImmutableListOfTripSwitcherItemAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Equals 0xffffff00 only when all eight defaulted keys were read; for example, a document
    // lacking only _id leaves bit 1 set (0xffffff02) and takes the reflective path. In the direct
    // case each required string was assigned non-null, so the casts below hold.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TripSwitcherModalAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        title = title,
        items = items
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TripSwitcherModalAdapter> =
          this.constructorRef ?:
              TripSwitcherModalAdapter::class.java.getDeclaredConstructor(String::class.java,
                  String::class.java, String::class.java, String::class.java, String::class.java,
                  ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                  String::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The ten values are followed by the mask and a null marker. For each set bit the
      // constructor ignores the passed value and uses the declared default, so a missing _id
      // becomes "unknown".
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          title,
          items,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every field, nulls included, in the same order as options; whether null values actually
   * appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TripSwitcherModalAdapter?) {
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
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("items")
    nullableImmutableListOfTripSwitcherItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
