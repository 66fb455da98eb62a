/*
 * Converts SevereStormInsightInstanceData to and from a JSON object, using adapters resolved once
 * from the supplied Moshi instance. Reading walks the object's keys, matches each against a fixed
 * key table by index and stores the decoded value in a local. The data object is built only after
 * the whole JSON object has been consumed. Writing emits all fifteen keys in table order and hands
 * each value to the adapter for its type. Several fields share one adapter, so the key table, the
 * branches in fromJson and the writes in toJson must stay aligned.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

/**
 * Moshi adapter for [SevereStormInsightInstanceData]; "insightType" is required, all other fields are optional.
 */
class SevereStormInsightInstanceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SevereStormInsightInstanceData>() {
    /**
     * Each name's position here is the index selectName returns, and it must equal the branch
     * number in fromJson; for example "insightPriority" sits at position 9 and is handled by
     * branch 9. Building the options once lets the reader match names against a prepared table.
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
     * Used only for insightType; the last argument labels error messages with that field name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "insightType",
        )
    /**
     * Requests the same ImmutableList-of-String type as the next adapter; the two differ only in
     * the declared Kotlin nullability of the element.
     */
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "insightText",
        )
    /**
     * Shared by the six list fields from insightTextLong to insightAlternativeURL, so its error
     * label names insightTextLong even while another of those fields is being read or written.
     */
    private val nullableImmutableListOfNullableStringAdapter: JsonAdapter<ImmutableList<String?>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "insightTextLong",
        )
    /**
     * javaObjectType requests the adapter for the boxed Long rather than the primitive, matching
     * the nullable property type.
     */
    private val nullableLongAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "insightValidTimeUtc",
        )
    /**
     * Boxed Int adapter shared by insightPriority and insightPriorityAlternative.
     */
    private val nullableIntAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "insightPriority",
        )

    /**
     * Boxed Boolean adapter shared by the three flags for notification, widget and card.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "insightShowNotification",
        )

    /**
     * Delegates the nested supplement object to whatever adapter Moshi supplies for
     * SevereStormSupplement.
     */
    private val nullableSevereStormSupplementAdapter: JsonAdapter<SevereStormSupplement?> =
        moshi.adapter(
            SevereStormSupplement::class.java,
            emptySet(),
            "supplement",
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SevereStormInsightInstanceData)"
    }

    /**
     * Expects the reader at the start of a JSON object and leaves it just past the matching end. A
     * key that never appears leaves its property null, and a repeated key overwrites the earlier
     * value. Example: {"insightType":"storm","x":1} yields insightType "storm", skips x, and
     * leaves every other property null.
     */
    override fun fromJson(reader: JsonReader): SevereStormInsightInstanceData {
        reader.beginObject()

        // Each property gets a nullable local, so a key that has not been seen stays
        // distinguishable until the whole object is read.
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
        var supplement: SevereStormSupplement? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for insightType fails here with an unexpected-null error,
                // before the remaining keys are read.
                0 ->
                    insightType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "insightType",
                            "insightType",
                            reader,
                        )

                1 -> insightText = nullableImmutableListOfStringAdapter.fromJson(reader)

                2 ->
                    insightTextLong =
                        nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                3 ->
                    insightHeadline =
                        nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                4 ->
                    insightImage =
                        nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                5 ->
                    insightLinksElement =
                        nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                6 ->
                    insightLinksElementAnchor =
                        nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                7 ->
                    insightAlternativeURL =
                        nullableImmutableListOfNullableStringAdapter.fromJson(reader)

                8 -> insightValidTimeUtc = nullableLongAdapter.fromJson(reader)

                9 -> insightPriority = nullableIntAdapter.fromJson(reader)

                10 -> insightPriorityAlternative = nullableIntAdapter.fromJson(reader)

                11 -> insightShowNotification = nullableBooleanAdapter.fromJson(reader)

                12 -> insightShowWidget = nullableBooleanAdapter.fromJson(reader)

                13 -> insightShowCard = nullableBooleanAdapter.fromJson(reader)

                14 -> supplement = nullableSevereStormSupplementAdapter.fromJson(reader)

                else -> {}
            }
        }
        // Consumes the closing brace; the check for a missing insightType comes only after this,
        // so an absent key fails once the whole object has been read.
        reader.endObject()
        // The list locals are cast from element type String? to String; because of erasure the
        // cast does not inspect the elements, so list contents pass through as read.
        return SevereStormInsightInstanceData(
            insightType =
                insightType ?: throw Util.missingProperty(
                    "insightType",
                    "insightType",
                    reader,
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
            supplement = supplement,
        )
    }

    /**
     * Requires a non-null value; a caller that must write null has to wrap this adapter with
     * nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SevereStormInsightInstanceData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and each value, null or not, is
        // handed to its field's adapter.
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
        nullableImmutableListOfNullableStringAdapter.toJson(
            writer,
            value_.insightLinksElementAnchor,
        )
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
        // The supplement is written last, as a nested value produced by its own adapter.
        writer.name("supplement")
        nullableSevereStormSupplementAdapter.toJson(writer, value_.supplement)
        writer.endObject()
    }
}
