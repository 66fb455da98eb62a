package com.weather.util.android

import android.os.Build

/** Checks of the Android version the app runs on. */
object ApiUtils {

    /** Android 7.0 (API 24) or later. */
    @JvmStatic
    fun is24andAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** Android 7.1 (API 25) or earlier. */
    @JvmStatic
    fun is25AndBelow(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1

    /** Android 10 (API 29) or later. */
    @JvmStatic
    fun is29AndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
