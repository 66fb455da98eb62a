/*
 * Converts Category to and from a JSON object whose "category" string and "categoryCode" integer
 * are both required. fromJson accepts the keys in any order and throws at once on an explicit JSON
 * null. It checks for absent keys only after the whole object is consumed. toJson always writes
 * both keys, category first.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {

    /**
     * Position in this list gives the selectName index: 0 is category and 1 is categoryCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "categoryCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "category")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "categoryCode")

    override fun toString(): String = "GeneratedJsonAdapter(Category)"

    override fun fromJson(reader: JsonReader): Category {
        var category: String? = null
        var categoryCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    category = stringAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }
                }
                1 -> {
                    categoryCode = intAdapter.fromJson(reader)
                    if (categoryCode == null) {
                        throw Util.unexpectedNull("categoryCode", "categoryCode", reader)
                    }
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its whole
                    // value, nested or not, are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val resultCategory = category
        // The missing-key checks run in field order, so {"categoryCode":3} fails naming category,
        // while {"category":"x"} fails naming categoryCode.
        if (resultCategory == null) {
            throw Util.missingProperty("category", "category", reader)
        }
        val resultCategoryCode = categoryCode
        if (resultCategoryCode == null) {
            throw Util.missingProperty("categoryCode", "categoryCode", reader)
        }
        return Category(resultCategory, resultCategoryCode)
    }

    override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("categoryCode")
        intAdapter.toJson(writer, value_.categoryCode)
        writer.endObject()
    }
}
