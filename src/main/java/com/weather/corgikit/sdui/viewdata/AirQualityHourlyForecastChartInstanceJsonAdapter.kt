/*
 * Reads and writes AirQualityHourlyForecastChartInstance as JSON, delegating each field to an
 * adapter obtained from Moshi. During fromJson, mask0 records whether the defaulted text field
 * appeared. If it did, the Kotlin constructor is called directly. Otherwise the synthetic defaults
 * constructor, which takes the mask, is called by reflection and fills in the empty default. That
 * constructor is looked up once and cached in constructorRef.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.breathing.Scale
import java.lang.reflect.Constructor

public class AirQualityHourlyForecastChartInstanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AirQualityHourlyForecastChartInstance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("globalairquality", "scale",
      "text")

  private val globalairqualityAdapter: JsonAdapter<Globalairquality> =
      moshi.adapter(Globalairquality::class.java, emptySet(), "globalairquality")

  private val nullableScaleAdapter: JsonAdapter<Scale?> = moshi.adapter(Scale::class.java, emptySet(),
      "scale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AirQualityHourlyForecastChartInstance").append(')')
      }

  @Volatile
  private var constructorRef:
      Constructor<AirQualityHourlyForecastChartInstance>? = null

  public override fun fromJson(reader: JsonReader): AirQualityHourlyForecastChartInstance {
    var globalairquality: Globalairquality? = null
    var scale: Scale? = null
    var text: String? = null
    // Bit 2 (0x4) stands for text, the third constructor parameter, and a set bit tells the
    // constructor to use the default. Starting at -1 sets every bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> globalairquality = globalairqualityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalairquality",
            "globalairquality", reader)

        // Scale accepts an explicit JSON null and stays null when the key is missing, so it needs
        // no null check.
        1 -> scale = nullableScaleAdapter.fromJson(reader)

        2 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
          // `text` was present in the JSON, so its default is not needed.
          mask0 = mask0 and 0x00000004.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with text present, mask0 is -1 with bit 2 cleared, which equals 0x4.inv(), so this
    // branch runs. With text absent, mask0 stays -1 and the reflective path runs.
    if (mask0 == 0x00000004.inv()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return AirQualityHourlyForecastChartInstance(
          globalairquality = globalairquality ?: throw Util.missingProperty("globalairquality",
              "globalairquality", reader),
          scale = scale,
          text = text as String
      )
    }
    val localConstructor: Constructor<AirQualityHourlyForecastChartInstance> = this.constructorRef
        ?: AirQualityHourlyForecastChartInstance::class.java.getDeclaredConstructor(Globalairquality::class.java,
            Scale::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. Text arrives here as null and is replaced by
    // its default because its mask bit is set.
    return localConstructor.newInstance(
        globalairquality ?: throw Util.missingProperty("globalairquality",
            "globalairquality", reader),
        scale,
        text,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AirQualityHourlyForecastChartInstance?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalairquality")
    globalairqualityAdapter.toJson(writer, value_.globalairquality)
    writer.name("scale")
    nullableScaleAdapter.toJson(writer, value_.scale)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
