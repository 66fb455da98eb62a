/*
 * Draws a routines tab bar with rounded top corners. It looks up optional color names through the
 * resource provider and passes the titles and the resolved colors to SubTabs. A thin strip sits
 * below the tabs. Dark mode is detected by comparing appColors to DarkColors, and that choice sets
 * both the background and the selected tab color. SubTabs passes two arguments to its callback;
 * only the index is forwarded to the caller.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarColorMode
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarMode
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabs
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.DarkColors
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Only the top corners are rounded by this radius; the bottom corners stay square.
 */
private val TAB_BAR_CORNER_RADIUS = 28.dp
private val TAB_BAR_HEIGHT = 53.dp
private val TAB_SEPARATOR_HEIGHT = 1.dp
private const val TAB_SEPARATOR_OPACITY = 0.10f

@Composable
fun RoutinesTabBar(
    modifier: Modifier = Modifier,
    tabTitles: ImmutableList<String>,
    tabColors: ImmutableList<String?>? = null,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    // Dark mode means the palette equals DarkColors exactly. Any other palette is treated as
    // light.
    val isDarkMode = appColors == DarkColors
    // This one color fills the column background, the unselected tabs and the separator strip:
    // appColors.panther in dark mode, white otherwise.
    val panther = if (isDarkMode) appColors.panther else Color.White
    val colorResolver = LocalResourceProvider.current
    // Color names that don't resolve to a color fall back to null
    val colors = tabColors?.map { colorString ->
        colorString?.let {
            // Color.Unspecified is passed as the fallback, so getting Unspecified back counts as
            // no match. For example, a name with no matching color becomes Unspecified here and
            // then null.
            val colorValue = colorResolver.color(it, Color.Unspecified)
            when (colorValue) {
                Color.Unspecified -> null
                else -> colorValue
            }
        }
    }?.toImmutableList()

    // Clipping happens before the background, so the fill follows the rounded top shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = TAB_BAR_CORNER_RADIUS,
                    topEnd = TAB_BAR_CORNER_RADIUS,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
            )
            .background(color = panther),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The selected tab gets dove in dark mode and panther in light mode. In light mode,
        // panther stands out against the white background.
        val stark = if (isDarkMode) appColors.dove else appColors.panther
        // An unresolved tab color is passed as Color.Unspecified, the tab's own default. The
        // bar's background is the column's, so the tabs sit on the same color.
        SubTabs(
            modifier = Modifier.fillMaxWidth(),
            selectedIndex = selectedIndex,
            tabsTitles = tabTitles,
            tabsColors = colors?.map { it ?: Color.Unspecified }?.toImmutableList(),
            onTabSelected = { _, index -> onTabSelected(index) },
            selectedColor = stark,
            unselectedColor = panther,
            subTabBarModeProvider = {
                SubTabBarMode(
                    textMode = DayNightTextMode.TextMode.DARK,
                    colorMode = SubTabBarColorMode.DARK_TEXT_SET,
                )
            },
        )
        // Adds TAB_SEPARATOR_HEIGHT (1dp) under the tabs, filled with the same color as the bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(TAB_SEPARATOR_HEIGHT)
                .background(color = panther),
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesTabBarPreview() {
    // Passes two color names, one for each of the two tabs, with the first tab selected.
    PreviewDependencyProvider {
        RoutinesTabBar(
            modifier = Modifier.fillMaxWidth(),
            tabTitles = persistentListOf("Day", "Night"),
            tabColors = persistentListOf(
                "routine_day_hot_color",
                "routine_night_cool_color",
            ),
            selectedIndex = 0,
            onTabSelected = { _ -> },
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesTabBarTwoTabsPreview() {
    // tabColors is left out, so colors stays null and SubTabs gets null tabsColors. selectedIndex
    // 1 selects "Right".
    PreviewDependencyProvider {
        RoutinesTabBar(
            modifier = Modifier.fillMaxWidth(),
            tabTitles = persistentListOf("Left", "Right"),
            selectedIndex = 1,
            onTabSelected = { _ -> },
        )
    }
}
