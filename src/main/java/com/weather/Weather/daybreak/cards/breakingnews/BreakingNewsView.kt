/*
 * Android card view for breaking news that inflates the card layout, shows the loading, error or
 * content state sent by BreakingNewsPresenter, fills video thumbnails and renders an ad. Two
 * attach paths matter. attach(lifecycle) registers lifecycle observers, starts ad preloading and
 * listens for layout passes to toggle ad refresh. onAttachedToWindow attaches the presenter, which
 * sets the title and starts loading. Leaving the window disposes presenter subscriptions and tells
 * the thumbnails they are no longer visible. Card widget calls go through the BaseCardView looked
 * up by card_breaking_news_view.
 */
package com.weather.Weather.daybreak.cards.breakingnews

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle

import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.Weather.daybreak.video.BreakingNewsAutoplayThumbnail
import com.weather.Weather.news.provider.BreakingNewsData
import com.weather.Weather.video.module.ModuleHolderClickListener
import com.weather.Weather.video.module.thumbnail.ThumbnailModulePresenter
import com.weather.Weather.video.module.thumbnail.ThumbnailModuleView
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject
import javax.inject.Named

/**
 * The constructor takes injected dependencies instead of the standard view constructor signatures,
 * so that lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
class BreakingNewsView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: BreakingNewsPresenter,
    private val autoplayThumbnail: BreakingNewsAutoplayThumbnail
) : FrameLayout(context), BreakingNewsMvpContract.View, IndexableView {

    /**
     * Holds the current view and ad config between renders; it is also a lifecycle observer,
     * registered in attach.
     */
    private var ad = AdRenderer()

    /**
     * Built on first use, which can be onScreenSettle or onDetachedFromWindow before any results
     * have arrived.
     */
    private val thumbnailPresenter: ThumbnailModulePresenter<BreakingNewsData> by lazy {
        getThumbnailModulePresenter()
    }

    private fun getThumbnailModulePresenter(): ThumbnailModulePresenter<BreakingNewsData> {
        return ThumbnailModulePresenter(
            ThumbnailModuleView(
                this,
                autoplayThumbnail.moduleParameters.moduleType.noDataMessage,
                autoplayThumbnail.moduleParameters.moduleType
            ),
            autoplayThumbnail.thumbnailHolderFactory,
            autoplayThumbnail.thumbnailFilter,
            autoplayThumbnail.moduleParameters.moduleType
        ).also {
            // A thumbnail click first logs the partner event, then lets the thumbnail presenter
            // built here handle the click.
            autoplayThumbnail.thumbnailFilter.setModuleHolderClickListener(object :
                ModuleHolderClickListener {
                override fun moduleHolderClicked() {
                    presenter.onDetailsClicked()
                    it.moduleHolderClicked()
                }
            })
        }
    }

    override val type = ItemType.BreakingNews
    override val name = "BreakingNews"
    /**
     * Inflated into this FrameLayout on first access; with a non-null root, inflate attaches the
     * layout to it and returns that root.
     */
    override val view: View by lazy { inflate(context, R.layout.card_breaking_news, this) }
    override var backgroundMediaState = BackgroundMediaState()

    /**
     * The preload flag follows the slot, so a preload slot keeps it when renderResults renders the
     * same config again.
     */
    private fun renderAd(viewAdConfig: ViewAdConfig) {
        ad.view = view
        ad.adConfig = viewAdConfig
        ad.renderAd(viewAdConfig.adSlot?.isPreloadAd() == true)
    }

    /**
     * Only preload slots render early; other ads wait until results arrive in renderResults.
     */
    override fun adPreload(viewAdConfig: ViewAdConfig) {
        if (viewAdConfig.adSlot?.isPreloadAd() == true) {
            renderAd(viewAdConfig)
        }
    }

    /**
     * On every layout pass, ad refresh is allowed only while the card is shown and isVisible
     * reports it visible.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            ad.setAllowRefresh(isShown && isVisible(
                this@BreakingNewsView,
                context
            ))
        }
    }

    /**
     * detach undoes each registration made here; the layout listener is added to the view tree, so
     * the two calls should stay paired.
     */
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        presenter.adPreload(this)
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * The presenter is attached each time the view enters a window, which sets the title and
     * subscribes to data again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d("BreakingNewsView", LoggingMetaTags.TWC_BREAKING_NEWS, "Attached to window")
        presenter.attach(this)
        (findViewById(R.id.card_breaking_news_view) as BaseCardView).setDebugInfo("type" to type.toString())
    }

    /**
     * Presenter subscriptions are disposed before the base detach, and the thumbnail notice comes
     * last.
     */
    override fun onDetachedFromWindow() {
        LogUtil.d("BreakingNewsView", LoggingMetaTags.TWC_BREAKING_NEWS, "Detached from window")
        presenter.detach()
        super.onDetachedFromWindow()
        thumbnailPresenter.onNoLongerVisible()
    }

    /**
     * Settling is forwarded to the base behaviour, the thumbnails and the presenter, which records
     * the card as viewed.
     */
    override fun onScreenSettle(context: Context) {
        super<IndexableView>.onScreenSettle(context)
        thumbnailPresenter.onScreenSettle()
        presenter.onScreenSettle()
    }

    /**
     * Loading and Results clear the debug "error" entry so a message from an earlier failure does
     * not linger.
     */
    override fun render(state: BreakingNewsViewState) {
        when (state) {
            is BreakingNewsViewState.Loading -> {
                (findViewById(R.id.card_breaking_news_view) as BaseCardView).showLoading()
                (findViewById(R.id.card_breaking_news_view) as BaseCardView).setDebugInfo("error" to "")
            }
            is BreakingNewsViewState.Error -> {
                (findViewById(R.id.card_breaking_news_view) as BaseCardView).showError()
                // Only a non-null message is recorded; a null message leaves the previous debug
                // error in place.
                state.error.message?.let { errorMessage ->
                    (findViewById(R.id.card_breaking_news_view) as BaseCardView).setDebugInfo(
                        "error" to errorMessage
                    )
                }
            }
            is BreakingNewsViewState.Results -> {
                (findViewById(R.id.card_breaking_news_view) as BaseCardView).setDebugInfo("error" to "")
                (findViewById(R.id.card_breaking_news_view) as BaseCardView).showContent()
                renderResults(state)
            }
        }
    }

    /**
     * Renders the ad, fills at most main_feed_thumbs_per_card thumbnails from the resources, and
     * rebinds the ok button's listener on every result.
     */
    fun renderResults(results: BreakingNewsViewState.Results) {
        renderAd(results.adConfig)
        val data = results.data
        val thumbViewCount = resources.getInteger(R.integer.main_feed_thumbs_per_card)
        thumbnailPresenter.fill(data, thumbViewCount)
        (findViewById(R.id.card_breaking_news_view) as BaseCardView).setDebugInfo("thumbnail count" to thumbViewCount.toString())
        thumbnailPresenter.show(true)

        (view.findViewById(R.id.ok_button) as Button).setOnClickListener {
            // The button logs the same partner event as a thumbnail click, then asks the thumbnail
            // presenter for more content.
            presenter.onDetailsClicked()
            thumbnailPresenter.onMoreContentClicked()
        }
    }

    /**
     * The title is shown on the card and also mirrored in its debug info.
     */
    override fun setTitle(title: String) {
        (findViewById(R.id.card_breaking_news_view) as BaseCardView).setTitle(title)
        (findViewById(R.id.card_breaking_news_view) as BaseCardView).setDebugInfo("title" to title)
    }
}
