package com.weather.Weather.video.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * This {@link RecyclerView.OnScrollListener} implementation simply links the scroll position
 * of a {@link View} to the scroll position of a {@link RecyclerView}.
 */
public class ScrollWithMeScrollListener extends RecyclerView.OnScrollListener {
    private final View toMove;

    public ScrollWithMeScrollListener(final View toMove) {
        this.toMove = toMove;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // Don't care about the new scrolling state
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        LogUtil.v("ScrollWithMeScrollListener", LoggingMetaTags.TWC_VIDEOS, "onScrolled: dy=%s", dy);
        // dy is positive when the list content moves up, so subtracting it moves the view with the
        // content. For example, translation 0 and dy 30 give -30. The offset only accumulates here
        // and is never clamped or reset.
        toMove.setTranslationY(toMove.getTranslationY() - dy);
    }
}
