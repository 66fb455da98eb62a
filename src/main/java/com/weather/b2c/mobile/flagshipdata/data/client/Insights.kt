/*
 * Builds typed insight objects from flat insight fields by choosing a concrete Insight subtype
 * from the insight type string. The loosely typed supplement JSON is decoded into that subtype's
 * own supplement class through a shared lenient Json instance. Decoding failures never stop an
 * insight from being built: a supplement that does not fit leaves the typed supplement null while
 * the remaining fields are still kept.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.data.client.Insights.Insight
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.InsightsViewData
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Unknown keys are ignored so that extra fields in a supplement payload do not fail decoding of
 * the fields the target class declares. One instance is shared by every decode instead of being
 * rebuilt per call.
 */
private val insightSupplementJson = Json { ignoreUnknownKeys = true }

// Returns null when the supplement is absent or cannot be decoded.
private fun <T> decodeSupplementOrNull(
    supplement: JsonElement?,
    strategy: DeserializationStrategy<T>
): T? {
    // An absent supplement is answered before the decoder is touched, so the serializer never sees
    // a missing element.
    if (supplement == null) return null
    return try {
        // The strategy comes from the caller, so each insight type decodes the same element into
        // its own supplement class.
        insightSupplementJson.decodeFromJsonElement(strategy, supplement)
    } catch (_: SerializationException) {
        // Only SerializationException is turned into null, which covers a wrong shape or a missing
        // required field. Any other exception still propagates to the caller of insightFrom.
        null
    }
}

/**
 * All text, image and link lists, times, priorities and display flags are passed through unchanged
 * to whichever subtype is chosen. Only the supplement is reinterpreted, so callers must supply the
 * raw JsonElement rather than an already decoded object.
 */
fun insightFrom(
    insightType: String,
    insightText: List<String>,
    insightTextLong: List<String>,
    insightHeadline: List<String>,
    insightImage: List<String>,
    insightLinksElement: List<String>,
    insightLinksElementAnchor: List<String>,
    insightAlternativeURL: List<String>,
    validTimeUtc: Long?,
    priority: Int?,
    priorityAlternative: Int?,
    showNotification: Boolean,
    showWidget: Boolean,
    showCard: Boolean,
    supplement: JsonElement?
): Insight {
    // The match is on the exact, case-sensitive type string. For example, "hikingActivityInsight"
    // falls into the nine-name group and becomes ActivityInsightInstanceData with its supplement
    // decoded as ActivityInsightSupplement, the same class every name in that group shares.
    // "currentConditionInsight" takes no supplement at all, so any supplement sent with it is
    // dropped. A string matching no branch, such as "fooInsight", becomes DefaultInsight holding
    // the raw JsonElement undecoded, so its payload is kept as is. Supporting a new type means
    // adding a branch here, otherwise it silently lands in the default case.
    return when (insightType) {
        "personalizedActivityInsight" ->
            Insight.PersonalizedActivityInsightInstanceData(
                insightType,
                insightText,
                insightTextLong,
                insightHeadline,
                insightImage,
                insightLinksElement,
                insightLinksElementAnchor,
                insightAlternativeURL,
                validTimeUtc,
                priority,
                priorityAlternative,
                showNotification,
                showWidget,
                showCard,
                decodeSupplementOrNull(
                    supplement,
                    Insight.PersonalizedActivityInsightSupplement.serializer()
                )
            )

        "currentConditionInsight" ->
            Insight.CurrentConditionsInsightInstanceData(
                insightType,
                insightText,
                insightTextLong,
                insightHeadline,
                insightImage,
                insightLinksElement,
                insightLinksElementAnchor,
                insightAlternativeURL,
                validTimeUtc,
                priority,
                priorityAlternative,
                showNotification,
                showWidget,
                showCard,
            )

        "pollenTrendInsight" ->
            Insight.PollenTrendInsightInstanceData(
                insightType,
                insightText,
                insightTextLong,
                insightHeadline,
                insightImage,
                insightLinksElement,
                insightLinksElementAnchor,
                insightAlternativeURL,
                validTimeUtc,
                priority,
                priorityAlternative,
                showNotification,
                showWidget,
                showCard,
                decodeSupplementOrNull(
                    supplement,
                    Insight.PollenTrendInsightSupplement.serializer()
                )
            )

        "precipInsight" ->
            Insight.PrecipInsightInstanceData(
                insightType,
                insightText,
                insightTextLong,
                insightHeadline,
                insightImage,
                insightLinksElement,
                insightLinksElementAnchor,
                insightAlternativeURL,
                validTimeUtc,
                priority,
                priorityAlternative,
                showNotification,
                showWidget,
                showCard,
                decodeSupplementOrNull(
                    supplement,
                    Insight.PrecipInsightSupplement.serializer()
                )
            )

        "severeStormInsight" ->
            Insight.SevereStormInsightInstanceData(
                insightType,
                insightText,
                insightTextLong,
                insightHeadline,
                insightImage,
                insightLinksElement,
                insightLinksElementAnchor,
                insightAlternativeURL,
                validTimeUtc,
                priority,
                priorityAlternative,
                showNotification,
                showWidget,
                showCard,
                decodeSupplementOrNull(
                    supplement,
                    Insight.SevereStormSupplement.serializer()
                )
            )

        "winterStormInsight" ->
            Insight.WinterStormInsightInstanceData(
                insightType,
                insightText,
                insightTextLong,
                insightHeadline,
                insightImage,
                insightLinksElement,
                insightLinksElementAnchor,
                insightAlternativeURL,
                validTimeUtc,
                priority,
                priorityAlternative,
                showNotification,
                showWidget,
                showCard,
                decodeSupplementOrNull(
                    supplement,
                    Insight.WinterInsightSupplement.serializer()
                )
            )

        "campingActivityInsight",
        "cyclingActivityInsight",
        "golfingActivityInsight",
        "hikingActivityInsight",
        "runningActivityInsight",
        "tennisActivityInsight",
        "outsideActivityInsight",
        "gardeningActivityInsight",
        "mainDriverInsight" ->
            Insight.ActivityInsightInstanceData(
                insightType,
                insightText,
                insightTextLong,
                insightHeadline,
                insightImage,
                insightLinksElement,
                insightLinksElementAnchor,
                insightAlternativeURL,
                validTimeUtc,
                priority,
                priorityAlternative,
                showNotification,
                showWidget,
                showCard,
                decodeSupplementOrNull(
                    supplement,
                    Insight.ActivityInsightSupplement.serializer()
                )
            )

        else -> Insight.DefaultInsight(
            insightType,
            insightText,
            insightTextLong,
            insightHeadline,
            insightImage,
            insightLinksElement,
            insightLinksElementAnchor,
            insightAlternativeURL,
            validTimeUtc,
            priority,
            priorityAlternative,
            showNotification,
            showWidget,
            showCard,
            supplement
        )
    }
}

/**
 * The insights of a location: short texts the service derives from its forecast (current
 * conditions, precipitation, severe and winter storms, pollen trend, activities), in the service's
 * order.
 */
data class Insights(val insights: List<Insight>) : WeatherClientData {

    /**
     * One insight. Its subtype follows its insightType (see insightFrom) and carries the decoded
     * supplement of that type; DefaultInsight keeps any other type with its raw supplement.
     */
    sealed class Insight {
        abstract val insightType: String
        abstract val insightText: List<String>
        abstract val insightTextLong: List<String>
        abstract val insightHeadline: List<String>
        abstract val insightImage: List<String>
        abstract val insightLinksElement: List<String>
        abstract val insightLinksElementAnchor: List<String>
        abstract val insightAlternativeURL: List<String>
        /** Valid time, epoch seconds. */
        abstract val validTimeUtc: Long?
        abstract val priority: Int?
        abstract val priorityAlternative: Int?
        abstract val showNotification: Boolean
        abstract val showWidget: Boolean
        abstract val showCard: Boolean

        data class PersonalizedActivityInsightInstanceData(
        override val insightType: String,
        override val insightText: List<String>,
        override val insightTextLong: List<String>,
        override val insightHeadline: List<String>,
        override val insightImage: List<String>,
        override val insightLinksElement: List<String>,
        override val insightLinksElementAnchor: List<String>,
        override val insightAlternativeURL: List<String>,
        override val validTimeUtc: Long?,
        override val priority: Int?,
        override val priorityAlternative: Int?,
        override val showNotification: Boolean,
        override val showWidget: Boolean,
        override val showCard: Boolean,
            val supplement: PersonalizedActivityInsightSupplement? = null,
        ) : Insight()

        data class CurrentConditionsInsightInstanceData(
        override val insightType: String,
        override val insightText: List<String>,
        override val insightTextLong: List<String>,
        override val insightHeadline: List<String>,
        override val insightImage: List<String>,
        override val insightLinksElement: List<String>,
        override val insightLinksElementAnchor: List<String>,
        override val insightAlternativeURL: List<String>,
        override val validTimeUtc: Long?,
        override val priority: Int?,
        override val priorityAlternative: Int?,
        override val showNotification: Boolean,
        override val showWidget: Boolean,
        override val showCard: Boolean,
        ) : Insight()

        data class PollenTrendInsightInstanceData(
        override val insightType: String,
        override val insightText: List<String>,
        override val insightTextLong: List<String>,
        override val insightHeadline: List<String>,
        override val insightImage: List<String>,
        override val insightLinksElement: List<String>,
        override val insightLinksElementAnchor: List<String>,
        override val insightAlternativeURL: List<String>,
        override val validTimeUtc: Long?,
        override val priority: Int?,
        override val priorityAlternative: Int?,
        override val showNotification: Boolean,
        override val showWidget: Boolean,
        override val showCard: Boolean,
            val supplement: PollenTrendInsightSupplement? = null,
        ) : Insight()

        data class PrecipInsightInstanceData(
        override val insightType: String,
        override val insightText: List<String>,
        override val insightTextLong: List<String>,
        override val insightHeadline: List<String>,
        override val insightImage: List<String>,
        override val insightLinksElement: List<String>,
        override val insightLinksElementAnchor: List<String>,
        override val insightAlternativeURL: List<String>,
        override val validTimeUtc: Long?,
        override val priority: Int?,
        override val priorityAlternative: Int?,
        override val showNotification: Boolean,
        override val showWidget: Boolean,
        override val showCard: Boolean,
            val supplement: PrecipInsightSupplement? = null,
        ) : Insight()

        data class SevereStormInsightInstanceData(
        override val insightType: String,
        override val insightText: List<String>,
        override val insightTextLong: List<String>,
        override val insightHeadline: List<String>,
        override val insightImage: List<String>,
        override val insightLinksElement: List<String>,
        override val insightLinksElementAnchor: List<String>,
        override val insightAlternativeURL: List<String>,
        override val validTimeUtc: Long?,
        override val priority: Int?,
        override val priorityAlternative: Int?,
        override val showNotification: Boolean,
        override val showWidget: Boolean,
        override val showCard: Boolean,
            val supplement: SevereStormSupplement? = null,
        ) : Insight()

        data class WinterStormInsightInstanceData(
        override val insightType: String,
        override val insightText: List<String>,
        override val insightTextLong: List<String>,
        override val insightHeadline: List<String>,
        override val insightImage: List<String>,
        override val insightLinksElement: List<String>,
        override val insightLinksElementAnchor: List<String>,
        override val insightAlternativeURL: List<String>,
        override val validTimeUtc: Long?,
        override val priority: Int?,
        override val priorityAlternative: Int?,
        override val showNotification: Boolean,
        override val showWidget: Boolean,
        override val showCard: Boolean,
            val supplement: WinterInsightSupplement? = null,
        ) : Insight()

        data class ActivityInsightInstanceData(
        override val insightType: String,
        override val insightText: List<String>,
        override val insightTextLong: List<String>,
        override val insightHeadline: List<String>,
        override val insightImage: List<String>,
        override val insightLinksElement: List<String>,
        override val insightLinksElementAnchor: List<String>,
        override val insightAlternativeURL: List<String>,
        override val validTimeUtc: Long?,
        override val priority: Int?,
        override val priorityAlternative: Int?,
        override val showNotification: Boolean,
        override val showWidget: Boolean,
        override val showCard: Boolean,
            val supplement: ActivityInsightSupplement? = null,
        ) : Insight()

        data class DefaultInsight(
        override val insightType: String,
        override val insightText: List<String>,
        override val insightTextLong: List<String>,
        override val insightHeadline: List<String>,
        override val insightImage: List<String>,
        override val insightLinksElement: List<String>,
        override val insightLinksElementAnchor: List<String>,
        override val insightAlternativeURL: List<String>,
        override val validTimeUtc: Long?,
        override val priority: Int?,
        override val priorityAlternative: Int?,
        override val showNotification: Boolean,
        override val showWidget: Boolean,
        override val showCard: Boolean,
            val supplement: JsonElement? = null,
        ) : Insight()

        @Serializable
        data class PersonalizedActivityInsightSupplement(
            val segmentKey: String? = null,
            val outlookPrefix: String? = null,
        )

        @Serializable
        data class PollenTrendInsightSupplement(
            val pollenType: List<Int> = emptyList(),
        )

        @Serializable
        data class PrecipInsightSupplement(
            val precipSource: String? = null,
            val precipStartTime: Long? = null,
            val precipType: Int? = null,
            val snowNext1: String? = null,
            val snowNext6: String? = null,
            val snowNext12: String? = null,
            val snowNext24: String? = null,
            val snowNext48: String? = null,
            val snowPast24: String? = null,
        )

        @Serializable
        data class SevereStormSupplement(
            val severeStartHour: Int? = null,
            val spcIssueTimeUTC: Long? = null,
            val spcIssueTimeLocal: String? = null,
            val spcExpireTimeLocal: String? = null,
            val severeSource: Int? = null,
            val severeBoxKey: List<String>? = null,
            val severeBoxValue: List<String>? = null,
            val severeBoxLabel: List<String>? = null,
            val spcValue: List<String>? = null,
            val spcLabel: List<String>? = null,
        )

        @Serializable
        data class WinterInsightSupplement(
            val winterBoxTitle: String? = null,
            val winterBoxKey: List<String>? = null,
            val winterBoxValue: List<String>? = null,
            val winterBoxLabel: List<String>? = null,
            val winterBoxTimeframe: Int? = null,
        )

        @Serializable
        data class ActivityInsightSupplement(
            val activityBoxKey: List<String>? = null,
            val activityBoxLabel: List<String>? = null,
            val activityBoxValue: List<String>? = null,
            val dailyCategoryIndex: List<Int>? = null,
            val dailyCategoryDay: List<Long>? = null,
            val dailyIndex: Int? = null,
            val dailySevereAlert: Boolean? = null,
            val dayReference: Int? = null,
            val hourlyCategoryHour: List<Long>? = null,
            val hourlyCategoryIndex: List<Int>? = null,
            val nicestDays: List<Long>? = null,
            val weeklySevereAlert: Boolean? = null,
        )
    }

    public companion object {
        /**
         * Builds the insights from the view data entries, keeping their order. An entry without
         * an insightType fails validation; absent lists become empty and absent flags false.
         */
        internal fun from(transport: List<InsightsViewData>): DataState<Insights> {
            val insights = transport.mapIndexed { index, entry ->
                val type = entry.insightType
                    ?: return DataState.ValidationFailed("insights[$index].insightType", "required field is null")
                insightFrom(
                    type,
                    entry.insightText.orEmpty().filterNotNull(),
                    entry.insightTextLong.orEmpty().filterNotNull(),
                    entry.insightHeadline.orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull },
                    entry.insightImage.orEmpty().filterNotNull(),
                    entry.insightLinksElement.orEmpty().filterNotNull(),
                    entry.insightLinksElementAnchor.orEmpty().filterNotNull(),
                    entry.insightAlternativeURL.orEmpty().filterNotNull(),
                    entry.insightValidTimeUtc,
                    entry.insightPriority,
                    entry.insightPriorityAlternative,
                    entry.insightShowNotification ?: false,
                    entry.insightShowWidget ?: false,
                    entry.insightShowCard ?: false,
                    entry.supplement,
                )
            }
            return DataState.Available(Insights(insights))
        }
    }
}
