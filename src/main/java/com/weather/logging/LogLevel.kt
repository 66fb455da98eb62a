package com.weather.logging

import android.util.Log

/**
 * Levels of a log event, lowest first, so levels compare by severity; [code] is the matching
 * android.util.Log priority.
 */
enum class LogLevel(val code: Int) {
    TRACE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARNING(Log.WARN),
    ERROR(Log.ERROR),
    FATAL(Log.ASSERT),
}
