/*
 * Converts PremiumSubsUrlFeature.PremiumConfig, which holds two required URL strings, to and from
 * JSON. Both values go through one shared String adapter and straight into the constructor,
 * because neither has a default and no mask or reflection is needed.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.PremiumSubsUrlFeature.PremiumConfig

class PremiumSubsUrlFeature_PremiumConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<PremiumConfig>() {
  /**
   * selectName returns 0 for manageWebSubUrl and 1 for manageGoogleSubUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("manageWebSubUrl",
      "manageGoogleSubUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "manageWebSubUrl")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PremiumSubsUrlFeature.PremiumConfig").append(')') }

  /**
   * A JSON null for either key throws unexpectedNull as soon as it is read, and a key never seen
   * throws missingProperty after the object ends; unknown keys are skipped, and a repeated key
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader): PremiumConfig {
    var manageWebSubUrl: String? = null
    var manageGoogleSubUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> manageWebSubUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("manageWebSubUrl", "manageWebSubUrl", reader)
        1 -> manageGoogleSubUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("manageGoogleSubUrl", "manageGoogleSubUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PremiumConfig(
        manageWebSubUrl = manageWebSubUrl ?: throw Util.missingProperty("manageWebSubUrl",
            "manageWebSubUrl", reader),
        manageGoogleSubUrl = manageGoogleSubUrl ?: throw
            Util.missingProperty("manageGoogleSubUrl", "manageGoogleSubUrl", reader)
    )
  }

  /**
   * Both keys are always written, in options order, and a null PremiumConfig is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: PremiumConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("manageWebSubUrl")
    stringAdapter.toJson(writer, value_.manageWebSubUrl)
    writer.name("manageGoogleSubUrl")
    stringAdapter.toJson(writer, value_.manageGoogleSubUrl)
    writer.endObject()
  }
}
