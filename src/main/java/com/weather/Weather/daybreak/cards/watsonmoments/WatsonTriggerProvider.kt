/*
 * Decides which flu-risk moment, if any, to show for a location, and builds the card text for it.
 * getTriggerType reads the first five daily cold-and-flu risk levels and turns them into 0–4
 * scores. It then checks, in order, a start-of-season rule, an all-high rule and a rise-to-high
 * rule, and writes the chosen trigger to the Localytics session summary. getTriggerData repeats
 * the five-day reading and asks a WatsonStringProvider for text and colour keyed by the median
 * score. Counts of shown start-of-season and elevated cards are kept as JSON in prefs;
 * incrementTriggers raises them, the rules read them back, and they reset yearly or monthly.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import com.google.gson.Gson
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.session.LocalyticsSessionAttribute
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsFluAttributeValue
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.dal2.weatherdata.RiskLevelIndex
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.Prefs
import com.weather.util.prefs.TwcPrefs
import java.util.Calendar
import javax.inject.Inject

/**
 * prefs is the only state kept between calls, so the two stored counters are what link cards
 * already shown to later trigger decisions.
 */
class WatsonTriggerProvider @Inject constructor(private val prefs: Prefs<TwcPrefs.Keys>) {

    fun getTriggerType(weatherForLocation: WeatherForLocation?, today: Calendar): TriggerValue {
        if (weatherForLocation == null) {
            return TriggerValue.NONE
        }
        val coldAndFlu = weatherForLocation.cognitiveHealth?.coldAndFlu
        val riskLevel = coldAndFlu?.riskLevel
        // take(5) keeps the first five days; unknown levels become -1 but still count toward the
        // five, and a null list gives an empty list, which the size check below turns into NONE.
        val sortedRiskLevelsSublist = translateRiskLevelList(riskLevel?.take(5)).sorted()

        if (sortedRiskLevelsSublist.size < 5) {
            return TriggerValue.NONE
        }
        // With exactly five sorted scores, index 2 is the median; e.g. [LOW, MEDIUM, HIGH, HIGH,
        // MEDIUM] sorts to [1,2,2,3,3], median 2.
        val medianRiskLevel = sortedRiskLevelsSublist[2]
        val currentRiskLevel = riskLevel?.getOrNull(0) ?: RiskLevelIndex.LOW_RISK

        // Branch order matters. For the example above in October, with fewer than five starts
        // recorded, START_OF_SEASON wins; in December the first two rules fail and the rise rule
        // gives HIGH_RISK, because the first high day is HIGH.
        val trigger = when {
            isStartOfSeason(today, medianRiskLevel, currentRiskLevel) -> TriggerValue.START_OF_SEASON
            // Reached only when all five scores are 3 or 4, so the median is 3 or 4: a median of 3
            // maps to ELEVATED_RISK and 4 to VERY_ELEVATED_RISK.
            isVeryElevatedRisk(today, sortedRiskLevelsSublist)  ->
                if (medianRiskLevel == 3) TriggerValue.ELEVATED_RISK else TriggerValue.VERY_ELEVATED_RISK
            // The earliest HIGH or VERY_HIGH day among the five picks the variant: HIGH gives
            // HIGH_RISK, VERY_HIGH gives VERY_HIGH_RISK.
            isVeryHighRisk(riskLevel?.take(5) ?: emptyList()) ->
                if (translateRiskLevelList(highRiskTargetLevelList(riskLevel?.take(5))).isNotEmpty()
                    && translateRiskLevelList(highRiskTargetLevelList(riskLevel?.take(5)))[0] == 3) TriggerValue.HIGH_RISK else TriggerValue.VERY_HIGH_RISK
            else -> TriggerValue.NONE
        }

        // Called for every result, NONE included; recordSessionSummaryForFlu writes nothing for
        // NONE.
        recordSessionSummaryForFlu(trigger)

        return trigger
    }

    fun recordSessionSummaryForFlu(triggerType: TriggerValue) {

        // Matches on the string value, so the two high kinds share one attribute and the two
        // elevated kinds share another; anything else maps to an empty string.
        val triggerAttributeValue = when (triggerType.value) {
            TriggerValue.START_OF_SEASON.value -> WatsonMomentsFluAttributeValue.SEASON_BEGINS.attributeValue
            TriggerValue.HIGH_RISK.value, TriggerValue.VERY_HIGH_RISK.value -> WatsonMomentsFluAttributeValue.HIGH_RISK.attributeValue
            TriggerValue.ELEVATED_RISK.value, TriggerValue.VERY_ELEVATED_RISK.value -> WatsonMomentsFluAttributeValue.ELEVATED_RISK.attributeValue
            else -> ""
        }

        // Both attributes are put only when a trigger matched, writing the flu marker and the
        // trigger kind together.
        if (triggerAttributeValue.isNotEmpty()) {
            LocalyticsHandler.getInstance().sessionSummaryRecorder.apply {
                putValueIfAbsent(LocalyticsSessionAttribute.WATSON_MOMENTS_TRIGGERED, WatsonMomentsFluAttributeValue.FLU.attributeValue)
                putValueIfAbsent(LocalyticsSessionAttribute.WATSON_MOMENTS_TRIGGER, (triggerAttributeValue))
            }

        }
    }

    fun getTriggerData(weatherForLocation: WeatherForLocation?, stringProvider: WatsonStringProvider?): WatsonTriggerData {
        if (weatherForLocation == null) {
            return WatsonTriggerData()
        }
        val coldAndFlu = weatherForLocation.cognitiveHealth?.coldAndFlu
        val riskLevel = coldAndFlu?.riskLevel
        val sortedRiskLevelsSublist = translateRiskLevelList(riskLevel?.take(5)).sorted()
        // Unlike getTriggerType, a missing first day returns an empty WatsonTriggerData instead of
        // falling back to LOW_RISK.
        if (riskLevel?.getOrNull(0) == null || sortedRiskLevelsSublist.size < 5) {
            return WatsonTriggerData()
        }
        var medianRiskLevel = sortedRiskLevelsSublist[2]
        // The current score comes from day 0 of the full list, while the median comes from the
        // first five days only.
        val currentRiskLevel = translateRiskLevelList(riskLevel)[0]

        return stringProvider?.let { stringProvider ->
            val listTriggerRiskLevels = translateRiskLevelList(riskLevel?.take(5))
            // For the two rise-to-high triggers, the card uses the first HIGH or VERY_HIGH day of
            // the whole list instead of the median; e.g. [LOW, MEDIUM, HIGH, MEDIUM, LOW] has
            // median 2 but uses 3 here.
            if (stringProvider.provideTriggerType() == TriggerValue.HIGH_RISK.value
                || stringProvider.provideTriggerType() == TriggerValue.VERY_HIGH_RISK.value) {
                val sortedHighRisk = translateRiskLevelList(highRiskTargetLevelList(riskLevel))
                if (sortedHighRisk.isNotEmpty()) {
                    medianRiskLevel = sortedHighRisk[0]
                }
            }
            // indexOf returns the first of the five days with that score, used as a day offset
            // from now; in the example, score 2 is at index 1 and score 3 at index 2.
            val index = listTriggerRiskLevels.indexOf(medianRiskLevel)
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, index)
            // The offset day becomes a weekday name, which the summary text embeds.
            val day = TwcDateFormatter.formatEEEE(calendar)
            val colorList = stringProvider.provideColorMapping()
            val watsonFeedCardSecondaryTitle = stringProvider.provideWatsonFeedCardSecondaryTitle()
            val watsonFeedSummaryText = stringProvider.provideWatsonFeedSummaryText(day)
            val watsonFeedDetailsButtonText = stringProvider.provideFeedDetailsButtonText()
            val riskLevelText = stringProvider.provideRiskLevel(medianRiskLevel)
            // The colour list is indexed directly by the 0–4 score.
            val overlayColor = colorList[medianRiskLevel]
            // In the example, current 1 with median 2 gives 38, and with median 3 gives 58.
            val evidenceDialNumber: Int = getEvidenceDialNumber(currentRiskLevel, medianRiskLevel)

            WatsonTriggerData(
                watsonFeedCardSecondaryTitle = watsonFeedCardSecondaryTitle,
                watsonFeedSummaryText = watsonFeedSummaryText,
                watsonFeedDetailsButtonText = watsonFeedDetailsButtonText,
                index = index,
                day = day,
                riskLevelText = riskLevelText,
                overlayColor = overlayColor,
                evidenceDialNumber = evidenceDialNumber
            )
        } ?: WatsonTriggerData()
    }

    // Maps risk levels to 0 (very low) .. 4 (very high).
    private fun translateRiskLevelList(riskLevel: List<RiskLevelIndex>?): List<Int> {
        // A null list maps to an empty list; levels other than the five listed map to -1, which
        // sorts first and fails the all-high test.
        return riskLevel?.map { riskLevelIndex ->
            when (riskLevelIndex) {
                RiskLevelIndex.VERY_LOW_RISK -> 0
                RiskLevelIndex.LOW_RISK -> 1
                RiskLevelIndex.MEDIUM_RISK -> 2
                RiskLevelIndex.HIGH_RISK -> 3
                RiskLevelIndex.VERY_HIGH_RISK -> 4
                else -> -1
            }
        } ?: emptyList()
    }

    // Season start is only considered in October and November.
    private fun isStartOfSeason(today: Calendar, medianRiskLevel: Int, currentRiskLevel: RiskLevelIndex): Boolean =
        (today[Calendar.MONTH] == 9 || today[Calendar.MONTH] == 10) && (currentRiskLevel == RiskLevelIndex.VERY_LOW_RISK ||
            currentRiskLevel == RiskLevelIndex.LOW_RISK) && medianRiskLevel >= 2 && (startOfSeasonCount() < 5)

    /**
     * Needs a first day below HIGH and at least one HIGH or VERY_HIGH day, so it marks a rise from
     * a lower level to high.
     */
    private fun isVeryHighRisk(list: List<RiskLevelIndex>): Boolean =
        list.size >= 5 && (list[0] == RiskLevelIndex.MEDIUM_RISK || list[0] == RiskLevelIndex.LOW_RISK || list[0] == RiskLevelIndex.VERY_LOW_RISK) &&
            highRiskTargetLevelList(list).isNotEmpty()

    /**
     * Keeps input order, so element 0 is the earliest high day.
     */
    private fun highRiskTargetLevelList(list: List<RiskLevelIndex>?): List<RiskLevelIndex> =
        list?.filter { it == RiskLevelIndex.HIGH_RISK || it == RiskLevelIndex.VERY_HIGH_RISK } ?: emptyList()

    // Elevated risk applies from October through March when no day is below high risk.
    private fun isVeryElevatedRisk(today: Calendar, sortedRiskLevelsSublist: List<Int>): Boolean =
        (today[Calendar.MONTH] >= 9 || today[Calendar.MONTH] <= 2) && !sortedRiskLevelsSublist.any { it < 3 } && elevatedRiskCount() < 9

    /**
     * Takes a trigger's string value; only start-of-season and the two elevated kinds are counted,
     * and the high-risk kinds change nothing.
     */
    fun incrementTriggers(triggerValue: String) {
        if (triggerValue == TriggerValue.START_OF_SEASON.value) {
            incrementStartSeasonCount()
        } else if (triggerValue == TriggerValue.VERY_ELEVATED_RISK.value
            || triggerValue == TriggerValue.ELEVATED_RISK.value) {
            incrementElevatedRiskCount()
        }
    }

    private fun incrementElevatedRiskCount() {
        val cardPref = getCardPref(TwcPrefs.Keys.WMOMENTS_ELEVATED_RISK_SHOWN_NUM)
        val gson = Gson()
        val event = if (cardPref.isEmpty()) {
            // The first call stores a count of 1.
            WatsonEventCount(Calendar.getInstance().timeInMillis, 1)
        } else {
            gson.fromJson(cardPref, WatsonEventCount::class.java).apply {
                // The reset runs before the increment, so in a new month this call is counted.
                checkElevatedRiskReset(this)
                // The count stops at 10; isVeryElevatedRisk already stops triggering once the
                // count reaches 9.
                if (count <= 9) {
                    count++
                }
            }
        }
        // The whole object is stored as JSON, so a reset timestamp is saved along with the count.
        prefs.putString(TwcPrefs.Keys.WMOMENTS_ELEVATED_RISK_SHOWN_NUM, gson.toJson(event))
        LogUtil.d("WatsonTriggerProvider", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "incrementElevatedRiskCount() %s", event.count)
    }

    private fun incrementStartSeasonCount() {
        val cardPref = getCardPref(TwcPrefs.Keys.WMOMENTS_START_SEASON_SHOWN_NUM)
        val gson = Gson()
        val event = if (cardPref.isEmpty()) {
            WatsonEventCount(Calendar.getInstance().timeInMillis, 1)
        } else {
            gson.fromJson(cardPref, WatsonEventCount::class.java).apply {
                // The reset is year-based, so the first call in a new year stores a count of 1.
                checkStartSeasonReset(this)
                // The count stops at 6, while isStartOfSeason needs a count below 5.
                if (count <= 5) {
                    count++
                }
            }
        }
        prefs.putString(TwcPrefs.Keys.WMOMENTS_START_SEASON_SHOWN_NUM, gson.toJson(event))
        LogUtil.d("WatsonTriggerProvider", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "incrementStartSeasonCount() %s", event.count)
    }

    private fun startOfSeasonCount(): Int {
        val cardPref = getCardPref(TwcPrefs.Keys.WMOMENTS_START_SEASON_SHOWN_NUM)
        if (cardPref.isEmpty()) {
            return 0
        } else {
            val event = Gson().fromJson(cardPref, WatsonEventCount::class.java).apply {
                // The reset changes only the parsed copy and nothing is written back, so each read
                // recomputes it from the stored timestamp.
                checkStartSeasonReset(this)
            }
            LogUtil.d("WatsonTriggerProvider", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "startOfSeasonCount() %s", event.count)
            return event.count
        }
    }

    private fun elevatedRiskCount(): Int {
        val cardPref = getCardPref(TwcPrefs.Keys.WMOMENTS_ELEVATED_RISK_SHOWN_NUM)
        if (cardPref.isEmpty()) {
            return 0
        } else {
            val event = Gson().fromJson(cardPref, WatsonEventCount::class.java).apply {
                // Uses the monthly reset, so a count stored in an earlier month reads as 0.
                checkElevatedRiskReset(this)
            }
            LogUtil.d("WatsonTriggerProvider", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "elevatedRiskCount() %s", event.count)
            return event.count
        }
    }

    // Resets the count when the stored event is from another month, or the same month of another year.
    private fun checkElevatedRiskReset(event: WatsonEventCount): WatsonEventCount {
        val now = Calendar.getInstance()
        val eventDate = Calendar.getInstance().apply {
            timeInMillis = event.timestamp
        }
        // E.g. an event stored in March of one year, read in March of the next: same month,
        // different year, so the count resets.
        if (now[Calendar.MONTH] != eventDate[Calendar.MONTH] || now[Calendar.YEAR] != eventDate[Calendar.YEAR]) {
            event.count = 0
            // Moving the timestamp to now lets a following increment be counted within the current
            // month.
            event.timestamp = now.timeInMillis
        }
        return event
    }

    // Resets the count when the stored event is from another year.
    private fun checkStartSeasonReset(event: WatsonEventCount): WatsonEventCount {
        val now = Calendar.getInstance()
        val eventDate = Calendar.getInstance().apply {
            timeInMillis = event.timestamp
        }
        if (now[Calendar.YEAR] != eventDate[Calendar.YEAR]) {
            event.count = 0
            event.timestamp = now.timeInMillis
        }
        return event
    }

    /**
     * An unset key yields an empty string, which the callers treat as a count of 0.
     */
    private fun getCardPref(key: TwcPrefs.Keys): String {
        return prefs.getString(key, "")
    }

    private fun getEvidenceDialNumber(current: Int, median: Int): Int {
        // Fixed table keyed by current score, then median score; e.g. current 0 with median 4
        // gives 88, while current 3 with a median below 4, and any current outside 0–3, give 0.
        return when (current) {
            0 -> when (median) {
                3 -> 83
                4 -> 88
                else -> 75
            }
            1 -> when (median) {
                3 -> 58
                4 -> 71
                else -> 38
            }
            2 -> when (median) {
                4 -> 53
                else -> 33
            }
            3 -> when (median) {
                4 -> 29
                else -> 0
            }
            else -> 0
        }
    }

    /**
     * The fields are mutable so resets and increments can change the parsed object in place before
     * Gson serializes it back.
     */
    data class WatsonEventCount(var timestamp: Long, var count: Int)
}
