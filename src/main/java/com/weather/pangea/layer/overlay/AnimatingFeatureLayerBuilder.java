/*
 * Configures and creates an AnimatingFeatureLayer. Each setter override calls the inherited setter
 * and returns this, so chained calls keep this concrete builder type. The builder supplies a
 * feature request generator and a loading bucket backed by its own LRU tile cache. build()
 * validates the settings, fills in defaults, reinitializes the download calculator, constructs the
 * layer from the builder's state and then runs post-build wiring on the finished layer.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.layer.tile.cache.TileEvictingLruCache;
import com.weather.pangea.layer.tile.cache.TileLruCacheManager;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.RequestGenerator;
import com.weather.pangea.render.overlay.OverlayRenderer;

/**
 * Build an {@link AnimatingFeatureLayer}
 */
@SuppressWarnings("unused")
public class AnimatingFeatureLayerBuilder extends DataFeatureLayerBuilder {

    public AnimatingFeatureLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    /**
     * The overrides below only delegate and narrow the return type, so a chain such as
     * setRenderer(r).setRefreshRate(t) stays typed as this builder; any null checks still come
     * from the superclass setters.
     */
    @Override
    public AnimatingFeatureLayerBuilder setTileDownloadCalculator(TileDownloadCalculator calculator) {
        super.setTileDownloadCalculator(calculator);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setDataProvider(FeatureDataProvider provider) {
        super.setDataProvider(provider);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setRefreshRate(Long refreshRate) {
        super.setRefreshRate(refreshRate);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setProductIdentifier(ProductIdentifier identifier) {
        super.setProductIdentifier(identifier);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setValidBackwards(Long valid) {
        super.setValidBackwards(valid);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setValidForwards(Long valid) {
        super.setValidForwards(valid);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setFeatureFilterer(FeatureFilterer featureFilterer) {
        super.setFeatureFilterer(featureFilterer);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setFeatureSorter(FeatureSorter featureSorter) {
        super.setFeatureSorter(featureSorter);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setFeatureStyler(FeatureStyler featureStyler) {
        super.setFeatureStyler(featureStyler);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setFeatureComputer(FeatureComputer featureComputer) {
        super.setFeatureComputer(featureComputer);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setClusterStyler(ClusterStyler clusterStyler) {
        super.setClusterStyler(clusterStyler);
        return this;
    }

    /**
     * A distance above zero makes createDefaultValues build a distance-based cluster algorithm,
     * unless one was given through setClusterAlgorithm; zero or a negative value with no algorithm
     * set leaves clustering off.
     */
    @Override
    public AnimatingFeatureLayerBuilder setClusteringDistance(int distance) {
        super.setClusteringDistance(distance);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setClusterAlgorithm(ClusterAlgorithm algorithm) {
        super.setClusterAlgorithm(algorithm);
        return this;
    }

    /**
     * Replaces the default of 256 dp converted to pixels; this value feeds the distance-based
     * cluster algorithm created at build time.
     */
    @Override
    public AnimatingFeatureLayerBuilder setMapTileSize(int size) {
        super.setMapTileSize(size);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setRenderer(OverlayRenderer renderer) {
        super.setRenderer(renderer);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setLayerId(String layerId) {
        super.setLayerId(layerId);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setFilterOffscreenFeatures(boolean filter) {
        super.setFilterOffscreenFeatures(filter);
        return this;
    }

    @Override
    public AnimatingFeatureLayerBuilder setOpacityThreshold(float opacityThreshold) {
        super.setOpacityThreshold(opacityThreshold);
        return this;
    }

    @Override
    protected RequestGenerator createRequestGenerator() {
        return new FeatureRequestGenerator();
    }

    /**
     * The AnimatingFeatureLayer constructor casts the builder's loading bucket to
     * AnimatingFeatureLoadingBucket, so returning any other type here would fail at construction.
     * Each bucket gets its own cache manager sized by the config's tile cache size.
     */
    @Override
    protected FeatureLoadingBucket createLoadingBucket(FeatureValidator validator, FeaturePool featurePool) {
        //Create a TileCacheManager to manage the cache of tiles owned by the AnimatingFeatureLoadingBucket
        TileLruCacheManager tileCacheManager = new TileLruCacheManager<>(
                new TileEvictingLruCache<>(getPangeaConfig().getTileCacheSize())
        );
        return new AnimatingFeatureLoadingBucket(validator, featurePool, tileCacheManager);
    }

    @Override
    public AnimatingFeatureLayer build() {
        // Validation comes first, so a missing renderer throws before createDefaultValues can
        // start a clustering executor thread.
        validateBuildState();
        createDefaultValues();
        reInitTileDownloadCalculator();
        AnimatingFeatureLayer layer = new AnimatingFeatureLayer(this);
        // Runs after construction because it needs the finished layer, for example to attach it as
        // the feature clusterer's listener.
        postBuildConfig(layer);
        return layer;
    }
}
