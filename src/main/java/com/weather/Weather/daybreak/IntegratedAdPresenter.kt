/*
 * Coordinates an integrated home-screen ad made of a foreground banner and a background picture or
 * video, and shows the whole ad only once adReadyState reports both parts ready.
 * requestIntegratedAd builds an AdRenderer, fetches the slot's config and hands it to the
 * renderer, which reports back through the listener methods here. Each success callback marks its
 * half in adReadyState; when isReady() becomes true, the ad card and background are shown and the
 * state is replaced with a fresh one. Each failure hides the ad and also resets the state. setView
 * must run before any method that touches the lateinit integratedAdView, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.weather.Weather.daybreak

import android.annotation.SuppressLint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.ads.AdSize
import com.weather.Weather.daybreak.cards.container.AdContainerListener
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.daybreak.PremiumAdEventListenerAdapter
import com.weather.ads2.ui.DfpAd
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject

/**
 * Registers itself with the lifecycle in init, so the pause and resume handlers below receive
 * ON_PAUSE and ON_RESUME events.
 */
class IntegratedAdPresenter @Inject constructor(
    lifecycle: Lifecycle,
    private val adConfigRepo: AdConfigRepo,
    private var adReadyState: AdReadyState = AdReadyState()
) : DfpAd.AdStatusListener, PremiumAdEventListenerAdapter, LifecycleObserver, AdContainerListener,
    IntegratedAdContract.Presenter {

    /**
     * Assigned only in requestIntegratedAd; onFetchAdConfigSuccess runs only from that method's
     * subscription, so the renderer is set by then.
     */
    private lateinit var adRenderer: AdRenderer
    /**
     * Stays null until setCardFeed, and every card change is skipped while it is null.
     */
    private var cardFeed: CardFeed? = null
    private lateinit var integratedAdView: IntegratedAdContract.View

    init {
        lifecycle.addObserver(this)
    }

    /**
     * The inverse of showWholeAd: it removes the card and lets the next card show its own ad
     * again.
     */
    private fun hideWholeAd() {
        with(integratedAdView) {
            hideIntegratedVideoAdBackground()
            hideIntegratedStaticAdBackground()
        }

        cardFeed?.let {
            it.setIntegratedAdCardVisibility(false)
            it.removeIntegratedAdCard()
            it.setVisibilityOfNextCardAd(true)
        }
    }

    private fun onFetchAdConfigError(cause: Throwable) {
        LogUtil.e(
            LOG_TAG, LoggingMetaTags.TWC_AD,
            "Error while requesting ad for $SLOT_ID_NEXT_GEN_IM_HOME: $cause"
        )
        // Resetting here stops a readiness flag left from an earlier attempt from pairing with a
        // later callback.
        adReadyState = AdReadyState()
    }

    private fun onFetchAdConfigSuccess(viewConfig: ViewAdConfig) {
        // The view gets the renderer before renderAd runs, so rendering targets the current
        // holder.
        integratedAdView.updateAdRenderer(adRenderer)
        adRenderer.apply {
            adConfig = viewConfig
            setPremiumAdEventListener(this@IntegratedAdPresenter)
            renderAd(true)
        }
    }

    private fun showWholeAd() {
        // If backgroundMedia is null, neither background is switched, but the card is still added
        // below.
        adReadyState.backgroundMedia?.let {
            if(it.isVideoAssets) {
                integratedAdView.apply {
                    hideIntegratedStaticAdBackground()
                    showIntegratedVideoAdBackground()
                }
            } else {
                integratedAdView.apply {
                    hideIntegratedVideoAdBackground()
                    showIntegratedStaticAdBackground()
                }
            }
        }

        cardFeed?.let {
            it.addIntegratedAdCard()
            it.setIntegratedAdCardVisibility(true)
            it.setVisibilityOfNextCardAd(false)
        }
    }

    override fun handleBackgroundRefreshFailed() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "fail to load background ad")
        hideWholeAd()
        // A fresh state means the next refresh must report both halves again before anything is
        // shown.
        adReadyState = AdReadyState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun handleOnAppPause() {
        integratedAdView.pauseAdMedia()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun handleOnAppResume() {
        integratedAdView.resumeAdMedia()
    }

    override fun handleStaticAdBackgroundRefreshSuccessfully() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "static ad background loaded successfully")
        adReadyState.setBackgroundReady(true)
        if (adReadyState.isReady()) {
            showWholeAd()
            // Whichever ready callback makes isReady() true shows the ad; the reset then prevents
            // a second show from a later single callback.
            adReadyState = AdReadyState()
        }
    }

    override fun handleVideoAdBackgroundRefreshSuccessfully() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "background video Ad loaded successfully")
        adReadyState.setBackgroundReady(true)
        if (adReadyState.isReady()) {
            showWholeAd()
            adReadyState = AdReadyState()
        }
    }

    override fun onAdContainerVisibilityChanged(isVisible: Boolean) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "on AFTER ad container visibility changed to %s", isVisible)
        if (!isVisible) {
            integratedAdView.pauseAdMedia()
        }
    }

    /**
     * Media resumes before the container becomes visible, while onAdContainerVisibilityChanged
     * pauses it only after it is hidden.
     */
    override fun onBeforeAdContainerVisibilityChange(isVisible: Boolean) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "on BEFORE ad container visibility changed to %s", isVisible)
        if (isVisible) {
            integratedAdView.resumeAdMedia()
        }
    }

    /**
     * No action is taken here; background readiness is tracked only through the refresh-success
     * callbacks.
     */
    override fun onLoadAdBackgroundPicture(adBackgroundMediaPayload: BackgroundMediaState) {}

    override fun onLoadAdBackgroundVideo(adBackgroundMediaPayload: BackgroundMediaState) {}

    /**
     * A failed banner hides the background as well, so the two parts never appear separately.
     */
    override fun onRefreshForegroundAdFail(message: String) {
        LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AD, "foreground ad refresh fail: %s", message)
        hideWholeAd()
        adReadyState = AdReadyState()
    }

    override fun onRefreshForegroundAdFinish(adSize: AdSize) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "foreground ad refresh finish")
        adReadyState.setBannerReady(true)
        if (adReadyState.isReady()) {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "... and check() OK %s", adReadyState)
            showWholeAd()
            adReadyState = AdReadyState()
        }
    }

    /**
     * Removing the old card and resetting at the start of a refresh keeps a stale background flag
     * from pairing with the new banner.
     */
    override fun onRefreshForegroundAdStart() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "foreground ad started")
        cardFeed?.let {
            it.setIntegratedAdCardVisibility(false)
            it.removeIntegratedAdCard()
        }
        adReadyState = AdReadyState()
    }

    override fun onScrollStateChanged(newState: Int) {
        // 0: idle, 1: settling, 2: dragging
        when (newState) {
            // Idle resumes media and dragging pauses it; settling and any other value leave the
            // media unchanged.
            0 -> {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "feed idle, we could resume video IF video is in place")
                integratedAdView.resumeAdMedia()
            }
            1 -> LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "feed settling, for video, no ops")
            2 -> {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "dragging feed, we could pause video IF video is in place")
                integratedAdView.pauseAdMedia()
            }
            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun requestIntegratedAd(integratedAdBackgroundContainer: IntegratedAdBackgroundContainer) {
        adRenderer = AdRenderer(null, integratedAdBackgroundContainer.getAdContainer(), this)
        integratedAdView.setUpAdHolderView(adRenderer, integratedAdBackgroundContainer)
        // If getAdSlot returns null, no config is requested and the ad stays hidden; the returned
        // subscription is not kept.
        adConfigRepo.getAdSlot(SLOT_ID_NEXT_GEN_IM_HOME)
            ?.let {
                adConfigRepo.getAdForView(SLOT_ID_NEXT_GEN_IM_HOME)
                    .subscribe({ onFetchAdConfigSuccess(it) }, { onFetchAdConfigError(it)})
            }
    }

    override fun setCardFeed(cardFeed: CardFeed) {
        this.cardFeed = cardFeed
        // Registering as listener routes the feed's container visibility and scroll events to this
        // presenter.
        this.cardFeed?.setIntegratedAdContainerListener(this)
    }

    override fun setView(integratedAdView: IntegratedAdContract.View) {
        this.integratedAdView = integratedAdView
    }

    companion object {
        private const val LOG_TAG = "IntegratedAdPresenter"
        /**
         * The same key is used for the slot lookup, the config request and the error log.
         */
        private const val SLOT_ID_NEXT_GEN_IM_HOME = "AdsConfiguration.Next Gen IM home screen"
    }
}
