/*
 * Converts RadarTimelineModuleAdapter values to and from JSON objects with Moshi. Delegate
 * adapters are fetched from the Moshi instance once, when the adapter is built, and each reads or
 * writes one property type. fromJson reads the ten known keys in any order, skips unknown keys,
 * and tracks in a bit mask which of the first eight keys appeared. If all eight were present it
 * calls the constructor directly. Otherwise it calls, through reflection, a constructor that takes
 * the mask and fills in defaults, and it caches that constructor in a volatile field. toJson
 * writes every key in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList
import java.lang.reflect.Constructor

/**
 * Keeps one delegate adapter per distinct property type, so the four required strings share one
 * adapter and the two lists share another.
 */
@Suppress("LongParameterList")
public class RadarTimelineModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RadarTimelineModuleAdapter>() {
  /**
   * selectName returns the index of the matched name here, from 0 for _type to 9 for
   * contentsRight, so reordering these names means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "contents",
      "contentsRight")

  /**
   * The last argument only names a property for Moshi's error messages, even though this adapter
   * also serves _id, _name and _impl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map values are declared nullable here, but fromJson casts the result to a non-null
   * inner value type before the direct constructor call.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "_nativeViewDatas")

  private val persistentListOfSduiNodeDefinitionAdapter:
      JsonAdapter<PersistentList<SduiNodeDefinition>> =
      moshi.adapter(Types.newParameterizedType(PersistentList::class.java,
      SduiNodeDefinition::class.java), emptySet(), "contents")

  @Volatile
  private var constructorRef: Constructor<RadarTimelineModuleAdapter>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RadarTimelineModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): RadarTimelineModuleAdapter {
    var localType: String? = null
    var id: String? = null
    var name: String? = null
    var impl: String? = null
    var analyticsName: String? = null
    var analyticsEvents: ImmutableMap<String, Boolean>? = null
    var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var nativeViewDatas: ImmutableList<String>? = null
    var contents: PersistentList<SduiNodeDefinition>? = null
    var contentsRight: PersistentList<SduiNodeDefinition>? = null
    // Starts with all 32 bits set, and each of keys 0 to 7 clears its own bit when read; a bit
    // that stays set tells the defaults constructor to use that parameter's default.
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
          // An explicit JSON null for a required string fails here with the key and path, instead
          // of being treated as absent and defaulted.
          localType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0, for example -1 and 0xfffffffe gives 0xfffffffe; the later branches clear
          // bits 1 through 7 in the same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // The two list keys clear no mask bit because they have no default, so a missing list is
        // caught after the loop by missingProperty.
        8 -> contents =
            persistentListOfSduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
            "contents", reader)
        9 -> contentsRight =
            persistentListOfSduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentsRight",
            "contentsRight", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // This is true only when bits 0 to 7 are all cleared. A payload missing only _analyticsName
    // leaves bit 4 set, which gives mask 0xffffff10 and falls through to the reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RadarTimelineModuleAdapter(
        _type = localType as String,
        _id = id as String,
        _name = name as String,
        _impl = impl as String,
        _analyticsName = analyticsName,
        _analyticsEvents = analyticsEvents,
        _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = nativeViewDatas,
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
        contentsRight = contentsRight ?: throw Util.missingProperty("contentsRight", "contentsRight",
            reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor, for when any parameter in the API
    // declaration has a default
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RadarTimelineModuleAdapter> = constructorRef ?:
        RadarTimelineModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
        PersistentList::class.java, PersistentList::class.java, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Arguments follow the constructor's parameter order, then the mask, then null for the marker
    // parameter; absent fields go in as null and are replaced by their defaults because their bits
    // are still set.
    return localConstructor.newInstance(
        localType,
        id,
        name,
        impl,
        analyticsName,
        analyticsEvents,
        viewData,
        nativeViewDatas,
        contents ?: throw Util.missingProperty("contents", "contents", reader),
        contentsRight ?: throw Util.missingProperty("contentsRight", "contentsRight", reader),
        mask0,
        null
    )
  }

  /**
   * Writes every property under the same key names fromJson reads, whether or not it was present
   * when the value was parsed.
   */
  public override fun toJson(writer: JsonWriter, value_: RadarTimelineModuleAdapter?) {
    if (value_ == null) {
      // A top-level null is rejected instead of being written as JSON null; callers who need that
      // wrap this adapter with nullSafe().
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
    writer.name("contents")
    persistentListOfSduiNodeDefinitionAdapter.toJson(writer, value_.contents)
    writer.name("contentsRight")
    persistentListOfSduiNodeDefinitionAdapter.toJson(writer, value_.contentsRight)
    writer.endObject()
  }
}
