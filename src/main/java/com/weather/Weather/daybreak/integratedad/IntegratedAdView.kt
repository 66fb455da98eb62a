/*
 * Puts an ad background into a host container, as either a static image loaded with Picasso or a
 * video played in a GenericVideoPlayerView, chosen by the media state's isVideoAssets flag. When
 * the asset is ready, the view is resized to the state's dp size converted to pixels, and the
 * presenter is told which kind succeeded. Any load or playback failure goes to the presenter's
 * single failure handler. setPresenter and setBackgroundContainer must both be called before
 * loading. The last loaded state decides whether pause and resume touch the video view.
 */
package com.weather.Weather.daybreak.integratedad

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlaybackException
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.weather.Weather.R
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_AD
import com.weather.util.ui.UIUtil
import com.weather.video.ExoPlayerCacheParameters
import com.weather.video.GenericVideoPlayerView
import com.weather.video.VideoPlayerListener
import java.io.IOException

class IntegratedAdView : IntegratedAdContract.View {

    /**
     * Replaced on every load. It starts as a fresh state so pauseVideo and resumeVideo can check
     * isVideoAssets even before anything has loaded.
     */
    private var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()
    /**
     * Null until setBackgroundContainer runs, and every method here quietly does nothing while it
     * is null.
     */
    private var backgroundContainer: ViewGroup? = null
    /**
     * The load callbacks call this, so a callback that fires before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: IntegratedAdContract.Presenter

    override fun setPresenter(integratedAdPresenter: IntegratedAdContract.Presenter) {
        this.presenter = integratedAdPresenter
    }

    override fun setBackgroundContainer(integratedAdBackgroundContainer: IntegratedAdBackgroundContainer) {
        this.backgroundContainer = integratedAdBackgroundContainer.getAdContainer()
    }

    override fun loadAdBackgroundIntoContainer(backgroundMediaState: BackgroundMediaState) {
        // Stored before loading, so later pause and resume calls act on the type of this request.
        this.backgroundMediaState = backgroundMediaState
        if (!backgroundMediaState.isVideoAssets) {
            // If the container has no image view with this id, nothing loads and the presenter is
            // never notified.
            backgroundContainer?.findViewById<ImageView>(R.id.background_asset_view)?.also {
                LogUtil.d(LOG_TAG, TWC_AD, "loading static ad background ...")
                Picasso.get().load(backgroundMediaState.mediaUrl)
                        .into(it, object : Callback {
                            override fun onSuccess() {
                                // The size is applied only after a successful load, so a failed
                                // image keeps its old layout.
                                it.layoutParams = LinearLayout.LayoutParams(
                                        UIUtil.convertDpToIntPixel(backgroundMediaState.widthDP, it.context),
                                        UIUtil.convertDpToIntPixel(backgroundMediaState.heightDP, it.context)
                                )
                                presenter.handleStaticAdBackgroundRefreshSuccessfully()
                            }

                            override fun onError(e: Exception?) {
                                LogUtil.w(LOG_TAG, TWC_AD, "integrated ad static picture load error")
                                presenter.handleBackgroundRefreshFailed()
                            }
                        })
            }
        } else {
            backgroundContainer?.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view)?.also { videoView ->
                LogUtil.d(LOG_TAG, TWC_AD, "load video ad background. %s", backgroundMediaState)
                // Resets the player view before initializing it with the new URL.
                videoView.clear()
                videoView.initialize(backgroundMediaState.mediaUrl, true, object : VideoPlayerListener {
                    override fun onReady(playWhenReady: Boolean) {
                        LogUtil.d(LOG_TAG, TWC_AD, "video ad background ready")
                        videoView.layoutParams = LinearLayout.LayoutParams(
                                UIUtil.convertDpToIntPixel(backgroundMediaState.widthDP, videoView.context),
                                UIUtil.convertDpToIntPixel(backgroundMediaState.heightDP, videoView.context)
                        )
                        presenter.handleVideoAdBackgroundRefreshSuccessfully()
                    }

                    // The first frame is ignored because success is already reported in onReady.
                    override fun onFirstFrame() {}

                    override fun onLoadError(error: IOException) {
                        LogUtil.w(LOG_TAG, TWC_AD, "integrated ad video load error")
                        presenter.handleBackgroundRefreshFailed()
                        // The failure is reported before the view is cleared, and onPlayerError
                        // does the same.
                        videoView.clear()
                    }

                    override fun onPlayerError(error: ExoPlaybackException?) {
                        LogUtil.w(LOG_TAG, TWC_AD, "integrated ad video play error %s", error)
                        presenter.handleBackgroundRefreshFailed()
                        videoView.clear()
                    }

                }, 0L, cacheableType = ExoPlayerCacheParameters("CACHE_VIDEO_IM_ADS", "HOME_SCREEN"), loop = backgroundMediaState.loop)
            }
        }
    }

    /**
     * The show and hide methods only change visibility, while loading and playback stay with the
     * other methods.
     */
    override fun showIntegratedStaticAdBackground() {
        backgroundContainer?.findViewById<ImageView>(R.id.background_asset_view)?.also {
            it.visibility = View.VISIBLE
        }
    }

    override fun hideIntegratedStaticAdBackground() {
        backgroundContainer?.findViewById<ImageView>(R.id.background_asset_view)?.also {
            it.visibility = View.GONE
        }
    }

    override fun showIntegratedVideoAdBackground() {
        backgroundContainer?.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view)?.also {
            it.visibility = View.VISIBLE
        }
    }

    override fun hideIntegratedVideoAdBackground() {
        backgroundContainer?.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view)?.also {
            it.visibility = View.GONE
        }
    }

    override fun pauseVideo() {
        LogUtil.d(LOG_TAG, TWC_AD, "pause ad media %s", backgroundMediaState)
        // A static image has nothing to pause, so the video view is used only when the last loaded
        // state was video.
        if (backgroundMediaState.isVideoAssets) {
            backgroundContainer?.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view)?.also {
                it.pause()
            }
        }
    }

    override fun resumeVideo() {
        LogUtil.d(LOG_TAG, TWC_AD, "resume ad media %s", backgroundMediaState)
        if (backgroundMediaState.isVideoAssets) {
            backgroundContainer?.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view)?.also {
                it.play()
            }
        }
    }

    companion object {
        /**
         * This is the log tag for every message logged in this class.
         */
        private const val LOG_TAG = "DefaultIntegratedAdView"
    }
}
