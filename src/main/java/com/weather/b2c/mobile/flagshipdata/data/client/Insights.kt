/*
 * Builds typed insight objects from flat insight fields by choosing a concrete Insight subtype
 * from the insight type string. The loosely typed supplement JSON is decoded into that subtype's
 * own supplement class through a shared lenient Json instance. Decoding failures never stop an
 * insight from being built: a supplement that does not fit leaves the typed supplement null while
 * the remaining fields are still kept.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.data.client.Insights.Insight
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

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
