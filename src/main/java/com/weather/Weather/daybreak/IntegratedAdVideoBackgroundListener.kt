/*
 * Video player listener for the integrated ad background. Once the player reports ready, it sizes
 * the video view from the media state's dp dimensions and reports success to the presenter. On a
 * load error or a playback error, it logs, reports failure and clears the player. The first-frame
 * event is ignored.
 */
package com.weather.Weather.daybreak

import android.widget.LinearLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.ui.UIUtil
import com.weather.video.GenericVideoPlayerView
import com.weather.video.VideoPlayerListener
import java.io.IOException

/**
 * Listener for integrated ad video view .
 */
class IntegratedAdVideoBackgroundListener(
    private val videoView: GenericVideoPlayerView,
    private val adView: DefaultIntegratedAdView,
    private val backgroundMediaState: BackgroundMediaState
) : VideoPlayerListener {

    override fun onFirstFrame() {
    }

    /**
     * Load errors and player errors follow the same path, so the presenter receives the same
     * failure call for both.
     */
    override fun onLoadError(error: IOException) {
        LogUtil.w(
            "DefaultIntegratedAdView",
            LoggingMetaTags.TWC_AD,
            "integrated ad video load error"
        )
        adView.presenter.handleBackgroundRefreshFailed()
        // The failure is reported to the presenter before the player view is cleared.
        videoView.clear()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        LogUtil.w(
            "DefaultIntegratedAdView",
            LoggingMetaTags.TWC_AD,
            "integrated ad video play error %s",
            error
        )
        adView.presenter.handleBackgroundRefreshFailed()
        videoView.clear()
    }

    override fun onReady(isReady: Boolean) {
        LogUtil.d(
            "DefaultIntegratedAdView",
            LoggingMetaTags.TWC_AD,
            "video ad background ready"
        )
        // Uses the same sizing as the static callback, converting the dp width and height to
        // pixels with the video view's context.
        videoView.layoutParams = LinearLayout.LayoutParams(
            UIUtil.convertDpToIntPixel(backgroundMediaState.widthDP, videoView.getContext()),
            UIUtil.convertDpToIntPixel(backgroundMediaState.heightDP, videoView.getContext())
        )
        // Reaches the presenter through the lateinit property, so setPresenter must already have
        // run on the ad view.
        adView.presenter.handleVideoAdBackgroundRefreshSuccessfully()
    }
}
