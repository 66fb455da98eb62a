/*
 * Supplies a ready AnimatorSet for a caller to start, end or restart.
 */
package com.weather.Weather.daybreak.homescreen.cardfeedanim

import android.animation.AnimatorSet

interface AnimationProvider {
    fun getAnimator(): AnimatorSet
}
