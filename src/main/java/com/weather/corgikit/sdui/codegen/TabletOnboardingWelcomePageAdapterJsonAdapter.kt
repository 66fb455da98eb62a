/*
 * Converts TabletOnboardingWelcomePageAdapter to and from JSON through Moshi. The constructor asks
 * the given Moshi for one delegate adapter per field type. fromJson matches each key by its
 * position in options, reads the value into a local, and records in a bit mask which defaulted
 * fields were present. It then calls either the primary constructor or, through reflection, the
 * defaults constructor, so absent fields take their Kotlin defaults. toJson writes all ten fields
 * in a fixed order, and the cached constructor reference is shared by every call.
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

public class TabletOnboardingWelcomePageAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<TabletOnboardingWelcomePageAdapter>() {
  /**
   * selectName returns the index of a key in this list, so this order defines the branch numbers 0
   * to 9 in fromJson, and the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "left", "right")

  /**
   * One adapter serves _type, _id, _name and _impl; the name passed here is only the label used
   * when an error is reported.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  /**
   * The type token uses String for inner map values, while fromJson keeps them as String? and
   * casts to the field type when it calls the constructor.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * The same adapter reads and writes both left and right.
   */
  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "left")

  /**
   * Volatile makes a constructor found by one thread visible to the others; threads that race just
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TabletOnboardingWelcomePageAdapter>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(TabletOnboardingWelcomePageAdapter)"

  public override fun fromJson(reader: JsonReader): TabletOnboardingWelcomePageAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var left: SduiNodeDefinition? = null
    var right: SduiNodeDefinition? = null
    // Starts with every bit set; each of the eight defaulted fields (indexes 0 to 7) clears its
    // own bit when present. Reading only _type and _id clears bits 0 and 1, giving 0xfffffffc.
    // left and right never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // An explicit JSON null throws here instead of falling back to the default.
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
          // An explicit JSON null still clears the bit, so the constructor receives null rather
          // than this field's default.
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
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // JSON null for left or right throws at once; an absent key is caught after the loop by
        // missingProperty.
        8 -> left = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left",
            "left", reader)
        9 -> right = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("right",
            "right", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are dropped, so extra fields in the payload do not fail
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight low bits were cleared. Every non-null string branch throws on
    // null, so the !! calls below cannot fail.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TabletOnboardingWelcomePageAdapter(
          _type!!,
          _id!!,
          _name!!,
          _impl!!,
          _analyticsName,
          _analyticsEvents,
          (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas,
          left ?: throw Util.missingProperty("left", "left", reader),
          right ?: throw Util.missingProperty("right", "right", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TabletOnboardingWelcomePageAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          SduiNodeDefinition::class.java, SduiNodeDefinition::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the synthetic constructor which arguments to replace with defaults.
      // If only _analyticsName is missing, bit 4 stays set and the mask is 0xffffff10. The final
      // null fills the constructor-marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          left ?: throw Util.missingProperty("left", "left", reader),
          right ?: throw Util.missingProperty("right", "right", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TabletOnboardingWelcomePageAdapter?) {
    if (value_ == null) {
      // A null value is rejected; nullSafe() is the wrapper for writing nulls.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in the same order as options, each through the adapter used to read it.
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
    writer.name("left")
    sduiNodeDefinitionAdapter.toJson(writer, value_.left)
    writer.name("right")
    sduiNodeDefinitionAdapter.toJson(writer, value_.right)
    writer.endObject()
  }
}
