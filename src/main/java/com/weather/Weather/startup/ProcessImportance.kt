package com.weather.Weather.startup

import android.app.ActivityManager

/**
 * The importance the system gives this process now, or null when it can't be read.
 */
internal fun currentProcessImportance(): Int? =
    try {
        ActivityManager.RunningAppProcessInfo()
            .also { ActivityManager.getMyMemoryState(it) }
            .importance
    } catch (e: Exception) {
        null
    }

/**
 * True for a process the user sees: foreground, foreground service or visible.
 */
internal fun isForegroundImportance(importance: Int): Boolean =
    importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
