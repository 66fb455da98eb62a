/*
 * Composables for an hourly forecast list: each item is an expandable row whose header shows one
 * hour's forecast and whose body shows extra detail, and a list header shows a title over a thin
 * divider. The caller owns each row's expanded state and passes it in; row clicks send an Int back
 * through onClickRow so the caller can toggle that state.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.weather.corgikit.R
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
import com.weather.corgikit.sdui.designlib.error.FailedToLoadCard
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ExpandableListItem
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * The same expanded flag drives both the expand and collapse behaviour and the header's icon. The
 * body gets the precipitation, temperature and wind column widths; it measures its own time column.
 */
@Composable
fun HourlyListDataItem(
    data: HourlyRowViewData.Item,
    index: Int,
    expanded: Boolean,
    definition: SduiNodeDefinition?,
    onClickRow: (Int) -> Unit,
    onClickPremiumUpsell: () -> Unit,
    maxTimeWidth: Dp,
    maxPrecipWidth: Dp,
    maxTempWidth: Dp,
    maxWindWidth: Dp,
) {
    // The header lambda forwards whatever Int HourlyForecast reports to onClickRow unchanged.
    ExpandableListItem(
        visible = expanded,
        baseContent = {
            HourlyForecast(
                hourlyData = data.hourlyData,
                showExpandableIcon = true,
                isExpanded = expanded,
                index = index,
                maxTimeWidth = maxTimeWidth,
                maxPrecipWidth = maxPrecipWidth,
                maxTempWidth = maxTempWidth,
                maxWindWidth = maxWindWidth,
            ) { onClickRow(it) }
        },
        expandedContent = {
            ExpandedForecast(
                data = data.expandedData,
                definition = definition,
                onClickPremiumUpsell = onClickPremiumUpsell,
                tickWidth = maxPrecipWidth,
                labelWidth = maxTempWidth,
                valueWidth = maxWindWidth,
            )
        },
    )
}

/**
 * One hour as a row: time, weather icon, precipitation icon and chance, temperature, wind
 * direction icon with speed and cardinal, and the expand chevron when showExpandableIcon is set.
 * Each text column is as wide as the widest value of the list, so the columns line up from row to
 * row. A tap reports index through onClick; rows without onClick are not clickable.
 */
@Composable
fun HourlyForecast(
    hourlyData: HourlyData,
    showExpandableIcon: Boolean,
    isExpanded: Boolean,
    index: Int,
    maxTimeWidth: Dp,
    maxPrecipWidth: Dp,
    maxTempWidth: Dp,
    maxWindWidth: Dp,
    onClick: ((Int) -> Unit)? = null,
) {
    val textStyle = AppTheme.typography.bodyMRegular
    val textColor = getAppColors().panther
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick(index) } else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTagId("hourlyForecastRow.$index"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(hourlyData.time, Modifier.width(maxTimeWidth), style = textStyle, color = textColor)
        Image(painterResource(hourlyData.weatherIconRes), null, Modifier.size(24.dp))
        Image(painterResource(hourlyData.precipIconRes), null, Modifier.size(16.dp))
        Text(hourlyData.precipChance, Modifier.width(maxPrecipWidth), style = textStyle, color = textColor)
        Text(hourlyData.temperature, Modifier.width(maxTempWidth), style = textStyle, color = textColor)
        Image(painterResource(hourlyData.windDirectionIconRes), null, Modifier.size(16.dp))
        Text(
            "${hourlyData.wind} ${hourlyData.windDirectionCardinal}",
            Modifier.width(maxWindWidth),
            style = textStyle,
            color = textColor,
        )
        if (showExpandableIcon) {
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.chevron_down),
                null,
                Modifier.size(16.dp).rotate(if (isExpanded) 180f else 0f),
            )
        }
    }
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
        FailedToLoadCard(onRetry = {})
    }
}
