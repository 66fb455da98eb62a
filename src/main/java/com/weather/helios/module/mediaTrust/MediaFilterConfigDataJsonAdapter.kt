/*
 * Converts MediaFilterConfigData to and from a JSON object. fromJson reads keys in any order and
 * records each key it sees by clearing a bit in a mask. When all four keys appear it calls the
 * plain constructor; otherwise it calls the cached, reflected Kotlin defaults constructor, so
 * absent keys get the class defaults. toJson always writes all four keys in a fixed order.
 */
package com.weather.helios.module.mediaTrust

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaFilterConfigDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MediaFilterConfigData>() {
    /**
     * The index of each key here is what selectName returns and what the when branches below
     * match, so reordering the keys means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "debugMode", "callbackDelaySeconds", "adRetryLimit")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "debugMode")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "callbackDelaySeconds")

    /**
     * Filled by the first read that misses a key; Volatile makes the cached constructor visible to
     * other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MediaFilterConfigData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MediaFilterConfigData)"

    override fun fromJson(reader: JsonReader): MediaFilterConfigData {
        // These are placeholders: a value is used only if its key is read; otherwise its mask bit
        // stays set and the defaults constructor ignores it.
        var token: String? = null
        var debugMode: Boolean? = false
        var callbackDelaySeconds: Int? = 0
        var adRetryLimit: Int? = 0

        // All bits start set; bit 0 is token, bit 1 debugMode, bit 2 callbackDelaySeconds and bit
        // 3 adRetryLimit, and each bit is cleared when its key is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    debugMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "debugMode",
                        "debugMode",
                        reader
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    callbackDelaySeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "callbackDelaySeconds",
                        "callbackDelaySeconds",
                        reader
                    )
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    adRetryLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adRetryLimit",
                        "adRetryLimit",
                        reader
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()

        // This is true only when all four keys were read: -1 with bits 0 to 3 cleared gives
        // 0xFFFFFFF0.
        if (mask == 0xFFFFFFF0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MediaFilterConfigData(
                token = token as String,
                debugMode = debugMode as Boolean,
                callbackDelaySeconds = callbackDelaySeconds as Int,
                adRetryLimit = adRetryLimit as Int
            )
        } else {
            // The parameters are the four fields, then the Int mask, then the marker, which
            // matches the synthetic defaults constructor.
            val constructor = constructorRef ?: MediaFilterConfigData::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Example: if only token is read, the mask is 0xFFFFFFFE, so debugMode,
            // callbackDelaySeconds and adRetryLimit become false, 1 and 1.
            val args = arrayOf<Any?>(token, debugMode, callbackDelaySeconds, adRetryLimit, mask, null)
            return constructor.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaFilterConfigData?) {
        // Null is rejected rather than written; writing nullable values needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("debugMode")
        booleanAdapter.toJson(writer, value_.debugMode)
        writer.name("callbackDelaySeconds")
        intAdapter.toJson(writer, value_.callbackDelaySeconds)
        writer.name("adRetryLimit")
        intAdapter.toJson(writer, value_.adRetryLimit)
        writer.endObject()
    }
}
