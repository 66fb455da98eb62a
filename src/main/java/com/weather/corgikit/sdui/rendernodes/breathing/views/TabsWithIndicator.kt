/*
 * Draws a horizontally scrolling row of text tabs in which the selected tab shows white text and a
 * white underline as wide as its title. TabsWithIndicator lays the tabs out lazily and marks each
 * one selected by comparing it with selectedTab. TabWithIndicator stacks the title, an 8dp gap and
 * a 2dp bar. The bar's width comes from measuring the title; TabTitle applies the shared text
 * style to both.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.utils.MeasureUnconstrainedViewWidth
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList

@Composable
private fun TabTitle(
    text: String,
    color: Color,
    modifier: Modifier
) {
    LocalizedText(
        text,
        modifier,
        style = AppTheme.typography.bodyLRegular,
        color = color,
    )
}

/**
 * A tab in the [TabsWithIndicator]
 * The indicator is drawn on the **bottom** of the text with the width of the content.
 */
@Composable
fun TabWithIndicator(tab: BreakdownViewModel.Tab, selected: Boolean, onClick: (BreakdownViewModel.Tab) -> Unit) {
    Column(modifier = Modifier.clickable { onClick(tab) }.wrapContentWidth()) {
        // Unselected titles use the theme's tab text color; the same color is passed to the
        // measured copy so both renderings match.
        val textColor = if (selected) LightColors.pureWhite else appColors.tabTextColor
        TabTitle(tab.title, textColor, Modifier.testTagId("${tab.name}_tab"))
        Spacer(Modifier.height(8.dp))
        // Measures an unconstrained copy of the title so the bar matches the text's natural width,
        // whatever the column's constraints. Unselected tabs still get a transparent 2dp bar, so a
        // tab keeps the same height when selection changes.
        MeasureUnconstrainedViewWidth(
            viewToMeasure = {
                TabTitle(tab.title, textColor, Modifier.testTagId(tab.name))
            }
        ) { width ->
            Box(Modifier.height(2.dp).width(width).background(if (selected) LightColors.pureWhite else appColors.transparent))
        }
    }
}

/**
 * A row of tabs.
 * The indicator is drawn on the bottom of the text.
 */
@Composable
fun TabsWithIndicator(tabs: ImmutableList<BreakdownViewModel.Tab>, selectedTab: BreakdownViewModel.Tab, onClick: (BreakdownViewModel.Tab) -> Unit) {
    LazyRow(
        modifier = Modifier.padding(horizontal = 16.dp).testTagId("tabContainer"),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Selection uses equality: if selectedTab is not in the list, no tab is highlighted, and
        // every tab equal to it is highlighted.
        items(tabs) { tab ->
            TabWithIndicator(tab, selectedTab == tab) { onClick(tab) }
        }
    }
}
