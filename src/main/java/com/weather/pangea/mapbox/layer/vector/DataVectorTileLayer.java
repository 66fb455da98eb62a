/*
 * Shows one data product as vector tiles. Product info arriving through updateProductInfo sets the
 * renderer's coverage bounds, detail levels and tile URL templates. A ProductInfoRefresher, driven
 * by resume, pause and refresh, keeps that info current using a task built in the constructor from
 * this layer, the event bus, the handler and the data provider. The latest info for the layer's
 * own product is kept so that getFeatureDetails can ask the data provider for details. The time
 * shown is derived from the clock and the primary product group's valid times.
 */
package com.weather.pangea.mapbox.layer.vector;

import android.os.Handler;

import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.dal.FetchCallback;
import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.event.LayerProductInfoChangedEvent;
import com.weather.pangea.event.LayerTimeChangeEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.ProductInfoUpdatable;
import com.weather.pangea.layer.internal.FeatureDetailsCallback;
import com.weather.pangea.layer.internal.ProductInfoRefreshTask;
import com.weather.pangea.layer.internal.ProductInfoRefresher;
import com.weather.pangea.layer.tile.internal.ProductTime;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.mapbox.renderer.vector.VectorTileRenderer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductKey;
import com.weather.pangea.model.tile.TimeRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DataVectorTileLayer extends AbstractVectorTileLayer implements ProductInfoUpdatable {

    private final EventBus eventBus;
    private final ProductIdentifier productIdentifier;
    private final ProductInfoRefresher productInfoRefresher;
    private final FeatureDataProvider dataProvider;
    private final TileUrlTemplateCreator templateCreator;
    private final Handler handler;
    private final ProductTypeGroup primaryProductTypeGroup;
    private final LatLngBounds layerBounds;
    private final TimeProvider timeProvider = new TimeProvider();
    private boolean destroyed;
    private ProductInfo productInfo;
    /**
     * Stays -1 until the first renderer update computes a time; getCurrentTime returns it boxed.
     */
    private long currentTime = -1;

    /**
     * Data-driven vector tile layer that keeps its product info refreshed and renders the matching tile URLs.
     * @param builder The builder used to build this layer.
     */
    DataVectorTileLayer(final DataVectorTileLayerBuilder builder) {
        // Layer id, renderer, refresher, data provider and layer bounds are all required; a
        // missing one fails construction.
        super(Preconditions.checkNotNull(builder.getLayerId(), "layerId cannot be null."),
                Preconditions.checkNotNull(builder.getRenderer(), "renderer cannot be null"),
                builder.isClickable());
        this.productInfoRefresher = Preconditions.checkNotNull(builder.getProductInfoRefresher(), "productInfoRefresher cannot be null.");

        this.eventBus = builder.getPangeaConfig().getEventBus();
        this.productIdentifier = builder.getProductIdentifier();
        this.primaryProductTypeGroup = builder.getPrimaryProductTypeGroup();
        this.templateCreator = builder.getTileUrlTemplateCreator();
        this.handler = builder.getHandler();

        // ensure data provider exists.
        this.dataProvider = Preconditions.checkNotNull(builder.getDataProvider(), "dataProvider cannot be null.");
        // The refresher is handed its task here, so it has one before resume, pause or refresh
        // reach it.
        this.productInfoRefresher.setRefreshTask(new ProductInfoRefreshTask(this, eventBus, builder.getHandler(), dataProvider, this, productInfoRefresher));

        this.layerBounds = Preconditions.checkNotNull(builder.getLayerBounds(), "layerBounds cannot be null.");
    }

    @Override
    public void resume() {
        productInfoRefresher.resume();
    }

    @Override
    public void pause() {
        productInfoRefresher.pause();
    }

    @Override
    public void destroy() {
        // Once set, any later product info delivery is dropped by updateProductInfo, so the
        // renderer is not updated after teardown.
        destroyed = true;
        super.destroy();
    }

    @Override
    public void updateProductInfo(final Map<ProductIdentifier, ProductInfo> productInfoMap) {
        // ignore update if layer is destroyed.
        if (destroyed) {
            return;
        }

        // Every entry is recorded in the refresher and in the primary product group. Only the
        // entry whose product key equals this layer's own key updates productInfo and the renderer
        // and posts an event, and that event carries the whole map.
        for (final Map.Entry<ProductIdentifier, ProductInfo> entry : productInfoMap.entrySet()) {
            final ProductInfo info = entry.getValue();
            productInfoRefresher.addProductInfo(info);

            final ProductKey productInfoKey = entry.getKey().getProductKey();
            primaryProductTypeGroup.updateProductInfo(productInfoKey, info);
            if (productInfoKey.equals(productIdentifier.getProductKey())) {
                // Null info for the layer's own product fails here, after it has already been
                // passed to the refresher and the group.
                this.productInfo = Preconditions.checkNotNull(info, "productInfo cannot be null");
                updateRendererLayers(info);
                eventBus.post(new LayerProductInfoChangedEvent(this, productInfoMap));
            }
        }
    }

    @Override
    public Collection<ProductIdentifier> getProducts() {
        return Collections.unmodifiableCollection(Collections.singleton(productIdentifier));
    }
    
    /**
     * Fetch feature details for specified feature using the layer's {@link FeatureDataProvider}
     * @param feature Feature
     * @param userData Class type that user specifies
     * @param callback the callback with the fetched details and success if retrieved successfully.
     */
    public <UserDataT> void getFeatureDetails(final Feature feature,
                                              final FetchCallback<Map<String, Object>, ? super UserDataT> callback,
                                              final UserDataT userData) {

        // Feature details can be fetched only after info for the layer's own product has arrived;
        // before that, this check fails.
        Preconditions.checkState(productInfo != null, "Needed product info not downloaded yet.");

        // Results reach the caller through FeatureDetailsCallback, which is given the layer's
        // handler.
        dataProvider.fetchFeatureDetails(feature, productInfo, new FeatureDetailsCallback<>(handler, callback, feature), userData);
    }

    @Override
    public void refresh() {
        super.refresh();
        productInfoRefresher.refresh();
    }

    private void updateRendererLayers(final ProductInfo info) {

        // The product's coverage is clipped to the layer bounds. With no overlap the renderer gets
        // empty templates, its coverage and detail levels keep their earlier values, currentTime
        // is not recomputed and no time event is posted.
        final LatLngBounds coverageBounds = layerBounds.getIntersection(info.getMetaData().getCoverageBounds());
        if (coverageBounds == null) {
            renderer.setSourceUrlTemplates(Collections.<List<String>>emptyList());
            return;
        }
        renderer.setCoverageBounds(coverageBounds);
        renderer.setMaxLevelOfDetail(info.getMetaData().getMaximumLevelOfDetail());
        renderer.setMinLevelOfDetail(info.getMetaData().getMinimumLevelOfDetail());

        // The displayed time and the download request both come from this one clock reading, so
        // they agree.
        long selectedTime = timeProvider.getCurrentTimeMillis();
        currentTime = getCurrentTimeFromAnimatingTime(selectedTime);
        final List<ProductDownloadUnit> downloadUnits = primaryProductTypeGroup.createDownloadRequest(selectedTime);

        // With no download units the templates are cleared; currentTime has still been updated,
        // but no time event is posted.
        if (downloadUnits.isEmpty()) {
            ((VectorTileRenderer) renderer).setSourceUrlTemplates(Collections.<List<String>>emptyList());
        } else {
            final Collection<RequestTime> requestTimes = new ArrayList<>(downloadUnits.size());
            for (final ProductDownloadUnit productDownloadUnit : downloadUnits) {
                requestTimes.add(productDownloadUnit.getRequestTime());
            }
            // One request time is taken per download unit, in unit order, and the creator turns
            // them into the URL template lists.
            final List<List<String>> newUrlTemplates = templateCreator.getUrlTemplates(info, requestTimes);
            ((VectorTileRenderer) renderer).setSourceUrlTemplates(newUrlTemplates);
            eventBus.post(new LayerTimeChangeEvent(this, currentTime));
        }
    }

    @Override
    public Long getCurrentTime() {
        return currentTime;
    }

    private long getCurrentTimeFromAnimatingTime(final long selectedTime) {
        // The selected time is clamped to the product's valid range. For example, with
        // selectedTime 5000 and a range ending at 3000 the result is 3000, and with a range ending
        // at 8000 it stays 5000. Without a range the product's valid time is used, and without a
        // product time the selected time itself is returned.
        final ProductTime productTime = primaryProductTypeGroup.getProductTime(selectedTime);
        long currentTime = selectedTime;
        if (productTime != null) {
            final TimeRange timeRange = productTime.getValidTimeRange();
            if (timeRange != null) {
                currentTime = Math.min(selectedTime, timeRange.getEnd());
            } else {
                currentTime = productTime.getValidTime();
            }
        }
        return currentTime;
    }
}
