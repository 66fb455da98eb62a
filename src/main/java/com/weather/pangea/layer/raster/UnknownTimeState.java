package com.weather.pangea.layer.raster;

import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.render.raster.NativeRasterRenderer;

/** Exists when the animation has not yet been given a time. */
class UnknownTimeState extends LayerAnimatorState
{
    UnknownTimeState(NativeRasterRenderer renderer, ProductTypeGroup productTypeGroup)
    {
        super(renderer, productTypeGroup);
    }

    @Override
    public LayerAnimatorState changeTime(long animationTime)
    {
        // The first time set leads straight to a non-animating state.
        return new NonAnimatingState(createAnimationTime(animationTime), renderer, productTypeGroup);
    }

    @Override
    public LayerAnimatorState onFrameChanging(long newTime, Long newNextTime)
    {
        // Start preloading the new frame without a current frame.
        return new AnimationFrameChangePendingState(null, createAnimationTime(newTime),
                                                    newNextTime == null ? null : createAnimationTime(newNextTime),
                                                    renderer, productTypeGroup);
    }

    @Override
    public boolean isLoaded()
    {
        // With no time there is nothing to load, so this state always reports loaded.
        return true;
    }

    @Override
    public void updateDisplayTimes()
    {
        // Do nothing
    }

    /**
     * No time is known, so the renderer is left untouched.
     */
    @Override
    public void render()
    {
        // Do nothing
    }
}
