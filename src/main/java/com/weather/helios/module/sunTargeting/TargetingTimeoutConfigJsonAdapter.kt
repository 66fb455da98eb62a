/*
 * Reads and writes TargetingTimeoutConfig as a JSON object with a single timeoutSeconds number,
 * and delegates the number itself to Moshi's float adapter. While reading, a bit mask records
 * whether the key was seen. If it was, the primary constructor is called directly. If not, a
 * cached synthetic constructor lets Kotlin apply the declared default.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TargetingTimeoutConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TargetingTimeoutConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeoutSeconds")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "timeoutSeconds")
    @Volatile private var constructorRef: Constructor<TargetingTimeoutConfig>? = null

    override fun fromJson(reader: JsonReader): TargetingTimeoutConfig {
        var timeoutSeconds: Float? = 0.0f
        // Bit 0 set means timeoutSeconds still needs its default, and reading the key clears it,
        // so -1 becomes -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null throws instead of falling back to the default.
                0 -> { timeoutSeconds = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeoutSeconds", "timeoutSeconds", reader); mask = mask and -2 }
            }
        }
        reader.endObject()
        // A mask of -2 means the key was present, so the value read replaces the 0.0f placeholder
        // and the public constructor is enough.
        if (mask == -2) {
            return TargetingTimeoutConfig(timeoutSeconds!!)
        } else {
            // The constructor taking the value, the mask and a marker is looked up once and then
            // cached; concurrent callers at worst repeat the lookup.
            val localConstructor = this.constructorRef ?: TargetingTimeoutConfig::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@TargetingTimeoutConfigJsonAdapter.constructorRef = this }
            // With bit 0 still set, the passed 0.0f is ignored and timeoutSeconds becomes 1.0f.
            val instance = localConstructor.newInstance(timeoutSeconds, mask, null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: TargetingTimeoutConfig?) {
        // Null values are refused here; nullable callers need the nullSafe wrapper.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("timeoutSeconds"); floatAdapter.toJson(writer, value_.timeoutSeconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TargetingTimeoutConfig)"
    }
}
