package com.weather.pangea.render.raster;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.render.AnimatingRenderer;

/**
 * The interface for a raster image renderer.
 */
@Beta
public interface NativeRasterRenderer extends AnimatingRenderer {

    /**
     * Sets a product at creation time.
     * Note that this functionality not be supported by all implementations of this interface.
     * If this method is not supported, it will throw an UnsupportedOperationException.
     *
     * @param productIdentifier product
     * @throws UnsupportedOperationException if this renderer does not support this method
     */
    void setProductIdentifier(ProductIdentifier productIdentifier);

    /**
     * Sets the product with the product info specifying the look.
     * @param productInfo the product info to render with
     */
    void setProductInfo(ProductInfo productInfo);

    /**
     * Sets the run-times being displayed during an animation.
     * @param visibleTime the visible time or null if the renderer needs to be initialized in an invisible state.
     * @param prefetchTime the prefetch time or null
     */
    void setTimes(RequestTime visibleTime, RequestTime prefetchTime);

    /**
     * Removes a time from display.
     * @param requestTime the time to remove.
     */
    void removeTime(RequestTime requestTime);

    /**
     * Gets the opacity of the rendered images.
     * @return float
     */
    float getOpacity();

    /**
     * Sets the opacity of the rendered images, should be between 0.0 and 1.0.
     * @param opacity
     */
    void setOpacity(float opacity);

    /**
     * @return true if the data for the given time is loaded, false otherwise.
     */
    boolean isTimeLoaded(RequestTime requestTime);

    /**
     * Sets the listener for this raster renderer.
     * @param listener the listener for this raster renderer.
     */
    void setListener(NativeRasterRendererListener listener);
}
