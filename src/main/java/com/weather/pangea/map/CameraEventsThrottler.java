/*
 * Turns raw camera movement into three streams: move started, changed bounds and idle.
 * moveScreenBounds and idleScreenBounds both store the new bounds and the time when the bounds
 * change, but only moves are rate limited. Because of this, the final bounds still reach
 * subscribers on idle even if the last move was dropped. destroy completes all three streams.
 */
package com.weather.pangea.map;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.CameraIdledEvent;
import com.weather.pangea.event.CameraMoveStartedEvent;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class CameraEventsThrottler {

    private final TimeProvider timeProvider;

    private final Subject<CameraMoveStartedEvent> cameraMoveStartedSubject = PublishSubject.create();

    /**
     * Unlike the other two subjects, this BehaviorSubject replays the latest bounds to a
     * subscriber that joins after the camera has moved.
     */
    private final Subject<CameraChangedEvent> cameraChangedSubject = BehaviorSubject.create();

    private final Subject<CameraIdledEvent> cameraIdledSubject = PublishSubject.create();
    
    private long latestEventTime;

    /**
     * Defaults to zero, which lets every move with changed bounds through.
     */
    private long throttleRate;

    private ScreenBounds currentBounds;

    public CameraEventsThrottler() {
        this(new TimeProvider());
    }

    @VisibleForTesting
    public CameraEventsThrottler(TimeProvider timeProvider) {
        this.timeProvider = Preconditions.checkNotNull(timeProvider, "timeProvider can not be null");
    }

    private boolean isThrottleTimeElapsed(long newTime, long currentTime) {
        // Example: with throttleRate 100 and a last event at 1000, a move at 1050 gives 50 and is
        // dropped, while a move at 1100 gives 100 and passes.
        return newTime - currentTime >= throttleRate;
    }

    private void postCameraChangedEvent(ScreenBounds screenBounds) {
        cameraChangedSubject.onNext(new CameraChangedEvent(screenBounds));
    }

    public void destroy() {
        cameraChangedSubject.onComplete();
        cameraMoveStartedSubject.onComplete();
        cameraIdledSubject.onComplete();
    }

    public Observable<CameraChangedEvent> getCameraChangedStream() {
        return cameraChangedSubject;
    }

    public Observable<CameraIdledEvent> getCameraIdledStream() {
        return cameraIdledSubject;
    }

    public Observable<CameraMoveStartedEvent> getCameraMoveStartedStream() {
        return cameraMoveStartedSubject;
    }

    public ScreenBounds getCurrentBounds() {
        return currentBounds;
    }

    public void idleScreenBounds(ScreenBounds screenBounds) {
        if (isScreenBoundsChanged(screenBounds)) {
            final long time = timeProvider.getCurrentTimeMillis();
            latestEventTime = time;
            currentBounds = screenBounds;
            postCameraChangedEvent(screenBounds);
        }
        // The idle event is sent on every call, even when the bounds are unchanged or null.
        cameraIdledSubject.onNext(CameraIdledEvent.INSTANCE);
    }

    boolean isScreenBoundsChanged(@Nullable ScreenBounds screenBounds) {
        // A null argument never counts as a change, so null bounds are never stored or posted. The
        // first non-null bounds always count.
        if (currentBounds == null) {
            return screenBounds != null;
        }

        return screenBounds != null && !currentBounds.equals(screenBounds);
    }

    public void moveScreenBounds(ScreenBounds screenBounds) {
        final long time = timeProvider.getCurrentTimeMillis();
        // A move dropped by the throttle leaves currentBounds untouched, so the next move or idle
        // still compares against the last posted bounds.
        if (isScreenBoundsChanged(screenBounds) && isThrottleTimeElapsed(time, latestEventTime)) {
            latestEventTime = time;
            currentBounds = screenBounds;
            postCameraChangedEvent(screenBounds);
        }
    }

    public void moveStarted() {
        cameraMoveStartedSubject.onNext(CameraMoveStartedEvent.INSTANCE);
    }

    /**
     * @deprecated Please use {@link #moveStarted()} instead. We don't use the bounds in this event.
     */
    @Deprecated
    public void moveStartedScreenBounds(ScreenBounds screenBounds) {
        moveStarted();
    }

    public void updateThrottleRate(long rate) {
        Preconditions.checkArgument(rate >=0, "Rate cannot be less then 0");
        throttleRate = rate;
    }
}
