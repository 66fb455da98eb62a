/*
 * Logs at debug level, under the startup tag, that Airlock initialization has stopped retrying,
 * giving the retry count and the throwable's simple class name and message.
 */
package com.weather.Weather.app

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

internal object FlagshipApplicationAirlockNoMoreRetriesLogger : Function2<Int, Throwable, Unit> {
    override fun invoke(retryCount: Int, throwable: Throwable) {
        LogUtil.d("FlagshipApplication", LoggingMetaTags.TWC_STARTUP, "airlockInitialization: no more reties. retryCount=%s, throwable=%s:%s", retryCount, throwable.javaClass.simpleName, throwable.message)
    }
}
