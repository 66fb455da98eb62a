/*
 * Colors area features by an integer risk level read from each feature's properties. It picks one
 * of five fill styles, each at 0.65 opacity, and uses a fallback style when the level is missing
 * or out of range.
 */
package com.weather.corgikit.maps.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.FillStyleOptions
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.colorOfHexadecimal
import kotlinx.collections.immutable.persistentListOf

object FluRiskStyler : AbstractFeatureStyler() {

    /**
     * Every style has a fill only, because the null second argument leaves the shape without a
     * stroke.
     */
    private fun createStyle(fillColor: Int): ShapeStyle =
        ShapeStyle(
            FillStyle(FillStyleOptions().withColor(fillColor).withOpacity(0.65)),
            null
        )

    /**
     * Indexed by risk level, so levels 0 through 4 are valid; for example, level 2 picks the third
     * entry.
     */
    private val riskStyles = persistentListOf(
        createStyle(colorOfHexadecimal("#D8E6FE")),
        createStyle(colorOfHexadecimal("#AACBFF")),
        createStyle(colorOfHexadecimal("#679CED")),
        createStyle(colorOfHexadecimal("#3A61CC")),
        createStyle(colorOfHexadecimal("#204794")),
    )
    private val defaultStyle = createStyle(colorOfHexadecimal("#B3B5B6"))

    override fun stylePolygon(feature: Feature): OverlayOptions<ShapeStyle> {
        return OverlayOptions<ShapeStyle>().withStyle(
            feature.properties["riskLevel"]?.let {
                val riskLevel = it as Int
                if (riskStyles.indices.contains(riskLevel)) riskStyles[riskLevel] else null
            } ?: defaultStyle
        )
    }
}
