/*
 * Supplies a composable that draws SubTabs with three fixed labels on a dark gray box, with the
 * selection pinned at the first tab and clicks ignored.
 */
package com.weather.corgikit.sdui.rendernodes.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarColorMode
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarMode
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentListOf

// Sample sub tab bar on a dark gray background
internal val subTabsPreviewContent: @Composable () -> Unit = {
    val selectedIndex by remember { mutableIntStateOf(0) }
    Box(modifier = Modifier.background(Color.DarkGray)) {
        val content = persistentListOf("Today", "Tomorrow", "Hurricane Ian")
        // Only two colors are given for three labels, and the first of them is null.
        val colors =
            persistentListOf<Color?>(null, appColors.volcano)
        // Empty, so no tab keys are supplied.
        val tabKeys = persistentListOf<String>()

        // selectedIndex is read through a read-only delegate and the click lambda is empty, so the
        // selection never leaves index 0; the unselected text mode is always light text.
        SubTabs(
            selectedTabIndex = selectedIndex,
            content = content,
            colors = colors,
            tabKeys = tabKeys,
            onTabClick = { _: String, _: Int ->

            },
            unselectedTextMode = {
                SubTabBarMode(
                    DayNightTextMode.TextMode.LIGHT,
                    SubTabBarColorMode.LIGHT_TEXT_SET
                )
            }
        )
    }
}
