/*
 * Passes every setting a tiled layer processor receives straight to one LayerTileRenderer:
 * on-screen tiles, layer bounds, layer times, product info, current time and zoom offset. It does
 * not buffer or change them, so the renderer sees each value as soon as it is set.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.LayerTileRenderer;

import java.util.Collection;
import java.util.Map;

public class DefaultTiledLayerProcessor<DataT> implements TiledLayerProcessor<DataT> {

    private final LayerTileRenderer<DataT> renderer;

    public DefaultTiledLayerProcessor(final LayerTileRenderer<DataT> renderer) {
        // Every method forwards to the renderer, so it is required up front rather than checked on
        // each call.
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
    }

    @Override
    public void setCurrentTiles(final OnScreenLayerTiles<DataT> currentTiles) {
        renderer.setCurrentTiles(currentTiles);
    }

    @Override
    public void setLayerBounds(final LatLngBounds layerBounds) {
        renderer.setLayerBounds(layerBounds);
    }

    @Override
    public void setLayerTimes(final Collection<RequestTime> layerTimes) {
        renderer.setLayerTimes(layerTimes);
    }

    @Override
    public void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap) {
        renderer.setProductInfoMap(productInfoMap);
    }

    @Override
    public void setTime(final LayerTimeInfo timeInfo) {
        renderer.setTime(timeInfo);
    }

    @Override
    public void setZoomOffset(final int zoomOffset) {
        // In the builder's preBuild this receives the data level-of-detail offset.
        renderer.setZoomOffset(zoomOffset);
    }

}
