/*
 * Responds to locale, time zone and clock change broadcasts by logging in the logged-out account's
 * device, then pushing the current unit type into its notification preferences and writing a debug
 * log of the new time zone ID or locale tag. All three actions take the same path, and only the
 * log message differs.
 */
package com.weather.Weather.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.toUpsxUnitType
import com.weather.util.DataUnits
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.util.Locale
import java.util.TimeZone

/**
 * Updates subscription preferences when the device locale, time zone or time changes.
 */
class TimeZoneLocaleChangeReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "TimeZoneChangeReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // Any other action falls through with nothing done; the action is captured here so the
        // coroutine block can branch on it later.
        when (val action = intent.action) {
            Intent.ACTION_LOCALE_CHANGED, Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED -> {

                // The work is handed to UpsxRepository.withCoroutine, so the log lines below are
                // written from inside that block after the login attempt.
                UpsxRepository.withCoroutine {
                    // Logging the device in updates the user preference data points.
                    Upsx.getLoggedOutAccount().logInDevice()?.apply {
                        // Also update the notification preferences with the current unit type.
                        updateNotificationPreferences(DataUnits.currentUnitType.toUpsxUnitType())
                    }
                    // The log is written even when logInDevice returns null and the preference
                    // update is skipped; only ACTION_LOCALE_CHANGED reaches the else branch.
                    when (action) {
                        Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED -> LogUtil.d(
                            TAG,
                            LoggingMetaTags.TWC_UPS,
                            "Timezone subscription preferences updated to: %s.",
                            TimeZone.getDefault().id
                        )
                        else -> LogUtil.d(
                            TAG,
                            LoggingMetaTags.TWC_UPS,
                            "Locale subscription preferences updated to: %s.",
                            Locale.getDefault().toLanguageTag()
                        )
                    }
                }
            }
        }
    }
}
