/*
 * Moshi adapter for BatchFetchConfigData. It uses the same mask scheme as BatchConfigJsonAdapter:
 * bit 0 tracks batch and bit 1 tracks groupSize. When both are read, the primary constructor is
 * called directly. When either is missing, the cached defaults constructor fills in an empty batch
 * list or a groupSize of 3.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BatchFetchConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchFetchConfigData>() {
    /**
     * selectName returns 0 for batch, 1 for groupSize and -1 for any other name, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("batch", "groupSize")

    private val listOfBatchConfigAdapter: JsonAdapter<List<BatchConfig>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        BatchConfig::class.java), emptySet(), "batch")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "groupSize")

    @Volatile
    private var constructorRef: Constructor<BatchFetchConfigData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BatchFetchConfigData").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchFetchConfigData {
        var batch: List<BatchConfig>? = null
        // The 0 here is only a placeholder and is never the result when groupSize is absent,
        // because bit 1 then stays set and the defaults constructor substitutes 3.
        var groupSize: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    batch = listOfBatchConfigAdapter.fromJson(reader)
                    if (batch == null) {
                        throw Util.unexpectedNull("batch", "batch", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    groupSize = intAdapter.fromJson(reader)
                    // JSON null for groupSize throws rather than falling back to 3; only an absent
                    // key uses the default.
                    if (groupSize == null) {
                        throw Util.unexpectedNull("groupSize", "groupSize", reader)
                    }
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
        // Both bits cleared means both keys were present, so no default is needed.
        if (mask0 == 0xfffffffc.toInt()) {
            // Every property was read, so the primary constructor can be used
            return BatchFetchConfigData(
                batch = batch as List<BatchConfig>,
                groupSize = groupSize as Int
            )
        }
        // Both the groupSize parameter and the mask parameter are primitive ints, followed by
        // Moshi's marker; the order must match BatchFetchConfigData's properties.
        val localConstructor: Constructor<BatchFetchConfigData> = this.constructorRef ?:
                BatchFetchConfigData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

        // Example: {"groupSize":5} leaves mask0 as 0xfffffffe, so batch becomes an empty list
        // while groupSize stays 5.
        return localConstructor.newInstance(
            batch,
            groupSize,
            mask0,
            null
        )
    }

    /**
     * A null value throws instead of writing JSON null, and both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: BatchFetchConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batch")
        listOfBatchConfigAdapter.toJson(writer, value_.batch)
        writer.name("groupSize")
        intAdapter.toJson(writer, value_.groupSize)
        writer.endObject()
    }
}
