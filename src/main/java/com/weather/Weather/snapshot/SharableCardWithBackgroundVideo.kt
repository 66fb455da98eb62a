/*
 * Plays a looping-free background video behind a template snapshot card, loaded through a disk
 * cache owned by the card object. The video source is built once during construction from the
 * presenter's config URL, and a player is attached to it when the views are bound. A listener
 * shows the player view once playback is ready and hides it on any playback error. Displaying the
 * card restarts playback from the start, hiding it pauses, and clearResources releases the player
 * and then the cache, after which the display calls do nothing.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.weather.Weather.R
import com.weather.Weather.snapshot.templatecard.TemplateCard
import com.weather.Weather.snapshot.templatecard.TemplateCardModel
import com.weather.Weather.snapshot.templatecard.TemplateCardPresenter
import com.weather.util.app.AbstractTwcApplication
import java.io.File

abstract class SharableCardWithBackgroundVideo<DataT>(activity: Activity, handler: Handler,
                                                               private val presenter: TemplateCardPresenter) :
        SharableSnapshotCard<TemplateCardModel>(activity, handler, presenter.deepLinkId, presenter.modelSource, presenter.config, presenter) {

    /**
     * Each card object gets its own cache folder, named with its hash code; a SimpleCache locks
     * its folder, so two live caches on one folder would fail, and release() in clearResources
     * frees the lock.
     */
    private var cache: SimpleCache? = null
    private var videoSource: MediaSource? = null
    private var player: SimpleExoPlayer? = null
    private lateinit var simpleExoPlayerView: PlayerView

    init {
        initializeVideo()
    }

    /**
     * Declared after the init block, so it is not yet set while initializeVideo runs; it is only
     * used from bindViews onwards. After an error the view stays gone until the player reaches
     * STATE_READY again.
     */
    private val loadingErrorListener = object: Player.Listener {
        override fun onPlayerError(error: PlaybackException) { simpleExoPlayerView.visibility = View.GONE }
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if(playbackState == Player.STATE_READY) {
                simpleExoPlayerView.visibility = View.VISIBLE
            }
        } }

    private fun initializeVideo() {
        val cache = SimpleCache(File(context.cacheDir, TemplateCard::class.java.simpleName + this.hashCode()),
                LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_SIZE_BYTES), ExoDatabaseProvider(context))
        this.cache = cache
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads go straight to the network source when the cache
        // fails, instead of failing playback.
        val dataSourceFactory = CacheDataSource.Factory().setCache(cache)
                .setUpstreamDataSourceFactory(DefaultDataSourceFactory(context, Util.getUserAgent(context, AbstractTwcApplication.getApplicationName())))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        // The check is case-sensitive: a URL ending ".mp4" plays as a progressive file, while
        // ".MP4" or a query after the extension goes to the HLS factory.
        videoSource = if(presenter.config.backgroundUrl.endsWith(".mp4")) {
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(presenter.config.backgroundUrl)))
            } else {
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(presenter.config.backgroundUrl)))
            }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        simpleExoPlayerView = rootView.findViewById(R.id.snapshot_template_exoplayer)
        val source = videoSource
        // Without a source no player is made and the video view is hidden, so the display and hide
        // calls do nothing.
        if (source != null) {
            player = simpleExoPlayerView.initPlayer(source)
            player?.addListener(loadingErrorListener)
        } else {
            simpleExoPlayerView.visibility = View.GONE
        }
    }

    override fun onDisplay(){
        super.onDisplay()
        // Every display starts the video from the beginning; onHide only pauses, so the position
        // is dropped on the next display.
        player?.seekTo(0)
        player?.playWhenReady = true
    }

    override fun onHide() {
        super.onHide()
        player?.playWhenReady = false
    }

    override fun clearResources() {
        super.clearResources()
        // The listener is removed before release so no late callback touches the view, and the
        // player goes before the cache because it reads through it.
        player?.removeListener(loadingErrorListener)
        player?.release()
        player = null
        cache?.release()
        cache = null
    }

    companion object {
        /**
         * 1024 × 1024 × 100 = 104,857,600 bytes (100 MiB); past that, the least recently used
         * cached data is evicted.
         */
        private const val VIDEO_CACHE_SIZE_BYTES = 1024L * 1024 * 100
    }

}
