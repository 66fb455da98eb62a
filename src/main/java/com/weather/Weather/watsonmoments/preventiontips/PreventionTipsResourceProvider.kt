/*
 * Reads the prevention tips module's strings and carousel entries from the Airlock feature
 * configuration at FEATURE_PATH. Every getter fetches the feature again, so each call reflects the
 * configuration at that moment, and missing values come back as empty strings rather than null.
 */
package com.weather.Weather.watsonmoments.preventiontips

import com.weather.Weather.airlock.AirlockValueUtil
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.airlock.sdk.AirlockManager

import org.json.JSONObject

import javax.inject.Inject

class PreventionTipsResourceProvider @Inject constructor(private val airlockManager: AirlockManager) {

    fun getTitle(): String {
        return getAirlockString(Companion.KEY_TITLE)
    }

    fun getSubHeader(): String {
        return getAirlockString(Companion.KEY_SUBHEADER)
    }

    fun getSponsorLogoLink(): String {
        return getAirlockString(Companion.KEY_SPONSOR_LOGO_LINK)
    }

    /**
     * Each carousel element becomes one item in array order, with any absent field set to an empty
     * string; a missing configuration or carousel array yields an empty list, which the presenter
     * renders as an error.
     */
    fun getCarousalData(): List<WatsonPreventionItem> {
        val preventionTipsList = ArrayList<WatsonPreventionItem>()

        val feature = airlockManager.getFeature(Companion.FEATURE_PATH)
        val config = feature.configuration

        if (config != null) {
            val carousalArr = config.optJSONArray("carousel")
            if (carousalArr != null) {
                for (i in 0..carousalArr.length() - 1) {
                    // getJSONObject throws JSONException when an element is not a JSON object.
                    val carousalObj = carousalArr.getJSONObject(i)
                    val image = getNotNullStringValue(carousalObj, Companion.KEY_IMG_URL)
                    val tip = getNotNullStringValue(carousalObj, Companion.KEY_HEADER)
                    val tip_desc = getNotNullStringValue(carousalObj, Companion.KEY_DESC)
                    val footer_text = getNotNullStringValue(carousalObj, Companion.KEY_FOOTER_TEXT)
                    val footer_link = getNotNullStringValue(carousalObj, Companion.KEY_FOOTER_LINK)
                    val preventionItem = WatsonPreventionItem(image, tip, tip_desc, footer_text, footer_link)
                    preventionTipsList.add(preventionItem)
                }
            }
        }
        return preventionTipsList
    }

    private fun getNotNullStringValue(jsonObject: JSONObject, valueName: String): String {
        return getConfigurationStringValue(jsonObject, valueName, "")
    }

    private fun getAirlockString(key: String): String {
        val feature = airlockManager.getFeature(Companion.FEATURE_PATH)
        // The elvis operator turns a null result into an empty string, so callers never get null.
        return AirlockValueUtil.getConfigurationStringValue(feature.configuration, key, "") ?: ""
    }

    companion object {

        private val FEATURE_PATH = "WatsonInsights.Prevention Tips Module"
        private val KEY_SPONSOR_LOGO_LINK = "sponsor_logo_link"
        private val KEY_TITLE = "title"
        private val KEY_SUBHEADER = "subheader"
        /**
         * These keys name fields inside each carousel element, unlike the title, subheader and
         * sponsor logo keys, which are read from the top level of the configuration.
         */
        private val KEY_IMG_URL = "image"
        private val KEY_HEADER = "header"
        private val KEY_DESC = "description"
        private val KEY_FOOTER_TEXT = "footerText"
        private val KEY_FOOTER_LINK = "footerLink"

    }
}
