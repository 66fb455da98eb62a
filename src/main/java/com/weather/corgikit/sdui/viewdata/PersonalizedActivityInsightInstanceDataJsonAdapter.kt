/*
 * Converts PersonalizedActivityInsightInstanceData to and from a JSON object with Moshi, using one
 * named key per property. The constructor gets one delegate adapter per value type from the
 * supplied Moshi. fromJson matches each incoming key against the options table by index and hands
 * its value to the matching delegate. toJson writes the keys back in a fixed order. insightType is
 * the only property that must be present and non-null; every other property may be absent and then
 * stays null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalStdlibApi::class)
class PersonalizedActivityInsightInstanceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonalizedActivityInsightInstanceData>() {
    /**
     * Key table for selectName. A name's position here is its branch number in fromJson, so adding
     * or reordering a name must be mirrored in the when branches, or values land in the wrong
     * property.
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
     * The last argument names the property for Moshi's lookup error messages; it does not limit
     * which fields may reuse this delegate.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "insightType")

    /**
     * Parameterized as ImmutableList of String. Construction fails if the given Moshi cannot
     * supply an adapter for that type.
     */
    private val nullableImmutableListOfStringAdapter:
            JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "insightText")

    /**
     * Serves insightTextLong and the five other list properties, from insightHeadline through
     * insightAlternativeURL.
     */
    private val nullableImmutableListOfNullableStringAdapter:
            JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "insightTextLong")

    /**
     * Boxed Long type, so an absent insightValidTimeUtc stays null instead of defaulting to zero.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "insightValidTimeUtc")

    /**
     * Shared by insightPriority and insightPriorityAlternative.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "insightPriority")

    /**
     * Shared by the three show flags: notification, widget and card.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "insightShowNotification")

    /**
     * The nested supplement object goes to whatever adapter the Moshi resolves for
     * PersonalizedActivityInsightSupplement.
     */
    private val nullablePersonalizedActivityInsightSupplementAdapter: JsonAdapter<PersonalizedActivityInsightSupplement> =
        moshi.adapter(PersonalizedActivityInsightSupplement::class.java, emptySet(), "supplement")

    override fun toString(): String = "GeneratedJsonAdapter(PersonalizedActivityInsightInstanceData)"

    /**
     * Reads one JSON object into PersonalizedActivityInsightInstanceData. Each property starts
     * null and is filled when its key appears; if a key repeats, the later value replaces the
     * earlier one. Unknown keys are skipped, so extra fields do not make parsing fail. Example:
     * {"insightType":"x","extra":1} yields insightType x with every other property null.
     */
    @Suppress("UnnecessaryOptInAnnotation")
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): PersonalizedActivityInsightInstanceData {
        // Nullable even though the property is required, so that its absence can be detected after
        // the loop.
        var insightType: String? = null
        var insightText: ImmutableList<String>? = null
        var insightTextLong: ImmutableList<String>? = null
        var insightHeadline: ImmutableList<String>? = null
        var insightImage: ImmutableList<String>? = null
        var insightLinksElement: ImmutableList<String>? = null
        var insightLinksElementAnchor: ImmutableList<String>? = null
        var insightAlternativeURL: ImmutableList<String>? = null
        var insightValidTimeUtc: Long? = null
        var insightPriority: Int? = null
        var insightPriorityAlternative: Int? = null
        var insightShowNotification: Boolean? = null
        var insightShowWidget: Boolean? = null
        var insightShowCard: Boolean? = null
        var supplement: PersonalizedActivityInsightSupplement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options. When no name matches,
            // it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                0 -> {
                    // Rejects an explicit JSON null for the required key at once, and the error
                    // names the reader's path.
                    insightType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "insightType",
                            "insightType",
                            reader,
                        )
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
                14 -> supplement = nullablePersonalizedActivityInsightSupplementAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too; otherwise the next selectName would meet a
                    // value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just after this object for the
        // caller.
        reader.endObject()
        // Raises a missing-property error if insightType never appeared. All other properties pass
        // through as read, possibly null.
        return PersonalizedActivityInsightInstanceData(
            insightType = insightType ?: throw Util.missingProperty("insightType", "insightType", reader),
            insightText = insightText,
            insightTextLong = insightTextLong,
            insightHeadline = insightHeadline,
            insightImage = insightImage,
            insightLinksElement = insightLinksElement,
            insightLinksElementAnchor = insightLinksElementAnchor,
            insightAlternativeURL = insightAlternativeURL,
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
     * Writes every property under its fixed key in options order, including null ones, which are
     * handed to their delegates. Whether a null appears in the output is up to those delegates and
     * the writer's settings.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PersonalizedActivityInsightInstanceData?,
    ) {
        // Rejects a null object outright instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call must be followed by exactly one value write before the next name, so the
        // name and adapter calls below must stay paired.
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
        nullablePersonalizedActivityInsightSupplementAdapter.toJson(writer, value_.supplement)
        writer.endObject()
    }
}
