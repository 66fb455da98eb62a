/*
 * Converts StargazingGraphModuleAdapter to and from JSON with Moshi, using field adapters built
 * once when the adapter is created. fromJson matches each key by its position in options and
 * records in a bitmask which of the seven underscore-prefixed parameters were present. When all
 * seven were present it calls the primary constructor directly. Otherwise it calls the Kotlin
 * defaults constructor, which is found by reflection and cached in constructorRef. toJson writes
 * every property in a fixed key order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingCta
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class StargazingGraphModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<StargazingGraphModuleAdapter>() {
  /**
   * The order of these names sets the index that selectName returns, and the when branches in
   * fromJson rely on it. Inserting a name shifts every case after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "_type",
    "_id",
    "_name",
    "_impl",
    "_analyticsName",
    "_analyticsEvents",
    "_viewData",
    "cta",
    "dateLabel",
    "yAxis",
    "emptyDataText",
  )
  /**
   * One adapter serves _type, _id, _name and _impl, all of which reject a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
  /**
   * Shared by _analyticsName, dateLabel and emptyDataText, where a JSON null becomes Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<kotlinx.collections.immutable.ImmutableMap<String, Boolean>?> =
    moshi.adapter(
      Types.newParameterizedType(
        kotlinx.collections.immutable.ImmutableMap::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
      ),
      emptySet(),
      "_analyticsEvents",
    )
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
    JsonAdapter<kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String?>>?> =
    moshi.adapter(
      Types.newParameterizedType(
        kotlinx.collections.immutable.ImmutableMap::class.java,
        String::class.java,
        Types.newParameterizedType(
          kotlinx.collections.immutable.ImmutableMap::class.java,
          String::class.java,
          String::class.java,
        ),
      ),
      emptySet(),
      "_viewData",
    )
  private val nullableStargazingCtaAdapter: JsonAdapter<StargazingCta?> =
    moshi.adapter(StargazingCta::class.java, emptySet(), "cta")
  private val nullableImmutableListOfStringAdapter: JsonAdapter<kotlinx.collections.immutable.ImmutableList<String>?> =
    moshi.adapter(
      Types.newParameterizedType(
        kotlinx.collections.immutable.ImmutableList::class.java,
        String::class.java,
      ),
      emptySet(),
      "yAxis",
    )

  /**
   * Volatile makes a constructor cached by one thread visible to others. If two threads race, each
   * only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StargazingGraphModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(StargazingGraphModuleAdapter)"

  override fun fromJson(reader: JsonReader): StargazingGraphModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null
    var _viewData: kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String?>>? = null
    var cta: StargazingCta? = null
    var dateLabel: String? = null
    var yAxis: kotlinx.collections.immutable.ImmutableList<String>? = null
    var emptyDataText: String? = null

    reader.beginObject()
    // One bit per defaulted parameter; a bit is cleared when its value is present in the JSON.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        0 -> {
          // An explicit JSON null for a required key throws a JsonDataException naming the field.
          _type = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
            "_type",
            "_type",
            reader,
          )
          mask = mask and 1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
            "_id",
            "_id",
            reader,
          )
          mask = mask and 2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
            "_name",
            "_name",
            reader,
          )
          mask = mask and 4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
            "_impl",
            "_impl",
            reader,
          )
          mask = mask and 8.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        // These four keys clear no mask bit. If absent they stay null and are passed through as
        // null.
        7 -> { cta = nullableStargazingCtaAdapter.fromJson(reader) }
        8 -> { dateLabel = nullableStringAdapter.fromJson(reader) }
        9 -> { yAxis = nullableImmutableListOfStringAdapter.fromJson(reader) }
        10 -> { emptyDataText = nullableStringAdapter.fromJson(reader) }
      }
    }
    reader.endObject()

    // 0x7F.inv() has bits 0 to 6 clear, which means all seven tracked keys were read. For example,
    // if only _id is missing, mask is 0x7F.inv() or 0x02, so the test fails and the reflective
    // path runs. The casts below hold because each of those four keys was read and null was
    // rejected.
    if (mask == 0x7F.inv()) {
      return StargazingGraphModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        cta = cta,
        dateLabel = dateLabel,
        yAxis = yAxis,
        emptyDataText = emptyDataText,
      )
    }

    // This looks up the synthetic constructor that takes the eleven values, then the Int mask,
    // then a marker parameter. The lookup runs only until a constructor is cached.
    val ctor = constructorRef ?: StargazingGraphModuleAdapter::class.java.getDeclaredConstructor(
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      kotlinx.collections.immutable.ImmutableMap::class.java,
      kotlinx.collections.immutable.ImmutableMap::class.java,
      StargazingCta::class.java,
      String::class.java,
      kotlinx.collections.immutable.ImmutableList::class.java,
      String::class.java,
      Int::class.javaPrimitiveType,
      com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
    ).also { constructorRef = it }

    // Each bit still set in mask makes the constructor use that parameter's default, ignoring the
    // null passed in its slot. The trailing null fills the marker parameter.
    return ctor.newInstance(
      _type,
      _id,
      _name,
      _impl,
      _analyticsName,
      _analyticsEvents,
      _viewData,
      cta,
      dateLabel,
      yAxis,
      emptyDataText,
      mask,
      null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: StargazingGraphModuleAdapter?) {
    // Null values are rejected here; wrapping with nullSafe handles them before this method runs.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    // Every key is written on each call. Whether null values appear in the output depends on the
    // writer's serializeNulls setting.
    writer.name("_type"); stringAdapter.toJson(writer, value_._type)
    writer.name("_id"); stringAdapter.toJson(writer, value_._id)
    writer.name("_name"); stringAdapter.toJson(writer, value_._name)
    writer.name("_impl"); stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("cta"); nullableStargazingCtaAdapter.toJson(writer, value_.cta)
    writer.name("dateLabel"); nullableStringAdapter.toJson(writer, value_.dateLabel)
    writer.name("yAxis"); nullableImmutableListOfStringAdapter.toJson(writer, value_.yAxis)
    writer.name("emptyDataText"); nullableStringAdapter.toJson(writer, value_.emptyDataText)
    writer.endObject()
  }
}
