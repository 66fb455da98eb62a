/*
 * Holds one legend segment, its gradient colours and optional label lists, and picks which label
 * list to show for a units code before turning each entry into a localized string through a
 * StringProvider.
 */
package com.weather.corgikit.maps.config

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.utils.GradientStop
import com.weather.util.ui.StringProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

data class LegendPart(
    val colors: ImmutableList<GradientStop>,
    val labelsNoUnits: ImmutableList<String>? = null,
    val labelsImperial: ImmutableList<String>? = null,
    val labelsMetric: ImmutableList<String>? = null,
    val hybridMapping: String = "e",
    val barWidth: Double? = null,
    val barBorderColor: Color? = null,
    val image: String? = null,
    val mepDiamondColor: Color? = null,
    val textColor: String? = null,
) {
    /**
     * Label lists are checked in a fixed order: labelsNoUnits wins for any units value; otherwise
     * "h" follows hybridMapping. For example, units "h" with the default hybridMapping "e" yields
     * labelsImperial. Any other code, including null, yields null.
     */
    fun rawLabels(units: String?): ImmutableList<String>? {
        return when {
            labelsNoUnits != null -> labelsNoUnits
            units == "e" -> labelsImperial
            units == "m" -> labelsMetric
            units == "h" && hybridMapping == "m" -> labelsMetric
            units == "h" -> labelsImperial
            else -> null
        }
    }

    /**
     * Each chosen label is passed to the provider with legendArgs. A null list from rawLabels
     * becomes an empty list, so callers never get null.
     */
    fun localizedLabels(units: String?, stringProvider: StringProvider): ImmutableList<String> {
        return rawLabels(units)?.map { raw ->
            stringProvider.string(raw, legendArgs)
        }?.toImmutableList() ?: persistentListOf()
    }
}
