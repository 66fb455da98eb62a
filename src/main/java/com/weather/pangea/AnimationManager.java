/*
 * Advances a shared animation time across the AnimationRange reported by LayersManager and pushes
 * each new time to that manager. Playback is a chain of Handler tasks: AnimationTask reschedules
 * itself about every 16 ms, adding the elapsed clock time scaled by animationRate, and clamps the
 * result to the playing TimeScope. At the end of the scope it either stops or posts
 * animationLoopTask to restart from the scope's start. Every public change (set time, percentage,
 * pause, range update) goes through the same fields, so removing pending callbacks before posting
 * keeps only one frame chain alive.
 */
package com.weather.pangea;

import android.os.Handler;

import com.google.common.base.Preconditions;
import com.weather.pangea.util.PangeaClock;

import java.util.concurrent.TimeUnit;

public class AnimationManager {

    private final PangeaClock clock;
    private final Handler handler;
    private final LayersManager layersManager;

    /**
     * Starts as the all-null empty range, so clamp returns null and playAnimation schedules
     * nothing until updateAnimation installs a real range.
     */
    private AnimationRange animationRange = new AnimationRange(null, null, null);
    private Long animationTime;
    /**
     * When true, a range change in updateAnimation jumps the time to a point chosen by scope
     * instead of clamping the old time; setAnimationTime clears it and setAnimationToCurrent sets
     * it from its argument.
     */
    private boolean updateAnimationTime = true;
    private double animationRate;
    /**
     * Clock reading of the previous frame; AnimationTask takes the difference to the current
     * reading as the elapsed time.
     */
    private long lastFrameTimeNanos;
    /**
     * A negative value stops playback at the end of the scope; zero or more restarts the loop
     * after that many milliseconds.
     */
    private int endAnimationDelayMs;
    private TimeScope playingTimeScope = TimeScope.ALL;

    private final Runnable animationTask = new AnimationTask();

    /**
     * Restarts the loop: it resets the frame timestamp so the end delay is not counted as elapsed
     * playback, jumps to the start of the scope, then resumes the frame chain.
     */
    private final Runnable animationLoopTask = new Runnable() {
        @Override
        public void run() {
            lastFrameTimeNanos = clock.getCurrentTimeNanos();

            animationTime = (playingTimeScope == TimeScope.FUTURE_PRODUCT) && animationRange.getFutureMinTime() != null
                    ? animationRange.getFutureMinTime()
                    : animationRange.getMinimumTime();
            layersManager.notifyAnimationTimeChange(animationTime);
            handler.postDelayed(animationTask, 16L);
        }
    };

    AnimationManager(PangeaClock clock, Handler handler, LayersManager layersManager) {
        this.clock = Preconditions.checkNotNull(clock, "clock cannot be null");
        this.handler = Preconditions.checkNotNull(handler, "handler cannot be null");
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    AnimationRange getAnimationRange() {
        return animationRange;
    }

    /**
     * Pauses first so a pending frame task cannot overwrite the new time; clamps over the whole
     * range, ignoring scope, and yields null on an empty range.
     */
    void setAnimationTime(long time) {
        pauseAnimation();
        animationTime = animationRange.clamp(time);
        // only set updateAnimationTime when actually setting the animation time, otherwise it will
        // erroneously modify the animation time on the next update()
        updateAnimationTime = false;
        layersManager.notifyAnimationTimeChange(animationTime);
    }

    Long getAnimationTime() {
        return animationTime;
    }

    double getAnimationPercentage() {
        Double percentage = animationRange.getPercentage(animationTime);
        return percentage == null ? 0.0 : percentage;
    }

    /**
     * Example with range 1000 to 2000: 0.25 maps to 1250; on an empty range the time is null and 0
     * is passed, which clamps back to null.
     */
    void setAnimationPercentage(double percentage) {
        Preconditions.checkArgument(percentage >= 0.0 && percentage <= 1.0, "%s is not within range of [0.0, 1.0]", percentage);
        Long time = animationRange.getTimeAtPercentage(percentage);
        setAnimationTime(time == null ? 0 : time);
    }

    /**
     * Keeps the current time if it lies inside the new scope, otherwise starts from the minimum
     * clamped to the scope; for FUTURE_PRODUCT with minimum 1000 and futureMinTime 1500 that gives
     * 1500. When the scope has no time, as with FUTURE_PRODUCT and no futureMinTime, nothing is
     * scheduled.
     */
    void playAnimation(double timeScale, int animationEndDelayMs, TimeScope timeScope) {
        this.endAnimationDelayMs = animationEndDelayMs;
        this.playingTimeScope = timeScope;

        if (animationRange.getMinimumTime() == null) {
            animationTime = null;
        } else {

            animationTime = (animationTime != null && animationRange.isInRange(animationTime, playingTimeScope))
                    ? animationRange.clamp(animationTime, playingTimeScope)
                    : animationRange.clamp(animationRange.getMinimumTime(), playingTimeScope);
        }

        if (animationTime != null) {
            layersManager.onAnimationTypeChange(timeScope);
            // Resetting the timestamp makes the first frame measure only the time since play
            // started, not since the last frame of an earlier run.
            lastFrameTimeNanos = clock.getCurrentTimeNanos();
            animationRate = timeScale;
            handler.removeCallbacks(animationTask);
            handler.removeCallbacks(animationLoopTask);
            handler.postDelayed(animationTask, 16L);
        }
    }

    /**
     * Cancels both tasks so neither a frame nor a pending loop restart fires after pausing, and
     * tells layers no animation type is active.
     */
    void pauseAnimation() {
        handler.removeCallbacks(animationTask);
        handler.removeCallbacks(animationLoopTask);
        this.playingTimeScope = TimeScope.ALL;
        layersManager.onAnimationTypeChange(null);
    }

    void setAnimationToCurrent(boolean autoRefresh) {
        Long currentTime = animationRange.getCurrentTime();
        setAnimationTime(currentTime == null ? 0 : currentTime);
        // setAnimationTime just cleared the flag, so this restores it from autoRefresh; when true,
        // the next range change moves the time to the new current time.
        updateAnimationTime = autoRefresh;
    }

    /**
     * Always notifies layers and returns whether the range changed; a change that leaves no valid
     * time, such as an empty range, pauses playback.
     */
    boolean updateAnimation() {
        AnimationRange newRange = layersManager.getAnimationRange();
        boolean rangeChange = !animationRange.equals(newRange);
        if (rangeChange) {
            animationRange = newRange;
            if (updateAnimationTime || animationTime == null) {
                if (playingTimeScope == TimeScope.FUTURE_PRODUCT) {
                    animationTime = animationRange.getFutureMinTime();//move to the start of the future range
                } else if (playingTimeScope == TimeScope.OBSERVED_PRODUCT) {
                    animationTime = animationRange.getMinimumTime();
                } else {
                    animationTime = animationRange.getCurrentTime();
                }
            } else {
                animationTime = animationRange.clamp(animationTime, playingTimeScope);
            }
            if (animationTime == null) {
                pauseAnimation();
            }
        }

        layersManager.notifyAnimationTimeChange(animationTime);
        return rangeChange;
    }

    private class AnimationTask implements Runnable {

        @Override
        public void run() {
            long currentFrameTime = clock.getCurrentTimeNanos();
            long elapsedTime = currentFrameTime - lastFrameTimeNanos;
            lastFrameTimeNanos = currentFrameTime;

            // Example: 16,000,000 ns elapsed at rate 60 gives 960,000,000 ns, that is 960 ms
            // added; the cast and toMillis both truncate fractions.
            animationTime += TimeUnit.NANOSECONDS.toMillis((long) (elapsedTime * animationRate));
            animationTime = animationRange.clamp(animationTime, playingTimeScope);

            layersManager.notifyAnimationTimeChange(animationTime);
            // stop at the end of the range for the playing time scope
            if (animationTime.equals(animationRange.getMaximumTime()) || (playingTimeScope == TimeScope.OBSERVED_PRODUCT && animationTime >= animationRange.getCurrentTime())) {
                // only looping if delayed time is set otherwise stay at end of the animation type
                if (endAnimationDelayMs >= 0) {
                    // With no delay set no task is posted, so the chain ends and the time stays at
                    // the end.
                    handler.postDelayed(animationLoopTask, endAnimationDelayMs);
                }
            } else {
                // Otherwise the next frame runs in about 16 ms, roughly 62 frames per second.
                handler.postDelayed(this, 16L);
            }
        }
    }
}
