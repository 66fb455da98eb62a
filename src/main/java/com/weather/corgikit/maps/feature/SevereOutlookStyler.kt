/*
 * Styles severe outlook polygons with a solid, fully opaque fill in their significance color, and
 * uses the significance order as the sort index. Styles are built once per enum value and reused
 * across features.
 */
package com.weather.corgikit.maps.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.ShapeStyle

internal object SevereOutlookStyler : AbstractFeatureStyler() {
    private val styleMap = SevereOutlookSignificance.values().associateWith { outlookType ->
        ShapeStyle(FillStyle(outlookType.color, opacity = 1.0), null)
    }

    override fun stylePolygon(feature: Feature): OverlayOptions<ShapeStyle>? {
        // Returns null for a missing, non-String or unknown significance; for example "E" resolves
        // to LIKELY, giving sortIndex 3.0.
        val significance = SevereOutlookSignificance.fromSignificance(feature.properties["significance"] as? String ?: return null) ?: return null
        return OverlayOptions<ShapeStyle>().apply {
            // The !! cannot throw because styleMap has an entry for every enum value.
            style = styleMap[significance]!!
            sortIndex = significance.order
        }
    }
}
