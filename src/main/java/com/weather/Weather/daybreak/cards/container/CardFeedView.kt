/*
 * Sets up a RecyclerView feed of cards and manages the ads shown around it. init picks the layout
 * manager and installs the adapter, a sizing decoration and the attach and scroll listeners; init
 * must run before any call that reaches feedView, homeAdBackgroundView or onScreenSettleCallback.
 * The integrated ad card lives at adapter position 1. Attaching it fades the background ad
 * container in and detaching it fades it out, while the card just after the slot shows its own ad
 * as the opposite of the background ad. render swaps which cards are attached to the lifecycle,
 * and scroll-idle events tell visible cards that the screen has settled.
 */
package com.weather.Weather.daybreak.cards.container

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewAnimator

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.daybreak.CardFeedContract
import com.weather.Weather.daybreak.IntegratedAdBackgroundContainer
import com.weather.Weather.daybreak.cards.ads.IntegratedAdCard
import com.weather.Weather.daybreak.cards.ads.OnScrollIntegratedAdCoordinator
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.util.ScreenUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.ui.ViewPercentVisibilityCalculator
import com.weather.video.GenericVideoPlayerView

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Named

import kotlin.math.min

/**
 * The three lateinit fields below are assigned only in init, so earlier access throws
 * UninitializedPropertyAccessException.
 */
class CardFeedView @Inject constructor(
    @Named("CardFeedContext") private val context: Context,
    @Named("CardFeedLifecycle") private val lifecycle: Lifecycle,
    private val integratedAdCard: Lazy<IntegratedAdCard>,
    private val adapter: CardFeedAdapter,
    private val onScrollCoordinator: OnScrollIntegratedAdCoordinator) : CardFeedContract.View {
    private lateinit var feedView: RecyclerView
    private lateinit var onScreenSettleCallback: OnScreenSettleCallback
    private lateinit var homeAdBackgroundView: IntegratedAdBackgroundContainer

    /**
     * The trim and max below set the body height of cards that the decoration resizes.
     */
    private val fixedCardHeightTrim: Int =
            context.resources.getDimensionPixelSize(R.dimen.fixed_card_height_trim)
    private val fixedCardHeightMax: Int =
            context.resources.getDimensionPixelSize(R.dimen.fixed_card_height_max)
    private val spanCount: Int = context.resources.getInteger(R.integer.main_feed_cards_per_row)
    /**
     * Holds the list from the last render after premium filtering, so the next render can detach
     * those cards and hideAdsInAllCards can reach them.
     */
    private var oldCards: List<IndexableView> = emptyList()

    /**
     * Read once at construction; isHomeScreenAdVisibleOnScreen tests ad rectangles against this
     * size, so a later resize or rotation is not picked up.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    init {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    private fun addItemDecoratorForCardSize(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Views with no containing holder are left as they are.
                parent.findContainingViewHolder(view)?.let {
                    when (it.itemViewType) {
                        ItemType.CurrentConditions.value,
                        ItemType.WatsonMomentsFlu.value,
                        ItemType.WatsonMomentsAllergy.value,
                        ItemType.IntegratedAdCard.value,
                        ItemType.TodayDetails.value,
                        ItemType.AnimatedRadar.value,
                        ItemType.SponsoredContentCard.value,
                        ItemType.HourlyForecastCard.value,
                        ItemType.WidgetActivationCard.value,
                        ItemType.PrivacyCard.value,
                        ItemType.PlanningMoments.value,
                        ItemType.News.value,
                        ItemType.BreakingNews.value,
                        ItemType.AirQualityCard.value,
                        ItemType.DailyForecastCard.value,
                        ItemType.HealthActivities.value,
                        ItemType.SeasonalHubCard.value,
                        ItemType.Videos.value,
                        ItemType.AdCard.value -> {
                        }
                        ItemType.CopyRight.value -> setCopyRightTabletSpan(it)
                        else -> {
                            val height =
                                min(parent.height - fixedCardHeightTrim, fixedCardHeightMax)
                            // Types without an animator_card_body, or whose animator has no layout
                            // params, keep their height.
                            view.findViewById<ViewAnimator?>(R.id.animator_card_body)?.let { viewAnimator ->
                                viewAnimator.layoutParams?.let { layoutParams ->
                                    layoutParams.height = height
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Only the idle state triggers the settle pass; dragging and settling are ignored here.
     */
    private val onScrollListener: RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        this@CardFeedView.onScreenSettleCallback.onScreenSettle()
                        super.onScrollStateChanged(recyclerView, newState)
                    }
                }
            }

    /**
     * Maps RecyclerView's states to the ACS constants, where dragging and settling carry swapped
     * numbers compared with RecyclerView's own. Nothing is forwarded while adReadyListener is
     * null.
     */
    private val onScrollListenerForAd: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                this@CardFeedView.adReadyListener?.let {
                    when(newState){
                        RecyclerView.SCROLL_STATE_IDLE -> it.onScrollStateChanged(ACS_SCROLL_STATE_IDLE)
                        RecyclerView.SCROLL_STATE_DRAGGING -> it.onScrollStateChanged(ACS_SCROLL_STATE_DRAGGING)
                        RecyclerView.SCROLL_STATE_SETTLING -> it.onScrollStateChanged(ACS_SCROLL_STATE_SETTLING)
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            }
        }

    /**
     * Set through setIntegratedAdContainerListener; it gets the mapped scroll states plus before
     * and after callbacks around each background fade.
     */
    internal var adReadyListener: AdContainerListener? = null

    /**
     * Does nothing when the container has no ad view. The view is made VISIBLE first so a fade-in
     * can start from GONE. A finished fade-out sets it to GONE.
     */
    internal fun animateVisibility(container: IntegratedAdBackgroundContainer, isVisible: Boolean) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "animate %s to visible %s", container, isVisible)
        container.getAdContainer()?.let { adContainerView ->
            adContainerView.visibility = View.VISIBLE

            val destinationAlpha = if (isVisible) 1.0f else 0f
            // When alpha already equals the target, no animation runs, so neither listener
            // callback fires and the next card's ad visibility is left unchanged. An already
            // faded-out view becomes GONE at once.
            if (adContainerView.alpha == destinationAlpha) { // skip animation
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "alpha = target alpha, skip EVERYTHING")
                if (!isVisible) {
                    adContainerView.visibility = View.GONE
                }
                return
            }

            // The start action tells the listener before the alpha changes, and the end action
            // tells it after the next card's ad has been updated.
            adContainerView.animate().alpha(destinationAlpha).withStartAction {
                adReadyListener?.onBeforeAdContainerVisibilityChange(isVisible)
            }.withEndAction {
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "animation ends")
                if (!isVisible) {
                    adContainerView.visibility = View.GONE
                }
                // The next card's ad gets the opposite of the background ad. A fade-out shows it
                // at once, but after a fade-in it is hidden only if the home-screen ad really
                // overlaps the screen.
                changeVisibilityOfNextCardAd(!isVisible)
                adReadyListener?.onAdContainerVisibilityChanged(isVisible)
            }
        }
    }

    /**
     * Does nothing when the holder after the ad slot is not laid out or has no ad_root.
     */
    internal fun changeVisibilityOfNextCardAd(isVisible: Boolean) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "change visibility of new card ad %s", isVisible)
        val container = getNextCardAfterAdCard(feedView)
                ?.itemView?.findViewById<FrameLayout>(R.id.ad_root)
        container?.let { adContainer ->
            if (isVisible) {
                adContainer.visibility = View.VISIBLE
                return@let
            }
            // hide the next card's ad only while the home screen ad is on screen
            if (isHomeScreenAdVisibleOnScreen())
                adContainer.visibility = View.GONE
        }
    }

    private fun getNextCardAfterAdCard(feedView: RecyclerView): RecyclerView.ViewHolder? {
        // When the integrated ad card holds position 1, the following card sits at 2; without it,
        // the card at 1 is the one after the slot.
        val nextCardPosAfterAdCard = if (isIntegratedAdCardAdded()) 2 else 1
        return feedView.findViewHolderForAdapterPosition(nextCardPosAfterAdCard)
    }

    /**
     * Returns false when there is no ad container or when neither the video view nor the image
     * view is shown. The video view takes precedence when both are shown. Its global visible
     * rectangle is then tested against the full screen rectangle.
     */
    private fun isHomeScreenAdVisibleOnScreen(): Boolean {
        homeAdBackgroundView.getAdContainer()?.let { adContainer ->
            val isVideoAdVisible = adContainer.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view).isShown
            val isPicAdVisible = adContainer.findViewById<ImageView>(R.id.background_asset_view).isShown
            LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "video ad isShown %s pic ad isShown %s", isVideoAdVisible, isPicAdVisible)
            if (!isVideoAdVisible && !isPicAdVisible) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "neither video or static pic on screen")
                return false
            }

            val adRect: Rect
            if (isVideoAdVisible) {
                adRect = Rect()
                adContainer.findViewById<GenericVideoPlayerView>(R.id.background_asset_video_view).getGlobalVisibleRect(adRect);
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "videoAdRect %s", adRect)
            } else if (isPicAdVisible) {
                adRect = Rect()
                adContainer.findViewById<ImageView>(R.id.background_asset_view).getGlobalVisibleRect(adRect);
                LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "picAdRect %s", adRect)
            } else {
                adRect = Rect()
            }
            val screenRect = Rect(0,0, screenWidth, screenHeight)
            // Rect.intersect shrinks adRect in place to the overlap and returns whether any
            // overlap exists.
            val isIntercept = adRect.intersect(screenRect)
            LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "intersect? %s", isIntercept)
            return isIntercept
        }
        return false
    }

    /**
     * Only the view type at adapter position 1 is checked, since addAdCard inserts the card only
     * there.
     */
    private fun isIntegratedAdCardAdded() = adapter.getItemViewType(1) == ItemType.IntegratedAdCard.value

    /**
     * The guard keeps repeated calls from inserting a second copy; removeAdCard removes position 1
     * only under the same check.
     */
    override fun addAdCard() {
        if (!isIntegratedAdCardAdded()) {
            adapter.addCard(integratedAdCard.get(), 1)
        }
    }

    override fun callOnScreenSettle() {
        onScreenSettleCallback.onScreenSettle()
    }

    /**
     * dagger.Lazy builds the card on the first get and returns that same instance afterwards, so
     * every call here and in addAdCard refers to one card.
     */
    override fun getIntegratedAdCard(): IntegratedAdCard = integratedAdCard.get()

    /**
     * Reaches only the cards kept from the last render.
     */
    override fun hideAdsInAllCards() {
        oldCards.forEach {
            it.hideAdView()
        }
    }

    /**
     * The order matters: the attach listener and the background-alignment scroll listener go in
     * first, then the settle and ad-state scroll listeners. StaggeredGridLayoutManager's
     * orientation argument 1 is its VERTICAL constant.
     */
    fun init(feedView: RecyclerView, homeAdBackgroundView: IntegratedAdBackgroundContainer) {
        this.feedView = feedView
        if (spanCount == 1) {
            feedView.layoutManager = GridLayoutManager(context, 1)
        } else {
            feedView.layoutManager = StaggeredGridLayoutManager(spanCount, 1)
        }
        feedView.adapter = adapter
        feedView.addItemDecoration(addItemDecoratorForCardSize())
        feedView.addOnChildAttachStateChangeListener(
            onCardAttachStateChangeListener(
                feedView,
                homeAdBackgroundView
            )
        )
        feedView.addOnScrollListener(
            onCardFeedScrollListener(
                homeAdBackgroundView
            )
        )
        feedView.addOnScrollListener(onScrollListener)
        feedView.addOnScrollListener(onScrollListenerForAd)

        // The settle pass walks feedView's attached children each time it runs.
        onScreenSettleCallback = OnScreenSettleCallback(context, feedView)

        // Needed by isHomeScreenAdVisibleOnScreen; the listeners above hold their own reference to
        // this container.
        this.homeAdBackgroundView = homeAdBackgroundView
    }

    override fun removeAdCard() {
        if (isIntegratedAdCardAdded()) {
            adapter.removeCard(1)
        }
    }

    /**
     * Previous cards are detached before the new ones are attached. Indices 0–2 of the incoming
     * list get onCardInFirstThreePositions. The premium filter runs after that, so those indices
     * still count sponsored content cards, and only the filtered list reaches the adapter and
     * oldCards.
     */
    override fun render(cards: List<IndexableView>) {
        oldCards.forEach { it.detach(lifecycle) }
        oldCards = cards
        oldCards.forEachIndexed { index, card ->
            card.attach(lifecycle)
            if (index < 3) {
                card.onCardInFirstThreePositions()
            }
        }
        if(FlagshipApplication.getInstance().isPremiumUser){
            oldCards = oldCards.toMutableList().apply {
                removeAll {
                    it.type == ItemType.SponsoredContentCard
                }
            }
        }
        adapter.updateCards(oldCards)
    }

    /**
     * INVISIBLE hides the ad root but keeps its layout space. Calling this creates the lazy card
     * if it does not exist yet.
     */
    override fun setIntegratedAdCardInvisible() {
        val adContainer =  getIntegratedAdCard().view.findViewById<FrameLayout>(R.id.card_integrated_ad_root)
        adContainer.visibility = View.INVISIBLE
    }

    override fun setIntegratedAdCardVisible() {
        val adContainer =  getIntegratedAdCard().view.findViewById<FrameLayout>(R.id.card_integrated_ad_root)
        adContainer.visibility = View.VISIBLE
    }

    override fun setIntegratedAdContainerListener(listener: AdContainerListener) {
        adReadyListener = listener
    }

    /**
     * Posting to the main looper runs the change on the UI thread after the current message,
     * whichever thread calls this.
     */
    override fun setNextCardAdInvisible() {
        Handler(Looper.getMainLooper()).post {
            changeVisibilityOfNextCardAd(false)
        }
    }

    override fun setNextCardAdVisible() {
        Handler(Looper.getMainLooper()).post {
            changeVisibilityOfNextCardAd(true)
        }
    }

    /**
     * Views whose holder is not a CardViewHolder are ignored. Attaching or detaching the
     * integrated ad card fades the background ad in or out.
     */
    private fun onCardAttachStateChangeListener(feedView: RecyclerView, homeAdBackgroundView: IntegratedAdBackgroundContainer): RecyclerView.OnChildAttachStateChangeListener {
        return object : RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {
                val viewHolder = feedView.findContainingViewHolder(view)

                (viewHolder as? CardViewHolder)?.let { holder ->
                    holder.onViewAttachedToWindow()
                    if (holder.itemViewType == ItemType.IntegratedAdCard.value) {
                        animateVisibility(homeAdBackgroundView, true)
                    }
                    // Deferred with post so the alignment runs after the current attach pass. It
                    // gets null as the foreground item when position 1 is not the ad card.
                    view.post {
                        onScrollCoordinator.alignBackgroundToForeground(homeAdBackgroundView.getAdContainer(), getForegroundAdItem(feedView))
                    }
                }

            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val viewHolder = feedView.findContainingViewHolder(view)
                (viewHolder as? CardViewHolder)?.let { holder ->
                    holder.onViewDetachedFromWindow()
                    if (holder.itemViewType == ItemType.IntegratedAdCard.value) {
                        animateVisibility(homeAdBackgroundView, false)
                    }
                }
            }
        }
    }

    /**
     * Re-aligns the background ad with the foreground ad card on every scroll delta.
     */
    private fun onCardFeedScrollListener(homeAdBackgroundView: IntegratedAdBackgroundContainer): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScrollCoordinator.alignBackgroundToForeground(homeAdBackgroundView.getAdContainer(), getForegroundAdItem(recyclerView))
            }
        }
    }


    /**
     * Looks only at currently attached children. Children that are not IndexableView still pass
     * through the visibility checks but receive no call. A Watson flu or allergy card that is 60%
     * visible gets both onOneThirdViewVisible and onScreenSettle.
     */
    @Suppress("UseExpressionBody")
    class OnScreenSettleCallback(private val context: Context, private val recyclerView: RecyclerView) {
        fun onScreenSettle() {

            (0 until recyclerView.childCount).forEach { cardPosition ->
                val childAt = recyclerView.getChildAt(cardPosition)
                val card = childAt as? IndexableView

                if (card?.type == ItemType.WatsonMomentsFlu
                        || card?.type == ItemType.WatsonMomentsAllergy) {
                    // Watson moments cards are notified once a third of them is visible
                    if (ViewPercentVisibilityCalculator.isViewMoreThanXVisible(childAt, 33.3)) {
                        card.onOneThirdViewVisible()
                    }
                }

                // Every IndexableView child more than half visible is told the screen has settled,
                // including the Watson cards handled above.
                if (ViewPercentVisibilityCalculator.isViewMoreThanHalfVisible(childAt)) {
                    card?.onScreenSettle(context = context)
                }
            }
        }
    }

    /**
     * Returns null both when position 1 holds another card type and when no holder is laid out at
     * position 1.
     */
    fun getForegroundAdItem(feedView: RecyclerView): RecyclerView.ViewHolder? {
        val foregroundAdapterPosition = 1
        val foregroundPosition = feedView.findViewHolderForAdapterPosition(foregroundAdapterPosition)
        val isAdInForeground = foregroundPosition?.itemViewType == ItemType.IntegratedAdCard.value
        return if (isAdInForeground) { foregroundPosition } else { null }
    }

    /**
     * The layout-params cast is only valid under the StaggeredGridLayoutManager that init picks
     * when spanCount is not 1.
     */
    private fun setCopyRightTabletSpan(holder: RecyclerView.ViewHolder) {
        if (spanCount != 1) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                isFullSpan = true
            }
        }
    }

    companion object {
        private const val TAG = "CardFeedPresenter"

        // scroll states reported to the ad container listener
        private const val ACS_SCROLL_STATE_IDLE = 0
        private const val ACS_SCROLL_STATE_SETTLING = 1
        private const val ACS_SCROLL_STATE_DRAGGING = 2
    }
}
