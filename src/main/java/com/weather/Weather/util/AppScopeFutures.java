/*
 * Schedules delayed ad-refresh tasks on one background thread and keeps only the most recently
 * added task pending. addAdRefreshRequest schedules the new task and then, under lockFuturesList,
 * cancels every older future and records the new one. Each task holds its activity through a
 * SoftReference. When it runs, it skips the refresh if the activity is gone, the screen is off or
 * the activity declines. Otherwise it rebuilds the call data with the most recently used slot name
 * and queues a refresh through TwcAdView.
 */
package com.weather.Weather.util;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.google.common.collect.Lists;
import com.weather.Weather.activity.WeatherController;
import com.weather.Weather.dfpp.ads.AdCallData;
import com.weather.Weather.dfpp.ads.TwcAdSlot;
import com.weather.Weather.dfpp.ads.TwcAdView;
import com.weather.Weather.dfpp.ads.TwcCfgAds;
import com.weather.Weather.dfpp.ads.TwcCfgObject;
import com.weather.Weather.dfpp.ads.UserSelectionUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Schedules ad refresh requests, keeping only the most recent one pending.
 */
public final class AppScopeFutures {

    private static final String TAG = "AppScopeFutures";

    /**
     * After each non-null add, this list holds exactly one future: the latest one. Its changes
     * happen under lockFuturesList.
     */
    private static final ArrayList<ScheduledFuture<?>> scheduledFutures = Lists.newArrayList();
    private static final Object lockFuturesList = new Object();
    /**
     * A single worker thread means refresh tasks never run at the same time as each other.
     */
    private static final ScheduledExecutorService adRefreshService = Executors.newSingleThreadScheduledExecutor();

    private AppScopeFutures() {
    }

    /**
     * Add an AdRefreshRequest {@link java.lang.Runnable}, cancelling any previously scheduled one
     *
     * @param activity may be null, in which case nothing is scheduled
     * @param delaySec
     * @return the newly added {@link ScheduledFuture} instance, or null if activity is null
     */
    public static ScheduledFuture<?> addAdRefreshRequest(@CheckForNull Activity activity, @Nonnull AdCallData adCallData, int delaySec) {
        Log.i(TAG, "adrefresh- addAdRefreshRequest original scheduledFutures=" + scheduledFutures);
        final ScheduledFuture sfCommand;
        // With a null activity, nothing is scheduled and already pending futures are left alone,
        // so an earlier refresh still fires.
        if (activity == null) {
            sfCommand = null;
        } else {
            final AdRefreshRunnable command = new AdRefreshRunnable(new SoftReference<>(activity), adCallData);
            // delaySec is in seconds; for example, 30 makes the task run about 30 seconds from
            // now.
            sfCommand = adRefreshService.schedule(command, delaySec, TimeUnit.SECONDS);
            synchronized (lockFuturesList) {
                // The new future is not in the list yet, so only older ones are cancelled.
                // cancel(true) also interrupts a task that is already running.
                for (ScheduledFuture<?> future : scheduledFutures) {
                    if (future != null) {
                        future.cancel(true);
                    }
                }
                scheduledFutures.clear();
                scheduledFutures.add(sfCommand);
                Log.i(TAG, "adrefresh- addAdRefreshRequest update2 scheduledFutures=" + scheduledFutures);
            }
        }
        return sfCommand;
    }

    /**
     * SystemClock.sleep waits the full time and does not throw on interrupt.
     */
    public static void sleepUninterruptibly(long millis) {
        SystemClock.sleep(millis);
    }

    /**
     * Runs on the adRefreshService thread and makes no ad call itself; it only decides whether to
     * queue one.
     */
    private static final class AdRefreshRunnable implements Runnable {
        @Nonnull
        final SoftReference<Activity> activityRef;
        @Nonnull
        final AdCallData adCallData;

        AdRefreshRunnable(@Nonnull SoftReference<Activity> activityRef, @Nonnull AdCallData adCallData) {
            this.activityRef = activityRef;
            this.adCallData = adCallData;
            Log.i(TAG, "adrefresh- AdRefreshRunnable.ctor activityRef=" + activityRef + ", activity=" + activityRef.get() + ", adCallData=" + adCallData);
        }

        @Override
        public void run() {
            Log.i(TAG, "adrefresh- AdRefreshRunnable.run: this=" + this);
            final Activity activity = activityRef.get();
            Log.i(TAG, "adrefresh- AdRefreshRunnable.run: activity=" + activity);
            if (activity == null) {
                Log.w(TAG, "adrefresh- AdRefreshRunnable.run: activity isnull, skip");
            } else {
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                // A missing PowerManager is treated as the screen being on.
                if (pm == null || pm.isScreenOn()) {
                    // continue...
                } else {
                    Log.w(TAG, "adrefresh- AdRefreshRunnable.run: isScreenOn==false, skip");
                    // When the screen is off, a WeatherController is finished and any other
                    // activity is left open. Neither case refreshes.
                    if (activity instanceof WeatherController) {
                        Log.i(TAG, "adrefresh- call WC.finish");
                        activity.finish();
                    } else {
                        Log.i(TAG, "adrefresh- not calling finish");
                    }
                    return; // abort
                }

                if (activity instanceof TwcAdView.AdRefreshEligibility) {
                    final TwcAdView.AdRefreshEligibility activityAdRefreshEligibility = (TwcAdView.AdRefreshEligibility) activity;
                    // The activity's own answer decides eligibility; a false answer skips this
                    // refresh.
                    if (!activityAdRefreshEligibility.isOkForAdRefresh()) { // eligibility is decided by the activity
                        Log.w(TAG, "adrefresh- AdRefreshRunnable.run: non refreshable, skip");
                    } else {
                        // The slot name is read at run time rather than taken from adCallData, so
                        // the refresh targets whichever slot was used most recently.
                        final String recentSlotName = TwcAdView.getRecentSlotName();

                        TwcCfgObject.ServerType serverType = UserSelectionUtils.getServerType(activity);
                        // The looked-up slot is only logged and is not passed on.
                        final TwcAdSlot slot = TwcCfgAds.getSlot(activity, serverType, recentSlotName);
                        Log.i(TAG, "adrefresh- AdRefreshRunnable.run: slot=" + slot);
                        // Keeps the location from the original call data but replaces its slot
                        // name.
                        final AdCallData updatedAdCallData = new AdCallData(adCallData.location, recentSlotName);
                        Log.i(TAG, "adrefresh- AdRefreshRunnable.run: re-request ad refresh: acd=" + updatedAdCallData);
                        TwcAdView.queueRefresh(activity, updatedAdCallData);
                    }

                } else {
                    Log.w(TAG, "adrefresh- AdRefreshRunnable.run: not eligible, skip");
                }
            }
        }

        @Override
        public String toString() {
            // Used by the log lines that print the futures list and this task.
            return "AdRefreshRunnable:{ activityRef=" + activityRef + ", adCallData=" + adCallData + "}";
        }
    }
}
