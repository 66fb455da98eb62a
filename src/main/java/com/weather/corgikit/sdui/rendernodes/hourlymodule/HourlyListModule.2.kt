/*
 * Builds pieces of an hourly forecast card in Compose, with no state of their own. The expanded
 * body turns each fifteen-minute entry into an HourlyForecast row, and every row gets the same
 * column offsets from the caller. The upsell overlay reads the page's bottom inset from
 * LocalPageLayoutInfo to lift its banner.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.addDp
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.appColors

/**
 * Inset 16dp on each side, unlike the edge-to-edge dividers between expanded rows.
 */
@Composable
internal fun expandedForecastDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().background(appColors.panther10).height(1.dp),
    )
}

// Card content of the expanded forecast: one row per fifteen-minute entry, each followed by a full-width divider.
@Composable
internal fun ColumnScope.expandedForecastCardContent(
    data: ExpandedData,
    titleOffset: Dp,
    tempOffset: Dp,
    condOffset: Dp,
    offsetPadding: Dp,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.run {
            // Dove background sits behind every row and divider in the list.
            background(appColors.dove)
        },
    ) {
        // Rows keep list order and get their position as index; an empty list yields an empty
        // column.
        data.fifteenMinuteData.forEachIndexed { index, item ->
            HourlyForecast(
                item,
                false,
                false,
                index,
                titleOffset,
                tempOffset,
                condOffset,
                offsetPadding,
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().background(appColors.panther10).height(1.dp),
            )
        }
    }
}

/**
 * Runs the lambda at once on the calling thread and returns nothing.
 */
private fun invokeAction(action: () -> Unit) {
    action()
}

// Shows the fifteen-minute upsell banner, lifted above the page's bottom inset; renders nothing when hidden.
@Composable
internal fun FloatingUpsellOverlay(
    isVisible: Boolean,
    upsellText: String,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early emits no composable, so no space is taken while hidden.
    if (!isVisible) {
        return
    }
    val bottom = LocalPageLayoutInfo.current.bottom
    // Bottom padding comes from addDp applied to 16dp and the page inset read above.
    FifteenMinuteUpsellBanner(
        upsellText,
        onCtaClick,
        onDismiss,
        modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = addDp(16.dp, bottom),
            ),
    )
}
