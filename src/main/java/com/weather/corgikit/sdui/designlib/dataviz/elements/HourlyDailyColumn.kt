/*
 * Draws one day's column in the hourly/daily table. It is a rounded card with the weekday and date
 * text, then the high, low, weather icon and precipitation chance, coloured by style and selection
 * state. Whether the detail rows appear depends on the style and on scrollState1. In the
 * DailyHeader style, each detail row's alpha comes from scrollState1 through transitionFadeOffset
 * with a rising factor, so the rows fade one after another. Inside the top-nav experiment, most
 * text switches to the theme's primary text color. Taps on the inner column call
 * onClickForecastItem.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.retromode.RetroWeatherIcon
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderForecastItemData
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.resources.AppTheme
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Uses [DailyHeaderForecastItemData] for display
 * [onClickForecastItem] Is a generic on click event to handle the selection of the current daily
 * [selected] Whether this column is selected
 * [columnIndex] Index of this forecast item inside the items daily row.
 * [scrollState1] Animation state for the daily block when header is collapsing and expanding. (1 - 0) on collapse 0 - 1 on expand.
 */
@Composable
fun HourlyDailyColumn(
    modifier: Modifier = Modifier,
    data: DailyHeaderForecastItemData,
    selected: Boolean,
    columnIndex: Int,
    scrollState1: Float = 0F,
    logger: Logger = get(),
    style: HourlyDailyTableStyles,
    onClickForecastItem: () -> Unit,
) {
    // Maps scrollState1 to an opacity. With a factor of 1 it returns the state unchanged, and
    // larger factors reach zero sooner. For example, at 0.75 a factor of 1 gives 0.75, 2 gives
    // 0.5, 3 gives 0.25 and 4 gives 0. A state of 1 always gives 1, and results drop below zero
    // once (1 - state) * factor exceeds 1.
    fun transitionFadeOffset(
        contractValue: Float,
        fadeTo: Float = 1f,
    ): Float = 1f - (1f - contractValue) * fadeTo

    val module = LoggingMetaTags.module
    // Checks whether any adapter accepts this debug tag before looping, so nothing is sent when
    // debug logging is filtered out. The check runs on every recomposition of the column.
    if (logger.adapters.any { it.filter.d("HourlyDailyColumn", module) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.d("HourlyDailyColumn", module)) {
                adapter.d("HourlyDailyColumn", module.distinct(), "composition of hourlyDailyColumn")
            }
        }
    }

    val topNav = LocalTopNavColumnExperiment.current
    // Inside the experiment, the weekday, date, temperature and precipitation text all use the
    // theme's primary text color. The precipitation icon tint still follows the style.
    val autoPlayEnabled: Boolean = topNav.isWithinExperiment

    // With a factor of 1, transitionFadeOffset returns its input, so this is true exactly when
    // scrollState1 is above zero. At the default of 0 it is false, so the DailyHeader style hides
    // the details unless a positive state is passed.
    val isTransitioning = transitionFadeOffset(scrollState1, 1f) > 0f
    val collapsedHeader = style == HourlyDailyTableStyles.DailyForecast
    // High/low, weather icon and precipitation are shown while fading or for the daily forecast style
    val showForecastDetails = isTransitioning || collapsedHeader

    // The card's own click handler is empty. onClickForecastItem is attached only to the inner
    // Column, whose clickable area includes its vertical padding because the padding is applied
    // after clickable.
    val columnModifier =
        modifier
            .clickable {}

    // The container color and the disabled container color come from the same style call, so they
    // always match.
    val backgroundColor = style.getBackgroundColor(selected)
    Card(
        modifier = columnModifier,
        colors =
            CardDefaults.cardColors(
                containerColor = backgroundColor,
                disabledContainerColor = style.getBackgroundColor(selected),
            ),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // animateContentSize animates the column's height when the detail rows appear or
        // disappear. The column index in the test tag keeps each column's tag distinct, for
        // example hourlyDailyColumnColumn.2 for the third column.
        Column(
            modifier =
                Modifier
                    .clickable(onClick = onClickForecastItem)
                    .padding(
                        top = 9.dp,
                        bottom = 8.dp,
                    ).animateContentSize()
                    .testTagId("hourlyDailyColumnColumn.$columnIndex"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val dayOfWeekTextColor =
                if (autoPlayEnabled) {
                    AppTheme.colors.onBackground
                } else {
                    style.getWeekDayTextColor(selected)
                }

            val dateTextColor =
                if (autoPlayEnabled) {
                    AppTheme.colors.onBackground
                } else {
                    style.getDayTextColor(selected)
                }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both the weekday and the date Text reuse this modifier, so both get the 62dp
                // minimum width and the same hourlyDailyColumnWeekday test tag.
                val sharedModifier =
                    Modifier
                        .defaultMinSize(minWidth = 62.dp)
                        .padding(bottom = 1.dp)
                        .testTagId("hourlyDailyColumnWeekday")

                // The span around the weekday sets dayOfWeekTextColor, which takes precedence over
                // the dateTextColor given through style and color. The weekday is therefore drawn
                // in the weekday color.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            AppTheme.typography.bodySBold
                                .copy(color = dayOfWeekTextColor)
                                .toSpanStyle(),
                        ) { append(data.dayOfWeek) }
                    },
                    modifier = sharedModifier,
                    style = AppTheme.typography.bodySBold.copy(color = dateTextColor),
                    color = dateTextColor,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(3.dp))

                // The span's dateTextColor decides the visible color here. The color from
                // getDayTextColor in the style applies only outside the span, where there is no
                // text.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            AppTheme.typography.bodySBold
                                .copy(color = dateTextColor)
                                .toSpanStyle(),
                        ) { append(data.ddInMonth) }
                    },
                    modifier = sharedModifier,
                    style = AppTheme.typography.bodySBold.copy(color = style.getDayTextColor(selected)),
                    color = dateTextColor,
                    textAlign = TextAlign.Center,
                )
            }

            if (showForecastDetails) {
                LocalizedText(
                    data.high,
                    modifier = Modifier
                        .padding(top = 23.dp, bottom = (3.5).dp)
                        .testTagId("hourlyDailyColumnHigh")
                        .graphicsLayer {
                            // Only the DailyHeader style fades, and other styles keep this row
                            // fully opaque. A factor of 1 makes the high temperature the last
                            // detail row to disappear as scrollState1 falls.
                            if (style == HourlyDailyTableStyles.DailyHeader) {
                                alpha = transitionFadeOffset(scrollState1, 1f)
                            }
                        },
                    style = AppTheme.typography.bodyLBold,
                    color = if (autoPlayEnabled) {
                        AppTheme.colors.onBackground
                    } else {
                        style.getHighTempTextColor(selected)
                    },
                )
            }

            if (showForecastDetails) {
                LocalizedText(
                    data.low,
                    modifier = Modifier
                        .padding(top = (1).dp)
                        .testTagId("hourlyDailyColumnLow")
                        .graphicsLayer {
                            if (style == HourlyDailyTableStyles.DailyHeader) {
                                // A factor of 2 fades the low temperature twice as fast as the
                                // high, so it is fully transparent once scrollState1 reaches 0.5.
                                alpha = transitionFadeOffset(scrollState1, 2f)
                            }
                        },
                    style = AppTheme.typography.bodyMRegular,
                    color = if (autoPlayEnabled) {
                        AppTheme.colors.onBackground
                    } else {
                        style.getLowTempTextColor(selected)
                    },
                )
            }

            if (showForecastDetails) {
                // The same modifier goes to RetroWeatherIcon and to the Icon in its trailing
                // lambda, so both carry the same padding, 24dp size, test tag and fade.
                val weatherIconModifier = Modifier
                    .padding(top = (9.5).dp)
                    .size(24.dp)
                    .testTagId("hourlyDailyColumnWeatherIcon")
                    .graphicsLayer {
                        if (style == HourlyDailyTableStyles.DailyHeader) {
                            // A factor of 3 makes the weather icon reach zero alpha once
                            // scrollState1 falls to about 0.67.
                            alpha = transitionFadeOffset(scrollState1, 3f)
                        }
                    }
                RetroWeatherIcon(
                    data.retroWeatherIcon,
                    null,
                    weatherIconModifier,
                ) {
                    // A tint of Color.Unspecified draws the painter in its own colors instead of
                    // tinting it.
                    Icon(
                        painter = painterResource(id = data.weatherIcon),
                        contentDescription = null,
                        modifier = weatherIconModifier,
                        tint = Color.Unspecified
                    )
                }
            }

            if (showForecastDetails) {
                Row(
                    modifier =
                        Modifier
                            .padding(top = (3.5).dp)
                            .graphicsLayer {
                                if (style == HourlyDailyTableStyles.DailyHeader) {
                                    // A factor of 4 makes the precipitation row fade first,
                                    // reaching zero at a scrollState1 of 0.25. As the state falls,
                                    // the rows therefore vanish from bottom to top.
                                    alpha = transitionFadeOffset(scrollState1, 4f)
                                }
                            },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The icon tint always comes from the style, even inside the experiment where
                    // the text beside it switches to the primary color.
                    Icon(
                        painter = painterResource(id = data.precipIcon),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp).testTagId("hourlyDailyColumnPrecipIcon"),
                        tint = style.getPrecipTextColor(selected)
                    )

                    LocalizedText(
                        data.precipChance,
                        modifier =
                            Modifier
                                .padding(start = 2.dp)
                                .testTagId("hourlyDailyColumnPrecipChance"),
                        style = AppTheme.typography.bodyMRegular,
                        color =
                            if (autoPlayEnabled) {
                                AppTheme.colors.onBackground
                            } else {
                                style.getPrecipTextColor(selected)
                            },
                    )
                }
            }
        }
    }
}

/**
 * A scrollState1 of 1 makes isTransitioning true and every fade factor return 1, so the header
 * style shows all rows fully opaque. Logger() is passed so the preview does not resolve a logger
 * through Koin.
 */
@Preview
@Composable
private fun HourlyDailyColumnPreview_DailyHeader() {
    HourlyDailyColumn(
        data =
            DailyHeaderForecastItemData(
                "Wed",
                "03",
                "82°",
                "58°",
                precipChance = "5%",
            ),
        selected = true,
        columnIndex = 2,
        scrollState1 = 1.0f,
        logger = Logger(),
        style = HourlyDailyTableStyles.DailyHeader,
        onClickForecastItem = {},
    )
}

/**
 * With the DailyForecast style the details show even at the default scrollState1 of 0, and no
 * alpha is applied to them.
 */
@Preview
@Composable
private fun HourlyDailyColumnPreview_Selected() {
    HourlyDailyColumn(
        data =
            DailyHeaderForecastItemData(
                "Tue",
                "02",
                "75°",
                "50°",
                precipChance = "20%",
            ),
        selected = true,
        columnIndex = 1,
        logger = Logger(),
        style = HourlyDailyTableStyles.DailyForecast,
        onClickForecastItem = {},
    )
}

/**
 * Same as the selected preview but with selected false, so the style's unselected colors are used
 * for the background and text.
 */
@Preview
@Composable
private fun HourlyDailyColumnPreview_Unselected() {
    HourlyDailyColumn(
        data =
            DailyHeaderForecastItemData(
                "Mon",
                "01",
                "68°",
                "42°",
                precipChance = "10%",
            ),
        selected = false,
        columnIndex = 0,
        logger = Logger(),
        style = HourlyDailyTableStyles.DailyForecast,
        onClickForecastItem = {},
    )
}
