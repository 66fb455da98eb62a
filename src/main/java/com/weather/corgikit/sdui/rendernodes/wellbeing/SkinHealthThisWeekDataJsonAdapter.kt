/*
 * Converts between JSON objects and SkinHealthThisWeekData through Moshi, using the keys
 * qualifier, riskLevel and riskLevelDescription. The value adapters are fetched from the Moshi
 * instance once, at construction. fromJson matches each key against a prebuilt options table and
 * hands its value to the matching adapter. It builds the object only after the closing brace, so
 * it can tell a missing required key from one that is present. toJson writes the three keys in a
 * fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SkinHealthThisWeekDataJsonAdapter(moshi: Moshi) : JsonAdapter<SkinHealthThisWeekData>() {
    /**
     * The position of each name here is the number selectName returns: 0 qualifier, 1 riskLevel, 2
     * riskLevelDescription. Reordering this list requires changing the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("qualifier", "riskLevel",
        "riskLevelDescription")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "qualifier")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "riskLevel")

    /**
     * This is kept apart from stringAdapter so that riskLevelDescription accepts a JSON null,
     * while qualifier treats one as an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "riskLevelDescription")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SkinHealthThisWeekData").append(')') }

    override fun fromJson(reader: JsonReader): SkinHealthThisWeekData {
        var qualifier: String? = null
        // Boxed so that null can mean the key never appeared, which is checked after endObject.
        var riskLevel: Int? = null
        var riskLevelDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    qualifier = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key is rejected here, with its own
                    // error, apart from the missing-key check after the loop.
                    if (qualifier == null) {
                        throw Util.unexpectedNull("qualifier", "qualifier", reader)
                    }
                }
                1 -> {
                    riskLevel = intAdapter.fromJson(reader)
                    if (riskLevel == null) {
                        throw Util.unexpectedNull("riskLevel", "riskLevel", reader)
                    }
                }
                2 -> {
                    riskLevelDescription = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both required keys must have appeared. For example, {"qualifier":"x"} passes the first
        // check and then throws for riskLevel, while an absent riskLevelDescription just stays
        // null.
        return if (qualifier == null) {
            throw Util.missingProperty("qualifier", "qualifier", reader)
        } else if (riskLevel == null) {
            throw Util.missingProperty("riskLevel", "riskLevel", reader)
        } else {
            SkinHealthThisWeekData(
                    qualifier,
                    riskLevel,
                    riskLevelDescription
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkinHealthThisWeekData?) {
        // This adapter never accepts a null object; nullSafe() is needed to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("qualifier")
        stringAdapter.toJson(writer, value_.qualifier)

        writer.name("riskLevel")
        intAdapter.toJson(writer, value_.riskLevel)

        writer.name("riskLevelDescription")
        nullableStringAdapter.toJson(writer, value_.riskLevelDescription)

        writer.endObject()
    }
}
