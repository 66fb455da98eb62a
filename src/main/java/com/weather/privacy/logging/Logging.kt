package com.weather.privacy.logging

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * The privacy kit's log: its lines go to the app's log under TWC_PRIVACY.
 */
object PrivacyKitLog {
    fun d(tag: String, message: String) {
        LogUtil.d(tag, LoggingMetaTags.TWC_PRIVACY, "%s", message)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable == null) {
            LogUtil.e(tag, LoggingMetaTags.TWC_PRIVACY, "%s", message)
        } else {
            LogUtil.e(tag, LoggingMetaTags.TWC_PRIVACY, throwable, "%s", message)
        }
    }
}

/**
 * The log the privacy kit's classes write to.
 */
val logger: PrivacyKitLog = PrivacyKitLog
