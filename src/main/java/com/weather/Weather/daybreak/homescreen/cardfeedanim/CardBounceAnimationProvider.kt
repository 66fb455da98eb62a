/*
 * Builds a four-step vertical bounce for one view from pairs of dimension resources. The steps
 * play one after another, and every offset is shifted by the view's default translation.
 */
package com.weather.Weather.daybreak.homescreen.cardfeedanim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

import com.weather.Weather.R

class CardBounceAnimationProvider(
        private val animView: View,
        private val defaultTranslateY: Float
) : AnimationProvider {

    /**
     * getDimension returns a pixel value already scaled for the screen.
     */
    private fun Context.getDp(dimenRes: Int) = this.resources.getDimension(dimenRes)

    private fun translateYAnim(startOffset: Long, interval: Long, fromVal: Int, toVal: Int): ObjectAnimator {
        val context = animView.context
        // Offsets are taken relative to defaultTranslateY. With a 20px dimension and a default of
        // 8, the view moves from translationY 12.
        val from = context.getDp(fromVal) - defaultTranslateY
        val to = context.getDp(toVal) - defaultTranslateY
        return ObjectAnimator.ofFloat(animView, View.TRANSLATION_Y, from, to).apply {
            startDelay = startOffset
            duration = interval
        }
    }

    override fun getAnimator() = AnimatorSet().apply {
        setTarget(animView)
        // In a sequential set each start delay counts from the end of the previous step, so one
        // run lasts 2000+300+100+450+250+250 = 3350 ms.
        playSequentially(
                translateYAnim(2000, 300, R.dimen.feed_card_bounce_anim_from1, R.dimen.feed_card_bounce_anim_to1),
                translateYAnim(100, 450, R.dimen.feed_card_bounce_anim_from2, R.dimen.feed_card_bounce_anim_to2),
                translateYAnim(0, 250, R.dimen.feed_card_bounce_anim_from3, R.dimen.feed_card_bounce_anim_to3),
                translateYAnim(0, 250, R.dimen.feed_card_bounce_anim_from4, R.dimen.feed_card_bounce_anim_to4)
        )
    }
}
