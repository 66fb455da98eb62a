/*
 * Reads and writes a single-key TreeName object, mapping "tree_nm" to treeName. When that key is
 * absent it falls back to a cached default-argument constructor, and toJson always writes the one
 * key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [PollenObservationsInstanceData.TreeName].
 */
class PollenObservationsInstanceData_TreeNameJsonAdapter(moshi: Moshi) : JsonAdapter<PollenObservationsInstanceData.TreeName>() {

    /**
     * Filled by the first read that lacks tree_nm and reused afterwards; volatile so the reference
     * is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PollenObservationsInstanceData.TreeName>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("tree_nm")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "treeName")

    override fun toString(): String = "GeneratedJsonAdapter(PollenObservationsInstanceData.TreeName)"

    override fun fromJson(reader: JsonReader): PollenObservationsInstanceData.TreeName {
        reader.beginObject()
        var treeName: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    treeName = this.nullableStringAdapter.fromJson(reader)
                    // Assigns -2 outright rather than masking; with only one tracked bit this is
                    // the same as -1 and 1.inv().
                    mask0 = 1.inv()
                }
                -1 -> {
                    // Every key other than tree_nm is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means tree_nm was read, even as JSON null, so the primary constructor gets that
        // value. Otherwise mask0 stays -1, and the synthetic constructor sees bit 1 set and uses
        // treeName's default.
        if (mask0 == -2) {
            return PollenObservationsInstanceData.TreeName(treeName)
        } else {
            val localConstructor: Constructor<PollenObservationsInstanceData.TreeName>? = constructorRef
            return if (localConstructor == null) {
                val constructor = PollenObservationsInstanceData.TreeName::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(treeName, mask0, null)
        }
    }

    /**
     * Writes only tree_nm; a null treeName is kept or dropped according to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PollenObservationsInstanceData.TreeName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("tree_nm")
            this.nullableStringAdapter.toJson(writer, value_.treeName)
            writer.endObject()
        }
    }
}
