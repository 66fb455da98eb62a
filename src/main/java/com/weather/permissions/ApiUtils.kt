/*
 * Wraps Android SDK level checks: each function compares Build.VERSION.SDK_INT with one release,
 * using >= for AndAbove names, <= for AndBelow names and == for is29.
 */
package com.weather.permissions

import android.os.Build

object ApiUtils {

    fun is24andAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun is25AndBelow() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1

    fun is28AndBelow() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P

    /**
     * False on API 30 and later, unlike is29AndAbove.
     */
    fun is29() = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

    fun is29AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun is30AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun is31AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun is32AndBelow() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2

    fun is33AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
