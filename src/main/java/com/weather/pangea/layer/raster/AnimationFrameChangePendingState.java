/*
 * Holds the animator while a requested frame is being preloaded. The renderer keeps showing the
 * current frame, and the frame to load is passed to renderer.setTimes as the second time.
 * changeTime moves to AnimationFrameChangedState when the time reached equals the loading frame
 * and a following frame is known; otherwise it moves to NonAnimatingState. onFrameChanging
 * replaces both targets and keeps this state.
 */
package com.weather.pangea.layer.raster;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.render.raster.NativeRasterRenderer;

/** Exists when a new animation frame has been requested, but has not yet been preloaded. */
class AnimationFrameChangePendingState extends LayerAnimatorState
{
    /** May be null. Can happen when the previous state was {@link UnknownTimeState}. */
    private final TimeFrame currentTime;
    /**
     * Never null: the constructor checks it, and onFrameChanging always assigns a newly created
     * frame.
     */
    private TimeFrame loadFrameTime;
    /**
     * Null when no frame after the loading one is known.
     */
    private TimeFrame nextFrameTime;

    AnimationFrameChangePendingState(TimeFrame currentTime, TimeFrame newFrameTime,
    final TimeFrame nextFrameTime, NativeRasterRenderer renderer, ProductTypeGroup productTypeGroup)
    {
        super(renderer, productTypeGroup);
        this.currentTime = currentTime;
        Preconditions.checkNotNull(newFrameTime, "newFrameTime cannot be null");
        this.loadFrameTime = newFrameTime;
        this.nextFrameTime = nextFrameTime;
    }

    @Override
    public boolean isLoaded()
    {
        return loadFrameTime.isLoaded();
    }

    @Override
    public LayerAnimatorState changeTime(long animationTime)
    {
        // Equal times mean the loading frame has become the one to show, e.g. loading 1000 and
        // changeTime(1000); any other time drops the preload and shows that time without
        // animation.
        if (animationTime == (loadFrameTime.getAnimationTime()))
        {
            // True when no following frame is known, which leads back to a single-frame state.
            boolean shouldLoad = nextFrameTime == null;
            if (shouldLoad)
            {
                return new NonAnimatingState(loadFrameTime, renderer, productTypeGroup);
            }
            else
            {
                return new AnimationFrameChangedState(loadFrameTime, nextFrameTime, renderer,
                                                      productTypeGroup);
            }
        }
        else
        {
            return new NonAnimatingState(createAnimationTime(animationTime), renderer,
                                         productTypeGroup);
        }
    }

    @Override
    public LayerAnimatorState onFrameChanging(long newTime, Long newNextTime)
    {
        // Both targets are rebuilt, so a null newNextTime clears any earlier following frame.
        loadFrameTime = createAnimationTime(newTime);
        nextFrameTime = newNextTime == null ? null : createAnimationTime(newNextTime);
        return this;
    }

    @Override
    public void updateDisplayTimes()
    {
        // Recalculate the request times once the underlying product types have been updated
        if (currentTime != null)
        {
            currentTime.updateRequestTime();
        }

        if (nextFrameTime != null)
        {
            nextFrameTime.updateRequestTime();
        }
        // Needs no null check because the constructor and onFrameChanging both guarantee a value.
        loadFrameTime.updateRequestTime();
    }

    @Override
    public void render()
    {
        // currentTime may be null here; showTime then sends -1 for both current-time values.
        showTime(currentTime, loadFrameTime);
    }

    @Override
    public void onLoadStateChange() { //Do nothing, will not know rendering time until frame changes
                               // Completes
    }
}
