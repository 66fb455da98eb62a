/*
 * Converts AlmanacOneDayViewData to and from JSON with Moshi. key is read with a plain string
 * adapter, and response with a list adapter that Moshi resolves for AlmanacOneDay elements.
 * fromJson fails when key is missing or null, while response simply stays null when absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class AlmanacOneDayViewData(
 *     override val key : kotlin.String,
 *     val response : kotlin.collections.List<com.weather.corgikit.sdui.viewdata.AlmanacOneDay>?
 * ) : com.weather.corgikit.sdui.viewdata.ViewData
 * ```
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
public class AlmanacOneDayViewDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlmanacOneDayViewData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableListOfAlmanacOneDayAdapter: JsonAdapter<List<AlmanacOneDay>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AlmanacOneDay::class.java),
      emptySet(), "response")

  /**
   * Capacity 43 is the length of "GeneratedJsonAdapter(AlmanacOneDayViewData)": 21 + 21 + 1.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AlmanacOneDayViewData").append(')') }

  public override fun fromJson(reader: JsonReader): AlmanacOneDayViewData {
    var key: String? = null
    var response: List<AlmanacOneDay>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for key fails at once with an unexpected-null error naming the property
        // and the reader's path.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> response = nullableListOfAlmanacOneDayAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // An absent key fails here with a missing-property error. AlmanacOneDayViewData declares no
    // defaults, so no bit mask or synthetic constructor is needed, and an absent response is
    // passed as null.
    return AlmanacOneDayViewData(key = key ?: throw Util.missingProperty("key", "key", reader)
        , response = response)
  }

  public override fun toJson(writer: JsonWriter, value_: AlmanacOneDayViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written every time. A null response is emitted or dropped according to the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    nullableListOfAlmanacOneDayAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
