/*
 * Static wrapper over WebView.setDataDirectorySuffix, which must run before any WebView is created
 * in the process.
 */
package com.weather.Weather.app

import android.webkit.WebView

object FlagshipApplicationApiModelOutline0 {

    @JvmStatic
    public fun setDataDirectorySuffix(suffix: String) {
        WebView.setDataDirectorySuffix(suffix)
    }
}
