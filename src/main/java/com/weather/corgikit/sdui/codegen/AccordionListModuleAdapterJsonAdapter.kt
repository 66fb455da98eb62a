/*
 * Converts JSON objects to and from AccordionListModuleAdapter using Moshi. Reading matches each
 * key against a fixed option table, decodes the value with a per-type delegate adapter, and
 * records in a bitmask which of the first eight properties were present. When all eight appear,
 * the constructor is called directly; otherwise a reflective constructor that takes the mask is
 * looked up once, cached, and reused. Writing emits all fifteen properties in the same order as
 * the option table.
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class AccordionListModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<AccordionListModuleAdapter>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson, so inserting or
   * reordering a name shifts every branch of the when after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "section", "dataSource",
      "accentColor", "accentForegroundColor", "accordionListStyle", "sponsorLink", "slotName")

  /**
   * One adapter is shared by the four keys that must not be null; the trailing name argument only
   * labels this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and the five optional string keys, so an explicit JSON null is kept
   * as null rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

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

  private val nullableSectionDataAdapter: JsonAdapter<SectionData?> =
      moshi.adapter(SectionData::class.java, emptySet(), "section")

  /**
   * Unlike the other collection adapters this one is non-null, and fromJson rejects a null
   * dataSource.
   */
  private val listOfListDataAdapter: JsonAdapter<List<ListData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ListData::class.java),
      emptySet(), "dataSource")

  private val nullableAccordionListStyleAdapter: JsonAdapter<AccordionListStyle?> =
      moshi.adapter(AccordionListStyle::class.java, emptySet(),
      "accordionListStyle")

  /**
   * Holds the reflective constructor after its first lookup so later reads skip
   * getDeclaredConstructor; volatile so a reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<AccordionListModuleAdapter>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AccordionListModuleAdapter").append(')')
    }

  /**
   * Reads one object. It throws on a null value for any of the five non-null keys, and on a
   * missing dataSource. Duplicate keys keep the last value read.
   */
  override fun fromJson(reader: JsonReader): AccordionListModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var section: SectionData? = null
    var dataSource: List<ListData>? = null
    var accentColor: String? = null
    var accentForegroundColor: String? = null
    var accordionListStyle: AccordionListStyle? = null
    var sponsorLink: String? = null
    var slotName: String? = null
    // Starts with every bit set; keys 0 to 7 each clear their own bit, from 0x01 for _type up to
    // 0x80 for _nativeViewDatas. A set bit therefore marks a property that never appeared in the
    // JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for an unknown key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, including nested objects or
          // arrays, so extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader)
          // Only a present key with a JSON null reaches this throw; an absent key leaves the bit
          // set and takes the constructor's default instead.
          if (_type == null) {
            throw Util.unexpectedNull("_type", "_type", reader)
          }
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
          if (_id == null) {
            throw Util.unexpectedNull("_id", "_id", reader)
          }
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
          if (_name == null) {
            throw Util.unexpectedNull("_name", "_name", reader)
          }
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
          if (_impl == null) {
            throw Util.unexpectedNull("_impl", "_impl", reader)
          }
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          // The bit is cleared even when the value is null, so an explicit null is passed to the
          // constructor rather than replaced by a default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          // Keys 8 to 14 do not touch the mask, so whether they appear has no effect on which
          // constructor path is taken.
          section = nullableSectionDataAdapter.fromJson(reader)
        }
        9 -> {
          // A null value throws here at once; an absent key is caught after the loop by
          // missingProperty.
          dataSource = listOfListDataAdapter.fromJson(reader)
          if (dataSource == null) {
            throw Util.unexpectedNull("dataSource", "dataSource", reader)
          }
        }
        10 -> {
          accentColor = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          accentForegroundColor = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          accordionListStyle = nullableAccordionListStyleAdapter.fromJson(reader)
        }
        13 -> {
          sponsorLink = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          slotName = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Bits above the low eight are never cleared, so this equals 0xffffff00 only when all eight
    // masked keys were read. For example, leaving out _analyticsName yields 0xffffff10 and goes to
    // the reflective branch.
    if (mask == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AccordionListModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        section = section,
        dataSource = dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
        accentColor = accentColor,
        accentForegroundColor = accentForegroundColor,
        accordionListStyle = accordionListStyle,
        sponsorLink = sponsorLink,
        slotName = slotName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccordionListModuleAdapter> = this.constructorRef ?:
          AccordionListModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          SectionData::class.java, List::class.java, String::class.java, String::class.java,
          AccordionListStyle::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup signature is the fifteen property types followed by the int mask and the
          // default-constructor marker type; if the constructor's parameters change, this list
          // must change to match.
          this.constructorRef = it
        }
      // Absent masked properties are passed as null; the mask argument is what tells the
      // constructor which parameters to fill with defaults.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          section,
          dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
          accentColor,
          accentForegroundColor,
          accordionListStyle,
          sponsorLink,
          slotName,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every property is written, nullable ones through their nullable adapters, in the order of the
   * option table so the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: AccordionListModuleAdapter?) {
    if (value_ == null) {
      // Only a non-null instance can be written; callers that need to write null must wrap this
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Required string properties go through the non-null stringAdapter, matching the checks that
    // fromJson applies when reading them.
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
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
}
