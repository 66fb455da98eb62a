package com.weather.pangea;

import android.os.Handler;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.google.common.base.Preconditions;
import com.weather.pangea.model.ProductInfo;
import com.weather.pangea.model.ProductMetaData;

import static java.lang.Math.max;

/**
 * Manages the schedule of product information refreshes.
 */
class ProductInfoRefresher {

    private long currentRefreshRateMs;
    private boolean paused = true;
    private long lastRefreshTimeMs;
    private boolean hasRefreshed;

    private final Handler handler;
    private volatile Runnable refreshTask;
    /**
     * Records the refresh time before running the task, then reschedules itself, so the next delay
     * is measured from this run's start. setRefreshTask must be called before the first run,
     * because run() calls refreshTask directly.
     */
    private final Runnable refreshTaskRunner = new Runnable() {
        @Override
        public void run() {
            hasRefreshed = true;
            lastRefreshTimeMs = getCurrentTime();
            refreshTask.run();
            updateRefreshTask();
        }
    };

    ProductInfoRefresher(@NonNull Handler handler) {
        this.handler = Preconditions.checkNotNull(handler, "handler cannot be null");
    }

    /**
     * The task to run to perform the work for the refresh timer.  This is set separately
     * from the construction of this object.
     *
     * @param refreshTask task to run - see {@link #refreshTaskRunner}
     */
    void setRefreshTask(@NonNull Runnable refreshTask) {
        this.refreshTask = Preconditions.checkNotNull(refreshTask, "refreshTask cannot be null");
    }

    /**
     * Updates the refresh rate from the metadata of the given product info.
     *
     * @param productInfo product info to add
     */
    void addProductInfo(@NonNull ProductInfo productInfo) {
        boolean didUpdate = false;

        final ProductMetaData metaData = productInfo.getMetaData();

        // Update the refresh rate, if needed.
        final long refreshRateMs = metaData.getRefreshTimeMs();
        // Rates of zero or less are ignored and leave the current schedule unchanged.
        if (refreshRateMs > 0) {
            didUpdate = setRefreshRateIfLower(refreshRateMs);
        }

        if (didUpdate) {
            updateRefreshTask();
        }
    }

    /**
     * Resume refreshing any data managed by this object.
     */
    void resume() {
        paused = false;
        updateRefreshTask();
    }

    /**
     * Pause refreshing any data managed by this object.
     */
    void pause() {
        // Removing the pending runner first means no refresh fires after pausing. The last refresh
        // time is kept, so resuming waits only the rest of the interval.
        handler.removeCallbacks(refreshTaskRunner);
        paused = true;
    }

    private boolean setRefreshRateIfLower(long newRefreshRate) {
        final boolean updated;
        // Zero means no rate has been set yet, so the first positive rate is always taken. After
        // that only a lower rate replaces it, so refreshes follow the most frequent product.
        if (currentRefreshRateMs > newRefreshRate || currentRefreshRateMs == 0) {
            currentRefreshRateMs = newRefreshRate;
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    private void updateRefreshTask() {
        if (!paused) {
            // Run runnable after the refresh time.
            final long timeTillRefresh = getTimeTillNextRefresh(currentRefreshRateMs);

            // A result of -1 means no rate is set after the first refresh, so nothing is
            // scheduled.
            if (timeTillRefresh >= 0) {
                // Replace any pending refresh with the newly scheduled one.
                handler.removeCallbacks(refreshTaskRunner);
                handler.postDelayed(refreshTaskRunner, timeTillRefresh);
            }
        }
    }

    private long getTimeTillNextRefresh(long refreshRate) {
        long result = 0;

        // The first scheduling returns 0 so the first refresh runs at once. Later calls subtract
        // the time since the last refresh. For example, a rate of 60000 with the last refresh
        // 45000 ms ago gives 15000; 70000 ms ago gives 0.
        if (!hasRefreshed) {
            hasRefreshed = true;
        } else {
            if (refreshRate > 0) {
                final long lastUpdate = getCurrentTime() - lastRefreshTimeMs;
                final long timeTillNextRefresh = refreshRate - lastUpdate;
                // Minimum of 0 so we always refresh, if expired.
                result = max(0, timeTillNextRefresh);
            } else {
                // Update is 0 or less - just don't refresh again.
                result = -1;
            }
        }

        return result;
    }

    /**
     * Clock source, overridable so tests can control elapsed time.
     */
    @CheckResult
    @VisibleForTesting
    long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
