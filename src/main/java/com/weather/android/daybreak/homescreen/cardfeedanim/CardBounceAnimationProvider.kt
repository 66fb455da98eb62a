/*
 * Builds the card bounce: four translationY animators on one view, played one after another in an
 * AnimatorSet. Each animator takes its start and end positions from dimension resources, shifted
 * by the view's resting offset.
 */
package com.weather.android.daybreak.homescreen.cardfeedanim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

class CardBounceAnimationProvider(
    private val animView: View,
    private val defaultTranslateY: Float
) : AnimationProvider {
    override fun getAnimator(): AnimatorSet {
        // In a sequential set each start delay begins after the previous animator ends, so one
        // pass takes 2000+300, then 100+450, then 250 and 250 ms, 3350 ms in all.
        val bounce1 = translateYAnim(2000, 300, R.dimen.card_animation_bounce_down_1, R.dimen.card_animation_bounce_up_1)
        val bounce2 = translateYAnim(100, 450, R.dimen.card_animation_bounce_down_2, R.dimen.card_animation_bounce_up_2)
        val bounce3 = translateYAnim(0, 250, R.dimen.card_animation_bounce_down_3, R.dimen.card_animation_bounce_up_3)
        val bounce4 = translateYAnim(0, 250, R.dimen.card_animation_bounce_down_4, R.dimen.card_animation_bounce_up_4)
        return AnimatorSet().apply {
            setTarget(animView)
            playSequentially(
                bounce1,
                bounce2,
                bounce3,
                bounce4
            )
        }
    }

    private fun translateYAnim(startOffset: Long, interval: Long, fromVal: Int, toVal: Int): ObjectAnimator {
        with(animView) {
            return ObjectAnimator.ofFloat(
                this,
                View.TRANSLATION_Y,
                *floatArrayOf(
                    context.getDp(fromVal) - defaultTranslateY,
                    context.getDp(toVal) - defaultTranslateY
                )
            ).apply {
                this.startDelay = startOffset
                this.duration = interval
            }
        }
    }

    private fun Context.getDp(dimenRes: Int): Float {
        return resources.getDimension(dimenRes)
    }
}
