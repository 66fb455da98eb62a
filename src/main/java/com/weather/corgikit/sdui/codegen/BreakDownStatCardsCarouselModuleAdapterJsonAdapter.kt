/*
 * Converts a BreakDownStatCardsCarouselModuleAdapter to and from a JSON object through Moshi,
 * using one delegate adapter for each property type. fromJson reads the keys in any order, stores
 * each value in a local, and clears a bit in a mask for every defaulted parameter it sees. It then
 * calls the primary constructor if all seven defaulted parameters appeared, or otherwise calls a
 * reflective constructor that takes the mask and fills in the rest. toJson writes all eight
 * properties in a fixed order. The reflective constructor lookup is cached in a field shared
 * across calls and threads.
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

class BreakDownStatCardsCarouselModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BreakDownStatCardsCarouselModuleAdapter>() {
  /**
   * selectName returns a name's position in this list, so the branches numbered 0 to 7 in fromJson
   * depend on this exact order; for example, "_viewData" selects branch 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "breakdownCards")

  /**
   * This one delegate is reused for all four required strings, not only _type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Reads a JSON object whose values are themselves string-keyed objects, for _viewData.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val immutableListOfSduiNodeDefinitionAdapter:
      JsonAdapter<ImmutableList<SduiNodeDefinition>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SduiNodeDefinition::class.java), emptySet(), "breakdownCards")

  /**
   * Volatile makes a constructor found on one thread visible to the others; if two threads race,
   * both just do the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BreakDownStatCardsCarouselModuleAdapter>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("BreakDownStatCardsCarouselModuleAdapter").append(')')
  }

  override fun fromJson(reader: JsonReader): BreakDownStatCardsCarouselModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var breakdownCards: ImmutableList<SduiNodeDefinition>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // 0x1.inv() has every bit set except bit 0, so this clears only the _type bit and leaves
          // the others as they were.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // A JSON null is accepted here, and the bit is still cleared, so an explicit null
          // replaces the parameter's default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        // breakdownCards has no mask bit, so it has no default; if the key never appears,
        // missingProperty is thrown after the object ends.
        7 -> breakdownCards = immutableListOfSduiNodeDefinitionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("breakdownCards", "breakdownCards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0x7f.inv() only when bits 0 to 6 have all been cleared; if _viewData is
    // absent, for example, bit 6 stays set, the mask is 0x3f.inv(), and the reflective path is
    // used.
    if (mask0 == 0x7f.inv()) {
      // All defaulted parameters are set, so the primary constructor can be used directly.
      return BreakDownStatCardsCarouselModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          breakdownCards = breakdownCards ?: throw Util.missingProperty("breakdownCards",
              "breakdownCards", reader)
      )
    }
    // Otherwise use the synthetic defaults constructor so missing parameters get their defaults.
    val localConstructor: Constructor<BreakDownStatCardsCarouselModuleAdapter> =
        this.constructorRef ?: BreakDownStatCardsCarouselModuleAdapter::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
            ImmutableList::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Parameters whose mask bit is still set get their declared defaults, so the null placeholders
    // passed for them are ignored.
    return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        breakdownCards ?: throw Util.missingProperty("breakdownCards", "breakdownCards", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BreakDownStatCardsCarouselModuleAdapter?) {
    // A null value is rejected here; nullable values need the nullSafe wrapper around this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The delegates get the nullable properties as they are, so null values go to the writer and
    // are not dropped here.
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
    writer.name("breakdownCards")
    immutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.breakdownCards)
    // No key is written for a default, so every property goes out explicitly, and a later read
    // clears every mask bit and uses the primary constructor.
    writer.endObject()
  }
}
