/*
 * Converts between JSON objects and DailyHeaderModuleAdapter with Moshi. Delegate adapters are
 * built once from the supplied Moshi instance and reused by both fromJson and toJson. Reading
 * matches each name against a fixed option list and records in a bit mask which of the seven
 * properties appeared. It then calls either the primary constructor or, when something was absent,
 * a reflective defaults constructor that is looked up once and cached. Writing emits the
 * properties in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

@Suppress("DEPRECATION", "ktlint:standard:max-line-length", "ktlint:standard:trailing-comma-on-call-site", "ktlint:standard:trailing-comma-on-declaration-site")
public class DailyHeaderModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DailyHeaderModuleAdapter>() {
  /**
   * The order here fixes the indices selectName returns, so the when branches 0 to 6 and their
   * mask bits depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData")

  /**
   * Shared by the four non-null string properties.
   */
  @Suppress("ktlint:standard:property-naming")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Its results are never null-checked below, so a JSON null for _analyticsName is stored as null.
   */
  @Suppress("ktlint:standard:property-naming")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean's boxed class is needed because map values must be objects.
   */
  @Suppress("ktlint:standard:property-naming")
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Nested map type, so each outer key maps to an inner string-to-string map.
   */
  @Suppress("ktlint:standard:property-naming")
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DailyHeaderModuleAdapter>? = null

  /**
   * 46 is the exact length of the text: 21 + 24 + 1 characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DailyHeaderModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): DailyHeaderModuleAdapter {
    // Each bit set in the mask marks a parameter that was absent and takes its default value.
    var mask0 = -1
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the option index for a known name or -1 otherwise; a repeated name overwrites the
      // earlier value.
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null for a required string throws at once instead of falling back to its
          // default.
          _type = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_type", "_type", reader)
          // Clearing bit 0 marks _type present: -1 and ~0x1 gives -2.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // An explicit null still counts as present and clears its bit.
          _analyticsName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData =
              this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the next loop pass starts at a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits cleared, so every property appeared; if only _viewData is
    // missing the mask is -64 and the else branch runs.
    if (mask0 == -128) {
      // All parameters were present.
      return DailyHeaderModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = _viewData,
      )
    } else {
      // Some parameters are missing; use the synthetic defaults constructor.
      val localConstructor: Constructor<DailyHeaderModuleAdapter> = this.constructorRef
          ?: DailyHeaderModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with their defaults, so
      // nulls passed for absent strings are ignored; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DailyHeaderModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are requested in the same order as the options, each value going through the delegate
    // used for reading it.
    writer.beginObject()
    writer.name("_type")
    this.stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    this.stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    this.stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    this.stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    this.nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.endObject()
  }
}
