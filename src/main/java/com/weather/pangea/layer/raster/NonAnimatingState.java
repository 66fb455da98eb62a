/*
 * Holds a single shown frame with no frame following it, so render sends null as the next time. A
 * new time replaces the frame in place and keeps this state. onFrameChanging moves to
 * AnimationFrameChangePendingState, which keeps the present frame on screen while the new one
 * preloads.
 */
package com.weather.pangea.layer.raster;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.render.raster.NativeRasterRenderer;

/** Exists when the rasterLayerAnimator is not in the middle of an animation. */
class NonAnimatingState extends LayerAnimatorState
{
    private TimeFrame currentTime;

    NonAnimatingState(TimeFrame currentTime, NativeRasterRenderer renderer,
            ProductTypeGroup productTypeGroup)
    {
        super(renderer, productTypeGroup);
        Preconditions.checkNotNull(currentTime, "currentTime cannot be null");
        this.currentTime = currentTime;
    }

    @Override
    public boolean isLoaded()
    {
        return currentTime.isLoaded();
    }

    @Override
    public LayerAnimatorState changeTime(long animationTime)
    {
        // A new TimeFrame looks up its request time when built, so nothing from the old frame is
        // reused.
        currentTime = createAnimationTime(animationTime);
        return this;
    }

    @Override
    public LayerAnimatorState onFrameChanging(long newTime, Long newNextTime)
    {
        // Start preloading the new frame.
        return new AnimationFrameChangePendingState(currentTime, createAnimationTime(newTime),
                                                    newNextTime == null ? null : createAnimationTime(newNextTime),
                                                    renderer, productTypeGroup);
    }

    @Override
    public void updateDisplayTimes()
    {
        // Needed after product info changes because a TimeFrame caches its request time.
        currentTime.updateRequestTime();
    }

    @Override
    public void render()
    {
        showTime(currentTime, null);
    }
}
