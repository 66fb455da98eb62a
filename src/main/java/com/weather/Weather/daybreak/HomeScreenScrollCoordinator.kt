/*
 * Keeps the horizontal insights card list and the chart graph list for the selected tab (hourly or
 * daily) scrolling together, and runs a one-time auto-scroll of the insights cards. The graph
 * lists and scroll info providers come in through setters, and then setupScrollListeners links
 * each list to the other as its opposing list, each with a mirrored pair of listeners. Two flags
 * control auto-scroll, and they are shared by the card-attach callback, a delayed runnable and the
 * enable and disable methods. A user scroll on either list stops auto-scroll and disables
 * pull-to-refresh until scrolling stops.
 */
package com.weather.Weather.daybreak

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.weather.Weather.app.insights.CoordinatedScrollRecyclerView
import com.weather.Weather.app.insights.CoordinatedScrollRecyclerViewOnScrollListener
import com.weather.Weather.app.insights.InsightCard
import com.weather.Weather.app.insights.InsightScrollCoordinationHelper
import com.weather.Weather.app.insights.InsightsAdapter
import com.weather.Weather.app.insights.InsightsScrollCoordinationListener
import com.weather.Weather.app.insights.InsightsSnapHelper
import com.weather.Weather.app.insights.ViewAttachedToWindowListener
import com.weather.Weather.daybreak.chart.GraphScrollListener
import com.weather.Weather.daybreak.chart.ScrollInfoProvider

/**
 * Receives attach callbacks for insight cards through ViewAttachedToWindowListener and uses them
 * to decide when auto-scroll may start.
 */
class HomeScreenScrollCoordinator
    constructor(
        private var insightsRecyclerView: CoordinatedScrollRecyclerView,
        private val insightCardWidth: Int,
        private val tabLayout: TabLayout,
        private val pullToRefreshLayout: SwipeRefreshLayout
    )
    : ViewAttachedToWindowListener {

    private var hourlyGraphRecyclerView: CoordinatedScrollRecyclerView? = null
    private var hourlyScrollInfoProvider: ScrollInfoProvider? = null
    private var dailyGraphRecyclerView: CoordinatedScrollRecyclerView? = null
    private var dailyScrollInfoProvider: ScrollInfoProvider? = null
    // Set by the insights listener's onUserScroll and cleared by its onScrollStop, so
    // pull-to-refresh is turned back on only after a user-driven scroll.
    var userScrolled: Boolean = false

    fun setHourlyGraphRecyclerView(hourlyGraphRecyclerView: CoordinatedScrollRecyclerView?) {
        this.hourlyGraphRecyclerView = hourlyGraphRecyclerView
    }

    fun setHourlyScrollInfoProvider(hourlyScrollInfoProvider: ScrollInfoProvider?) {
        this.hourlyScrollInfoProvider = hourlyScrollInfoProvider
    }

    fun setDailyGraphRecyclerView(dailyGraphRecyclerView: CoordinatedScrollRecyclerView?) {
        this.dailyGraphRecyclerView = dailyGraphRecyclerView
    }

    fun setDailyScrollInfoProvider(dailyScrollInfoProvider: ScrollInfoProvider?) {
        this.dailyScrollInfoProvider = dailyScrollInfoProvider
    }

    // Only positions 0 and 1 are handled, and any other value changes nothing; each setup method
    // checks the selected tab again, so a position that is not the selected tab also does nothing.
    fun setupScrollListeners(tabPosition: Int) {
        when (tabPosition) {
            0 -> setUpHourlyScrollListeners()
            1 -> setUpDailyScrollListeners()
         }
    }

    fun setUpHourlyScrollListeners() {
        // The graph list and provider must have been set first, or nothing is wired; the !! below
        // depend on this check, and clearing all three lists first stops the previous tab's
        // listeners from firing.
        if (tabLayout.selectedTabPosition == 0 && hourlyGraphRecyclerView != null && hourlyScrollInfoProvider != null) {
            clearScrollListeners()
            //Helper used by the graph to know up to which card it should scroll to.
            val graphScrollCoordinationHelper = InsightScrollCoordinationHelper(insightsRecyclerView)
            //Listeners for the graph and the Insights.
            val hourlyGraphScrollListener =
                GraphScrollListener(hourlyScrollInfoProvider!!, graphScrollCoordinationHelper)
            // Both listeners share one provider: the graph listener moves the insights list
            // through the helper, and the insights listener uses the card width to map card
            // scrolling onto the graph.
            val hourlyInsightsScrollListener =
                InsightsScrollCoordinationListener(hourlyScrollInfoProvider!!, insightCardWidth)
            //Insights recycler view setup
            insightsRecyclerView.apply {
                // A new InsightsSnapHelper is attached below, and SnapHelper.attachToRecyclerView
                // throws if the list already has a fling listener, so it is cleared here.
                onFlingListener = null
                opposingRecyclerView = hourlyGraphRecyclerView
                // The listener to add here is the one the graph list gets to remove below, and the
                // reverse, so the two lists always hold mirrored pairs.
                setScrollListenerToAdd(hourlyInsightsScrollListener)
                setScrollListenerToRemove(hourlyGraphScrollListener)
                suppressFling = false
                resetAutoScrollTracking()
                coordinatedScrollRecyclerViewOnScrollListener = getInsightsScrollListener()
            }

            InsightsSnapHelper(insightsRecyclerView).attachToRecyclerView(insightsRecyclerView)

            //Graph recycler view setup
            hourlyGraphRecyclerView?.apply {
                // The graph list points back at the insights list, so each list names the other as
                // its opposing list.
                opposingRecyclerView = insightsRecyclerView
                setScrollListenerToAdd(hourlyGraphScrollListener)
                setScrollListenerToRemove(hourlyInsightsScrollListener)
                suppressFling = false
                coordinatedScrollRecyclerViewOnScrollListener = getGraphScrollListener()
            }
        }
    }

    fun setUpDailyScrollListeners() {
        // The same steps as the hourly setup, with the daily list and provider, and only when tab
        // 1 is selected.
        if (tabLayout.selectedTabPosition == 1 && dailyGraphRecyclerView != null && dailyScrollInfoProvider != null) {
            clearScrollListeners()
            //Helper used by the graph to know up to which card it should scroll to.
            val graphScrollCoordinationHelper = InsightScrollCoordinationHelper(insightsRecyclerView)
            //Listeners for the graph and the Insights.
            val dailyGraphScrollListener =
                GraphScrollListener(dailyScrollInfoProvider!!, graphScrollCoordinationHelper)
            val dailyInsightsScrollListener =
                InsightsScrollCoordinationListener(dailyScrollInfoProvider!!, insightCardWidth)
            //Insights recycler view setup
            insightsRecyclerView.apply {
                onFlingListener = null
                opposingRecyclerView = dailyGraphRecyclerView
                setScrollListenerToAdd(dailyInsightsScrollListener)
                setScrollListenerToRemove(dailyGraphScrollListener)
                suppressFling = false
                resetAutoScrollTracking()
                coordinatedScrollRecyclerViewOnScrollListener = getInsightsScrollListener()
            }

            InsightsSnapHelper(insightsRecyclerView).attachToRecyclerView(insightsRecyclerView)
            //Graph recycler view setup
            dailyGraphRecyclerView?.apply {
                opposingRecyclerView = insightsRecyclerView
                setScrollListenerToAdd(dailyGraphScrollListener)
                setScrollListenerToRemove(dailyInsightsScrollListener)
                suppressFling = false
                coordinatedScrollRecyclerViewOnScrollListener = getGraphScrollListener()
            }
        }
    }

    // Runs for each attached card, but only on tab 0 and while neither flag is set. Example: with
    // a single card, itemCount is 1, so nothing is posted; with three cards and two laid out, the
    // start is posted once.
    override fun onViewAttachedToWindowListener(holder: InsightsAdapter.InsightViewHolder) {
        //Start insights auto-scroll, after a delay, once more than one card has been attached.
        if (tabLayout.selectedTabPosition == 0 &&
            autoScrollEnabled()
        ) {
            val adapter =
                insightsRecyclerView.adapter as InsightsAdapter
            if (!initialViewAttached && !autoScrollStarted && adapter.itemCount > 1 && insightsRecyclerView.childCount > 1) {
                // initialViewAttached is set when the runnable is posted. The runnable runs on the
                // main looper 1000 ms later and starts auto-scroll only if it was not disabled meanwhile.
                initialViewAttached = true
                // The runnable checks autoScrollStarted again because disableAutoScroll may run
                // during the 1000 ms wait; in that case nothing starts.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        if (!autoScrollStarted) {
                            startInsightsAutoScroll()
                        }
                    }
                }, 1000)
            }
        }
    }

    private fun startInsightsAutoScroll() {
        // Set before scrolling starts, so a later runnable or attach cannot start auto-scroll a
        // second time.
        autoScrollStarted = true
        val animationTime = InsightCard.getAnimationTime()
        insightsRecyclerView.apply {
            enableAutoScroll = true
            // The card animation time is used both as the delay between automatic steps and as the
            // first autoScroll argument.
            autoScrollAnimationDelay = animationTime
            autoScroll(
                animationTime,
                1,
                false
            )
            showProgressBar(this)
        }
    }

    private fun showProgressBar(insightsRecyclerView: CoordinatedScrollRecyclerView) {
        val progressTarget = getProgressTarget(insightsRecyclerView)
        // Skips a card whose bar is already showing, so showProgressBar is not called twice.
        if (progressTarget != null && !progressTarget.isShowingProgressBar) {
            progressTarget.showProgressBar()
        }
    }

    // If the first visible position is 0, this returns child 0. If it is greater than 0, for
    // example 3, it returns child 1, the child after the partly visible first one. If
    // findFirstVisibleItemPosition returns NO_POSITION (-1), it returns null, and it also returns
    // null when the list itself is null.
    private fun getProgressTarget(insightsRecyclerView: CoordinatedScrollRecyclerView?): InsightCard? {
        var progressTarget: InsightCard? = null
        if (insightsRecyclerView != null) {
            val layoutManager = insightsRecyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItem == 0) {
                progressTarget =
                    insightsRecyclerView.getChildAt(0) as InsightCard?
            } else if (firstVisibleItem > 0) {
                progressTarget = insightsRecyclerView.getChildAt(1) as InsightCard?
            }
        }
        return progressTarget
    }

    // When both flags are false, auto-scroll may start. initialViewAttached is set when the
    // delayed start is posted, and both flags are set by disableAutoScroll.
    private var autoScrollStarted = false
    private var initialViewAttached = false

    private fun autoScrollEnabled(): Boolean {
        return !autoScrollStarted && !initialViewAttached
    }

    // Re-arms auto-scroll: the next card attach with more than one card posts a new delayed start.
    fun enableAutoScroll() {
        autoScrollStarted = false
        initialViewAttached = false
    }

    // Setting both flags blocks both new attach callbacks and any pending runnable. The bar is
    // hidden and tracking is reset only if the list had auto-scroll turned on.
    fun disableAutoScroll() {
        autoScrollStarted = true
        initialViewAttached = true
        if (insightsRecyclerView.enableAutoScroll) {
            val progressTarget = getProgressTarget(insightsRecyclerView)
            progressTarget?.hideProgressBar()
            insightsRecyclerView.resetAutoScrollTracking()
        }
    }

    // Shows the progress bar before each automatic step. A user scroll hides the bar and stops
    // auto-scroll until enableAutoScroll is called.
    private fun getInsightsScrollListener(): CoordinatedScrollRecyclerViewOnScrollListener {
        return object : CoordinatedScrollRecyclerViewOnScrollListener() {
            override fun onBeforeAutoScroll(recyclerView: CoordinatedScrollRecyclerView) {
                showProgressBar(recyclerView)
            }

            override fun onUserScroll(recyclerView: CoordinatedScrollRecyclerView) {
                val progressTarget = getProgressTarget(recyclerView)
                progressTarget?.hideProgressBar()
                pullToRefreshLayout.isEnabled = false
                userScrolled = true
                disableAutoScroll()
            }

            override fun onScrollStop() {
                // Only a user scroll re-enables pull-to-refresh, so stops after automatic
                // scrolling leave it as it is.
                if (userScrolled) {
                    pullToRefreshLayout.isEnabled = true
                    userScrolled = false
                }
            }
        }
    }

    private fun getGraphScrollListener(): CoordinatedScrollRecyclerViewOnScrollListener {
        return object : CoordinatedScrollRecyclerViewOnScrollListener() {
            override fun onBeforeAutoScroll(recyclerView: CoordinatedScrollRecyclerView) {
                //Do nothing
            }

            /**
             * A user scroll on the graph also stops insights auto-scroll, because the two lists
             * move together.
             */
            override fun onUserScroll(recyclerView: CoordinatedScrollRecyclerView) {
                pullToRefreshLayout.isEnabled = false
                disableAutoScroll()
            }

            override fun onScrollStop() {
                // Unlike the insights listener, this re-enables pull-to-refresh on every stop, not
                // only after a user scroll.
                pullToRefreshLayout.isEnabled = true
            }
        }
    }

    // Removes every added scroll listener from all three lists, including those from an earlier
    // setup.
    private fun clearScrollListeners() {
        hourlyGraphRecyclerView?.clearOnScrollListeners()
        dailyGraphRecyclerView?.clearOnScrollListeners()
        insightsRecyclerView.clearOnScrollListeners()
    }
}
