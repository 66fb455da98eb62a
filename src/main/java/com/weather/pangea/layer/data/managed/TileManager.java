/*
 * Contract that decides which layer tiles a data layer shows and downloads. Inputs arrive through
 * setters for screen bounds, animation times, layer times and product info, while results leave as
 * streams of on-screen tiles, missing tiles, loading state and level-of-detail offset. Download
 * results come back through onDownloadComplete.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.data.AnimationTimes;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.Map;

public interface TileManager<DataT> {
    /**
     * Empty by default for implementations with nothing to release.
     */
    default void destroy() {}

    Observable<OnScreenLayerTiles<DataT>> getCurrentTileStream();

    Observable<LayerLoadingState> getLoadingStateStream();

    Observable<Integer> getLodOffsetStream();

    Observable<MissingTiles<DataT>> getMissingTileStream();

    Collection<LayerTile<DataT>> getTilesRequiredFor(ScreenBounds screenBounds, LayerTimeInfo prefetchTime);

    void onDownloadComplete(DownloadResults<DataT> results);

    void reAddTiles();

    void retryFailed();

    void setAnimationTimes(AnimationTimes animationTimes);

    void setLayerBounds(LatLngBounds layerBounds);

    /**
     * Empty by default, so implementations that keep no per-time tiles can ignore layer time
     * changes.
     */
    default void setLayerTimes(Collection<RequestTime> times) {}

    void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap);

    void setScreenBounds(ScreenBounds screenBounds);

    void trimCacheWithPolicy(CleanupPolicy cleanupPolicy);
}
