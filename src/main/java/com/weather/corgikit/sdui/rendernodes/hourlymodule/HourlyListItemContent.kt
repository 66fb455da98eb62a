/*
 * Renders one row of a lazy hourly list by its index. The object itself serves as the composable
 * item-content lambda. Each call looks up the row data by position and passes it to
 * HourlyListItemView, along with the shared expansion map, upsell node, analytics logger, click
 * callbacks and column widths.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

@Suppress("LambdaToExtendsFunctionType")
class HourlyListItemContent(
    private val items: List<HourlyRowViewData>,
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
        // Every row gets the same four max widths, expansion map and callbacks, and only rowIndex
        // and item vary. items[index] throws if the index falls outside the list.
        HourlyListItemView(
            rowIndex = index,
            item = items[index],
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
}
