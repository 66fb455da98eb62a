package com.weather.Weather.ups.analytics

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * The account's analytics: whether the user is signed in to a UPS account, as the analytics user
 * attributes record it. No analytics service of the older code is built (the Localytics SDK is
 * served nowhere), so the status is written to the log.
 */
object UpsAnalytics {
    private const val TAG = "UpsAnalytics"

    @JvmStatic
    fun updateUserLoginStatus(isLoggedIn: Boolean) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "user login status: %s", if (isLoggedIn) "logged in" else "logged out")
    }
}
