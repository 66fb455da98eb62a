/*
 * Builds the last card of the snapshot sequence: a title naming the saved location, a subtitle, a
 * row of configured buttons, an ad slot and an optional background video. EndCardPresenter
 * supplies the config and location data, and this card registers itself as that presenter's view
 * during construction. The video pipeline (disk cache, cached data source, media source) is built
 * in init, turned into a player in bindViews, played by onDisplay, paused by onHide and torn down
 * in clearResources. The host activity's lifecycle callbacks are forwarded to the ad holder. A
 * player listener shows the video view once playback is ready and hides it on error.
 */
package com.weather.Weather.snapshot.endcard

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.weather.Weather.R
import com.weather.Weather.snapshot.initPlayer
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardPresenter
import com.weather.ads2.ui.AdHolder
import com.weather.ads2.ui.DfpAd
import com.weather.dal2.locations.SavedLocation
import com.weather.util.app.AbstractTwcApplication
import java.io.File

/**
 * The base SnapshotCard gets its own SnapshotCardPresenter, built from the same config and
 * location source as this card's presenter, along with that presenter.
 */
class EndCard(
        activity: Activity,
        handler: Handler,
        private val presenter: EndCardPresenter
) : SnapshotCard<SavedLocation>(activity, handler, SnapshotCardPresenter(presenter.config, presenter.getLocationDataSource(), presenter)), EndCardMVPContract.View {
    /**
     * These lateinit views are only assigned in bindViews, so updateUi, activityCreated and the
     * player listener must not run before bindViews.
     */
    private lateinit var adContainer: View
    private lateinit var simpleExoPlayerView: PlayerView
    private lateinit var endTitle: TextView
    private lateinit var endSubtitle: TextView
    private lateinit var buttonsLayout: ViewGroup
    /**
     * Non-null only from bindViews, when a video source exists, until clearResources.
     */
    private var player: SimpleExoPlayer? = null
    private val dfpAd = DfpAd.builder().build()
    private val adHolder: AdHolder = AdHolder(dfpAd)
    private val adSlotName = "weather.snapshot.spotlight"

    private val endCardConfig = presenter.config

    /**
     * Both stay null when the config has no background video, so every later player and cache call
     * becomes a no-op.
     */
    private var cache: SimpleCache? = null
    private var videoSource: MediaSource? = null

    init {
        presenter.view = this

        if (endCardConfig.backgroundVideo.isNotEmpty()) {
            // The folder name adds this instance's hashCode() to the class name, so each card gets
            // its own directory. The evictor caps it at 1024*1024*100 = 104,857,600 bytes and
            // drops the least recently used data first.
            cache = SimpleCache(
                    File(context.cacheDir, EndCard::class.java.simpleName + hashCode()),
                    LeastRecentlyUsedCacheEvictor(1024L * 1024 * 100),
                    ExoDatabaseProvider(context))
            val  dataSourceFactory = CacheDataSource.Factory().setCache(cache!!)
                    .setUpstreamDataSourceFactory(DefaultDataSourceFactory(context,
                    Util.getUserAgent(context, AbstractTwcApplication.getApplicationName())))
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(endCardConfig.videoUri()))
        }
    }

    override fun getLayoutResId() = R.layout.snapshot_endcard

    override fun activityStarted() {
        adHolder.resume()
    }

    override fun activityDestroyed() {
        adHolder.destroy()
    }

    override fun activityStopped() {
        adHolder.pause()
    }

    override fun activityCreated() {
        // The slot name has to be set before dfpAd.init. adContainer comes from bindViews, so this
        // callback depends on bindViews having run.
        dfpAd.adSlotName = adSlotName
        dfpAd.init(adContainer)
        adHolder.init(adSlotName)
    }

    override fun updateUi() {
        val loc = presenter.savedLocation
        val displayName = loc?.displayName

        // Both the "[[[1]]]" and "%1$s" placeholders are replaced case-insensitively with the
        // location name. For example, title "Weather for %1$s" with name "Springfield" gives
        // "Weather for Springfield". With no saved location or no display name, the title is "--".
        endTitle.text = displayName?.let {
            val title = endCardConfig.title.replace("[[[1]]]", it, true)
            title.replace("%1\$s", it, true)
        } ?: "--"

        endSubtitle.text = endCardConfig.subtitle
    }

    /**
     * The data has loaded, render it.
     */
    override fun renderResults() {
        checkViewAndUpdate()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        adContainer = rootView.findViewById(R.id.snapshot_end_ad_container)
        endTitle = rootView.findViewById(R.id.snapshot_end_title)
        endSubtitle = rootView.findViewById(R.id.snapshot_end_subtitle)
        rootView.findViewById<FrameLayout>(R.id.snapshot_end_background)
        buttonsLayout = rootView.findViewById(R.id.snapshot_end_buttons_layout)
        simpleExoPlayerView = rootView.findViewById(R.id.snapshot_end_exoplayer)

        // The local copy allows a smart cast of the mutable property.
        val source = videoSource
        if (source != null) {
            player = simpleExoPlayerView.initPlayer(source)
            player?.addListener(loadingErrorListener)
        } else {
            // Without a source no player is created, so player stays null and the video view is
            // hidden.
            simpleExoPlayerView.visibility = View.GONE
        }

        setupButtons(rootView as ViewGroup)
        // getDefaultAutoAdvanceDuration returns -1 here, and that value is passed unchanged to the
        // base class.
        setAutoAdvanceDuration(getDefaultAutoAdvanceDuration())
    }

    override fun getDefaultAutoAdvanceDuration(): Long = -1

    override fun getCardProgressTitle() = null as String?

    private fun setupButtons(viewGroup: ViewGroup) {
        // A null list returns early, and an empty list adds nothing.
        val buttons = endCardConfig.buttons ?: return
        if (buttons.isNotEmpty()) {
            // Each button is inflated with viewGroup only as the parent for resolving layout
            // params (attachToRoot is false). It is then added to buttonsLayout, not to viewGroup.
            buttons.forEachIndexed { index, buttonConfig ->
                val button = (LayoutInflater.from(context).inflate(R.layout.snapshot_endcard_button, viewGroup, false)
                        as LinearLayout).let {
                    // The first button keeps its inflated params. Each later button gets a left
                    // margin of snapshot_end_card_area_icon_margin, which spaces the row.
                    if (index > 0) {
                        val llp = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        llp.setMargins(
                                context.resources.getDimensionPixelSize(R.dimen.snapshot_end_card_area_icon_margin),
                                0, 0, 0)
                        it.layoutParams = llp
                    }
                    it
                }
                val icon = button.findViewById<AppCompatImageView>(R.id.snapshot_end_button_icon)
                val buttonTitle = button.findViewById<TextView>(R.id.snapshot_end_button_title)

                icon.setImageResource(buttonConfig.iconId)
                buttonTitle.text = buttonConfig.buttonText

                // The target activity class may be null. It is passed along with the analytics
                // name to the base card's click handling.
                attachActivityClickListener(button, buttonConfig.onClickActivityClass, buttonConfig.analyticsName)

                buttonsLayout.addView(button)
            }
        }
    }

    override fun onDisplay() {
        super.onDisplay()
        // Rewinding before starting makes each display of the card play the video from the
        // beginning.
        player?.seekTo(0)
        player?.playWhenReady = true
    }

    override fun onHide() {
        super.onHide()
        // This only pauses. The player and its buffered media are kept until clearResources.
        player?.playWhenReady = false
    }

    override fun clearResources() {
        super.clearResources()
        // The player is released before the cache it reads through. Releasing the SimpleCache
        // frees its folder, since only one cache instance may use a folder at a time. Nulling both
        // fields turns later safe calls into no-ops.
        player?.removeListener(loadingErrorListener)
        player?.release() // Release the player to release underlying resources. After this call, the player should no longer be used.
        player = null
        cache?.release()
        cache = null
    }

    /**
     * The video view becomes visible only when playback reaches STATE_READY, and any playback
     * error hides it, so a failed load leaves the card without video.
     */
    private val loadingErrorListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                simpleExoPlayerView.visibility = View.VISIBLE
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            simpleExoPlayerView.visibility = View.GONE
        }
    }
}
