/*
 * Emits timed ticks whose period is either fixed by an override or lowered to the smallest
 * positive rate reported. Each subscription to getEmitter creates a Timer that schedules one
 * delayed emission. resume records the start time and reschedules through the tracked Timer. The
 * delay is the rate minus the time since the last resume, clamped at zero. Only the latest Timer
 * is tracked, and disposing it clears that reference.
 */
package com.weather.pangea.layer.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

/**
 * An adjustable timer for emitting periodic events.
 */
@RestrictTo(LIBRARY_GROUP)
public class AdjustableTimer {

    /**
     * When this is non-null it fixes the rate, and setRefreshRateIfLower changes nothing.
     */
    private final Long refreshRateOverride;
    /**
     * Only resume sets this, so it stays zero until the first resume.
     */
    private long lastRefreshTimeMs;

    /**
     * Zero means no rate is known, and in that case resume schedules nothing.
     */
    private long currentRefreshRateMs;
    private Timer activeTimer;

    public AdjustableTimer(Long refreshRateOverride) {
        this.refreshRateOverride = refreshRateOverride;
        if (refreshRateOverride != null) {
            this.currentRefreshRateMs = refreshRateOverride;
        }
    }

    private long getDelayTillNextEmit() {
        long currentTime = now();
        long elapsedTimeFrom = currentTime - lastRefreshTimeMs;

        //next emission value time less last update time == next time value returned
        long waitTillNextUpdate = (currentRefreshRateMs - elapsedTimeFrom);
        // Example: with a rate of 60000 ms and 70000 ms since the last resume, the wait is -10000,
        // which is clamped to 0, so the emission fires at once.
        return Math.max(0, waitTillNextUpdate);
    }

    private long now() {
        return Schedulers.computation().now(MILLISECONDS);
    }

    public Observable<Long> getEmitter() {
        return Observable.create((ObservableEmitter<Long> e) -> {
            activeTimer = new Timer(e);
            e.setDisposable(activeTimer);

            // first timer
            if (lastRefreshTimeMs == 0 || currentRefreshRateMs > 0) {
                activeTimer.waitFor(getDelayTillNextEmit());
            }
        });
    }

    public void resume() {
        lastRefreshTimeMs = now();

        if (activeTimer != null && currentRefreshRateMs > 0) {
            activeTimer.waitFor(getDelayTillNextEmit());
        }
    }

    /**
     * Set new refresh rate if it is less than currently set rate.
     * @param refreshRateMs refresh rate in milliseconds
     */
    public void setRefreshRateIfLower(long refreshRateMs) {
        if (refreshRateOverride == null &&
                refreshRateMs > 0 &&
                (refreshRateMs < currentRefreshRateMs || currentRefreshRateMs == 0)) {
            currentRefreshRateMs = refreshRateMs;
        }
    }

    private class Timer implements Disposable {
        private final ObservableEmitter<Long> emitter;
        private volatile boolean disposed;
        private Disposable timerDisposable = Disposables.disposed();

        Timer(ObservableEmitter<Long> e) {
            this.emitter = e;
        }

        @Override
        public void dispose() {
            disposed = true;
            timerDisposable.dispose();
            timerDisposable = Disposables.disposed();
            activeTimer = null;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        void waitFor(long delay) {
            timerDisposable.dispose();
            timerDisposable = Single.just(1L)
                    .delay(delay, MILLISECONDS)
                    .subscribe(emitter::onNext);
        }

    }

}
