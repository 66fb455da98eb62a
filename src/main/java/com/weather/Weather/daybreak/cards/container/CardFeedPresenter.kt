/*
 * Drives the home card feed RecyclerView. It picks a single-column grid or a staggered grid from a
 * resource count, sizes card bodies to the feed height, and passes card lists from render to the
 * adapter while attaching them to the lifecycle. It also keeps a separate background view in step
 * with the integrated ad card at adapter position 1: attaching or detaching that card fades the
 * background in or out, and every scroll or attach realigns it through the coordinator. When a
 * fade ends, the ad placeholder in the card at position 2 is shown or hidden. start must run
 * first, since feedView, homeAdBackgroundView and the settle callback are lateinit and set only
 * there.
 */
package com.weather.Weather.daybreak.cards.container

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewAnimator

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.ads.IntegratedAdCard
import com.weather.Weather.daybreak.cards.ads.OnScrollIntegratedAdCoordinator
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.util.ScreenUtils
import com.weather.util.ui.ViewPercentVisibilityCalculator

import javax.inject.Inject
import javax.inject.Named

class CardFeedPresenter @Inject constructor(
    @Named("CardFeedContext") private val context: Context,
    @Named("CardFeedLifecycle") private val lifecycle: Lifecycle,
    private val integratedAdCard: dagger.Lazy<IntegratedAdCard>,
    private val adapter: CardFeedAdapter,
    private val configuration: CardFeedConfigHandler,
    internal val onScrollCoordinator: OnScrollIntegratedAdCoordinator
) :

    CardFeedMvpContract.View {
    /**
     * Subtracted from the feed height for ordinary cards, so with a feed 1800px tall and a trim of
     * 200px each card body becomes 1600px.
     */
    private val fixedCardHeightTrim = context.resources.getDimensionPixelSize(R.dimen.fixed_card_height_trim)
    /**
     * A value of 1 selects a single-column GridLayoutManager; any other value becomes the column
     * count of a vertical staggered grid.
     */
    private val spanCount = context.resources.getInteger(R.integer.main_feed_cards_per_row)
    /**
     * Holds the cards currently attached to the lifecycle, so that the next render can detach
     * exactly these before attaching the new list.
     */
    private var oldCards: List<IndexableView> = emptyList()

    private lateinit var feedView: RecyclerView
    private lateinit var homeAdBackgroundView: ViewGroup
    /**
     * Screen size is read once at construction and used only as the bounds in
     * isHomeScreenAdVisibleOnScreen.
     */
    private var screenWidth = ScreenUtils.getScreenWidth(context)
    private var screenHeight = ScreenUtils.getScreenHeight(context)

    fun start(feedView: RecyclerView, homeAdBackgroundView: ViewGroup) {
        if (spanCount == 1) {
            feedView.layoutManager = GridLayoutManager(context, 1)
        } else {
            feedView.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        }
        feedView.addItemDecoration(addItemDecoratorForCardSize())
        feedView.addOnChildAttachStateChangeListener(onCardAttachStateChangeListener(feedView, homeAdBackgroundView))
        feedView.addOnScrollListener(onCardFeedScrollListener(homeAdBackgroundView))
        feedView.adapter = adapter
        feedView.addOnScrollListener(onScrollListener)
        this.onScreenSettleCallback = OnScreenSettleCallback(context, feedView)
        configuration.observeConfigUpdates(this)
        this.feedView = feedView
        this.homeAdBackgroundView = homeAdBackgroundView
    }

    /**
     * Provides the integrated ad card.
     */
    fun getIntegratedAdCard() = integratedAdCard.get()

    /**
     * Fades the ad background in when the integrated ad card attaches and out when it detaches;
     * every attach also queues a realignment of the background.
     */
    private fun onCardAttachStateChangeListener(feedView: RecyclerView, homeAdBackgroundView: ViewGroup) =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                val cvh = feedView.findContainingViewHolder(view) as? CardViewHolder
                cvh?.let {
                    it.onViewDetachedFromWindow()
                    if (it.itemViewType == ItemType.IntegratedAdCard.value) {
                        animateVisibility(homeAdBackgroundView, false)
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                val cvh = feedView.findContainingViewHolder(view) as? CardViewHolder
                cvh?.let {
                    it.onViewAttachedToWindow()
                    if (it.itemViewType == ItemType.IntegratedAdCard.value) {
                        animateVisibility(homeAdBackgroundView, true)
                    }
                    // Posted so that it runs after this callback returns, once the new child has a
                    // position; this happens for every card attach, not only the ad card.
                    view.post(object : Runnable {
                        override fun run() {
                            onScrollCoordinator.alignBackgroundToForeground(
                                homeAdBackgroundView,
                                getForegroundAdItem(feedView)
                            )
                        }
                    })
                }
            }
        }

    /**
     * Realigns the background on each scroll; getForegroundAdItem yields null when the ad card is
     * not bound at position 1.
     */
    private fun onCardFeedScrollListener(homeAdBackgroundView: ViewGroup) =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScrollCoordinator.alignBackgroundToForeground(
                    homeAdBackgroundView,
                    getForegroundAdItem(recyclerView)
                )
            }
        }

    /**
     * Showing the placeholder is unconditional, but hiding it needs the ad background to overlap
     * the screen; if position 2 has no bound holder or placeholder, nothing changes.
     */
    fun changeVisibilityOfNextCardAd(visibility: Boolean) {
        val cvh = getNextCardAfterAdCard(feedView)
        val frameLayout =
            cvh?.let {
                it.itemView?.findViewById<FrameLayout>(R.id.card_ad_placeholder)
            }
        if (frameLayout != null) {
            if (visibility) {
                frameLayout.visibility = View.VISIBLE
            } else {
                if (isHomeScreenAdVisibleOnScreen()) {
                    frameLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * isShown needs the view and all of its ancestors visible; intersect then tells whether its
     * on-screen rect overlaps the screen, so a rect of (0,1900,1080,2100) on a 1080x2000 screen
     * overlaps 100px and gives true.
     */
    private fun isHomeScreenAdVisibleOnScreen(): Boolean {
        if (homeAdBackgroundView.isShown) {
            val rect = Rect()
            homeAdBackgroundView.getGlobalVisibleRect(rect)
            val intersects = rect.intersect(Rect(0, 0, screenWidth, screenHeight))
            return intersects
        } else {
            return false
        }
    }

    /**
     * Old cards are detached before oldCards is replaced, because after the assignment the
     * previous list is no longer reachable.
     */
    override fun render(cards: CardFeedState) {
        oldCards.forEach { it.detach(lifecycle) }
        oldCards = cards.cards
        oldCards.forEach { it.attach(lifecycle) }
        adapter.updateCards(oldCards)
    }

    /**
     * The view is made VISIBLE first so that a fade-in from GONE can be seen; if alpha already
     * equals the target, the method returns with no animation and the placeholder is left as it
     * is.
     */
    internal fun animateVisibility(view: View, visible: Boolean) {
        view.visibility = View.VISIBLE
        val show = if (visible) 1f else 0f
        if (view.alpha == show) return
        view.animate().alpha(show).withEndAction(object : Runnable {
            override fun run() {
                if (!visible) {
                    view.visibility = View.GONE
                }
                // show or hide the ad placeholder of the card after the ad card
                changeVisibilityOfNextCardAd(!visible)
            }
        })
    }

    /**
     * Checks the view type at position 1 first, so repeated calls add the ad card only once;
     * removeAdCard uses the same check.
     */
    fun addAdCard() {
        if (!isIntegratedAdCardAdded()) {
            adapter.addCard(getIntegratedAdCard() as IndexableView, CARD_AD_WIDGET_POSITION)
        }
    }

    fun removeAdCard() {
        if (isIntegratedAdCardAdded()) {
            adapter.removeCard(CARD_AD_WIDGET_POSITION)
        }
    }

    fun hideAds() {
        oldCards.forEach { it.hideAdView() }
    }

    /**
     * Runs the same settle pass as an idle scroll; it throws if start has not set the callback.
     */
    fun callOnScreenSettle() {
        onScreenSettleCallback.onScreenSettle()
    }

    /**
     * Sets no offsets; it uses the per-child layout callback to resize the animator_card_body of
     * ordinary cards to the feed height minus the trim.
     */
    private fun addItemDecoratorForCardSize(): RecyclerView.ItemDecoration {
        return (object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

                // these card types keep their own height
                val cvh = parent.findContainingViewHolder(view)
                if (cvh != null) {
                    when (cvh.itemViewType) {
                        ItemType.CurrentConditions.value,
                        ItemType.WatsonMoments.value,
                        ItemType.IntegratedAdCard.value,
                        ItemType.HourlyForecastCard.value -> {
                        }
                        ItemType.CopyRight.value -> {
                            setCopyRightTabletSpan(cvh)
                        }
                        else -> {
                            val parentHeight = parent.height
                            val viewAnimator = view.findViewById<ViewAnimator>(R.id.animator_card_body)
                            viewAnimator?.let {
                                val layoutParams = it.layoutParams
                                layoutParams?.let {
                                    it.height =
                                            parentHeight - fixedCardHeightTrim
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * True only when the adapter reports the integrated ad view type at position 1.
     */
    private fun isIntegratedAdCardAdded(): Boolean {
        return adapter.getItemViewType(CARD_AD_WIDGET_POSITION) == ItemType.IntegratedAdCard.value
    }

    /**
     * The guard matters because the layout params are cast to the staggered type, which holds only
     * when start chose StaggeredGridLayoutManager.
     */
    private fun setCopyRightTabletSpan(holder: RecyclerView.ViewHolder) {
        if (spanCount != 1) {
            val lp =
                (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams)
            // move copyright to bottom in tablet view do by set full span
            lp.isFullSpan = true
        }
    }

    /**
     * Returns null when nothing is bound at position 1, such as when it is scrolled off or not yet
     * laid out, or when the item there is another card type.
     */
    fun getForegroundAdItem(feedView: RecyclerView): RecyclerView.ViewHolder? {
        val viewHolder = feedView.findViewHolderForAdapterPosition(CARD_AD_WIDGET_POSITION)
        if (viewHolder?.itemViewType == ItemType.IntegratedAdCard.value) {
            return viewHolder
        }
        return null
    }

    private fun getNextCardAfterAdCard(feedView: RecyclerView): RecyclerView.ViewHolder? {
        val viewHolder = feedView.findViewHolderForAdapterPosition(NEXT_CARD_AFTER_AD_CARD_POSITION)
        return viewHolder
    }

    private lateinit var onScreenSettleCallback: OnScreenSettleCallback

    /**
     * When scrolling stops, tells the settled cards about it.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScreenSettleCallback.onScreenSettle()
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
    }

    /**
     * Walks only the children currently laid out in the RecyclerView, not the whole adapter list,
     * and skips children that are not IndexableView.
     */
    class OnScreenSettleCallback(private val context: Context, private val recyclerView: RecyclerView) {

        fun onScreenSettle() {
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val view = child as? IndexableView
                // A WatsonMoments card visible above MINIMUM_VISIBLE_PERCENTAGE is notified
                // through isOneThirdViewVisible.
                if (view?.getType() == ItemType.WatsonMoments && ViewPercentVisibilityCalculator.isViewMoreThanXVisible(
                        child,
                        MINIMUM_VISIBLE_PERCENTAGE
                    )
                ) {
                    if (view.getType() == ItemType.WatsonMoments) {
                        view.isOneThirdViewVisible()
                    }
                }
                // Separately from the check above, any indexable card more than half visible
                // receives onScreenSettle.
                if (ViewPercentVisibilityCalculator.isViewMoreThanHalfVisible(child) && view != null) {
                    view.onScreenSettle(context)
                }
            }
        }
    }

    companion object {
        /**
         * Visibility percentage for WatsonMoments cards, on a 0–100 scale.
         */
        private const val MINIMUM_VISIBLE_PERCENTAGE = 30.0
        /**
         * The integrated ad card sits second in the feed, at index 1; the card after it is at
         * index 2.
         */
        private const val CARD_AD_WIDGET_POSITION = 1
        private const val NEXT_CARD_AFTER_AD_CARD_POSITION = 2
    }
}
