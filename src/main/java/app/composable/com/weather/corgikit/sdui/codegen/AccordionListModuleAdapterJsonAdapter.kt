/*
 * Converts AccordionListModuleAdapter to and from a JSON object with Moshi, handing each property
 * to a typed adapter that is built once when this adapter is created. fromJson matches keys by
 * their position in a fixed option list and collects values into local variables. It records in a
 * bitmask which defaulted parameters were present, then builds the result either through the plain
 * constructor or through a reflectively found constructor that fills in defaults. toJson writes
 * every property under the same key names in a fixed order. The two directions share only the
 * sub-adapters and the cached constructor.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.AccordionListStyle
import com.weather.corgikit.sdui.rendernodes.ListData
import com.weather.corgikit.sdui.rendernodes.SectionData
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class AccordionListModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccordionListModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order; adding or moving a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "section", "dataSource", "accentColor",
      "accentForegroundColor", "accordionListStyle", "sponsorLink", "slotName")

  /**
   * Shared by all four required string keys (_type, _id, _name and _impl), even though the lookup
   * names only "_type".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Reused for every optional string: _analyticsName, accentColor, accentForegroundColor,
   * sponsorLink and slotName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * The map values use Boolean's object type, because generic map values must be boxed.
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

  /**
   * Used both for reading and for writing section.
   */
  private val nullableSectionDataAdapter: JsonAdapter<SectionData?> =
      moshi.adapter(SectionData::class.java, emptySet(), "section")

  private val listOfListDataAdapter: JsonAdapter<List<ListData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ListData::class.java), emptySet(),
          "dataSource")

  private val nullableAccordionListStyleAdapter: JsonAdapter<AccordionListStyle?> =
      moshi.adapter(AccordionListStyle::class.java, emptySet(), "accordionListStyle")

  /**
   * Volatile makes a constructor cached by one thread visible to others. Two threads may both do
   * the lookup, but they find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AccordionListModuleAdapter>? = null

  override fun fromJson(reader: JsonReader): AccordionListModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var section: SectionData? = null
    var dataSource: List<ListData>? = null
    var accentColor: String? = null
    var accentForegroundColor: String? = null
    var accordionListStyle: AccordionListStyle? = null
    var sponsorLink: String? = null
    var slotName: String? = null
    // Starts as all ones, and each defaulted parameter that is present clears its own bit. Only
    // bits 0 to 6 are used, one each for _type through _viewData.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 when the key is not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader)
          if (_type == null) {
            throw Util.unexpectedNull("_type", "_type", reader)
          }
          // 1.inv() clears only bit 0, so -1 becomes 0xFFFFFFFE after _type is read.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
          if (_id == null) {
            throw Util.unexpectedNull("_id", "_id", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
          if (_name == null) {
            throw Util.unexpectedNull("_name", "_name", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
          if (_impl == null) {
            throw Util.unexpectedNull("_impl", "_impl", reader)
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          // Properties from section onward have no mask bit, so a missing key simply leaves the
          // local null.
          section = nullableSectionDataAdapter.fromJson(reader)
          // $mask is unchanged for this property
        }
        8 -> {
          // A JSON null here is rejected just like a missing key, because the list type is
          // non-null.
          dataSource = listOfListDataAdapter.fromJson(reader)
          if (dataSource == null) {
            throw Util.unexpectedNull("dataSource", "dataSource", reader)
          }
          // $mask is unchanged for this property
        }
        9 -> {
          accentColor = nullableStringAdapter.fromJson(reader)
          // $mask is unchanged for this property
        }
        10 -> {
          accentForegroundColor = nullableStringAdapter.fromJson(reader)
          // $mask is unchanged for this property
        }
        11 -> {
          accordionListStyle = nullableAccordionListStyleAdapter.fromJson(reader)
          // $mask is unchanged for this property
        }
        12 -> {
          sponsorLink = nullableStringAdapter.fromJson(reader)
          // $mask is unchanged for this property
        }
        13 -> {
          slotName = nullableStringAdapter.fromJson(reader)
          // $mask is unchanged for this property
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF80 means bits 0 to 6 were all cleared, so every defaulted key appeared. If _viewData
    // were missing, bit 6 would stay set and the mask would be 0xFFFFFFC0, which sends decoding to
    // the reflective path.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (dataSource == null) {
        // dataSource has no default, so its absence fails here instead of in the constructor.
        throw Util.missingProperty("dataSource", "dataSource", reader)
      }
      // The !! operators cannot fail here: reaching this point means each required key cleared its
      // bit, and each branch already threw on null.
      return AccordionListModuleAdapter(
          _type!!,
          _id!!,
          _name!!,
          _impl!!,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          section,
          dataSource!!,
          accentColor,
          accentForegroundColor,
          accordionListStyle,
          sponsorLink,
          slotName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccordionListModuleAdapter> = this.constructorRef ?:
          AccordionListModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              ImmutableMap::class.java, ImmutableMap::class.java, SectionData::class.java,
              List::class.java, String::class.java, String::class.java,
              AccordionListStyle::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Cached after the first lookup. The signature is the 14 properties followed by the int
          // mask and Moshi's marker type.
          this.constructorRef = it
        }
      // This is checked before the reflective call, so a missing dataSource is reported as a JSON
      // error rather than a reflection failure.
      if (dataSource == null) {
        throw Util.missingProperty("dataSource", "dataSource", reader)
      }
      // Kotlin's synthetic constructor swaps in the declared default for every parameter whose
      // mask bit is still set, ignoring the null passed for it. The final null fills the marker
      // slot.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          section,
          dataSource,
          accentColor,
          accentForegroundColor,
          accordionListStyle,
          sponsorLink,
          slotName,
          mask0,
          null
      )
    }
  }

  /**
   * A null top-level value is refused; callers who need null support must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AccordionListModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    // Every key is written even when its value is null; the writer's own settings decide whether
    // null entries appear in the output.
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
    writer.name("section")
    nullableSectionDataAdapter.toJson(writer, value_.section)
    writer.name("dataSource")
    listOfListDataAdapter.toJson(writer, value_.dataSource)
    writer.name("accentColor")
    nullableStringAdapter.toJson(writer, value_.accentColor)
    writer.name("accentForegroundColor")
    nullableStringAdapter.toJson(writer, value_.accentForegroundColor)
    writer.name("accordionListStyle")
    nullableAccordionListStyleAdapter.toJson(writer, value_.accordionListStyle)
    writer.name("sponsorLink")
    nullableStringAdapter.toJson(writer, value_.sponsorLink)
    writer.name("slotName")
    nullableStringAdapter.toJson(writer, value_.slotName)
    writer.endObject()
  }

  /**
   * Builds a fixed label for debugging in a builder sized to 48 characters, which is enough for
   * this text.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AccordionListModuleAdapter").append(')') }
}
