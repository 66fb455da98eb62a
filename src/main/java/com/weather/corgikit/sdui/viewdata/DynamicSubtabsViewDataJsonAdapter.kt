package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DynamicSubtabsViewData], in the form of the generated view data adapters
 * beside it: key and response are both required and not null.
 */
public class DynamicSubtabsViewDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DynamicSubtabsViewData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val dynamicSubtabsInstanceDataAdapter: JsonAdapter<DynamicSubtabsInstanceData> =
      moshi.adapter(DynamicSubtabsInstanceData::class.java, emptySet(), "response")

  public override fun toString(): String = "GeneratedJsonAdapter(DynamicSubtabsViewData)"

  public override fun fromJson(reader: JsonReader): DynamicSubtabsViewData {
    var key: String? = null
    var response: DynamicSubtabsInstanceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> response = dynamicSubtabsInstanceDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("response", "response", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return DynamicSubtabsViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DynamicSubtabsViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    dynamicSubtabsInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
