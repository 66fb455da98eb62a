/*
 * Provides flu card settings and text from the configuration JSON of one Airlock feature, plus
 * risk labels from string resources. The carousel and color mapping methods read the feature
 * configuration directly. The other values go through the inherited getAirlockString and
 * getAirlockInt, with defaults where one is given. The presenter uses the trigger type, map layer
 * and carousel texts here when it builds its Results state.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonStringProvider
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager

import javax.inject.Inject

import org.json.JSONObject

class FluStringProvider @Inject constructor(lookupUtil: StringLookupUtil, airlockManager: AirlockManager) : WatsonStringProvider(lookupUtil, airlockManager), FluMvpContract.StringProvider {

    /**
     * The feature name tells the base class which Airlock feature to read its values from.
     */
    override fun getFeatureName() = MOMENTS_FLU_FEATURE_NAME

    /**
     * Returns null when the feature has no configuration or it has no carousel array, and an
     * empty list when the carousel array is empty. A missing title or description comes through
     * as an empty string.
     */
    override fun provideCarousalContent(): List<EvidenceViewPager>? {
        airlockManager.getFeature(MOMENTS_FLU_FEATURE_NAME).configuration?.let { config ->
            val carousal = config.optJSONArray("carousel") ?: return null
            val evidenceList = mutableListOf<EvidenceViewPager>()
            for (i in 0 until carousal.length()) {
                // getJSONObject throws if an entry is not an object, so one bad entry fails the
                // whole call.
                val jsonObject = carousal.getJSONObject(i)
                evidenceList.add(EvidenceViewPager(getNotNullStringValue(jsonObject, "title"), getNotNullStringValue(jsonObject, "description")))
            }
            return evidenceList
        }
        return null
    }

    override fun provideColorMapping(): List<String> {
        // With no configuration this stays empty; otherwise it holds five colors in order from
        // veryLow to veryHigh.
        val colorList = mutableListOf<String>()
        airlockManager.getFeature(MOMENTS_FLU_FEATURE_NAME).configuration?.let { config ->
            val colorMapping = config.getJSONObject("colorMapping")
            colorList.add(getNotNullStringValue(colorMapping, "veryLow"))
            colorList.add(getNotNullStringValue(colorMapping, "low"))
            colorList.add(getNotNullStringValue(colorMapping, "medium"))
            colorList.add(getNotNullStringValue(colorMapping, "high"))
            colorList.add(getNotNullStringValue(colorMapping, "veryHigh"))
        }
        return colorList
    }

    override fun provideMapLayer(): String {
        return getAirlockString("mapLayer", "flu-risk")
    }

    override fun provideMapLevelOfDetail(): Int {
        // Used when Airlock does not give mapLevelOfDetail, the same way "flu-risk" is used for
        // mapLayer.
        return getAirlockInt("mapLevelOfDetail", 7)
    }

    override fun provideRiskLevel(triggerValue: Int): String {
        // Values 1 to 4 map from low to very high risk; anything else, including 0 or a negative
        // value, gives the very low label.
        return when (triggerValue) {
            1 -> lookupUtil.getString(R.string.low_risk)
            2 -> lookupUtil.getString(R.string.moderate_risk)
            3 -> lookupUtil.getString(R.string.high_risk)
            4 -> lookupUtil.getString(R.string.very_high_risk)
            else -> lookupUtil.getString(R.string.very_low_risk)
        }
    }

    override fun provideTriggerType(): String {
        return getAirlockString("triggerType")
    }

    override fun provideWatsonFeedEvidenceCarousalCloseText(): String {
        return getAirlockString("evidenceCarousalCloseTriggerText")
    }

    override fun provideWatsonFeedEvidenceCarousalOpenText(): String {
        return getAirlockString("evidenceCarousalOpenTriggerText")
    }

    override fun provideWatsonFeedSummaryText(day: String): String {
        // Each "%@" placeholder is replaced by the day, so "Peak on %@" with "Friday" becomes
        // "Peak on Friday".
        return getAirlockString("summaryText").replace("%@", day)
    }

    private fun getNotNullStringValue(jsonObject: JSONObject, valueName: String) : String {
        return getConfigurationStringValue(jsonObject, valueName, "")
    }

    companion object {
        private const val MOMENTS_FLU_FEATURE_NAME = "HomeScreen.Watson Moments"
    }
}
