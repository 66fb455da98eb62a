/*
 * Supplies the allergy card's text: risk-level labels for the pill and the summary, plus strings
 * and a number read from airlock by key. The summary template is filled in only for the two change
 * triggers. There, [[[1]]] and [[[2]]] are replaced with lowercased risk labels and [[[3]]] with
 * the day. Every other trigger gets the template unchanged.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import com.weather.Weather.daybreak.cards.watsonmoments.WatsonStringProvider
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.weatherdata.RiskLevelIndex
import java.util.Locale
import javax.inject.Inject

class AllergyStringProvider @Inject constructor(
        lookupUtil: StringLookupUtil,
        airlockManager: AirlockManager
) : WatsonStringProvider(lookupUtil, airlockManager), AllergyMvpContract.StringProvider {

    override fun getFeatureName() = "HomeScreen.Watson Moments Allergy"

    /**
     * Gives the summary wording, which differs from the pill only at level 3, where it reads
     * Medium. Values outside 1..5, such as 0 or 6, fall back to Very Low.
     */
    private fun getRiskLevel(riskValue: Int): String {
        return when(riskValue) {
            VERY_LOW_LEVEL -> "Very Low"
            LOW_LEVEL -> "Low"
            MEDIUM_LEVEL -> "Medium"
            HIGH_LEVEL -> "High"
            VERY_HIGH_LEVEL -> "Very High"
            else -> "Very Low"
        }
    }

    /**
     * Gives the pill wording, where level 3 reads Moderate; out-of-range values also give Very
     * Low.
     */
    fun getRiskLevelForPill(riskValue: Int): String {
        return when(riskValue) {
            VERY_LOW_LEVEL -> "Very Low"
            LOW_LEVEL -> "Low"
            MEDIUM_LEVEL -> "Moderate"
            HIGH_LEVEL -> "High"
            VERY_HIGH_LEVEL -> "Very High"
            else -> "Very Low"
        }
    }

    fun provideCTAButtonTitle(): String {
        return getAirlockString("buttonText")
    }

    fun provideImageRefreshDuration(): Long {
        // The airlock Int is widened to Long for use as an animation duration.
        return getAirlockInt("imageRefreshDuration", 3000).toLong()
    }

    fun provideRiskLevel(riskValue: Int): String = getRiskLevelForPill(riskValue)

    fun provideSecondaryTitle(): String {
        return getAirlockString("secondaryTitle")
    }

    /**
     * For example, with CHANGE_TO_HIGH, entries with ordinals 1 and 3 at indexes 0 and 2 give
     * levels 2 and 4, so [[[1]]] becomes low and [[[2]]] becomes high. Index 1 is never read.
     */
    fun provideWatsonFeedSummaryText(day: String, riskLevelList: List<RiskLevelIndex>, triggerValue: AllergyTriggerValue): String {
        val airlockString = getAirlockString("summaryText")
        when (triggerValue) {
            AllergyTriggerValue.CHANGE_TO_LOW, AllergyTriggerValue.CHANGE_TO_HIGH -> {
                // Needs at least three entries: index 0 is read here and index 2 below. The level
                // (ordinal + 1) is matched against the 1..5 constants.
                val currentRiskLevel = getRiskLevel(riskLevelList[0].ordinal + 1)
                val secondDayRiskLevel = getRiskLevel(riskLevelList[2].ordinal + 1)
                // Lowercasing uses the device's default locale.
                return airlockString.replace("[[[1]]]", currentRiskLevel.lowercase(Locale.getDefault())).replace("[[[2]]]", secondDayRiskLevel.lowercase(Locale.getDefault())).replace("[[[3]]]", day)
            }
            else -> return airlockString
        }
    }

    /**
     * These are compared against ordinal plus one, so ordinal 0 maps to VERY_LOW_LEVEL and ordinal
     * 4 to VERY_HIGH_LEVEL.
     */
    companion object {
        private const val VERY_LOW_LEVEL = 1
        private const val LOW_LEVEL = 2
        private const val MEDIUM_LEVEL = 3
        private const val HIGH_LEVEL = 4
        private const val VERY_HIGH_LEVEL = 5
    }
}
