/*
 * Converts between JSON objects and ProTipModuleAdapter using Moshi, with one nested adapter per
 * property type. fromJson matches each key against the options table and stores the value in a
 * local variable. It also clears a bit in mask0 for each of the first eight properties it sees,
 * and those bits decide which constructor builds the result. toJson writes all fourteen properties
 * in the same order as the options table. The only state kept between calls is the reflectively
 * found constructor, cached in constructorRef.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.protip.ProTipData
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class ProTipModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProTipModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, and fromJson's when
   * branches depend on those indices, so adding or reordering names means renumbering the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "boldText",
      "doctorName", "doctorImage", "sponsor", "sponsorLink", "dataSource")

  /**
   * This one adapter is shared by the four string properties whose JSON null is rejected; the
   * trailing name only labels errors from the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  /**
   * The inner map is requested with plain String values because Java generic types carry no
   * nullability; null values are allowed only by the Kotlin type.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val immutableListOfProTipDataAdapter: JsonAdapter<ImmutableList<ProTipData>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, ProTipData::class.java),
      emptySet(), "dataSource")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads race, each
   * just repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProTipModuleAdapter>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProTipModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): ProTipModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var boldText: String? = null
    var doctorName: String? = null
    var doctorImage: String? = null
    var sponsor: String? = null
    var sponsorLink: String? = null
    var dataSource: ImmutableList<ProTipData>? = null
    // Bits 0 to 7 stand for the properties at option indices 0 to 7, which have constructor
    // defaults; a bit is cleared when its key is read, so a set bit means use the default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null here throws instead of falling back to the default.
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                reader)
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
            _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            // A JSON null still clears the bit, so an explicit null replaces the default instead
            // of being ignored.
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
            _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            // Options 8 to 12 have no mask bit; if the key is absent the value stays null and is
            // passed as is.
            boldText = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
            doctorName = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
            doctorImage = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
            sponsor = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
            sponsorLink = nullableStringAdapter.fromJson(reader)
        }
        // dataSource also has no bit; if it is never read, the constructor call below throws
        // missingProperty.
        13 -> dataSource = immutableListOfProTipDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSource",
            "dataSource", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its value must be consumed so the reader stays on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xffffff00 means all eight low bits were cleared, so every defaulted property was present.
    // The casts to String hold because bits 0 to 3 are cleared only after a non-null value was
    // stored.
    if (mask0 == 0xffffff00.toInt()) {
        return ProTipModuleAdapter(
            _type as String,
            _id as String,
            _name as String,
            _impl as String,
            _analyticsName,
            _analyticsEvents,
            (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
            _nativeViewDatas,
            boldText,
            doctorName,
            doctorImage,
            sponsor,
            sponsorLink,
            dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader)
        )
    } else {
        // Reflectively invoke the synthetic defaults constructor so optional properties defaults
        // are honored
        var localConstructor: Constructor<ProTipModuleAdapter>? = this.constructorRef
        // The synthetic constructor takes the fourteen property types, then the int mask, then the
        // marker type, and the lookup must list them in that order.
        if (localConstructor == null) {
            localConstructor = ProTipModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                ImmutableList::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableList::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Cached so later decodes skip the reflective lookup.
        this.constructorRef = localConstructor
        }
        // The constructor applies defaults for the bits still set in mask0. For example, if only
        // _type and _id were read, the mask is 0xfffffffc, so _name through _nativeViewDatas get
        // their defaults.
        return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
        boldText,
        doctorName,
        doctorImage,
        sponsor,
        sponsorLink,
        dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
        mask0,
        /* DefaultConstructorMarker */ null
        )
    }
  }

  /**
   * A null value is rejected, so callers who need null handling must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ProTipModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Nullable properties are handed to their adapters even when null; whether the name and a null
    // are emitted then depends on the writer's serializeNulls setting.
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

    writer.name("boldText")
    nullableStringAdapter.toJson(writer, value_.boldText)

    writer.name("doctorName")
    nullableStringAdapter.toJson(writer, value_.doctorName)

    writer.name("doctorImage")
    nullableStringAdapter.toJson(writer, value_.doctorImage)

    writer.name("sponsor")
    nullableStringAdapter.toJson(writer, value_.sponsor)

    writer.name("sponsorLink")
    nullableStringAdapter.toJson(writer, value_.sponsorLink)

    // dataSource comes last, so the write order matches the options table order.
    writer.name("dataSource")
    immutableListOfProTipDataAdapter.toJson(writer, value_.dataSource)

    writer.endObject()
  }
}
