package com.weather.pangea.layer.overlay;

import android.os.Handler;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.geom.cluster.NonHierarchicalDistanceBasedAlgorithm;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.CountingThreadFactory;
import com.weather.pangea.util.measurements.Dp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * IMPORTANT: Any new methods added to your concrete builder should return the concrete builder type at compile time. This can be achieved
 * by calling getThis() inside any newly added setter.
 */
public abstract class AbstractFeatureLayerBuilder<BuilderT extends AbstractFeatureLayerBuilder<BuilderT>>
        extends AbstractOverlayRenderedLayerBuilder<BuilderT> {
    /**
     * Size in dp, not pixels. The constructor converts it with the device density, so at a density
     * of 2.0 the default becomes 512 px.
     */
    private static final int DEFAULT_MAP_TILE_SIZE = 256;
    private FeatureClusterer featureClusterer;
    private FeatureSet featureSet;
    private FeatureStylePipeline stylePipeline;
    private boolean filterOffscreenFeatures;
    private FeatureFilterer featureFilterer;
    private FeatureSorter featureSorter;
    private FeatureStyler featureStyler;
    private FeatureComputer featureComputer;
    private ClusterStyler clusterStyler;
    private int clusteringDistance;
    private ClusterAlgorithm clusterAlgorithm;
    private int mapTileSize;

    protected AbstractFeatureLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
        featureSet = new FeatureSet(pangeaConfig.getEventBus());
        // The cast drops any fraction of a pixel. This default applies only until setMapTileSize
        // is called, and that value is stored as pixels with no conversion.
        mapTileSize = (int) Dp.toPixel(DEFAULT_MAP_TILE_SIZE, pangeaConfig.getApplicationContext());
    }

    /**
     * Set a FeatureFilterer for this layer.  This is used to filter features before rendering.  If no featureFilterer is provided, a default
     * implementation will be used.
     * @param featureFilterer The FeatureFilterer that should be used when filtering features for this layer.
     * @return This builder instance
     */
    public BuilderT setFeatureFilterer(FeatureFilterer featureFilterer) {
        Preconditions.checkNotNull(featureFilterer, "featureFilterer cannot be null");
        this.featureFilterer = featureFilterer;
        return getThis();
    }

    /**
     * Set a FeatureSorter for this layer.  This is used to sort features before rendering.  If no featureSorter is provided, a default
     * implementation will be used.
     * @param featureSorter The FeatureSorter that should be used when sorting features for this layer.
     * @return This builder instance
     */
    public BuilderT setFeatureSorter(FeatureSorter featureSorter) {
        Preconditions.checkNotNull(featureSorter, "featureSorter cannot be null");
        this.featureSorter = featureSorter;
        return getThis();
    }

    /**
     * Set a FeatureStyler for this layer.  This is used to style features before rendering them. If no featureStyler is provided, a default
     * implementation will be used.
     * @param featureStyler The FeatureStyler that should be used when styling features for this layer.
     * @return This builder instance
     */
    public BuilderT setFeatureStyler(FeatureStyler featureStyler) {
        Preconditions.checkNotNull(featureStyler, "featureStyler cannot be null");
        this.featureStyler = featureStyler;
        return getThis();
    }

    /**
     * Set a FeatureComputer for this layer. Used to compute derived data for the {@link FeatureStyler}. If no FeatureComputer is provided,
     * a default implementation will be used.
     * @param featureComputer The FeatureComputer that should be used to provide derived data for this layer.
     * @return This builder instance
     */
    public BuilderT setFeatureComputer(FeatureComputer featureComputer) {
        Preconditions.checkNotNull(featureComputer, "featureComputer cannot be null");
        this.featureComputer = featureComputer;
        return getThis();
    }

    /**
     * Set a ClusterStyler for this layer.  This is used to style clusters before rendering.  If no clusterStyler is provided, a default
     * implementation will be used.
     * @param clusterStyler The ClusterStyler that should be used when styling clusters for this layer.
     * @return This builder instance
     */
    public BuilderT setClusterStyler(ClusterStyler clusterStyler) {
        Preconditions.checkNotNull(clusterStyler, "clusterStyler cannot be null");
        this.clusterStyler = clusterStyler;
        return getThis();
    }

    /**
     * Set the clustering distance
     * <p>If no {@link ClusterAlgorithm} is set and the distance is greater than zero, a {@link NonHierarchicalDistanceBasedAlgorithm}
     * using {@code distance} (min distance between two markers) is applied to cluster the items.</p>
     * @param distance Min distance between two clusters to be added
     * @return This builder instance
     */
    public BuilderT setClusteringDistance(int distance) {
        // There is no range check. Zero or a negative value means no distance-based algorithm is
        // created, so clustering happens only if setClusterAlgorithm supplies one.
        clusteringDistance = distance;
        return getThis();
    }

    /**
     * Set a {@link ClusterAlgorithm} to be used with the {@link FeatureClusterer}
     * <p>If set, this {@link ClusterAlgorithm} is used by the {@link FeatureClusterer} instead of one created from the clustering
     * distance</p>
     * @param clusterAlgorithm the {@link ClusterAlgorithm} to use
     * @return This builder instance
     */
    public BuilderT setClusterAlgorithm(ClusterAlgorithm clusterAlgorithm) {
        // Null is accepted and means the clustering distance decides whether a default algorithm
        // is created.
        this.clusterAlgorithm = clusterAlgorithm;
        return getThis();
    }

    /**
     * Sets the size in pixels of the tile that the map is using. Default value is 256 dp converted to pixels
     * @param tileSize the tile size value in pixels
     * @return This builder instance
     */
    public BuilderT setMapTileSize(int tileSize) {
        // Stored as given in pixels, with no density conversion and no range check. Only used when
        // the default clustering algorithm is built.
        mapTileSize = tileSize;
        return getThis();
    }

    /**
     * Sets whether or not to filter offscreen features during View render() operation. Default value is false.
     * <p>If set false, the FeatureLayer will NOT filter offscreen features. If set true, then the FeatureLayer will perform filtering.
     * @param filter Whether or not FeatureLayers should filter offscreen features for each view during view render() operations.
     * @return This builder instance
     */
    public BuilderT setFilterOffscreenFeatures(boolean filter) {
        filterOffscreenFeatures = filter;
        return getThis();
    }

    FeatureComputer getFeatureComputer() {
        return featureComputer;
    }

    FeatureSet getFeatureSet() {
        return featureSet;
    }

    /**
     * Replaces the FeatureSet that the constructor created on the config's event bus.
     */
    BuilderT setFeatureSet(FeatureSet featureSet) {
        this.featureSet = featureSet;
        return getThis();
    }

    FeatureStylePipeline getStylePipeline() {
        return stylePipeline;
    }

    boolean isFilterOffscreenFeatures() {
        return filterOffscreenFeatures;
    }

    /**
     * A pipeline set here stops createDefaultValues from calling createPipeline. The filterer,
     * sorter, styler and cluster styler then stay null unless set separately.
     */
    BuilderT setStylePipeline(FeatureStylePipeline stylePipeline) {
        this.stylePipeline = stylePipeline;
        return getThis();
    }

    FeatureFilterer getFeatureFilterer() {
        return featureFilterer;
    }

    FeatureSorter getFeatureSorter() {
        return featureSorter;
    }

    FeatureStyler getFeatureStyler() {
        return featureStyler;
    }

    ClusterStyler getClusterStyler() {
        return clusterStyler;
    }

    ClusterAlgorithm getClusterAlgorithm() {
        return clusterAlgorithm;
    }

    int getClusteringDistance() {
        return clusteringDistance;
    }

    int getMapTileSize() {
        return mapTileSize;
    }

    FeatureClusterer getFeatureClusterer() {
        return featureClusterer;
    }

    BuilderT setFeatureClusterer(FeatureClusterer featureClusterer) {
        this.featureClusterer = featureClusterer;
        return getThis();
    }

    /**
     * Fills only the fields still null, so anything set explicitly wins. This must run before the
     * layer is constructed, because the layer reads these fields. If no clusterer, no algorithm
     * and no positive distance are set, featureClusterer stays null and the layer does no
     * clustering. The no-argument Handler binds to the calling thread's Looper, so this has to run
     * on a thread that has one.
     */
    protected void createDefaultValues() {
        if (featureComputer == null) {
            featureComputer = new DefaultFeatureComputer();
        }
        if (stylePipeline == null) {
            stylePipeline = createPipeline();
        }
        if (featureClusterer == null) {
            if (clusterAlgorithm == null && clusteringDistance > 0) {
                // The map tile size is read here, at build time, so setMapTileSize must come
                // before build to take effect.
                clusterAlgorithm = new NonHierarchicalDistanceBasedAlgorithm(clusteringDistance, mapTileSize);
            }
            if (clusterAlgorithm != null) {
                // Each clusterer gets its own single background thread, so clustering runs one job
                // at a time.
                ExecutorService service =
                        Executors.newSingleThreadExecutor(new CountingThreadFactory("PangeaFeatureClustering"));
                featureClusterer = new FeatureClusterer(clusterAlgorithm, service, new Handler());
            }
        }
    }

    /**
     * Attaches the built layer as the clusterer's listener. This can only happen after the layer
     * exists. It is skipped when no clustering is configured.
     */
    protected void postBuildConfig(FeatureLayer layer) {
        if (featureClusterer != null) {
            featureClusterer.setListener(layer);
        }
    }

    /**
     * Stores each default back into its field, so the getters return the instances the pipeline
     * actually uses.
     */
    private FeatureStylePipeline createPipeline() {
        if (featureFilterer == null) {
            featureFilterer = new DefaultFeatureFilterer();
        }
        if (featureSorter == null) {
            featureSorter = new DefaultFeatureSorter();
        }
        if (featureStyler == null) {
            featureStyler = new DefaultFeatureStyler();
        }
        if (clusterStyler == null) {
            clusterStyler = new DefaultClusterStyler(getPangeaConfig().getApplicationContext());
        }
        return new FeatureStylePipeline(featureFilterer, featureSorter, featureStyler, clusterStyler);
    }
}
