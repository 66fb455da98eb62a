/*
 * Converts RoutinePayload to and from a JSON object with nine named fields, handing each value to
 * a Moshi adapter built once in the constructor. Reading records in a bitmask which of the four
 * defaulted fields appeared. If all four appeared it calls the plain constructor; otherwise it
 * calls the Kotlin default-argument constructor, found by reflection, which fills in defaults for
 * the rest. That reflected constructor is cached in a volatile field shared across calls, and
 * writing emits every field in a fixed order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutinePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinePayload>() {

  /**
   * The position in this list is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "userID", "platform", "name", "type", "location", "schedule", "createdAt",
      "updatedAt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "platform")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val locationPayloadAdapter: JsonAdapter<LocationPayload> =
      moshi.adapter(LocationPayload::class.java, emptySet(), "location")

  private val schedulePayloadAdapter: JsonAdapter<SchedulePayload> =
      moshi.adapter(SchedulePayload::class.java, emptySet(), "schedule")

  /**
   * Looked up on the first read that lacks a defaulted field; concurrent first reads may each do
   * the lookup, but each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RoutinePayload>? = null

  override fun fromJson(reader: JsonReader): RoutinePayload {
    reader.beginObject()
    // The mask uses the default-argument constructor's convention, where a set bit means use that
    // parameter's default; -1 starts with every bit set, and reading userID, platform, createdAt
    // or updatedAt clears bit 1, 2, 7 or 8.
    var index = -1
    var id: String? = null
    var userID: String? = null
    var platform: Int? = null
    var name: String? = null
    var type: String? = null
    var location: LocationPayload? = null
    var schedule: SchedulePayload? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        0 -> id = nullableStringAdapter.fromJson(reader)
        // The bit is cleared even when the value is JSON null, so an explicit null replaces the
        // default instead of falling back to it.
        1 -> { userID = nullableStringAdapter.fromJson(reader); index = index and 0xfffffffd.toInt() }
        2 -> { platform = nullableIntAdapter.fromJson(reader); index = index and 0xfffffffb.toInt() }
        // A JSON null for a required field fails here at once; an absent key fails only after the
        // object ends, through missingProperty.
        3 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader) }
        4 -> { type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader) }
        5 -> { location = locationPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader) }
        6 -> { schedule = schedulePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule", "schedule", reader) }
        7 -> { createdAt = nullableStringAdapter.fromJson(reader); index = index and 0xffffff7f.toInt() }
        8 -> { updatedAt = nullableStringAdapter.fromJson(reader); index = index and 0xfffffeff.toInt() }
      }
    }
    reader.endObject()
    // 0xfffffe79 is -1 with bits 1, 2, 7 and 8 cleared, meaning all four defaulted fields were
    // read; with only userID and platform seen the mask is 0xfffffff9, so the reflective branch
    // runs and createdAt and updatedAt get their defaults.
    return if (index == 0xfffffe79.toInt()) {
      RoutinePayload(id, userID, platform,
          name ?: throw Util.missingProperty("name", "name", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          location ?: throw Util.missingProperty("location", "location", reader),
          schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
          createdAt, updatedAt)
    } else {
      @Suppress("UNCHECKED_CAST")
      val cached = constructorRef ?: RoutinePayload::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, LocationPayload::class.java, SchedulePayload::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The arguments follow the synthetic signature: the nine fields, then the mask, then null in
      // the DefaultConstructorMarker slot.
      cached.newInstance(
          id, userID, platform,
          name ?: throw Util.missingProperty("name", "name", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          location ?: throw Util.missingProperty("location", "location", reader),
          schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
          createdAt, updatedAt, index, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoutinePayload?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id"); nullableStringAdapter.toJson(writer, value_.id)
    writer.name("userID"); nullableStringAdapter.toJson(writer, value_.userID)
    writer.name("platform"); nullableIntAdapter.toJson(writer, value_.platform)
    writer.name("name"); stringAdapter.toJson(writer, value_.name)
    writer.name("type"); stringAdapter.toJson(writer, value_.type)
    writer.name("location"); locationPayloadAdapter.toJson(writer, value_.location)
    writer.name("schedule"); schedulePayloadAdapter.toJson(writer, value_.schedule)
    writer.name("createdAt"); nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt"); nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RoutinePayload)"
}
