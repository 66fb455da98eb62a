/*
 * Converts the onboarding notification module between JSON and its data class using Moshi. Reading
 * matches each JSON name against a fixed option table, decodes the value with the adapter for that
 * property's type, and records in a bitmask which defaulted properties were seen. After the object
 * closes, the mask decides how the result is built. A full set uses the primary constructor; a
 * partial set uses the defaults-aware constructor, found by reflection and cached. Writing emits
 * all ten keys in declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingNotificationData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class OnboardingNotificationModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingNotificationModuleAdapter>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering this list would
   * route values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type",
      "_id",
      "_name",
      "_impl",
      "_analyticsName",
      "_analyticsEvents",
      "_viewData",
      "_nativeViewDatas",
      "notificationAlertModal",
      "notificationCardsV14Point1")

  /**
   * One non-null String adapter serves all four required string keys; the trailing name is used
   * only in error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  /**
   * The inner map allows null values here even though the data class declares non-null Strings, so
   * fromJson casts the result before calling the primary constructor.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "notificationAlertModal")

  private val listOfOnboardingNotificationDataAdapter:
      JsonAdapter<List<OnboardingNotificationData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OnboardingNotificationData::class.java),
      emptySet(), "notificationCardsV14Point1")

  /**
   * Caches the reflective constructor lookup. Volatile makes a stored value visible across
   * threads, and concurrent first calls may each do the lookup, which yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OnboardingNotificationModuleAdapter>? = null

  /**
   * Capacity 57 is only an initial buffer size for the builder.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("OnboardingNotificationModuleAdapter").append(')') }

  /**
   * Reads one JSON object. Keys may come in any order, unknown keys are dropped, and a repeated
   * key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): OnboardingNotificationModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var notificationAlertModal: SduiNodeDefinition? = null
    var notificationCardsV14Point1: List<OnboardingNotificationData>? = null
    // Starts with all bits set; bits 0 to 7 stand for _type through _nativeViewDatas and are
    // cleared as each key is read, so a set bit means "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null string fails at once with the key name and reader path,
          // rather than falling back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0; each later branch clears the next bit, for example 0xfffffffd clears bit
          // 1 for _id.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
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
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        // The last two properties have no defaults and so use no mask bits; their absence is
        // detected only after the object is closed.
        8 -> notificationAlertModal =
            sduiNodeDefinitionAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("notificationAlertModal", "notificationAlertModal",
                reader)

        9 -> notificationCardsV14Point1 =
            listOfOnboardingNotificationDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("notificationCardsV14Point1",
                "notificationCardsV14Point1", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the key and skipValue drops its whole value,
          // including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xffffff00 only when all eight defaulted keys were seen, so the primary constructor
    // can take every value as read.
    if (mask0 == 0xffffff00.toInt()) {
      return OnboardingNotificationModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        notificationAlertModal = notificationAlertModal ?: throw Util.missingProperty("notificationAlertModal", "notificationAlertModal", reader),
        notificationCardsV14Point1 = notificationCardsV14Point1 ?: throw Util.missingProperty("notificationCardsV14Point1", "notificationCardsV14Point1", reader)
      )
    } else {
      // Kotlin's synthetic defaults constructor takes the ten values, then the mask and a marker
      // argument; its parameter types must match this exact order.
      val localConstructor: Constructor<OnboardingNotificationModuleAdapter> = this.constructorRef ?:
          OnboardingNotificationModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          SduiNodeDefinition::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set mask bit makes the constructor ignore the passed value and use the default. For
      // example, if only _id is missing, the mask is 0xffffff02 and _id becomes "unknown" while
      // the null passed for it is discarded.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          notificationAlertModal ?: throw Util.missingProperty("notificationAlertModal", "notificationAlertModal", reader),
          notificationCardsV14Point1 ?: throw Util.missingProperty("notificationCardsV14Point1", "notificationCardsV14Point1", reader),
          mask0,
          null
          )
    }
  }

  /**
   * Writes every property, passing null values of nullable properties to their adapters; whether
   * those keys appear then depends on the writer's null settings.
   */
  public override fun toJson(writer: JsonWriter, value_: OnboardingNotificationModuleAdapter?):
      Unit {
    // This adapter rejects a null root value; callers must wrap it with nullSafe() to write one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, which matches the option table used when reading.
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
    writer.name("notificationAlertModal")
    sduiNodeDefinitionAdapter.toJson(writer, value_.notificationAlertModal)
    writer.name("notificationCardsV14Point1")
    listOfOnboardingNotificationDataAdapter.toJson(writer, value_.notificationCardsV14Point1)
    writer.endObject()
  }
}
