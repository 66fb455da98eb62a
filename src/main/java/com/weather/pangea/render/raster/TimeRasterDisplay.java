package com.weather.pangea.render.raster;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.tile.ProductInfo;

/**
 * Represents the display for a single time.
 */
@Beta
public interface TimeRasterDisplay {
    /**
     * Destroys this display and its resources.
     */
    void destroy();

    /**
     * Shows the data for this time.
     */
    void show();

    /**
     * Hides the data for this time.
     */
    void hide();

    /**
     * Called when this time might be immediately shown.
     */
    void prefetch();

    /**
     * @return true if all data is loaded for this time, false otherwise.
     */
    boolean isLoaded();

    /**
     * Sets the opacity.
     * @param opacity between 0.0 (totally transparent) to 1.0 (opaque)
     */
    void setOpacity(float opacity);

    /**
     * Sets the bounds of the display area.
     * @param currentScreenBounds the bounds of the viewport.
     */
    void setBounds(ScreenBounds currentScreenBounds);

    /**
     * Sets the product info for the display
     * @param productInfo the settings for the look of the product
     */
    void setProductInfo(ProductInfo productInfo);
}
