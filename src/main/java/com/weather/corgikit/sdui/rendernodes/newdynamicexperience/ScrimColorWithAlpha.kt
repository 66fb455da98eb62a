/*
 * Computes the scrim color for the selected tab, raising its opacity as that tab scrolls. The
 * tab's scroll offset is read from scrollOffsetMap under selectedIndex. A parsed background color
 * is used only when the tab has a color name, has no background image, and is not showing a
 * displayed hourly IM header. collapseProgress, the hourly IM state and the map are read inside
 * invoke, so every call sees their current values.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter
import com.weather.corgikit.view.IMDisplayState
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider

private class ScrimColorWithAlpha(
    private val tabs: kotlinx.collections.immutable.ImmutableList<TabState>,
    private val selectedIndex: Int,
    private val scrollOffsetMap: androidx.compose.runtime.snapshots.SnapshotStateMap<Int, androidx.compose.runtime.MutableFloatState>,
    private val hourlyImDisplayState: MutableState<IMDisplayState>,
    private val density: Density,
    private val resourceProvider: ResourceProvider,
    private val themeWhale4: Color,
    private val logger: Logger,
    private val collapseProgress: State<Float>
) : () -> Color {
    override fun invoke(): Color {
        val currentTab = tabs.getOrNull(selectedIndex)
        val backgroundImage = currentTab?.backgroundImage
        val backgroundColorName = currentTab?.backgroundColor
        // Scroll distance at which the scrim reaches full opacity, converted to pixels for the
        // current density.
        val maxScroll = with(density) { 50.dp.toPx() }
        // A tab with no recorded offset counts as unscrolled.
        val currentScroll = scrollOffsetMap[selectedIndex]?.floatValue ?: 0f

        // animate alpha from 0.35f (no scroll) to 1f (scrolled 50.dp or more)
        val minAlpha = 0.35f
        val alphaProgress = (currentScroll / maxScroll).coerceIn(0f, 1f)
        val shouldUseParsedColor =
            backgroundImage == null && backgroundColorName != null && !(currentTab?.header?.node is HourlyIMHeaderModuleAdapter && hourlyImDisplayState.value.displayed)

        // Parsed colors and a fully collapsed header always get full opacity. Otherwise alpha runs
        // from 0.35 to 1 with scroll. For example, 25.dp of scroll gives progress 0.5, so alpha is
        // 0.5 × 0.65 + 0.35 = 0.675.
        val alpha = if (shouldUseParsedColor || collapseProgress.value >= 1f) {
            1f
        } else {
            (alphaProgress * 0.65f) + minAlpha
        }

        var parsedColor = if (shouldUseParsedColor) {
            try {
                // The !! holds because shouldUseParsedColor already requires a non-null name.
                val color = resourceProvider.color(backgroundColorName!!, themeWhale4)
                // A lookup that yields the light-palette whale4 is replaced with the themed
                // whale4.
                if (color != LightColors.whale4) {
                    color
                } else {
                    themeWhale4
                }
            } catch (e: Exception) {
                // Any lookup failure is logged and falls back to the themed whale4, so the
                // exception does not propagate.
                logger.e(
                    "NewDynamicExperience",
                    LoggingMetaTags.module,
                    e
                ) { "Failed to parse background color: $backgroundColorName, falling back to default scrim" }
                themeWhale4
            }
        } else {
            themeWhale4
        }

        // Only the alpha channel changes; the hue comes from the chosen base color.
        return parsedColor.copy(alpha = alpha)
    }
}
