/*
 * Turns a location's allergy risk forecast into allergy card content and sorts the forecast's
 * trend into an AllergyTriggerValue. getTriggerData and getTriggerType both read at most three
 * risk levels through getRiskLevelList, which can swap in a fixed list picked by a debug
 * preference while the test preference is on. getTriggerData joins strings from the passed
 * AllergyStringProvider with one legend line, drawable name and image link per day. getTriggerType
 * tries the trend checks in a fixed order, and every call logs its result and passes it to the
 * session summary recorder.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.session.LocalyticsSessionAttribute
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsAllergyAttributeValue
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
 * The injected prefs are read only for the test flag in getRiskLevelList.
 */
class AllergyTriggerProvider @Inject constructor(private val prefs: Prefs<TwcPrefs.Keys>) {
    private companion object {
        const val TAG = "AllergyTriggerProvider"
    }

    /**
     * Returns an all-default AllergyTriggerData when the location or the string provider is null,
     * or when fewer than three risk levels exist. Otherwise it fills every field from the first
     * three levels.
     */
    fun getTriggerData(weatherForLocation: WeatherForLocation?, stringProvider: AllergyStringProvider?): AllergyTriggerData {
        weatherForLocation ?: return AllergyTriggerData()
        val allergyRiskLevelList = getRiskLevelList(weatherForLocation)
        val firstIndex = allergyRiskLevelList?.firstOrNull()
        // getRiskLevelList caps the list at three, so past this check it holds exactly three
        // entries. That is why indexes 0 to 2 are read below without bounds checks.
        if (firstIndex == null || allergyRiskLevelList == null || allergyRiskLevelList.size < 3) {
            return AllergyTriggerData()
        }
        stringProvider ?: return AllergyTriggerData()
        // The calendar moves two days ahead of now. Its weekday name labels the third legend line
        // and is also passed to the summary text.
        val tomorrowDate = Calendar.getInstance()
        tomorrowDate.add(Calendar.DATE, 2)
        val dayForecastString = TwcDateFormatter.formatEEEE(tomorrowDate)
        // Each level's ordinal is turned into display text by the string provider, in day order.
        val legendList = allergyRiskLevelList?.take(3)?.map { i -> stringProvider.provideRiskLevel(i.ordinal) } ?: emptyList()
        val secondaryTitle = stringProvider.provideSecondaryTitle()
        val watsonFeedSummaryText = allergyRiskLevelList?.let {
            // getTriggerType is called here, so building card data also logs the trigger and
            // records it in the session summary.
            stringProvider.provideWatsonFeedSummaryText(dayForecastString, it, getTriggerType(weatherForLocation))}
                ?: ""
        val ctaButtonTitle = stringProvider.provideCTAButtonTitle()

        // The bold span covers only the risk text after the label. For example, "Today:" with
        // "High" gives "Today: High" with "High" in bold.
        val legendSpannableList = listOf(getFormattedString("Today:", legendList[0]),
                                                 getFormattedString("Tomorrow:", legendList[1]),
                                                 getFormattedString("${dayForecastString}:", legendList[2]))

        val placeholderImageList = listOf(getPlaceholderImage(allergyRiskLevelList?.get(0)?.ordinal),
                                          getPlaceholderImage(allergyRiskLevelList?.get(1)?.ordinal),
                                          getPlaceholderImage(allergyRiskLevelList?.get(2)?.ordinal))

        val imageUrlList = listOf(getImageLink(allergyRiskLevelList?.get(0)?.ordinal),
                                  getImageLink(allergyRiskLevelList?.get(1)?.ordinal),
                                  getImageLink(allergyRiskLevelList?.get(2)?.ordinal))

        return AllergyTriggerData(secondaryTitle, watsonFeedSummaryText, ctaButtonTitle, legendSpannableList, placeholderImageList, imageUrlList)
    }

    /**
     * Returns NONE for a null location or fewer than three levels. Otherwise it returns the first
     * trigger whose check passes.
     */
    fun getTriggerType(weatherForLocation: WeatherForLocation?): AllergyTriggerValue {
        weatherForLocation ?: run {
            LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, "weatherForLocation is null")
            return AllergyTriggerValue.NONE
        }

        val riskLevelList = getRiskLevelList(weatherForLocation) ?: emptyList()
        if (riskLevelList.size < 3) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, "Allergy risk forecast less than 3")
            return AllergyTriggerValue.NONE
        }

        // Order decides overlaps. The elevated checks require all three days to be high or very
        // high, so they can never match a list that isChangeToHigh accepts. [MEDIUM_RISK,
        // HIGH_RISK, HIGH_RISK] gives CHANGE_TO_HIGH, and [HIGH_RISK, VERY_HIGH_RISK,
        // VERY_HIGH_RISK] gives ELEVATED_RISK_VERY_HIGH.
        return when {
            isChangeToHigh(riskLevelList) -> {
                AllergyTriggerValue.CHANGE_TO_HIGH
            }
            isElevatedRiskHigh(riskLevelList) -> {
                AllergyTriggerValue.ELEVATED_RISK_HIGH
            }
            isElevatedRiskVeryHigh(riskLevelList) -> {
                AllergyTriggerValue.ELEVATED_RISK_VERY_HIGH
            }
            isChangeToLow(riskLevelList) -> {
                AllergyTriggerValue.CHANGE_TO_LOW
            }
            else -> AllergyTriggerValue.NONE
        }.apply {
            // Logging and recording run for every result, NONE included.
            // recordSessionSummaryForAllergy then ignores NONE.
            LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, "For allergy risk levels $riskLevelList, risk trigger is $this")
            recordSessionSummaryForAllergy(this)
        }
    }

    /**
     * True only for exactly three entries that are each low or very low.
     */
    fun remainLow(riskLevelList: List<RiskLevelIndex>?) = riskLevelList != null && riskLevelList.size == 3 &&
            listOf(RiskLevelIndex.LOW_RISK, RiskLevelIndex.VERY_LOW_RISK).contains(riskLevelList[0]) &&
            listOf(RiskLevelIndex.LOW_RISK, RiskLevelIndex.VERY_LOW_RISK).contains(riskLevelList[1]) &&
            listOf(RiskLevelIndex.LOW_RISK, RiskLevelIndex.VERY_LOW_RISK).contains(riskLevelList[2])

    fun remainModerate(riskLevelList: List<RiskLevelIndex>?) = riskLevelList != null && riskLevelList.size == 3 &&
            listOf(RiskLevelIndex.MEDIUM_RISK).contains(riskLevelList[0]) &&
            listOf(RiskLevelIndex.MEDIUM_RISK).contains(riskLevelList[1]) &&
            listOf(RiskLevelIndex.MEDIUM_RISK).contains(riskLevelList[2])

    /**
     * Only the first and third days are compared; the middle day can be any level.
     */
    fun isChangeToHigh(riskLevelList: List<RiskLevelIndex>?) = riskLevelList != null && riskLevelList.size == 3 &&
            listOf(RiskLevelIndex.VERY_LOW_RISK, RiskLevelIndex.LOW_RISK, RiskLevelIndex.MEDIUM_RISK).contains(riskLevelList[0]) &&
            listOf(RiskLevelIndex.HIGH_RISK, RiskLevelIndex.VERY_HIGH_RISK).contains(riskLevelList[2])

    /**
     * Once all three levels are high or very high, the middle of the sorted list is whichever
     * value occurs at least twice. [HIGH_RISK, VERY_HIGH_RISK, HIGH_RISK] matches here, and two
     * VERY_HIGH_RISK entries match isElevatedRiskVeryHigh instead.
     */
    fun isElevatedRiskHigh(riskLevelList: List<RiskLevelIndex>?) = riskLevelList != null && isElevatedRisk(riskLevelList) &&
            riskLevelList.sorted()[1] == RiskLevelIndex.HIGH_RISK

    fun isElevatedRiskVeryHigh(riskLevelList: List<RiskLevelIndex>?) = riskLevelList != null && isElevatedRisk(riskLevelList) &&
            riskLevelList.sorted()[1] == RiskLevelIndex.VERY_HIGH_RISK

    /**
     * This mirrors isChangeToHigh. Day one must be high or very high and day three low or very
     * low, and the middle day is ignored.
     */
    fun isChangeToLow(riskLevelList: List<RiskLevelIndex>?) = riskLevelList != null && riskLevelList.size == 3 &&
            listOf(RiskLevelIndex.HIGH_RISK, RiskLevelIndex.VERY_HIGH_RISK).contains(riskLevelList[0]) &&
            listOf(RiskLevelIndex.VERY_LOW_RISK, RiskLevelIndex.LOW_RISK).contains(riskLevelList[2])

    private fun isElevatedRisk(riskLevelList: List<RiskLevelIndex>?) = riskLevelList != null && riskLevelList.size == 3 &&
            listOf(RiskLevelIndex.HIGH_RISK, RiskLevelIndex.VERY_HIGH_RISK).contains(riskLevelList[0]) &&
            listOf(RiskLevelIndex.HIGH_RISK, RiskLevelIndex.VERY_HIGH_RISK).contains(riskLevelList[1]) &&
            listOf(RiskLevelIndex.HIGH_RISK, RiskLevelIndex.VERY_HIGH_RISK).contains(riskLevelList[2])

    /**
     * Returns null when the location or its allergy data is missing.
     */
    private fun getRiskLevelList(weatherForLocation: WeatherForLocation?): List<RiskLevelIndex>? {
        val riskLevelList: List<RiskLevelIndex>?
        if (prefs.getBoolean(TwcPrefs.Keys.AIRLOCK_TEST_ENABLED, false)) {
            // Each AllergyTriggerValue ordinal picks a canned list that getTriggerType classifies
            // as that same trigger. The default -1, and any other value not listed, falls back to
            // the real forecast.
            val typeListEnum = TwcPrefs.getInstance().getInt(TwcPrefs.Keys.WM_ALLERGY_CARD_TRIGGER_TYPE_DEBUG, -1)

            when {
                typeListEnum == AllergyTriggerValue.CHANGE_TO_HIGH.ordinal -> {
                    riskLevelList = listOf(RiskLevelIndex.VERY_LOW_RISK, RiskLevelIndex.VERY_HIGH_RISK, RiskLevelIndex.VERY_HIGH_RISK)
                }
                typeListEnum == AllergyTriggerValue.ELEVATED_RISK_HIGH.ordinal -> {
                    riskLevelList = listOf(RiskLevelIndex.HIGH_RISK, RiskLevelIndex.HIGH_RISK, RiskLevelIndex.HIGH_RISK)
                }
                typeListEnum == AllergyTriggerValue.ELEVATED_RISK_VERY_HIGH.ordinal -> {
                    riskLevelList = listOf(RiskLevelIndex.VERY_HIGH_RISK, RiskLevelIndex.HIGH_RISK, RiskLevelIndex.VERY_HIGH_RISK)
                }
                typeListEnum == AllergyTriggerValue.CHANGE_TO_LOW.ordinal -> {
                    riskLevelList = listOf(RiskLevelIndex.VERY_HIGH_RISK, RiskLevelIndex.VERY_LOW_RISK, RiskLevelIndex.VERY_LOW_RISK)
                }
                typeListEnum == AllergyTriggerValue.NONE.ordinal -> {
                    riskLevelList = listOf(RiskLevelIndex.VERY_LOW_RISK, RiskLevelIndex.VERY_LOW_RISK, RiskLevelIndex.VERY_LOW_RISK)
                }
                else -> {
                    // take(3) limits the list to three entries but can return fewer when the
                    // forecast is short.
                    riskLevelList = weatherForLocation?.cognitiveHealth?.allergies?.riskLevel?.take(3)
                }
            }
        } else {
            riskLevelList = weatherForLocation?.cognitiveHealth?.allergies?.riskLevel?.take(3)
        }

        return riskLevelList
    }

    /**
     * The span starts one past stringOne to skip the joining space and ends at the string's end.
     * With "Today:" (6) and "Low" (3), it covers indexes 7 to 10.
     */
    private fun getFormattedString(stringOne: String, stringTwo: String): SpannableStringBuilder {
        val fullString = "$stringOne $stringTwo"
        return SpannableStringBuilder(fullString).apply {
            setSpan(StyleSpan(Typeface.BOLD), stringOne.length + 1, stringOne.length + stringTwo.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Ordinals 2 to 5 choose the low, moderate, high and very high images. Null or any other
     * ordinal falls to the very-low image.
     */
    private fun getImageLink(riskLevel: Int?) =
        when (riskLevel) {
            2 -> "https://assets.example/mobile-apps-assets/pollen_low.gif"
            3 -> "https://assets.example/mobile-apps-assets/pollen_moderate.gif"
            4 -> "https://assets.example/mobile-apps-assets/pollen_high.gif"
            5 -> "https://assets.example/mobile-apps-assets/pollen_very_high.gif"
            else -> "https://assets.example/mobile-apps-assets/pollen_very_low.gif"
        }

    /**
     * Uses the same ordinal mapping and fallback as getImageLink, but returns drawable resource
     * names.
     */
    private fun getPlaceholderImage(riskLevel: Int?) =
        when (riskLevel) {
            2 -> "ic_twc_wm_allergy_pollen_low"
            3 -> "ic_twc_wm_allergy_pollen_moderate"
            4 -> "ic_twc_wm_allergy_pollen_high"
            5 -> "ic_twc_wm_allergy_pollen_very_high"
            else -> "ic_twc_wm_allergy_pollen_very_low"
        }

    /**
     * Both elevated triggers record the same ELEVATED_RISK attribute. Any other trigger maps to an
     * empty string and records nothing.
     */
    private fun recordSessionSummaryForAllergy(triggerType: AllergyTriggerValue) {
        val watsonMomentsAllergyTrigger = when (triggerType.value) {
            AllergyTriggerValue.CHANGE_TO_HIGH.value ->
                WatsonMomentsAllergyAttributeValue.CHANGE_TO_HIGH.attributeValue
            AllergyTriggerValue.ELEVATED_RISK_HIGH.value, AllergyTriggerValue.ELEVATED_RISK_VERY_HIGH.value ->
                WatsonMomentsAllergyAttributeValue.ELEVATED_RISK.attributeValue
            AllergyTriggerValue.CHANGE_TO_LOW.value ->
                WatsonMomentsAllergyAttributeValue.CHANGE_TO_LOW.attributeValue
            else ->
                ""
        }

        if (watsonMomentsAllergyTrigger.isNotEmpty()) {
            // putValueIfAbsent leaves any earlier value for a key in place, so later calls with
            // another trigger do not replace it.
            LocalyticsHandler.getInstance().sessionSummaryRecorder.apply {
                putValueIfAbsent(LocalyticsSessionAttribute.WATSON_MOMENTS_TRIGGERED,
                                 WatsonMomentsAllergyAttributeValue.ALLERGY.attributeValue)
                putValueIfAbsent(LocalyticsSessionAttribute.WATSON_MOMENTS_TRIGGER, watsonMomentsAllergyTrigger)
            }
        }
    }
}
