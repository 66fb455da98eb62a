/*
 * Converts AlertSchedulePayload to and from a JSON object with keys IsActive, Days, Hours and
 * TimeZone. fromJson reads known keys into locals and records in a bit mask which ones appeared.
 * It then calls either the plain constructor or, by reflection, the Kotlin defaults constructor,
 * which fills in absent fields; that lookup is cached in constructorRef. toJson writes all four
 * keys in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AlertSchedulePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertSchedulePayload>() {
  /**
   * Indices 0 to 3 here match the when branches in fromJson and the mask bits 1, 2, 4 and 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IsActive", "Days", "Hours", "TimeZone")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "IsActive")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
      Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
          ), emptySet(), "Days")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "TimeZone")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads race,
   * the lookup only happens twice.
   */
  @Volatile
  private var constructorRef: Constructor<AlertSchedulePayload>? = null

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AlertSchedulePayload").append(')')
  }

  override fun fromJson(reader: JsonReader): AlertSchedulePayload {
    // Every bit starts set, and each field that is read clears its own bit, so a cleared bit means
    // that value was supplied.
    var mask0 = -1
    var isactive: Boolean? = false
    var days: List<Int>? = null
    var hours: List<Int>? = null
    var timezone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // IsActive may be absent, but a JSON null fails here instead of falling back to false.
            isactive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsActive", "IsActive", reader)
            mask0 = mask0 and 1.inv()
        }
        1 -> {
            days = nullableListOfIntAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
            hours = nullableListOfIntAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> {
            timezone = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff0 only when all four low bits are cleared, that is, when every key
    // was present. For example, JSON with only IsActive and Days leaves the mask at -4
    // (0xfffffffc), so the reflective path runs.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return AlertSchedulePayload(
          isactive as Boolean,
          days,
          hours,
          timezone
      )
    }
    // Reflectively invoke the synthetic defaults constructor, which coerces absent optional values
    // to their defaults. This requires one array allocation to store the mask and marker values.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:  AlertSchedulePayload::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          List::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask tells the defaults constructor which arguments to replace with their declared
    // defaults, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        isactive,
        days,
        hours,
        timezone,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlertSchedulePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsActive")
    booleanAdapter.toJson(writer, value_.IsActive)
    writer.name("Days")
    nullableListOfIntAdapter.toJson(writer, value_.Days)
    writer.name("Hours")
    nullableListOfIntAdapter.toJson(writer, value_.Hours)
    writer.name("TimeZone")
    nullableStringAdapter.toJson(writer, value_.TimeZone)
    writer.endObject()
  }
}
