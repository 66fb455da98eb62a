/*
 * Converts OnboardingLoginAdapter to and from a JSON object with Moshi, keyed by fourteen property
 * names. The constructor resolves one delegate adapter per value type up front, and both
 * directions reuse them. fromJson gathers each value into a local, records in a bit mask which of
 * the first eight constructor parameters were present, and then either calls the constructor
 * directly or reflectively calls the defaults constructor so absent values take their Kotlin
 * defaults. toJson writes every property in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.onboarding.Events
import com.weather.corgikit.sdui.rendernodes.onboarding.FieldsMetaData
import com.weather.corgikit.sdui.rendernodes.onboarding.Header
import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("TooManyFunctions", "UNCHECKED_CAST", "NoNameShadowing")
class OnboardingLoginAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingLoginAdapter>() {
  /**
   * The order of these names is the contract with fromJson: selectName returns the index of a
   * matched name, and each index selects one branch of the when below, so inserting or reordering
   * a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
      "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
      "errorMessages", "events", "fieldsMetaData", "header", "loginNote",
      "haveSubscriptionPlanAction")

  /**
   * Shared by _type, _id, _name, _impl, loginNote and haveSubscriptionPlanAction; its results are
   * null-checked at each use, so an explicit JSON null for any of those fails with unexpectedNull
   * rather than being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Unlike stringAdapter, a null read here is kept, so an explicit null for _analyticsName reaches
   * the constructor as null instead of its default.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * The four adapters from here down serve constructor parameters without defaults, so fromJson
   * requires each of their values to be present and non-null.
   */
  private val errorMessagesAdapter: JsonAdapter<ErrorMessages> = moshi.adapter(
      ErrorMessages::class.java, emptySet(), "errorMessages")

  private val eventsAdapter: JsonAdapter<Events> = moshi.adapter(Events::class.java, emptySet(),
      "events")

  private val fieldsMetaDataAdapter: JsonAdapter<FieldsMetaData> =
      moshi.adapter(FieldsMetaData::class.java, emptySet(), "fieldsMetaData")

  private val headerAdapter: JsonAdapter<Header> = moshi.adapter(Header::class.java, emptySet(),
      "header")

  @Volatile
  private var constructorRef: Constructor<OnboardingLoginAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingLoginAdapter)"

  /**
   * Missing required values fail with missingProperty and explicit nulls on non-null properties
   * fail with unexpectedNull, both carrying the reader's path; unknown names are skipped.
   */
  override fun fromJson(reader: JsonReader): OnboardingLoginAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var errorMessages: ErrorMessages? = null
    var events: Events? = null
    var fieldsMetaData: FieldsMetaData? = null
    var header_: Header? = null
    var loginNote: String? = null
    var haveSubscriptionPlanAction: String? = null
    // Starts with every bit set; bits 0 to 7 stand for _type through _nativeViewDatas in
    // constructor order, and each is cleared when its name is read, even if the value read is
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0; the other branches clear bits 1 to 7 in turn, one per defaulted
          // parameter.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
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
        // Branches 8 to 13 clear no bit because these parameters have no default; presence is
        // checked only after the object ends.
        8 -> {
          errorMessages = errorMessagesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("errorMessages", "errorMessages", reader)
        }
        9 -> {
          events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events",
              reader)
        }
        10 -> {
          fieldsMetaData = fieldsMetaDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fieldsMetaData", "fieldsMetaData", reader)
        }
        11 -> {
          header_ = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
              "header", reader)
        }
        12 -> {
          loginNote = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginNote",
              "loginNote", reader)
        }
        13 -> {
          haveSubscriptionPlanAction = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("haveSubscriptionPlanAction", "haveSubscriptionPlanAction",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when all eight low bits were cleared, meaning every defaulted parameter appeared
    // in the JSON; the higher bits stay set and are not compared. For example, JSON carrying only
    // _type and _id among those eight leaves mask0 at 0xfffffffc, so the reflective branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OnboardingLoginAdapter(
          _type!!,
          _id!!,
          _name!!,
          _impl!!,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          errorMessages ?: throw Util.missingProperty("errorMessages", "errorMessages", reader),
          events ?: throw Util.missingProperty("events", "events", reader),
          fieldsMetaData ?: throw Util.missingProperty("fieldsMetaData", "fieldsMetaData", reader),
          header_ ?: throw Util.missingProperty("header_", "header", reader),
          loginNote ?: throw Util.missingProperty("loginNote", "loginNote", reader),
          haveSubscriptionPlanAction ?: throw Util.missingProperty("haveSubscriptionPlanAction",
              "haveSubscriptionPlanAction", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OnboardingLoginAdapter> =
          this.constructorRef ?: OnboardingLoginAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          ImmutableList::class.java, ErrorMessages::class.java, Events::class.java,
          FieldsMetaData::class.java, Header::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The trailing mask tells the Kotlin defaults constructor which parameters to replace with
      // their defaults: in the 0xfffffffc example, bits 2 to 7 are set, so _name through
      // _nativeViewDatas get defaults while the read _type and _id are used; absent defaulted
      // values are passed here as null placeholders.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          errorMessages ?: throw Util.missingProperty("errorMessages", "errorMessages", reader),
          events ?: throw Util.missingProperty("events", "events", reader),
          fieldsMetaData ?: throw Util.missingProperty("fieldsMetaData", "fieldsMetaData", reader),
          header_ ?: throw Util.missingProperty("header_", "header", reader),
          loginNote ?: throw Util.missingProperty("loginNote", "loginNote", reader),
          haveSubscriptionPlanAction ?: throw Util.missingProperty("haveSubscriptionPlanAction",
              "haveSubscriptionPlanAction", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Every property name is written on each call, nullable ones included; whether a null value is
   * actually emitted follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OnboardingLoginAdapter?) {
    // A null top-level value is rejected; nullSafe() is the wrapper that writes JSON null instead.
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
    writer.name("errorMessages")
    errorMessagesAdapter.toJson(writer, value_.errorMessages)
    writer.name("events")
    eventsAdapter.toJson(writer, value_.events)
    writer.name("fieldsMetaData")
    fieldsMetaDataAdapter.toJson(writer, value_.fieldsMetaData)
    // The JSON name is "header" while fromJson holds the value in header_; the serialized name
    // stays "header" in both directions.
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.name("loginNote")
    stringAdapter.toJson(writer, value_.loginNote)
    writer.name("haveSubscriptionPlanAction")
    stringAdapter.toJson(writer, value_.haveSubscriptionPlanAction)
    writer.endObject()
  }
}
