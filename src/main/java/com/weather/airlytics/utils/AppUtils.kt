/*
 * Exposes a version string made by formatting the build's version code with one decimal place.
 */
package com.weather.airlytics.utils

import com.weather.airlytics.BuildConfig
import java.text.DecimalFormat

class AppUtils {
    companion object{
        private const val NUMBER_FORMAT = "0.0"

        /**
         * Code 42 yields "42.0"; the decimal separator follows the default locale.
         */
        var appVersion: String = DecimalFormat(NUMBER_FORMAT).format(BuildConfig.VERSION_CODE)
    }
}
