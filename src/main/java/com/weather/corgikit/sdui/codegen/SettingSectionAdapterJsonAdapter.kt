/*
 * Converts SettingSectionAdapter to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table and reads its value with a per-type delegate adapter. A bitmask
 * records which of the seven defaultable fields were read. If all seven were read, it calls the
 * plain constructor; otherwise it calls Kotlin's defaults-filling constructor through reflection,
 * which is looked up once and cached. toJson writes every field in declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableMap

class SettingSectionAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<SettingSectionAdapter>() {
  /**
   * Each name's position is the index that selectName returns and that fromJson's when branches
   * dispatch on, so reordering this list routes values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "title", "iconName",
      "description", "rightIcon", "action")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Shared by _analyticsName and rightIcon, which both accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val
      /**
       * Boolean uses its boxed type because map values must be objects.
       */
      nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  /**
   * Caches the reflective defaults constructor after its first lookup. Concurrent first calls may
   * each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<SettingSectionAdapter>? =
      null

  override fun fromJson(reader: JsonReader): SettingSectionAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var iconName: String? = null
    var description: String? = null
    var rightIcon: String? = null
    var action: Action? = null
    // Starts with all bits set. Reading a defaultable field clears its bit, from bit 0 for _type
    // to bit 6 for _viewData. Bits still set later tell the defaults constructor which parameters
    // get their declared defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result raises an error even though this field has a default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // 0xfffffffe clears bit 0, marking _type as supplied.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // Even an explicit null clears the bit, so the null read here is kept rather than
          // replaced by the default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          // title, iconName and description have no defaults and no mask bit, so a missing key is
          // only caught after the loop.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        8 -> {
          iconName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconName",
              "iconName", reader)
        }
        9 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        // Nullable without defaults, so an absent key leaves null.
        10 -> rightIcon = nullableStringAdapter.fromJson(reader)
        11 -> action = nullableActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, meaning every defaultable field was read
    // and no reflection is needed. For example, an object missing only _id leaves 0xffffff82 and
    // takes the reflective path below.
    if (mask == 0xffffff80.toInt()) {
      return SettingSectionAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        iconName = iconName ?: throw Util.missingProperty("iconName", "iconName", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        rightIcon = rightIcon,
        action = action
      )
    }
    // Matches Kotlin's default-arguments constructor: the twelve properties, then an int mask,
    // then the DefaultConstructorMarker.
    val localConstructor = this.constructorRef ?: SettingSectionAdapter::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Action::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it }
    // Bits still set select defaults; for example, bit 1 set gives _id its default. The trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
        _viewData, title ?: throw Util.missingProperty("title", "title", reader),
        iconName ?: throw Util.missingProperty("iconName", "iconName", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        rightIcon, action, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: SettingSectionAdapter?) {
    // Null values must go through a nullSafe wrapper instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Defaulted values are written too, so output always carries all twelve names.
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
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("iconName")
    stringAdapter.toJson(writer, value_.iconName)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("rightIcon")
    nullableStringAdapter.toJson(writer, value_.rightIcon)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  /**
   * Capacity 43 is exactly the length of the fixed text built here.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SettingSectionAdapter").append(')') }
}
