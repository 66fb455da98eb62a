/*
 * Gives the ad player callback interface a default body for each of its ten events, and each body
 * only writes a debug log line. Every line uses the same TAG and the LoggingMetaTags.video tag
 * list, with the event name as its message. A subclass overrides just the events it acts on.
 * Events it leaves alone still produce the log line.
 */
package com.weather.videokit.media

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.weather.util.logging.Logger
import com.weather.videokit.logging.LoggingMetaTags

/**
 * Abstract although it declares no abstract member, so it is only usable through a subclass or an
 * anonymous object.
 */
internal abstract class DefaultVideoAdPlayerCallback(
    private val logger: Logger,
) : VideoAdPlayer.VideoAdPlayerCallback {
    companion object {
        private const val TAG = "DefaultVideoAdPlayerCallback"
    }

    /**
     * Only the event name is logged; the media info and progress values are dropped.
     */
    override fun onAdProgress(
        adMediaInfo: AdMediaInfo,
        videoProgressUpdate: VideoProgressUpdate,
    ) {
        logger.d(TAG, LoggingMetaTags.video) { "onAdProgress" }
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {
        logger.d(TAG, LoggingMetaTags.video) { "onBuffering" }
    }

    /**
     * Unlike the other events, this one takes no AdMediaInfo.
     */
    override fun onContentComplete() {
        logger.d(TAG, LoggingMetaTags.video) { "onContentComplete" }
    }

    override fun onEnded(adMediaInfo: AdMediaInfo) {
        logger.d(TAG, LoggingMetaTags.video) { "onEnded" }
    }

    override fun onError(adMediaInfo: AdMediaInfo) {
        logger.d(TAG, LoggingMetaTags.video) { "onError" }
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo) {
        logger.d(TAG, LoggingMetaTags.video) { "onLoaded" }
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {
        logger.d(TAG, LoggingMetaTags.video) { "onPause" }
    }

    override fun onPlay(adMediaInfo: AdMediaInfo) {
        logger.d(TAG, LoggingMetaTags.video) { "onPlay" }
    }

    override fun onResume(adMediaInfo: AdMediaInfo) {
        logger.d(TAG, LoggingMetaTags.video) { "onResume" }
    }

    /**
     * The new volume value is not written to the log.
     */
    override fun onVolumeChanged(
        adMediaInfo: AdMediaInfo,
        volume: Int,
    ) {
        logger.d(TAG, LoggingMetaTags.video) { "onVolumeChanged" }
    }
}
