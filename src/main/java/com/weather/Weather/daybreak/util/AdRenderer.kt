/*
 * Manages one DFP ad slot across an Android lifecycle. As a LifecycleObserver, its start, stop,
 * resume, pause and destroy callbacks toggle a refresh flag and forward to an AdHolder that wraps
 * a single DfpAd built with resize-on-load. Callers set view and adConfig before renderAd, which
 * checks the Airlock ad-free feature once, then on first render initializes the ad on the view,
 * wraps it in a holder and tries to resume it. Pausing clears adRendered, so the next renderAd
 * builds a fresh holder. Separate helpers load premium background images or videos and show the
 * view and invoke the callback only after a successful load.
 */
package com.weather.Weather.daybreak.util

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.daybreak.PremiumAdEventListener
import com.weather.ads2.ui.AdHolder
import com.weather.ads2.ui.DfpAd
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.StringUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.video.ExoPlayerCacheParameters
import com.weather.video.GenericVideoPlayerView
import com.weather.video.VideoPlayerListener
import java.io.IOException

class AdRenderer(
    private var isAdFreeSubscribed: Boolean? = null,
    private val backgroundView: ViewGroup? = null,
    private val adStatusListener: DfpAd.AdStatusListener? = null
) :
        LifecycleObserver {

    /**
     * Null until the first renderAd, so lifecycle callbacks before that do nothing.
     */
    private var adHolder: AdHolder? = null
    /**
     * Set only by resumeAd once a holder exists; pauseAd clears it, which makes the next renderAd
     * rebuild the holder.
     */
    var adRendered = false
    /**
     * Gates resumeAd. onStart and renderAd set it; onStop and destroyAd clear it.
     */
    private var doRefresh = false
    var adConfig = ViewAdConfig.NULL
    var view: View? = null

    /**
     * Kept from the last renderAd so that setAllowRefresh can keep refresh on for preloaded ads.
     */
    private var isPreload = false

    /**
     * Shared by every holder this renderer creates and re-initialized on each render.
     */
    private val ad = DfpAd.builder()
            .setResizeAdOnLoad(true)
            .build()

    /**
     * Stored so that pauseAd can detach the player.
     */
    private var adVideoPlayer: GenericVideoPlayerView? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyAd() {
        if (adConfig.hasAd) {
            adHolder?.apply {
                setAllowRefresh(false)
                destroy()
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "destroy ad for %s with sizes %s", adConfig.adSlotName, adConfig.size)
                // Stops resumeAd from acting on the destroyed holder until onStart or renderAd
                // sets the flag again.
                this@AdRenderer.doRefresh = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        this.doRefresh = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        this.doRefresh = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseAd() {
        if (adConfig.hasAd) {
            adHolder?.apply {
                pause()
                // Forces renderAd to build a new holder after the pause.
                this@AdRenderer.adRendered = false
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "pause ad for %s with sizes %s", adConfig.adSlotName, adConfig.size)
                adVideoPlayer?.detach()
            }
        }
    }

    fun refreshAfterUiInteraction() {
        adHolder?.refreshAfterUserInteraction()
    }

    fun renderAd(isPreload: Boolean, setExtraTargetingParameters: Boolean = false, noDuplicateParameters : Boolean = false) {
        if (isAdFreeSubscribed == null) {
            isAdFreeSubscribed = AirlockManager.getInstance().getFeature("ads.Ad Free").isOn
        }
        // An ad-free user gets any existing ad torn down and nothing rendered.
        if (isAdFreeSubscribed == true) {
            destroyAd()
            return
        }
        val view = view
        // `&&` binds tighter than `||`, so this throws when view is null, or when hasAd is false
        // and adSlot is also null; for example, hasAd false with a non-null adSlot passes.
        if (!adConfig.hasAd && adConfig.adSlot == null || view == null)
            throw IllegalArgumentException("adConfig.hasAd must be true")

        this.isPreload = isPreload
        // While already rendered, repeated calls only update isPreload.
        if (!adRendered) {
            ad.setPremiumAdBackgroundView(backgroundView)
            ad.init(view)

            adStatusListener?.apply {
                ad.setAdStatusListener(this)
            }

            adHolder = AdHolder(ad).apply {
                isFirstTimeLaunch = FlagshipApplication.getInstance().isFirstTimeLaunch
                init(adConfig!!.adSlotName)
                if (setExtraTargetingParameters) {
                    // The targeting parameters come from adSlot and are skipped when it is null;
                    // noDuplicateParameters selects the no-duplicates variant.
                    adConfig.adSlot?.let {
                        if (noDuplicateParameters) {
                            setExtraTargetingParametersNoDuplicates(it.parameters, true)
                        } else {
                            setExtraTargetingParameters(it.parameters, true)
                        }
                    }
                }
            }
            // This runs before doRefresh is set below. If onStart has not yet fired, resumeAd does
            // nothing and adRendered stays false, so the next renderAd builds another holder.
            resumeAd()
            LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "Creating and resuming ad for %s with sizes %s", adConfig.adSlotName, adConfig.size)
            doRefresh = true
        }
    }

    fun renderPremiumAd(view: ImageView, backgroundMediaState: BackgroundMediaState, callback: (BackgroundMediaState) -> Unit) {
        Picasso.get()
                .load(backgroundMediaState.mediaUrl)
                .into(view, object : Callback {
                    override fun onSuccess() {
                        view.visibility = View.VISIBLE
                        callback(backgroundMediaState)
                    }

                    // A failed load hides the image without freeing its layout space and skips the
                    // callback.
                    override fun onError(e: Exception?) {
                        view.visibility = View.INVISIBLE
                    }

                })
    }

    fun renderPremiumVideoAd(adVideoPlayer: GenericVideoPlayerView, backgroundMediaState: BackgroundMediaState, callback: (BackgroundMediaState) -> Unit, epcp : ExoPlayerCacheParameters) {
        // A blank URL leaves the player and the stored reference untouched.
        if (StringUtils.isBlank(backgroundMediaState.mediaUrl)) {
            return
        }

        this.adVideoPlayer = adVideoPlayer
        adVideoPlayer.clear()
        // The player stays hidden until onReady reports.
        adVideoPlayer.visibility = View.GONE

        adVideoPlayer.init(backgroundMediaState.mediaUrl,
                true,
                object : VideoPlayerListener {
                    override fun onFirstFrame() {

                    }

                    // Load and playback errors both hide and clear the player without calling the
                    // callback.
                    override fun onLoadError(e: IOException) {
                        adVideoPlayer.visibility = View.GONE
                        adVideoPlayer.clear()
                    }

                    override fun onPlayerError(e: ExoPlaybackException) {
                        adVideoPlayer.visibility = View.GONE
                        adVideoPlayer.clear()
                    }

                    override fun onReady(ready: Boolean) {
                        // The ready flag is ignored; any onReady call shows the player and fires
                        // the callback.
                        adVideoPlayer.visibility = View.VISIBLE
                        callback(backgroundMediaState)
                    }
                }, 0, 24L * 1000, null, false, epcp!!, null)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeAd() {
        if (adConfig.hasAd && doRefresh) {
            adHolder?.apply {
                resume()
                this@AdRenderer.adRendered = true
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "resume ad for %s with sizes %s", adConfig.adSlotName, adConfig.size)
            }
        }
    }

    fun setAllowRefresh(allowRefresh: Boolean) {
        // For example, setAllowRefresh(false) after a preload render still passes true.
        adHolder?.setAllowRefresh(allowRefresh || isPreload)
    }

    fun setPremiumAdEventListener(listener : PremiumAdEventListener) {
        // Set on the shared DfpAd, so it applies to holders created before or after this call.
        ad.setPremiumAdEventListener(listener)
    }

    companion object {
        private const val TAG = "AdRenderer"
    }
}
