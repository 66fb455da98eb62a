/*
 * Sets up the card feed's RecyclerView as a grid whose column count comes from a resource. The
 * last card spans a full row, and every earlier card is given a height that leaves room for the
 * next card to peek. When scrolling goes idle, a settle pass notifies each card view that is more
 * than half visible. configure must run before callOnScreenSettle or any scroll event, because the
 * callback is lateinit. updateCardCount must be called whenever the list changes so that lastCard
 * stays in step.
 */
package com.weather.Weather.daybreak.cards.container

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.snaphelper.TopContainerSnapper
import com.weather.Weather.util.ScreenUtils
import com.weather.util.ui.ViewPercentVisibilityCalculator

import javax.inject.Inject
import javax.inject.Named

class MainCardsFeedLayoutConfiguration @Inject constructor(@param:Named("CardFeedContext") private val context: Context) {
    /**
     * Index of the final card: 5 cards give 4, and an empty list gives -1.
     */
    private var lastCard: Int = 0
    private lateinit var onScreenSettleCallback: OnScreenSettleCallback
    /**
     * Read from resources only on first use.
     */
    private val spanCount: Int by lazy {
        context.getResources().getInteger(R.integer.main_feed_cards_per_row)
    }
    private val onScrollLister = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScreenSettleCallback.onScreenSettle()
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
    }

    fun updateCardCount(cardCount: Int) {
        lastCard = cardCount - 1
    }

    fun configure(recyclerView: RecyclerView) {
        recyclerView.layoutManager = getLayoutManager()
        recyclerView.addItemDecoration(addItemDecoratorForCardSize())
        recyclerView.addOnScrollListener(onScrollLister)
        onScreenSettleCallback = OnScreenSettleCallback(context, recyclerView)
        TopContainerSnapper(spanCount).attachToRecyclerView(recyclerView)
    }

    private fun getLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, spanCount).apply { spanSizeLookup = getSpanLookup() }
    }

    private fun getSpanLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    // For example, with spanCount 2 and 5 cards, positions 0 to 3 take one column
                    // each and position 4 fills the whole row.
                    lastCard -> spanCount
                    else -> 1
                }
            }
        }
    }

    fun callOnScreenSettle() {
        onScreenSettleCallback.onScreenSettle()
    }

    private fun addItemDecoratorForCardSize(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition = parent.getChildAdapterPosition(view)
                // Only cards before the last one are resized; the last card keeps its own height
                // and offsets.
                if (itemPosition < lastCard) {
                    // The card just above the last one gets a negative bottom offset equal to the
                    // card margin, which pulls the last card up by that amount.
                    if (itemPosition == lastCard - 1) {
                        val margin = context.resources.getDimension(R.dimen.daybreak_card_margin)
                        outRect.run { bottom -= margin.toInt() }
                    }
                    return view.run {
                        // The height is the screen height minus the bottom nav, toolbar and
                        // peeking padding, all in pixels. For example, 2000 - 150 - 160 - 90 gives
                        // 1600, so part of the next card shows below.
                        layoutParams.height = context.run {
                             (ScreenUtils.getScreenHeight(this) - resources.getDimension(R.dimen.bottom_nav_height) - resources.getDimension(R.dimen.toolbar_height) - resources.getDimension(R.dimen.daybreak_card_height_peeking_padding))
                        }.toInt()
                    }
                }
            }
        }
    }

    class OnScreenSettleCallback(private val context: Context, private val recyclerView: RecyclerView) {
        fun onScreenSettle() {
            (0 until recyclerView.childCount).map { index ->
                recyclerView.getChildAt(index).apply {
                    when {
                        // Children that are not IndexableView, or that are half visible or less,
                        // are skipped.
                        ViewPercentVisibilityCalculator.isViewMoreThanHalfVisible(this) -> (this as? IndexableView)?.onScreenSettle(context)
                    }
                }
            }
        }
    }
}
