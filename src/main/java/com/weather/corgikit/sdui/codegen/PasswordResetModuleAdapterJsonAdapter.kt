/*
 * Converts between JSON objects and PasswordResetModuleAdapter values using Moshi. fromJson walks
 * the object's keys, matches each against a fixed name table, and hands each value to one of
 * several typed delegate adapters that are built once in the constructor. While reading, it
 * records in a bitmask which of the first eight keys appeared. After the object closes, that mask
 * decides whether the primary constructor is called directly or a cached reflective defaults
 * constructor fills in the absent values. toJson writes every property back under the same names
 * in table order, and the only mutable state is the cached constructor.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from the given Moshi once, at construction, and reused for every
 * read and write; apart from the constructor cache an instance keeps no per-call state.
 */
public class PasswordResetModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PasswordResetModuleAdapter>() {
  /**
   * Filled lazily on the first read that lacks any of the first eight keys, then reused. It is
   * volatile so a lookup stored by one thread is visible to others; concurrent first reads may
   * each look it up and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<PasswordResetModuleAdapter>? = null

  /**
   * Position in this table is the index selectName returns, and the when branches in fromJson
   * depend on it: index 0 is _type, 8 is checkEmailDescription and 22 is resentSubtitle. Inserting
   * or reordering a name without renumbering the branches would route values into the wrong
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "checkEmailDescription",
      "checkEmailSubtitle", "didntReceiveDescription", "emptyEmailErrorText",
      "forgotPasswordCancelButtonText", "forgotPasswordDescription",
      "forgotPasswordEmailPlaceholderText", "forgotPasswordSubmitText", "forgotPasswordSubtitle",
      "forgotPasswordTitle", "generalErrorText", "invalidEmailInputErrorText", "resendLinkText",
      "resentDescription", "resentSubtitle")

  /**
   * Shared by every non-null String property. A JSON null read through it yields null, which each
   * caller turns into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Same String type as stringAdapter, but callers store its null results as they are instead of
   * rejecting them.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")
  /**
   * Boolean::class.javaObjectType asks for boxed Boolean, since generic map values cannot be
   * primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
  /**
   * Inner map values are declared nullable, so entries such as {"k": null} are accepted on read;
   * the map is cast to non-null values only when handed to the direct constructor call.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")
  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")
  /**
   * Same element type as the _nativeViewDatas adapter, but here a null result becomes an error
   * instead of being stored.
   */
  private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "didntReceiveDescription")

  /**
   * Fixed label for debugging output; 48 is only the builder's initial capacity.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PasswordResetModuleAdapter").append(')') }

  /**
   * Reads one JSON object. Every key is consumed before required properties are validated, so a
   * missing required string is reported only after endObject, naming the first absent one in
   * parameter order.
   */
  public override fun fromJson(reader: JsonReader): PasswordResetModuleAdapter {
    // All locals start null, meaning the key has not been seen. For the required properties, null
    // at the end can only mean the key was absent, because an explicit JSON null throws at once.
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var checkEmailDescription: String? = null
    var checkEmailSubtitle: String? = null
    var didntReceiveDescription: ImmutableList<String>? = null
    var emptyEmailErrorText: String? = null
    var forgotPasswordCancelButtonText: String? = null
    var forgotPasswordDescription: String? = null
    var forgotPasswordEmailPlaceholderText: String? = null
    var forgotPasswordSubmitText: String? = null
    var forgotPasswordSubtitle: String? = null
    var forgotPasswordTitle: String? = null
    var generalErrorText: String? = null
    var invalidEmailInputErrorText: String? = null
    var resendLinkText: String? = null
    var resentDescription: String? = null
    var resentSubtitle: String? = null
    // One bit per defaulted parameter, bit n for table index n, for n from 0 through 7. Starting
    // at -1 sets every bit, and each of those keys clears its own bit when read. Example: a
    // payload with every key except _analyticsEvents leaves 0x20 set, giving 0xffffff20.
    var mask0 = -1

    reader.beginObject()
    // Loops until the object's last key. Duplicate keys are not rejected, so the later value
    // overwrites the earlier one.
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, and that case is handled by the last
      // branch.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for _type fails immediately, even though the key itself may be left
          // out and defaulted.
          _type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type", reader)
          // Clearing bit 0 marks _type as supplied, so its default will not be used.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // A JSON null is kept and still clears bit 0x10, so an explicit null replaces whatever
          // default the parameter has.
          val result = nullableStringAdapter.fromJson(reader)
          _analyticsName = result
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          val result = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          _analyticsEvents = result
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          val result = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          _viewData = result
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          val result = nullableImmutableListOfStringAdapter.fromJson(reader)
          _nativeViewDatas = result
          // 0x80 is the highest defaulted bit; bits 0x01 through 0x80 form the low byte that is
          // compared against 0xffffff00 after the loop.
          mask0 = mask0 and 0x80.inv()
        }
        // Required keys with no default touch no mask bit. Their absence is caught later by the
        // null checks made at construction.
        8 -> checkEmailDescription = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("checkEmailDescription", "checkEmailDescription", reader)
        9 -> checkEmailSubtitle = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("checkEmailSubtitle", "checkEmailSubtitle", reader)
        10 -> didntReceiveDescription = immutableListOfStringAdapter.fromJson(reader) ?:
            throw unexpectedNull("didntReceiveDescription", "didntReceiveDescription", reader)
        11 -> emptyEmailErrorText = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("emptyEmailErrorText", "emptyEmailErrorText", reader)
        12 -> forgotPasswordCancelButtonText = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("forgotPasswordCancelButtonText", "forgotPasswordCancelButtonText",
            reader)
        13 -> forgotPasswordDescription = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("forgotPasswordDescription", "forgotPasswordDescription", reader)
        14 -> forgotPasswordEmailPlaceholderText = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("forgotPasswordEmailPlaceholderText",
            "forgotPasswordEmailPlaceholderText", reader)
        15 -> forgotPasswordSubmitText = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("forgotPasswordSubmitText", "forgotPasswordSubmitText", reader)
        16 -> forgotPasswordSubtitle = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("forgotPasswordSubtitle", "forgotPasswordSubtitle", reader)
        17 -> forgotPasswordTitle = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("forgotPasswordTitle", "forgotPasswordTitle", reader)
        18 -> generalErrorText = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("generalErrorText", "generalErrorText", reader)
        19 -> invalidEmailInputErrorText = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("invalidEmailInputErrorText", "invalidEmailInputErrorText", reader)
        20 -> resendLinkText = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("resendLinkText", "resendLinkText", reader)
        21 -> resentDescription = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("resentDescription", "resentDescription", reader)
        22 -> resentSubtitle = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("resentSubtitle", "resentSubtitle", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader stays positioned at the next
          // key; a nested object or array value is skipped whole.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the constructor is chosen, so every key has already been
    // read when a required property is reported missing.
    reader.endObject()
    // Equality means bits 0 through 7 are all clear, so all eight defaulted keys appeared and the
    // primary constructor can be called without reflection. Any other value, such as 0xffffff20
    // from the example above, takes the reflective branch. The upper 24 bits stay set in both
    // cases.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PasswordResetModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        checkEmailDescription = checkEmailDescription ?:
            throw missingProperty("checkEmailDescription", "checkEmailDescription", reader),
        checkEmailSubtitle = checkEmailSubtitle ?: throw missingProperty("checkEmailSubtitle",
            "checkEmailSubtitle", reader),
        didntReceiveDescription = didntReceiveDescription ?:
            throw missingProperty("didntReceiveDescription", "didntReceiveDescription", reader),
        emptyEmailErrorText = emptyEmailErrorText ?: throw missingProperty("emptyEmailErrorText",
            "emptyEmailErrorText", reader),
        forgotPasswordCancelButtonText = forgotPasswordCancelButtonText ?:
            throw missingProperty("forgotPasswordCancelButtonText",
            "forgotPasswordCancelButtonText", reader),
        forgotPasswordDescription = forgotPasswordDescription ?:
            throw missingProperty("forgotPasswordDescription", "forgotPasswordDescription", reader),
        forgotPasswordEmailPlaceholderText = forgotPasswordEmailPlaceholderText ?:
            throw missingProperty("forgotPasswordEmailPlaceholderText",
            "forgotPasswordEmailPlaceholderText", reader),
        forgotPasswordSubmitText = forgotPasswordSubmitText ?:
            throw missingProperty("forgotPasswordSubmitText", "forgotPasswordSubmitText", reader),
        forgotPasswordSubtitle = forgotPasswordSubtitle ?:
            throw missingProperty("forgotPasswordSubtitle", "forgotPasswordSubtitle", reader),
        forgotPasswordTitle = forgotPasswordTitle ?:
            throw missingProperty("forgotPasswordTitle", "forgotPasswordTitle", reader),
        generalErrorText = generalErrorText ?: throw missingProperty("generalErrorText",
            "generalErrorText", reader),
        invalidEmailInputErrorText = invalidEmailInputErrorText ?:
            throw missingProperty("invalidEmailInputErrorText", "invalidEmailInputErrorText",
            reader),
        resendLinkText = resendLinkText ?: throw missingProperty("resendLinkText",
            "resendLinkText", reader),
        resentDescription = resentDescription ?: throw missingProperty("resentDescription",
            "resentDescription", reader),
        resentSubtitle = resentSubtitle ?: throw missingProperty("resentSubtitle", "resentSubtitle",
            reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes all parameters)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PasswordResetModuleAdapter> = this.constructorRef ?:
          PasswordResetModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, ImmutableList::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {this.constructorRef = it}
      // The synthetic constructor takes the 23 values, then mask0, then a marker slot passed as
      // null. For each set bit Kotlin ignores the passed value (null here) and computes the
      // declared default instead. Required strings are still null-checked first, so a missing one
      // throws before the reflective call.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
        checkEmailDescription ?: throw missingProperty("checkEmailDescription",
            "checkEmailDescription", reader),
        checkEmailSubtitle ?: throw missingProperty("checkEmailSubtitle", "checkEmailSubtitle",
            reader),
        didntReceiveDescription ?: throw missingProperty("didntReceiveDescription",
            "didntReceiveDescription", reader),
        emptyEmailErrorText ?: throw missingProperty("emptyEmailErrorText", "emptyEmailErrorText",
            reader),
        forgotPasswordCancelButtonText ?: throw missingProperty("forgotPasswordCancelButtonText",
            "forgotPasswordCancelButtonText", reader),
        forgotPasswordDescription ?: throw missingProperty("forgotPasswordDescription",
            "forgotPasswordDescription", reader),
        forgotPasswordEmailPlaceholderText ?:
            throw missingProperty("forgotPasswordEmailPlaceholderText",
            "forgotPasswordEmailPlaceholderText", reader),
        forgotPasswordSubmitText ?: throw missingProperty("forgotPasswordSubmitText",
            "forgotPasswordSubmitText", reader),
        forgotPasswordSubtitle ?: throw missingProperty("forgotPasswordSubtitle",
            "forgotPasswordSubtitle", reader),
        forgotPasswordTitle ?: throw missingProperty("forgotPasswordTitle", "forgotPasswordTitle",
            reader),
        generalErrorText ?: throw missingProperty("generalErrorText", "generalErrorText", reader),
        invalidEmailInputErrorText ?: throw missingProperty("invalidEmailInputErrorText",
            "invalidEmailInputErrorText", reader),
        resendLinkText ?: throw missingProperty("resendLinkText", "resendLinkText", reader),
        resentDescription ?: throw missingProperty("resentDescription", "resentDescription",
            reader),
        resentSubtitle ?: throw missingProperty("resentSubtitle", "resentSubtitle", reader),
        mask0,
        // DefaultConstructorMarker
        null
      )
    }
  }

  /**
   * Writes a non-null value as one object whose keys follow the name table order. Nullable
   * properties go through the nullable adapters and required ones through the strict adapters,
   * mirroring fromJson. Whether a null-valued key appears in the output depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PasswordResetModuleAdapter?): Unit {
    // Only the top-level value is checked here; nested nulls are left to the delegate adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written immediately before its value, because JsonWriter requires a name before
    // every value inside an object.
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
    writer.name("checkEmailDescription")
    stringAdapter.toJson(writer, value_.checkEmailDescription)
    writer.name("checkEmailSubtitle")
    stringAdapter.toJson(writer, value_.checkEmailSubtitle)
    writer.name("didntReceiveDescription")
    // The list is written through the strict adapter, matching the read side, where a null list is
    // an error.
    immutableListOfStringAdapter.toJson(writer, value_.didntReceiveDescription)
    writer.name("emptyEmailErrorText")
    stringAdapter.toJson(writer, value_.emptyEmailErrorText)
    writer.name("forgotPasswordCancelButtonText")
    stringAdapter.toJson(writer, value_.forgotPasswordCancelButtonText)
    writer.name("forgotPasswordDescription")
    stringAdapter.toJson(writer, value_.forgotPasswordDescription)
    writer.name("forgotPasswordEmailPlaceholderText")
    stringAdapter.toJson(writer, value_.forgotPasswordEmailPlaceholderText)
    writer.name("forgotPasswordSubmitText")
    stringAdapter.toJson(writer, value_.forgotPasswordSubmitText)
    writer.name("forgotPasswordSubtitle")
    stringAdapter.toJson(writer, value_.forgotPasswordSubtitle)
    writer.name("forgotPasswordTitle")
    stringAdapter.toJson(writer, value_.forgotPasswordTitle)
    writer.name("generalErrorText")
    stringAdapter.toJson(writer, value_.generalErrorText)
    writer.name("invalidEmailInputErrorText")
    stringAdapter.toJson(writer, value_.invalidEmailInputErrorText)
    writer.name("resendLinkText")
    stringAdapter.toJson(writer, value_.resendLinkText)
    writer.name("resentDescription")
    stringAdapter.toJson(writer, value_.resentDescription)
    writer.name("resentSubtitle")
    stringAdapter.toJson(writer, value_.resentSubtitle)
    // A value produced by fromJson writes back with all 23 keys, including keys that were absent
    // on input and filled in by defaults, since those defaults are concrete property values by
    // now.
    writer.endObject()
  }
}
