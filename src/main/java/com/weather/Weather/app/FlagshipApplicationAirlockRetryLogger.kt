/*
 * Logs at debug level, under the startup tag, each Airlock initialization retry with its retry
 * count and the delay in milliseconds.
 */
package com.weather.Weather.app

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

internal object FlagshipApplicationAirlockRetryLogger : Function2<Int, Long, Unit> {
    override fun invoke(retryCount: Int, delayMs: Long) {
        LogUtil.d("FlagshipApplication", LoggingMetaTags.TWC_STARTUP, "airlockInitialization: retry. retryCount=%s, delayMs=%sms", retryCount, delayMs)
    }
}
