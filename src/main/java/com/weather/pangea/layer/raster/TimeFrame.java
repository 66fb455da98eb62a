/*
 * Pairs an animation time with the request time the product group maps it to, and caches that
 * request time until updateRequestTime runs again. A null request time means the time has nothing
 * to display; such a frame counts as loaded and has no display time.
 */
package com.weather.pangea.layer.raster;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.tile.internal.ProductTime;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.model.tile.TimeRange;
import com.weather.pangea.render.raster.NativeRasterRenderer;

class TimeFrame
{
    private final long animationTime;
    private final NativeRasterRenderer renderer;
    private final ProductTypeGroup productTypeGroup;
    /**
     * Null when the product group has no product time for animationTime.
     */
    private RequestTime requestTime;

    TimeFrame(long animationTime, NativeRasterRenderer renderer, ProductTypeGroup productTypeGroup)
    {
        Preconditions.checkNotNull(animationTime, "animationTime cannot be null");
        this.animationTime = animationTime;
        Preconditions.checkNotNull(renderer, "renderer cannot be null");
        this.renderer = renderer;
        Preconditions.checkNotNull(productTypeGroup, "productTypeGroup cannot be null");
        this.productTypeGroup = productTypeGroup;
        // Runs in the constructor so each frame starts with its request time already looked up.
        updateRequestTime();
    }

    final void updateRequestTime()
    {
        ProductTime productTime = productTypeGroup.getProductTime(getAnimationTime());
        requestTime = productTime == null ? null : productTime.getRequestTime();
    }

    long getDisplayTime()
    {
        Preconditions.checkState(getRequestTime() != null,
                                 "Cannot get a display time for animation that cannot be displayed");
        TimeRange timeRange = getRequestTime().getTimeRange();
        // A ranged request is shown at the range's end, e.g. range 1000 to 2000 shows 2000;
        // otherwise the request's own time is used.
        return timeRange == null ? getRequestTime().getTime() : timeRange.getEnd();
    }

    boolean isLoaded()
    {
        // A frame with nothing to request never holds back an animation.
        return getRequestTime() == null || renderer.isTimeLoaded(getRequestTime());
    }

    long getAnimationTime()
    {
        return animationTime;
    }

    RequestTime getRequestTime()
    {
        return requestTime;
    }

    @Override
    public String toString()
    {
        return "TimeFrame{" + "animationTime=" + animationTime + ", requestTime=" + requestTime
                + '}';
    }
}
