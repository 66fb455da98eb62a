/*
 * Reads and writes SduiNodeNotificationConfig JSON by hand with Moshi. fromJson records in a
 * bitmask which of the two Boolean fields appeared. When both did, the plain constructor runs;
 * otherwise Kotlin's defaults constructor is looked up reflectively once, cached, and called with
 * that mask so missing flags take their declared defaults. Unknown names are skipped and strings
 * may be null, while toJson writes all six names in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class SduiNodeNotificationConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SduiNodeNotificationConfig>() {
    /**
     * The order here fixes the indices selectName returns; indices 0 to 5 map to the when branches
     * in fromJson, so both must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "notificationKey",
            "image",
            "title",
            "subtitle",
            "isEnabled",
            "isAlert",
        )

    /**
     * One adapter serves all four String? fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "notificationKey")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SduiNodeNotificationConfig>? = null

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("SduiNodeNotificationConfig").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SduiNodeNotificationConfig {
        var defaultValue: Boolean = false
        reader.beginObject()
        // All bits set means every parameter uses its default. Reading isEnabled clears bit 0x10
        // and reading isAlert clears bit 0x20, matching their parameter positions 4 and 5.
        var mask = -1
        var notificationKey: String? = null
        var image: String? = null
        var title: String? = null
        var subtitle: String? = null
        // The false start values are placeholders; on the defaults path the constructor ignores
        // any argument whose mask bit is still set.
        var isEnabled: Boolean? = defaultValue
        var isAlert: Boolean? = defaultValue
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown name, both the name and its value must be consumed so the
                    // reader stays aligned on the next property.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> notificationKey = nullableStringAdapter.fromJson(reader)
                1 -> image = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> {
                    val enabledValue =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isEnabled",
                                "isEnabled",
                                reader
                            )
                    isEnabled = enabledValue
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    val alertValue =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isAlert",
                                "isAlert",
                                reader
                            )
                    isAlert = alertValue
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 0x10 and 0x20 cleared is -49, meaning both flags were present. If only isEnabled
        // appears, the mask is -17, so the defaults path runs and isAlert becomes false.
        if (mask == -49) {
            return SduiNodeNotificationConfig(
                notificationKey = notificationKey,
                image = image,
                title = title,
                subtitle = subtitle,
                isEnabled = isEnabled!!,
                isAlert = isAlert!!,
            )
        } else {
            // The signature is four Strings, two primitive booleans, the int mask and the marker,
            // in the order Kotlin uses for a defaults constructor.
            val constructor: Constructor<SduiNodeNotificationConfig> =
                constructorRef
                    ?: SduiNodeNotificationConfig::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
            // The trailing null fills the marker parameter, which carries no value.
            return constructor.newInstance(
                notificationKey,
                image,
                title,
                subtitle,
                isEnabled,
                isAlert,
                mask,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: SduiNodeNotificationConfig?,
    ) {
        // A bare null is rejected; nullable values must go through a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" + " to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationKey")
        nullableStringAdapter.toJson(writer, value_.notificationKey)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("isAlert")
        booleanAdapter.toJson(writer, value_.isAlert)
        writer.endObject()
    }
}
