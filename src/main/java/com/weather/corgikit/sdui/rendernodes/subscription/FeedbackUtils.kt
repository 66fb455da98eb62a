/*
 * Builds the plain-text template for a subscription problem report: blank lines for the user's
 * name and description, then a footer of device, OS, app version, local time and country details.
 * reportProblem is the only entry point, and it calls the private OS-label helper only on release
 * builds.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object FeedbackUtils {

    /**
     * Maps the SDK level to a display label; levels 31 and 32 share one label, and any unlisted
     * level falls back to "Android " plus the raw number.
     */
    private fun getDeviceOsName(): String {
        return when (Build.VERSION.SDK_INT) {
            28 -> "Android9.x(Pie)"
            29 -> "Android10"
            30 -> "Android 11"
            31, 32 -> "Android12"
            33 -> "Android 13(Tiramisu)"
            34 -> "Android 14(Upside Down Cake)"
            else -> "Android ${Build.VERSION.SDK_INT}"
        }
    }

    fun reportProblem(appVersion: String?): String {
        val deviceModel = Build.MODEL
        // Preview builds report their codename here, but release builds report "REL", so those
        // take the SDK-based label instead.
        val osVersion = Build.VERSION.CODENAME.takeIf { it != "REL" } ?: getDeviceOsName()
        // The pattern uses a 12-hour clock with an AM/PM marker, and month names follow the
        // default locale's language.
        val dateTime = SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm a", Locale.getDefault())
            .format(Date())
        // This is empty when the default locale carries no region.
        val countryCode = Locale.getDefault().country

        return buildString {
            append("Please add detailed description of the issue below.\n\n")
            append(" \n")
            append(" Your name (optional):\n")
            append(" Description of the issue:\n")
            append(" \n")
            append(" \n")
            append(" \n")
            append(" \n")
            append(" *******************************************\n")
            append(" Please do not delete this information, as it\n")
            append(" helps us get you the fastest service\n")
            append(" *******************************************\n")
            append(" \n")
            append(" Device: $deviceModel\n")
            append(" OS version: $osVersion\n")
            // A null appVersion is interpolated as the literal text "null".
            append(" App version: $appVersion\n")
            append(" Date-Time: $dateTime\n")
            append(" Country: $countryCode\n")
            append(" Consumer Brand: Northwind Forecasts\n")
            append(" Consumer Platform: Android App\n")
            append(" Feedback Type: Problem/Issue\n")
            append(" Type: Subscription\n")
            append(" ----------------------------------------")
        }
    }
}
