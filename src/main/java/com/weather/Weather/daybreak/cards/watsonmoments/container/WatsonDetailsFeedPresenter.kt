/*
 * Shows the Watson details cards in a vertical staggered grid and keeps each card registered with
 * the host lifecycle only while it is in the feed. Each render detaches the previous cards,
 * attaches the new ones, then passes them to the adapter. start() sets up the RecyclerView and the
 * settle callback, then hands the presenter to the config handler as its view. When a scroll comes
 * to rest, or on request, every child view more than half visible is told the screen has settled.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.container

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsFeedAdapter
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsFeedState
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsIndexableView
import com.weather.Weather.watsonmoments.WatsonDetailsMvpContract
import com.weather.util.ui.ViewPercentVisibilityCalculator
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONException

class WatsonDetailsFeedPresenter @Inject constructor(
        @Named("WatsonDetailsFeedContext") private val context: Context,
        @Named("WatsonDetailsFeedLifecycle") private val lifecycle: Lifecycle,
        @Named("WatsonDetailsFeedRecyclerView") private val feedView: RecyclerView,
        private val adapter: WatsonDetailsFeedAdapter,
        private val configuration: WatsonDetailsFeedConfigHandler
) : WatsonDetailsMvpContract.View {
    /**
     * Column count of the grid, read once from resources when the presenter is built.
     */
    private val spanCount: Int = context.resources.getInteger(R.integer.main_feed_cards_per_row)
    /**
     * Cards currently attached to the lifecycle, kept so the next render can detach them; empty at
     * first, so the first render detaches nothing.
     */
    private var oldCards: List<WatsonDetailsIndexableView> = emptyList()
    /**
     * Assigned only in start(); scrolling or calling callOnScreenSettle before start() throws
     * because it is still uninitialized.
     */
    private lateinit var onScreenSettleCallback: OnScreenSettleCallback

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the idle state counts, so dragging and settling frames do not trigger a
            // visibility pass.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScreenSettleCallback.onScreenSettle()
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
    }

    /**
     * Detaching must come before oldCards is replaced, or the previous cards would stay attached.
     * Example: rendering [A, B] and then [B, C] detaches A and B, then attaches B and C, so B is
     * detached and attached again.
     */
    @Throws(JSONException::class)
    override fun render(cards: WatsonDetailsFeedState) {
        //unregister old cards
        oldCards.forEach { it.detach(lifecycle) }

        //register new cards
        oldCards = cards.cards
        oldCards.forEach { it.attach(lifecycle) }
        adapter.updateCards(oldCards)
    }

    fun start() {
        feedView.apply {
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@WatsonDetailsFeedPresenter.adapter
            addOnScrollListener(onScrollListener)
        }

        // Created in the same call that adds the scroll listener, so no idle event can reach the
        // listener before this is set.
        onScreenSettleCallback = OnScreenSettleCallback(context, feedView)
        configuration.observeConfigUpdates(this)
    }

    /**
     * Runs the same visibility pass as a finished scroll, without waiting for one; start() must
     * have run first.
     */
    fun callOnScreenSettle() {
        onScreenSettleCallback.onScreenSettle()
    }

    /**
     * Goes only through the RecyclerView's current child views, not every adapter item; a child
     * that is not a WatsonDetailsIndexableView is skipped by the safe cast.
     */
    class OnScreenSettleCallback(private val context: Context, private val recyclerView: RecyclerView) {
        fun onScreenSettle() {
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val viewAtIndex = recyclerView.getChildAt(i)
                if (ViewPercentVisibilityCalculator.isViewMoreThanHalfVisible(viewAtIndex)) {
                    (viewAtIndex as? WatsonDetailsIndexableView)?.onScreenSettle(context)
                }
            }
        }
    }
}
