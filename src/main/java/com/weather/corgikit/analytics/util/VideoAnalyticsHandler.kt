package com.weather.corgikit.analytics.util

import com.google.ads.interactivemedia.v3.api.Ad
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import com.weather.corgikit.sdui.viewdata.Video

/**
 * Interface for handling video analytics in the application.
 */
interface VideoAnalyticsHandler {

    /**
     * Invoked when an ad is loaded.
     */
    fun onAdLoaded(ad: Ad)

    /**
     * Invoked to report the current ad progress.
     */
    fun onAdProgress(progressMillis: Long)

    /**
     * Invoked when an ad is clicked.
     */
    fun onAdClicked()

    /**
     * Invoked when an ad is completed.
     */
    fun onAdCompleted()

    /**
     * Invoked when an ad is skipped.
     */
    fun onAdSkipped()

    /**
     * Invoked when an item is selected.
     *
     * @param video The video viewdata.
     * @param startMethod The method by which the video playback is started.
     * @param playMethod The method by which playback will continue.
     */
    fun onItemSelected(
        video: Video,
        startMethod: VideoStartMethod,
        playMethod: VideoPlayMethod,
    )

    /**
     * Invoked when video playback ends.
     */
    fun onExit()

    /**
     * Invoked when video playback progress is reported.
     */
    fun onVideoProgress(progressMillis: Long)

    /**
     * Invoked when the video playback is completed.
     */
    fun onVideoCompleted()

    /**
     * Invoked when the user moves the playhead of the video.
     */
    fun onSeek()
}
