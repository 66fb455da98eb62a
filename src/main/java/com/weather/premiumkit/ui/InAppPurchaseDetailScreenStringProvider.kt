package com.weather.premiumkit.ui

import android.content.Context
import com.weather.premiumkit.R
import com.weather.util.device.LocaleUtil
import com.weather.util.prefs.TwcPrefs
import org.json.JSONArray
import org.json.JSONObject

/**
 * Provides strings, such as the terms of use, that change based on Airlock control.
 */
class InAppPurchaseDetailScreenStringProvider {

    /**
     * Returns the Airlock-controlled usage terms, localized only for users who bought ad-free.
     */
    fun provideLegalTermsString(config: JSONObject, context: Context): String {
        var usageTerms =  getAirlockString(
            config,
            TERMS_USAGE,
            R.string.ad_free_terms_usage_airlock,
            context
        )

        if (TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.AD_FREE_PURCHASED, false)) {
            // Swaps every "en-US" for the device locale, e.g. a French-France device turns "en-US"
            // into "fr-FR".
            usageTerms =  usageTerms.replace("en-US", "${LocaleUtil.getLocale().language}-${LocaleUtil.getLocale().country}")
        }

        return usageTerms
    }

    /**
     * Reads [fieldName] from [config]: a plain string is returned as is, while an array is treated
     * as a string resource name followed by its format arguments. Falls back to [defaultStringId].
     */
    private fun getAirlockString(
        config: JSONObject,
        fieldName: String,
        defaultStringId: Int,
        context: Context
    ): String {
        var stringArray: MutableList<String> = mutableListOf()

        // opt yields null for a missing field, so missing, empty or non-string values use the
        // default resource.
        when (val field: Any? = config.opt(fieldName)) {
            is String -> return field
            is JSONArray -> {
                if (field.length() > 0) {
                    for (i in 0 until field.length()) {
                        stringArray.add(field.getString(i))
                    }
                }
            }
        }

        return if (stringArray.isNotEmpty()) {
            val stringName = stringArray[0]
            // E.g. ["terms_text", "a", "b"] formats resource terms_text with arguments "a" and
            // "b".
            val formatArgs: Array<String> = stringArray.drop(1).toTypedArray()
            val resId = context.resources.getIdentifier(
                stringName,
                "string",
                context.packageName
            )
            if (resId != 0) context.getString(resId, *formatArgs)
            else context.getString(defaultStringId)
        } else {
            context.getString(defaultStringId)
        }
    }

    companion object {
        const val TERMS_USAGE = "usage_terms"
    }
}
