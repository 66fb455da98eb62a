/*
 * Converts WinterStormInsightInstanceData to and from a JSON object with Moshi. The constructor
 * fetches one delegate adapter per value type from the given Moshi instance. fromJson and toJson
 * then share those delegates and the options table of fifteen field names. fromJson collects
 * fields into locals in any order and builds the data class only after the object ends, while
 * toJson writes every field in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

class WinterStormInsightInstanceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WinterStormInsightInstanceData>() {
    /**
     * The order of these names is the contract with fromJson: selectName returns a name's position
     * here, so index 0 is insightType and 14 is supplement, and reordering this list without
     * renumbering the when branches would put values into the wrong fields.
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
            "supplement",
        )

    /**
     * The last argument to each moshi.adapter call is a field name that Moshi uses in its error
     * message if no adapter for the type can be found.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "insightType")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "insightText",
        )

    /**
     * Built from the same ImmutableList of String type as the adapter above, so both delegates
     * read and write lists the same way; only the declared Kotlin type differs.
     */
    private val nullableImmutableListOfNullableStringAdapter: JsonAdapter<ImmutableList<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "insightTextLong",
        )

    /**
     * javaObjectType asks for the boxed Long, whose adapter can return null for a JSON null; the
     * Int and Boolean adapters below work the same way.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "insightValidTimeUtc")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "insightPriority")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "insightShowNotification",
        )

    private val nullableWinterInsightSupplementAdapter: JsonAdapter<WinterInsightSupplement?> =
        moshi.adapter(WinterInsightSupplement::class.java, emptySet(), "supplement")

    /**
     * The capacity of 52 matches the output length: 21 characters for the prefix, 30 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("WinterStormInsightInstanceData")
        append(')')
    }

    /**
     * Every field starts as null, so a key missing from the JSON leaves it null, and only
     * insightType is required. For input {"insightType":"x","extra":1,"insightPriority":3},
     * selectName yields 0, -1 and 9, giving type "x", priority 3 and null for the rest.
     */
    override fun fromJson(reader: JsonReader): WinterStormInsightInstanceData {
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
        var supplement: WinterInsightSupplement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins, since each branch
            // simply assigns the local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }

                // An explicit JSON null for insightType fails here with unexpectedNull, which is a
                // different error from a missing key, handled after the loop.
                0 -> insightType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "insightType",
                            "insightType",
                            reader,
                        )

                1 -> insightText = nullableImmutableListOfStringAdapter.fromJson(reader)
                2 -> insightTextLong = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                3 -> insightHeadline = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                4 -> insightImage = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                5 -> insightLinksElement = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                6 -> insightLinksElementAnchor =
                    nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                7 -> insightAlternativeURL =
                    nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                8 -> insightValidTimeUtc = nullableLongAdapter.fromJson(reader)
                9 -> insightPriority = nullableIntAdapter.fromJson(reader)
                10 -> insightPriorityAlternative = nullableIntAdapter.fromJson(reader)
                11 -> insightShowNotification = nullableBooleanAdapter.fromJson(reader)
                12 -> insightShowWidget = nullableBooleanAdapter.fromJson(reader)
                13 -> insightShowCard = nullableBooleanAdapter.fromJson(reader)
                14 -> supplement = nullableWinterInsightSupplementAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The list casts are unchecked at runtime because of generic erasure, so they change only
        // the static type and do not inspect the elements.
        return WinterStormInsightInstanceData(
            insightType = insightType ?: throw Util.missingProperty("insightType", "insightType", reader),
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
            supplement = supplement,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WinterStormInsightInstanceData?,
    ) {
        // A null value is rejected with a NullPointerException rather than written as JSON null;
        // callers that need null must wrap the adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen names are written in declaration order; for a null field the name is kept or
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("insightType")
        stringAdapter.toJson(writer, value_.insightType)
        writer.name("insightText")
        nullableImmutableListOfStringAdapter.toJson(writer, value_.insightText)
        writer.name("insightTextLong")
        nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightTextLong)
        writer.name("insightHeadline")
        nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightHeadline)
        writer.name("insightImage")
        nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightImage)
        writer.name("insightLinksElement")
        nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightLinksElement)
        writer.name("insightLinksElementAnchor")
        nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightLinksElementAnchor)
        writer.name("insightAlternativeURL")
        nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightAlternativeURL)
        writer.name("insightValidTimeUtc")
        nullableLongAdapter.toJson(writer, value_.insightValidTimeUtc)
        writer.name("insightPriority")
        nullableIntAdapter.toJson(writer, value_.insightPriority)
        writer.name("insightPriorityAlternative")
        nullableIntAdapter.toJson(writer, value_.insightPriorityAlternative)
        writer.name("insightShowNotification")
        nullableBooleanAdapter.toJson(writer, value_.insightShowNotification)
        writer.name("insightShowWidget")
        nullableBooleanAdapter.toJson(writer, value_.insightShowWidget)
        writer.name("insightShowCard")
        nullableBooleanAdapter.toJson(writer, value_.insightShowCard)
        writer.name("supplement")
        nullableWinterInsightSupplementAdapter.toJson(writer, value_.supplement)
        writer.endObject()
    }
}
