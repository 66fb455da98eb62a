/*
 * Turns RecyclerView scroll events into calls on the toolbar presenter, so the toolbar can retract
 * while the list scrolls. Each scroll delta goes to slide, and a settle to idle goes to snap. Both
 * calls carry whether the top of the list is out of view, so the toolbar only retracts when
 * content sits under it.
 */
package com.weather.Weather.news.ui.toolbar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;
import com.weather.Weather.news.ui.IdleDetectionTimer;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 *  Retractable toolbar handling for recyclerView, linear layout scenario
 */
public class RecyclerViewToolbarScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Tag for the debug logs written from the scroll callbacks.
     */
    private static final String LOG_TAG = "RetractableToolbar";
    private final ToolbarPresenter toolbarPresenter;
    /**
     * Null unless assigned elsewhere; onScrolled checks for null before polling it.
     */
    private IdleDetectionTimer idleDetectionTimer;

    public RecyclerViewToolbarScrollListener(final ToolbarPresenter toolbarPresenter) {
        // Fails at construction with a NullPointerException rather than on the first scroll event.
        this.toolbarPresenter = Preconditions.checkNotNull(toolbarPresenter);
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS, "onScrollStateChanged: newState=%s", LogUtil.getScrollStateName(newState));

        // Snap happens once per gesture, when scrolling stops, not during drag or fling settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            toolbarPresenter.snap(allowedToRetract(recyclerView));
        }
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // The signed vertical delta is passed on: positive when content moves up, negative when it
        // moves down.
        final int dAbs = dy;
        toolbarPresenter.slide(dAbs, allowedToRetract(recyclerView));
        if (idleDetectionTimer != null) {
            idleDetectionTimer.checkForIdle();
        }
    }

    /**
     * Tells whether the toolbar may retract.
     *
     * @return true if and only if the top of recycler view content is partially hidden.
     */
    private boolean allowedToRetract(final RecyclerView recyclerView) {
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        final int visibleChildCount = layoutManager.getChildCount();
        // An empty list has nothing to hide behind the toolbar.
        if (visibleChildCount == 0) {
            return false;
        }

        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Any item after the first at the top means the first item is already scrolled away.
        if (firstVisibleItemPosition > 0) {
            return true;
        }

        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS, "allowedToHide: firstVisible=%s", firstVisibleItemPosition);

        // With position 0 first, it depends on its offset: top -12 means partly hidden and allows
        // retracting, while top 0 does not. A position with no attached view gives null and
        // forbids retracting.
        final View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleView == null) {
            return false;
        } else {
            return firstVisibleView.getTop() < 0;
        }
    }

}
