/*
 * Reads and writes Notifications as a JSON object with a single field, notifications, which maps
 * string keys to NotificationDefinition values. fromJson records in a bit mask whether that field
 * was read. If it was, fromJson uses the plain constructor. If not, it reflectively finds the
 * constructor that takes a mask and a marker, caches it, and lets the class apply its default map.
 * toJson always writes the one key.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.NotificationDefinition
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class NotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<Notifications>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notifications")

  /**
   * Map values are decoded by whatever adapter the supplied Moshi provides for
   * NotificationDefinition.
   */
  private val mapOfStringNotificationDefinitionAdapter: JsonAdapter<Map<String, NotificationDefinition>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      NotificationDefinition::class.java), emptySet(), "notifications")

  @Volatile
  private var constructorRef: Constructor<Notifications>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Notifications").append(')')
  }

  override fun fromJson(reader: JsonReader): Notifications {
    var notifications: Map<String, NotificationDefinition>? = null
    // Bit mask of parameters left at their default value
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notifications = mapOfStringNotificationDefinitionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("notifications", "notifications", reader)
          // Mask -2 (bit 0 cleared) records that notifications was read, which selects the plain
          // constructor after the loop.
          mask = -2
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -2) {
      // The cast only narrows the type, because a null read would already have thrown above.
      return Notifications(
          notifications = notifications as Map<String, NotificationDefinition>
      )
    }
    // Missing values: use the synthetic constructor that fills in defaults
    val localConstructor: Constructor<Notifications> = this.constructorRef
        ?: Notifications::class.java.getDeclaredConstructor(Map::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The field was absent, so mask stays -1 and the class supplies its default notifications map.
    return localConstructor.newInstance(notifications, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: Notifications?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key is written even when the map is empty, so a round trip never falls back to the
    // default.
    writer.beginObject()
    writer.name("notifications")
    mapOfStringNotificationDefinitionAdapter.toJson(writer, value_.notifications)
    writer.endObject()
  }
}
