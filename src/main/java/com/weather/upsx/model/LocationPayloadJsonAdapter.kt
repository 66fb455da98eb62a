/*
 * Converts a LocationPayload to and from a JSON object with Moshi, using the same name-index and
 * bit-mask scheme as the Location adapter. latitude and longitude are required and fail on JSON
 * null or absence. Only displayName and timezone have defaults, so the mask chooses between the
 * plain constructor and the cached synthetic one.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [LocationPayload].
 */
class LocationPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<LocationPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("displayName",
      "latitude",
      "longitude",
      "timezone")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "displayName")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "latitude")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "timezone")

  @Volatile
  private var constructorRef: Constructor<LocationPayload>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(LocationPayload)"
  }

  override fun fromJson(reader: JsonReader): LocationPayload {
    reader.beginObject()

    var displayName: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var timezone: String? = null
    // Only bit 0 (displayName) and bit 3 (timezone) are ever cleared, matching their parameter
    // positions.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          displayName = stringAdapter.fromJson(reader)
          if (displayName == null) {
            throw Util.unexpectedNull("displayName", "displayName", reader)
          }
          // Cleared only after the null check, so a JSON null displayName throws instead of
          // falling back to the default.
          mask = mask and 0x0001.inv()
        }
        1 -> {
          latitude = doubleAdapter.fromJson(reader)
          if (latitude == null) {
            throw Util.unexpectedNull("latitude", "latitude", reader)
          }
        }
        2 -> {
          longitude = doubleAdapter.fromJson(reader)
          if (longitude == null) {
            throw Util.unexpectedNull("longitude", "longitude", reader)
          }
        }
        3 -> {
          timezone = nullableStringAdapter.fromJson(reader)
          // Cleared even for JSON null, so an explicit null timezone is kept rather than replaced
          // by the default.
          mask = mask and 0x0008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x0009.inv() is -10, meaning both defaulted fields were read; the displayName cast then
    // holds because bit 0 clears only for a non-null value. Example: JSON with just latitude,
    // longitude and timezone gives ~0x8 = -9, so the synthetic constructor supplies displayName's
    // declared default.
    if (mask == 0x0009.inv()) {
      return LocationPayload(
          displayName = displayName as String,
          latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
          longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
          timezone = timezone)
    } else {
      // Defaults are filled in by the synthetic constructor taking the mask.
      val localConstructorRef: Constructor<LocationPayload> = this.constructorRef
          ?: LocationPayload::class.java.getDeclaredConstructor(String::class.java,
              Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The boxed Double values are unboxed by reflection for the primitive parameters; a null
      // displayName is passed when bit 0 is set, because the default replaces it.
      return localConstructorRef.newInstance(
          displayName,
          latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
          longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
          timezone,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocationPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("timezone")
    // A null timezone goes out as JSON null, subject to the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.endObject()
  }
}
