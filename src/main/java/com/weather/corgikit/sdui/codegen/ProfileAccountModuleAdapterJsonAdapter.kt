/*
 * Converts ProfileAccountModuleAdapter to and from a JSON object using Moshi, with one delegate
 * adapter per distinct property type. fromJson reads keys in any order into local variables, skips
 * unknown keys, and records in the bit mask mask0 which of the properties that have constructor
 * defaults actually appeared. If all of them appeared, it calls the primary constructor directly.
 * Otherwise it finds the Kotlin synthetic defaults constructor by reflection, caches it, and lets
 * that constructor fill in the missing values. toJson writes every property back under the same
 * names in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every delegate adapter is obtained from moshi once, when this instance is built, and then reused
 * for every read and write.
 */
public class ProfileAccountModuleAdapterJsonAdapter(
  moshi: Moshi,
  ) : JsonAdapter<ProfileAccountModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "zIndex", "loginLabel", "loginPageKey",
      "signupPageKey", "accountPageKey", "onCreateAnAccountTapped", "onAccountDetailsTapped",
      "loginToastText", "logoutToastText", "signupToastText", "createAccountLabel",
      "toastConfiguration", "alreadyHaveAccountLabel", "isV2Style")

  /**
   * This one String adapter serves every non-null String property, not only _type; the trailing
   * name is just the label passed with the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Used only for _analyticsName, the one plain String property that is allowed to be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * The boxed Boolean class is used because a generic type argument cannot be a primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map is built from String::class.java, but a Java type carries no nullability, so the
   * inner values may still come back as null, matching the declared String? type.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "zIndex")

  /**
   * Both action lists, onCreateAnAccountTapped and onAccountDetailsTapped, share this adapter.
   */
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onCreateAnAccountTapped")

  private val nullableToastConfigurationAdapter: JsonAdapter<ToastConfiguration?> =
      moshi.adapter(ToastConfiguration::class.java, emptySet(), "toastConfiguration")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isV2Style")

  /**
   * Caches the reflectively found defaults constructor. Two threads may both look it up at the
   * same time, but each finds the same constructor, so whichever write lands last makes no
   * difference.
   */
  @Volatile
  private var constructorRef: Constructor<ProfileAccountModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProfileAccountModuleAdapter)"


  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ProfileAccountModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var zIndex: Int? = null
    var loginLabel: String? = null
    var loginPageKey: String? = null
    var signupPageKey: String? = null
    var accountPageKey: String? = null
    var onCreateAnAccountTapped: ImmutableList<Action>? = null
    var onAccountDetailsTapped: ImmutableList<Action>? = null
    var loginToastText: String? = null
    var logoutToastText: String? = null
    var signupToastText: String? = null
    var createAccountLabel: String? = null
    var toastConfiguration: ToastConfiguration? = null
    var alreadyHaveAccountLabel: String? = null
    // The initial false only fills the primitive slot in the reflective call; if the key is
    // absent, bit 20 stays set and the constructor's own default for isV2Style is used instead.
    var isV2Style: Boolean? = false
    // All 32 bits start set. Reading a defaulted property clears its bit, which is bit 0 for _type
    // up to bit 6 for _viewData, plus bit 20 for isV2Style.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the name against options and returns its index, or -1 for a name that
      // is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the
          // reader stays aligned on the next name.
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader)
          if (_type == null) {
            // An explicit JSON null for a non-null property fails right away, instead of being
            // treated as absent.
            throw Util.unexpectedNull("_type", "_type", reader)
          }
          // The bit is cleared only after the null check passes, which is what makes the unchecked
          // "_type as String" cast in the direct constructor call hold.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
          if (_id == null) {
            throw Util.unexpectedNull("_id", "_id", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
          if (_name == null) {
            throw Util.unexpectedNull("_name", "_name", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
          if (_impl == null) {
            throw Util.unexpectedNull("_impl", "_impl", reader)
          }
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
        // zIndex has no mask bit because it has no default. If it is missing, construction throws
        // Util.missingProperty instead of filling in a value.
        7 -> {
          zIndex = intAdapter.fromJson(reader)
          if (zIndex == null) {
            throw Util.unexpectedNull("zIndex", "zIndex", reader)
          }

        }
        8 -> {
          loginLabel = stringAdapter.fromJson(reader)
          if (loginLabel == null) {
            throw Util.unexpectedNull("loginLabel", "loginLabel", reader)
          }

        }
        9 -> {
          loginPageKey = stringAdapter.fromJson(reader)
          if (loginPageKey == null) {
            throw Util.unexpectedNull("loginPageKey", "loginPageKey", reader)
          }

        }
        10 -> {
          signupPageKey = stringAdapter.fromJson(reader)
          if (signupPageKey == null) {
            throw Util.unexpectedNull("signupPageKey", "signupPageKey", reader)
          }

        }
        11 -> {
          accountPageKey = stringAdapter.fromJson(reader)
          if (accountPageKey == null) {
            throw Util.unexpectedNull("accountPageKey", "accountPageKey", reader)
          }

        }
        // This property is nullable but has no mask bit, so a missing key and an explicit null
        // both pass null to the constructor.
        12 -> onCreateAnAccountTapped = nullableImmutableListOfActionAdapter.fromJson(reader)
        13 -> onAccountDetailsTapped = nullableImmutableListOfActionAdapter.fromJson(reader)
        14 -> {
          loginToastText = stringAdapter.fromJson(reader)
          if (loginToastText == null) {
            throw Util.unexpectedNull("loginToastText", "loginToastText", reader)
          }

        }
        15 -> {
          logoutToastText = stringAdapter.fromJson(reader)
          if (logoutToastText == null) {
            throw Util.unexpectedNull("logoutToastText", "logoutToastText", reader)
          }

        }
        16 -> {
          signupToastText = stringAdapter.fromJson(reader)
          if (signupToastText == null) {
            throw Util.unexpectedNull("signupToastText", "signupToastText", reader)
          }

        }
        17 -> {
          createAccountLabel = stringAdapter.fromJson(reader)
          if (createAccountLabel == null) {
            throw Util.unexpectedNull("createAccountLabel", "createAccountLabel", reader)
          }

        }
        // toastConfiguration works the same way: no default and no mask bit, so absent means null.
        18 -> toastConfiguration = nullableToastConfigurationAdapter.fromJson(reader)
        19 -> {
          alreadyHaveAccountLabel = stringAdapter.fromJson(reader)
          if (alreadyHaveAccountLabel == null) {
            throw Util.unexpectedNull("alreadyHaveAccountLabel", "alreadyHaveAccountLabel", reader)
          }

        }
        // This is the only defaulted property after index 6, so its bit is 20 rather than 7.
        20 -> {
          isV2Style = booleanAdapter.fromJson(reader)
          if (isV2Style == null) {
            throw Util.unexpectedNull("isV2Style", "isV2Style", reader)
          }

          // 0xffefffff is all bits set except bit 20, the bit that tracks isV2Style.
          mask0 = mask0 and 0xffefffff.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 6 (0x7f) and bit 20 (0x100000) from all ones gives 0xffefff80. The bits
    // for properties without defaults are never cleared, so they cannot affect this test. For
    // example, if only _analyticsName is missing, bit 4 stays set and mask0 becomes 0xffefff90,
    // which takes the reflective branch.
    if (mask0 == 0xffefff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProfileAccountModuleAdapter(
          _type as String,
          _id as String,
          _name as String,
          _impl as String,
          _analyticsName,
          _analyticsEvents,
          (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          zIndex ?: throw Util.missingProperty("zIndex", "zIndex", reader),
          loginLabel ?: throw Util.missingProperty("loginLabel", "loginLabel", reader),
          loginPageKey ?: throw Util.missingProperty("loginPageKey", "loginPageKey", reader),
          signupPageKey ?: throw Util.missingProperty("signupPageKey", "signupPageKey", reader),
          accountPageKey ?: throw Util.missingProperty("accountPageKey", "accountPageKey", reader),
          onCreateAnAccountTapped,
          onAccountDetailsTapped,
          loginToastText ?: throw Util.missingProperty("loginToastText", "loginToastText", reader),
          logoutToastText ?: throw Util.missingProperty("logoutToastText", "logoutToastText", reader),
          signupToastText ?: throw Util.missingProperty("signupToastText", "signupToastText", reader),
          createAccountLabel ?: throw Util.missingProperty("createAccountLabel",
              "createAccountLabel", reader),
          toastConfiguration,
          alreadyHaveAccountLabel ?: throw Util.missingProperty("alreadyHaveAccountLabel",
              "alreadyHaveAccountLabel", reader),
          isV2Style!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProfileAccountModuleAdapter> =
          this.constructorRef ?:
          ProfileAccountModuleAdapter::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              ImmutableMap::class.java,
              ImmutableMap::class.java,
              Int::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              ImmutableList::class.java,
              ImmutableList::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              ToastConfiguration::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the constructor's parameter order, followed by mask0 and a null for
      // the marker parameter. Each set bit at a defaulted position makes the constructor ignore
      // the value passed there and use its default. Required properties that are missing still
      // throw before the call is made.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          zIndex ?: throw Util.missingProperty("zIndex", "zIndex", reader),
          loginLabel ?: throw Util.missingProperty("loginLabel", "loginLabel", reader),
          loginPageKey ?: throw Util.missingProperty("loginPageKey", "loginPageKey", reader),
          signupPageKey ?: throw Util.missingProperty("signupPageKey", "signupPageKey", reader),
          accountPageKey ?: throw Util.missingProperty("accountPageKey", "accountPageKey", reader),
          onCreateAnAccountTapped,
          onAccountDetailsTapped,
          loginToastText ?: throw Util.missingProperty("loginToastText", "loginToastText", reader),
          logoutToastText ?: throw Util.missingProperty("logoutToastText", "logoutToastText", reader),
          signupToastText ?: throw Util.missingProperty("signupToastText", "signupToastText", reader),
          createAccountLabel ?: throw Util.missingProperty("createAccountLabel",
              "createAccountLabel", reader),
          toastConfiguration,
          alreadyHaveAccountLabel ?: throw Util.missingProperty("alreadyHaveAccountLabel",
              "alreadyHaveAccountLabel", reader),
          isV2Style,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProfileAccountModuleAdapter?) {
    // Null is rejected here, so a caller that needs to handle nullable values must wrap this
    // adapter with nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // The names are written in the same order as options and always as one flat object, so output
    // read back by fromJson always takes the direct-constructor path, as long as every name
    // survives writing.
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
    // For nullable properties, whether a null value is written as JSON null or its name is dropped
    // depends on the writer's serializeNulls setting, as JsonWriter handles nulls.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("zIndex")
    // The Int is unboxed, so zIndex is always written as a number.
    intAdapter.toJson(writer, value_.zIndex)
    writer.name("loginLabel")
    stringAdapter.toJson(writer, value_.loginLabel)
    writer.name("loginPageKey")
    stringAdapter.toJson(writer, value_.loginPageKey)
    writer.name("signupPageKey")
    stringAdapter.toJson(writer, value_.signupPageKey)
    writer.name("accountPageKey")
    stringAdapter.toJson(writer, value_.accountPageKey)
    writer.name("onCreateAnAccountTapped")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onCreateAnAccountTapped)
    writer.name("onAccountDetailsTapped")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onAccountDetailsTapped)
    writer.name("loginToastText")
    stringAdapter.toJson(writer, value_.loginToastText)
    writer.name("logoutToastText")
    stringAdapter.toJson(writer, value_.logoutToastText)
    writer.name("signupToastText")
    stringAdapter.toJson(writer, value_.signupToastText)
    writer.name("createAccountLabel")
    stringAdapter.toJson(writer, value_.createAccountLabel)
    writer.name("toastConfiguration")
    nullableToastConfigurationAdapter.toJson(writer, value_.toastConfiguration)
    writer.name("alreadyHaveAccountLabel")
    stringAdapter.toJson(writer, value_.alreadyHaveAccountLabel)
    writer.name("isV2Style")
    // isV2Style is always written, even when it holds the default, so a round trip keeps the value
    // explicit instead of relying on the default again.
    booleanAdapter.toJson(writer, value_.isV2Style)
    writer.endObject()
  }
}
