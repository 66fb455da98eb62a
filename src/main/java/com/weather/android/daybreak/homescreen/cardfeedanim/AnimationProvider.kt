/*
 * Contract for supplying a ready-built AnimatorSet to play.
 */
package com.weather.android.daybreak.homescreen.cardfeedanim

import android.animation.AnimatorSet

interface AnimationProvider {
    fun getAnimator(): AnimatorSet
}
