/*
 * Converts JSON objects to and from TargetingTimeoutConfigData for Moshi. fromJson reads the only
 * known key, timeoutSeconds, through a float adapter and marks in a mask whether it appeared. If
 * it did, the primary constructor is used. If not, a cached default-argument constructor receives
 * the mask and applies the declared default. toJson always writes the key.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TargetingTimeoutConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<TargetingTimeoutConfigData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("timeoutSeconds")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "timeoutSeconds")

    @Volatile
    private var constructorRef: Constructor<TargetingTimeoutConfigData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TargetingTimeoutConfigData)"

    override fun fromJson(reader: JsonReader): TargetingTimeoutConfigData {
        var mask0 = -1
        reader.beginObject()
        // 0.0f is only a placeholder. If the key is missing, bit 0 stays set and the default
        // constructor ignores this value.
        var timeoutSeconds: Float? = 0.0f
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    timeoutSeconds = this.floatAdapter.fromJson(reader)
                    if (timeoutSeconds == null) {
                        throw Util.unexpectedNull("timeoutSeconds", "timeoutSeconds", reader)
                    }
                    // Assigning instead of and-ing works because there is only one property. A
                    // repeated key sets the same -2.
                    mask0 = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return TargetingTimeoutConfigData(timeoutSeconds as Float)
        } else {
            // Property missing: the synthetic constructor fills in the default
            var localConstructor: Constructor<TargetingTimeoutConfigData> = this.constructorRef ?: TargetingTimeoutConfigData::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: for {} the mask stays -1, so the constructor receives 0.0f with bit 0 set
            // and produces timeoutSeconds 1.0f.
            return localConstructor.newInstance(timeoutSeconds, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TargetingTimeoutConfigData?) {
        if (value_ == null) {
            // Null values need a nullSafe() wrapper. This adapter writes only non-null objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeoutSeconds")
        this.floatAdapter.toJson(writer, value_.timeoutSeconds)
        writer.endObject()
    }
}
