/*
 * Moshi adapter that reads and writes BatchConfig by hand. Each property read clears one bit in a
 * mask. If every property was read, the primary constructor is used. Otherwise a constructor found
 * by reflection receives the mask, so the Kotlin defaults fill in whatever the JSON left out.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BatchConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchConfig>() {
    /**
     * Index order here fixes the selectName results: 0 means adSlots, 1 means pageKey, and -1
     * means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adSlots", "pageKey")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "adSlots")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "pageKey")

    @Volatile
    private var constructorRef: Constructor<BatchConfig>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BatchConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchConfig {
        var adSlots: List<String>? = null
        var pageKey: String? = null
        // All bits start set; bit 0 stands for adSlots and bit 1 for pageKey, and each is cleared
        // once its value is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adSlots = listOfStringAdapter.fromJson(reader)
                    if (adSlots == null) {
                        throw Util.unexpectedNull("adSlots", "adSlots", reader)
                    }
                    // An explicit null for adSlots throws above, but a null pageKey is accepted
                    // and still counts as read.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    pageKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, so it matches only when both keys appeared, in
        // either order.
        if (mask0 == 0xfffffffc.toInt()) {
            // Every property was read, so the primary constructor can be used
            return BatchConfig(
                adSlots = adSlots as List<String>,
                pageKey = pageKey
            )
        }
        // Parameters are the two properties, the mask as a primitive int and Moshi's marker type;
        // this signature must match BatchConfig's properties exactly.
        val localConstructor: Constructor<BatchConfig> = this.constructorRef ?:
                BatchConfig::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

        // Example: JSON with only pageKey leaves mask0 as 0xfffffffd, so bit 0 stays set and
        // adSlots falls back to an empty list despite being passed null.
        return localConstructor.newInstance(
            adSlots,
            pageKey,
            mask0,
            null
        )
    }

    /**
     * Both keys are always written, and a null pageKey is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BatchConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adSlots")
        listOfStringAdapter.toJson(writer, value_.adSlots)
        writer.name("pageKey")
        nullableStringAdapter.toJson(writer, value_.pageKey)
        writer.endObject()
    }
}
