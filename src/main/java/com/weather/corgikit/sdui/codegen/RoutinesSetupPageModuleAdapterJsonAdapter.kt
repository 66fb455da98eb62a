/*
 * Converts RoutinesSetupPageModuleAdapter to and from a JSON object with thirteen known keys, and
 * each key is handled by a Moshi adapter built once in the constructor. fromJson matches each name
 * against options, decodes its value with that key's adapter, clears one bit in mask0 for every
 * key it sees, and skips unknown keys. When all thirteen keys were seen it calls the primary
 * constructor. Otherwise it calls the synthetic defaults constructor, which is looked up once by
 * reflection and cached in constructorRef, and passes mask0 so that absent keys take their
 * defaults. toJson writes all thirteen keys in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesConfigItem
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupConfiguration
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesWeatherTrackerItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class RoutinesSetupPageModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutinesSetupPageModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, which is both the case
   * number in fromJson and the bit cleared in mask0, so inserting or reordering a key means
   * changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
      "configuration", "alertOptions", "daysSelection", "weatherTracker", "onSaveCompleteAction")

  /**
   * Shared by the four required string keys _type, _id, _name and _impl; the last argument only
   * names the field in Moshi error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType requests the boxed java.lang.Boolean, since a generic map type
   * cannot hold the primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val nullableRoutinesSetupConfigurationAdapter: JsonAdapter<RoutinesSetupConfiguration?> =
      moshi.adapter(RoutinesSetupConfiguration::class.java, emptySet(), "configuration")

  /**
   * One adapter serves both alertOptions and daysSelection, because they have the same element
   * type.
   */
  private val nullableImmutableListOfRoutinesConfigItemAdapter:
      JsonAdapter<ImmutableList<RoutinesConfigItem>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      RoutinesConfigItem::class.java), emptySet(), "alertOptions")

  private val nullableImmutableListOfRoutinesWeatherTrackerItemAdapter:
      JsonAdapter<ImmutableList<RoutinesWeatherTrackerItem>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      RoutinesWeatherTrackerItem::class.java), emptySet(), "weatherTracker")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onSaveCompleteAction")

  @Volatile
  private var constructorRef: Constructor<RoutinesSetupPageModuleAdapter>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RoutinesSetupPageModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): RoutinesSetupPageModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var configuration: RoutinesSetupConfiguration? = null
    var alertOptions: ImmutableList<RoutinesConfigItem>? = null
    var daysSelection: ImmutableList<RoutinesConfigItem>? = null
    var weatherTracker: ImmutableList<RoutinesWeatherTrackerItem>? = null
    var onSaveCompleteAction: ImmutableList<Action>? = null
    // Starts with every bit set, and the key at options index i clears bit i; for example, input
    // holding only _type and _id clears bits 0 and 1, leaving 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so reading
          // continues at the next key.
          reader.skipValue()
        }
        0 -> {
          // A required key given as JSON null throws a JsonDataException naming the key and the
          // reader path; a required key that is simply absent is not rejected here.
          _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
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
          // A JSON null is accepted and still clears the bit, so an explicit null replaces the
          // parameter's default instead of falling back to it.
          _analyticsName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents =
              this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData =
              this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas = this.nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          configuration = this.nullableRoutinesSetupConfigurationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          alertOptions = this.nullableImmutableListOfRoutinesConfigItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // Decoded with the same adapter as alertOptions.
          daysSelection = this.nullableImmutableListOfRoutinesConfigItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          weatherTracker =
              this.nullableImmutableListOfRoutinesWeatherTrackerItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          onSaveCompleteAction = this.nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has bits 0 through 12 clear, which happens only when all thirteen keys appeared;
    // a repeated key keeps its last value.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RoutinesSetupPageModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        configuration = configuration,
        alertOptions = alertOptions,
        daysSelection = daysSelection,
        weatherTracker = weatherTracker,
        onSaveCompleteAction = onSaveCompleteAction
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RoutinesSetupPageModuleAdapter> =
          this.constructorRef ?: RoutinesSetupPageModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          ImmutableList::class.java, RoutinesSetupConfiguration::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the looked-up parameter order; mask0 tells the synthetic constructor
      // which parameters to replace with defaults, absent required strings arrive as null with
      // their bit still set, and the final null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
      return localConstructor.newInstance(
      _type,
      _id,
      _name,
      _impl,
      _analyticsName,
      _analyticsEvents,
      _viewData,
      _nativeViewDatas,
      configuration,
      alertOptions,
      daysSelection,
      weatherTracker,
      onSaveCompleteAction,
      mask0,
      null
      )
    }
  }

  /**
   * Only non-null values can be written, so a nullable module must go through an adapter wrapped
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RoutinesSetupPageModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether null entries reach the output
    // depends on the writer's serializeNulls setting.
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
    writer.name("_nativeViewDatas")
    this.nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("configuration")
    this.nullableRoutinesSetupConfigurationAdapter.toJson(writer, value_.configuration)
    writer.name("alertOptions")
    this.nullableImmutableListOfRoutinesConfigItemAdapter.toJson(writer, value_.alertOptions)
    writer.name("daysSelection")
    this.nullableImmutableListOfRoutinesConfigItemAdapter.toJson(writer, value_.daysSelection)
    writer.name("weatherTracker")
    this.nullableImmutableListOfRoutinesWeatherTrackerItemAdapter.toJson(writer, value_.weatherTracker)
    writer.name("onSaveCompleteAction")
    this.nullableImmutableListOfActionAdapter.toJson(writer, value_.onSaveCompleteAction)
    writer.endObject()
  }
}
