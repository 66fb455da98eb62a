/*
 * Converts OnboardingRegisterAdapter objects to and from JSON objects with sixteen known keys,
 * handing each value to a Moshi adapter that is looked up once in the constructor. Reading stores
 * every key in a local variable and rejects an explicit null for any required key. It then builds
 * the object through one of two constructor paths, chosen by a bit mask that records which of the
 * first eight keys appeared. When all eight appeared the ordinary constructor is called; otherwise
 * a cached reflective constructor receives the mask so the absent ones take their defaults.
 * Writing emits the same sixteen names in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.onboarding.ErrorMessagesSignUp
import com.weather.corgikit.sdui.rendernodes.onboarding.FieldsMetaDataSignUp
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingRegisterEvents
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The Moshi instance is used only while the field initializers run, to look up the nested
 * adapters; it is not stored.
 */
class OnboardingRegisterAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnboardingRegisterAdapter>() {
  /**
   * Key order matters: selectName returns the index into this list, the when branches in fromJson
   * rely on those indexes, and index i for i from 0 to 7 matches mask bit i. Inserting a key
   * shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
      "editGenderContent", "events", "fieldsMetaData", "errorMessages", "skippingSignupTitle",
      "skippingSignupMiniCopy", "skippingSignupDescription", "partner")

  /**
   * Shared by the four required string keys _type, _id, _name and _impl; fromJson treats a null
   * result from it as an error. The trailing name is the field Moshi reports if the lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  /**
   * Reused for five nullable strings: _analyticsName, the three skippingSignup keys and partner.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
          moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "editGenderContent")

  private val onboardingRegisterEventsAdapter: JsonAdapter<OnboardingRegisterEvents> =
      moshi.adapter(OnboardingRegisterEvents::class.java, emptySet(), "events")

  private val fieldsMetaDataSignUpAdapter: JsonAdapter<FieldsMetaDataSignUp> =
      moshi.adapter(FieldsMetaDataSignUp::class.java, emptySet(), "fieldsMetaData")

  private val errorMessagesSignUpAdapter: JsonAdapter<ErrorMessagesSignUp> =
      moshi.adapter(ErrorMessagesSignUp::class.java, emptySet(), "errorMessages")

  @Volatile
  private var constructorRef: Constructor<OnboardingRegisterAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingRegisterAdapter)"

  /**
   * mask starts at -1, with every bit set, and each of keys 0 to 7 clears its own bit when read.
   * For example, JSON with every key except _analyticsName leaves bit 0x10 set, so mask ends as
   * 0xffffff10 and the defaults path runs. If a key appears twice in the object, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): OnboardingRegisterAdapter {
    var `_type`: String? = null
    var `_id`: String? = null
    var `_name`: String? = null
    var `_impl`: String? = null
    var `_analyticsName`: String? = null
    var `_analyticsEvents`: ImmutableMap<String, Boolean>? = null
    var `_viewData`: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var `_nativeViewDatas`: ImmutableList<String>? = null
    var editGenderContent: SduiNodeDefinition? = null
    var events: OnboardingRegisterEvents? = null
    var fieldsMetaData: FieldsMetaDataSignUp? = null
    var errorMessages: ErrorMessagesSignUp? = null
    var skippingSignupTitle: String? = null
    var skippingSignupMiniCopy: String? = null
    var skippingSignupDescription: String? = null
    var partner: String? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognized name is discarded together with its whole value, nested objects
          // included, so extra fields in the JSON are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required string throws at once, naming the key and the
          // reader path, instead of waiting for the end of the object.
          `_type` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)

          // Clearing bit 0 marks _type as supplied, so the defaults constructor keeps the value
          // read here.
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          `_id` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)

          mask = mask and 0x00000002.inv()
        }
        2 -> {
          `_name` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)

          mask = mask and 0x00000004.inv()
        }
        3 -> {
          `_impl` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)

          mask = mask and 0x00000008.inv()
        }
        4 -> {
          // Unlike the required keys, an explicit null is accepted here and still clears bit 0x10,
          // so the object gets null rather than the default.
          `_analyticsName` = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          `_analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          `_viewData` = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          `_nativeViewDatas` = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          // Keys 8 to 11 have no mask bit because they are required and have no default: a null
          // value throws here, and a missing key throws after the object ends.
          editGenderContent = sduiNodeDefinitionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("editGenderContent", "editGenderContent", reader)
        }
        9 -> {
          events = onboardingRegisterEventsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("events", "events", reader)
        }
        10 -> {
          fieldsMetaData = fieldsMetaDataSignUpAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fieldsMetaData", "fieldsMetaData", reader)
        }
        11 -> {
          errorMessages = errorMessagesSignUpAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("errorMessages", "errorMessages", reader)
        }
        // Keys 12 to 15 also have no mask bit; when they are absent their locals stay null and are
        // passed to the constructor as null.
        12 -> skippingSignupTitle = nullableStringAdapter.fromJson(reader)
        13 -> skippingSignupMiniCopy = nullableStringAdapter.fromJson(reader)
        14 -> skippingSignupDescription = nullableStringAdapter.fromJson(reader)
        15 -> partner = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // All eight defaulted properties were present, so the primary constructor can be used.
    if (mask == 0xffffff00.toInt()) {
      // The four required objects can only be checked after endObject, because until then a later
      // key might still supply them.
      if (editGenderContent == null) {
        throw Util.missingProperty("editGenderContent", "editGenderContent", reader)
      }
      if (events == null) {
        throw Util.missingProperty("events", "events", reader)
      }
      if (fieldsMetaData == null) {
        throw Util.missingProperty("fieldsMetaData", "fieldsMetaData", reader)
      }
      if (errorMessages == null) {
        throw Util.missingProperty("errorMessages", "errorMessages", reader)
      }
      // The !! on the four required strings cannot fail on this path: the mask proves each key was
      // read, and a null for any of them would already have thrown.
      return OnboardingRegisterAdapter(
        _type = `_type`!!,
        _id = `_id`!!,
        _name = `_name`!!,
        _impl = `_impl`!!,
        _analyticsName = `_analyticsName`,
        _analyticsEvents = `_analyticsEvents`,
        _viewData = (`_viewData` as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = `_nativeViewDatas`,
        editGenderContent = editGenderContent,
        events = events,
        fieldsMetaData = fieldsMetaData,
        errorMessages = errorMessages,
        skippingSignupTitle = skippingSignupTitle,
        skippingSignupMiniCopy = skippingSignupMiniCopy,
        skippingSignupDescription = skippingSignupDescription,
        partner = partner
      )
    }

    // Synthetic defaults constructor; the mask tells it which parameters to default.
    val localConstructor: Constructor<OnboardingRegisterAdapter> = this.constructorRef ?:
        OnboardingRegisterAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
        SduiNodeDefinition::class.java, OnboardingRegisterEvents::class.java,
        FieldsMetaDataSignUp::class.java, ErrorMessagesSignUp::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The same required-object checks are repeated because this path is reached whenever any of
    // the first eight keys was absent. The constructor lookup above still runs and is cached
    // before these checks throw.
    if (editGenderContent == null) {
      throw Util.missingProperty("editGenderContent", "editGenderContent", reader)
    }
    if (events == null) {
      throw Util.missingProperty("events", "events", reader)
    }
    if (fieldsMetaData == null) {
      throw Util.missingProperty("fieldsMetaData", "fieldsMetaData", reader)
    }
    if (errorMessages == null) {
      throw Util.missingProperty("errorMessages", "errorMessages", reader)
    }
    // Arguments follow the constructor's parameter order, then the mask, then null for the marker
    // parameter. A required string that was absent is passed as null, and its mask bit, still set,
    // makes the constructor use the default instead.
    return localConstructor.newInstance(
      `_type`,
      `_id`,
      `_name`,
      `_impl`,
      `_analyticsName`,
      `_analyticsEvents`,
      `_viewData`,
      `_nativeViewDatas`,
      editGenderContent,
      events,
      fieldsMetaData,
      errorMessages,
      skippingSignupTitle,
      skippingSignupMiniCopy,
      skippingSignupDescription,
      partner,
      mask,
      null
    )
  }

  /**
   * Each value is written through the same adapter that reads it, in the order of options. When
   * the writer's serializeNulls is off, Moshi drops null-valued entries, so nullable properties
   * that were null are left out. Reading that output back leaves their mask bits set and takes the
   * defaults path.
   */
  override fun toJson(writer: JsonWriter, value_: OnboardingRegisterAdapter?) {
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
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("editGenderContent")
    sduiNodeDefinitionAdapter.toJson(writer, value_.editGenderContent)
    writer.name("events")
    onboardingRegisterEventsAdapter.toJson(writer, value_.events)
    writer.name("fieldsMetaData")
    fieldsMetaDataSignUpAdapter.toJson(writer, value_.fieldsMetaData)
    writer.name("errorMessages")
    errorMessagesSignUpAdapter.toJson(writer, value_.errorMessages)
    writer.name("skippingSignupTitle")
    nullableStringAdapter.toJson(writer, value_.skippingSignupTitle)
    writer.name("skippingSignupMiniCopy")
    nullableStringAdapter.toJson(writer, value_.skippingSignupMiniCopy)
    writer.name("skippingSignupDescription")
    nullableStringAdapter.toJson(writer, value_.skippingSignupDescription)
    writer.name("partner")
    nullableStringAdapter.toJson(writer, value_.partner)
    writer.endObject()
  }
}
