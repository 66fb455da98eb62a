package com.weather.pangea.layer.tile;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.internal.LayerLoadingStateHolder;
import com.weather.pangea.model.tile.ProductInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores and tracks tile data for one layer. TileManagerReceiver reports each tile download result
 * to it, and TileLayerBuilder gives it a loading state holder.
 */
public interface TileManager {

    void destroy();

    LayerLoadingState getCurrentLoadingState();

    /**
     * tileTime is a primitive here, while run times elsewhere are boxed and may be null.
     */
    boolean isTileLoaded(Tile tile, int productType, long tileTime);

    void lock();

    /**
     * Called for NO_DATA results. runTime comes straight from the request time and may be null.
     */
    void onMapTileDataEmpty(Tile tile, int productType, long time, Long runTime);

    /**
     * Called for both FAILED and UNAVAILABLE results.
     */
    void onMapTileDataError(Tile tile, int productType, long time, Long runTime);

    void onMapTileDataLoaded(Tile tile, int productType, NativeBuffer nativeBuffer, long time, Long runTime);

    void register(EventBus eventBus);

    /**
     * Will remove internal data on all tiles that don't match the provided times
     * @param times times that tiles should contain time for
     */
    void removeTilesNotInTimes(List<Long> times);

    /**
     * The current time and runtime of the represented layer
     *
     * @param tileTime time to use for tiles
     * @param runTime  run time to use for tiles
     */
    void setCurrentTime(long tileTime, long runTime);

    void setLoadingStateHolder(LayerLoadingStateHolder layerLoadingStateHolder);

    /**
     * The time and run time to use when loading tiles, which can differ from the current time
     *
     * @param loadingTime time to load tiles for
     * @param runTime     run time to load tiles for
     */
    void setLoadingTime(long loadingTime, long runTime);

    /**
     * Sets the product info for a product type
     *
     * @param productInfo      productInfo representing the loaded data
     * @param productType type of product that the loaded product info represents
     */
    void setProductInfo(ProductInfo productInfo, int productType);

    /**
     * The run time to use when looking up tiles
     *
     * @param runTime The desired run time
     */
    void setRunTime(Long runTime);

    /**
     * Cleanup cache if needed with respect of cleanup policy
     *
     * @param policy policy to trim the cache with
     */
    void trimCacheWithPolicy(CleanupPolicy policy);

    void unlock();

    void unregister(EventBus eventBus);

    void updateFailedTiles();

    void updateScreenBounds(ScreenBounds screenBounds);
}
