package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class UsumacintaModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<UsumacintaModuleAdapter>() {
  /**
   * Indexes in the `when` below follow this order. Inserting or reordering a name shifts every
   * branch and the mask bit it clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "icon", "description",
      "cta", "backgroundColor", "backgroundColorStyle", "textColor")

  /**
   * Shared by every non-null String field. Null results are rejected at each call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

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

  /**
   * Caches the reflective constructor lookup. Threads racing on first use may each look it up
   * once, and every lookup yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UsumacintaModuleAdapter>? = null

  /**
   * 45 is only the initial buffer capacity. The text is 42 characters long.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UsumacintaModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): UsumacintaModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var icon: String? = null
    var description: String? = null
    var cta: String? = null
    var backgroundColor: String? = null
    var backgroundColorStyle: String? = null
    var textColor: String? = null
    // Starts with every bit set, meaning "use the default". Each of the first eight names clears
    // its own bit once read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value. Its mask bit is already
      // clear, so the mask is unaffected.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name. Skipping both the name and the value
          // keeps unknown keys from breaking the parse.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null field is rejected here rather than falling back to the
          // default. Only an absent key gets the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // The mask excludes `_type`. If a property's JSON value is absent we apply 0,
          // causing the property's initialization expression to be invoked; for non-null
          // properties, this would be caught on the next line.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          // The mask excludes `_id`. If a property's JSON value is absent we apply 0,
          // causing the property's initialization expression to be invoked; for non-null
          // properties, this would be caught on the next line.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          // The mask excludes `_name`. If a property's JSON value is absent we apply 0,
          // causing the property's initialization expression to be invoked; for non-null
          // properties, this would be caught on the next line.
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          // The mask excludes `_impl`. If a property's JSON value is absent we apply 0,
          // causing the property's initialization expression to be invoked; for non-null
          // properties, this would be caught on the next line.
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          // The mask excludes `_analyticsName`. If a property's JSON value is absent we apply
          // 0, causing the property's initialization expression to be invoked; for non-null
          // properties, this would be caught on the next line.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          // The mask excludes `_analyticsEvents`. If a property's JSON value is absent we apply
          // 0, causing the property's initialization expression to be invoked; for non-null
          // properties, this would be caught on the next line.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          // The mask excludes `_viewData`. If a property's JSON value is absent we apply 0,
          // causing the property's initialization expression to be invoked; for non-null
          // properties, this would be caught on the next line.
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          // The mask excludes `_nativeViewDatas`. If a property's JSON value is absent we apply
          // 0, causing the property's initialization expression to be invoked; for non-null
          // properties, this would be caught on the next line.
          mask0 = mask0 and 0x80.inv()
        }
        // `icon`, `description` and `cta` have no mask bit, so they are required. An explicit JSON
        // null throws unexpectedNull here, and an absent key throws missingProperty when the
        // object is built.
        8 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }
        9 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        10 -> {
          cta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta", reader)
        }
        // The last three names are nullable and untracked by the mask. An absent key and an
        // explicit null both end up as null.
        11 -> {
          backgroundColor = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          backgroundColorStyle = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          textColor = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Bits 0 to 7 track the eight parameters that have defaults, and are cleared as each is read.
    // 0xffffff00 means all eight were present, so no default is needed and the plain constructor
    // is called. If only `_type` was absent, the mask is 0xffffff01 and the synthetic constructor
    // path below runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return UsumacintaModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
        backgroundColor = backgroundColor,
        backgroundColorStyle = backgroundColorStyle,
        textColor = textColor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UsumacintaModuleAdapter> =
          this.constructorRef ?: UsumacintaModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          ImmutableList::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults. A set
      // bit discards the null passed here. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          cta ?: throw Util.missingProperty("cta", "cta", reader),
        backgroundColor,
        backgroundColorStyle,
        textColor,
        mask0,
        null
      )
    }
  }

  /**
   * Every property is written, including the nullable ones. Whether a null is emitted or dropped
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UsumacintaModuleAdapter?) {
    // Null is rejected so the output always has an object. Callers needing nulls wrap the adapter
    // with nullSafe().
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
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("cta")
    stringAdapter.toJson(writer, value_.cta)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("backgroundColorStyle")
    nullableStringAdapter.toJson(writer, value_.backgroundColorStyle)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.endObject()
  }
}
