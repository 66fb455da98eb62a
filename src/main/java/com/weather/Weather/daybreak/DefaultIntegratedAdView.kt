/*
 * Implements the integrated ad view on top of the card feed. setUpAdHolderView finds the ad holder
 * frame inside the integrated ad card, hides that card, registers the AdRenderer as a lifecycle
 * observer and stores the background container. updateAdRenderer then points the renderer at that
 * holder frame, so it depends on setup having run first. The show and hide methods toggle the
 * video or static background views, found by id in the container, and do nothing when the
 * container or the view is missing. Pause and resume act only when the current media state reports
 * video assets.
 */
package com.weather.Weather.daybreak

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.video.GenericVideoPlayerView
import javax.inject.Named

/**
 * This is the card feed ad view, shown as a card in the card feed.
 */
class DefaultIntegratedAdView(
    @param:Named("CardFeedContext")
    context: Context, private val cardFeed: CardFeed, @param:Named("CardFeedLifecycle")
    private val lifecycle: Lifecycle
) : IntegratedAdContract.View {

    /**
     * Internal so the background callback and listener in this package can reach the presenter. It
     * is set by setPresenter, and reading it before then throws.
     */
    internal lateinit var presenter: IntegratedAdContract.Presenter
    /**
     * Assigned only in setUpAdHolderView; the show and hide methods throw
     * UninitializedPropertyAccessException if they are called before that.
     */
    private lateinit var integratedAdBackgroundContainer: IntegratedAdBackgroundContainer
    private var adHolderView: ViewGroup? = null
    private var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()
    private var backgroundView: GenericVideoPlayerView? = null


    override fun setUpAdHolderView(
        adRenderer: AdRenderer,
        integratedAdBackgroundContainer: IntegratedAdBackgroundContainer
    ) {
        // Stays null when the feed has no integrated ad card, the card has no view, or the holder
        // id is not found; updateAdRenderer then hands the renderer a null view.
        adHolderView = cardFeed.getIntegratedAdCard()?.view?.findViewById<FrameLayout>(R.id.ad_view_holder)
        //hide integrated ad card
        cardFeed.setIntegratedAdCardVisibility(false)
        // Registering with the card feed lifecycle lets the renderer receive that lifecycle's
        // events.
        lifecycle.addObserver(adRenderer)
        this.integratedAdBackgroundContainer = integratedAdBackgroundContainer
    }

    override fun setPresenter(integratedAdPresenter: IntegratedAdContract.Presenter) {
        this.presenter = integratedAdPresenter
    }

    override fun updateAdRenderer(adRenderer: AdRenderer) {
        adRenderer.view = adHolderView
    }

    override fun loadAdBackgroundIntoContainer(backgroundMediaState: BackgroundMediaState) {
    }

    override fun pauseAdMedia() {
        LogUtil.d(
            TAG,
            LoggingMetaTags.TWC_AD,
            "pause ad media %s",
            backgroundMediaState
        )
        // The ?. call skips the pause when no video player view is held.
        if (backgroundMediaState.isVideoAssets) {
            backgroundView?.pause()
        }
    }

    override fun resumeAdMedia() {
        LogUtil.d(
            TAG,
            LoggingMetaTags.TWC_AD,
            "resume ad media %s",
            backgroundMediaState
        )
        if (backgroundMediaState.isVideoAssets) {
            backgroundView?.play()
        }
    }

    override fun hideIntegratedVideoAdBackground() {
        integratedAdBackgroundContainer.getAdContainer()?.let {
            it.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view)?.let {
                it.visibility = View.GONE
            }
        }
    }

    override fun hideIntegratedStaticAdBackground() {
        integratedAdBackgroundContainer.getAdContainer()?.let {
            it.findViewById<ImageView>(R.id.background_asset_view)?.let {
                it.visibility = View.GONE
            }
        }
    }

    override fun showIntegratedVideoAdBackground() {
        integratedAdBackgroundContainer.getAdContainer()?.let {
            it.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view)?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun showIntegratedStaticAdBackground() {
        integratedAdBackgroundContainer.getAdContainer()?.let {
            it.findViewById<ImageView>(R.id.background_asset_view)?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val TAG: String = "DefaultIntegratedAdView"
    }
}
