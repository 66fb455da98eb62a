package com.weather.pangea.layer.overlay;

import com.weather.pangea.animation.FrameData;
import com.weather.pangea.event.AnimationStoppedEvent;
import com.weather.pangea.event.FrameChangingEvent;
import com.weather.pangea.event.TimeChangedEvent;
import com.weather.pangea.internal.Preconditions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles animation events for the {@link AnimatingFeatureLayer}
 */
class AnimationTimeListener {
    private final OnTimeChangeListener changeListener;
    /**
     * -1 means no time has been received yet. onTimeChanged uses this to detect the first event.
     */
    private long currentTime = -1;
    private long loadingTime = -1;
    /**
     * Null when there is no next frame to prefetch or when animation has stopped.
     */
    private Long prefetchTime;
    //hold on to pending time changed from tick events, to handle tiles that are loading when tick happens
    private long pendingCurrentTime = -1;
    private long pendingLoadingTIme = -1;

    /**
     * Constructor to initialize the {@link AnimationTimeListener} with an {@link OnTimeChangeListener}
     * @param changeListener to call when the animation time changes
     */
    AnimationTimeListener(OnTimeChangeListener changeListener) {
        Preconditions.checkNotNull(changeListener, "changeListener cannot be null");
        this.changeListener = changeListener;
    }

    /**
     * @return the current time
     */
    long getCurrentTime() {
        return currentTime;
    }

    /**
     * @return the loading time
     */
    long getLoadingTime() {
        return loadingTime;
    }

    /**
     * @return the prefetching time or null if not currently being prefetched
     */
    Long getPrefetchTime() {
        return prefetchTime;
    }


    /**
     * call this when a product becomes available or invalid, marks pending time to be latest ticked time
     */
    void updateTimeToLatestTicked() {
        // Before any time event, both pending values are -1, so this resets the current and
        // loading times to -1.
        currentTime = pendingCurrentTime;
        loadingTime = pendingLoadingTIme;
    }

    /**
     * Being sticky, this fires immediately on registration with the last posted time. Tick events
     * only record pending times, except on the first event. Other time changes apply at once and
     * notify.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTimeChanged(TimeChangedEvent event) {
        long tickTime = event.getTime();

        pendingCurrentTime = tickTime;
        pendingLoadingTIme = tickTime;
        //Either this is the first tick and we do not have a currentTime yet
        //or the time change did not come from an animator tick
        if (currentTime == -1 || !event.isFromTick()) {
            currentTime = tickTime;
            loadingTime = currentTime;
            changeListener.onTimeChange();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onFrameChanging(FrameChangingEvent event) {
        //the frame being changed to becomes the loading time, the next frame is prefetched
        loadingTime = event.getNewFrame().getTime();
        pendingLoadingTIme = loadingTime;
        FrameData nextFrame = event.getNextFrame();
        prefetchTime = nextFrame == null ? null : nextFrame.getTime();
        changeListener.onTimeChange();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnimationStopped(AnimationStoppedEvent event) {
        prefetchTime = null;
        if (loadingTime != currentTime) {
            loadingTime = currentTime;
            changeListener.onTimeChange();
        }
        pendingLoadingTIme = pendingCurrentTime;
    }

    @Override
    public String toString() {
        return "AnimationTimeListener{" +
                "currentTime=" + currentTime +
                ", loadingTime=" + loadingTime +
                ", prefetchTime=" + prefetchTime +
                '}';
    }

    interface OnTimeChangeListener {
        void onTimeChange();
    }
}
