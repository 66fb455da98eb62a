package com.weather.corgikit.maps.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.data.LineFeature
import com.weather.pangea.data.MultiLineFeature
import com.weather.pangea.data.MultiPolygonFeature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.data.PolygonFeature
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.ShapeStyle

/**
 * Base class for [FeatureStyler]s that turns each feature into at most one [Overlay].
 *
 * All the style methods here return `null` by default, meaning the feature gets no overlay.
 *
 * Subclasses override only the methods for the kinds of features they handle.
 */
abstract class AbstractFeatureStyler : FeatureStyler {

    /**
     * Dispatches the [Feature] to the style method matching its geometry type.
     *
     * The [Feature] itself is passed on to these methods, so subclasses can
     * look at the feature's properties when styling.
     *
     * @return a list holding the styled overlay, or an empty list if nothing was styled.
     */
    final override fun style(feature: Feature): List<Overlay> {
        // Both line types go through styleLine and both area types through stylePolygon; the
        // returned options get wrapped with the feature's own geometry. Points return a finished
        // Overlay, so the subclass builds the marker itself.
        val rtnVal = when (feature) {
            is LineFeature ->
                styleLine(feature)?.let { LinePath(feature.geometry, it) }
            is MultiLineFeature ->
                styleLine(feature)?.let { MultiLinePath(feature.geometry, it) }
            is PolygonFeature ->
                stylePolygon(feature)?.let { PolygonPath(feature.geometry, it) }
            is MultiPolygonFeature ->
                stylePolygon(feature)?.let { MultiPolygonPath(feature.geometry, it) }
            is PointFeature -> stylePoint(feature)
            else -> null // Unstylable.
        }
        // The result holds at most one overlay: a null style, or an unhandled feature type, gives
        // an empty list.
        return rtnVal?.let { listOf(it) } ?: emptyList()
    }

    /**
     * Point [Feature] styler. Override to implement.
     */
    open fun stylePoint(feature: PointFeature): Overlay? = null

    /**
     * Line [Feature] styler. Override to implement.
     */
    open fun styleLine(feature: Feature): OverlayOptions<LineStyle>? = null

    /**
     * Area feature styler. May represent a polygon or multipolygon. Override to implement.
     */
    open fun stylePolygon(feature: Feature): OverlayOptions<ShapeStyle>? = null
}
