/*
 * Shows a full-screen loading screen with a background video while the presenter loads snapshot
 * card data. The video is played from the app's assets through a disk cache that belongs to this
 * instance. The constructor injects and binds the presenter and builds the cache and media source.
 * onCreate attaches the media source to a player, and the player's loading and error callbacks
 * start the card load. The presenter answers through LoadingScreenView to launch the snapshot
 * screen, finish, or show an error, and onDestroy releases the listener, player, cache and cache
 * folder in that order.
 */
package com.weather.Weather.snapshot

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.material.snackbar.Snackbar
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.snapshot.SnapshotAttribute
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.snapshot.Util.showSnackBar

import java.io.File

import javax.inject.Inject

/**
 * This activity will create a view which will shown when data(Snapshot Card Data) loads and hides when data is loaded.
 */
class SnapshotLoadingScreenActivity : TWCBaseActivity(), LoadingScreenView {


    /**
     * Starts the card load from the video. The first time buffering stops, loadCardData runs once
     * and isSuccess is set. A playback error also starts the load but leaves isSuccess false, so
     * each later error can call it again.
     */
    private val dataLoadingTrigger: Player.Listener = object : Player.Listener {
            override fun onLoadingChanged(isLoading: Boolean) {
                if (!isLoading && !isSuccess) {
                    presenter.loadCardData()
                    isSuccess = true
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                presenter.loadCardData()
            }
        }

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var presenter: SnapshotLoadingScreenPresenter

    private var videoSource: MediaSource? = null
    private var player: SimpleExoPlayer? = null
    private var cache: SimpleCache? = null
    /**
     * Set only when finished buffering starts the load. While it is false, onDestroy submits the
     * snapshot analytics event.
     */
    private var isSuccess = false

    /**
     * Runs at construction, before onCreate, so the injected context, the presenter and the media
     * source exist before any view does.
     */
    init {
        FlagshipApplication.getInstance().snapshotDiComponent.inject(this)
        presenter.setView(this)
        //create and set video source
        val downloadDirectory = this.context.getCacheDir()
        // The folder name is the class name plus this instance's hashCode, so each instance gets
        // its own cache folder. onDestroy builds the same name to delete it.
        val defaultHostStorage = SnapshotLoadingScreenActivity::class.java.simpleName + hashCode()
        cache = SimpleCache(File(downloadDirectory, defaultHostStorage),
                                   LeastRecentlyUsedCacheEvictor(ONE_HUNDRED_MBS),
                                   ExoDatabaseProvider(context))

        val upstreamFactory = object : DataSource.Factory {
            override fun createDataSource(): AssetDataSource {
                return AssetDataSource(context)
            }
        }
        // Reads go through the cache to the asset upstream. After a cache error, reads skip the
        // cache instead of failing.
        val cacheDataSourceFactory = CacheDataSource.Factory().setCache(cache!!).setUpstreamDataSourceFactory(upstreamFactory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        val videoFile = Uri.parse(SNAPSHOT_VIDEO_ASSET)
        videoSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(videoFile))
    }

    override fun cardsLoaded() {
        finish()
    }

    override fun launchSnapshot(cardsIds: Array<String>) {
        // These three reads use this activity's own launch intent. From the next line on, the
        // local named intent shadows it.
        val cardId: String? = intent.getExtras()?.getString("SnapshotActivity.KEY_CARD_ID", "")
        var assetId: String? = intent.getExtras()?.getString("SnapshotActivity.KEY_ASSET_ID", "")
        val showAllNationalVideosInTray: Boolean? = intent.getExtras()?.getBoolean("show_all_national_videos_first", false)
        val intent: Intent = Intent(context, SnapshotActivity::class.java)
        // A missing or empty id is not forwarded, so SnapshotActivity gets no key rather than an
        // empty string.
        if (cardId != null && !cardId.isEmpty()) {
            intent.putExtra("SnapshotActivity.KEY_CARD_ID", cardId)
        }
        if (assetId != null && !assetId.isEmpty()) {
            intent.putExtra("SnapshotActivity.KEY_ASSET_ID", assetId)
        }
        intent.putExtra("SnapshotActivity.KEY_AVAILABLE_CARDS", cardsIds)
        // With no launch extras the flag is null and is passed on as false.
        intent.putExtra("show_all_national_videos_first", showAllNationalVideosInTray ?: false)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.snapshot_loadingscreen)
        //OnClick for Host close
        val hostCloseButton: AppCompatImageView = findViewById(R.id.snapshot_loading_host_close_btn)
        hostCloseButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        //SetText for snapshot title string
        val tv: TextView = findViewById(R.id.snapshot_loading_screen_desc)
        tv.text = presenter.getSnapshotLoadingScreenTitle()
        //extract bundle to track where Snapshot called from
        val intent: Intent? = getIntent()
        if (intent != null) {
            val extrasBundle: Bundle? = intent.extras
            if (extrasBundle != null) {
                val snapshotOpenSource: String? = extrasBundle.getString(SnapshotAttribute.SNAPSHOT_OPEN_SOURCE.toString())
                if (snapshotOpenSource != null) {
                    LocalyticsHandler.getInstance().snapshotRecorder.recordLaunchSource(snapshotOpenSource)
                }
            }
        }

        //setting up video as a background
        if (videoSource != null) {
            // Playback starts from the beginning as soon as the player is ready. The loading
            // listener is added after the player is set up.
            val playerView: PlayerView = findViewById(R.id.snapshot_loading_exoplayer)
            player = playerView.initPlayer(videoSource!!)
            player?.seekTo(0)
            player?.playWhenReady = true
            player?.addListener(dataLoadingTrigger)
        }
    }

    override fun onStart() {
        super.onStart()
        LocalyticsHandler.getInstance().snapshotRecorder.recordLoadScreen()
    }

    override fun onBackPressed() {
        // The presenter is told first, then super handles the back press.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isSuccess) {
            // Sent only if finished buffering never started the card load.
            LocalyticsHandler.getInstance().snapshotRecorder.submitEvent(null, null, this)
        }
        presenter.onDestroy()
        player?.removeListener(dataLoadingTrigger)
        player?.release()
        player = null
        // The cache is released after the player, which reads through it. This frees its folder,
        // which is then deleted along with its index.
        cache?.release()
        cache = null
        SimpleCache.delete(File(context.getCacheDir(), SnapshotLoadingScreenActivity::class.java.simpleName + hashCode()),
                           ExoDatabaseProvider(context))
    }

    override fun setWindowBackgroundDrawable(backgroundDrawable: Drawable) {
        // The given drawable is ignored, so the window background is always black.
        super.setWindowBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black)))
    }

    override fun showErrorMessage(error: String) {
        // Clearing the container removes any earlier snackbar. The new one is posted to the
        // container's message queue and stays until it is dismissed or replaced. It uses the
        // typeface of the style holder TextView.
        findViewById<CoordinatorLayout>(R.id.snapshot_loading_snackbar_container).removeAllViews()
        findViewById<CoordinatorLayout>(R.id.snapshot_loading_snackbar_container).post(
            Runnable { showSnackBar(findViewById<CoordinatorLayout>(R.id.snapshot_loading_snackbar_container), error,
                                    Snackbar.LENGTH_INDEFINITE, findViewById<TextView>(R.id.snapshot_loading_error_message_style_holder).getTypeface()) })
    }

    companion object {

        /**
         * 100 × 1024 × 1024 = 104,857,600 bytes, the limit at which least-recently-used entries
         * are evicted from the video cache.
         */
        private const val ONE_HUNDRED_MBS: Long = 100 * 1024 * 1024
        private const val SNAPSHOT_VIDEO_ASSET = "assets:///snapshot_loading_screen_video.mp4"
    }
}
