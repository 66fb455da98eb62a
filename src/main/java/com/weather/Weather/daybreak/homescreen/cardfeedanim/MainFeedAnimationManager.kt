/*
 * Lets a feed animation start with a repeat budget and a visit count, or be cancelled.
 */
package com.weather.Weather.daybreak.homescreen.cardfeedanim

interface MainFeedAnimationManager {
    fun animate(repeatCount: Int, visitsWithoutScroll: Int)
    fun cancelAnimation()
}
