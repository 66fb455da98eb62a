/*
 * Persists how many app launches passed without a feed scroll. The count starts at 0, goes up by
 * one per call, and can be reset.
 */
package com.weather.Weather.daybreak.homescreen.cardfeedanim

import com.weather.util.prefs.TwcPrefs

object MainFeedAnimationPrefs {

    fun getAppLaunchWithoutScrollCount() =
            TwcPrefs.getInstance().getInt(TwcPrefs.Keys.APP_LAUNCH_WITHOUT_SCROLL_COUNT, 0)

    fun increaseAppLaunchWithoutScrollCount() {
        val currentCount = getAppLaunchWithoutScrollCount()
        TwcPrefs.getInstance().putInt(TwcPrefs.Keys.APP_LAUNCH_WITHOUT_SCROLL_COUNT, currentCount + 1)
    }

    fun resetAppLaunchWithoutScrollCount() {
        val currentCount = getAppLaunchWithoutScrollCount()
        // The write happens only for a positive count, so a stored 0 is not written again.
        if (currentCount > 0) {
            TwcPrefs.getInstance().putInt(TwcPrefs.Keys.APP_LAUNCH_WITHOUT_SCROLL_COUNT, 0)
        }
    }
}
