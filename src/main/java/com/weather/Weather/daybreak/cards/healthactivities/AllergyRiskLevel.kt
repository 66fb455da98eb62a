/*
 * Maps risk indexes from weather data to allergy display levels, each with a label string, a color
 * resource and a dial fill percentage. Only the list converter is public: it checks the list and
 * passes the first entry to the private single-value mapper. Labels reuse the flu strings, while
 * colors come from the allergy palette.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import com.weather.Weather.R
import com.weather.dal2.weatherdata.RiskLevelIndex
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * dialPercentage rises in steps of 20, from 0 for NO_DATA to 100 for VERY_HIGH.
 */
enum class AllergyRiskLevel(val levelLabel: Int, val colorRes: Int, val dialPercentage: Int) {

    NO_DATA(
            R.string.flu_risk_no_data,
            R.color.health_module_index_default,
            0
    ),

    VERY_LOW(
            R.string.flu_risk_very_low,
            R.color.new_allergy_very_low,
            20
    ),

    LOW(
            R.string.flu_risk_low,
            R.color.new_allergy_low,
            40
    ),

    MODERATE(
            R.string.flu_risk_moderate,
            R.color.new_allergy_moderate,
            60
    ),

    HIGH(
            R.string.flu_risk_high,
            R.color.new_allergy_high,
            80
    ),

    VERY_HIGH(
            R.string.flu_risk_very_high,
            R.color.new_allergy_very_high,
            100
    );

    companion object {
        private const val TAG = "AllergyRiskLevel"

        private fun convertSingleRiskLevelToAllergyRiskLevel(riskLevel: RiskLevelIndex?): AllergyRiskLevel {
            when (riskLevel) {
                RiskLevelIndex.NOT_AVAILABLE -> return NO_DATA
                RiskLevelIndex.VERY_LOW_RISK -> return VERY_LOW
                RiskLevelIndex.LOW_RISK -> return LOW
                RiskLevelIndex.MEDIUM_RISK -> return MODERATE
                RiskLevelIndex.HIGH_RISK -> return HIGH
                RiskLevelIndex.VERY_HIGH_RISK -> return VERY_HIGH
                // A null index matches no level and falls through to the NO_DATA return below.
                null -> {}

            }
            return NO_DATA
        }

        /**
         * Only the first element is read, so [HIGH_RISK, LOW_RISK] gives HIGH. A null or empty
         * list is logged as an error and gives NO_DATA.
         */
        fun convertDataRiskLevelToAllergyRiskLevel(listOfRisks: List<RiskLevelIndex>?): AllergyRiskLevel  {
            if (listOfRisks == null || listOfRisks.isEmpty()) {
                LogUtil.e(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Error fetching flu risk level")
                return NO_DATA
            }
            return convertSingleRiskLevelToAllergyRiskLevel(listOfRisks[0])
        }
    }

}
