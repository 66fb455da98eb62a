package com.weather.util.intent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Starts an activity from an intent that may name a screen that cannot be started (one from a
 * notification, link or extra): then the fallback screen opens instead, with the intent's extras.
 */
object IntentUtils {
    private const val TAG = "IntentUtils"

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent, fallback: Class<out Activity>) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, e, "cannot start %s, opening %s", intent, fallback.simpleName)
            activity.startActivity(fallbackIntent(activity, intent, fallback))
        } catch (e: SecurityException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, e, "cannot start %s, opening %s", intent, fallback.simpleName)
            activity.startActivity(fallbackIntent(activity, intent, fallback))
        }
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int, fallback: Class<out Activity>) {
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, e, "cannot start %s, opening %s", intent, fallback.simpleName)
            activity.startActivityForResult(fallbackIntent(activity, intent, fallback), requestCode)
        } catch (e: SecurityException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, e, "cannot start %s, opening %s", intent, fallback.simpleName)
            activity.startActivityForResult(fallbackIntent(activity, intent, fallback), requestCode)
        }
    }

    private fun fallbackIntent(activity: Activity, intent: Intent, fallback: Class<out Activity>): Intent =
        Intent(activity, fallback).apply { intent.extras?.let(::putExtras) }
}
