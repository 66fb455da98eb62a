/*
 * Holds the animator after the preloaded frame has become current, while the frame after it waits.
 * render passes that following frame to the renderer only once the current frame reports loaded,
 * and load-state callbacks re-render so it is handed over as soon as loading finishes. Any
 * changeTime call moves to NonAnimatingState, and onFrameChanging starts a new preload from this
 * current frame.
 */
package com.weather.pangea.layer.raster;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.render.raster.NativeRasterRenderer;

/** Exists after a new frame has been preloaded, but before it has been displayed. */
class AnimationFrameChangedState extends LayerAnimatorState
{
    private final TimeFrame currentTime;
    private final TimeFrame nextFrameTime;

    AnimationFrameChangedState(TimeFrame currentTime, TimeFrame nextFrameTime,
            NativeRasterRenderer renderer, ProductTypeGroup productTypeGroup)
    {
        super(renderer, productTypeGroup);
        Preconditions.checkNotNull(currentTime, "currentTime cannot be null");
        this.currentTime = currentTime;
        Preconditions.checkNotNull(nextFrameTime, "nextFrameTime cannot be null");
        this.nextFrameTime = nextFrameTime;
    }

    @Override
    public boolean isLoaded()
    {
        return currentTime.isLoaded();
    }

    @Override
    public LayerAnimatorState changeTime(long animationTime)
    {
        // The time is not compared with either frame; any change of time ends the animation.
        return new NonAnimatingState(createAnimationTime(animationTime), renderer, productTypeGroup);
    }

    @Override
    public LayerAnimatorState onFrameChanging(long newTime, Long newNextTime)
    {
        // Go back to preloading the new frame.
        return new AnimationFrameChangePendingState(currentTime, createAnimationTime(newTime),
                                                    newNextTime == null ? null : createAnimationTime(newNextTime),
                                                    renderer, productTypeGroup);
    }

    @Override
    public void onLoadStateChange()
    {
        render();
    }

    @Override
    public void updateDisplayTimes()
    {
        currentTime.updateRequestTime();
        nextFrameTime.updateRequestTime();
    }

    @Override
    public void render()
    {
        // While the current request is still loading, setTimes gets null as its second argument.
        TimeFrame next = isLoaded() ? nextFrameTime : null;
        showTime(currentTime, next);
    }
}
