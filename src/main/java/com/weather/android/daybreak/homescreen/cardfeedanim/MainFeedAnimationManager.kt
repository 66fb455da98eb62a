/*
 * Contract for starting the feed animation under limits and for stopping it.
 */
package com.weather.android.daybreak.homescreen.cardfeedanim

interface MainFeedAnimationManager {
    fun animate(repeatCount: Int, visitsWithoutScroll: Int)
    fun cancelAnimation()
}
