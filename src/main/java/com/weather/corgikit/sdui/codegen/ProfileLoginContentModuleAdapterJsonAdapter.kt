/*
 * Converts ProfileLoginContentModuleAdapter objects to and from JSON objects with Moshi, handing
 * each property's value to a delegate adapter that Moshi supplies when this adapter is built.
 * fromJson collects keys into local variables, records in a bit mask which of the first eight keys
 * appeared, and then builds the object one of two ways. If all eight appeared it calls the primary
 * constructor directly. Otherwise it calls, by reflection, the Kotlin defaults constructor, which
 * takes the mask, and caches that constructor in a volatile field. toJson writes all 22 keys in
 * one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.ProfileLoginToast
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class ProfileLoginContentModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileLoginContentModuleAdapter>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson switch on
   * that position, so reordering these names would send values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
      "emailPlaceholderText", "passwordPlaceholderText", "loginText", "signupText",
      "emailPasswordError", "emailEmptyError", "passwordEmptyError", "tooManyFailedErrorText",
      "generalErrorText", "loginNote", "toast", "signupPageKey", "haveSubscriptionPlanAction")

  /**
   * Used for every non-nullable String property, not only _type. The null check after each read
   * turns a JSON null into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName, title, signupText and signupPageKey, all of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  /**
   * Reads a two-level map whose keys and inner values are strings.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val nullableProfileLoginToastAdapter: JsonAdapter<ProfileLoginToast?> =
      moshi.adapter(ProfileLoginToast::class.java, emptySet(), "toast")

  /**
   * Filled on the first call that needs the defaults constructor and reused after that. Two
   * threads may both look it up at the same time, but each finds an equivalent Constructor, so
   * whichever write lands last gives the same result.
   */
  @Volatile
  private var constructorRef: Constructor<ProfileLoginContentModuleAdapter>? = null

  override fun fromJson(reader: JsonReader): ProfileLoginContentModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var emailPlaceholderText: String? = null
    var passwordPlaceholderText: String? = null
    var loginText: String? = null
    var signupText: String? = null
    var emailPasswordError: String? = null
    var emailEmptyError: String? = null
    var passwordEmptyError: String? = null
    var tooManyFailedErrorText: String? = null
    var generalErrorText: String? = null
    var loginNote: String? = null
    var toast: ProfileLoginToast? = null
    var signupPageKey: String? = null
    var haveSubscriptionPlanAction: String? = null
    // Starts with all 32 bits set, and each of keys 0 to 7 clears its own bit when read. For
    // example, if only _analyticsName (bit 4) is absent, the mask ends as 0xffffff10 rather than
    // 0xffffff00. Set bits tell the defaults constructor which parameters should take their Kotlin
    // default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for a key that is not in options.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards both the name and its whole value, including any nested object or array, so
          // unknown keys never cause an error.
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a JSON null value fails at once with a JsonDataException
          // naming the property.
          _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0 to mark _type as supplied. Keys 1 to 7 below clear bits 1 to 7 in the
          // same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          _analyticsName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas = this.nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Keys from index 8 on never touch the mask, so an absent nullable key such as title is
        // passed as an explicit null rather than a default.
        8 -> title = this.nullableStringAdapter.fromJson(reader)
        // A required string. A JSON null is rejected here, while a missing key is rejected later,
        // when the constructor arguments are built.
        9 -> emailPlaceholderText =
            this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("emailPlaceholderText", "emailPlaceholderText", reader)
        10 -> passwordPlaceholderText =
            this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordPlaceholderText", "passwordPlaceholderText", reader)
        11 -> loginText = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("loginText", "loginText", reader)
        12 -> signupText = this.nullableStringAdapter.fromJson(reader)
        13 -> emailPasswordError =
            this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("emailPasswordError", "emailPasswordError", reader)
        14 -> emailEmptyError =
            this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("emailEmptyError", "emailEmptyError", reader)
        15 -> passwordEmptyError =
            this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordEmptyError", "passwordEmptyError", reader)
        16 -> tooManyFailedErrorText =
            this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tooManyFailedErrorText", "tooManyFailedErrorText", reader)
        17 -> generalErrorText =
            this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("generalErrorText", "generalErrorText", reader)
        18 -> loginNote = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("loginNote", "loginNote", reader)
        19 -> toast = this.nullableProfileLoginToastAdapter.fromJson(reader)
        20 -> signupPageKey = this.nullableStringAdapter.fromJson(reader)
        21 -> haveSubscriptionPlanAction =
            this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("haveSubscriptionPlanAction", "haveSubscriptionPlanAction", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Equality with 0xffffff00 means all eight low bits were cleared, so every key that has a
    // default was supplied.
    if (mask0 == 0xffffff00.toInt()) {
      // The !! on the first four values cannot fail here: each of their bits was cleared only
      // after a non-null read.
      return ProfileLoginContentModuleAdapter(
        _type!!,
        _id!!,
        _name!!,
        _impl!!,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
        title,
        emailPlaceholderText ?: throw Util.missingProperty("emailPlaceholderText",
            "emailPlaceholderText", reader),
        passwordPlaceholderText ?: throw Util.missingProperty("passwordPlaceholderText",
            "passwordPlaceholderText", reader),
        loginText ?: throw Util.missingProperty("loginText", "loginText", reader),
        signupText,
        emailPasswordError ?: throw Util.missingProperty("emailPasswordError", "emailPasswordError",
            reader),
        emailEmptyError ?: throw Util.missingProperty("emailEmptyError", "emailEmptyError", reader),
        passwordEmptyError ?: throw Util.missingProperty("passwordEmptyError",
            "passwordEmptyError", reader),
        tooManyFailedErrorText ?: throw Util.missingProperty("tooManyFailedErrorText",
            "tooManyFailedErrorText", reader),
        generalErrorText ?: throw Util.missingProperty("generalErrorText", "generalErrorText",
            reader),
        loginNote ?: throw Util.missingProperty("loginNote", "loginNote", reader),
        toast,
        signupPageKey,
        haveSubscriptionPlanAction ?: throw Util.missingProperty("haveSubscriptionPlanAction",
            "haveSubscriptionPlanAction", reader)
      )
    }
    // Reached when at least one of the first eight keys was absent. The constructor then fills in
    // defaults for those parameters.
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // Looks up the defaults constructor: the 22 property types, then an Int mask, then the
      // marker class. Its parameter list must match the class's properties in order and type, or
      // getDeclaredConstructor throws NoSuchMethodException.
      constructorRef = ProfileLoginContentModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          ImmutableList::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ProfileLoginToast::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // Arguments are evaluated before the call, so a missing required property throws
    // missingProperty before anything is constructed. The mask is passed next, and null fills the
    // marker slot.
    val result = constructorRef!!.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
        title,
        emailPlaceholderText ?: throw Util.missingProperty("emailPlaceholderText",
            "emailPlaceholderText", reader),
        passwordPlaceholderText ?: throw Util.missingProperty("passwordPlaceholderText",
            "passwordPlaceholderText", reader),
        loginText ?: throw Util.missingProperty("loginText", "loginText", reader),
        signupText,
        emailPasswordError ?: throw Util.missingProperty("emailPasswordError", "emailPasswordError",
            reader),
        emailEmptyError ?: throw Util.missingProperty("emailEmptyError", "emailEmptyError", reader),
        passwordEmptyError ?: throw Util.missingProperty("passwordEmptyError",
            "passwordEmptyError", reader),
        tooManyFailedErrorText ?: throw Util.missingProperty("tooManyFailedErrorText",
            "tooManyFailedErrorText", reader),
        generalErrorText ?: throw Util.missingProperty("generalErrorText", "generalErrorText",
            reader),
        loginNote ?: throw Util.missingProperty("loginNote", "loginNote", reader),
        toast,
        signupPageKey,
        haveSubscriptionPlanAction ?: throw Util.missingProperty("haveSubscriptionPlanAction",
            "haveSubscriptionPlanAction", reader),
        mask0,
        null
    )
    return result
  }

  /**
   * Writes every property, including the nullable ones. How a null value is written, as JSON null
   * or by leaving the key out, is decided by the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileLoginContentModuleAdapter?) {
    if (value_ == null) {
      // This adapter accepts only a non-null value. Calling nullSafe() on it returns a wrapper
      // that handles null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    // The key names written here match options, so output from toJson can be read back by
    // fromJson.
    this.stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    this.stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    this.stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    this.stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    // Nullable properties go through the nullable adapters, so a null value is written without an
    // error.
    this.nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    this.nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("emailPlaceholderText")
    this.stringAdapter.toJson(writer, value_.emailPlaceholderText)
    writer.name("passwordPlaceholderText")
    this.stringAdapter.toJson(writer, value_.passwordPlaceholderText)
    writer.name("loginText")
    this.stringAdapter.toJson(writer, value_.loginText)
    writer.name("signupText")
    this.nullableStringAdapter.toJson(writer, value_.signupText)
    writer.name("emailPasswordError")
    this.stringAdapter.toJson(writer, value_.emailPasswordError)
    writer.name("emailEmptyError")
    this.stringAdapter.toJson(writer, value_.emailEmptyError)
    writer.name("passwordEmptyError")
    this.stringAdapter.toJson(writer, value_.passwordEmptyError)
    writer.name("tooManyFailedErrorText")
    this.stringAdapter.toJson(writer, value_.tooManyFailedErrorText)
    writer.name("generalErrorText")
    this.stringAdapter.toJson(writer, value_.generalErrorText)
    writer.name("loginNote")
    this.stringAdapter.toJson(writer, value_.loginNote)
    writer.name("toast")
    this.nullableProfileLoginToastAdapter.toJson(writer, value_.toast)
    writer.name("signupPageKey")
    this.nullableStringAdapter.toJson(writer, value_.signupPageKey)
    writer.name("haveSubscriptionPlanAction")
    this.stringAdapter.toJson(writer, value_.haveSubscriptionPlanAction)
    writer.endObject()
  }

  /**
   * The capacity of 54 only presizes the builder. The text is the same whatever its length.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ProfileLoginContentModuleAdapter").append(')')
    }
}
