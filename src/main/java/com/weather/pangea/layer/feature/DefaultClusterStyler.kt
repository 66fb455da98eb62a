package com.weather.pangea.layer.feature

import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.TextStyle
import com.weather.pangea.visual.WHITE

/**
 * The [DefaultClusterStyler] is a concrete implementation of [ClusterStyler].
 */
public object DefaultClusterStyler: ClusterStyler {

    /**
     * Created once and shared by every label this styler produces.
     */
    private val TEXT_STYLE = TextStyle(12.0, WHITE)

    /**
     * Style the cluster as a circle marker labeled with the cluster's length.
     */
    override fun style(cluster: FeatureGroup<PointFeature>): List<Overlay> {
        // The label is the cluster's length as decimal text, so a length of 12 shows "12". The
        // circle and the label share the cluster origin.
        val size = cluster.length
        return listOf(
            CircleMarker(10.0, cluster.origin),
            TextMarker(size.toString(), cluster.origin, TEXT_STYLE)
        )
    }
}
