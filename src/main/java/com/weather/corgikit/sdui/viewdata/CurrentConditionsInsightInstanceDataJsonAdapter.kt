/*
 * Converts CurrentConditionsInsightInstanceData to and from JSON objects through Moshi's streaming
 * JsonReader and JsonWriter. The constructor asks the supplied Moshi for one adapter per value
 * type, and both fromJson and toJson hand each property to the matching adapter. fromJson matches
 * keys by index against a prebuilt options table, gathers the values in local variables, and
 * builds the object only after the whole JSON object has been read. toJson writes the properties
 * in a fixed order. insightType is the one property that must be present and non-null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

class CurrentConditionsInsightInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentConditionsInsightInstanceData>() {
    /**
     * selectName returns a name's position in this table, so the order must stay in step with the
     * when branches in fromJson; for example, insightPriority is the tenth name and so arrives as
     * 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("insightType",
        "insightText", "insightTextLong", "insightHeadline", "insightImage", "insightLinksElement",
        "insightLinksElementAnchor", "insightAlternativeURL", "insightValidTimeUtc",
        "insightPriority", "insightPriorityAlternative", "insightShowNotification",
        "insightShowWidget", "insightShowCard")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        setOf(), "insightType")
    /**
     * Both list adapters request the same parameterized type, ImmutableList<String>, so the
     * supplied Moshi must be able to resolve an adapter for ImmutableList; otherwise Moshi throws
     * when this adapter is constructed.
     */
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
        setOf(), "insightText")
    /**
     * This adapter is typed with nullable elements on the reading side, and fromJson casts its
     * results back to ImmutableList<String>? when it builds the data class.
     */
    private val nullableImmutableListOfNullableStringAdapter:
            JsonAdapter<ImmutableList<String?>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        String::class.java), setOf(), "insightTextLong")
    /**
     * Boxed object types are used here so that a JSON null becomes a Kotlin null rather than
     * failing, as it would when read into a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(), "insightValidTimeUtc")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "insightPriority")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "insightShowNotification")

    /**
     * 58 is only an initial capacity for the builder; the returned text is the same fixed string
     * on every call.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("CurrentConditionsInsightInstanceData")
        append(')')
    }

    /**
     * Reads one JSON object, and any property absent from the input stays null. If a key appears
     * twice, the later value wins, because each branch simply reassigns its local variable.
     */
    override fun fromJson(reader: JsonReader): CurrentConditionsInsightInstanceData {
        reader.beginObject()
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
        while (reader.hasNext()) {
            // Keys that are not in options come back as -1. The name and its whole value are then
            // skipped, so extra fields in the input do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    insightType = stringAdapter.fromJson(reader)
                    // An explicit JSON null for insightType is rejected here with a
                    // JsonDataException that names the property and the reader path. This case is
                    // kept separate from the key being missing altogether.
                    if (insightType == null) {
                        throw Util.unexpectedNull("insightType", "insightType",
                            reader)
                    }
                }
                1 -> insightText = nullableImmutableListOfStringAdapter.fromJson(reader)
                2 -> insightTextLong = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                3 -> insightHeadline = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                4 -> insightImage = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                5 -> insightLinksElement = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                6 -> insightLinksElementAnchor = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                7 -> insightAlternativeURL = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                8 -> insightValidTimeUtc = nullableLongAdapter.fromJson(reader)
                9 -> insightPriority = nullableIntAdapter.fromJson(reader)
                10 -> insightPriorityAlternative = nullableIntAdapter.fromJson(reader)
                11 -> insightShowNotification = nullableBooleanAdapter.fromJson(reader)
                12 -> insightShowWidget = nullableBooleanAdapter.fromJson(reader)
                13 -> insightShowCard = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // endObject has to consume the closing brace before the object is built. With a missing
        // insightType, {"insightPriority":2} fails through Util.missingProperty, while
        // {"insightType":"x"} yields an object whose other thirteen properties are all null.
        reader.endObject()
        return CurrentConditionsInsightInstanceData(insightType = insightType ?: throw
        Util.missingProperty("insightType", "insightType", reader),
            insightText = insightText, insightTextLong = (insightTextLong as ImmutableList<String>?),
            insightHeadline = (insightHeadline as ImmutableList<String>?), insightImage = (insightImage as ImmutableList<String>?),
            insightLinksElement = (insightLinksElement as ImmutableList<String>?),
            insightLinksElementAnchor = (insightLinksElementAnchor as ImmutableList<String>?),
            insightAlternativeURL = (insightAlternativeURL as ImmutableList<String>?), insightValidTimeUtc = insightValidTimeUtc,
            insightPriority = insightPriority, insightPriorityAlternative = insightPriorityAlternative,
            insightShowNotification = insightShowNotification, insightShowWidget =
        insightShowWidget, insightShowCard = insightShowCard)
    }

    /**
     * Writes every property name in the same order as options and passes each value to its
     * matching adapter. A null instance is refused outright, so a caller that needs null output
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CurrentConditionsInsightInstanceData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        nullableImmutableListOfNullableStringAdapter.toJson(writer,
            value_.insightLinksElement)
        writer.name("insightLinksElementAnchor")
        nullableImmutableListOfNullableStringAdapter.toJson(writer,
            value_.insightLinksElementAnchor)
        writer.name("insightAlternativeURL")
        nullableImmutableListOfNullableStringAdapter.toJson(writer,
            value_.insightAlternativeURL)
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
        writer.endObject()
    }
}
