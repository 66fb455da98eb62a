package com.weather.Weather.metric.bar

import android.app.Activity
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * The usage metrics' (BAR) session of a screen: a screen that ends ([attachRootAndEndSession])
 * closes its session. The app sends no BAR events to a server any more (see
 * com.weather.util.metric.bar.RecorderHelper), so the end of a session is written to the log.
 */
object BarRootHelper {
    private const val TAG = "BarRootHelper"

    @JvmStatic
    fun attachRootAndEndSession(activity: Activity) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "session ended: %s", activity.javaClass.simpleName)
    }
}
