/*
 * Reads and writes the SuggestedTimeModuleAdapter node as a JSON object through Moshi, handing
 * each property's value to a sub-adapter resolved from the Moshi instance once, at construction.
 * fromJson matches each incoming name against a fixed options table and records which properties
 * appeared by clearing bits in a mask. It then either calls the primary constructor, when every
 * property was present, or a cached reflective defaults constructor so that absent properties keep
 * their declared defaults. toJson writes all ten properties in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.BestTimePhraseEntry
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class SuggestedTimeModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestedTimeModuleAdapter>() {
  /**
   * selectName returns the position of a name in this list, and the when branches in fromJson and
   * the mask bit numbers follow that position, so the list, the branches and the bits must be
   * reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "subtitle", "bestTimePhrases")

  /**
   * This one non-null String adapter is shared by _type, _id, _name, _impl, title and subtitle.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean is requested as its boxed object type because the values of a parameterized map type
   * must be reference types.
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

  private val nullableImmutableMapOfStringBestTimePhraseEntryAdapter:
      JsonAdapter<ImmutableMap<String, BestTimePhraseEntry>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      BestTimePhraseEntry::class.java), emptySet(), "bestTimePhrases")

  /**
   * Resolved on the first fromJson call that needs defaults and then reused; if two threads race,
   * both look up the same constructor, so either write leaves the same value.
   */
  @Volatile
  private var constructorRef: Constructor<SuggestedTimeModuleAdapter>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(SuggestedTimeModuleAdapter)"

  override fun fromJson(reader: JsonReader): SuggestedTimeModuleAdapter {
    reader.beginObject()
    // Starts with all 32 bits set, and each property read clears its own bit; for example, reading
    // only _type and title clears bits 0 and 7, giving 0xFFFFFF7E.
    var mask0 = -1
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var subtitle: String? = null
    var bestTimePhrases: ImmutableMap<String, BestTimePhraseEntry>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws instead of falling back to the
          // default; only a missing key gets the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // A JSON null is accepted here and still clears the bit, so it is passed on as an
          // explicit null.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
              "subtitle", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          bestTimePhrases = nullableImmutableMapOfStringBestTimePhraseEntryAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has only the ten low bits cleared, meaning every property was read, so each
    // non-null local was either assigned or the read threw, and the !! operators cannot fail.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SuggestedTimeModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          title = title!!,
          subtitle = subtitle!!,
          bestTimePhrases = bestTimePhrases
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SuggestedTimeModuleAdapter> = this.constructorRef ?:
          SuggestedTimeModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
        this.constructorRef = it
      }
      // The mask goes in as the trailing int argument and the marker slot gets null. The defaults
      // constructor swaps in the declared default wherever a bit is still set; with mask
      // 0xFFFFFF7E, everything except _type and title is defaulted, and the null locals in those
      // slots are ignored.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          title,
          subtitle,
          bestTimePhrases,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedTimeModuleAdapter?) {
    // Null is rejected here because this adapter is not null-safe by itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed by these calls and does not depend on the key order of any JSON that
    // was read.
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

    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)

    writer.name("bestTimePhrases")
    nullableImmutableMapOfStringBestTimePhraseEntryAdapter.toJson(writer, value_.bestTimePhrases)

    writer.endObject()
  }
}
