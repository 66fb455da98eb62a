/*
 * Base card view for the moments feed. It combines a title animation, the background videos and
 * the onboarding tooltip, and subclasses supply the click handlers and content animation. attach
 * builds the video players and detach releases them. Visibility callbacks start the animations
 * once both presenter titles are non-empty. The content animation and tooltip then follow after a
 * handler delay. Leaving the window pauses playback and cancels the pending content run.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import android.content.Context
import android.os.Handler
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.google.android.gms.ads.AdSize
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.ui.DfpAd

abstract class WatsonView constructor(feedContext: Context, private val presenter: WatsonPresenter) : ConstraintLayout(feedContext), DfpAd.AdStatusListener, IndexableView {

    /**
     * Set to true before watsonVideoAnimation is built below, so that object always gets
     * shouldAnimate true. startAnimations clears it after the first run that has both titles.
     */
    protected var isAnimationRequired: Boolean = true
    private val watsonTitleAnimation = WatsonTitleAnimation(feedContext)
    protected val watsonHandler = Handler()
    private val watsonVideoAnimation = WatsonVideoAnimation(feedContext, isAnimationRequired)
    private val watsonOnBoarding = WatsonOnBoarding(feedContext)

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    abstract fun setupOnclickListeners()


    /**
     * Runs 1200 ms after the titles start: the subclass content animates first, then the tooltip
     * may appear.
     */
    protected val contentRunnable = Runnable {
        animateContent()
        showOnBoardingAnimation()
    }

    abstract fun animateContent()

    private fun showOnBoardingAnimation() {
        // Records this showing with the presenter before the tooltip is shown.
        if (presenter.isOnBoardingRequired()) {
            presenter.incrementOnBoardedPref()
            watsonOnBoarding.showSmallTooltip()
        }
    }


    protected fun setUpOnBoardingView() {
        watsonOnBoarding.setUpOnBoardingView(presenter, view)
    }

    override fun onOneThirdViewVisible() {
        super<IndexableView>.onOneThirdViewVisible()
        if (isAnimationRequired) {
            startAnimations(presenter.title, presenter.secondTitle)
        }
    }

    override fun onCardInFirstThreePositions() {
        super<IndexableView>.onCardInFirstThreePositions()
        // Starts only while the flag is set; startAnimations clears it once both titles are non-empty.
        if (isAnimationRequired) {
            startAnimations(presenter.title, presenter.secondTitle)
        }
    }

    override fun onScreenSettle(context: Context) {
        super<IndexableView>.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    /**
     * The loop video is asked to play on every call. The intro, the title and the content run
     * start only when both titles are non-empty. For example, title "A" with secondTitle "" plays
     * the loop and leaves the flag true, so a later visibility callback tries again.
     */
    private fun startAnimations(title: String, secondTitle: String) {
        playLoopVideo(true)
        if (title.isNotEmpty() && secondTitle.isNotEmpty()) {
            isAnimationRequired = false
            watsonVideoAnimation.startAnimation()
            watsonTitleAnimation.startAnimation(view, title, secondTitle)
            watsonHandler.postDelayed(contentRunnable, 1200)
        }
    }

    fun playLoopVideo(shouldPlay: Boolean) {
        watsonVideoAnimation.playStopLoopVideo(shouldPlay)
    }

    protected val ad: AdRenderer by lazy {
        AdRenderer(adStatusListener = this)
    }

    /**
     * Builds the video players for the card's view; detach releases them and cancels the content
     * run, so attach and detach can repeat.
     */
    override fun attach(lifecycle: Lifecycle) {
        view.findViewById<View>(R.id.hide_round_corners).visibility = View.VISIBLE
        watsonVideoAnimation.viewAttached(view)
        setupOnclickListeners()
    }

    override fun detach(lifecycle: Lifecycle) {
        watsonVideoAnimation.viewDetached()
        watsonHandler.removeCallbacks(contentRunnable)
    }

    /**
     * Pauses the videos and stops the title animation but keeps the players; only detach releases
     * them.
     */
    override fun onDetachedFromWindow() {
        watsonVideoAnimation.viewDetachedFromWindow()
        watsonTitleAnimation.viewDetachedFromWindow()
        watsonOnBoarding.onDetachedFromWindow()
        watsonHandler.removeCallbacks(contentRunnable)
        super.onDetachedFromWindow()
    }


    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if(!hasWindowFocus) {
           watsonOnBoarding.onWindowFocusChanged()
        }
    }

    override fun onRefreshForegroundAdStart() {
        //NoOp
    }

    override fun onRefreshForegroundAdFinish(adSize: AdSize) {
        //NoOp
    }

    override fun onRefreshForegroundAdFail(message: String) {
        //NoOp
    }

    /**
     * The title view is recolored and shown only after the animation has started, that is, once
     * isAnimationRequired is false.
     */
    fun viewAttachedToWindow(view: View) {
        if (!isAnimationRequired) {
            watsonTitleAnimation.viewAttachedToWindow()
        }
        watsonOnBoarding.onAttachedToWindow(view)
    }
}
