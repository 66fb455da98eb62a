/*
 * Coordinates one integrated ad made of a rendered foreground ad and a static or video background,
 * and shows the feed's ad card only when AdReadyState reports both parts ready. Construction
 * registers this object with the feed presenter, the card view and the lifecycle.
 * requestIntegratedAd must then run to build the AdRenderer and fetch the ad configuration, and a
 * successful fetch renders into the feed's view holder. Renderer and view callbacks each update
 * the shared adReadyState, and any failure hides the card and resets that state. Feed scrolling,
 * container visibility and app pause or resume pause or resume the video.
 */
package com.weather.Weather.daybreak.integratedad

import android.annotation.SuppressLint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.ads.AdSize
import com.weather.Weather.ads.AdRenderer
import com.weather.Weather.daybreak.feed.AdContainerListener
import com.weather.Weather.daybreak.feed.FeedContract
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.daybreak.PremiumAdEventListenerAdapter
import com.weather.ads2.ui.DfpAd
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 *  This presenter takes care of lifecycle continuity of IntegratedAdCardView.
 */
class IntegratedAdPresenter(
    private val lifecycle: Lifecycle,
    private val adConfigRepo: AdConfigRepo,
    private val integratedAdCardView: IntegratedAdContract.View,
    private val feedPresenter: FeedContract.Presenter,
    private var adReadyState: AdReadyState = AdReadyState()

) : DfpAd.AdStatusListener, PremiumAdEventListenerAdapter,
    LifecycleObserver, AdContainerListener, IntegratedAdContract.Presenter {

    /**
     * Assigned in requestIntegratedAd before the config stream is subscribed, so
     * onFetchAdConfigSuccess finds it set; a later request replaces it.
     */
    private lateinit var adRenderer: AdRenderer

    /**
     * Registers this object as the feed's container listener, the view's presenter and a lifecycle
     * observer, so the callbacks below reach it.
     */
    init {
        feedPresenter.setIntegratedAdContainerListener(this)
        integratedAdCardView.setPresenter(this)
        lifecycle.addObserver(this)
    }

    /**
     * Marks the background part as loaded. If isReady then holds, the ad is shown and the state is
     * replaced with a fresh one for the next refresh cycle.
     */
    private fun backgroundSuccess() {
        adReadyState = adReadyState.copy(isBackgroundLoaded = true)
        if (adReadyState.isReady) {
            showWholeAd()
            adReadyState = AdReadyState()
        }
    }

    /**
     * Hides both background layers as well as the card; the foreground and background failure
     * paths use it.
     */
    private fun hideWholeAd() {
        integratedAdCardView.hideIntegratedVideoAdBackground()
        integratedAdCardView.hideIntegratedStaticAdBackground()
        feedPresenter.showIntegratedAdCard(false)
    }

    /**
     * A config error only logs and resets readiness; the card's visibility is left unchanged.
     */
    private fun onFetchAdConfigError(t: Throwable) {
        LogUtil.e(LOG_TAG, LoggingMetaTags.TWC_AD, "Error while requesting ad for AdsConfiguration.Next Gen IM home screen: $t")
        adReadyState = AdReadyState()
    }

    /**
     * Passes the holder's view, the config and this listener to the renderer before renderAd. With
     * no holder, the config is dropped and nothing renders.
     */
    private fun onFetchAdConfigSuccess(viewAdConfig: ViewAdConfig) {
        // only render the ad when the integrated ad card view holder exists
        feedPresenter.integratedAdCardViewHolder?.let {
            adRenderer.view = it.view
            adRenderer.viewAdConfig = viewAdConfig
            adRenderer.premiumAdEventListener = this
            adRenderer.renderAd()
        }
    }

    /**
     * Chooses the layer from the stored media: video assets hide the static layer and show video,
     * anything else does the reverse. With no stored media, only the card is shown.
     */
    private fun showWholeAd() {
        adReadyState.backgroundMedia?.let {
            if (it.isVideoAssets) {
                integratedAdCardView.hideIntegratedStaticAdBackground()
                integratedAdCardView.showIntegratedVideoAdBackground()
            } else {
                integratedAdCardView.hideIntegratedVideoAdBackground()
                integratedAdCardView.showIntegratedStaticAdBackground()
            }
        }
        feedPresenter.showIntegratedAdCard(true)
    }

    override fun handleStaticAdBackgroundRefreshSuccessfully() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "background image loaded successfully")
        backgroundSuccess()
    }

    override fun handleVideoAdBackgroundRefreshSuccessfully() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "background video loaded successfully")
        backgroundSuccess()
    }

    override fun handleBackgroundRefreshFailed() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "fail to load background ad")
        hideWholeAd()
        adReadyState = AdReadyState()
    }

    /**
     * Video resumes just before the container becomes visible; hiding is handled after the change
     * instead.
     */
    override fun onBeforeAdContainerVisibilityChange(newAdContainerVisibility: Boolean) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "on BEFORE ad container visibility changed to %s", newAdContainerVisibility)
        if (newAdContainerVisibility) {
            integratedAdCardView.resumeVideo()
        }
    }

    /**
     * Pauses only once the container is hidden, so together with the method above, video plays
     * only while the container is visible.
     */
    override fun onAdContainerVisibilityChanged(newAdContainerVisibility: Boolean) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "on AFTER ad container visibility changed to %s", newAdContainerVisibility)
        if (newAdContainerVisibility.not()) {
            integratedAdCardView.pauseVideo()
        }
    }

    /**
     * State 2 pauses the video, 0 resumes it, 1 only logs, and any other value does nothing.
     */
    override fun onScrollStateChanged(scrollState: Int) {
        when (scrollState) {
            2 -> {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "dragging feed, we could pause video IF video is in place")
                integratedAdCardView.pauseVideo()
            }
            1 -> {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "feed settling, for video, no ops")
            }
            0 -> {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "feed idle, we could resume video IF video is in place")
                integratedAdCardView.resumeVideo()
            }
        }
    }

    /**
     * A new foreground refresh hides the card and discards flags from the previous cycle, so an
     * old background load cannot trigger an early show.
     */
    override fun onRefreshForegroundAdStart() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "foreground ad started")
        feedPresenter.showIntegratedAdCard(false)
        adReadyState = AdReadyState()
    }

    /**
     * Mirrors backgroundSuccess for the foreground part; whichever of the two parts finishes
     * second shows the ad.
     */
    override fun onRefreshForegroundAdFinish(adSize: AdSize) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "foreground ad refresh finish")
        adReadyState = adReadyState.copy(isAdLoaded = true)
        if (adReadyState.isReady) {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "... and check() OK %s", adReadyState)
            showWholeAd()
            adReadyState = AdReadyState()
        }
    }

    /**
     * A foreground failure hides everything and clears readiness, so a background that loads later
     * cannot show the card on its own.
     */
    override fun onRefreshForegroundAdFail(reason: String) {
        LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AD, "foreground ad refresh fail: %s", reason)
        hideWholeAd()
        adReadyState = AdReadyState()
    }

    /**
     * Stores the media so showWholeAd can tell video from static, and hides the video layer while
     * the new media loads.
     */
    override fun onLoadAdBackgroundVideo(backgroundMediaState: BackgroundMediaState) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "was requested to load integrated background video ad with $backgroundMediaState")
        adReadyState = adReadyState.copy(backgroundMedia = backgroundMediaState)
        integratedAdCardView.hideIntegratedVideoAdBackground()
        integratedAdCardView.loadAdBackgroundIntoContainer(backgroundMediaState)
    }

    /**
     * Same as the video case, but it hides the static layer before loading.
     */
    override fun onLoadAdBackgroundPicture(backgroundMediaState: BackgroundMediaState) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AD, "was requested to load integrated background image ad with $backgroundMediaState")
        adReadyState = adReadyState.copy(backgroundMedia = backgroundMediaState)
        integratedAdCardView.hideIntegratedStaticAdBackground()
        integratedAdCardView.loadAdBackgroundIntoContainer(backgroundMediaState)
    }

    /**
     * App pause and resume are mapped straight onto video playback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun handleOnAppPause() {
        integratedAdCardView.pauseVideo()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun handleOnAppResume() {
        integratedAdCardView.resumeVideo()
    }

    /**
     * Builds a renderer whose ad parent is the given container and hides the card until both parts
     * load. The configuration is fetched only when an ad slot exists for the key; otherwise the
     * card stays hidden.
     */
    @SuppressLint("CheckResult")
    override fun requestIntegratedAd(adBackgroundContainer: IntegratedAdBackgroundContainer) {
        adRenderer = AdRenderer(view = null, adParentView = adBackgroundContainer.adContainer, adInteractionListener = this)
        integratedAdCardView.setBackgroundContainer(adBackgroundContainer)
        showIntegratedAdCard(false)
        lifecycle.addObserver(adRenderer)
        adConfigRepo.getAdSlot("AdsConfiguration.Next Gen IM home screen")?.let {
            adConfigRepo.getViewAdConfigStream("AdsConfiguration.Next Gen IM home screen")
                .subscribe({ viewAdConfig: ViewAdConfig -> onFetchAdConfigSuccess(viewAdConfig) }) { err -> onFetchAdConfigError(err) }
        }
    }

    /**
     * Delegates to the feed presenter.
     */
    fun showIntegratedAdCard(showCard: Boolean) {
        feedPresenter.showIntegratedAdCard(showCard)
    }

    companion object {
        private const val LOG_TAG = "IntegratedAdPresenter"
    }
}
