/*
 * Picks one of two lazily built values by the running SDK level, and tests whether one Version is
 * at least another.
 */
package com.weather.util.android

import android.annotation.SuppressLint
import android.os.Build

@SuppressLint("AnnotateVersionCheck")
fun <T> AndroidApi.valueForLevel(below: () -> T, currentAndAbove: () -> T): T {
    // Only the chosen lambda runs, so the other branch may call APIs this device lacks.
    return if (Build.VERSION.SDK_INT >= this.code) {
        currentAndAbove()
    } else {
        below()
    }
}

fun isVersionOneGreaterThanOrEqualToVersionTwo(versionOne: Version, versionTwo: Version): Boolean {
    val compareResult = versionOne.compareTo(versionTwo)

    return compareResult == 0 || compareResult > 0
}
