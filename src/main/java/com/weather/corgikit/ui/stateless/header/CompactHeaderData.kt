/*
 * Bundles a compact header's title text, optional click handler, composable slots, paddings and
 * content color into one value, with paddings defaulting to zero or CompactHeaderDefaults and
 * color to LightColors.pureWhite.
 */
package com.weather.corgikit.ui.stateless.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.resources.LightColors

/**
 * Every field but title has a default, so a title alone is enough; nullable fields left null mean
 * no subtitle, handler, tag, below-title slot or style override.
 */
data class CompactHeaderData(
    val title: String,
    val subtitle: String? = null,
    val onTitleClick: (() -> Unit)? = null,
    val tag: (@Composable () -> Unit)? = null,
    val belowTitle: (@Composable () -> Unit)? = null,
    val belowTitleFullBleed: Boolean = false,
    val belowTitleBottomPadding: Dp = CompactHeaderDefaults.BelowTitleBottomPadding,
    /** Top and bottom inset around [title]. */
    val titleVerticalPadding: Dp = 0.dp,
    /** When set, replaces the default title text style. */
    val titleStyleOverride: TextStyle? = null,
    val contentColor: Color = LightColors.pureWhite,
)
