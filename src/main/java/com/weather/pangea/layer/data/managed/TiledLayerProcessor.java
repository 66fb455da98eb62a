package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.Collection;
import java.util.Map;

/**
 * Processes tile related updates for tiled layers.
 *
 */
public interface TiledLayerProcessor<DataT> {

    /**
     * Sets the complete list of times available for the layer.
     *
     * @param availableTimes collection of times in the new layer
     */
    void setLayerTimes(Collection<RequestTime> availableTimes);

    /**
     * Sets the tile set for the time of the current animation frame. The contents of this should
     * be for the tiles needed at the LOD that are either loaded or failed. If tiles for other LODs
     * are provided, they should not cause the tiles being displayed to be altered
     *
     * @param onScreenTiles collection of tiles to use as the current set
     */
    void setCurrentTiles(OnScreenLayerTiles<DataT> onScreenTiles);

    /**
     * Optional hook providing the current zoom offset.
     */
    default void setZoomOffset(int zoomOffset) {
    }

    /**
     * Optional hook providing an updated set of product info that could contain updated information
     * for each product involved in the layer
     *
     * @param productInfoMap {@link Map} of product info for the products of the layer
     */
    default void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap) {

    }

    /**
     * Optional hook providing the current screen bounds used to calculate the required tiles
     *
     * @param screenBounds the current {@link ScreenBounds}
     */
    default void setScreenBounds(ScreenBounds screenBounds) {
    }

    /**
     * Optional hook providing current layer bounds. Bounds could be used to limit the region in which tiles are required
     *
     * @param layerBounds the current {@link LatLngBounds} of the layer
     */
    default void setLayerBounds(LatLngBounds layerBounds) {
    }

    /**
     * Sets the current time of the layer, if the layer has animation.
     *
     * @param animationTimes the currently displayed animation time
     */
    default void setTime(LayerTimeInfo animationTimes) {
    }
}
