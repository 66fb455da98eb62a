package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
internal class TwcPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<TwcPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codes")

    private val listOfAssetsCodesPayloadAdapter:
        JsonAdapter<MutableList<AssetsCodesPayload>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, AssetsCodesPayload::class.java),
                emptySet(), "codes")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TwcPayload").append(')')
    }

    /**
     * The last "codes" value wins if the key repeats.
     */
    override fun fromJson(reader: JsonReader): TwcPayload {
        var codes: MutableList<AssetsCodesPayload>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with the key named.
                0 -> codes = listOfAssetsCodesPayloadAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("codes", "codes",
                            reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, this throws a missing-property error instead.
        return TwcPayload(
            codes = codes ?: throw Util.missingProperty("codes", "codes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TwcPayload?) {
        // Null payloads must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codes")
        listOfAssetsCodesPayloadAdapter.toJson(writer, value_.codes)
        writer.endObject()
    }
}
