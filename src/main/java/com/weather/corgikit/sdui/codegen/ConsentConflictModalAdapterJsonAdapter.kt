/*
 * Converts ConsentConflictModalAdapter objects to and from JSON objects with Moshi. The
 * constructor fetches one delegate adapter per distinct property type from the given Moshi, and
 * fromJson and toJson send every key through those delegates. fromJson gathers each known key into
 * a local and records in a bit mask which of the eight underscore-prefixed properties that have
 * defaults were present. It then calls either the primary constructor or, when any of those eight
 * is absent, a reflective constructor that fills in their defaults. toJson writes all fourteen
 * keys in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.Int
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class ConsentConflictModalAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConsentConflictModalAdapter>() {
  /**
   * The position of each name here is the number that selectName returns in fromJson, so
   * reordering this list means renumbering those branches; a name that isn't listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "body",
      "primaryButton", "purposeString", "secondaryButton", "tip", "title")

  /**
   * One non-null String adapter serves all ten non-null string properties; the trailing name only
   * labels the property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType asks for boxed Boolean values. The given Moshi must be able to
   * supply ImmutableMap and ImmutableList adapters, or building this adapter fails.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  @Volatile
  private var constructorRef: Constructor<ConsentConflictModalAdapter>? = null

  /**
   * The capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the
   * class name, 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(",
      "ConsentConflictModalAdapter)") }

  public override fun fromJson(reader: JsonReader): ConsentConflictModalAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var body: String? = null
    var primaryButton: String? = null
    var purposeString: String? = null
    var secondaryButton: String? = null
    var tip: String? = null
    var title: String? = null
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Every branch consumes exactly one value, which keeps the reader positioned on the next
      // name.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, but an absent key is allowed because its mask
          // bit stays set and the constructor default is used.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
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
          // An explicit null is kept and still clears bit 0x10, so a JSON null overrides the
          // default instead of falling back to it.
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
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        // The six properties from here on have no mask bit and no default; an explicit null throws
        // here, and an absent key throws after the loop.
        8 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)

        9 -> primaryButton = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("primaryButton", "primaryButton", reader)

        10 -> purposeString = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purposeString", "purposeString", reader)

        11 -> secondaryButton = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("secondaryButton", "secondaryButton", reader)

        12 -> tip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tip", "tip", reader)
        13 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required properties are checked only after the closing brace is consumed, so key order in
    // the JSON never matters.
    reader.endObject()
    // Starting from -1 and clearing the low eight bits gives 0xFFFFFF00, which is -256, meaning
    // all eight defaulted keys were present. If only _analyticsName were missing, the mask would
    // be -256 or 0x10, which is -240, and the else branch runs.
    if (mask0 == -256) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConsentConflictModalAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          body = body ?: throw Util.missingProperty("body", "body", reader),
          primaryButton = primaryButton ?: throw Util.missingProperty("primaryButton",
              "primaryButton", reader),
          purposeString = purposeString ?: throw Util.missingProperty("purposeString",
              "purposeString", reader),
          secondaryButton = secondaryButton ?: throw Util.missingProperty("secondaryButton",
              "secondaryButton", reader),
          tip = tip ?: throw Util.missingProperty("tip", "tip", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ConsentConflictModalAdapter> = this.constructorRef
          ?: ConsentConflictModalAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask follows the fourteen values, and each set bit tells the constructor to ignore the
      // passed local and use that parameter's default instead. The required properties are checked
      // while the arguments are built, so a missing one throws before any instance is created.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          body ?: throw Util.missingProperty("body", "body", reader),
          primaryButton ?: throw Util.missingProperty("primaryButton", "primaryButton", reader),
          purposeString ?: throw Util.missingProperty("purposeString", "purposeString", reader),
          secondaryButton ?: throw Util.missingProperty("secondaryButton", "secondaryButton",
              reader),
          tip ?: throw Util.missingProperty("tip", "tip", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ConsentConflictModalAdapter?) {
    // A null top-level value is refused rather than written; callers that need null output use the
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Nullable properties are handed to their delegates even when null, and whether those entries
    // appear in the output then depends on the writer's serializeNulls setting.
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
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("primaryButton")
    stringAdapter.toJson(writer, value_.primaryButton)
    writer.name("purposeString")
    stringAdapter.toJson(writer, value_.purposeString)
    writer.name("secondaryButton")
    stringAdapter.toJson(writer, value_.secondaryButton)
    writer.name("tip")
    stringAdapter.toJson(writer, value_.tip)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
