package com.weather.Weather.daybreak.anchor

import com.google.common.collect.ImmutableMap
import com.weather.Weather.R

/**
 * SevereIconItem class acts as a translator of the service prescribed icon string name to
 * the resource ID defined by this app
 */
class SevereIconItem(private var alertIconName: String = "exclamation") {

    val alertIconResId: Int
        get() = ICON_PROPERTIES[alertIconName]!!

    init {
        // Names not in ICON_PROPERTIES fall back to "exclamation", so the lookup in alertIconResId
        // never fails its null check. Keys are case-sensitive: "Tornado" gets the exclamation
        // icon.
        this.alertIconName = if (isValidAlertIconCode(alertIconName)) alertIconName else "exclamation"
    }

    private fun isValidAlertIconCode(iconNumber: String): Boolean {
        return ICON_PROPERTIES.containsKey(iconNumber)
    }

    companion object {

        /**
         * "hurricane" and "tropicalStorm" map to the same drawable.
         */
        private val ICON_PROPERTIES = ImmutableMap.builder<String, Int>()
                .put("exclamation", R.drawable.ic_breakingnews_dark_severe)
                .put("blizzard", R.drawable.ic_snowwinterstorm_dark_severe)
                .put("hurricane", R.drawable.ic_hurricane_dark_severe)
                .put("tornado", R.drawable.ic_tornado_dark_severe)
                .put("tropicalStorm", R.drawable.ic_hurricane_dark_severe)
                .build()
    }
}
