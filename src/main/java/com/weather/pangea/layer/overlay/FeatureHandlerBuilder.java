/*
 * Collects the parts of a FeatureHandler and fills in any the caller left out. The FeatureSet is
 * created in the constructor from the EventBus, and a renderer must be set before build. build
 * calls createDefaults, and FeatureHandler then reads every part back through the getters. Setters
 * for the computer, filterer, sorter, stylers and renderer reject null; only the cluster algorithm
 * may be null.
 */
package com.weather.pangea.layer.overlay;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.geom.cluster.NonHierarchicalDistanceBasedAlgorithm;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.overlay.OverlayRenderer;
import com.weather.pangea.util.measurements.Dp;

import org.greenrobot.eventbus.EventBus;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

class FeatureHandlerBuilder {

    private final Context context;

    @Nullable
    private ClusterAlgorithm clusterAlgorithm;
    @Nullable
    private FeatureComputer featureComputer;
    @Nullable
    private FeatureSet featureSet;
    @Nullable
    private FeatureClusterer featureClusterer;
    @Nullable
    private FeatureFilterer featureFilterer;
    @Nullable
    private FeatureSorter featureSorter;
    @Nullable
    private FeatureStyler featureStyler;
    @Nullable
    private ClusterStyler clusterStyler;
    /**
     * Has no setter, so build creates it through createPipeline the first time it runs.
     */
    @Nullable
    private FeaturePipeline featurePipeline;
    @Nullable
    private OverlayRenderer renderer;
    /**
     * Defaults to 0, in which case createFeatureClusterer builds no distance-based algorithm.
     */
    private int clusteringDistance;
    /**
     * Defaults to 0 and is passed unchanged to the handler's hit-tests.
     */
    private float opacityThreshold;

    /**
     * Defaults to false, which selects DefaultFeatureFilterPipeline in createPipeline.
     */
    private boolean filterOffscreenFeatures;
    /**
     * Cache the tile size to determine the scale for clustering
     */
    private final int mapTileSize;

    /**
     * Null checks run before use, so a null EventBus fails before any FeatureSet is made.
     */
    FeatureHandlerBuilder(@NonNull Context context, @NonNull EventBus eventBus) {
        this.context = checkNotNull(context, "Context can not be null");
        this.featureSet =
            new FeatureSet(Preconditions.checkNotNull(eventBus, "EventBus can not be null"));
        // Converts 256 dp with Dp.toPixel; the int cast drops any fractional pixels.
        this.mapTileSize = (int) Dp.toPixel(256.0F, context);
    }

    /**
     * The clusterer must exist before createPipeline runs, since both filter pipelines are built
     * with featureClusterer.
     */
    private void createDefaults() {
        if (this.featureComputer == null) {
            this.featureComputer = new DefaultFeatureComputer();
        }

        if (this.featureClusterer == null) {
            this.featureClusterer = createFeatureClusterer();
        }

        if (this.featurePipeline == null) {
            this.featurePipeline = createPipeline();
        }
    }

    /**
     * A caller-set algorithm always wins. Otherwise a distance above 0 gives a
     * NonHierarchicalDistanceBasedAlgorithm with the pixel tile size; for example, distance 0 and
     * no algorithm yields FeatureClusterer(null).
     */
    private FeatureClusterer createFeatureClusterer() {
        if (this.clusterAlgorithm == null && this.clusteringDistance > 0) {
            this.clusterAlgorithm =
                new NonHierarchicalDistanceBasedAlgorithm(
                    this.clusteringDistance,
                    mapTileSize);
        }
        return new FeatureClusterer(this.clusterAlgorithm);
    }

    /**
     * Fills each missing filterer, sorter and styler with its default, then builds the filter
     * stage and the style stage that FeaturePipeline joins.
     */
    private FeaturePipeline createPipeline() {
        if (this.featureFilterer == null) {
            this.featureFilterer = new DefaultFeatureFilterer();
        }

        if (this.featureSorter == null) {
            this.featureSorter = new DefaultFeatureSorter();
        }

        if (this.featureStyler == null) {
            this.featureStyler = new DefaultFeatureStyler(this.context);
        }

        if (this.clusterStyler == null) {
            this.clusterStyler = new DefaultClusterStyler(this.context);
        }

        final FeatureFilterPipeline filterPipeline;

        // Both branches take the same three parts; only the filter pipeline class differs with the
        // offscreen flag.
        if (this.filterOffscreenFeatures) {
            filterPipeline = new OnScreenFeatureFilterPipeline(
                this.featureFilterer,
                this.featureSorter,
                this.featureClusterer);
        } else {
            filterPipeline = new DefaultFeatureFilterPipeline(
                this.featureFilterer,
                this.featureSorter,
                this.featureClusterer);
        }

        final FeatureStylePipeline stylePipeline = new FeatureStylePipeline(
            this.featureStyler,
            this.clusterStyler);

        return new FeaturePipeline(filterPipeline, stylePipeline);
    }

    /**
     * checkArgument rejects a missing renderer before any defaults are created.
     */
    FeatureHandler build() {
        checkArgument(this.renderer != null, "OverlayRenderer is not set");
        createDefaults();
        return new FeatureHandler(this);
    }

    @Nullable
    ClusterAlgorithm getClusterAlgorithm() {
        return this.clusterAlgorithm;
    }

    @Nullable
    ClusterStyler getClusterStyler() {
        return this.clusterStyler;
    }

    int getClusteringDistance() {
        return this.clusteringDistance;
    }

    @Nullable
    FeatureComputer getFeatureComputer() {
        return this.featureComputer;
    }

    @Nullable
    FeatureFilterer getFeatureFilterer() {
        return this.featureFilterer;
    }

    @Nullable
    FeaturePipeline getFeaturePipeline() {
        return this.featurePipeline;
    }

    @Nullable
    FeatureSet getFeatureSet() {
        return this.featureSet;
    }

    @Nullable
    FeatureSorter getFeatureSorter() {
        return this.featureSorter;
    }

    @Nullable
    FeatureStyler getFeatureStyler() {
        return this.featureStyler;
    }

    float getOpacityThreshold() {
        return opacityThreshold;
    }

    @Nullable
    OverlayRenderer getRenderer() {
        return this.renderer;
    }

    boolean isFilterOffscreenFeatures() {
        return this.filterOffscreenFeatures;
    }

    /**
     * Accepts null, which lets createFeatureClusterer fall back to the clustering distance.
     */
    @NonNull
    FeatureHandlerBuilder setClusterAlgorithm(@Nullable final ClusterAlgorithm algo) {
        this.clusterAlgorithm = algo;
        return this;
    }

    @NonNull
    FeatureHandlerBuilder setClusterStyler(@Nullable final ClusterStyler styler) {
        this.clusterStyler = Preconditions
            .checkNotNull(styler, "clusterStyler cannot be null");
        return this;
    }

    /**
     * Not validated. A negative value acts like 0, since only a value above 0 builds an algorithm.
     */
    @NonNull
    FeatureHandlerBuilder setClusteringDistance(final int distance) {
        this.clusteringDistance = distance;
        return this;
    }

    @NonNull
    FeatureHandlerBuilder setFeatureComputer(@Nullable final FeatureComputer computer) {
        this.featureComputer = Preconditions
            .checkNotNull(computer, "featureComputer cannot be null");
        return this;
    }

    @NonNull
    FeatureHandlerBuilder setFeatureFilterer(@Nullable final FeatureFilterer filterer) {
        this.featureFilterer = Preconditions
            .checkNotNull(filterer, "featureFilterer cannot be null");
        return this;
    }

    @NonNull
    FeatureHandlerBuilder setFeatureSorter(@Nullable final FeatureSorter sorter) {
        this.featureSorter = Preconditions
            .checkNotNull(sorter, "featureSorter cannot be null");
        return this;
    }

    @NonNull
    FeatureHandlerBuilder setFeatureStyler(@Nullable final FeatureStyler styler) {
        this.featureStyler = Preconditions
            .checkNotNull(styler, "featureStyler cannot be null");
        return this;
    }

    @NonNull
    FeatureHandlerBuilder setFilterOffscreenFeatures(final boolean filterOffscreenFeatures) {
        this.filterOffscreenFeatures = filterOffscreenFeatures;
        return this;
    }

    @NonNull
    FeatureHandlerBuilder setOpacityThreshold(final float opacityThreshold) {
        this.opacityThreshold = opacityThreshold;
        return this;
    }

    /**
     * Required: build fails without it, and FeatureHandler null-checks it again.
     */
    @NonNull
    FeatureHandlerBuilder setRenderer(@Nullable final OverlayRenderer renderer) {
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
        return this;
    }
}
