/*
 * Shows a feed of card views in a RecyclerView and tells the cards when they have settled on
 * screen. start sets up a vertical staggered grid, the adapter and a scroll listener, builds the
 * settle callback and then subscribes to config updates. Each render detaches the previous cards
 * from the lifecycle, attaches the new ones and passes them to the adapter. The settle callback is
 * lateinit, so start must run before any idle scroll or any callOnScreenSettle call.
 */
package com.weather.Weather.watsonmoments.container

import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.weather.Weather.R
import com.weather.Weather.watsonmoments.WatsonDetailsMvpContract
import com.weather.Weather.watsonmoments.base.WatsonDetailsFeedAdapter
import com.weather.Weather.watsonmoments.base.WatsonDetailsFeedState
import com.weather.Weather.watsonmoments.base.WatsonDetailsIndexableView
import com.weather.util.ui.ViewPercentVisibilityCalculator

import org.json.JSONException

class WatsonDetailsFeedPresenter(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val feedView: RecyclerView,
    private val adapter: WatsonDetailsFeedAdapter,
    private val configuration: WatsonDetailsMvpContract.Presenter
) : WatsonDetailsMvpContract.View {
    /**
     * Default column count read from resources. It is used only when start gets no override.
     */
    private val spanCount = context.resources.getInteger(R.integer.main_feed_cards_per_row)
    /**
     * Cards from the last render, kept so the next render can detach them from the lifecycle
     * before they are replaced.
     */
    private var oldCards: List<WatsonDetailsIndexableView> = emptyList()
    private lateinit var onScreenSettleCallback: OnScreenSettleCallback
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the idle state fires the settle check, so mid-scroll and fling frames are
            // ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScreenSettleCallback.onScreenSettle()
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
    }

    fun callOnScreenSettle() {
        onScreenSettleCallback.onScreenSettle()
    }

    class OnScreenSettleCallback(private val context: Context, private val recyclerView: RecyclerView) {
        fun onScreenSettle() {
            // Walks only the children the RecyclerView has laid out, not every adapter item. A
            // child that isn't more than half visible, or isn't an indexable view, is skipped.
            for (index in 0 until recyclerView.childCount) {
                recyclerView.getChildAt(index).apply {
                    if (ViewPercentVisibilityCalculator.isViewMoreThanHalfVisible(this)) {
                        (this as? WatsonDetailsIndexableView)?.onScreenSettle(context)
                    }
                }
            }
        }
    }


    @Throws(JSONException::class)
    override fun render(viewState: WatsonDetailsFeedState) {
        // Old cards are detached before the new ones are attached, and the adapter gets the list
        // only after both loops have run.
        oldCards.forEach {
            it.detach(lifecycle)
        }

        oldCards = viewState.cards
        oldCards.forEach {
            it.attach(lifecycle)
        }

        adapter.updateCards(oldCards)
    }

    /**
     * With no argument, the grid uses the resource span count, for example 2 columns if
     * main_feed_cards_per_row is 2.
     */
    fun start(overrideSpanCount: Int = this.spanCount) {
        feedView.layoutManager = StaggeredGridLayoutManager(overrideSpanCount, StaggeredGridLayoutManager.VERTICAL)
        feedView.adapter = adapter
        feedView.addOnScrollListener(onScrollListener)

        onScreenSettleCallback = OnScreenSettleCallback(context, feedView)
        configuration.observeConfigUpdates(this)
    }
}
