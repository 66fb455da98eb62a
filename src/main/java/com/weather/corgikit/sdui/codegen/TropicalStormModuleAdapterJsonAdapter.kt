/*
 * Converts TropicalStormModuleAdapter to and from JSON with Moshi. fromJson matches each key to an
 * index in options and reads its value with a delegate adapter built once per instance. It records
 * in mask0 which of the seven defaulted properties arrived. If all seven arrived it calls the
 * primary constructor; otherwise it calls the defaults constructor, which is looked up once and
 * cached in constructorRef. toJson writes all nine properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class TropicalStormModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<TropicalStormModuleAdapter>() {
  /**
   * Name order fixes the indices that selectName returns and that the when branches in fromJson
   * match, so reordering names means reordering branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "mapConfig", "onCardTap")

  /**
   * One adapter serves all four non-null string properties; fromJson itself rejects a JSON null
   * for them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * javaObjectType gives java.lang.Boolean, because generic type arguments must be boxed.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val mapConfigAdapter: JsonAdapter<MapConfig> = moshi.adapter(MapConfig::class.java,
      emptySet(), "mapConfig")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onCardTap")

  /**
   * Lazily filled cache of the defaults constructor. Concurrent first calls may each do the lookup
   * and store an equal constructor, and Volatile makes the stored reference visible to other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<TropicalStormModuleAdapter>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TropicalStormModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): TropicalStormModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var mapConfig: MapConfig? = null
    var onCardTap: ImmutableList<Action>? = null
    // Starts with every bit set, and each defaulted property clears its own bit (1, 2, 4 … 64)
    // once read. A bit still set tells the defaults constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property fails here instead of falling back to
          // the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // Null is allowed here and still clears the bit, so a present key always wins over the
          // default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          // mapConfig has no default, so it clears no bit, and a missing key is caught only when
          // the object is built.
          mapConfig = mapConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapConfig",
              "mapConfig", reader)
        }
        8 -> {
          // onCardTap also has no default; if the key never appears, it stays null and is passed
          // as null.
          onCardTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with its low seven bits cleared, meaning every defaulted property was read.
    // Example: if only _type and mapConfig appear, mask0 is 0xfffffffe, so the else branch runs.
    if (mask0 == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return TropicalStormModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        mapConfig = mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader),
        onCardTap = onCardTap
      )
    } else {
      // Reads the volatile field once, so the null check and the later use see the same reference.
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<TropicalStormModuleAdapter> = if (localConstructorRef == null) {
        // The parameters mirror the nine properties, followed by the int mask and the marker that
        // the synthetic defaults constructor takes.
        TropicalStormModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, MapConfig::class.java, ImmutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      } else {
        localConstructorRef
      }
      // With mask0 0xfffffffe, _type keeps the value read. _id, _name and _impl become "unknown",
      // "unknown" and "client", and the three nullable properties become null.
      @Suppress("UNCHECKED_CAST")
      return constructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader),
        onCardTap,
        mask0,
        /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TropicalStormModuleAdapter?) {
    // Only non-null values are accepted; callers that need null support wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property name is written, nullable ones included, in the same order as options.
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
    writer.name("mapConfig")
    mapConfigAdapter.toJson(writer, value_.mapConfig)
    writer.name("onCardTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onCardTap)
    writer.endObject()
  }
}
