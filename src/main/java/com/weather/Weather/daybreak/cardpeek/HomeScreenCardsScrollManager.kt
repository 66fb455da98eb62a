package com.weather.Weather.daybreak.cardpeek

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.weather.Weather.R
import com.weather.Weather.daybreak.HomeScreenCardsScrollListener
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import kotlin.math.abs

/**
 * Manages user scroll interaction on the appbar & card recyclerview.
 *
 * Handles swipeRefreshLayout status.
 * Manages the state of weather news cards collapsing/expanding based on the users scroll interaction on a list of weather cards.
 * The peek view is the card that is displayed when the homescreen weather cards are collapsed (this does not include the recyclerview)
 */
internal open class HomeScreenCardsScrollManager constructor(
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private val toolbarAnimateBgView: View,
    private val appBarLayout: AppBarLayout,
    private val mainCardsRecyclerView: RecyclerView,
    private val peekViewTranslationHandler: PeekViewTranslationHandler,
    private val homeScreenCardsScrollListener: HomeScreenCardsScrollListener,
    private val cardFeedViewBehavior: CardFeedViewBehavior
) : AppBarLayout.OnOffsetChangedListener {

    companion object {
        private const val TAG = "HomeScreenCardsScrollManager"
    }

    private var isCardPeekDisabled = false
    /**
     * Throws NullPointerException at construction if this view is not inside the app bar, because
     * the property type is non-null.
     */
    private var homescreenFadeAnimateOverlay: View = appBarLayout.findViewById(R.id.homescreen_fade_animate_overlay)
    /**
     * Null until the first accepted offset, so the first callback is never skipped as a duplicate.
     */
    private var prevVerticalOffset: Int? = null
    private var isExpanded = true

    open fun onViewCreated() {
        appBarLayout.addOnOffsetChangedListener(this)
        // Requires the app bar's parent to be a CoordinatorLayout, otherwise this cast throws.
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = AppBarLayoutExpandBehavior(this@HomeScreenCardsScrollManager)
    }

    /**
     * Tracks whether the [AppBarLayout] is fully expanded and updates the views for the new offset.
     * To ensure we don't get double-offset callbacks we skip updating the view if the new offset is the same as the previous.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Updated before the duplicate check, so it stays current even for skipped callbacks.
        isExpanded = verticalOffset == 0
        if (prevVerticalOffset != null && prevVerticalOffset == verticalOffset) {
            return
        }
        if (appBarLayout == null) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "onOffsetChanged: appBarLayout is null")
            return
        }
        val totalScrollRange = appBarLayout.totalScrollRange
        // A zero range would divide by zero in the percent calculation. The offset is not
        // recorded, so the same offset is processed again once the range is valid.
        if (totalScrollRange <= 0) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "onOffsetChanged: totalScrollRange=%s", totalScrollRange)
            return
        }
        // Recorded only after both checks pass.
        this@HomeScreenCardsScrollManager.prevVerticalOffset = verticalOffset
        updateViewsOnScrollChanges(verticalOffset, totalScrollRange)
    }

    fun setCardPeekDisabled() {
        isCardPeekDisabled = true
        peekViewTranslationHandler.collapsePeekView(mainCardsRecyclerView, true)
    }

    fun setCardPeekEnabled() {
        isCardPeekDisabled = false
        // Expands only while the app bar is fully open. Otherwise the next scroll callback
        // positions the peek view.
        if(isExpanded) peekViewTranslationHandler.expandPeekView(mainCardsRecyclerView, true)
    }

    fun scrollToHomeScreenTop() {
        appBarLayout.setExpanded(true)
        // Stops any running fling so the list does not keep moving after the jump to the top.
        mainCardsRecyclerView.stopScroll()
    }

    /**
     * The [distanceFromTopOfHomeScreenPx] is expected to be <= 0.
     *
     * @param distanceFromTopOfHomeScreenPx - ie: the current scroll position of the homescreen, in pixels.
     * @param homeScreenScrollableHeight -  the total scrollable height of the homescreen, in pixels.
     */
    fun updateViewsOnScrollChanges(
        distanceFromTopOfHomeScreenPx: Int,
        homeScreenScrollableHeight: Int
    ) {
        LogUtil.d(
            TAG, LoggingMetaTags.TWC_UI,
            "updateViewsOnScrollChanges: distanceFromTopOfHomeScreenPx=%s, homeScreenScrollableHeight=%s",
            distanceFromTopOfHomeScreenPx,
            homeScreenScrollableHeight
        )

        // A running animation is ended first, so its final frame cannot overwrite the
        // scroll-driven translation set next.
        peekViewTranslationHandler.stopExpandCollapseAnimations()
        setCardPeekPosition(distanceFromTopOfHomeScreenPx, homeScreenScrollableHeight)
        // Example: offset -150 with height 600 gives 0.25, which is used directly as the overlay
        // alpha.
        val homeScreenPercentScrolled =
            (abs(distanceFromTopOfHomeScreenPx) / homeScreenScrollableHeight.toFloat())

        setHomeScreenOverlayValues(homeScreenPercentScrolled)

        val isHomeScreenEntirelyVisible = distanceFromTopOfHomeScreenPx == 0
        // Uses >= so offsets beyond the range still count as hidden.
        val isHomeScreenEntirelyOffView =
            abs(distanceFromTopOfHomeScreenPx) >= homeScreenScrollableHeight
        updateHomeScreenOnVisibilityChanged(isHomeScreenEntirelyVisible, isHomeScreenEntirelyOffView)
    }

    /**
     * Manage homescreen scrollable states based on the [entirelyVisible] or [entirelyHidden] flags.
     * Do not allow both at the same time as homescreen cannot be entirely visible and off view at the same time.
     */
    private fun updateHomeScreenOnVisibilityChanged(
        entirelyVisible: Boolean,
        entirelyHidden: Boolean
    ) {
        // Throws IllegalArgumentException. onOffsetChanged never triggers this because it rejects
        // a zero range, but a direct call with offset 0 and height 0 does.
        require(!(entirelyVisible && entirelyHidden)) { "Homescreen cannot be entirely visible & hidden at the same time. Check params reflect the correct state of the HomeScreen." }

        when {
            entirelyVisible -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Home screen entirely visible")
                toolbarAnimateBgView.alpha = 0f
                swipeRefreshLayout.isEnabled = true
                // Returns the list to its first card whenever the home screen is fully shown.
                mainCardsRecyclerView.scrollToPosition(0)
            }
            !entirelyVisible && !entirelyHidden -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Home screen partially visible")
                homeScreenCardsScrollListener.onHomeScreenCardsScrolled()
                toolbarAnimateBgView.alpha = 1f
                swipeRefreshLayout.isEnabled = false
                // Blocking is switched off here and on when hidden. The fully visible branch
                // leaves it unchanged.
                cardFeedViewBehavior.shouldBlockUserEvents(false, null)
            }
            entirelyHidden -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Home screen entirely hidden")
                cardFeedViewBehavior.shouldBlockUserEvents(true, null)
            }
        }
    }

    /**
     * @param distanceFromTopOfHomeScreenPx Distance of peek view from the top of the toolbar view, in px.
     * @param homeScreenScrollableHeight The total scrollable height, in px.
     */
    fun setCardPeekPosition(
        distanceFromTopOfHomeScreenPx: Int,
        homeScreenScrollableHeight: Int
    ) {
        // While disabled, scrolling leaves the peek view where setCardPeekDisabled collapsed it.
        if (isCardPeekDisabled) return
        peekViewTranslationHandler.alignToScrollableViewPosition(
            mainCardsRecyclerView,
            distanceFromTopOfHomeScreenPx.toFloat(), homeScreenScrollableHeight.toFloat()
        )

    }

    /**
     * @param percentOfHomeScreenScrolled Represents the percentOfHomeScreenScrolled of the home screen scrolled, in float (between 0-1). When the homescreen is fully
     * visible, this value is zeor and the overlay is transparent and when the homescreen is entirely scrolled off view, this value
     * is 1 and the overlay is 100% opaque.
     */
    private fun setHomeScreenOverlayValues(percentOfHomeScreenScrolled: Float) {
        homescreenFadeAnimateOverlay.alpha = percentOfHomeScreenScrolled
    }
}
