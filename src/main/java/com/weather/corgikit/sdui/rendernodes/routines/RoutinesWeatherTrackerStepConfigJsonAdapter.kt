/*
 * Converts RoutinesWeatherTrackerStepConfig to and from JSON objects with the keys navbar and
 * footer, passing each value to a nullable adapter obtained from the Moshi instance at
 * construction. Reading records which keys appeared in a bit mask. When both keys appeared, the
 * primary constructor is called. Otherwise a reflective constructor applies the Kotlin defaults
 * for the missing keys. Writing always emits both keys, in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RoutinesWeatherTrackerStepConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesWeatherTrackerStepConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("navbar", "footer")

  private val nullableRoutinesNavbarConfigAdapter: JsonAdapter<RoutinesNavbarConfig?> =
      moshi.adapter<RoutinesNavbarConfig?>(RoutinesNavbarConfig::class.java, emptySet(),
      "navbar")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "footer")

  @Volatile
  private var constructorRef: Constructor<RoutinesWeatherTrackerStepConfig>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(RoutinesWeatherTrackerStepConfig)"

  public override fun fromJson(reader: JsonReader): RoutinesWeatherTrackerStepConfig {
    var navbar: RoutinesNavbarConfig? = null
    var footer: String? = null
    // Starts with every bit set. Bit 0 clears when navbar is read and bit 1 when footer is read,
    // even if the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // navbar
          navbar = nullableRoutinesNavbarConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // footer
          footer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing both keys leaves exactly 0xfffffffc, which is -1 with bits 0 and 1 cleared.
    if (mask0 == 0xfffffffc.toInt()) {
      return RoutinesWeatherTrackerStepConfig(
          navbar = navbar,
          footer = footer
      )
    }
    // This constructor takes the mask plus a marker, and each set bit means that parameter uses
    // its default. With only navbar present the mask is 0xfffffffe, so footer becomes null. The
    // lookup is cached in constructorRef for later calls.
    val localConstructor: Constructor<RoutinesWeatherTrackerStepConfig> =
        this.constructorRef ?: RoutinesWeatherTrackerStepConfig::class.java.getDeclaredConstructor(RoutinesNavbarConfig::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    return localConstructor.newInstance(
        navbar,
        footer,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoutinesWeatherTrackerStepConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("navbar")
    nullableRoutinesNavbarConfigAdapter.toJson(writer, value_.navbar)

    writer.name("footer")
    nullableStringAdapter.toJson(writer, value_.footer)

    writer.endObject()
  }
}
