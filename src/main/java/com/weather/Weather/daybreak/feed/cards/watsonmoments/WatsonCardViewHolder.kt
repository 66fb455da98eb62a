/*
 * A base view holder for a feed card that plays a looping video, animates two titles, shows an
 * onboarding tooltip and renders an ad. Binding creates the ad renderer once and builds the
 * animation helpers and a Handler. Bind, attach, detach and recycle each flip a flag and then
 * recompute the renderer's refresh permission through shouldAllowRefresh. Animations start at bind
 * for positions 0 to 2, or else when a third of the view becomes visible, and contentRunnable runs
 * the subclass's content animation and onboarding 1200 ms later.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.ads.AdRenderer
import com.weather.Weather.daybreak.feed.CardInfo
import com.weather.Weather.daybreak.feed.cards.CardViewHolder
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

//When a sub class extends this abstract class please make sure you done following things.
//1. Call renderAd() method; to render the ad on the view
//2. Implement setupOnclickListeners() to set your on click listeners for the elements that are going to visible at that time
abstract class WatsonCardViewHolder(view: View, lifecycle: Lifecycle)
    : CardViewHolder<WatsonMomentsViewState, WatsonMomentsCardContract.View>(view, lifecycle) {

    /**
     * Created at bind and cleared at recycle; it posts contentRunnable, and detach removes that
     * callback so the delayed animation does not run on a detached view.
     */
    protected var watsonHandler: Handler? = null
        private set
    private var watsonTitleAnimation: WatsonTitleAnimation? = null
    private var watsonVideoAnimation: WatsonVideoAnimation? = null
    private var watsonOnBoarding: WatsonOnBoarding? = null
    private var presenter: WatsonPresenter? = null

    /**
     * Cleared once the titles start animating or after a first-three-positions bind, so
     * onOneThirdViewVisible starts the sequence at most once per binding; recycle resets it to
     * true.
     */
    protected var isAnimationRequired: Boolean = true
        private set
    private var isBound = false
    private var isAttached = false
    protected lateinit var adRenderer: AdRenderer

    /**
     * Starts as ViewAdConfig.NULL, so the first renderAd with any different config renders.
     */
    private var viewAdConfig: ViewAdConfig = ViewAdConfig.NULL

    override fun onBindPresenter(position: Int, cardInfo: CardInfo) {
        super.onBindPresenter(position, cardInfo)

        isBound = true
        // A presenter still being held means the holder was rebound without a recycle, so only the
        // refresh permission is updated and the existing helpers are kept.
        presenter?.let {
            adRenderer.setAllowRefresh(shouldAllowRefresh())
            return
        }

        // Recycling does not clear the renderer, so it is created and registered as a lifecycle
        // observer only on the first bind.
        if (!::adRenderer.isInitialized) {
            adRenderer = AdRenderer().also { renderer ->
                renderer.setView(view)
                lifecycle.addObserver(renderer)
                renderer.setAllowRefresh(shouldAllowRefresh())
            }
        } else {
            adRenderer.setAllowRefresh(shouldAllowRefresh())
        }

        // Unchecked cast: a presenter of any other type throws ClassCastException here.
        presenter = cardInfo.presenter as WatsonPresenter

        watsonTitleAnimation = WatsonTitleAnimation(view.context)
        watsonVideoAnimation = WatsonVideoAnimation(view.context, isAnimationRequired)
        watsonOnBoarding = WatsonOnBoarding(view.context)
        view.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) watsonOnBoarding?.onWindowFocusChanged()
        }
        watsonHandler = Handler()
        // Positions 0, 1 and 2 animate right away and clear isAnimationRequired even when the
        // titles are empty; later positions wait for onOneThirdViewVisible.
        if (position < 3) {
            onCardInFirstThreePositions()
        }
    }

    override fun onViewHolderAttachedToWindow(lifecycle: Lifecycle) {
        super.onViewHolderAttachedToWindow(lifecycle)
        isAttached = true
        // Being attached alone is enough to allow refresh, whatever the ad slot.
        adRenderer.setAllowRefresh(shouldAllowRefresh())

        val hideRoundCorners = view.findViewById<View>(R.id.hide_round_corners)
        hideRoundCorners.visibility = View.VISIBLE

        watsonVideoAnimation?.viewAttached(view)
        setupOnclickListeners()
    }

    override fun onViewHolderDetachedFromWindow() {
        isAttached = false
        adRenderer.setAllowRefresh(shouldAllowRefresh())
        // Cancels a pending contentRunnable before the helpers are told about the detach.
        watsonHandler?.removeCallbacks(contentRunnable)

        watsonVideoAnimation?.viewDetachedFromWindow()
        watsonTitleAnimation?.viewDetachedFromWindow()
        watsonOnBoarding?.onDetachedFromWindow()
        super.onViewHolderDetachedFromWindow()
    }

    override fun onViewRecycled() {
        isBound = false
        adRenderer.setAllowRefresh(shouldAllowRefresh())
        // Nulling the presenter makes the next bind rebuild the helpers and Handler, while
        // adRenderer is kept.
        watsonHandler = null
        watsonVideoAnimation = null
        watsonTitleAnimation = null
        watsonOnBoarding = null
        presenter = null
        isAnimationRequired = true
        super.onViewRecycled()
    }

    abstract fun setupOnclickListeners()
    abstract fun animateContent()
    protected val contentRunnable: Runnable = Runnable {
        animateContent()
        showOnBoardingAnimation()
    }

    protected fun renderAd(viewAdConfig: ViewAdConfig) {
        // An equal config is ignored, so repeated calls with the same config do not re-render the
        // ad.
        if (this.viewAdConfig != viewAdConfig) {
            this.viewAdConfig = viewAdConfig
            adRenderer.setViewAdConfig(viewAdConfig)
            adRenderer.setAllowRefresh(shouldAllowRefresh())
            adRenderer.renderAd()
        }
    }

    override fun onOneThirdViewVisible() {
        super.onOneThirdViewVisible()
        if (isAnimationRequired) {
            presenter?.let {
                startAnimations(it.title, it.secondTitle)
            }
        }
    }

    private fun onCardInFirstThreePositions() {
        presenter?.let {
            startAnimations(it.title, it.secondTitle)
        }
        isAnimationRequired = false
    }

    fun viewAttachedToWindow(view: View) {
        //Handle the case where we ended loading this view after first few items so It's not animated. But when user navigates back to this view we need to
        //reset the view
        if (!isAnimationRequired) {
            watsonTitleAnimation?.viewAttachedToWindow()
        }

        watsonOnBoarding?.onAttachedToWindow(view)
    }

    private fun startAnimations(title: String, secondTitle: String) {
        playLoopVideo(true)
        // With either title empty only the loop video starts and isAnimationRequired is unchanged,
        // so a later visibility callback can retry.
        if (title.isNotEmpty() && secondTitle.isNotEmpty()) {
            isAnimationRequired = false
            watsonVideoAnimation?.startAnimation()
            watsonTitleAnimation?.startAnimation(view, title, secondTitle)
            watsonHandler?.postDelayed(contentRunnable, 1200)
        }
    }

    private fun showOnBoardingAnimation() {
        presenter?.let {
            if (it.isOnBoardingRequired) {
                // The preference is incremented each time the tooltip is shown while the presenter
                // reports onboarding as required.
                it.incrementOnBoardedPref()
                watsonOnBoarding?.showSmallTooltip()
            }
        }
    }

    fun playLoopVideo(play: Boolean) {
        watsonVideoAnimation?.playStopLoopVideo(play)
    }

    protected fun setUpOnBoardingView() {
        presenter?.let {
            watsonOnBoarding?.setUpOnBoardingView(it, view)
        }
    }

    private fun shouldAllowRefresh(): Boolean {
        // For example, bound with a preload slot but not attached gives true; bound, detached,
        // non-preload gives false; attached gives true regardless.
        val shouldAllowRefresh = (isBound && isPreload()) || isAttached

        LogUtil.d(TAG, LoggingMetaTags.TWC_AD_CARD, "shouldAllowRefresh: %s. featureName=%s, isBound=%s, isAttached=%s, viewAdConfig=%s",
                shouldAllowRefresh, cardInfo?.featureName, isBound, isAttached, viewAdConfig)

        return shouldAllowRefresh
    }

    private fun isPreload(): Boolean {
        // A missing ad slot counts as not preload.
        val adSlot = viewAdConfig.adSlot
        return adSlot != null && adSlot.isPreloadAd
    }
}
