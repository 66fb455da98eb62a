package com.weather.Weather.video.feed;

import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Ticker;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.concurrent.TimeUnit;

/**
 * a scroll listener that allows us to track if the video feed recycler view user scrolling activity has recently occurred.
 */
public class FeedBusyScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Counts only vertical scrolls and scroll state changes as activity. isBusy then stays true
     * for busyTimeMilliseconds after the last one.
     */
    private static final String LOG_TAG = "FeedBusyScrollListener";

    /**
     * nano time until the scroll activity is considered finished
     */
    private final long busyTimeNanos;
    private final Ticker ticker;

    /**
     * nano time when the last scroll activity occurred
     */
    private long lastActivityTime = Long.MIN_VALUE;

    /**
     * only unit test should need to use this
     *
     * @param ticker       for time
     * @param busyTimeMilliseconds amount of time that needs to elapse before we stop being busy
     */
    @VisibleForTesting
    FeedBusyScrollListener(final Ticker ticker, final long busyTimeMilliseconds) {
        this.ticker = ticker;
        this.busyTimeNanos = TimeUnit.MILLISECONDS.toNanos(busyTimeMilliseconds);
    }

    /**
     * usually we should use this
     *
     * @param busyTimeMilliseconds amount of time that needs to elapse before we stop being busy
     */
    public FeedBusyScrollListener(final long busyTimeMilliseconds) {
        this(Ticker.systemTicker(), busyTimeMilliseconds);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // Horizontal-only movement (dy == 0) does not refresh the activity time.
        if (dy != 0) { //only if scrolling along y-axis
            lastActivityTime = ticker.read();
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,
                    "onScrolled: dy=%s, lastActivityTime=%s",
                    dy, lastActivityTime);
        }
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // Every state change counts as activity, including settling back to idle, so the busy
        // window restarts when a fling ends.
        lastActivityTime = ticker.read();
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,
                "onScrollStateChanged: newState=%s, lastActivityTime=%s",
                LogUtil.getScrollStateName(newState), lastActivityTime);
    }

    /**
     * @return true if the user has scrolled the videos list recently
     */
    boolean isBusy() {
        final long tickerNanos = ticker.read();
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,
                "isBusy: lastActivityTime=%s, busyTimeNanos=%s, tickerNanos=%s",
                lastActivityTime, busyTimeNanos, tickerNanos);
        // The comparison is inclusive. With 500 ms, busyTimeNanos is 500,000,000, and activity at
        // 1,000,000,000 ns keeps this true up to a reading of exactly 1,500,000,000.
        return lastActivityTime + busyTimeNanos >= tickerNanos;
    }

    /**
     * ok, not so busy now
     */
    void clearBusy() {
        lastActivityTime = Long.MIN_VALUE;
    }
}
