/*
 * Reads snapshot state on every call (scroll offsets, the hourly display state and collapse
 * progress), so calling it from composition or drawing keeps the result tied to those values. The
 * tab's own state decides two things: which base color is used and whether its alpha depends on
 * scrolling.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter
import com.weather.corgikit.view.IMDisplayState
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList

/**
 * Computes the scrim color for the selected tab. A tab with a background color, no background
 * image and no displayed hourly header uses its own color at full opacity; otherwise the default
 * scrim fades in with the scroll offset and is fully opaque once collapsed.
 */
internal class ScrimColorProvider(
    private val tabs: ImmutableList<TabState>,
    private val selectedIndex: Int,
    private val scrollOffsetMap: SnapshotStateMap<Int, MutableFloatState>,
    private val hourlyImDisplayState: MutableState<IMDisplayState>,
    private val density: Density,
    private val resourceProvider: ResourceProvider,
    private val themeWhale4: Color,
    private val logger: Logger,
    private val collapseProgress: State<Float>
) : () -> Color {
    override fun invoke(): Color {
        // An out-of-range index yields null, which rules out the background path and falls through
        // to the default scrim.
        val selectedTab = tabs.getOrNull(selectedIndex)
        val isSpectrumTintedIM = selectedTab?.backgroundImage != null
        val scrimColorRole = selectedTab?.backgroundColor
        // A tab with no recorded offset counts as unscrolled, which gives the minimum alpha of
        // 0.35.
        val scrollOffset = scrollOffsetMap[selectedIndex]?.floatValue ?: 0f

        val isHourlyHeaderDisplayed =
            (selectedTab?.header?.node is HourlyIMHeaderModuleAdapter) &&
                hourlyImDisplayState.value.displayed

        // A background image or a displayed hourly header overrides the tab's color role, even
        // when one is set.
        val isBackgroundDisplayed = !isSpectrumTintedIM && scrimColorRole != null && !isHourlyHeaderDisplayed

        val collapseAlpha = if (isBackgroundDisplayed || collapseProgress.value >= 1f) {
            1f
        } else {
            // Example: at density 2, 50dp is 100px. An offset of 40px gives a fraction of 0.4 and
            // an alpha of 0.35 + 0.26 = 0.61. Any offset of 100px or more gives full opacity.
            val maxOffsetPx = with(density) { 50.dp.toPx() }
            val scrollFraction = (scrollOffset / maxOffsetPx).coerceIn(0f, 1f)
            0.35f + (scrollFraction * 0.65f)
        }

        val fallbackColor = themeWhale4
        val scrimColor = if (isBackgroundDisplayed) {
            try {
                val resolved = resourceProvider.color(scrimColorRole, fallbackColor)
                // A resolved color equal to the light palette's whale4 is swapped for the
                // themeWhale4 passed in.
                if (resolved == LightColors.whale4) fallbackColor else resolved
            } catch (e: Exception) {
                val module = LoggingMetaTags.module
                if (logger.adapters.any { it.filter.e("NewDynamicExperience", module) }) {
                    val message =
                        "Failed to parse background color: $scrimColorRole, falling back to default scrim"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("NewDynamicExperience", module)) {
                            adapter.e("NewDynamicExperience", module.distinct(), e, message)
                        }
                    }
                }
                fallbackColor
            }
        } else {
            fallbackColor
        }

        // Only the alpha is replaced; the RGB of the chosen color is kept.
        return scrimColor.copy(alpha = collapseAlpha)
    }
}
