/*
 * Converts `HourlyListModuleAdapter` to and from JSON for Moshi. On construction it gets one
 * delegate adapter per field type from the given Moshi instance. `fromJson` walks the object once,
 * matches names against a fixed options table, and records which defaulted fields it saw in a
 * bitmask. If every defaulted field was present, it calls the data class constructor directly.
 * Otherwise it finds Kotlin's synthetic default constructor by reflection, caches it, and passes
 * it the mask so that missing values get their declared defaults. `toJson` writes all twelve
 * fields in declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.hourlymodule.AdSlot
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class HourlyListModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HourlyListModuleAdapter>() {
  /**
   * The order of these names is the contract with the `when` branches in `fromJson`: `selectName`
   * returns the index of the matched name, so inserting or reordering an entry shifts every
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "ads", "premiumUpsell",
      "additionalModules", "upsellBannerText", "showFifteenMinuteForecast")

  /**
   * The third argument is a field name that Moshi uses only for reporting a failed adapter lookup;
   * the same `String` adapter serves all four non-null string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.javaObjectType)), emptySet(), "_viewData")

  private val nullableListOfAdSlotAdapter: JsonAdapter<List<AdSlot>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdSlot::class.java), emptySet(),
      "ads")

  private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "premiumUpsell")

  private val nullableImmutableListOfSduiNodeDefinitionAdapter:
      JsonAdapter<ImmutableList<SduiNodeDefinition>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SduiNodeDefinition::class.java), emptySet(), "additionalModules")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showFifteenMinuteForecast")

  /**
   * Filled lazily on the first read that lacks a defaulted field. If two threads race, both may
   * look up the constructor, but they store equivalent values.
   */
  @Volatile
  private var constructorRef: Constructor<HourlyListModuleAdapter>? = null

  /**
   * Gives the adapter a readable identity in Moshi error messages and debugging output.
   */
  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("HourlyListModuleAdapter").append(')')
  }

  /**
   * Starts every local at null or false; these values only matter for fields that the mask does
   * not mark as missing.
   */
  override fun fromJson(reader: JsonReader): HourlyListModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var ads: List<AdSlot>? = null
    var premiumUpsell: SduiNodeDefinition? = null
    var additionalModules: ImmutableList<SduiNodeDefinition>? = null
    var upsellBannerText: String? = null
    var showFifteenMinuteForecast: Boolean = false
    // All 32 bits start set, meaning "use the default". Reading field i clears bit i, e.g. `_type`
    // clears bit 0 and `showFifteenMinuteForecast` clears bit 11.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for a non-null string fails the whole read with the field name and
            // reader path, rather than falling back to the default.
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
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
        // These three parameters have no defaults, so no bit is cleared; absent or null input
        // leaves them null.
        7 -> ads = nullableListOfAdSlotAdapter.fromJson(reader)
        8 -> premiumUpsell = nullableSduiNodeDefinitionAdapter.fromJson(reader)
        9 -> additionalModules = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
        10 -> {
            upsellBannerText = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            showFifteenMinuteForecast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showFifteenMinuteForecast", "showFifteenMinuteForecast", reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has bits 0–6, 10 and 11 cleared, i.e. every defaulted field was read. If `_type`
    // is missing, bit 0 stays set, giving `0xfffff381`, and the reflective path runs instead, so
    // the constructor fills in `"Module:Hourly List"`.
    if (mask0 == 0xfffff380.toInt()) {
        @Suppress("UNCHECKED_CAST")
        return HourlyListModuleAdapter(
            _type = _type!!,
            _id = _id!!,
            _name = _name!!,
            _impl = _impl!!,
            _analyticsName = _analyticsName,
            _analyticsEvents = _analyticsEvents,
            _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
            ads = ads,
            premiumUpsell = premiumUpsell,
            additionalModules = additionalModules,
            upsellBannerText = upsellBannerText,
            showFifteenMinuteForecast = showFifteenMinuteForecast
        )
    } else {
      // The parameter list mirrors the data class constructor, followed by the `Int` mask and the
      // marker type. Any change to the class's fields must be reflected here and in `newInstance`.
      val localConstructor: Constructor<HourlyListModuleAdapter> = this.constructorRef ?:
          HourlyListModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, List::class.java,
          SduiNodeDefinition::class.java, ImmutableList::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Null locals for defaulted fields are ignored by the synthetic constructor wherever their
      // mask bit is still set; the final null fills the marker slot.
      return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
          _viewData, ads, premiumUpsell, additionalModules, upsellBannerText, showFifteenMinuteForecast,
          mask0, null)
    }
  }

  /**
   * Unlike `fromJson`, this never omits a field: null properties are handed to their nullable
   * delegates as-is.
   */
  override fun toJson(writer: JsonWriter, value_: HourlyListModuleAdapter?) {
    if (value_ == null) {
      // A null module is rejected here; callers wanting null output must wrap this adapter with
      // `nullSafe()`.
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
    writer.name("ads")
    nullableListOfAdSlotAdapter.toJson(writer, value_.ads)
    writer.name("premiumUpsell")
    nullableSduiNodeDefinitionAdapter.toJson(writer, value_.premiumUpsell)
    writer.name("additionalModules")
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.additionalModules)
    writer.name("upsellBannerText")
    nullableStringAdapter.toJson(writer, value_.upsellBannerText)
    writer.name("showFifteenMinuteForecast")
    booleanAdapter.toJson(writer, value_.showFifteenMinuteForecast)
    writer.endObject()
  }
}
