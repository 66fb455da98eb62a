/*
 * Reads and writes OnboardingSequencePageAdapter as a JSON object using Moshi. The constructor
 * gets one delegate adapter per property type from the given Moshi instance. fromJson matches each
 * name against the options table, keeps each value in a local, and records in mask0 which of the
 * eight defaulted properties appeared. If all eight appeared, it calls the primary constructor.
 * Otherwise it finds the synthetic defaults constructor by reflection once, caches it in
 * constructorRef, and passes mask0 to it so omitted properties get their declared defaults. toJson
 * writes all eleven properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.onboarding.Footer
import com.weather.corgikit.sdui.rendernodes.onboarding.Header
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * THIS CLASS IS AUTO-GENERATED. DO NOT MODIFY MANUALLY.
 */
public class OnboardingSequencePageAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingSequencePageAdapter>() {
  /**
   * Holds the synthetic constructor that takes the eleven properties plus an int mask and a
   * marker. It stays null until a fromJson call is missing a defaulted property. Volatile makes a
   * constructor stored by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<OnboardingSequencePageAdapter>? = null

  /**
   * selectName returns the index of a name in this list, so 0 is _type and 10 is footers. The
   * branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "headers", "modules",
      "footers")

  /**
   * The last argument is the property name Moshi puts in error messages. This one adapter serves
   * all four non-null string properties, which reject null with the elvis throws in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Uses the same String lookup as stringAdapter. The nullable type lets a JSON null through to
   * _analyticsName without an unexpectedNull error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType requests java.lang.Boolean, because map values are boxed.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val listOfHeaderAdapter: JsonAdapter<List<Header>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Header::class.java), emptySet(),
      "headers")

  /**
   * The lookup runs when this adapter is constructed, so the Moshi instance must already be able
   * to supply an adapter for ImmutableList of SduiNodeDefinition.
   */
  private val immutableListOfSduiNodeDefinitionAdapter: JsonAdapter<ImmutableList<SduiNodeDefinition>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SduiNodeDefinition::class.java), emptySet(), "modules")

  private val listOfFooterAdapter: JsonAdapter<List<Footer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Footer::class.java), emptySet(),
      "footers")

  public override fun toString(): String = "GeneratedJsonAdapter(OnboardingSequencePageAdapter)"

  public override
      fun fromJson(reader: JsonReader): OnboardingSequencePageAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var headers: List<Header>? = null
    var modules: ImmutableList<SduiNodeDefinition>? = null
    var footers: List<Footer>? = null
    // Bits 0 to 7 stand for the eight defaulted properties in options order, and -1 starts with
    // all of them set. Each property that is read clears its bit: reading only _type and _id
    // leaves 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_type", "_type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_impl", "_impl", reader)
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
        7 -> {
          // An explicit JSON null still clears the bit, so the property ends up null instead of
          // its default. For _nativeViewDatas that means null, not an empty list.
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // headers, modules and footers have no default and no mask bit. An explicit null fails
        // here, and a missing value fails when the object is built below.
        8 -> {
          headers = listOfHeaderAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("headers", "headers", reader)
        }
        9 -> {
          modules = immutableListOfSduiNodeDefinitionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("modules", "modules", reader)
        }
        10 -> {
          footers = listOfFooterAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("footers", "footers", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value of the unmatched name, including any nested object or array,
          // so unknown keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means the low eight bits are all clear, so every defaulted property appeared. The
    // String casts then succeed, because each string was assigned a non-null value when its bit
    // was cleared.
    if (mask0 == 0xffffff00.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return OnboardingSequencePageAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        _nativeViewDatas = _nativeViewDatas,
        headers = headers ?: throw Util.missingProperty("headers", "headers", reader),
        modules = modules ?: throw Util.missingProperty("modules", "modules", reader),
        footers = footers ?: throw Util.missingProperty("footers", "footers", reader)
      )
    } else {
      // Reached when at least one defaulted property is missing. For example, if only _name is
      // missing, mask0 is 0xffffff04. The parameter list is the eleven property types, then an int
      // mask, then the marker, and the constructor is looked up once and reused.
      @Suppress("UNCHECKED_CAST") 
      val localConstructor_mangled: Constructor<OnboardingSequencePageAdapter> =
          this.constructorRef ?:
          OnboardingSequencePageAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          List::class.java, ImmutableList::class.java, List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Missing defaulted properties are passed as null. The synthetic constructor replaces each
      // one whose mask bit is set with its declared default, so a missing _name becomes "unknown".
      // The three required lists are still checked before the call.
      @Suppress("PrivatePropertyName")
      return localConstructor_mangled.newInstance(
          _type, 
          _id, 
          _name, 
          _impl, 
          _analyticsName, 
          _analyticsEvents, 
          _viewData, 
          _nativeViewDatas, 
          headers ?: throw Util.missingProperty("headers", "headers", reader), 
          modules ?: throw Util.missingProperty("modules", "modules", reader), 
          footers ?: throw Util.missingProperty("footers", "footers", reader), 
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes one JSON object, with names in the same order as options.
   */
  public override fun toJson(writer: JsonWriter, value_: OnboardingSequencePageAdapter?) {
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
    // When a nullable property is null, its adapter writes a JSON null. Whether that name and null
    // appear in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("headers")
    listOfHeaderAdapter.toJson(writer, value_.headers)
    writer.name("modules")
    immutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.modules)
    writer.name("footers")
    listOfFooterAdapter.toJson(writer, value_.footers)
    writer.endObject()
  }
}
