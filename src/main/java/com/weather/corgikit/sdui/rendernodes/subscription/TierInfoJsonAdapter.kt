package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

/**
 * Moshi adapter for [TierInfo], in the form of the generated adapters of the tree: all four
 * properties are required and not null.
 */
class TierInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TierInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cta", "tier", "benefits", "planName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cta")

    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "benefits")

    override fun toString(): String = "GeneratedJsonAdapter(TierInfo)"

    override fun fromJson(reader: JsonReader): TierInfo {
        var cta: String? = null
        var tier: String? = null
        var benefits: ImmutableList<String>? = null
        var planName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta", reader)
                1 -> tier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier", "tier", reader)
                2 -> benefits = immutableListOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("benefits", "benefits", reader)
                3 -> planName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("planName", "planName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TierInfo(
            cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
            tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
            benefits = benefits ?: throw Util.missingProperty("benefits", "benefits", reader),
            planName = planName ?: throw Util.missingProperty("planName", "planName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TierInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cta")
        stringAdapter.toJson(writer, value_.cta)
        writer.name("tier")
        stringAdapter.toJson(writer, value_.tier)
        writer.name("benefits")
        immutableListOfStringAdapter.toJson(writer, value_.benefits)
        writer.name("planName")
        stringAdapter.toJson(writer, value_.planName)
        writer.endObject()
    }
}
