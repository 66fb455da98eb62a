/*
 * Converts UpsxNotification to and from a JSON object with eight optional keys, using shared
 * nullable adapters for strings, Ints, Booleans and lists of nullable Ints. fromJson accepts keys
 * in any order, skips unknown ones and records in a bit mask which of the eight appeared. When all
 * eight appeared, it calls the primary constructor; otherwise it reflectively calls the Kotlin
 * default-argument constructor, cached in constructorRef, so absent properties take their null
 * defaults. toJson writes all eight names in declaration order.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("ClassName", "DEPRECATION")
class UpsxNotificationJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<UpsxNotification>() {
  @Volatile
  private var constructorRef: Constructor<UpsxNotification>? = null

  /**
   * The index of each name here is what selectName returns. That index must match both the when
   * branch and the bit that branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notificationId", "locationId",
      "locationCity", "typeId", "enabled", "isFollowMe", "scheduleHours", "scheduleDays")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "notificationId")

  /**
   * Uses the boxed Integer type, so a JSON null yields a null Int instead of failing as a
   * primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "typeId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * One adapter serves both scheduleHours and scheduleDays. Its element type is boxed Integer, so
   * null entries inside either list are accepted.
   */
  private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "scheduleHours")

  override fun toString(): String = kotlin.text.buildString(38) {
      append("GeneratedJsonAdapter(").append("UpsxNotification").append(')') }


  @Throws(IOException::class)
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): UpsxNotification {
    var notificationId: String? = null
    var locationId: String? = null
    var locationCity: String? = null
    var typeId: Int? = null
    var enabled: Boolean? = null
    var isFollowMe: Boolean? = null
    var scheduleHours: List<Int?>? = null
    var scheduleDays: List<Int?>? = null
    // Bit n is cleared when the key at index n is read, from notificationId at bit 0 to
    // scheduleDays at bit 7. A key present with a null value still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notificationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          locationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          locationCity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          typeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          isFollowMe = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          scheduleHours = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          scheduleDays = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all of the low eight bits are cleared, which happens only when every key
    // was read. Example: reading only typeId and enabled leaves 0xffffffe7, so the other six
    // properties fall back to their null defaults through the reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpsxNotification(
          notificationId = notificationId,
          locationId = locationId,
          locationCity = locationCity,
          typeId = typeId,
          enabled = enabled,
          isFollowMe = isFollowMe,
          scheduleHours = scheduleHours,
          scheduleDays = scheduleDays
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // Nullable Int and Boolean properties appear as boxed classes and the lists as raw List,
        // followed by the primitive int mask and the marker type. This list, the newInstance
        // argument order and the class's constructor must all agree.
        localConstructorRef = UpsxNotification::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // The trailing null fills the marker parameter, which carries no value; mask0 tells the
      // constructor which arguments to replace with defaults.
      return localConstructorRef.newInstance(
          notificationId, // 0
          locationId, // 1
          locationCity, // 2
          typeId, // 3
          enabled, // 4
          isFollowMe, // 5
          scheduleHours, // 6
          scheduleDays, // 7
          mask0, // 8
          null // 9
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: UpsxNotification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All eight names are written even when their values are null. With Moshi's serializeNulls
    // off, the writer omits each name whose value is null.
    writer.beginObject()
    writer.name("notificationId")
    nullableStringAdapter.toJson(writer, value_.notificationId)

    writer.name("locationId")
    nullableStringAdapter.toJson(writer, value_.locationId)

    writer.name("locationCity")
    nullableStringAdapter.toJson(writer, value_.locationCity)

    writer.name("typeId")
    nullableIntAdapter.toJson(writer, value_.typeId)

    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.enabled)

    writer.name("isFollowMe")
    nullableBooleanAdapter.toJson(writer, value_.isFollowMe)

    writer.name("scheduleHours")
    nullableListOfNullableIntAdapter.toJson(writer, value_.scheduleHours)

    writer.name("scheduleDays")
    nullableListOfNullableIntAdapter.toJson(writer, value_.scheduleDays)

    writer.endObject()
  }

}
