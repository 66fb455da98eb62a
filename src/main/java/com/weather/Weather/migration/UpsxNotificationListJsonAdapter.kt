/*
 * Converts an UpsxNotificationList to and from a JSON object with one "notifications" key, passing
 * the list itself to a Moshi adapter for List<UpsxNotification>. While reading, a bitmask records
 * whether the key appeared. If it did, the primary constructor is called. Otherwise a reflective
 * constructor that takes the mask is looked up once, cached and used, so the missing value gets
 * its default.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxNotificationListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpsxNotificationList>() {

    companion object {
        private val options: JsonReader.Options = JsonReader.Options.of("notifications")
    }

    @Volatile
    private var constructorRef: Constructor<UpsxNotificationList>? = null

    private val notificationsAdapter: JsonAdapter<List<UpsxNotification>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UpsxNotification::class.java),
            emptySet(),
            "notifications",
        )

    override fun fromJson(reader: JsonReader): UpsxNotificationList {
        var notifications: List<UpsxNotification>? = null
        // Bit 0 is cleared once "notifications" is read, so -1 means the key was absent and -2
        // means it was read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so the reader stays positioned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    notifications = notificationsAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly.
        if (mask == -2) {
            return UpsxNotificationList(notifications)
        }

        // Otherwise go through the synthetic constructor that fills in default values for missing properties.
        val constructor = constructorRef ?: run {
            // The argument types must match the defaults constructor: the property, the int mask,
            // then the marker type.
            val sig1 = arrayOf(List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            UpsxNotificationList::class.java.getDeclaredConstructor(*sig1).also { constructorRef = it }
        }
        // With mask -1, the set bit makes the constructor use the default for notifications, and
        // null fills the marker slot.
        return constructor.newInstance(notifications, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: UpsxNotificationList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        notificationsAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpsxNotificationList)"
}
