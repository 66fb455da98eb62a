/*
 * Reads and writes SunTargetingConfigData as a JSON object with "timeoutSeconds" and "apiKey".
 * fromJson clears one mask bit for each of these keys it reads and skips any other key together
 * with its value. When both keys arrived, the plain constructor runs; otherwise the mask goes to a
 * cached reflective constructor so absent keys get their declared defaults. toJson writes both
 * keys in a fixed order.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SunTargetingConfigDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SunTargetingConfigData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeoutSeconds", "apiKey")


    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType, emptySet(), "timeoutSeconds"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "apiKey")


    @Volatile
    private var constructorRef: Constructor<SunTargetingConfigData>? = null

    /**
     * Capacity 44 is the exact result length: 21 prefix characters, 22 for the class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SunTargetingConfigData").append(')')
    }

    override fun fromJson(reader: JsonReader): SunTargetingConfigData {
        // These starting values reach the object only for keys that were read; for an absent key
        // the mask bit stays set and the constructor substitutes its default instead.
        var timeoutSeconds: Float = 0f
        var apiKey: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the timeout throws, whereas a null apiKey is accepted and
                    // still counts as present.
                    timeoutSeconds = floatAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("timeoutSeconds", "timeoutSeconds", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    apiKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with only "apiKey" leaves mask 0xfffffffd, which differs from 0xfffffffc,
        // so the reflective path runs with bit 0 set and timeoutSeconds becomes 1.0.
        if (mask0 == 0xfffffffc.toInt()) {
            return SunTargetingConfigData(
                timeoutSeconds = timeoutSeconds!!,
                apiKey = apiKey,
            )
        } else {
            // If two threads miss the cache at once, each performs the lookup and stores its
            // result; the trailing null passed below fills the marker parameter.
            val localConstructor: Constructor<SunTargetingConfigData> = this.constructorRef ?:
            SunTargetingConfigData::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,).also { this.constructorRef = it }
            return localConstructor.newInstance(
                timeoutSeconds,
                apiKey,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SunTargetingConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeoutSeconds")
        floatAdapter.toJson(
            writer,
            value_.timeoutSeconds
        )
        writer.name("apiKey")
        nullableStringAdapter.toJson(
            writer,
            value_.apiKey
        )
        writer.endObject()
    }
}
