/*
 * Holds spacing and sizing presets for settings detail rows. The two companion presets share a
 * null icon size and the same spacing constants, and differ only in content padding.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class SettingsDetailRowMetrics(
    val iconSize: Dp?,
    val iconTitleSpacing: Dp,
    val titleDescriptionSpacing: Dp,
    val contentPadding: PaddingValues,
) {
    companion object {
        /**
         * Pads only the bottom of the row, by DetailRowBottomPadding.
         */
        val DataPrivacy =
            SettingsDetailRowMetrics(
                iconSize = null,
                iconTitleSpacing = DetailRowIconTitleSpacing,
                titleDescriptionSpacing = DetailRowTitleDescriptionSpacing,
                contentPadding = PaddingValues(bottom = DetailRowBottomPadding),
            )

        /**
         * Matches DataPrivacy except that PaddingValues(0.dp) adds no padding on any side.
         */
        val AdditionalResources =
            SettingsDetailRowMetrics(
                iconSize = null,
                iconTitleSpacing = DetailRowIconTitleSpacing,
                titleDescriptionSpacing = DetailRowTitleDescriptionSpacing,
                contentPadding = PaddingValues(0.dp),
            )
    }
}
