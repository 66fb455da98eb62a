package com.weather.util.metric.bar

import android.content.Context
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Hands usage events to the metrics recorder. The app sends no BAR events to a server any more, so
 * each event is written to the log.
 */
object RecorderHelper {
    private const val TAG = "RecorderHelper"

    @JvmStatic
    fun capture(context: Context, event: Event) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "capture %s: %s", event.name, event)
    }
}
