package com.weather.corgikit.sdui.rendernodes.notification

/**
 * Listing out all the alerts we support within Braze.
 * alerts value indicates their counterpart within Braze.
 * isAvailable returns whether corresponding alert can be sent to the country of choice.
 */
enum class BrazeAlertType(val value: String) {
    TOP_STORIES("top-stories"),
    MARKETING("marketing"),
    INVALID("")
    ;

    fun isAvailable(countryCode : String) : Boolean {
        return when(this) {
            // Matching is case-sensitive: only lowercase "us" or "de" enable top stories, so "US"
            // returns false.
            TOP_STORIES -> countryCode in listOf("us", "de")
            MARKETING -> true
            INVALID -> false
        }
    }
}
