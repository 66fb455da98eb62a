/*
 * Converts KeyFactorsModuleAdapter to and from JSON with Moshi, one JSON name per property.
 * Reading matches each name against a fixed option table and decodes its value with a delegate
 * adapter built once per instance. It also records in a bitmask which of the eight defaulted
 * properties were present. When all eight appeared, the primary constructor is called directly.
 * Otherwise a cached reflective call to Kotlin's synthetic defaults constructor passes the mask,
 * so absent properties take their declared defaults.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorType
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@Suppress("DEPRECATION")
class KeyFactorsModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<KeyFactorsModuleAdapter>() {
  /**
   * The order of names here fixes the index that selectName returns, which the branches in
   * fromJson and the mask bit positions both rely on, so any reordering must be mirrored in both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
      "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
      "_nativeViewDatas", "title", "outOfRangeTitle", "keyFactorType", "onExplainerTap")
  /**
   * Shared by the four non-null string properties; fromJson turns a null result from it into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
  /**
   * Inner map values are decoded as nullable strings while the class declares non-null strings;
   * fromJson bridges the two with an unchecked cast that checks no element.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.javaObjectType)),
      emptySet(), "_viewData")
  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")
  private val keyFactorTypeAdapter: JsonAdapter<KeyFactorType> = moshi.adapter(KeyFactorType::class.java,
      emptySet(), "keyFactorType")
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onExplainerTap")

  /**
   * Lazily filled handle to the synthetic defaults constructor; volatile so a handle stored by one
   * thread is visible to others, and concurrent first calls at worst each repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<KeyFactorsModuleAdapter>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("KeyFactorsModuleAdapter").append(')')
  }

  /**
   * Reads one JSON object; if a name repeats, the last value wins because each branch overwrites
   * its local.
   */
  override fun fromJson(reader: JsonReader): KeyFactorsModuleAdapter {
    reader.beginObject()
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var outOfRangeTitle: String? = null
    var keyFactorType: KeyFactorType? = null
    var onExplainerTap: ImmutableList<Action>? = null
    // Bit i stands for option i among the first eight (defaulted) properties, and all bits start
    // set, meaning use the default. Each branch clears its own bit; for example, reading _id ANDs
    // with 0xfffffffd to clear bit 1.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are consumed together with their values so the reader stays positioned
          // at the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected rather than replaced by the default; only an absent
          // name falls back to the declared default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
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
          // Presence, not value, clears the bit, so an explicit null is passed on as null instead
          // of the declared default.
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
          // For example, "_nativeViewDatas": null clears bit 7 and yields null, while omitting the
          // name leaves bit 7 set and the constructor supplies an empty persistent list.
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // The last four properties have no defaults and so no mask bits; nullable ones that are
        // absent stay null.
        8 -> title = nullableStringAdapter.fromJson(reader)
        9 -> outOfRangeTitle = nullableStringAdapter.fromJson(reader)
        // keyFactorType is the only required property: a null value throws here, and an absent
        // name is caught after the loop with missingProperty.
        10 -> keyFactorType = keyFactorTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("keyFactorType", "keyFactorType", reader)
        11 -> onExplainerTap = nullableImmutableListOfActionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all cleared, so every defaulted property appeared and
    // reflection is skipped. A payload missing only _impl leaves mask0 at 0xffffff08 and takes the
    // reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return KeyFactorsModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          title = title,
          outOfRangeTitle = outOfRangeTitle,
          keyFactorType = keyFactorType ?: throw Util.missingProperty("keyFactorType", "keyFactorType", reader),
          onExplainerTap = onExplainerTap
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (has DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<KeyFactorsModuleAdapter> =
          this.constructorRef ?:
          KeyFactorsModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java, String::class.java, String::class.java, KeyFactorType::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the getDeclaredConstructor signature: twelve properties, then the
      // mask, then the marker. A set mask bit makes the constructor ignore the null passed in that
      // slot and compute the declared default instead.
      return localConstructor.newInstance(
          _type, // 0
          _id, // 1
          _name, // 2
          _impl, // 3
          _analyticsName, // 4
          _analyticsEvents, // 5
          _viewData, // 6
          _nativeViewDatas, // 7
          title, // 8
          outOfRangeTitle, // 9
          keyFactorType ?: throw Util.missingProperty("keyFactorType", "keyFactorType", reader), // 10
          onExplainerTap, // 11
          mask0, // 12
          /*DefaultConstructorMarker*/null
      )
    }
  }

  /**
   * Writes every property in the options-table order, sending nulls through the nullable
   * delegates; whether null-valued names appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: KeyFactorsModuleAdapter?) {
    // The adapter does not accept a null instance itself; callers must wrap it with nullSafe to
    // write null.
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
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("outOfRangeTitle")
    nullableStringAdapter.toJson(writer, value_.outOfRangeTitle)
    writer.name("keyFactorType")
    keyFactorTypeAdapter.toJson(writer, value_.keyFactorType)
    writer.name("onExplainerTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onExplainerTap)
    // Closes the object opened at the start so that beginObject and endObject calls stay balanced
    // for the writer.
    writer.endObject()
  }
}
