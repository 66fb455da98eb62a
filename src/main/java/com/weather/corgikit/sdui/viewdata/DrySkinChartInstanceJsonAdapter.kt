/*
 * Converts DrySkinChartInstance to and from a JSON object with two required members, "metadata"
 * and "drySkinIndex1hour". Each member's value is handled by a nested adapter that is looked up
 * once from the Moshi instance at construction. fromJson matches each name by its index in a
 * prebuilt options table, keeps the last value when a name is repeated, and skips unknown names.
 * toJson writes both members in a fixed order and rejects a null value.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DrySkinChartInstance].
 */
class DrySkinChartInstanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrySkinChartInstance>() {
  /**
   * The order of these names fixes what selectName returns: 0 for "metadata", 1 for
   * "drySkinIndex1hour", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metadata", "drySkinIndex1hour")

  private val metadataAdapter: JsonAdapter<Metadata> =
      moshi.adapter(Metadata::class.java, emptySet(), "metadata")

  private val drySkinIndexHourAdapter: JsonAdapter<DrySkinIndexHour> =
      moshi.adapter(DrySkinIndexHour::class.java, emptySet(), "drySkinIndex1hour")

  override fun fromJson(reader: JsonReader): DrySkinChartInstance {
    var metadata: Metadata? = null
    var drySkinIndexHour: DrySkinIndexHour? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> metadata = metadataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("metadata", "metadata", reader)

        1 -> drySkinIndexHour = drySkinIndexHourAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("drySkinIndex1hour", "drySkinIndex1hour", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed to reach the next name, so for {"x":1,"metadata":{...}} the name
          // "x" and its value 1 are passed over before metadata is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so members may come in any order;
    // an absent member raises missingProperty, while a null from a nested adapter has already
    // raised unexpectedNull.
    return DrySkinChartInstance(
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        drySkinIndex1hour = drySkinIndexHour ?: throw Util.missingProperty("drySkinIndex1hour", "drySkinIndex1hour", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DrySkinChartInstance?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.name("drySkinIndex1hour")
    drySkinIndexHourAdapter.toJson(writer, value_.drySkinIndex1hour)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter($DRY_SKIN_CHART_INSTANCE)"

  companion object {
    private const val DRY_SKIN_CHART_INSTANCE = "DrySkinChartInstance"
  }
}
