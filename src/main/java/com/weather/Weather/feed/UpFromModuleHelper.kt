package com.weather.Weather.feed

import android.app.Activity
import android.content.Intent
import com.weather.Weather.daybreak.MainActivity
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Up and back from a module screen (radar, rain, severe alerts): back returns to the screen below
 * when the app opened this one; a screen opened on its own (a push, a widget, a deep link) goes up
 * to the main screen instead.
 */
object UpFromModuleHelper {
    private const val TAG = "UpFromModuleHelper"

    /** True when another screen of the app is below [activity] in its task. */
    @JvmStatic
    fun shouldCallDefaultOnBackPressed(activity: Activity): Boolean = !activity.isTaskRoot

    /**
     * Opens the main screen (the one already in the task, with the screens above it closed) and
     * closes [activity]; [trackingName] names the module left, passed on as the "source" extra.
     */
    @JvmStatic
    fun homeUpFromModule(activity: Activity, trackingName: String) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "homeUpFromModule: %s", trackingName)
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("source", trackingName)
        activity.startActivity(intent)
        activity.finish()
    }
}
