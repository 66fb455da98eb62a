/*
 * Fronts the animator states: each call goes to the current state, the state it returns replaces
 * the current one, and that state is rendered at once. It starts in UnknownTimeState, whose render
 * and updateDisplayTimes do nothing until a time arrives.
 */
package com.weather.pangea.layer.raster;

import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.render.raster.NativeRasterRenderer;

/**
 * normal -> {
 * preloading -> animating -> normal
 * | ..........|
 * }
 */
class RasterLayerAnimator
{
    private LayerAnimatorState state;

    RasterLayerAnimator(NativeRasterRenderer renderer, ProductTypeGroup productTypeGroup)
    {
        state = new UnknownTimeState(renderer, productTypeGroup);
    }

    void onLoadingChange()
    {
        state.onLoadStateChange();
    }

    void onProductInfoChange()
    {
        // Request times are refreshed before rendering so the renderer gets values from the
        // updated products.
        state.updateDisplayTimes();
        state.render();
    }

    void changeTime(long animationTime)
    {
        state = state.changeTime(animationTime);
        state.render();
    }

    void onFrameChanging(long newTime, Long newNextTime)
    {
        state = state.onFrameChanging(newTime, newNextTime);
        state.render();
    }

    boolean isLoaded()
    {
        return state.isLoaded();
    }
}
