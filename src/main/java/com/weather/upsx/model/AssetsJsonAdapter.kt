/*
 * Converts JSON objects to Assets values and back through Moshi, delegating userID to a string
 * adapter and codes to a list-of-AssetsCodes adapter, both fetched once from the Moshi instance at
 * construction. Reading collects each known key into a local, then builds Assets after the object
 * closes; writing emits both keys in a fixed order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AssetsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Assets>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userID", "codes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userID")

    private val listOfAssetsCodesAdapter: JsonAdapter<List<AssetsCodes>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AssetsCodes::class.java), emptySet(),
            "codes")

    /**
     * Capacity 28 is the exact length of GeneratedJsonAdapter(Assets): 21 for the prefix, 6 for
     * the name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Assets").append(')') }

    public override fun fromJson(reader: JsonReader): Assets {
        var userID: String? = null
        var codes: List<AssetsCodes>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userID = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userID", "userID", reader)
                1 -> codes = listOfAssetsCodesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("codes", "codes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after endObject, so a missing userID or codes throws
        // even if every present value was valid; a duplicated key keeps its last value.
        return Assets(
            userID = userID ?: throw Util.missingProperty("userID", "userID", reader),
            codes = codes ?: throw Util.missingProperty("codes", "codes", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Assets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userID")
        stringAdapter.toJson(writer, value_.userID)
        writer.name("codes")
        listOfAssetsCodesAdapter.toJson(writer, value_.codes)
        writer.endObject()
    }
}
