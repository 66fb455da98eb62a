/*
 * Builds the closing snapshot card: a title that embeds the saved location's display name, a
 * subtitle, a row of buttons from the config, an ad slot and an optional background video. When
 * the config names a video, the constructor prepares a disk-cached media source, and bindViews
 * creates the player from it once the views exist. bindViews must run before onActivityCreated,
 * which attaches the ad to the container that bindViews found. onDisplay restarts playback and
 * onHide pauses it, while clearResources frees the player and cache; the activity's resume, pause
 * and destroy calls go to the ad holder.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.amazon.device.ads.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.weather.ads2.ui.AdHolder
import com.weather.ads2.ui.DfpAd
import com.weather.dal2.locations.SavedLocation
import com.weather.util.app.AbstractTwcApplication

import java.io.File

/**
 * A null savedLocation still yields a data source, but it completes without emitting, so location
 * stays null and updateUi shows "--".
 */
class EndCard(activity: Activity, handler: Handler, savedLocation: SavedLocation?, private val endCardConfig: EndCardConfig) :
        SnapshotCard<SavedLocation>(activity, handler, savedLocation.getLocationDataSource(), endCardConfig) {
    private lateinit var background: ViewGroup
    private lateinit var endTitle: TextView
    private lateinit var endSubtitle: TextView
    private lateinit var simpleExoPlayerView: PlayerView
    private lateinit var buttonsLayout: ViewGroup
    private lateinit var adContainer: View
    private var player: SimpleExoPlayer? = null
    private var location: SavedLocation? = null

    private val dfpAd = DfpAd.builder().build()
    private val adHolder = AdHolder(dfpAd)
    private val adSlotName = "weather.snapshot.spotlight"

    /**
     * Shows the video view only once the player reaches STATE_READY and hides it on any playback
     * error, so a stream that fails to load leaves no player area on the card.
     */
    private val loadingErrorListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                simpleExoPlayerView.visibility = View.VISIBLE
            }
        }

        override fun onPlayerError(error: ExoPlaybackException?) {
            simpleExoPlayerView.visibility = View.GONE
        }
    }

    /**
     * Stays null when the config has no background video; released and cleared in clearResources.
     */
    private var cache: SimpleCache? = null

    private var videoSource: MediaSource? = null

    init {
        if (endCardConfig.backgroundVideo.isNotEmpty()) {
            // Each instance gets its own cache folder, named from the class name plus hash code,
            // capped at VIDEO_CACHE_SIZE with least-recently-used eviction.
            val videoCache = SimpleCache(File(context.cacheDir, this::class.java.simpleName + this.hashCode()), LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_SIZE))
            cache = videoCache
            val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, AbstractTwcApplication.getApplicationName()))
            // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error instead
            // of failing playback.
            val cacheSource = CacheDataSourceFactory(videoCache, dataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            videoSource = ExtractorMediaSource.Factory(cacheSource).createMediaSource(endCardConfig.videoUri())
        }
    }

    override fun activityResumed() {
        adHolder.resume()
    }

    override fun activityDestroyed() {
        adHolder.destroy()
    }

    override fun activityPaused() {
        adHolder.pause()
    }

    override fun onActivityCreated() {
        dfpAd.setAdSlotName(adSlotName)
        // adContainer is lateinit and only assigned in bindViews, so calling this earlier throws.
        dfpAd.init(adContainer)
        adHolder.init(adSlotName)
    }

    override fun getLayoutResId() = com.weather.Weather.R.layout.snapshot_endcard

    override fun getDefaultAutoAdvanceDuration() = -1L
    override fun getCardProgressTitle(): String? {
        return null
    }

    override fun updateUi() {
        // The title may carry the location name placeholder in either of two forms
        endTitle.text = location?.displayName?.run {
            // Both placeholders are replaced ignoring case, e.g. title "Now in %1$s" with
            // displayName "Oslo" gives "Now in Oslo"; a null location or name shows "--".
            endCardConfig.title
                    .replace("[[[1]]]", this, true)
                    .replace("%1\$s", this, true)
        } ?: "--"
        endSubtitle.text = endCardConfig.subtitle
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        adContainer = view.findViewById(R.id.ad_container)
        endTitle = view.findViewById(com.weather.Weather.R.id.snapshot_end_title)
        endSubtitle = view.findViewById(com.weather.Weather.R.id.snapshot_end_subtitle)
        background = view.findViewById(com.weather.Weather.R.id.snapshot_end_background)
        buttonsLayout = view.findViewById(com.weather.Weather.R.id.snapshot_end_buttons_layout)
        simpleExoPlayerView = view.findViewById(com.weather.Weather.R.id.exoplayer)

        // Without a video source no player is created, so every later player call is skipped by
        // the null checks.
        if (videoSource != null) {
            player = initPlayer(simpleExoPlayerView, videoSource!!)
            player?.addListener(loadingErrorListener)
        } else {
            simpleExoPlayerView.visibility = View.GONE
        }

        setupButtons(view as ViewGroup)
        autoAdvanceDuration = defaultAutoAdvanceDuration
    }

    override fun onDataLoaded(data: SavedLocation?) {
        // Stored before the refresh because updateUi reads location.
        location = data
        checkViewAndUpdate()
    }

    private fun setupButtons(viewGroup: ViewGroup) {
        // A null or empty list adds no buttons; with three buttons, the second and third get a
        // left margin while the first keeps its inflated params.
        endCardConfig.buttons?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, config ->
            val layout = LayoutInflater.from(context).inflate(com.weather.Weather.R.layout.snapshot_endcard_button, viewGroup, false) as LinearLayout
            val icon = layout.findViewById<AppCompatImageView>(com.weather.Weather.R.id.snapshot_end_button_icon)
            val text = layout.findViewById<TextView>(com.weather.Weather.R.id.snapshot_end_button_title)
            if (index > 0) {
                val space = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                space.setMargins(context.resources.getDimensionPixelSize(com.weather.Weather.R.dimen.snapshot_end_card_area_icon_margin), 0, 0, 0)
                layout.layoutParams = space
            }
            icon.setImageResource(config.iconId)
            text.text = config.buttonText
            layout.attachActivityClickListener(config.onClickActivityClass, config.analyticsName)
            buttonsLayout.addView(layout)
        }
    }

    override fun onDisplay() {
        super.onDisplay()
        // Rewinds so the video starts from the beginning each time the card is shown.
        player?.seekTo(0)
        player?.playWhenReady = true
    }

    override fun onHide() {
        super.onHide()
        player?.playWhenReady = false
    }

    override fun clearResources() {
        super.clearResources()
        // The listener is removed before release, and both fields are nulled so later onDisplay or
        // onHide calls do nothing.
        player?.removeListener(loadingErrorListener)
        player?.release()
        player = null
        cache?.release()
        cache = null
    }

    companion object {
        /**
         * 100 MiB (104,857,600 bytes); past this the evictor drops the least recently used data.
         */
        private const val VIDEO_CACHE_SIZE = 100L * 1024 * 1024
    }
}
