package com.weather.Weather.news.ui.toolbar;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.common.base.Preconditions;
import com.weather.util.ui.CompositeOnScrollListener;

/**
 * Moves a ToolbarView with its list's scrolling: the toolbar retracts as the list scrolls up
 * (by as much as the list moved, down to its height) and comes back as it scrolls down; when the
 * scrolling stops, it snaps fully hidden if less than 40% of it shows, else fully shown. It never
 * retracts while the top of the list is in view.
 */
public class ToolbarPresenter {

    private static final float SNAP_TO_HIDDEN_SHARE = .6f;

    private final ToolbarView toolbarView;

    public ToolbarPresenter(ToolbarView toolbarView) {
        this.toolbarView = Preconditions.checkNotNull(toolbarView);
    }

    /**
     * The list scrolled by dy (positive when its content moves up).
     */
    public void slide(int dy, boolean allowedToRetract) {
        if (!toolbarView.shouldRetract()) {
            return;
        }
        final int height = toolbarView.getHeight();
        float translationY = toolbarView.getTranslationY() - dy;
        if (!allowedToRetract && dy > 0) {
            translationY = toolbarView.getTranslationY();
        }
        translationY = Math.max(-height, Math.min(0f, translationY));
        toolbarView.setTranslationY(translationY);
    }

    /**
     * The scrolling stopped: the toolbar goes fully hidden or fully shown.
     */
    public void snap(boolean allowedToRetract) {
        if (!toolbarView.shouldRetract()) {
            return;
        }
        final int height = toolbarView.getHeight();
        if (allowedToRetract && toolbarView.getTranslationY() < -height * SNAP_TO_HIDDEN_SHARE) {
            toolbarView.setTranslationY(-height);
        } else {
            toolbarView.setTranslationY(0f);
        }
    }

    /**
     * Moves the toolbar with listView's scrolling (its listener is added to
     * compositeOnScrollListener, which the list calls).
     */
    public void bindTo(final ListView listView, CompositeOnScrollListener compositeOnScrollListener) {
        compositeOnScrollListener.add(new AbsListView.OnScrollListener() {
            private int lastFirstVisibleItem = -1;
            private int lastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap(allowedToRetract(view));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = view.getChildAt(0);
                if (first == null) {
                    return;
                }
                int top = first.getTop();
                if (firstVisibleItem == lastFirstVisibleItem) {
                    slide(lastTop - top, allowedToRetract(view));
                } else if (lastFirstVisibleItem >= 0) {
                    slide(firstVisibleItem > lastFirstVisibleItem ? first.getHeight() : -first.getHeight(),
                            allowedToRetract(view));
                }
                lastFirstVisibleItem = firstVisibleItem;
                lastTop = top;
            }
        });
        listView.setOnScrollListener(compositeOnScrollListener);
    }

    private static boolean allowedToRetract(AbsListView view) {
        if (view.getChildCount() == 0) {
            return false;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return true;
        }
        View first = view.getChildAt(0);
        return first != null && first.getTop() < 0;
    }
}
