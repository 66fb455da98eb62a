/*
 * A map data layer whose data is a collection of features drawn by a MapLayerVectorRenderer, which
 * also answers hit tests and publishes touch streams. Feature lookups go to a
 * VectorLayerFeatureFinder and detail lookups to a FeatureDetailsFetcher, both taken from the
 * builder. All four touch streams are derived from a single MapTouchResultEventStream built on the
 * config's event bus and the layer's destroy completable. Product info updates reach the fetcher
 * before the base class handles them.
 */
package com.weather.pangea.mapbox.layer.vector;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.event.VectorLongTouchedEvent;
import com.weather.pangea.event.VectorTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.data.map.MapDataLayer;
import com.weather.pangea.layer.internal.FeatureDetailsFetcher;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.layer.overlay.FeatureDetailsProvider;
import com.weather.pangea.mapbox.renderer.vector.MapLayerVectorRenderer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;
import java.util.Map;

@MainThread
public class DataVectorLayer extends MapDataLayer<MapLayerVectorRenderer, Collection<Feature>>
        implements VectorLayer, FeatureDetailsProvider {

    /**
     * Handed over by the builder unbound; the builder's postBuild links it to this layer only
     * after this constructor returns.
     */
    private final VectorLayerFeatureFinder finder;
    private final MapTouchResultEventStream mapTouchStream;
    /**
     * Unless one was injected, the builder creates this from the first product and the builder's
     * data provider.
     */
    private final FeatureDetailsFetcher featureDetailsFetcher;

    DataVectorLayer(DataVectorLayerBuilder builder) {
        super(builder);
        this.finder = builder.getFinder();
        this.featureDetailsFetcher = builder.getFeatureDetailsFetcher();
        // Gets the destroy completable, the config's event bus and this layer; every touch stream
        // method below reads from this one object.
        this.mapTouchStream = new MapTouchResultEventStream(
                getDestroyCompletable(),
                builder.getPangeaConfig().getEventBus(),
                this);
    }

    /**
     * Bounds, point and rectangle queries are answered entirely by the finder.
     */
    @Override
    public Collection<Feature> findFeaturesAt(LatLngBounds bounds) {
        return finder.findFeaturesAt(bounds);
    }

    @Override
    public Feature findVectorTouchedAt(RectF clickRect) {
        return finder.findVectorTouchedAt(clickRect);
    }

    @Override
    public List<Feature> findVectorsAt(RectF clickRect) {
        return finder.findVectorsAt(clickRect);
    }

    @Override
    public Single<Map<String, Object>> getFeatureDetails(Feature feature) {
        return featureDetailsFetcher.getFeatureDetails(feature);
    }

    @Override
    public Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream() {
        // Touch results with no feature are dropped; the rest are rewrapped with their original
        // touch event.
        return mapTouchStream.getLongTouchStream()
                .filter(mapTouchEvent -> mapTouchEvent.getFeature() != null)
                .map(mapTouchEvent -> new FeatureLongTouchedEvent(
                        mapTouchEvent.getFeature(),mapTouchEvent.getTouchEvent()));
    }

    @Override
    public Observable<FeatureTouchedEvent> getFeatureTouchStream() {
        return mapTouchStream.getTouchStream()
                .filter(mapTouchEvent -> mapTouchEvent.getFeature() != null)
                .map(mapTouchEvent -> new FeatureTouchedEvent(
                        mapTouchEvent.getFeature(),mapTouchEvent.getTouchEvent()));
    }

    @Override
    public Observable<VectorLongTouchedEvent> getVectorLongTouchedStream() {
        // The feature and vector filters are independent, so a result carrying both a feature and
        // a vector appears on both kinds of stream.
        return mapTouchStream.getLongTouchStream()
                .filter(mapTouchEvent -> mapTouchEvent.getVector() != null)
                .map(mapTouchEvent -> new VectorLongTouchedEvent(
                        mapTouchEvent.getVector(),mapTouchEvent.getTouchEvent()));
    }

    @Override
    public Observable<VectorTouchedEvent> getVectorTouchedStream() {
        return mapTouchStream.getTouchStream()
                .filter(mapTouchEvent -> mapTouchEvent.getVector() != null)
                .map(mapTouchEvent -> new VectorTouchedEvent(
                        mapTouchEvent.getVector(),mapTouchEvent.getTouchEvent()));
    }

    @Override
    protected void updateProductInfo(Map<ProductIdentifier, ProductInfo> availableProducts) {
        // The fetcher is updated first, so it already holds the new products when the base class
        // reacts to them.
        featureDetailsFetcher.updateProductInfo(availableProducts);
        super.updateProductInfo(availableProducts);
    }
}
