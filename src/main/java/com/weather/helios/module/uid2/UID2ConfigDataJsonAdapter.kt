/*
 * Reads and writes UID2ConfigData as JSON and falls back to the class's declared defaults for
 * missing keys. Reading records in a bit mask which of the four keys appeared. When all of them
 * appear it calls the plain constructor; otherwise it calls the Kotlin defaults constructor, found
 * by reflection and cached in constructorRef. Writing emits all four keys.
 */
package com.weather.helios.module.uid2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UID2ConfigDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UID2ConfigData>() {

    /**
     * Indexes match the when branches in fromJson and the mask bit each branch clears.
     */
    private val options = JsonReader.Options.of(
        "appName",
        "subscriptionID",
        "serverPublicKey",
        "timeoutInMs"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "appName")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "timeoutInMs")

    /**
     * Caches the reflected defaults constructor; volatile so a value set on one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UID2ConfigData>? = null

    override fun fromJson(reader: JsonReader): UID2ConfigData {
        var appName: String? = null
        var subscriptionID: String? = null
        var serverPublicKey: String? = null
        var timeoutInMs: Long = 0
        // Starts with every bit set, and each key found clears its bit, from appName at bit 0 to
        // timeoutInMs at bit 3. A bit that stays set tells the defaults constructor to use that
        // parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while an absent key falls back to
                    // the default.
                    appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "appName", reader)
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    subscriptionID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionID", "subscriptionID", reader)
                    mask = mask and 0b10.inv()
                }

                2 -> {
                    serverPublicKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serverPublicKey", "serverPublicKey", reader)
                    mask = mask and 0b100.inv()
                }

                3 -> {
                    timeoutInMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeoutInMs", "timeoutInMs", reader)
                    mask = mask and 0b1000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With all four bits cleared, -1 becomes -16. If only appName and timeoutInMs appear, mask
        // is -10, with bits 1 and 2 still set, so subscriptionID and serverPublicKey take their
        // defaults.
        return if (mask == -0b10000) {
            UID2ConfigData(
                appName = appName!!,
                subscriptionID = subscriptionID!!,
                serverPublicKey = serverPublicKey!!,
                timeoutInMs = timeoutInMs
            )
        } else {
            val constructor = constructorRef ?: UID2ConfigData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Locals for missing keys, such as the zero timeout, are ignored because their mask
            // bits are set. The trailing null fills the marker parameter that sets the defaults
            // constructor apart.
            constructor.newInstance(appName, subscriptionID, serverPublicKey, timeoutInMs, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UID2ConfigData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("subscriptionID")
        stringAdapter.toJson(writer, value.subscriptionID)
        writer.name("serverPublicKey")
        stringAdapter.toJson(writer, value.serverPublicKey)
        writer.name("timeoutInMs")
        longAdapter.toJson(writer, value.timeoutInMs)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(UID2ConfigData)"
}
