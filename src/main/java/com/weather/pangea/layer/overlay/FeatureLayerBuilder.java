/*
 * Defines the configuration surface shared by builders of feature layers. The self-referencing
 * BuilderT type lets every setter return the concrete builder for chained calls. The getters and
 * setters cover the same options as the package's FeatureHandlerBuilder: clustering, computing,
 * filtering, sorting, styling and offscreen filtering.
 */
package com.weather.pangea.layer.overlay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.geom.cluster.ClusterAlgorithm;

public interface FeatureLayerBuilder<LayerT extends FeatureLayer,
    BuilderT extends FeatureLayerBuilder<LayerT, BuilderT>>
    extends OverlayDisplayingLayerBuilder<LayerT, BuilderT> {

    @Nullable
    ClusterAlgorithm getClusterAlgorithm();

    @Nullable
    ClusterStyler getClusterStyler();

    int getClusteringDistance();

    @Nullable
    FeatureComputer getFeatureComputer();

    @Nullable
    FeatureFilterer getFeatureFilterer();

    @Nullable
    FeatureSorter getFeatureSorter();

    @Nullable
    FeatureStyler getFeatureStyler();

    boolean isFilterOffscreenFeatures();

    /**
     * Set the algorithm used for clustering features
     */
    @NonNull
    BuilderT setClusterAlgorithm(@Nullable ClusterAlgorithm algo);

    @NonNull
    BuilderT setClusterStyler(@Nullable ClusterStyler styler);

    @NonNull
    BuilderT setClusteringDistance(int distance);

    @NonNull
    BuilderT setFeatureComputer(@Nullable FeatureComputer computer);

    @NonNull
    BuilderT setFeatureFilterer(@Nullable FeatureFilterer filterer);

    @NonNull
    BuilderT setFeatureSorter(@Nullable FeatureSorter sorter);

    @NonNull
    BuilderT setFeatureStyler(@Nullable FeatureStyler styler);

    /**
     * Chooses whether features off the screen are filtered before styling.
     */
    @NonNull
    BuilderT setFilterOffscreenFeatures(boolean filterOffscreenFeatures);
}
