/*
 * Turns server-driven insight payloads into typed objects and then into the client `Insights`
 * model. Moshi's polymorphic factory reads each JSON object's "insightType" field to choose an
 * `InsightInstanceData` subtype, and labels it does not know fall back to `DefaultInsightAdapter`.
 * Lookup helpers search the decoded `response` list either by Kotlin type or by `InsightType`.
 * `toInsights` converts the whole list through the private `toInsight` mapper, which drops null
 * list entries, defaults missing text to empty and missing flags to false. `toNonNullList`
 * normalises the string lists that mapper uses.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.Insights.Insight
import com.weather.util.enums.EnumConverter
import kotlinx.collections.immutable.ImmutableList

/**
 * Returns the first response item that is an instance of `Type`, thanks to the reified parameter;
 * it yields null when `response` is null or nothing matches.
 */
inline fun <reified Type : InsightInstanceData> InsightsViewData.findInsightOf(): Type? =
    response?.find { it is Type } as? Type

/**
 * Finds the first response item whose `insightType` string resolves to the given enum constant,
 * then casts it to `Type`. If that first match is not a `Type`, the result is null and later items
 * are not tried.
 */
inline fun <reified Type : InsightInstanceData> InsightsViewData.findInsightOfType(
    insightType: InsightType
): Type? {

    // Keys are compared case-insensitively, so an item tagged "aBc" matches a constant whose key
    // is "AbC". A null item or a null `insightType` never equals a lowercased key, so it takes the
    // default branch.
    return response?.find { item ->
        // Unknown or missing keys resolve to the enum's default type
        val itemType = InsightType.values().firstOrNull { type ->
            type.key.lowercase() == item?.insightType?.lowercase()
        } ?: (InsightType.values().first() as EnumConverter<InsightType>).default
        // Because unmatched items become the default constant, asking for that default type also
        // returns items with unknown or missing keys.
        itemType == insightType
    } as? Type
}

/**
 * Builds the Moshi factory that dispatches on the "insightType" label. Each label maps to one
 * class, and several labels can share a class: every activity variant decodes to
 * `ActivityInsightInstanceData`, and `TrendingUv` decodes to `DefaultInsight`. Labels not
 * registered here go to `DefaultInsightAdapter` instead of failing. A label added to `InsightType`
 * must also be registered here to get its own subtype.
 */
internal fun insightAdapterFactory(): JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(
        InsightInstanceData::class.java, "insightType"
    ).withSubtype(
        CurrentConditionsInsightInstanceData::class.java,
        InsightType.CurrentCondition.key
    ).withSubtype(
        DefaultInsight::class.java,
        InsightType.TrendingUv.key
    ).withSubtype(
        SevereStormInsightInstanceData::class.java,
        InsightType.SevereStorm.key
    ).withSubtype(
        PrecipInsightInstanceData::class.java,
        InsightType.Precip.key
    ).withSubtype(
        PollenTrendInsightInstanceData::class.java,
        InsightType.PollenTrend.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.MainDriverInsight.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.OutsideActivityInsight.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.RunningActivityInsight.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.CyclingActivityInsight.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.HikingActivityInsight.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.TennisActivityInsight.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.GolfingActivityInsight.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.GardeningActivityInsight.key
    ).withSubtype(
        ActivityInsightInstanceData::class.java,
        InsightType.CampingActivityInsight.key
    ).withSubtype(
        PersonalizedActivityInsightInstanceData::class.java,
        InsightType.PersonalizedActivityInsight.key
    ).withSubtype(
        WinterStormInsightInstanceData::class.java,
        InsightType.WinterStormInsight.key
    ).withFallbackJsonAdapter(DefaultInsightAdapter)

/**
 * Applies `mapper` to the receiver and returns its result. It is inline, so the lambda is inlined
 * at the call site and can use non-local returns.
 */
inline fun <T> ViewData.map(mapper: (ViewData) -> T): T = mapper(this)

/**
 * Maps each known decoded subtype to the matching `Insight` model class. Every branch applies the
 * same normalisation. `insightText` becomes "" when null, string lists pass through
 * `toNonNullList`, and the three show flags become false when null. Time and priority fields pass
 * through unchanged. Any subtype not listed reaches `else` and yields null, which `toInsights`
 * then skips.
 */
@Suppress("CyclomaticComplexMethod")
private fun InsightInstanceData.toInsight(): Insight? {

    // Smart casts in each `is` branch give access to that subtype's own `supplement`. A null
    // supplement stays null through `?.run`.
    return when (this) {
        is CurrentConditionsInsightInstanceData -> Insight.CurrentConditionsInsightInstanceData(
            insightType = insightType,
            insightText = insightText.orEmpty(),
            insightTextLong = insightTextLong.toNonNullList(),
            insightHeadline = insightHeadline.toNonNullList(),
            insightImage = insightImage.toNonNullList(),
            insightLinksElement = insightLinksElement.toNonNullList(),
            insightLinksElementAnchor = insightLinksElementAnchor.toNonNullList(),
            insightAlternativeURL = insightAlternativeURL.toNonNullList(),
            validTimeUtc = insightValidTimeUtc,
            priority = insightPriority,
            priorityAlternative = insightPriorityAlternative,
            showNotification = insightShowNotification ?: false,
            showWidget = insightShowWidget ?: false,
            showCard = insightShowCard ?: false
        )

        is DefaultInsight -> Insight.DefaultInsight(
            insightType = insightType,
            insightText = insightText.orEmpty(),
            insightTextLong = insightTextLong.toNonNullList(),
            insightHeadline = insightHeadline.toNonNullList(),
            insightImage = insightImage.toNonNullList(),
            insightLinksElement = insightLinksElement.toNonNullList(),
            insightLinksElementAnchor = insightLinksElementAnchor.toNonNullList(),
            insightAlternativeURL = insightAlternativeURL.toNonNullList(),
            validTimeUtc = insightValidTimeUtc,
            priority = insightPriority,
            priorityAlternative = insightPriorityAlternative,
            showNotification = insightShowNotification ?: false,
            showWidget = insightShowWidget ?: false,
            showCard = insightShowCard ?: false,
            supplement = null
        )

        is SevereStormInsightInstanceData -> Insight.SevereStormInsightInstanceData(
            insightType = insightType,
            insightText = insightText.orEmpty(),
            insightTextLong = insightTextLong.toNonNullList(),
            insightHeadline = insightHeadline.toNonNullList(),
            insightImage = insightImage.toNonNullList(),
            insightLinksElement = insightLinksElement.toNonNullList(),
            insightLinksElementAnchor = insightLinksElementAnchor.toNonNullList(),
            insightAlternativeURL = insightAlternativeURL.toNonNullList(),
            validTimeUtc = insightValidTimeUtc,
            priority = insightPriority,
            priorityAlternative = insightPriorityAlternative,
            showNotification = insightShowNotification ?: false,
            showWidget = insightShowWidget ?: false,
            showCard = insightShowCard ?: false,
            supplement = supplement?.run {
                // The two local SPC times are reduced to their `date` part as a string, or null if
                // either level is missing. `spcIssueTimeUTC` is copied as is, and `spcLabel`
                // defaults to "".
                Insight.SevereStormSupplement(
                    severeStartHour = severeStartHour,
                    spcIssueTimeUTC = spcIssueTimeUTC,
                    spcIssueTimeLocal = spcIssueTimeLocal?.date?.toString(),
                    spcExpireTimeLocal = spcExpireTimeLocal?.date?.toString(),
                    severeSource = severeSource,
                    severeBoxKey = severeBoxKey.toNonNullList(),
                    severeBoxValue = severeBoxValue.toNonNullList(),
                    severeBoxLabel = severeBoxLabel.toNonNullList(),
                    spcValue = spcValue.toNonNullList(),
                    spcLabel = spcLabel.orEmpty()
                )
            }
        )

        is PrecipInsightInstanceData -> Insight.PrecipInsightInstanceData(
            insightType = insightType,
            insightText = insightText.orEmpty(),
            insightTextLong = insightTextLong.toNonNullList(),
            insightHeadline = insightHeadline.toNonNullList(),
            insightImage = insightImage.toNonNullList(),
            insightLinksElement = insightLinksElement.toNonNullList(),
            insightLinksElementAnchor = insightLinksElementAnchor.toNonNullList(),
            insightAlternativeURL = insightAlternativeURL.toNonNullList(),
            validTimeUtc = insightValidTimeUtc,
            priority = insightPriority,
            priorityAlternative = insightPriorityAlternative,
            showNotification = insightShowNotification ?: false,
            showWidget = insightShowWidget ?: false,
            showCard = insightShowCard ?: false,
            supplement = supplement?.run {
                // Every precipitation supplement field is copied without conversion, so
                // nullability and units are whatever the decoded data holds.
                Insight.PrecipInsightSupplement(
                    precipSource = precipSource,
                    precipStartTime = precipStartTime,
                    precipType = precipType,
                    snowNext1 = snowNext1,
                    snowNext6 = snowNext6,
                    snowNext12 = snowNext12,
                    snowNext24 = snowNext24,
                    snowNext48 = snowNext48,
                    snowPast24 = snowPast24
                )
            }
        )

        is PollenTrendInsightInstanceData -> Insight.PollenTrendInsightInstanceData(
            insightType = insightType,
            insightText = insightText.orEmpty(),
            insightTextLong = insightTextLong.toNonNullList(),
            insightHeadline = insightHeadline.toNonNullList(),
            insightImage = insightImage.toNonNullList(),
            insightLinksElement = insightLinksElement.toNonNullList(),
            insightLinksElementAnchor = insightLinksElementAnchor.toNonNullList(),
            insightAlternativeURL = insightAlternativeURL.toNonNullList(),
            validTimeUtc = insightValidTimeUtc,
            priority = insightPriority,
            priorityAlternative = insightPriorityAlternative,
            showNotification = insightShowNotification ?: false,
            showWidget = insightShowWidget ?: false,
            showCard = insightShowCard ?: false,
            supplement = supplement?.run {
                // `pollenType` is read without a safe call, so it is non-null here; only its null
                // entries are removed.
                Insight.PollenTrendInsightSupplement(
                    pollenType = pollenType.filterNotNull()
                )
            }
        )

        is ActivityInsightInstanceData -> Insight.ActivityInsightInstanceData(
            insightType = insightType,
            insightText = insightText.orEmpty(),
            insightTextLong = insightTextLong.toNonNullList(),
            insightHeadline = insightHeadline.toNonNullList(),
            insightImage = insightImage.toNonNullList(),
            insightLinksElement = insightLinksElement.toNonNullList(),
            insightLinksElementAnchor = insightLinksElementAnchor.toNonNullList(),
            insightAlternativeURL = insightAlternativeURL.toNonNullList(),
            validTimeUtc = insightValidTimeUtc,
            priority = insightPriority,
            priorityAlternative = insightPriorityAlternative,
            showNotification = insightShowNotification ?: false,
            showWidget = insightShowWidget ?: false,
            showCard = insightShowCard ?: false,
            supplement = supplement?.run {
                // These lists use `?.filterNotNull()` rather than `toNonNullList`, so an absent
                // list stays null instead of becoming empty. Callers can therefore tell "missing"
                // from "empty".
                Insight.ActivityInsightSupplement(
                    activityBoxKey = activityBoxKey?.filterNotNull(),
                    activityBoxLabel = activityBoxLabel?.filterNotNull(),
                    activityBoxValue = activityBoxValue?.filterNotNull(),
                    dailyCategoryIndex = dailyCategoryIndex,
                    dailyCategoryDay = dailyCategoryDay,
                    dailyIndex = dailyIndex,
                    dailySevereAlert = dailySevereAlert,
                    dayReference = dayReference,
                    hourlyCategoryHour = hourlyCategoryHour,
                    hourlyCategoryIndex = hourlyCategoryIndex,
                    nicestDays = nicestDays?.filterNotNull(),
                    weeklySevereAlert = weeklySevereAlert
                )
            }
        )

        is PersonalizedActivityInsightInstanceData -> Insight.PersonalizedActivityInsightInstanceData(
            insightType = insightType,
            insightText = insightText.orEmpty(),
            insightTextLong = insightTextLong.toNonNullList(),
            insightHeadline = insightHeadline.toNonNullList(),
            insightImage = insightImage.toNonNullList(),
            insightLinksElement = insightLinksElement.toNonNullList(),
            insightLinksElementAnchor = insightLinksElementAnchor.toNonNullList(),
            insightAlternativeURL = insightAlternativeURL.toNonNullList(),
            validTimeUtc = insightValidTimeUtc,
            priority = insightPriority,
            priorityAlternative = insightPriorityAlternative,
            showNotification = insightShowNotification ?: false,
            showWidget = insightShowWidget ?: false,
            showCard = insightShowCard ?: false,
            supplement = supplement?.run {
                // Both personalised-activity fields are copied unchanged.
                Insight.PersonalizedActivityInsightSupplement(
                    segmentKey = segmentKey,
                    outlookPrefix = outlookPrefix
                )
            }
        )

        is WinterStormInsightInstanceData -> Insight.WinterStormInsightInstanceData(
            insightType = insightType,
            insightText = insightText.orEmpty(),
            insightTextLong = insightTextLong.toNonNullList(),
            insightHeadline = insightHeadline.toNonNullList(),
            insightImage = insightImage.toNonNullList(),
            insightLinksElement = insightLinksElement.toNonNullList(),
            insightLinksElementAnchor = insightLinksElementAnchor.toNonNullList(),
            insightAlternativeURL = insightAlternativeURL.toNonNullList(),
            validTimeUtc = insightValidTimeUtc,
            priority = insightPriority,
            priorityAlternative = insightPriorityAlternative,
            showNotification = insightShowNotification ?: false,
            showWidget = insightShowWidget ?: false,
            showCard = insightShowCard ?: false,
            supplement = supplement?.run {
                // The box lists are normalised to non-null lists, while the title and timeframe
                // are passed through and may stay null.
                Insight.WinterInsightSupplement(
                    winterBoxTitle = winterBoxTitle,
                    winterBoxKey = winterBoxKey.toNonNullList(),
                    winterBoxValue = winterBoxValue.toNonNullList(),
                    winterBoxLabel = winterBoxLabel.toNonNullList(),
                    winterBoxTimeframe = winterBoxTimeframe
                )
            }
        )

        else -> null
    }
}

/**
 * Returns null in three cases: the receiver is null, it carries a `responseError`, or its
 * `response` is null. With a null receiver, `it?.responseError == null` is true, so `takeIf`
 * returns the null receiver and the chain ends at `?.response`.
 */
fun InsightsViewData?.toInsights(): Insights? =
    takeIf { it?.responseError == null }?.response?.run {
        // An empty response still yields a non-null `Insights` with an empty list.
        Insights(
            insights = mapNotNull {
                // Null entries and subtypes that `toInsight` maps to null are dropped. A response
                // of [precip, null, unknown-subtype] therefore produces one insight.
                it?.run { toInsight() }
            }
        )
    }

/**
 * A null list becomes empty, and null entries are removed while order is kept; ["a", null, "b"]
 * becomes ["a", "b"].
 */
private fun ImmutableList<String?>?.toNonNullList(): List<String> =
    orEmpty().filterNotNull()
