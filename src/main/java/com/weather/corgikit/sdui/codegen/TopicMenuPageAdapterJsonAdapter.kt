/*
 * Converts TopicMenuPageAdapter objects to and from JSON objects through Moshi. Reading matches
 * each key against a fixed name table and decodes its value with one of six shared child adapters.
 * It also records in a bit mask which of the seven defaulted parameters were seen. The object is
 * then built either by a direct constructor call or, when any of those seven keys is absent,
 * through a cached reflective constructor that fills in defaults. Writing emits all fifteen keys
 * in a fixed order. Child adapters are resolved once from the Moshi instance at construction, so
 * the only state kept between calls is the constructor cache.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class TopicMenuPageAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopicMenuPageAdapter>() {
  /**
   * Each name's position here is its branch number in fromJson, so reordering or inserting a name
   * shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type",
      "_id",
      "_name",
      "_impl",
      "_analyticsName",
      "_analyticsEvents",
      "_viewData",
      "healthRiskKeys",
      "hideIfNotAvailable",
      "iconUrls",
      "pageKeys",
      "riskIndicators",
      "rowTitles",
      "title",
      "subtitle")

  /**
   * Shared by the four required string keys; the last argument only labels error messages, hence
   * _type even though this adapter also serves _id, _name and _impl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Used for _analyticsName, title and subtitle; a JSON null is kept as null rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "_analyticsName")

  /**
   * Serves both _analyticsEvents and riskIndicators; Boolean is the boxed type because map values
   * must be objects.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
      = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  /**
   * Decodes _viewData, a map of maps; the inner value type is plain String because Java reflection
   * types carry no nullability.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  /**
   * Serves healthRiskKeys, iconUrls, pageKeys and rowTitles.
   */
  private val nullableImmutableMapOfStringStringAdapter: JsonAdapter<ImmutableMap<String, String>?> =
      moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java), emptySet(),
      "healthRiskKeys")

  /**
   * Only hideIfNotAvailable uses this list adapter.
   */
  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(
      Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "hideIfNotAvailable")

  /**
   * Holds the reflective constructor after its first lookup; volatile so other threads see the
   * stored reference, and threads racing on the first lookup only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TopicMenuPageAdapter>? = null

  override fun fromJson(reader: JsonReader): TopicMenuPageAdapter {
    reader.beginObject()
      var _type: String? = null
      var _id: String? = null
      var _name: String? = null
      var _impl: String? = null
      var _analyticsName: String? = null
      var _analyticsEvents: ImmutableMap<String, Boolean>? = null
      var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
      var healthRiskKeys: ImmutableMap<String, String>? = null
      var hideIfNotAvailable: ImmutableList<String>? = null
      var iconUrls: ImmutableMap<String, String>? = null
      var pageKeys: ImmutableMap<String, String>? = null
      var riskIndicators: ImmutableMap<String, Boolean>? = null
      var rowTitles: ImmutableMap<String, String>? = null
      var title: String? = null
      var subtitle: String? = null
      // Starts with every bit set; bits 0 to 6 belong to _type through _viewData, and each is
      // cleared once its key is read, even when the value is null.
      var mask0 = -1
      while (reader.hasNext()) {
        // selectName returns the key's index in options, or -1 for an unlisted key; a duplicate
        // key overwrites the earlier value.
        when (reader.selectName(options)) {
          0 -> {
            // A JSON null for a required string fails at once, naming the key and the reader path,
            // instead of being passed on.
            _type = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("_type", "_type", reader)
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            _id = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("_id", "_id", reader)
            mask0 = mask0 and 2.inv()
          }
          2 -> {
            _name = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("_name", "_name", reader)
            mask0 = mask0 and 4.inv()
          }
          3 -> {
            _impl = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("_impl", "_impl", reader)
            mask0 = mask0 and 8.inv()
          }
          4 -> {
            _analyticsName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
          }
          5 -> {
            _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 32.inv()
          }
          6 -> {
            _viewData =
                nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 64.inv()
          }
          7 -> {
            // Keys from healthRiskKeys onward clear no mask bit, so an absent key and an explicit
            // null both reach the constructor as null.
            healthRiskKeys = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
          }
          8 -> {
            hideIfNotAvailable = nullableImmutableListOfStringAdapter.fromJson(reader)
          }
          9 -> {
            iconUrls = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
          }
          10 -> {
            pageKeys = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
          }
          11 -> {
            riskIndicators = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          }
          12 -> {
            rowTitles = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
          }
          13 -> {
            title = nullableStringAdapter.fromJson(reader)
          }
          14 -> {
            subtitle = nullableStringAdapter.fromJson(reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both the name and its whole value, including nested objects or arrays, are consumed
            // so the reader stays aligned on the next key.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // -1 with bits 0 to 6 cleared is -128, meaning all seven keys appeared. For example, if only
      // _analyticsName is absent, bit 4 stays set, mask0 is -112, and the reflective branch runs.
      // The casts below hold because a cleared bit on a required key means a non-null string was
      // stored.
      return if (mask0 == -128) {
        // All parameters with defaults are set, invoke the constructor directly
        @Suppress("UNCHECKED_CAST")
        TopicMenuPageAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          healthRiskKeys = healthRiskKeys,
          hideIfNotAvailable = hideIfNotAvailable,
          iconUrls = iconUrls,
          pageKeys = pageKeys,
          riskIndicators = riskIndicators,
          rowTitles = rowTitles,
          title = title,
          subtitle = subtitle
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor (cached)
        val localConstructor = this.constructorRef ?: TopicMenuPageAdapter::class.java.getDeclaredConstructor(String::class.java, 
            String::class.java, String::class.java, String::class.java, String::class.java,
            ImmutableMap::class.java, ImmutableMap::class.java, 
            ImmutableMap::class.java, ImmutableList::class.java, 
            ImmutableMap::class.java, ImmutableMap::class.java, 
            ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, 
            String::class.java, Int::class.javaPrimitiveType, 
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the parameter order, then the mask, where a set bit asks the
        // constructor to use that parameter's default, then null for the marker parameter. A
        // missing required key therefore receives its default rather than null.
        localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          healthRiskKeys,
          hideIfNotAvailable,
          iconUrls,
          pageKeys,
          riskIndicators,
          rowTitles,
          title,
          subtitle,
          mask0,
          null
        )
      }
  }

  override fun toJson(writer: JsonWriter, value_: TopicMenuPageAdapter?) {
    // Only non-null values are accepted here; a null at the top level needs the nullSafe()
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in the same order as options; whether null-valued entries
    // appear in the output depends on the writer's serializeNulls setting.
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
    writer.name("healthRiskKeys")
    nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.healthRiskKeys)
    writer.name("hideIfNotAvailable")
    nullableImmutableListOfStringAdapter.toJson(writer, value_.hideIfNotAvailable)
    writer.name("iconUrls")
    nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.iconUrls)
    writer.name("pageKeys")
    nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.pageKeys)
    writer.name("riskIndicators")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_.riskIndicators)
    writer.name("rowTitles")
    nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.rowTitles)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TopicMenuPageAdapter").append(')')
  }
}
