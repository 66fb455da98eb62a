/*
 * Starts the provider's animation once enough launches without scrolling have passed, then
 * restarts it at each end until the repeat budget is used up. Nothing starts or restarts once the
 * shared cancel flag is set.
 */
package com.weather.Weather.daybreak.homescreen.cardfeedanim

import android.animation.Animator
import android.animation.AnimatorSet

class CardBounceMainFeedAnimationManager(
        animationProvider: AnimationProvider,
        private val minVisitsWithoutScroll: Int
) : MainFeedAnimationManager {

    private var animator: AnimatorSet = animationProvider.getAnimator()
    private var repeatTimes = -1

    companion object {
        // Shared by all instances: once cancelled, no manager animates again.
        private var isCancelled = false
    }

    init {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isCancelled) {
                    // The decrement happens after the check. With repeatCount 2 the checks see 2,
                    // 1 and then 0, so the animation runs three times in all.
                    if (repeatTimes-- > 0) {
                        animator.start()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Any cancel event stops all future runs, not only this instance's.
                isCancelled = true
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    override fun animate(repeatCount: Int, visitsWithoutScroll: Int) {
        if (!isCancelled && !voidRepeatCount(visitsWithoutScroll, repeatCount)) {
            repeatTimes = repeatCount
            animator.start()
        }
    }

    override fun cancelAnimation() {
        isCancelled = true
        // The flag is set before end(), so the end listener this triggers does not start the
        // animation again.
        animator.end()
    }

    /**
     * A run is skipped when repeatCount is 0 or less. With minVisitsWithoutScroll 3, 4 is the
     * fewest visits that animate, since 4-1 is not below 3.
     */
    private fun voidRepeatCount(visitsWithoutScroll: Int, animRepeatCount: Int) = (visitsWithoutScroll - 1) < minVisitsWithoutScroll || animRepeatCount <= 0
}
