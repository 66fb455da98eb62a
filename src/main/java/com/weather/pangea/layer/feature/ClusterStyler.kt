package com.weather.pangea.layer.feature

import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.overlay.Overlay

/**
 * Defines a styler which can project overlays for [FeatureGroups][FeatureGroup] based on
 * the cluster.
 *
 */
public fun interface ClusterStyler {
    /**
     * Style the cluster as a list of overlays.
     *
     * @param cluster the feature group of point features
     * @return a list of overlays
     */
    public fun style(cluster: FeatureGroup<PointFeature>): List<Overlay>
}
