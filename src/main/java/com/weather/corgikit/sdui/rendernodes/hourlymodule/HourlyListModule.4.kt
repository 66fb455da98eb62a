/*
 * Composables for an hourly forecast list: each item is an expandable row whose header shows one
 * hour's forecast and whose body shows extra detail, and a list header shows a title over a thin
 * divider. The caller owns each row's expanded state and passes it in; row clicks send an Int back
 * through onClickRow so the caller can toggle that state.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ExpandableListItem
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * The same expanded flag drives both the expand and collapse behaviour and the header's icon. The
 * body gets every padding except the top one, so it sits directly under the header.
 */
@Composable
fun HourlyListDataItem(
    data: HourlyRowViewData.Item,
    index: Int,
    expanded: Boolean,
    definition: SduiNodeDefinition?,
    onClickRow: (Int) -> Unit,
    onClickPremiumUpsell: () -> Unit,
    topPadding: Dp,
    endPadding: Dp,
    bottomPadding: Dp,
    startPadding: Dp,
) {
    // The header lambda forwards whatever Int HourlyForecast reports to onClickRow unchanged.
    ExpandableListItem(
        isExpanded = expanded,
        header = {
            HourlyForecast(
                hourlyData = data.hourlyData,
                showExpandableIcon = true,
                isExpanded = expanded,
                index = index,
                topPadding = topPadding,
                endPadding = endPadding,
                bottomPadding = bottomPadding,
                startPadding = startPadding,
            ) { onClickRow(it) }
        },
        content = {
            ExpandedForecast(
                expandedData = data.expandedData,
                definition = definition,
                onClickPremiumUpsell = onClickPremiumUpsell,
                endPadding = endPadding,
                bottomPadding = bottomPadding,
                startPadding = startPadding,
            )
        },
    )
}

@Composable
fun HourlyListHeader(
    topPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
    headerTextProvider: () -> String,
) {
    // padding comes before background, so the top padding area stays unpainted and only the area
    // below it gets the theme background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding)
            .background(AppTheme.colors.background),
    ) {
        // headerTextProvider is called again on every recomposition of this Column, so the title
        // follows the provider's current value.
        LocalizedText(
            text = headerTextProvider(),
            modifier = Modifier
                .padding(16.dp)
                .testTagId("currentHourlyDate"),
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().panther,
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = getAppColors().panther10,
        )
    }
}

@ScreenClasses
@Composable
private fun HourlyListFailedPreview() {
    // The failed-state composable is rendered inside PreviewDependencyProvider for the preview.
    PreviewDependencyProvider {
        HourlyListFailed()
    }
}
