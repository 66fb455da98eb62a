/*
 * Converts PollenTrendInsightInstanceData to and from JSON objects with Moshi. At construction it
 * gets one delegate adapter per distinct value type from the supplied Moshi. fromJson matches each
 * key against a fixed name table by index and sends the value through the matching delegate into a
 * local variable. Once the object closes, it builds the data class from those locals. toJson
 * writes all fifteen properties back in the same fixed order through the same delegates; on read
 * only insightType is mandatory and unknown keys are skipped.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

class PollenTrendInsightInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollenTrendInsightInstanceData>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson use those
     * positions (0 for insightType through 14 for supplement). Adding or reordering a name without
     * changing those branches sends values into the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "insightType",
            "insightText",
            "insightTextLong",
            "insightHeadline",
            "insightImage",
            "insightLinksElement",
            "insightLinksElementAnchor",
            "insightAlternativeURL",
            "insightValidTimeUtc",
            "insightPriority",
            "insightPriorityAlternative",
            "insightShowNotification",
            "insightShowWidget",
            "insightShowCard",
            "supplement"
        )

    /**
     * This adapter does not accept null and serves only insightType, so fromJson rejects a JSON
     * null there instead of storing it. The last argument only names the property in Moshi's error
     * if no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "insightType"
        )

    /**
     * This adapter serves insightText only. Construction throws if the given Moshi cannot supply
     * an adapter for this parameterized ImmutableList type.
     */
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "insightText"
        )

    /**
     * It asks Moshi for the same ImmutableList<String> type as the adapter above but is declared
     * with nullable elements. It handles the other six string-list properties, from
     * insightTextLong through insightAlternativeURL.
     */
    private val nullableImmutableListOfNullableStringAdapter: JsonAdapter<ImmutableList<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "insightTextLong"
        )

    /**
     * javaObjectType requests the boxed Long adapter, which returns null for a JSON null; the
     * primitive adapter would fail on it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "insightValidTimeUtc"
        )

    /**
     * This adapter is shared by insightPriority and insightPriorityAlternative, and it accepts
     * JSON null for the same reason as the Long adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "insightPriority"
        )

    /**
     * This adapter is shared by the three insightShow flags, and a JSON null reads back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "insightShowNotification"
        )

    /**
     * It reads the nested supplement object, or null when the JSON value is null.
     */
    private val nullablePollenTrendInsightSupplementAdapter: JsonAdapter<PollenTrendInsightSupplement?> =
        moshi.adapter(
            PollenTrendInsightSupplement::class.java,
            emptySet(),
            "supplement"
        )

    /**
     * Every local starts as null, so a key missing from the JSON leaves its property null, and a
     * repeated key is overwritten by its later value. Example:
     * {"insightType":"x","extra":1,"insightPriority":null} gives insightType "x" and null for
     * everything else, and extra is skipped.
     */
    override fun fromJson(reader: JsonReader): PollenTrendInsightInstanceData {
        var insightType: String? = null
        var insightText: ImmutableList<String>? = null
        var insightTextLong: ImmutableList<String?>? = null
        var insightHeadline: ImmutableList<String?>? = null
        var insightImage: ImmutableList<String?>? = null
        var insightLinksElement: ImmutableList<String?>? = null
        var insightLinksElementAnchor: ImmutableList<String?>? = null
        var insightAlternativeURL: ImmutableList<String?>? = null
        var insightValidTimeUtc: Long? = null
        var insightPriority: Int? = null
        var insightPriorityAlternative: Int? = null
        var insightShowNotification: Boolean? = null
        var insightShowWidget: Boolean? = null
        var insightShowCard: Boolean? = null
        var supplement: PollenTrendInsightSupplement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If insightType is present but null, parsing fails at once with unexpectedNull,
                // which reports the property and the JSON path.
                0 -> insightType = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "insightType",
                        "insightType",
                        reader
                    )

                1 -> insightText = this.nullableImmutableListOfStringAdapter.fromJson(reader)
                2 -> insightTextLong =
                    this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                3 -> insightHeadline =
                    this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                4 -> insightImage =
                    this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                5 -> insightLinksElement =
                    this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                6 -> insightLinksElementAnchor =
                    this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                7 -> insightAlternativeURL =
                    this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                // An explicit null is stored as null here, the same as an absent key.
                8 -> insightValidTimeUtc = this.nullableLongAdapter.fromJson(reader)
                9 -> insightPriority = this.nullableIntAdapter.fromJson(reader)
                10 -> insightPriorityAlternative = this.nullableIntAdapter.fromJson(reader)
                11 -> insightShowNotification = this.nullableBooleanAdapter.fromJson(reader)
                12 -> insightShowWidget = this.nullableBooleanAdapter.fromJson(reader)
                13 -> insightShowCard = this.nullableBooleanAdapter.fromJson(reader)
                14 -> supplement = this.nullablePollenTrendInsightSupplementAdapter.fromJson(reader)
            }
        }
        // A missing insightType can only be detected after the whole object has been read, because
        // the key may appear anywhere in it. missingProperty then reports that the key is missing.
        reader.endObject()
        return PollenTrendInsightInstanceData(
            insightType = insightType
                ?: throw Util.missingProperty(
                    "insightType",
                    "insightType",
                    reader
                ),
            insightText = insightText,
            insightTextLong = (insightTextLong as ImmutableList<String>?),
            insightHeadline = (insightHeadline as ImmutableList<String>?),
            insightImage = (insightImage as ImmutableList<String>?),
            insightLinksElement = (insightLinksElement as ImmutableList<String>?),
            insightLinksElementAnchor = (insightLinksElementAnchor as ImmutableList<String>?),
            insightAlternativeURL = (insightAlternativeURL as ImmutableList<String>?),
            insightValidTimeUtc = insightValidTimeUtc,
            insightPriority = insightPriority,
            insightPriorityAlternative = insightPriorityAlternative,
            insightShowNotification = insightShowNotification,
            insightShowWidget = insightShowWidget,
            insightShowCard = insightShowCard,
            supplement = supplement
        )
    }

    /**
     * A null value is rejected outright because this adapter always writes an object. Callers that
     * may pass null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PollenTrendInsightInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, and every name is written even when its
        // value is null. Moshi's JsonWriter leaves out a name followed by null unless
        // serializeNulls is enabled on the writer.
        writer.beginObject()
        writer.name("insightType")
        this.stringAdapter.toJson(writer, value_.insightType)
        writer.name("insightText")
        this.nullableImmutableListOfStringAdapter.toJson(writer, value_.insightText)
        writer.name("insightTextLong")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightTextLong)
        writer.name("insightHeadline")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightHeadline)
        writer.name("insightImage")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightImage)
        writer.name("insightLinksElement")
        this.nullableImmutableListOfNullableStringAdapter.toJson(
            writer,
            value_.insightLinksElement
        )
        writer.name("insightLinksElementAnchor")
        this.nullableImmutableListOfNullableStringAdapter.toJson(
            writer,
            value_.insightLinksElementAnchor
        )
        writer.name("insightAlternativeURL")
        this.nullableImmutableListOfNullableStringAdapter.toJson(
            writer,
            value_.insightAlternativeURL
        )
        writer.name("insightValidTimeUtc")
        this.nullableLongAdapter.toJson(writer, value_.insightValidTimeUtc)
        writer.name("insightPriority")
        this.nullableIntAdapter.toJson(writer, value_.insightPriority)
        writer.name("insightPriorityAlternative")
        this.nullableIntAdapter.toJson(writer, value_.insightPriorityAlternative)
        writer.name("insightShowNotification")
        this.nullableBooleanAdapter.toJson(writer, value_.insightShowNotification)
        writer.name("insightShowWidget")
        this.nullableBooleanAdapter.toJson(writer, value_.insightShowWidget)
        writer.name("insightShowCard")
        this.nullableBooleanAdapter.toJson(writer, value_.insightShowCard)
        writer.name("supplement")
        this.nullablePollenTrendInsightSupplementAdapter.toJson(writer, value_.supplement)
        writer.endObject()
    }

    /**
     * The capacity of 52 equals the exact result length: 21 characters for GeneratedJsonAdapter(,
     * 30 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("PollenTrendInsightInstanceData")
        append(')')
    }
}
