package com.weather.pangea.render.raster;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.dal.RequestTime;

/**
 * A listener for handling callbacks from a raster renderer.
 */
@Beta
public interface NativeRasterRendererListener {
    /**
     * Called when the load state of a time changes.
     * @param runTime The run time that changed.
     */
    void onLoadStateChange(RequestTime runTime);

    /**
     * Called when there is a tile load error.
     */
    void onTileError();
}
