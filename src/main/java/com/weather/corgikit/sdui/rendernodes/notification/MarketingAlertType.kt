/*
 * Marketing alert kinds with their string values. Availability depends on the country: top stories
 * only for "us" or "de" in any letter case, marketing everywhere, and INVALID never.
 */
package com.weather.corgikit.sdui.rendernodes.notification

enum class MarketingAlertType(val value: String) {
    TOP_STORIES("top-stories"),
    MARKETING("marketing"),
    INVALID("");

    fun isAvailable(countryCode: String): Boolean {
        return when (this) {
            TOP_STORIES -> {
                listOf("us", "de").contains(countryCode.lowercase())
            }

            MARKETING -> {
                true
            }

            INVALID -> {
                false
            }
        }
    }
}
