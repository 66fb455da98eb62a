/*
 * Turns per-activity lifecycle callbacks into app-wide foreground and background events by
 * counting started activities. The first start after a stop calls onAppForeground, and the stop
 * that brings the count to zero calls onAppBackground. Other callbacks only log. Subclasses supply
 * the two hooks.
 */
package com.weather.privacy

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.weather.privacy.logging.logger
import kotlin.math.max

abstract class AppStateListener : Application.ActivityLifecycleCallbacks {
    abstract fun onAppForeground()
    abstract fun onAppBackground()

    /**
     * Activities started but not yet stopped.
     */
    private var activeActivities = 0
    /**
     * Starts true so the very first activity start reports foreground.
     */
    private var appIsStopped = true

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        logger.d(TAG, "${name(activity)} Created")
    }

    override fun onActivityStarted(activity: Activity?) {
        activeActivities++

        if (appIsStopped) {
            appIsStopped = false
            logger.d(TAG, "APP STATE = FOREGROUND")
            onAppForeground()
        }

        logger.d(TAG, "${activity?.localClassName} Started ($activeActivities activeActivities)")
    }

    override fun onActivityResumed(activity: Activity?) {
        logger.d(TAG, "${name(activity)} Resumed")
    }

    override fun onActivityPaused(activity: Activity?) {
        logger.d(TAG, "${name(activity)} Paused")
    }

    override fun onActivityStopped(activity: Activity?) {
        // Clamped so a stop without a matching start leaves the count at 0 instead of -1.
        activeActivities = max(0, activeActivities - 1)

        // The flag check keeps a repeated stop at count 0 from reporting background twice.
        if (!appIsStopped && activeActivities == 0) {
            appIsStopped = true
            logger.d(TAG, "APP STATE = BACKGROUND")
            onAppBackground()
        }
        logger.d(TAG, "${name(activity)} Stopped ($activeActivities activeActivities)")
    }

    override fun onActivityDestroyed(activity: Activity?) {
        logger.d(TAG, "${activity?.localClassName} Destroyed")
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        logger.d(TAG, "SaveInstanceState: ${name(activity)}")
    }

    /**
     * Null activities get a fixed label instead of a null class name.
     */
    fun name(activity: Activity?): String {
        return activity?.localClassName ?: "Null Activity"
    }

    companion object {
        private const val TAG = "AppStateListener"
    }
}
