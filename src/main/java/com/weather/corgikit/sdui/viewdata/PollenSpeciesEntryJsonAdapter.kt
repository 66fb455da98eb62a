/*
 * Converts PollenSpeciesEntry to and from a JSON object with three category keys. Both directions
 * share one PollenCategory adapter, obtained from the given Moshi instance. fromJson matches keys
 * by position in options and skips any it does not know.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PollenSpeciesEntryJsonAdapter(moshi: Moshi) :
    JsonAdapter<PollenSpeciesEntry>() {
    /**
     * Positions 0, 1 and 2 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("grass", "tree", "weed")

    /**
     * One adapter serves grass, tree and weed alike; "grass" only labels error messages.
     */
    private val nullablePollenCategoryAdapter: JsonAdapter<PollenCategory?> =
		moshi.adapter(PollenCategory::class.java, emptySet(), "grass")

    /**
     * Capacity 40 is the result's exact length: 21 for the prefix, 18 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PollenSpeciesEntry").append(')')
    }

    /**
     * A missing category stays null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PollenSpeciesEntry {
        var grass: PollenCategory? = null
        var tree: PollenCategory? = null
        var weed: PollenCategory? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> grass = nullablePollenCategoryAdapter.fromJson(reader)
                1 -> tree = nullablePollenCategoryAdapter.fromJson(reader)
                2 -> weed = nullablePollenCategoryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the whole value of the unknown key, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PollenSpeciesEntry(
            grass = grass,
            tree = tree,
            weed = weed)
    }

    /**
     * A null value throws here, so writing a nullable entry needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PollenSpeciesEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, with a null category passed to the child adapter as
        // is.
        writer.beginObject()
        writer.name("grass")
        nullablePollenCategoryAdapter.toJson(writer, value.grass)
        writer.name("tree")
        nullablePollenCategoryAdapter.toJson(writer, value.tree)
        writer.name("weed")
        nullablePollenCategoryAdapter.toJson(writer, value.weed)
        writer.endObject()
    }
}
