/*
 * Decides which cold/flu card trigger, if any, a location's forecast earns, and builds that card's
 * display data. getTriggerType converts the first five risk levels to integers 0..4 and sorts
 * them. It takes the middle value as the median and checks it, today's level and the month in a
 * fixed order. Start-of-season and elevated triggers are capped by counts stored in prefs as JSON.
 * Those counts only advance when incrementTriggers is called, so callers must call it whenever a
 * card is shown. getTriggerData fills strings, color and dial from a FluStringProvider for the
 * chosen target day.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

import androidx.annotation.VisibleForTesting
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
 * This class provides the logic for WatsonMoments Cold/Flu card
 */

class FluTriggerProvider @Inject constructor(private  val prefs: Prefs<TwcPrefs.Keys>) {

    /**
     * Record that Gson serializes into prefs: timestamp marks when the current counting window
     * began. Both fields are vars because the reset checks change them in place.
     */
    data class WatsonEventCount(var timestamp: Long, var count: Int)

    private fun getCardPref(key: TwcPrefs.Keys): String {
        /**
         * The empty default is how callers tell that no record has been stored yet.
         */
        return prefs.getString(key, "")
    }

    /**
     * Zeroes the count and restarts the timestamp when the stored month differs from the current
     * one. It compares the month and year fields and returns the same mutated object.
     */
    private fun checkElevatedRiskReset(event: WatsonEventCount): WatsonEventCount {
        // Comparing the year as well as the month matters: the same month one year later still
        // triggers a reset.
        val startDate = Calendar.getInstance()
        val eventMonth = Calendar.getInstance()
        eventMonth.timeInMillis = event.timestamp
        if (startDate[Calendar.MONTH] != eventMonth[Calendar.MONTH] || startDate[Calendar.YEAR] != eventMonth[Calendar.YEAR]) {
            event.count = 0
            event.timestamp = startDate.timeInMillis
        }
        return event
    }

    /**
     * Resets the count when the stored timestamp falls in a different calendar year, so the
     * start-of-season limit applies per year. It mutates and returns the same object.
     */
    private fun checkStartSeasonReset(event: WatsonEventCount): WatsonEventCount {
        val startDate = Calendar.getInstance()
        val eventSeason = Calendar.getInstance()
        eventSeason.timeInMillis = event.timestamp
        if (startDate[Calendar.YEAR] != eventSeason[Calendar.YEAR]) {
            event.count = 0
            event.timestamp = startDate.timeInMillis
        }
        return event
    }

    /**
     * Returns 0 when nothing is stored; otherwise returns the stored count after the monthly
     * reset.
     */
    private fun elevatedRiskCount(): Int {
        val eventsJson = getCardPref(TwcPrefs.Keys.WM_FLU_ELEVATED_RISK_SHOWN_NUM)
        if (eventsJson.isEmpty()) {
            return 0
        }

        val event = Gson().fromJson(eventsJson, WatsonEventCount::class.java)
        // The reset only changes the in-memory copy. The stored JSON is rewritten only by
        // incrementElevatedRiskCount, so an old count stays in prefs until the next increment.
        checkElevatedRiskReset(event)
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "elevatedRiskCount() %s", event.count)

        return event.count
    }


    // Dial value for the current risk level (0..4) against the upcoming risk level (0..4)
    private fun getEvidenceDialNumber(current: Int, median: Int): Int {
        // Example: current 1 with median 4 gives 71, and current 2 with median 2 gives 33. A
        // current level of 3 with a median below 4 gives 0. A current level of 4, or -1 from an
        // untranslated value, also falls through to 0.
        return when (current) {
            0 -> {
                when (median) {
                    3 -> 83
                    4 -> 88
                    else -> {
                        75
                    }
                }
            }

            1 -> {
                when (median) {
                    3 -> 58
                    4 -> 71
                    else -> 38
                }
            }

            2 -> {
                when (median) {
                    4 -> 53
                    else -> 33
                }
            }

            3 -> {
                when (median) {
                    4 -> 29
                    else -> 0
                }
            }

            else -> 0
        }
    }

    /**
     * Keeps only HIGH_RISK and VERY_HIGH_RISK entries in their original day order, so element 0 is
     * the earliest high day. A null list yields an empty list.
     */
    private fun highRiskTargetLevelList(list: List<RiskLevelIndex>?): List<RiskLevelIndex> {
        return list?.filter { riskLevel ->
            (riskLevel == RiskLevelIndex.HIGH_RISK || riskLevel == RiskLevelIndex.VERY_HIGH_RISK)
        } ?: emptyList()
    }

    private fun incrementElevatedRiskCount() {
        val eventsJson = getCardPref(TwcPrefs.Keys.WM_FLU_ELEVATED_RISK_SHOWN_NUM)
        val gson = Gson()
        // A fresh record starts at 1, so the first call stores a count of 1.
        val event: WatsonEventCount = if (eventsJson.isEmpty()) {
            val calendar = Calendar.getInstance()
            WatsonEventCount(calendar.timeInMillis, 1)
        } else {
            val e = checkElevatedRiskReset(gson.fromJson(eventsJson, WatsonEventCount::class.java))
            // Counts of 9 and below are still raised, so the stored value stops at 10. Because
            // isVeryElevatedRisk requires fewer than 9, a count of 8 allows one more card; the
            // increment then takes it to 9 and blocks further elevated cards that month.
            if (e.count <= 9) {
                e.count += 1
            }
            // The reset runs before the increment, so in a new month the count restarts from 0.
            e
        }
        val string = gson.toJson(event)
        prefs.putString(TwcPrefs.Keys.WM_FLU_ELEVATED_RISK_SHOWN_NUM, string)
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "incrementElevatedRiskCount() %s", event.count)
    }

    private fun incrementStartSeasonCount() {
        val eventsJson = getCardPref(TwcPrefs.Keys.WM_FLU_START_SEASON_SHOWN_NUM)
        val gson = Gson()
        // A fresh record starts at 1, so the first call stores a count of 1.
        val event: WatsonEventCount = if (eventsJson.isEmpty()) {
            val calendar = Calendar.getInstance()
            WatsonEventCount(calendar.timeInMillis, 1)
        } else {
            val e = checkStartSeasonReset(gson.fromJson(eventsJson, WatsonEventCount::class.java))
            // Increments stop once the count exceeds 5, so the stored value stops at 6.
            // isStartOfSeason already blocks the trigger from a count of 5.
            if (e.count <= 5) { //check for resetting annual count is done separately from this
                e.count += 1
            }
            e
        }
        val string = gson.toJson(event)
        prefs.putString(TwcPrefs.Keys.WM_FLU_START_SEASON_SHOWN_NUM, string)
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "incrementStartSeasonCount() %s", event.count)
    }

    /**
     * True only in October or November, when today is very low or low risk, the five-day median is
     * at least 2, and fewer than 5 start-of-season cards have been counted this year.
     */
    private fun isStartOfSeason(today: Calendar, medianRiskLevel: Int, currentRiskLevel: RiskLevelIndex): Boolean {
        return (today[Calendar.MONTH] == Calendar.OCTOBER || today[Calendar.MONTH] == Calendar.NOVEMBER)
            && (currentRiskLevel == RiskLevelIndex.VERY_LOW_RISK || currentRiskLevel == RiskLevelIndex.LOW_RISK)
            && medianRiskLevel >= 2
            && startOfSeasonCount() < 5
    }

    private fun isVeryElevatedRisk(today: Calendar, sortedRiskLevelsSublist: List<Int>): Boolean {
        val lessThanThree = { targetRiskLevel: Int -> targetRiskLevel < 3 }
        // The season wraps around the new year: any month from October through March.
        val isCorrectSeason = today[Calendar.MONTH] >= Calendar.OCTOBER || today[Calendar.MONTH] <= Calendar.MARCH
        // Because the list is sorted, none below 3 means all five days are high or very high. A -1
        // for an unmapped level therefore fails the check.
        return isCorrectSeason && sortedRiskLevelsSublist.none(lessThanThree) && elevatedRiskCount() < 9

    }

    /**
     * Needs at least five days. Today must be medium risk or lower and at least one day in the
     * list must be high or very high.
     */
    private fun isVeryHighRisk(list: List<RiskLevelIndex>): Boolean {
        if (list.size < 5) {
            return false
        }
        val currentRiskLevel = list[0]
        return (currentRiskLevel == RiskLevelIndex.MEDIUM_RISK || currentRiskLevel == RiskLevelIndex.LOW_RISK || currentRiskLevel == RiskLevelIndex.VERY_LOW_RISK) &&
            highRiskTargetLevelList(list).isNotEmpty()
    }

    private fun startOfSeasonCount(): Int {
        val eventsJson = getCardPref(TwcPrefs.Keys.WM_FLU_START_SEASON_SHOWN_NUM)
        if (eventsJson.isEmpty()) {
            return 0
        }
        val event = Gson().fromJson(eventsJson, WatsonEventCount::class.java)
        checkStartSeasonReset(event)
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "startOfSeasonCount() %s", event.count)

        return event.count
    }

    /**
     * Maps the enum to 0..4 and any other value to -1, which sorts first. A null input gives an
     * empty list, which callers reject through their size check.
     */
    private fun translateRiskLevelList(riskLevel: List<RiskLevelIndex>?): List<Int> {
        return riskLevel?.map { index ->
            when (index) {
                RiskLevelIndex.VERY_LOW_RISK -> 0
                RiskLevelIndex.LOW_RISK -> 1
                RiskLevelIndex.MEDIUM_RISK -> 2
                RiskLevelIndex.HIGH_RISK -> 3
                RiskLevelIndex.VERY_HIGH_RISK -> 4
                else -> -1
            }
        } ?: emptyList()
    }

    /**
     * Returns an empty WatsonTriggerData when the location, its risk list, the first entry or the
     * stringProvider is null, or when fewer than five levels exist.
     */
    fun getTriggerData(weatherForLocation: WeatherForLocation?, stringProvider: FluStringProvider?): WatsonTriggerData {

        var watsonTriggerData = WatsonTriggerData()

        weatherForLocation?.let { wfl ->
            val riskLevelList = wfl.cognitiveHealth?.coldAndFlu?.riskLevel
            val sortedRiskLevelsSublist = translateRiskLevelList(riskLevelList?.take(5)).sorted()

            if (riskLevelList?.getOrNull(0) == null || sortedRiskLevelsSublist.size < 5 || stringProvider == null) {
                return watsonTriggerData
            }

            // Index 2 of the five sorted values is the median. Example: days [1,3,2,4,3] sort to
            // [1,2,3,3,4], giving 3.
            var upcomingRiskLevel = sortedRiskLevelsSublist[2]
            val quickViewRiskLevel = translateRiskLevelList(riskLevelList)[0]
            val riskLevelWeekIndex = translateRiskLevelList(riskLevelList.take(5))

            // For high-risk triggers the target becomes the earliest high or very high day in the
            // whole risk list, not just the first five.
            if (stringProvider.provideTriggerType() == TriggerValue.HIGH_RISK.value || stringProvider.provideTriggerType() == TriggerValue.VERY_HIGH_RISK.value) {
                val mediumHighTargetRiskLevelIndexes = translateRiskLevelList(highRiskTargetLevelList(riskLevelList))
                if (mediumHighTargetRiskLevelIndexes.isNotEmpty()) {
                    upcomingRiskLevel = mediumHighTargetRiskLevelIndexes[0]
                }
            }

            // Finds the first day in the five-day window whose level equals the target. With
            // [1,3,2,4,3] and a target of 3 the result is 1, so dayTitle names tomorrow's weekday.
            val daysFromMedianRiskLevel = riskLevelWeekIndex.indexOf(upcomingRiskLevel)
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, daysFromMedianRiskLevel)

            val dayTitle = TwcDateFormatter.formatEEEE(calendar)
            val riskLevelData = stringProvider.provideColorMapping()
            val secondaryTitle = stringProvider.provideWatsonFeedCardSecondaryTitle()
            val summary = stringProvider.provideWatsonFeedSummaryText(dayTitle)
            val details = stringProvider.provideFeedDetailsButtonText()
            val dayText = stringProvider.provideRiskLevel(upcomingRiskLevel)
            // The color list from the provider is indexed directly by the 0..4 level.
            val riskColor = riskLevelData[upcomingRiskLevel]
            // The dial compares today's level against the target level.
            val dialNumeral = getEvidenceDialNumber(quickViewRiskLevel, upcomingRiskLevel)
            watsonTriggerData = WatsonTriggerData(secondaryTitle, summary, details, daysFromMedianRiskLevel, dayTitle, dayText, riskColor, dialNumeral)
        }
        return watsonTriggerData
    }

    /**
     * Returns NONE for a null location or fewer than five levels. The when branches are checked in
     * order, and the first match wins.
     */
    fun getTriggerType(weatherForLocation: WeatherForLocation?, today: Calendar): TriggerValue {
        if (weatherForLocation == null) {
            return TriggerValue.NONE
        }
        var triggerValue = TriggerValue.NONE
        val riskLevelList = weatherForLocation.cognitiveHealth?.coldAndFlu?.riskLevel
        val sortedRiskLevelsSublist = translateRiskLevelList(riskLevelList?.take(5)).sorted()

        if (sortedRiskLevelsSublist.size < 5) {
            return TriggerValue.NONE
        }

        val riskLevelInScope = sortedRiskLevelsSublist[2]
        // Falls back to LOW_RISK only if the first entry is null; the list itself has at least
        // five entries here.
        val currentRiskLevel = riskLevelList?.get(0) ?: RiskLevelIndex.LOW_RISK

        when {
            isStartOfSeason(today, riskLevelInScope, currentRiskLevel) -> triggerValue = TriggerValue.START_OF_SEASON
            // All five days are at least 3 in this branch, so the median is 3 for ELEVATED_RISK or
            // 4 for VERY_ELEVATED_RISK.
            isVeryElevatedRisk(today, sortedRiskLevelsSublist) -> triggerValue = if (riskLevelInScope == 3) {
                TriggerValue.ELEVATED_RISK
            } else {
                TriggerValue.VERY_ELEVATED_RISK
            }
            isVeryHighRisk(riskLevelList?.take(5) ?: emptyList()) -> {
                val riskLevelTargetedList = translateRiskLevelList(highRiskTargetLevelList(riskLevelList?.take(5)))
                // Uses the earliest high day within the five: a level of 3 gives HIGH_RISK and 4
                // gives VERY_HIGH_RISK.
                triggerValue = if (riskLevelTargetedList.isNotEmpty() && riskLevelTargetedList[0] == 3) {
                    TriggerValue.HIGH_RISK
                } else {
                    TriggerValue.VERY_HIGH_RISK
                }
            }
        }
        // Called for every result; NONE maps to an empty attribute and records nothing.
        recordSessionSummaryForFlu(triggerValue)
        return triggerValue
    }

    /**
     * Takes the trigger's string value. High-risk triggers and unknown strings have no counter, so
     * they are never capped here.
     */
    fun incrementTriggers(triggerValue: String) {
        when (triggerValue) {
            TriggerValue.START_OF_SEASON.value -> incrementStartSeasonCount()
            TriggerValue.VERY_ELEVATED_RISK.value, TriggerValue.ELEVATED_RISK.value -> incrementElevatedRiskCount()
        }
    }

    @VisibleForTesting
    fun recordSessionSummaryForFlu(triggerType: TriggerValue) {
        // Both elevated variants share one attribute, and so do both high-risk variants. Anything
        // else, including NONE, maps to an empty string.
        val fluTriggerTypeAttributeValue: String = when (triggerType.value) {
            TriggerValue.START_OF_SEASON.value -> WatsonMomentsFluAttributeValue.SEASON_BEGINS.attributeValue
            TriggerValue.HIGH_RISK.value, TriggerValue.VERY_HIGH_RISK.value -> WatsonMomentsFluAttributeValue.HIGH_RISK.attributeValue
            TriggerValue.ELEVATED_RISK.value, TriggerValue.VERY_ELEVATED_RISK.value -> WatsonMomentsFluAttributeValue.ELEVATED_RISK.attributeValue
            else -> ""
        }

        if (fluTriggerTypeAttributeValue.isNotEmpty()) {
            val sessionSummaryRecorder = LocalyticsHandler.getInstance().sessionSummaryRecorder
            sessionSummaryRecorder.putValueIfAbsent(LocalyticsSessionAttribute.WATSON_MOMENTS_TRIGGERED, WatsonMomentsFluAttributeValue.FLU.attributeValue)
            sessionSummaryRecorder.putValueIfAbsent(LocalyticsSessionAttribute.WATSON_MOMENTS_TRIGGER, fluTriggerTypeAttributeValue)
        }
    }

    companion object {
        /**
         * Tag shared by every debug log in this class.
         */
        private const val TAG = "WatsonTriggerProvider"
    }
}
