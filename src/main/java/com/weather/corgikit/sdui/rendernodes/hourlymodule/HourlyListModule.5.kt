/*
 * Draws one row of an hourly forecast list, picking the layout from which HourlyRowViewData
 * variant is passed in. Header rows show localized date text over a divider. Item rows read their
 * expanded state from a map keyed by the row index as a string. They wrap the row-click and upsell
 * callbacks so analytics events are logged before the caller's handlers run, then hand the drawing
 * to HourlyListDataItem. Ad rows delegate to FeedAdModule using the row's slot name.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logExpandEvent
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.FeedAdModule
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

// Renders a single hourly row: a date header, a data item or an ad slot.
@Composable
fun HourlyListItemView(
    index: Int,
    data: HourlyRowViewData,
    isExpanded: Map<String, Boolean>,
    hourlyListItemDefinition: SduiNodeDefinition?,
    analyticsLogger: AnalyticsLogger,
    moduleId: String,
    onClickPremiumUpsell: () -> Unit,
    onClickRow: (String) -> Unit,
    hourlyListItemPadding: Dp = 0.dp,
    hourlyListItemSpacing: Dp = 0.dp,
    hourlyListItemInset: Dp = 0.dp,
    hourlyListItemGap: Dp = 0.dp,
) {
    when (data) {
        is HourlyRowViewData.Header -> {
            // The test tag embeds the row index, such as "hourlyRow.0" for the first row, so each
            // header can be told apart in UI tests.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = AppTheme.colors.background)
                    .testTagId("hourlyRow.$index"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LocalizedText(
                    data.header,
                    modifier = Modifier
                        .padding(16.dp)
                        .testTagId("hourlyRowDate"),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther
                )
                // A full-width 1.dp line separates the date header from the hour rows below it.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = appColors.panther10)
                        .height(1.dp)
                )
            }
        }
        is HourlyRowViewData.Item -> {
            // A missing key counts as collapsed, because only an explicit true entry expands the
            // row; index 3 looks up "3".
            val expanded = isExpanded[index.toString()] == true

            // Keying remember on expanded rebuilds the lambda whenever the state flips, so the
            // check inside never reads a stale value. The index goes back to a string to match the
            // map's keys.
            val onRowClick = remember(expanded, analyticsLogger, moduleId, onClickRow) {
                { rowIndex: Int ->
                    // Only log when the row is being expanded, not collapsed
                    if (!expanded) {
                        analyticsLogger.logExpandEvent(moduleId, "hourly wx table")
                    }
                    onClickRow(rowIndex.toString())
                }
            }
            // This wrapper does not depend on expanded, so it is rebuilt only when the logger,
            // module id or upsell callback changes.
            val onPremiumUpsellClick = remember(
                analyticsLogger,
                moduleId,
                onClickPremiumUpsell
            ) {
                {
                    // The click is logged before the caller's upsell handler runs.
                    analyticsLogger.logClickEvent(moduleId, "cta")
                    onClickPremiumUpsell()
                }
            }
            // The spacing values pass through unchanged and default to 0.dp when the caller omits
            // them.
            HourlyListDataItem(
                data,
                index,
                expanded,
                hourlyListItemDefinition,
                onRowClick,
                onPremiumUpsellClick,
                hourlyListItemPadding,
                hourlyListItemSpacing,
                hourlyListItemInset,
                hourlyListItemGap
            )
            // Item rows end with their own divider, while ad rows get none.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth()
                    .background(color = appColors.panther10).height(1.dp)
            )
        }
        is HourlyRowViewData.Ad -> {
            // The ad slot is chosen by data.slotName and carries a fixed advertisement label.
            FeedAdModule(
                "",
                Modifier,
                data.slotName,
                "ADVERTISEMENT",
                null)
        }
    }
}
