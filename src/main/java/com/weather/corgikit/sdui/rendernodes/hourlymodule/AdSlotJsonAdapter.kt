/*
 * Converts AdSlot to and from a JSON object with a required string slotName and a required integer
 * insertBefore. fromJson maps each key to its adapter through the index that selectName returns,
 * ignores unknown keys and checks for missing values only after the whole object is read. toJson
 * writes both fields in a fixed order and rejects a null AdSlot.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter for AdSlot
 */
class AdSlotJsonAdapter(moshi: Moshi) : JsonAdapter<AdSlot>() {
    /**
     * selectName returns 0 for slotName and 1 for insertBefore, so this order must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slotName", "insertBefore")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slotName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "insertBefore")
    
    override fun fromJson(reader: JsonReader): AdSlot {
        var slotName: String? = null
        var insertBefore: Int? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slotName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotName", "slotName", reader)
                // The Int adapter can return null for a JSON null, which is rejected here rather
                // than stored.
                1 -> insertBefore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insertBefore", "insertBefore", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Absence is checked only after endObject, so keys may appear in any order, and either key
        // missing raises a missing-property error.
        return AdSlot(
            slotName = slotName ?: throw Util.missingProperty("slotName", "slotName", reader),
            insertBefore = insertBefore ?: throw Util.missingProperty("insertBefore", "insertBefore", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: AdSlot?) {
        // Callers that need to write a null value must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("slotName")
        stringAdapter.toJson(writer, value.slotName)
        writer.name("insertBefore")
        intAdapter.toJson(writer, value.insertBefore)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(AdSlot)"
}
