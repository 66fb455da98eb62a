package com.weather.Weather.daybreak.feed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.annotation.VisibleForTesting
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.weather.Weather.R
import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardType
import com.weather.Weather.daybreak.feed.cards.CardViewHolder
import com.weather.Weather.daybreak.feed.cards.CardWithBackgroundAdViewHolder
import com.weather.Weather.daybreak.feed.cards.ad.OnScrollIntegratedAdCoordinator
import com.weather.Weather.daybreak.integratedad.IntegratedAdBackgroundContainer
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.min

class CardFeedView @Inject constructor(
    @Named("CardFeedContext") private val context: Context,
    private val adapter: CardFeedAdapter,
    private val onScrollCoordinator: OnScrollIntegratedAdCoordinator
) : CardFeedContract.View {

    /**
     * Set only in initialize; every method that touches it throws if called before that.
     */
    private lateinit var feedView: RecyclerView

    /**
     * Subtracted from the parent height when sizing stretch-height cards; see the item decoration
     * below.
     */
    private val fixedCardHeightTrim = context.resources.getDimensionPixelSize(R.dimen.fixed_card_height_trim)
    private val fixedCardHeightMax = context.resources.getDimensionPixelSize(R.dimen.fixed_card_height_max)
    /**
     * A value of 1 selects the phone layout in initialize; any other value is used as the grid's
     * column count.
     */
    private val spanCount = context.resources.getInteger(R.integer.main_feed_cards_per_row)

    /**
     * Null until setIntegratedAdContainerListener runs, so scroll and fade events raised before
     * then are dropped.
     */
    private var adReadyListener: AdContainerListener? = null

    private val screenSettleOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Fires once each drag or fling comes to rest, not on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) onScreenSettle()
        }
    }

    private fun adBackgroundAlignerOnScrollListener(homeAdBackgroundView: IntegratedAdBackgroundContainer)
            : RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll delta so the background container moves in step with the ad
                // card.
                onScrollCoordinator.alignBackgroundToForeground(homeAdBackgroundView.getAdContainer(), getIntegratedAdCardViewHolder())
            }
        }
    }

    /**
     * Full card list from the last render, kept unfiltered so that hidden auto-hide cards can be
     * restored.
     */
    private var oldCards: List<CardInfo> = emptyList()

    // Translates RecyclerView scroll states into the ad listener's own state codes
    private val scrollStateForAdsOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            adReadyListener?.let {
                // Any state other than these three sends nothing.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> it.onScrollStateChanged(0)
                    RecyclerView.SCROLL_STATE_DRAGGING -> it.onScrollStateChanged(2)
                    RecyclerView.SCROLL_STATE_SETTLING -> it.onScrollStateChanged(1)
                }
            }
        }
    }

    override fun initialize(feedView: RecyclerView, homeAdBackgroundView: IntegratedAdBackgroundContainer) {
        this.feedView = feedView
        if (spanCount == 1) {
            feedView.layoutManager = LinearLayoutManager(context) /** layout manager for Phones     */
            feedView.setHasFixedSize(true)
        } else {
            feedView.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            /** layout manager for Tablet     */
        }

        feedView.adapter = adapter
        feedView.addItemDecoration(addItemDecoratorForCardSize())
        feedView.addOnChildAttachStateChangeListener(onCardAttachStateChangeListener(feedView, homeAdBackgroundView))
        feedView.addOnScrollListener((adBackgroundAlignerOnScrollListener(homeAdBackgroundView)))
        feedView.addOnScrollListener(screenSettleOnScrollListener)
        feedView.addOnScrollListener(scrollStateForAdsOnScrollListener)
    }

    override fun onScreenSettle() {
        // Because forEach is inline, the elvis return leaves onScreenSettle itself. A null on the
        // left, as when a child's holder is not a CardContract.ViewHolder, stops the remaining
        // children from being notified.
        feedView.children.forEach {
            (feedView.getChildViewHolder(it) as? CardContract.ViewHolder)?.onScreenSettle() ?: return

        }
    }

    override fun render(cards: List<CardInfo>) {
        // Stored before the update so that setAutoHideCardsHidden later filters from this list.
        oldCards = cards
        adapter.updateCards(cards)
    }

    private fun addItemDecoratorForCardSize(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            /**
             * outRect is left at zero, so this adds no spacing; it serves as a per-layout hook to
             * resize card bodies.
             */
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val holder = parent.findContainingViewHolder(view)
                holder?.let {
                    CardType.fromOrdinal(it.itemViewType)?.let { cardType ->
                        if (cardType.stretchHeight) {
                            // Example: a 2000 px parent with trim 300 and max 1500 gives min(1700,
                            // 1500) = 1500; a 1200 px parent gives 900.
                            val cardHeight = min(parent.height - fixedCardHeightTrim, fixedCardHeightMax)
                            view.findViewById<ViewAnimator>(R.id.animator_card_body)?.layoutParams?.height = cardHeight
                        }
                    }
                    if (CardType.fromOrdinal(it.itemViewType) == CardType.Copyright)
                        setTabletSpan(it)
                }
            }
        }
    }
//Full Span applies full width to the view
    private fun setTabletSpan(holder: RecyclerView.ViewHolder) {
        if (spanCount != 1) {
            // The cast holds because any span count other than 1 makes initialize install a
            // StaggeredGridLayoutManager.
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getIntegratedAdCardViewHolder(): CardWithBackgroundAdViewHolder<Any, Any> {
        // Needs feedView, so this is only valid after initialize.
        return adapter.getIntegratedAdCardViewHolder(feedView = feedView) as CardWithBackgroundAdViewHolder<Any, Any>
    }

    private fun onCardAttachStateChangeListener(
        feedView: RecyclerView,
        homeAdBackgroundView: IntegratedAdBackgroundContainer
    ): RecyclerView.OnChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // Other holder types, or a holder without cardInfo, are ignored.
                val viewHolder = feedView.findContainingViewHolder(view) as? CardViewHolder
                viewHolder?.cardInfo?.let {
                    if (it.cardType == CardType.IntegratedAd) {
                        animateVisibility(homeAdBackgroundView, false)
                        setAutoHideCardsHidden(false)
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                val viewHolder = feedView.findContainingViewHolder(view) as? CardViewHolder
                viewHolder?.let {
                    if (it.cardInfo?.cardType == CardType.IntegratedAd) {
                        animateVisibility(homeAdBackgroundView, true)
                        setAutoHideCardsHidden(true)
                    }
                    // Deferred with post, so alignment runs after this attach callback returns; it
                    // is done for every card holder, not only the ad card.
                    view.post {
                        onScrollCoordinator.alignBackgroundToForeground(homeAdBackgroundView.getAdContainer(),
                                getIntegratedAdCardViewHolder())
                    }
                }
            }
        }

    internal fun setAutoHideCardsHidden(isIntegratedAdVisible: Boolean) {
        // Posted because this is reached from child attach callbacks during layout, where changing
        // the adapter's data at once can clash with the layout in progress.
        feedView.post {
            // Example: for cards A, B and C where only B carries the Home Screen Integrated Ad
            // auto-hide name, true passes A and C to the adapter and false passes all three.
            adapter.updateCards(oldCards.filter {
                !(it.autoHideOnFeatureName == "Home Screen Integrated Ad" &&
                        isIntegratedAdVisible)

            })
        }
    }

    @VisibleForTesting
    @Suppress("LongMethod")
    internal fun animateVisibility(container: IntegratedAdBackgroundContainer, visible: Boolean) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "animate %s to visible %s", container, visible)

        // Nothing happens when the container has no ad view.
        container.getAdContainer()?.apply {
            // Made visible before fading, so a fade-in can be seen. The view becomes GONE after a
            // fade-out finishes, or at once if it is already faded out.
            visibility = View.VISIBLE
            val targetAlpha = if (visible) 1.0f else 0.0f
            // Already at the target: no animation runs and neither listener callback fires.
            if (alpha == targetAlpha) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "alpha = target alpha, skip EVERYTHING")
                if (!visible) {
                    visibility = View.GONE
                }
                return
            }

            // The listener hears once before the fade starts and once after it ends; on a fade-out
            // the view is already GONE when onAdContainerVisibilityChanged is called.
            animate().alpha(targetAlpha)
                .withStartAction {
                    adReadyListener?.onBeforeAdContainerVisibilityChange(visible)
                }
                .withEndAction {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "animation ends")
                    if (!visible) {
                        visibility = View.GONE
                    }
                    adReadyListener?.onAdContainerVisibilityChanged(visible)
                }
        }
    }

    override fun setIntegratedAdContainerListener(listener: AdContainerListener) {
        // Replaces any earlier listener; the scroll and fade callbacks read this field each time
        // they fire.
        adReadyListener = listener
    }

    companion object {
        private const val TAG = "CardFeedView"
    }
}
