/*
 * Converts RichTextFormatter to and from JSON with Moshi, covering five nullable properties that
 * all have defaults: styleId, underline and staticAssetsAction as strings, action through Moshi's
 * Action adapter, and bold as a Boolean. fromJson records in a bit mask which keys appeared and
 * calls the constructor directly only when all five did. Otherwise it calls the synthetic defaults
 * constructor, which it finds once by reflection and then caches. toJson writes the five keys in
 * the same order as the options list.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor

class RichTextFormatterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichTextFormatter>() {
  /**
   * The key order here fixes the indices 0 to 4 that selectName returns and the when branches in
   * fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("styleId",
      "underline",
      "action",
      "staticAssetsAction",
      "bold")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "styleId")

  /**
   * Action values are handled by whatever adapter the Moshi instance has registered for Action.
   */
  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bold")

  @Volatile
  private var constructorRef: Constructor<RichTextFormatter>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RichTextFormatter").append(')') }

  override fun fromJson(reader: JsonReader): RichTextFormatter {
    var styleId1: String? = null
    var underline1: String? = null
    var action1: Action? = null
    var staticAssetsAction1: String? = null
    var bold1: Boolean? = null
    // Bits 0x1 through 0x10 track styleId, underline, action, staticAssetsAction and bold in
    // constructor order. Each bit is cleared when its key is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          styleId1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          underline1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          action1 = nullableActionAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          staticAssetsAction1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          bold1 = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five bits were cleared. Example: {"bold":true} gives -1 with 0x10
    // cleared, which is 0xffffffef, so the reflective path runs and the other four parameters take
    // their declared defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters default values are set
      return RichTextFormatter(
          styleId = styleId1,
          underline = underline1,
          action = action1,
          staticAssetsAction = staticAssetsAction1,
          bold = bold1
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RichTextFormatter> = this.constructorRef ?:
        RichTextFormatter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Action::class.java, String::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 tells the defaults constructor which arguments to ignore. Absent keys are passed as
    // null, but each is replaced by its declared default.
    return localConstructor.newInstance(
        styleId1,
        underline1,
        action1,
        staticAssetsAction1,
        bold1,
        mask0,
        /* DefaultConstructorMarker */ null) as RichTextFormatter
  }

  /**
   * A null value throws instead of being written as JSON null. Wrapping this adapter with
   * nullSafe() makes a null value come out as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RichTextFormatter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("styleId")
    nullableStringAdapter.toJson(writer, value_.styleId)
    writer.name("underline")
    nullableStringAdapter.toJson(writer, value_.underline)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("staticAssetsAction")
    nullableStringAdapter.toJson(writer, value_.staticAssetsAction)
    writer.name("bold")
    nullableBooleanAdapter.toJson(writer, value_.bold)
    writer.endObject()
  }
}
