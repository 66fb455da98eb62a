/*
 * Converts between JSON objects and AccountPasswordEditModuleAdapter values using Moshi's
 * streaming reader and writer. fromJson matches each key against a fixed name table and decodes
 * its value with one of five delegate adapters built once from the Moshi instance. It also records
 * in a bit mask which of the first eight keys appeared. After the object closes, that mask decides
 * between calling the constructor directly and calling a Kotlin default-argument constructor found
 * by reflection, which the adapter caches for later calls. toJson writes every property back under
 * the same key names, in table order.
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
 * One instance holds its delegate adapters and the cached constructor. fromJson and toJson keep no
 * other state between calls, so one instance can serve any number of values.
 */
public class AccountPasswordEditModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountPasswordEditModuleAdapter>() {
  /**
   * selectName returns the position of a key in this list, and fromJson's branches depend on those
   * positions: "_type" is 0, "title" is 8 and "passwordLengthMessage" is 34. Inserting or
   * reordering a name here shifts every later branch number and mask bit, so the when cases and
   * mask constants must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
      "description", "placeholder", "leftButtonText", "rightButtonText", "newPasswordTitle",
      "newPasswordDescription", "newPasswordPlaceholder", "newPasswordLeftButtonText",
      "confirmPasswordPlaceholder", "newPasswordRightButtonText", "requestResetText",
      "forgotPasswordText", "passwordResetPageKey", "generalErrorText", "incorrectPassword",
      "tooManyFailedErrorText", "samePasswordErrorText", "similarPasswordErrorText",
      "notMatchingPasswordErrorText", "invalidCharacterErrorText", "blankCurrentPasswordErrorText",
      "leadingOrTrailingWhiteSpaceErrorText", "passwordSpecialCharacterPhrase",
      "passwordLowerAndUpperCasesInclusion", "passwordNumericInclusion", "passwordLengthMessage")

  /**
   * Shared by the four leading identity keys and all twenty-seven text keys. Because its type is
   * non-null, the caller turns a JSON null for any of them into an unexpectedNull error instead of
   * storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Used only for "_analyticsName", the one plain string allowed to be null, so a JSON null there
   * is kept as null without error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean is requested as its boxed Java type because a type argument inside a parameterized map
   * type cannot be a primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Decodes a map from key to an inner map of key to string. This adapter's type lets inner values
   * be null, and fromJson later casts the result to the constructor's parameter type.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  /**
   * "_nativeViewDatas" is decoded as an immutable list of strings, or as null when the JSON value
   * is null.
   */
  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(),
      "_nativeViewDatas")

  /**
   * Caches the synthetic default-argument constructor, which is looked up on the first decode that
   * lacks one of the first eight keys. Volatile makes a stored value visible to other threads. If
   * two threads race on the first lookup, each fetches it and the later write replaces the earlier
   * one.
   */
  @Volatile
  private var constructorRef: Constructor<AccountPasswordEditModuleAdapter>? = null

  /**
   * The 54 is only the builder's starting capacity; the result is the fixed text
   * "GeneratedJsonAdapter(AccountPasswordEditModuleAdapter)".
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("AccountPasswordEditModuleAdapter").append(')') }

  /**
   * Reads one JSON object into a value. Keys may come in any order, and a repeated key overwrites
   * the earlier value. A non-null key given an explicit null fails at once with unexpectedNull.
   * Any of keys 8 to 34 that never appears fails with missingProperty, but only after the whole
   * object has been read.
   */
  public override fun fromJson(reader: JsonReader): AccountPasswordEditModuleAdapter {
    // Every local starts as null so that "not seen yet" can be detected after the loop. For the
    // first eight properties the mask, not these nulls, decides whether a default is needed.
    var `_type`: String? = null
    var `_id`: String? = null
    var `_name`: String? = null
    var `_impl`: String? = null
    var `_analyticsName`: String? = null
    var `_analyticsEvents`: ImmutableMap<String, Boolean>? = null
    var `_viewData`: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var `_nativeViewDatas`: ImmutableList<String>? = null
    // From title on no mask bit is kept, because these properties have no fallback. A null left in
    // one of these locals after the loop means its key was absent.
    var title: String? = null
    var description: String? = null
    var placeholder: String? = null
    var leftButtonText: String? = null
    var rightButtonText: String? = null
    var newPasswordTitle: String? = null
    var newPasswordDescription: String? = null
    var newPasswordPlaceholder: String? = null
    var newPasswordLeftButtonText: String? = null
    var confirmPasswordPlaceholder: String? = null
    var newPasswordRightButtonText: String? = null
    var requestResetText: String? = null
    var forgotPasswordText: String? = null
    var passwordResetPageKey: String? = null
    var generalErrorText: String? = null
    var incorrectPassword: String? = null
    var tooManyFailedErrorText: String? = null
    var samePasswordErrorText: String? = null
    var similarPasswordErrorText: String? = null
    var notMatchingPasswordErrorText: String? = null
    var invalidCharacterErrorText: String? = null
    var blankCurrentPasswordErrorText: String? = null
    var leadingOrTrailingWhiteSpaceErrorText: String? = null
    var passwordSpecialCharacterPhrase: String? = null
    var passwordLowerAndUpperCasesInclusion: String? = null
    var passwordNumericInclusion: String? = null
    var passwordLengthMessage: String? = null
    // All 32 bits start set. Each of keys 0 to 7 clears its own bit when read, bit n for index n,
    // so "_analyticsName" at index 4 clears bit 4 through the mask 0xffffffef. A bit that is still
    // set later tells the default-argument constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    // The loop ends when the reader reaches the closing brace. Each pass consumes exactly one name
    // and its value.
    while (reader.hasNext()) {
      // selectName compares the next key against the prepared options and returns its index, or -1
      // for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // The bit is cleared only after a successful non-null read, because unexpectedNull
          // throws before the mask line runs.
          `_type` = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `_id` = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `_name` = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          `_impl` = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Nullable keys clear their bit even when the JSON value is null. An explicit null is
          // therefore passed on as null instead of being replaced by the default.
          `_analyticsName` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          `_analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          `_viewData` =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          `_nativeViewDatas` = nullableImmutableListOfStringAdapter.fromJson(reader)
          // Index 7 is the last masked key: 0xffffff7f clears bit 7, which completes the low byte
          // checked after the loop.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // No mask update here: whether title was present is checked later by testing the local
          // for null.
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }
        9 -> {
          description = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("description", "description", reader)
        }
        10 -> {
          placeholder = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("placeholder", "placeholder", reader)
        }
        11 -> {
          leftButtonText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("leftButtonText", "leftButtonText", reader)
        }
        12 -> {
          rightButtonText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("rightButtonText", "rightButtonText", reader)
        }
        13 -> {
          newPasswordTitle = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("newPasswordTitle", "newPasswordTitle", reader)
        }
        14 -> {
          newPasswordDescription = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("newPasswordDescription", "newPasswordDescription", reader)
        }
        15 -> {
          newPasswordPlaceholder = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("newPasswordPlaceholder", "newPasswordPlaceholder", reader)
        }
        16 -> {
          newPasswordLeftButtonText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("newPasswordLeftButtonText", "newPasswordLeftButtonText",
              reader)
        }
        17 -> {
          confirmPasswordPlaceholder = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("confirmPasswordPlaceholder", "confirmPasswordPlaceholder",
              reader)
        }
        18 -> {
          newPasswordRightButtonText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("newPasswordRightButtonText", "newPasswordRightButtonText",
              reader)
        }
        19 -> {
          requestResetText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("requestResetText", "requestResetText", reader)
        }
        20 -> {
          forgotPasswordText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("forgotPasswordText", "forgotPasswordText", reader)
        }
        21 -> {
          passwordResetPageKey = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("passwordResetPageKey", "passwordResetPageKey", reader)
        }
        22 -> {
          generalErrorText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("generalErrorText", "generalErrorText", reader)
        }
        23 -> {
          incorrectPassword = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("incorrectPassword", "incorrectPassword", reader)
        }
        24 -> {
          tooManyFailedErrorText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("tooManyFailedErrorText", "tooManyFailedErrorText", reader)
        }
        25 -> {
          samePasswordErrorText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("samePasswordErrorText", "samePasswordErrorText", reader)
        }
        26 -> {
          similarPasswordErrorText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("similarPasswordErrorText", "similarPasswordErrorText", reader)
        }
        27 -> {
          notMatchingPasswordErrorText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("notMatchingPasswordErrorText", "notMatchingPasswordErrorText",
              reader)
        }
        28 -> {
          invalidCharacterErrorText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("invalidCharacterErrorText", "invalidCharacterErrorText", reader)
        }
        29 -> {
          blankCurrentPasswordErrorText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("blankCurrentPasswordErrorText", "blankCurrentPasswordErrorText",
              reader)
        }
        30 -> {
          leadingOrTrailingWhiteSpaceErrorText = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("leadingOrTrailingWhiteSpaceErrorText",
              "leadingOrTrailingWhiteSpaceErrorText", reader)
        }
        31 -> {
          passwordSpecialCharacterPhrase = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("passwordSpecialCharacterPhrase", "passwordSpecialCharacterPhrase",
              reader)
        }
        32 -> {
          passwordLowerAndUpperCasesInclusion = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("passwordLowerAndUpperCasesInclusion",
              "passwordLowerAndUpperCasesInclusion", reader)
        }
        33 -> {
          passwordNumericInclusion = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("passwordNumericInclusion", "passwordNumericInclusion", reader)
        }
        34 -> {
          // Last required key, index 34; like the others from index 8 on, it only stores the
          // value.
          passwordLengthMessage = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("passwordLengthMessage", "passwordLengthMessage", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // hasNext starts at the following key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that a caller reading an enclosing array or object continues
    // from the right position.
    reader.endObject()
    // The mask equals 0xffffff00 only when bits 0 to 7 were all cleared, meaning all eight leading
    // keys appeared. For example, JSON with every key except "_nativeViewDatas" leaves bit 7 set
    // and gives 0xffffff80, so the reflective path below runs instead.
    if (mask0 == 0xffffff00.toInt()) {
      // On this path the casts of the four identity fields cannot fail, because each was read
      // through unexpectedNull and had its bit cleared. The _viewData cast only changes the static
      // type; inner values are not checked.
      @Suppress("UNCHECKED_CAST")
      return AccountPasswordEditModuleAdapter(
        `_type` = `_type` as String,
        `_id` = `_id` as String,
        `_name` = `_name` as String,
        `_impl` = `_impl` as String,
        `_analyticsName` = `_analyticsName`,
        `_analyticsEvents` = `_analyticsEvents`,
        `_viewData` = (`_viewData` as ImmutableMap<String, ImmutableMap<String, String>>?),
        `_nativeViewDatas` = `_nativeViewDatas`,
        title = title ?: throw missingProperty("title", "title", reader),
        description = description ?: throw missingProperty("description", "description", reader),
        placeholder = placeholder ?: throw missingProperty("placeholder", "placeholder", reader),
        leftButtonText = leftButtonText ?: throw missingProperty("leftButtonText", "leftButtonText",
            reader),
        rightButtonText = rightButtonText ?: throw missingProperty("rightButtonText",
            "rightButtonText", reader),
        newPasswordTitle = newPasswordTitle ?: throw missingProperty("newPasswordTitle",
            "newPasswordTitle", reader),
        newPasswordDescription = newPasswordDescription ?:
            throw missingProperty("newPasswordDescription", "newPasswordDescription", reader),
        newPasswordPlaceholder = newPasswordPlaceholder ?:
            throw missingProperty("newPasswordPlaceholder", "newPasswordPlaceholder", reader),
        newPasswordLeftButtonText = newPasswordLeftButtonText ?:
            throw missingProperty("newPasswordLeftButtonText", "newPasswordLeftButtonText", reader),
        confirmPasswordPlaceholder = confirmPasswordPlaceholder ?:
            throw missingProperty("confirmPasswordPlaceholder", "confirmPasswordPlaceholder",
            reader),
        newPasswordRightButtonText = newPasswordRightButtonText ?:
            throw missingProperty("newPasswordRightButtonText", "newPasswordRightButtonText",
            reader),
        requestResetText = requestResetText ?: throw missingProperty("requestResetText",
            "requestResetText", reader),
        forgotPasswordText = forgotPasswordText ?: throw missingProperty("forgotPasswordText",
            "forgotPasswordText", reader),
        passwordResetPageKey = passwordResetPageKey ?: throw missingProperty("passwordResetPageKey",
            "passwordResetPageKey", reader),
        generalErrorText = generalErrorText ?: throw missingProperty("generalErrorText",
            "generalErrorText", reader),
        incorrectPassword = incorrectPassword ?: throw missingProperty("incorrectPassword",
            "incorrectPassword", reader),
        tooManyFailedErrorText = tooManyFailedErrorText ?:
            throw missingProperty("tooManyFailedErrorText", "tooManyFailedErrorText", reader),
        samePasswordErrorText = samePasswordErrorText ?: throw missingProperty("samePasswordErrorText",
            "samePasswordErrorText", reader),
        similarPasswordErrorText = similarPasswordErrorText ?:
            throw missingProperty("similarPasswordErrorText", "similarPasswordErrorText", reader),
        notMatchingPasswordErrorText = notMatchingPasswordErrorText ?:
            throw missingProperty("notMatchingPasswordErrorText", "notMatchingPasswordErrorText",
            reader),
        invalidCharacterErrorText = invalidCharacterErrorText ?:
            throw missingProperty("invalidCharacterErrorText", "invalidCharacterErrorText", reader),
        blankCurrentPasswordErrorText = blankCurrentPasswordErrorText ?:
            throw missingProperty("blankCurrentPasswordErrorText", "blankCurrentPasswordErrorText",
            reader),
        leadingOrTrailingWhiteSpaceErrorText = leadingOrTrailingWhiteSpaceErrorText ?:
            throw missingProperty("leadingOrTrailingWhiteSpaceErrorText",
            "leadingOrTrailingWhiteSpaceErrorText", reader),
        passwordSpecialCharacterPhrase = passwordSpecialCharacterPhrase ?:
            throw missingProperty("passwordSpecialCharacterPhrase",
            "passwordSpecialCharacterPhrase", reader),
        passwordLowerAndUpperCasesInclusion = passwordLowerAndUpperCasesInclusion ?:
            throw missingProperty("passwordLowerAndUpperCasesInclusion",
            "passwordLowerAndUpperCasesInclusion", reader),
        passwordNumericInclusion = passwordNumericInclusion ?:
            throw missingProperty("passwordNumericInclusion", "passwordNumericInclusion", reader),
        passwordLengthMessage = passwordLengthMessage ?:
            throw missingProperty("passwordLengthMessage", "passwordLengthMessage", reader)
      )
    }
    // Reached when at least one of the first eight keys was missing. The signature looked up here
    // is the 35 properties followed by two Int masks and the marker type. That is the shape Kotlin
    // gives the extra constructor it generates for parameters with default values.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<AccountPasswordEditModuleAdapter> = this.constructorRef ?:
        AccountPasswordEditModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor so the reflective lookup happens once per adapter instance.
        this.constructorRef = it } 
    // Arguments follow the declaration order of the properties, and missing leading keys are
    // passed as null placeholders. The first mask covers parameters 0 to 31, and its set bits make
    // the constructor substitute defaults. The second mask, fixed at -1, covers the last three
    // parameters, and the trailing null fills the marker slot. Required texts are still checked
    // for null as the arguments are built, so a missing title fails before newInstance runs.
    return localConstructor.newInstance(
        `_type`,
        `_id`,
        `_name`,
        `_impl`,
        `_analyticsName`,
        `_analyticsEvents`,
        `_viewData`,
        `_nativeViewDatas`,
        title ?: throw missingProperty("title", "title", reader),
        description ?: throw missingProperty("description", "description", reader),
        placeholder ?: throw missingProperty("placeholder", "placeholder", reader),
        leftButtonText ?: throw missingProperty("leftButtonText", "leftButtonText", reader),
        rightButtonText ?: throw missingProperty("rightButtonText", "rightButtonText", reader),
        newPasswordTitle ?: throw missingProperty("newPasswordTitle", "newPasswordTitle", reader),
        newPasswordDescription ?:
            throw missingProperty("newPasswordDescription", "newPasswordDescription", reader),
        newPasswordPlaceholder ?:
            throw missingProperty("newPasswordPlaceholder", "newPasswordPlaceholder", reader),
        newPasswordLeftButtonText ?:
            throw missingProperty("newPasswordLeftButtonText", "newPasswordLeftButtonText", reader),
        confirmPasswordPlaceholder ?:
            throw missingProperty("confirmPasswordPlaceholder", "confirmPasswordPlaceholder",
            reader),
        newPasswordRightButtonText ?:
            throw missingProperty("newPasswordRightButtonText", "newPasswordRightButtonText",
            reader),
        requestResetText ?: throw missingProperty("requestResetText", "requestResetText", reader),
        forgotPasswordText ?: throw missingProperty("forgotPasswordText", "forgotPasswordText",
            reader),
        passwordResetPageKey ?: throw missingProperty("passwordResetPageKey", "passwordResetPageKey",
            reader),
        generalErrorText ?: throw missingProperty("generalErrorText", "generalErrorText", reader),
        incorrectPassword ?: throw missingProperty("incorrectPassword", "incorrectPassword",
            reader),
        tooManyFailedErrorText ?: throw missingProperty("tooManyFailedErrorText",
            "tooManyFailedErrorText", reader),
        samePasswordErrorText ?: throw missingProperty("samePasswordErrorText",
            "samePasswordErrorText", reader),
        similarPasswordErrorText ?: throw missingProperty("similarPasswordErrorText",
            "similarPasswordErrorText", reader),
        notMatchingPasswordErrorText ?: throw missingProperty("notMatchingPasswordErrorText",
            "notMatchingPasswordErrorText", reader),
        invalidCharacterErrorText ?: throw missingProperty("invalidCharacterErrorText",
            "invalidCharacterErrorText", reader),
        blankCurrentPasswordErrorText ?: throw missingProperty("blankCurrentPasswordErrorText",
            "blankCurrentPasswordErrorText", reader),
        leadingOrTrailingWhiteSpaceErrorText ?:
            throw missingProperty("leadingOrTrailingWhiteSpaceErrorText",
            "leadingOrTrailingWhiteSpaceErrorText", reader),
        passwordSpecialCharacterPhrase ?:
            throw missingProperty("passwordSpecialCharacterPhrase",
            "passwordSpecialCharacterPhrase", reader),
        passwordLowerAndUpperCasesInclusion ?:
            throw missingProperty("passwordLowerAndUpperCasesInclusion",
            "passwordLowerAndUpperCasesInclusion", reader),
        passwordNumericInclusion ?:throw missingProperty("passwordNumericInclusion",
            "passwordNumericInclusion", reader),
        passwordLengthMessage ?: throw missingProperty("passwordLengthMessage", "passwordLengthMessage",
            reader),
        mask0,
        -1,
        null
    )
  }

  /**
   * Writes every property, including null ones, in the same order as the name table. Nullable
   * fields go through the nullable adapters and required fields through stringAdapter.
   */
  public override fun toJson(writer: JsonWriter, value_: AccountPasswordEditModuleAdapter?): Unit {
    // The check comes before beginObject, so nothing is written for a null value. Callers that
    // need null output must wrap the adapter with nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name written below must be followed by exactly one value write, or the writer rejects
    // the next name.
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
    // The nullable adapter writes a null analytics name as a JSON null. Whether that name and null
    // pair appears in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    // This adapter's inner value type is nullable, the same shape used for reading, so a map read
    // by fromJson is written back unchanged.
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    // From title on all values are required strings, so output from this method can be read back
    // by fromJson without hitting missingProperty.
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("placeholder")
    stringAdapter.toJson(writer, value_.placeholder)
    writer.name("leftButtonText")
    stringAdapter.toJson(writer, value_.leftButtonText)
    writer.name("rightButtonText")
    stringAdapter.toJson(writer, value_.rightButtonText)
    writer.name("newPasswordTitle")
    stringAdapter.toJson(writer, value_.newPasswordTitle)
    writer.name("newPasswordDescription")
    stringAdapter.toJson(writer, value_.newPasswordDescription)
    writer.name("newPasswordPlaceholder")
    stringAdapter.toJson(writer, value_.newPasswordPlaceholder)
    writer.name("newPasswordLeftButtonText")
    stringAdapter.toJson(writer, value_.newPasswordLeftButtonText)
    writer.name("confirmPasswordPlaceholder")
    stringAdapter.toJson(writer, value_.confirmPasswordPlaceholder)
    writer.name("newPasswordRightButtonText")
    stringAdapter.toJson(writer, value_.newPasswordRightButtonText)
    writer.name("requestResetText")
    stringAdapter.toJson(writer, value_.requestResetText)
    writer.name("forgotPasswordText")
    stringAdapter.toJson(writer, value_.forgotPasswordText)
    writer.name("passwordResetPageKey")
    stringAdapter.toJson(writer, value_.passwordResetPageKey)
    writer.name("generalErrorText")
    stringAdapter.toJson(writer, value_.generalErrorText)
    writer.name("incorrectPassword")
    stringAdapter.toJson(writer, value_.incorrectPassword)
    writer.name("tooManyFailedErrorText")
    stringAdapter.toJson(writer, value_.tooManyFailedErrorText)
    writer.name("samePasswordErrorText")
    stringAdapter.toJson(writer, value_.samePasswordErrorText)
    writer.name("similarPasswordErrorText")
    stringAdapter.toJson(writer, value_.similarPasswordErrorText)
    writer.name("notMatchingPasswordErrorText")
    stringAdapter.toJson(writer, value_.notMatchingPasswordErrorText)
    writer.name("invalidCharacterErrorText")
    stringAdapter.toJson(writer, value_.invalidCharacterErrorText)
    writer.name("blankCurrentPasswordErrorText")
    stringAdapter.toJson(writer, value_.blankCurrentPasswordErrorText)
    writer.name("leadingOrTrailingWhiteSpaceErrorText")
    stringAdapter.toJson(writer, value_.leadingOrTrailingWhiteSpaceErrorText)
    writer.name("passwordSpecialCharacterPhrase")
    stringAdapter.toJson(writer, value_.passwordSpecialCharacterPhrase)
    writer.name("passwordLowerAndUpperCasesInclusion")
    stringAdapter.toJson(writer, value_.passwordLowerAndUpperCasesInclusion)
    writer.name("passwordNumericInclusion")
    stringAdapter.toJson(writer, value_.passwordNumericInclusion)
    writer.name("passwordLengthMessage")
    stringAdapter.toJson(writer, value_.passwordLengthMessage)
    // Closes the object opened at the start. An exception from any delegate above leaves the
    // writer in the middle of the object.
    writer.endObject()
  }
}
