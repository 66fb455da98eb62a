/*
 * Converts TransUnionConfigData to and from JSON for Moshi. fromJson matches each known key by its
 * position in options, reads the value with the adapter for its type and clears that field's bit
 * in a mask. The mask then picks one of two constructors: the plain one when all four keys
 * appeared, or a reflected one that fills absent fields with their declared defaults. toJson
 * always writes all four fields.
 */
package com.weather.helios.module.transUnion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransUnionConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<TransUnionConfigData>() {
    /**
     * The order of these keys fixes the indices that selectName returns, which the when branches
     * and mask bits depend on, so reordering means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "apiKey", "timeoutInMs",
        "refreshCadence")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timeoutInMs")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "refreshCadence")

    /**
     * The reflected default-filling constructor is looked up on the first partial object and then
     * reused. Volatile makes the cached reference visible across threads, and a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TransUnionConfigData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TransUnionConfigData").append(')') }

    override fun fromJson(reader: JsonReader): TransUnionConfigData {
        var url: String? = null
        var apiKey: String? = null
        var timeoutInMs: Long = 0L
        var refreshCadence: Double = 0.0
        // Starts with all bits set. Reading a field clears its bit (url 1, apiKey 2, timeoutInMs
        // 4, refreshCadence 8), so any bit still set marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra JSON fields never make
                    // parsing fail.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default;
                    // only an absent key gets the default. A repeated key simply overwrites the
                    // earlier value.
                    url =
                            stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    apiKey =
                            stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("apiKey", "apiKey", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    timeoutInMs =
                            longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timeoutInMs", "timeoutInMs", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    refreshCadence =
                            doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("refreshCadence", "refreshCadence", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // When all four keys are present the mask is exactly 0xfffffff0 and every local holds a
        // parsed value, so the non-null assertions cannot fail.
        if (mask0 == 0xfffffff0.toInt()) {
            return TransUnionConfigData(
                url!!,
                apiKey!!, timeoutInMs, refreshCadence)
        } else {
            val localConstructor: Constructor<TransUnionConfigData>? = this.constructorRef
                    ?: TransUnionConfigData::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Long::class.javaPrimitiveType,
                            Double::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the mask, whose set bits tell the constructor to use defaults and ignore the
            // placeholder locals. For example, with only url present the mask is 0xfffffffe, so
            // apiKey, timeoutInMs and refreshCadence become an empty string, 1000 and 7.0.
            return localConstructor!!.newInstance(url, apiKey,
                    timeoutInMs, refreshCadence,
                    mask0, null
                    )
        }
    }

    /**
     * Writes every field, defaults included, in a fixed order. A null value throws, so nullable
     * use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TransUnionConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("timeoutInMs")
        longAdapter.toJson(writer, value_.timeoutInMs)
        writer.name("refreshCadence")
        doubleAdapter.toJson(writer, value_.refreshCadence)
        writer.endObject()
    }
}
