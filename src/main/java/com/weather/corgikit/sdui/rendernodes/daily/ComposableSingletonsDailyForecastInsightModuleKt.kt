/*
 * Holds composable lambdas for the daily forecast insight module: a padded shimmer placeholder,
 * two stacked shimmer lines and a sample insight filled with fixed text. The sample gets its
 * Logger and AnalyticsLogger from Koin through get(), so it can only run where both are
 * registered.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.util.logging.Logger
import com.weather.util.ui.compose.shimmer

import org.koin.androidx.compose.get

internal val dailyForecastInsightShimmerContent: @Composable () -> Unit = {
    DailyForecastInsightShimmer(Modifier.padding(horizontal = 16.dp))
}

/**
 * The two bars are each 32 dp tall and sit 8 dp apart. The first spans the full width and the
 * second is 240 dp wide, so the second line reads as the shorter one.
 */
internal val dailyForecastInsightLinesShimmerContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(32.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmer(),
        )
        Box(
            Modifier
                .width(240.dp)
                .height(32.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmer(),
        )
    }
}

internal val dailyForecastInsightContent: @Composable () -> Unit = {
    DailyForecastInsight(
        "",
        "Daily Forecast",
        Modifier,
        get<Logger>(),
        get<AnalyticsLogger>(),
        {
            // The sample state has a fixed title, location and description, a list holding 0, and
            // 25 default forecast items. Its trailing callback does nothing.
            HourlyDailyViewModel.UI(
                "Daily Forecast",
                "Recife",
                "Description",
                0,
                listOf(0),
                List(25) { DailyHeaderForecastItemData() },
                {},
            )
        },
    )
}
