package com.amplitude.android.engagement

import android.util.Log

/**
 * The engagement SDK's logger: writes to logcat the messages at or above the enabled level
 * (WARN until enable is called).
 */
internal class DefaultLogger : AmplitudeLogger {
    @Volatile
    private var logLevel: AmplitudeLogLevel = AmplitudeLogLevel.WARN

    override fun enable(logLevel: AmplitudeLogLevel) {
        this.logLevel = logLevel
    }

    private fun isEnabled(level: AmplitudeLogLevel): Boolean =
        logLevel != AmplitudeLogLevel.NONE && level.ordinal <= logLevel.ordinal

    override fun log(vararg args: Any) {
        if (isEnabled(AmplitudeLogLevel.LOG)) Log.i(TAG, args.joinToString(" "))
    }

    override fun error(vararg args: Any) {
        if (isEnabled(AmplitudeLogLevel.ERROR)) Log.e(TAG, args.joinToString(" "))
    }

    override fun warn(vararg args: Any) {
        if (isEnabled(AmplitudeLogLevel.WARN)) Log.w(TAG, args.joinToString(" "))
    }

    override fun debug(vararg args: Any) {
        if (isEnabled(AmplitudeLogLevel.DEBUG)) Log.d(TAG, args.joinToString(" "))
    }

    override fun debug(block: () -> String) {
        if (isEnabled(AmplitudeLogLevel.DEBUG)) Log.d(TAG, block())
    }

    private companion object {
        const val TAG = "AmplitudeEngagement"
    }
}
