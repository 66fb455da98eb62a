/*
 * Android card that shows news. Attaching to a window attaches the presenter, which sets the title
 * and starts loading. Each rendered state switches the BaseCardView between loading, error and
 * content. Results show the partner logo when a URL is present and fill the thumbnail module from
 * the cursor. Detaching disposes the presenter's load and tells the thumbnail presenter it is no
 * longer visible. The layout and the thumbnail presenter are both created lazily on first use.
 */
package com.weather.Weather.daybreak.cards.news

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.squareup.picasso.Picasso
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.news.module.NewsThumbnailFiller
import com.weather.Weather.news.module.NewsThumbnailHolderFactory
import com.weather.Weather.video.module.thumbnail.ModuleType
import com.weather.Weather.video.module.thumbnail.ThumbnailModulePresenter
import com.weather.Weather.video.module.thumbnail.ThumbnailModuleView
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
class NewsView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: NewsPresenter,
    private val holderFactory : NewsThumbnailHolderFactory,
    private val thumbnailFiller : NewsThumbnailFiller
) : FrameLayout(context), NewsMvpContract.View, IndexableView {

    override val name = "News"
    override val type = ItemType.News

    override var backgroundMediaState : BackgroundMediaState = BackgroundMediaState()

    /**
     * Inflating with this as root adds the layout to the FrameLayout. Lookups such as
     * findViewById(R.id.card_news_view) on this card find children only after this first access
     * has inflated it.
     */
    override val view : View by lazy { View.inflate(context, R.layout.card_news, this) }
    /**
     * Built on first use from renderResults, onDetachedFromWindow or onScreenSettle. Building it
     * reads view, so it also forces the layout to inflate.
     */
    private val thumbnailPresenter : ThumbnailModulePresenter<Cursor> by lazy { provideThumbnailPresenter() }

    private fun provideThumbnailPresenter(): ThumbnailModulePresenter<Cursor> =
        ThumbnailModulePresenter(
            ThumbnailModuleView(view, R.string.news_no_data, ModuleType.NEWS),
            holderFactory,
            thumbnailFiller,
            ModuleType.NEWS
        )

    private fun renderResults(results: NewsViewState.Results) {
        // With an empty URL the logo view keeps its layout visibility. Otherwise it is made
        // visible and Picasso loads the parsed URL into it.
        if (results.logoUrl.isNotEmpty()) {
            val defaultAdImageView: ImageView = view.findViewById(R.id.partner_logo)
            defaultAdImageView.visibility = View.VISIBLE
            Picasso.get()
                .load(Uri.parse(results.logoUrl))
                .into(view.findViewById<View>(R.id.partner_logo) as ImageView)
        }
        // The per-card thumbnail count comes from an integer resource. If the resource is 3, fill
        // receives the cursor and 3, and the debug info reads "thumbnail count" to "3".
        val thumbnailCount = resources.getInteger(R.integer.main_feed_thumbs_per_card)
        thumbnailPresenter.fill(results.cursor, thumbnailCount)
        findViewById<BaseCardView>(R.id.card_news_view).setDebugInfo("thumbnail count" to thumbnailCount.toString())
        thumbnailPresenter.show(true)
        // The ok button is hidden whenever results are shown.
        view.findViewById<Button>(R.id.ok_button).visibility = View.GONE
    }

    /**
     * Lifecycle attach and detach do nothing; the presenter follows window attach and detach
     * instead.
     */
    override fun attach(lifecycle: Lifecycle) {
    }

    override fun detach(lifecycle: Lifecycle) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d(TAG, LoggingMetaTags.TWC_NEWS, "Attached to window")
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_NEWS, "Detached to window")
        // The presenter's subscription is disposed before the view leaves the window, and the
        // thumbnail module is told afterwards.
        presenter.detach()
        super.onDetachedFromWindow()
        thumbnailPresenter.onNoLongerVisible()
    }

    /**
     * Settling first informs the thumbnail module, then lets the presenter record the analytics
     * event.
     */
    override fun onScreenSettle(context: Context) {
        super.onScreenSettle(context)
        thumbnailPresenter.onScreenSettle()
        presenter.onScreenSettle()
    }

    override fun render(state: NewsViewState) {
        when (state) {
            is NewsViewState.Loading -> {
                // Clearing the error debug text keeps a message from an earlier failure from
                // lingering.
                findViewById<BaseCardView>(R.id.card_news_view).setDebugInfo("error" to "")
                findViewById<BaseCardView>(R.id.card_news_view).showLoading()
            }
            is NewsViewState.Error -> {
                // A throwable with a null message leaves any earlier error debug text unchanged.
                state.error.message?.let { findViewById<BaseCardView>(R.id.card_news_view).setDebugInfo("error" to it) }
                findViewById<BaseCardView>(R.id.card_news_view).showError()
            }
            is NewsViewState.Results -> {
                findViewById<BaseCardView>(R.id.card_news_view).setDebugInfo("error" to "")
                findViewById<BaseCardView>(R.id.card_news_view).showContent()
                // The card is switched to content before the logo and thumbnails are filled.
                renderResults(state)
            }
        }
    }

    override fun setTitle(title: String) {
        findViewById<BaseCardView>(R.id.card_news_view).setTitle(title)
    }

    companion object {
        private const val TAG = "NewsView"
    }
}
