/*
 * Reads and writes NotificationsFeature.Config, whose JSON has three keys: name, description and
 * notifications. fromJson clears one mask bit per key found. It builds the Config directly only
 * when all three keys were present. Otherwise it uses a cached reflective default-arguments
 * constructor, so absent keys fall back to their declared defaults.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationsFeature_ConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationsFeature.Config>() {
    /**
     * Indices 0 to 2 returned by selectName follow this order and must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "description",
        "notifications",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Notifications is read as a map keyed by string, whose values are decoded by Moshi's
     * NotificationDefinition adapter.
     */
    private val mapOfStringNotificationDefinitionAdapter: JsonAdapter<Map<String,
        NotificationDefinition>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            NotificationDefinition::class.java,
        ),
        emptySet(),
        "notifications",
    )

    /**
     * Looked up lazily on the first fromJson call that has a missing key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationsFeature.Config>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(NotificationsFeature.Config)"

    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    override fun fromJson(reader: JsonReader): NotificationsFeature.Config {
        // A cleared bit marks a defaulted parameter whose value was present in the JSON.
        var _mask0: Int = 0xFFFFFFFF.toInt()
        // An absent key leaves its local null, and its mask bit stays set.
        var name: String? = null
        var description: String? = null
        var notifications: Map<String, NotificationDefinition>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0xFFFFFFFF.toInt() xor (0x00000001))
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0xFFFFFFFF.toInt() xor (0x00000002))
                }
                // An explicit null for notifications throws. Omitting the key instead lets the
                // constructor default apply.
                2 -> {
                    notifications = mapOfStringNotificationDefinitionAdapter.fromJson(reader)
                    if (notifications == null) {
                        throw Util.unexpectedNull("notifications", "notifications", reader)
                    }
                    _mask0 = _mask0 and (0xFFFFFFFF.toInt() xor (0x00000004))
                }
                else -> null
            }
        }
        reader.endObject()
        // -8 is 0xFFFFFFF8, meaning bits 0 to 2 are cleared and all three keys were seen. That
        // also makes the cast safe, because notifications was checked non-null when its bit was
        // cleared.
        return if (_mask0 == -8) {
            NotificationsFeature.Config(
                name = name,
                description = description,
                notifications = notifications as Map<String, NotificationDefinition>,
            )
        } else {
            // The parameter types are the three properties, the int mask and Kotlin's
            // default-constructor marker.
            val localConstructor: Constructor<NotificationsFeature.Config> = constructorRef ?:
                NotificationsFeature.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Example: JSON with only notifications gives a mask of 0xFFFFFFFE... (bits 0 and 1
            // set), so name and description take their defaults instead of the passed nulls.
            localConstructor.newInstance(
                name,
                description,
                notifications,
                _mask0,
                null,
            )
        }
    }

    /**
     * A null Config is rejected. Keys are written in options order.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationsFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("notifications")
        mapOfStringNotificationDefinitionAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }
}
