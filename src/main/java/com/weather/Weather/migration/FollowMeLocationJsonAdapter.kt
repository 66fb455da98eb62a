/*
 * Converts FollowMeLocation to and from a JSON object with one optional followMeLocation field.
 * fromJson records in a bit mask whether that field appeared. If it did, the class is built
 * through its normal constructor. Otherwise a reflective constructor that takes the mask is used,
 * so the class applies its own default. That constructor is looked up on first need and cached in
 * a volatile field that later calls reuse.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FollowMeLocationJsonAdapter(moshi: Moshi) : JsonAdapter<FollowMeLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("followMeLocation")

  private val nullableLegacyLocationAdapter: JsonAdapter<LegacyLocation?> =
      moshi.adapter(LegacyLocation::class.java, emptySet(), "followMeLocation")

  @Volatile
  private var constructorRef: Constructor<FollowMeLocation>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(FollowMeLocation)") }

  @Suppress("RedundantNullableReturnType")
  public override fun fromJson(reader: JsonReader): FollowMeLocation {
    var followMeLocation: LegacyLocation? = null

    reader.beginObject()
    // Starts with every bit set, meaning nothing has been seen yet. Bit 0 is cleared when
    // followMeLocation is read, so an explicit JSON null still counts as present.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          followMeLocation = nullableLegacyLocationAdapter.fromJson(reader)
          // Clear bit 0 to mark followMeLocation as present
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, so this branch runs only when the field was
    // present.
    if (mask0 == 0xfffffffe.toInt()) {
      return FollowMeLocation(followMeLocation = followMeLocation)
    } else {
      // This constructor takes the extra int mask and a marker. With the mask left at -1, it fills
      // followMeLocation from its declared default.
      @Suppress("DEPRECATION")
      val constructorRef = (this.constructorRef ?:
          FollowMeLocation::class.java.getDeclaredConstructor(LegacyLocation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also
              { this.constructorRef = it })
      return constructorRef.newInstance(followMeLocation, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FollowMeLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("followMeLocation")
    nullableLegacyLocationAdapter.toJson(writer, value_.followMeLocation)
    writer.endObject()
  }
}
