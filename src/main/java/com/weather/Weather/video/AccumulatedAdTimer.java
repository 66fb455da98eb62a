/*
 * Measures the total time ads are displayed, across many ads, using SystemClock.uptimeMillis.
 * start records a start time, stopAndGetAccumulateTime adds the elapsed interval to a running
 * total, and getAccumulatedTime reports the total without stopping. At most one interval is timed
 * at once, and the total keeps growing across calls.
 */
package com.weather.Weather.video;

import android.os.SystemClock;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.Stack;

/** keep/record the accumulated ad display time and the ability to do this over the course of many ads */
class AccumulatedAdTimer {

    private static final String TAG = "AccumulatedAdTimer";
    /**
     * Holds at most one start time, because start clears it before pushing; empty means no ad is
     * being timed.
     */
    private final Stack<Long> stack = new Stack<Long>();
    /**
     * Total in milliseconds of all stopped intervals; nothing in this class resets it.
     */
    private long accumulatedTime;

    public void start() {
        long startTime = SystemClock.uptimeMillis();
        // A second start while a timer is running throws away the earlier start time, so that
        // interval is never added to the total.
        if (!stack.isEmpty()) {
            debug("AccumulatedAdTimer ignore timer, tracking may be incorrect.");
            stack.clear();
        }
        stack.push(startTime);
        debug("AccumulatedAdTimer start timer at: " + startTime);
    }

    public long getAccumulatedTime() {
        final long result;
        if (stack.empty()) {
            debug("AccumulatedAdTimer getAccumulatedTime: %s", accumulatedTime);
            result = accumulatedTime;
        } else {
            // Includes the running interval: with total 3000, start 10000 and now 12500, the
            // result is 5500 and nothing is stored.
            result = accumulatedTime + SystemClock.uptimeMillis() - stack.peek();
            debug("AccumulatedAdTimer accumulated so far %s", result);
        }
        return result;
    }

    //Stop the ONLY timer in the stack and calc the accumulated time
    public long stopAndGetAccumulateTime() {
        // Only a single running timer is stopped; with none running, the stack stays empty and the
        // unchanged total is returned.
        if (stack.size() == 1) {
            accumulatedTime += SystemClock.uptimeMillis() - stack.pop();
        } else {
            debug("AccumulatedAdTimer not stopping any timer");
            stack.clear();
        }

        debug("AccumulatedAdTimer accumulated %s", accumulatedTime);

        return accumulatedTime;
    }

    private void debug (final String msg, final Object... args){
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "[" + Thread.currentThread().getName() + "] " + msg, args);
    }
}
