/*
 * Base of the animator's states: each state holds its frames as TimeFrame objects and, for each
 * input, returns the state to use next, which may be itself. The shared renderer and product group
 * go into every TimeFrame a state creates. showTime is where frames are pushed to the renderer.
 */
package com.weather.pangea.layer.raster;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.render.raster.NativeRasterRenderer;

abstract class LayerAnimatorState
{
    protected final NativeRasterRenderer renderer;
    protected final ProductTypeGroup productTypeGroup;

    LayerAnimatorState(NativeRasterRenderer renderer, ProductTypeGroup productTypeGroup)
    {
        Preconditions.checkNotNull(renderer, "renderer cannot be null");
        this.renderer = renderer;
        Preconditions.checkNotNull(productTypeGroup, "productTypeGroup cannot be null");
        this.productTypeGroup = productTypeGroup;
    }

    protected TimeFrame createAnimationTime(long animationTime)
    {
        return new TimeFrame(animationTime, renderer, productTypeGroup);
    }

    protected void showTime(TimeFrame currentTime, TimeFrame nextFrameTime)
    {
        // A frame with no request time has no display time and getDisplayTime would throw, so -1
        // is sent for both values instead.
        boolean ignoreTime = currentTime == null || currentTime.getRequestTime() == null;
        if (ignoreTime)
        {
            renderer.setCurrentTime(-1, -1);
        }
        else
        {
            renderer.setCurrentTime(currentTime.getDisplayTime(), currentTime.getAnimationTime());
        }
        // setTimes runs whichever branch ran above, so null request times reach the renderer as
        // they are.
        RequestTime currentRequestTime = currentTime == null ? null : currentTime.getRequestTime();
        RequestTime nextRequestTime = nextFrameTime == null ? null
                : nextFrameTime.getRequestTime();
        renderer.setTimes(currentRequestTime, nextRequestTime);
    }

    abstract boolean isLoaded();

    abstract LayerAnimatorState changeTime(long animationTime);

    abstract LayerAnimatorState onFrameChanging(long newTime, Long newNextTime);

    /**
     * Default does nothing; of the states that override it, only AnimationFrameChangedState acts,
     * by re-rendering.
     */
    void onLoadStateChange()
    {
    }

    abstract void updateDisplayTimes();

    abstract void render();
}
