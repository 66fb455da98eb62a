/*
 * Persists how many app launches passed without the feed being scrolled, as an Int preference that
 * defaults to 0.
 */
package com.weather.android.daybreak.homescreen.cardfeedanim

import com.weather.util.prefs.TwcPrefs

object  MainFeedAnimationPrefs {
    fun getAppLaunchWithoutScrollCount() =
        TwcPrefs.getInstance().getInt(TwcPrefs.Keys.APP_LAUNCH_WITHOUT_SCROLL_COUNT, 0)

    fun increaseAppLaunchWithoutScrollCount() {
        val count = getAppLaunchWithoutScrollCount()
        TwcPrefs.getInstance().putInt(TwcPrefs.Keys.APP_LAUNCH_WITHOUT_SCROLL_COUNT, count + 1)
    }

    fun resetAppLaunchWithoutScrollCount() {
        // Writes only when the count is above zero, so a reset of an already-zero count stores
        // nothing.
        if (getAppLaunchWithoutScrollCount() > 0) {
            TwcPrefs.getInstance().putInt(TwcPrefs.Keys.APP_LAUNCH_WITHOUT_SCROLL_COUNT, 0)
        }
    }
}
