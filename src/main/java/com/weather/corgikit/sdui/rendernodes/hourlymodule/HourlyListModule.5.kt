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
    rowIndex: Int,
    item: HourlyRowViewData,
    isExpanded: Map<String, Boolean>,
    premiumUpsell: SduiNodeDefinition?,
    analyticsLogger: AnalyticsLogger,
    id: String,
    onClickPremiumUpsell: () -> Unit,
    onClickRow: (String) -> Unit,
    maxTimeWidth: Dp = 0.dp,
    maxPrecipWidth: Dp = 0.dp,
    maxTempWidth: Dp = 0.dp,
    maxWindWidth: Dp = 0.dp,
) {
    when (item) {
        is HourlyRowViewData.Header -> {
            // The test tag embeds the row index, such as "hourlyRow.0" for the first row, so each
            // header can be told apart in UI tests.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = AppTheme.colors.background)
                    .testTagId("hourlyRow.$rowIndex"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LocalizedText(
                    item.header,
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
            // row; rowIndex 3 looks up "3".
            val expanded = isExpanded[rowIndex.toString()] == true

            // Keying remember on expanded rebuilds the lambda whenever the state flips, so the
            // check inside never reads a stale value. The index goes back to a string to match the
            // map's keys.
            val onRowClick = remember(expanded, analyticsLogger, id, onClickRow) {
                { rowIndex: Int ->
                    // Only log when the row is being expanded, not collapsed
                    if (!expanded) {
                        analyticsLogger.logExpandEvent(id, "hourly wx table")
                    }
                    onClickRow(rowIndex.toString())
                }
            }
            // This wrapper does not depend on expanded, so it is rebuilt only when the logger,
            // module id or upsell callback changes.
            val onPremiumUpsellClick = remember(
                analyticsLogger,
                id,
                onClickPremiumUpsell
            ) {
                {
                    // The click is logged before the caller's upsell handler runs.
                    analyticsLogger.logClickEvent(id, "cta")
                    onClickPremiumUpsell()
                }
            }
            // The column widths pass through unchanged and default to 0.dp when the caller omits
            // them.
            HourlyListDataItem(
                item,
                rowIndex,
                expanded,
                premiumUpsell,
                onRowClick,
                onPremiumUpsellClick,
                maxTimeWidth,
                maxPrecipWidth,
                maxTempWidth,
                maxWindWidth
            )
            // Item rows end with their own divider, while ad rows get none.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth()
                    .background(color = appColors.panther10).height(1.dp)
            )
        }
        is HourlyRowViewData.Ad -> {
            // The ad slot is chosen by item.slotName and carries a fixed advertisement label.
            FeedAdModule(
                "",
                Modifier,
                item.slotName,
                "ADVERTISEMENT",
                null)
        }
    }
}
