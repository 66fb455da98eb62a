package com.weather.pangea.mapbox.renderer.vector;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.data.AnimationTimes;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.layer.vector.TileUrlTemplateCreator;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.render.map.MapLayerRenderer;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.NullableFunction;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A specialized version of {@link VectorRenderer} for vector map layers. Each instance tracks
 * one product and configures its sources based on the {@link ProductMetaData coverage information}
 * for that product.
 */
@MainThread
public class MapLayerVectorRenderer extends VectorRenderer implements MapLayerRenderer {
    /**
     * The product whose info is read from the map passed to setProductInfoMap. It must be present
     * in that map.
     */
    private final ProductIdentifier productIdentifier;
    private final LatLngBounds layerBounds;
    private final int minLodOverride;
    private final int maxLodOverride;
    private final TileUrlTemplateCreator templateCreator;

    private ProductInfo productInfo;
    private Collection<RequestTime> requestTimes;
    private boolean layerCanHaveData = true; // assume by default the layer will have data

    /**
     * Creates a new instance of the vector renderer.
     *
     * @param layerGroupFiller     the layer group filler used to create the layers of the renderer
     * @param mapboxResourceHandler the Mapbox resource handler for the renderer
     * @param templateCreator      a generator of URL templates for loading data
     * @param productIdentifier    the identifier for the tracked product
     * @param layerBounds          the bounding box for the layer; only the area in common
     *                             between this and the product's coverage bounds will have data
     * @param minLodOverride         a minimum level of detail for the layer; it is used when the
     *                             product reports a lower minimum, otherwise the product's
     *                             minimum is used
     * @param maxLodOverride         a maximum level of detail for the layer; it is used when the
     *                             product reports a higher maximum, otherwise the product's
     *                             maximum is used
     */
    public MapLayerVectorRenderer(
        LayerGroupFiller layerGroupFiller,
        MapboxResourceHandler mapboxResourceHandler,
        TileUrlTemplateCreator templateCreator,
        ProductIdentifier productIdentifier,
        LatLngBounds layerBounds,
        int minLodOverride,
        int maxLodOverride
    ) {
        super(layerGroupFiller, mapboxResourceHandler);
        this.templateCreator = Preconditions.checkNotNull(
            templateCreator, "templateCreator cannot be null");
        this.productIdentifier = Preconditions.checkNotNull(
            productIdentifier, "productIdentifier cannot be null");
        this.layerBounds = Preconditions.checkNotNull(layerBounds, "layerBounds cannot be null");
        this.minLodOverride = minLodOverride;
        this.maxLodOverride = maxLodOverride;
    }

    @NonNull
    @Override
    public Observable<Exception> getFailureStream() {
        // Vector renderer won't fail to download anything
        return Observable.empty();
    }

    @NonNull
    @Override
    public Observable<LayerLoadingState> getLoadingStateStream() {
        // Vector renderer won't wait for anything to download before being considered "loaded"
        return Observable.just(LayerLoadingState.LOADED);
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> requestTimes) {
        // Vector renderer won't wait for any times before being considered "loaded"
    }

    @Override
    public void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap) {
        Preconditions.checkNotNull(productInfoMap, "productInfoMap cannot be null");
        ProductInfo pinfo = productInfoMap.get(productIdentifier);
        Preconditions.checkArgument(pinfo != null, "Product %s not found in info map %s",
            productIdentifier, productInfoMap.keySet());
        productInfo = pinfo;

        ProductMetaData metaData = productInfo.getMetaData();

        // The stricter of the two limits wins. For example, an override of 3 with a product
        // minimum of 5 gives 5. On the max side, an override of 12 with a product maximum of 10
        // gives 10.
        int lodMin = Math.max(minLodOverride, metaData.getMinimumLevelOfDetail());
        int lodMax = Math.min(maxLodOverride, metaData.getMaximumLevelOfDetail());
        // A null result means the layer bounds and the product coverage do not overlap.
        LatLngBounds bounds = layerBounds.getIntersection(metaData.getCoverageBounds());

        // An empty level-of-detail range (for example 8..6) or no overlap means no tile can have
        // data. In that case the level-of-detail and bounds setters are skipped, and any existing
        // sources are dropped.
        layerCanHaveData = lodMin <= lodMax && bounds != null;
        if (layerCanHaveData) {
            setCoverageBounds(bounds);
            setMinLevelOfDetail(lodMin);
            setMaxLevelOfDetail(lodMax);
            if (requestTimes != null && !requestTimes.isEmpty()) {
                setSourceUrlTemplates(templateCreator.getUrlTemplates(productInfo, requestTimes));
            }
        } else {
            setSourceUrlTemplates(Collections.emptyList());
        }
    }

    @Override
    public void updateTimes(AnimationTimes animationTimes) {
        // One request time per download unit of the display time, in download-unit order.
        Collection<RequestTime> newRequestTimes = CollectionUtils.mapList(
            animationTimes.getDisplayTime().getDownloadUnits(),
            new NullableFunction<TileDownloadUnit, RequestTime>() {
                @Nullable
                @Override
                public RequestTime apply(TileDownloadUnit downloadUnit) {
                    return downloadUnit.getTileRequestTime();
                }
            }
        );
        // Rebuilding sources only when the times change avoids churning Mapbox sources every
        // frame. On the first call requestTimes is null, so the new times are always stored.
        if (!newRequestTimes.equals(requestTimes)) {
            requestTimes = newRequestTimes;
            // Times are remembered even without product info or data coverage. Templates are only
            // pushed when both are present.
            if (productInfo != null && layerCanHaveData) {
                // An empty time list clears the sources without asking the template creator.
                if (requestTimes.isEmpty()) {
                    setSourceUrlTemplates(Collections.<List<String>>emptyList());
                } else {
                    setSourceUrlTemplates(templateCreator.getUrlTemplates(productInfo, requestTimes));
                }
            }
        }
    }
}
