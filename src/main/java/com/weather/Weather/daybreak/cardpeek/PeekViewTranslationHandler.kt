package com.weather.Weather.daybreak.cardpeek

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.weather.Weather.R
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import kotlin.math.abs

/**
 * This class is responsible for the animations to expand and collapse a view from one point (view state) to another.
 * Note: specifically designed to apply animations on y axis only.
 */
internal open class PeekViewTranslationHandler @Inject constructor(context: Context) {

    companion object

    /**
     * One animator is shared by expand and collapse, so starting either retargets any animation
     * already running.
     */
    private val peekViewAnimator = ObjectAnimator()

    /**
     * Height that we want the animation to expand to (in px).
     */
    private val maxPeekHeight =
            context.resources.getDimension(R.dimen.card_peek_height) + context.resources
                    .getDimension(R.dimen.bottom_nav_height)

    init {
        // With a single float value, the animator starts from the view's current translationY.
        peekViewAnimator.setPropertyName("translationY")
        peekViewAnimator.interpolator = FastOutSlowInInterpolator()
    }

    /**
     * Expands the [peekView], in the direction to the point where the top of the view bound is pushed completely off the view.
     * @param peekView The view that represents the peek card.
     * @param showAnimation This decides whether we want to animate expansion. If true, our expand logic
     * will be use to decide whether to animate (depending on the current max peek height of the view)
     */
    open fun expandPeekView(
            peekView: View,
            showAnimation: Boolean = false,
            animatorListener: Animator.AnimatorListener? = null
    ) {
        if (!showAnimation) {
            // Moves the view up by the full peek height.
            peekView.translationY = -(maxPeekHeight)
            return
        }
        // Do not animate if peek view is already expanded
        if (-(maxPeekHeight) == peekView.translationY) return

        peekViewAnimator.apply {
            target = peekView
            // Only the end value is set, so the animation starts from wherever the view currently
            // is.
            setFloatValues(-(maxPeekHeight))
            removeAllListeners()
            if (animatorListener != null) {
                addListener(animatorListener)
            }
            // Expand runs for 500 ms and collapse for 2000 ms.
            duration = 500L
            start()
        }
    }

    /**
     * Collapses the [peekView] to its original starting point.
     * @param peekView The view that represents the peek card.
     * @param showAnimation This decides whether we want to animate collapse. If true, our collapse logic
     * will be use to decide whether to animate (depending on if the view is already collapsed).
     */
    open fun collapsePeekView(
            peekView: View,
            showAnimation: Boolean = false,
            animatorListener: Animator.AnimatorListener? = null
    ) {
        if (!showAnimation) {
            peekView.translationY = 0f
            return
        }
        // Do not animate if view is already collapsed.
        if (0f == peekView.translationY) return

        peekViewAnimator.apply {
            target = peekView
            setFloatValues(0f)
            removeAllListeners()
            if (animatorListener != null) {
                addListener(animatorListener)
            }
            duration = 2000L
            start()
        }
    }

    /**
     * Ends the expand or collapse animation if one is going on currently.
     * This should be called at the beginning of any scroll event to make sure the animation does not interfere with default behavior.
     * See [setCardPeekPosition] to see what happens after calling this function.
     */
    open fun stopExpandCollapseAnimations() {
        if (peekViewAnimator.isStarted) {
            // end() jumps to the final value and notifies listeners, unlike cancel().
            peekViewAnimator.end()
        }
    }

    /**
     * Provides functionality to align peek view with another scrollable view on user's onScroll action.
     * The [peekView] will be placed above the [scrollViewPosition] with the distance between them the same as the [scrollViewPosition]'s distance from the top.
     * This allows the peekview to align with the top of the view (bottom of the home screen) as the home screen is scrolled up/down.
     * If the absolute [scrollViewPosition] is 0f (home screen entirely visible), peek view will be expanded to its target height (peekHeight).
     * If the absolute [scrollViewPosition] is >= [scrollViewHeight], peek view will be collapsed to start view position.
     */
    open fun alignToScrollableViewPosition(
            peekView: View,
            scrollViewPosition: Float,
            scrollViewHeight: Float
    ) {
        // Absolute value of offset for simple math calculations in translation y.
        val positionValue = abs(scrollViewPosition)
        // Example: maxPeekHeight 300, position -150, height 600 gives 300 * 0.25 - 300 = -225. A
        // zero height never divides, because position 0 takes the first branch and any other
        // position the second.
        when {
            // After abs() this branch is reached only when the position is exactly zero.
            positionValue <= 0f -> expandPeekView(peekView) // Do not animate when position value is zero.
            positionValue >= scrollViewHeight -> collapsePeekView(peekView, false)
            else -> peekView.translationY = maxPeekHeight * (positionValue / scrollViewHeight) - maxPeekHeight
        }

        LogUtil.d(
                "PeekViewTranslationHandler", LoggingMetaTags.TWC_UI,
                "alignToScrollableViewPosition( $maxPeekHeight * ( $positionValue / $scrollViewHeight ))" +
                        " - $maxPeekHeight = ${peekView.translationY}"
        )
    }

}
