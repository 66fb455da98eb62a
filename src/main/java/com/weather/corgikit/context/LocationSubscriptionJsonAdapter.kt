/*
 * Converts LocationSubscription to and from a JSON object keyed lat, lng and isUserSubscribed,
 * passing each value to Moshi's nullable Double and Boolean adapters. fromJson records which keys
 * appeared in a bit mask. If any key was absent, it calls a cached reflective constructor so the
 * class's defaults fill the gaps.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LocationSubscriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationSubscription>() {
  /**
   * Index order here is what selectName returns and what the when branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "isUserSubscribed")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "lat")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isUserSubscribed")

  /**
   * Looked up on first need; a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LocationSubscription>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LocationSubscription").append(')')
    }

  override fun fromJson(reader: JsonReader): LocationSubscription {
    var lat: Double? = null
    var lng: Double? = null
    var isUserSubscribed: Boolean? = null
    // Starts as all ones, and each key read clears its bit: lat is bit 0, lng is bit 1 and
    // isUserSubscribed is bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // lat
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // lng
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // isUserSubscribed
          isUserSubscribed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when all three keys were read and bits 0 to 2 were cleared; every argument is
    // then explicit, so the plain constructor suffices.
    if (mask0 == 0xfffffff8.toInt()) {
      return LocationSubscription(
        lat = lat,
        lng = lng,
        isUserSubscribed = isUserSubscribed
      )
    }
    val localConstructor: Constructor<LocationSubscription>? = constructorRef
    // Otherwise the defaults-aware constructor receives the mask and applies declared defaults to
    // parameters whose bit is still set; for example, reading only lat gives -2, so lng and
    // isUserSubscribed are defaulted.
    return (localConstructor ?: LocationSubscription::class.java.getDeclaredConstructor(
        Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }).newInstance(lat, lng, isUserSubscribed, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: LocationSubscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("isUserSubscribed")
    nullableBooleanAdapter.toJson(writer, value_.isUserSubscribed)
    writer.endObject()
  }
}
