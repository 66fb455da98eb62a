/*
 * Renders one row of the hourly lazy list by index and gives the first row a rounded sheet cap
 * when that is enabled. Each call builds the row composable once. It then either emits the row
 * directly or nests it inside two boxes. The outer full-width box may paint a backdrop. The inner
 * box is clipped to rounded top corners, filled with the theme background and padded down by
 * HourlySheetShelf.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.pageheader.forecastBottomSheetCornerRadius
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/** Per-item content for the rounded header — the first row gets the sheet cap when [roundHourlySheetTop] is set. */
@Suppress("LambdaToExtendsFunctionType")
class HourlyListRoundedItemContent(
    private val items: List<HourlyRowViewData>,
    private val roundHourlySheetTop: Boolean,
    private val hourlyImDisplayed: Boolean,
    private val isExpanded: Map<String, Boolean>,
    private val premiumUpsell: SduiNodeDefinition,
    private val analyticsLogger: AnalyticsLogger,
    private val id: String,
    private val onClickPremiumUpsell: () -> Unit,
    private val onClickRow: (String) -> Unit,
    private val maxTimeWidth: Dp,
    private val maxPrecipWidth: Dp,
    private val maxTempWidth: Dp,
    private val maxWindWidth: Dp,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The row is looked up once so both branches share it. An index outside items throws here,
        // before anything is composed.
        val item = items[index]
        // The row content, shared by both branches below.
        val row: @Composable () -> Unit = {
            HourlyListItemView(
                rowIndex = index,
                item = item,
                isExpanded = isExpanded,
                premiumUpsell = premiumUpsell,
                analyticsLogger = analyticsLogger,
                id = id,
                onClickPremiumUpsell = onClickPremiumUpsell,
                onClickRow = onClickRow,
                maxTimeWidth = maxTimeWidth,
                maxPrecipWidth = maxPrecipWidth,
                maxTempWidth = maxTempWidth,
                maxWindWidth = maxWindWidth,
            )
        }
        // The cap applies only to index 0 and only when roundHourlySheetTop is true. For example,
        // index 0 with the flag false, or index 3 with it true, falls through to the plain row.
        if (index == 0 && roundHourlySheetTop) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    // Backdrop only when the hourly IM is not displayed.
                    .then(
                        if (!hourlyImDisplayed) {
                            // With the IM hidden, whale4 fills the outer box and shows in the
                            // corners that the inner clip leaves uncovered.
                            Modifier.background(appColors.whale4)
                        } else {
                            // With the IM shown, the outer box adds no color, so whatever lies
                            // behind the list shows in those corners.
                            Modifier
                        },
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Clip comes before background, so the theme color is drawn only within the
                // rounded top shape. The padding then pushes the row down by HourlySheetShelf
                // inside that shape.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                topStart = forecastBottomSheetCornerRadius,
                                topEnd = forecastBottomSheetCornerRadius,
                            ),
                        )
                        .background(AppTheme.colors.background)
                        .padding(top = HourlySheetShelf)
                        .testTagId("hourlySheetCap"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    row()
                }
            }
        } else {
            row()
        }
    }
}
