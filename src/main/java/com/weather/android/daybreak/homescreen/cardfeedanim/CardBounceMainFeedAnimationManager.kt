/*
 * Plays the provider's animator once a user has opened the feed enough times without scrolling,
 * and runs it again from its own end listener.
 */
package com.weather.android.daybreak.homescreen.cardfeedanim

import android.animation.Animator
import android.animation.AnimatorSet

class CardBounceMainFeedAnimationManager(
    animationProvider: AnimationProvider,
    private val minVisitsWithoutScroll: Int
) : MainFeedAnimationManager {
    private var animator: AnimatorSet = animationProvider.getAnimator()
    private var repeatTimes = INIT_REPEAT_COUNT

    companion object {
        private const val INIT_REPEAT_COUNT = -1
        /**
         * Held in the companion, so one cancel stops every instance for the rest of the process.
         */
        private var isCancelled = false
    }

    init {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                isCancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Postfix decrement: with repeatCount 2 the set plays three times, stopping when
                // repeatTimes goes from 0 to -1.
                if (!isCancelled && repeatTimes-- > 0) {
                    animator.start()
                }
            }

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    override fun animate(repeatCount: Int, visitsWithoutScroll: Int) {
        // Needs one visit above the minimum, so a minimum of 3 needs 4 visits; a repeat count of 0
        // never starts.
        if (!isCancelled &&
            visitsWithoutScroll - 1 >= minVisitsWithoutScroll &&
            repeatCount > 0) {
            repeatTimes = repeatCount
            animator.start()
        }
    }

    override fun cancelAnimation() {
        // Set before end(), because end() fires onAnimationEnd, which would otherwise restart the
        // set.
        isCancelled = true
        animator.end()
    }
}
