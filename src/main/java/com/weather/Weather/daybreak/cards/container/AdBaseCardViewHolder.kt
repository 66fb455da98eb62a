/*
 * Card view holder that plays an optional background video for ad cards and ties the player's life
 * to window attachment. Binding copies the card's background media state and finds its video view.
 * Attaching borrows a pooled media player cache, creates an ExoPlayer when the pooled one is
 * missing or has no playback looper, and starts the player from the saved state. Detaching writes
 * the play-when-ready flag and current position back into that state, then returns the cache to
 * the pool.
 */
package com.weather.Weather.daybreak.cards.container

import android.view.View
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.util.StringUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.video.DefaultMediaPlayerCache
import com.weather.video.ExoPlayerCacheParameters
import com.weather.video.GenericVideoPlayerView
import com.weather.video.MediaPlayerCache
import com.weather.video.VideoPlayerListener

import java.io.IOException

open class AdBaseCardViewHolder(private val view: IndexableView) : BaseCardViewHolder(view.view) {
    private var backgroundVideoView: GenericVideoPlayerView? = null
    /**
     * Cache borrowed on attach and held only until the matching detach recycles it.
     */
    private var cache: MediaPlayerCache? = null

    override fun clear() {
    }

    /**
     * The video view is looked up in the bound card's view, and the card's media state is copied
     * onto this holder's IndexableView, which attach and detach read from.
     */
    override fun onBind(position: Int, cards: List<IndexableView>) {
        super.onBind(position, cards)
        backgroundVideoView = cards[position].view.findViewById(R.id.background_video_view)
        view.backgroundMediaState = cards[position].backgroundMediaState
    }

    /**
     * True only for a non-blank media URL marked as a video asset; an image asset with a URL
     * yields false, and attach and detach then do nothing.
     */
    private fun isPlayingBackgroundVideo(): Boolean =
        !StringUtils.isBlank(view.backgroundMediaState.mediaUrl) && view.backgroundMediaState.isVideoAssets

    fun onViewAttachedToWindow() {
        if (isPlayingBackgroundVideo()) {
            val cache = DefaultMediaPlayerCache.Pool.obtain()
            // A null player, or one with no playback looper, counts as a miss; the new player
            // stays null if there is no video view to take a context from.
            if (cache.exoPlayer?.playbackLooper == null) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "cache's ExoPlayer is a MISS, create new one")
                cache.exoPlayer = backgroundVideoView?.context?.let { ExoPlayer.Builder(it).build() }
            } else {
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "cache's ExoPlayer is a HIT")
            }

            backgroundVideoView?.clear()

            // init receives the index saved by the last detach, which holds the player's
            // currentPosition, together with the pooled ExoPlayer.
            backgroundVideoView?.let { videoView ->
                videoView.init(
                    view.backgroundMediaState.mediaUrl,
                    view.backgroundMediaState.isPlayWhenReady,
                    object : VideoPlayerListener {
                        // The view is shown when the player reports ready and hidden by either
                        // error callback.
                        override fun onReady(playWhenReady: Boolean) {
                            videoView.visibility = View.VISIBLE
                        }

                        override fun onLoadError(error: IOException?) {
                            // TODO what should we do here?
                            videoView.visibility = View.GONE
                            LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "TODO handle player load error")
                        }

                        override fun onPlayerError(error: ExoPlaybackException?) {
                            // TODO what should we do here?
                            videoView.visibility = View.GONE
                            LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "TODO handle player error")
                        }

                        override fun onFirstFrame() {
                            // TODO what should we do here?
                        }
                    },
                    view.backgroundMediaState.index,
                    0,
                    cache.exoPlayer,
                    true,
                    ExoPlayerCacheParameters("CACHE_VIDEO_IM_ADS", "DEFAULT")
                )
            }

            backgroundVideoView?.visibility = View.VISIBLE
            this.cache = cache
        }
    }

    fun onViewDetachedFromWindow() {
        if (isPlayingBackgroundVideo()) {
            // Save the state of our media player to restore once re-bound to the view
            backgroundVideoView?.let {
                // Playback state is read from the view before detach() is called, then stored in
                // the media state that the next attach hands to init.
                view.backgroundMediaState.apply {
                    isPlayWhenReady = backgroundVideoView?.playWhenReady ?: false
                    index = backgroundVideoView?.currentPosition ?: 0
                }
            }

            backgroundVideoView?.detach()
            // Returns the cache to the pool and drops the reference, so a second detach cannot
            // recycle it again.
            cache?.recycle()
            cache = null
            // INVISIBLE rather than GONE keeps the card's layout space while the video is off.
            backgroundVideoView?.visibility = View.INVISIBLE
        }
    }

    companion object {
        private const val TAG = "AdBaseCardViewHolder"
    }
}
