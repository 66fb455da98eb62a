/*
 * Maps risk indexes to flu display levels, each with a label string, a color resource and a dial
 * fill percentage annotated to stay within 0–100. Three converters share one single-value mapping.
 * One reads only the first entry of a list, one maps a single index, and one builds a fixed series
 * of fifteen entries.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import com.weather.Weather.R
import com.weather.dal2.weatherdata.RiskLevelIndex
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

enum class FluRiskLevel(@StringRes val levelLabel: Int, @ColorRes val colorRes: Int, @IntRange(from = 0, to = 100) val dialPercentage: Int) {

    NO_DATA(
        R.string.flu_risk_no_data,
        R.color.health_module_index_default,
        0
    ),

    VERY_LOW(
        R.string.flu_risk_very_low,
        R.color.flu_module_index_0,
        20
    ),

    LOW(
        R.string.flu_risk_low,
        R.color.flu_module_index_1,
        40
    ),

    MODERATE(
        R.string.flu_risk_moderate,
        R.color.flu_module_index_2,
        60
    ),

    HIGH(
        R.string.flu_risk_high,
        R.color.flu_module_index_3,
        80
    ),

    VERY_HIGH(
        R.string.flu_risk_very_high,
        R.color.flu_module_index_4,
        100
    );

    companion object {
        private const val TAG = "FluRiskLevel"

        /**
         * A null or empty list logs an error and gives NO_DATA. Otherwise only index 0 is read, so
         * [LOW_RISK, HIGH_RISK] gives LOW.
         */
        fun convertDataRiskLevelToFluRiskLevel(listOfRisks: List<RiskLevelIndex>?): FluRiskLevel {
            if (listOfRisks == null || listOfRisks.isEmpty()) {
                LogUtil.e(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Error fetching flu risk level")
                return NO_DATA
            }
            return convertSingleRiskLevelToFluRiskLevel(listOfRisks[0])
        }

        /**
         * Public, unlike the allergy mapper. NOT_AVAILABLE and null both end as NO_DATA.
         */
        fun convertSingleRiskLevelToFluRiskLevel(riskLevel: RiskLevelIndex?): FluRiskLevel {
            when (riskLevel) {
                RiskLevelIndex.NOT_AVAILABLE -> return NO_DATA
                RiskLevelIndex.VERY_LOW_RISK -> return VERY_LOW
                RiskLevelIndex.LOW_RISK -> return LOW
                RiskLevelIndex.MEDIUM_RISK -> return MODERATE
                RiskLevelIndex.HIGH_RISK -> return HIGH
                RiskLevelIndex.VERY_HIGH_RISK -> return VERY_HIGH
                null -> {}

            }
            return NO_DATA
        }

        // Capture the first 15 elements. If the data is empty, return a list of 15 NO_DATA entries
        fun convertToFluRiskLevel(riskLevelList: List<RiskLevelIndex>?): ArrayList<FluRiskLevel> {
            return arrayListOf<FluRiskLevel>().apply {
                (0..14).forEach {
                    // Positions 0 to 14 each use getOrNull, so a short list is padded. A 3-entry
                    // list gives its 3 mapped levels followed by 12 NO_DATA, a null list gives 15
                    // NO_DATA, and entries past position 14 are dropped.
                    add(convertSingleRiskLevelToFluRiskLevel(riskLevelList?.getOrNull(it) ?: RiskLevelIndex.NOT_AVAILABLE))
                }
            }
        }
    }
}
