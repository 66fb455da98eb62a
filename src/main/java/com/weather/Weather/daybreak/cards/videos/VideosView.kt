/*
 * Shows the videos card of the daybreak feed. The presenter pushes VideosViewState values into
 * render, and a Results state fills a three-up thumbnail module. The card layout is inflated
 * lazily on first access of view, and hasBeenInflated lets the lifecycle callbacks skip thumbnail
 * work until then. The thumbnail presenter is also built lazily on first use, and building it
 * wires thumbnail clicks to both presenters. The card presenter follows window attach and detach,
 * while attach(lifecycle) and detach(lifecycle) add and remove lifecycle observation and
 * video-settings registration in mirrored order.
 */
package com.weather.Weather.daybreak.cards.videos

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.squareup.picasso.Picasso
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.video.VideoAutoplayThumbnail
import com.weather.Weather.video.DefaultVideoActivityIntentProvider
import com.weather.Weather.video.VideoListModel
import com.weather.Weather.video.module.ModuleHolderClickListener
import com.weather.Weather.video.module.thumbnail.ModuleType
import com.weather.Weather.video.module.thumbnail.NewsOrVideoThumbnailHolderFactory
import com.weather.Weather.video.module.thumbnail.ThumbnailModulePresenter
import com.weather.Weather.video.module.thumbnail.ThumbnailModuleView
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.targeting.ReferralAdTargetingParamValues
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
class VideosView @Inject constructor(@Named("CardFeedContext") context: Context,
                                     private val autoPlayThumbnail: VideoAutoplayThumbnail,
                                     val presenter: VideosPresenter) : FrameLayout(context), VideosMvpContract.View, IndexableView {

    /**
     * Set only inside the view lazy initializer, so it turns true on the first access of view and
     * never goes back to false.
     */
    private var hasBeenInflated : Boolean = false
    /**
     * Assigned as a side effect of getThumbnailModulePresenter, so it holds a value only after
     * thumbnailPresenter has been accessed once.
     */
    private lateinit var thumbFactory: NewsOrVideoThumbnailHolderFactory
    /**
     * Created on first access, which may come from renderResults, onDetachedFromWindow,
     * onScreenSettle or the lifecycle callbacks, whichever runs first.
     */
    private val thumbnailPresenter: ThumbnailModulePresenter<VideoListModel> by lazy {
        getThumbnailModulePresenter()
    }

    /**
     * Inflating with this as the root attaches the card_videos layout to this FrameLayout and
     * returns this root, so view.findViewById and findViewById search the same tree.
     */
    override val view : View by lazy {
        hasBeenInflated = true
        inflate(context, R.layout.card_videos, this)
    }

    override val type: ItemType = ItemType.Videos

    override val name: String = "Videos"

    /**
     * The factory is stored before the module presenter is built, and the module view is bound to
     * this card with the no-data string and the VIDEO_3_UP type.
     */
    private fun getThumbnailModulePresenter():  ThumbnailModulePresenter<VideoListModel> {
        thumbFactory = autoPlayThumbnail.getThumbnailHolderFactory()

        val thumbModuleView  = ThumbnailModuleView(this, R.string.video_no_data, ModuleType.VIDEO_3_UP)

        val modulePresenter = ThumbnailModulePresenter(thumbModuleView, thumbFactory, autoPlayThumbnail.thumbnailFilter, ModuleType.VIDEO_3_UP)

        // The listener is set on the shared thumbnail filter and captures modulePresenter, so a
        // thumbnail click first notifies the card presenter and then the module presenter.
        autoPlayThumbnail.thumbnailFilter.setModuleHolderClickListener(object : ModuleHolderClickListener {
            override fun moduleHolderClicked() {
                presenter.onDetailsClicked()
                modulePresenter.moduleHolderClicked()
            }
        })

        return modulePresenter
    }

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    /**
     * Loading and Results reset the error debug entry to empty, while Error writes it only when
     * the throwable has a message, so a null message leaves the earlier entry in place.
     */
    override fun render(state: VideosViewState) {
        when (state) {
            is VideosViewState.Loading -> {
                findViewById<BaseCardView>(R.id.card_videos_view).showLoading()
                findViewById<BaseCardView>(R.id.card_videos_view).setDebugInfo("error" to "")
            }
            is VideosViewState.Error -> {
                findViewById<BaseCardView>(R.id.card_videos_view).showError()
                state.error.message?.let {
                    findViewById<BaseCardView>(R.id.card_videos_view).setDebugInfo("error" to it)
                }
            }
            is VideosViewState.Results -> {
                findViewById<BaseCardView>(R.id.card_videos_view).setDebugInfo("error" to "")
                findViewById<BaseCardView>(R.id.card_videos_view).showContent()
                renderResults(state)
            }
        }
    }

    /**
     * Each Results render first restores the content container and hides the retry button and
     * invalid-data message, undoing whatever state an earlier render left.
     */
    private fun renderResults(results: VideosViewState.Results) {
        val hideViews = view.findViewById<LinearLayout>(R.id.three_module_content_to_hide_when_invalid_data)
        hideViews.visibility = View.VISIBLE

        val inValidView = view.findViewById<Button>(R.id.retry_button)
        inValidView.visibility = View.GONE

        val invalidDataMessage = view.findViewById<View>(R.id.module_invalid_data)
        invalidDataMessage.visibility = View.GONE

        // With an empty URL no load is started, so the partner logo view keeps whatever it showed
        // before.
        if (results.logoUrl.isNotEmpty()) {
            Picasso.get()
                    .load(Uri.parse(results.logoUrl))
                    .into(view.findViewById<ImageView>(R.id.partner_logo))
        }

        val videoModule = results.videosData
        // The thumbs-per-card resource sets how many thumbnails fill places, and the same count
        // goes into the debug info.
        val numberDisplay = resources.getInteger(R.integer.main_feed_thumbs_per_card)
        thumbnailPresenter.fill(videoModule, numberDisplay)
        findViewById<BaseCardView>(R.id.card_videos_view).setDebugInfo("thumbnail count" to numberDisplay.toString())

        // Set again on every Results render, replacing the earlier listener.
        view.findViewById<Button>(R.id.ok_button).setOnClickListener { presenter.handleOkButtonClicked() }
        thumbnailPresenter.show(true)
    }

    override fun setTitle(title: String) {
        findViewById<BaseCardView>(R.id.card_videos_view).setTitle(title)
        findViewById<BaseCardView>(R.id.card_videos_view).setDebugInfo("title" to title)
    }

    /**
     * Starts the video activity with the card's context and the default referral targeting value.
     */
    override fun launchVideoActivity() {
        val videoActivityIntentProvider = DefaultVideoActivityIntentProvider()
        context.startActivity(videoActivityIntentProvider.provide(context, ReferralAdTargetingParamValues.DEFAULT))
    }

    /**
     * The presenter is attached again on every attach to the window, which pairs with the detach
     * in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS, "Attached to window")
        presenter.attach(this)
        findViewById<BaseCardView>(R.id.card_videos_view).setDebugInfo("type" to type.toString())
    }

    /**
     * The presenter is detached and the thumbnails are marked not visible before the superclass
     * detach runs.
     */
    override fun onDetachedFromWindow() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS, "Detached from window")
        presenter.detach()
        thumbnailPresenter.onNoLongerVisible()
        super.onDetachedFromWindow()
    }

    /**
     * Adding this as an observer is what makes the annotated onStart and onStop methods run.
     */
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        autoPlayThumbnail.registerToVideoSettings()
    }

    override fun detach(lifecycle: Lifecycle) {
        autoPlayThumbnail.unregisterToVideoSettings()
        lifecycle.removeObserver(this)
    }

    /**
     * The thumbnails settle before the card presenter is told.
     */
    override fun onScreenSettle(context: Context) {
        super.onScreenSettle(context)
        thumbnailPresenter.onScreenSettle()
        presenter.onScreenSettle()
    }


    /**
     * Lifecycle start: settles the thumbnails, but only once the lazily inflated view exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Reading thumbnailPresenter would build it lazily, so the guard also keeps it from being
        // created on lifecycle events alone.
        if (hasBeenInflated) {
            thumbnailPresenter.onScreenSettle()
        }
    }


    /**
     * Lifecycle stop: marks the thumbnails as no longer visible, but only once the lazily inflated view exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (hasBeenInflated) {
            thumbnailPresenter.onNoLongerVisible()
        }
    }

    // IndexableView functions
    override fun onOneThirdViewVisible() { super<IndexableView>.onOneThirdViewVisible() }
    override fun onCardInFirstThreePositions() { super<IndexableView>.onCardInFirstThreePositions() }
    override fun hideAdView() { super<IndexableView>.hideAdView() }
    // #end IndexableView functions

    companion object {
        /**
         * Tag for the attach and detach debug logs.
         */
        private const val LOG_TAG = "VideosView"
    }
}
