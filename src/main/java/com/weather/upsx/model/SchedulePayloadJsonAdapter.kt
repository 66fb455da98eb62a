/*
 * Converts SchedulePayload to and from a JSON object, handing each field to a Moshi adapter
 * created once in the constructor. Reading skips unknown keys, collects the four fields, and calls
 * the constructor directly, with no default-argument mask. startsAtUTC, durationMinutes and
 * repeater are required, while leadHours may be absent or null. Writing always emits the four
 * names in a fixed order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SchedulePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SchedulePayload>() {

  /**
   * This order must match the when branches in fromJson, from index 0 for startsAtUTC to 3 for
   * leadHours.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startsAtUTC", "durationMinutes",
      "repeater", "leadHours")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startsAtUTC")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "durationMinutes")

  private val repeaterPayloadAdapter: JsonAdapter<RepeaterPayload> =
      moshi.adapter(RepeaterPayload::class.java, emptySet(), "repeater")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
          "leadHours")

  override fun toString(): String = "GeneratedJsonAdapter(SchedulePayload)"

  override fun fromJson(reader: JsonReader): SchedulePayload {
    reader.beginObject()
    var startsAtUTC: String? = null
    var durationMinutes: Int? = null
    var repeater: RepeaterPayload? = null
    var leadHours: List<Int>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        0 -> startsAtUTC = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startsAtUTC", "startsAtUTC", reader)
        // A JSON null here is rejected at once; an absent key is caught later by missingProperty.
        1 -> durationMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationMinutes", "durationMinutes", reader)
        2 -> repeater = repeaterPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeater", "repeater", reader)
        // An absent key and an explicit null both leave leadHours null, which the constructor
        // accepts.
        3 -> leadHours = nullableListOfIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any required field still null here never appeared in the object, so missingProperty reports
    // it by name.
    return SchedulePayload(
        startsAtUTC ?: throw Util.missingProperty("startsAtUTC", "startsAtUTC", reader),
        (durationMinutes ?: throw Util.missingProperty("durationMinutes", "durationMinutes", reader)).toInt(),
        repeater ?: throw Util.missingProperty("repeater", "repeater", reader),
        leadHours)
  }

  override fun toJson(writer: JsonWriter, value_: SchedulePayload?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("startsAtUTC"); stringAdapter.toJson(writer, value_.startsAtUTC)
    writer.name("durationMinutes"); intAdapter.toJson(writer, value_.durationMinutes)
    writer.name("repeater"); repeaterPayloadAdapter.toJson(writer, value_.repeater)
    writer.name("leadHours"); nullableListOfIntAdapter.toJson(writer, value_.leadHours)
    writer.endObject()
  }
}
