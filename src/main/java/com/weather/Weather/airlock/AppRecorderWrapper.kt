package com.weather.Weather.airlock

import android.content.Context
import com.weather.util.metric.bar.Event
import com.weather.util.metric.bar.RecorderHelper

/**
 * Records a usage event from the app's screens through the metrics recorder. A screen that has no
 * context any more (a fragment already detached) records nothing.
 */
object AppRecorderWrapper {

    @JvmStatic
    fun capture(context: Context?, event: Event) {
        context ?: return
        RecorderHelper.capture(context, event)
    }
}
