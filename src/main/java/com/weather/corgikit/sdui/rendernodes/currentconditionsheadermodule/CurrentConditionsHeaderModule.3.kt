/*
 * Draws the current-conditions header: a shimmering placeholder for the loading state and a live
 * row that sets the temperature beside the weather icon and insight. The temperature text picks a
 * style from its string length and measures itself at that size. It then shrinks the font so the
 * text fits in the row width left after the fixed icon column. It also crops the line box so the
 * number's baseline can line up with the icon column's last baseline. The preview wraps the
 * shimmer in PreviewDependencyProvider so AppTheme and other dependencies resolve outside the app.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign.Companion.Start
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.testTagId

/**
 * Room kept for the icon and insight column; CurrentTemperatureText subtracts it from the row's
 * maxWidth to find how wide the temperature may draw.
 */
private val WEATHER_ICON_COLUMN_WIDTH = 112.dp

@Composable
internal fun CurrentConditionsHeaderShimmer(
    modifier: Modifier = Modifier
) {
    val testModifier = modifier.fillMaxWidth().testTagId("currentConditionsHeaderShimmer")

    ShimmerContainer(
        modifier = testModifier,
        config = ShimmerConfig(
            colors =
                listOf(
                    Color.White.copy(alpha = 0.1f),
                    Color.White.copy(alpha = 0.2f),
                    Color.White.copy(alpha = 0.1f)
                )
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Full-width square box; wrapContentSize then lets the inner column keep its own size
            // inside that square instead of stretching to fill it.
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(128f / 128f)
                    .wrapContentSize()
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Placeholder digits in the same display style as the live temperature, so
                        // the shimmer block is about as tall as the real number.
                        Text(
                            modifier = Modifier.testTagId("currentConditionsShimmerTemperature"),
                            text = "100",
                            style =
                                AppTheme.typography.displayExtraLarge.copy(
                                    textAlign = Start
                                ),
                            color = Color.White,
                            textAlign = Start,
                            maxLines = 1,
                            overflow = Ellipsis
                        )

                        // Empty block standing in for the weather icon; requiredSize keeps it 128
                        // dp even if the row offers less space.
                        Box(
                            modifier = Modifier
                                .requiredSize(128.dp)
                                .testTagId("currentConditionsShimmerWeatherIconRes")
                        )
                    }
                }
            }
            Text(
                modifier = Modifier.testTagId("currentConditionsShimmerString"),
                text = "Loading......",
                style = MaterialTheme.typography.headlineMedium.copy(textAlign = Start),
                color = Color.White,
                textAlign = Start,
                maxLines = 1,
                overflow = Ellipsis
            )
            Spacer(
                modifier = Modifier.height(36.dp)
            )
        }
    }
}

@ScreenClasses
@Composable
fun CurrentConditionsModulePreview() {
    PreviewDependencyProvider {
        CurrentConditionsHeaderShimmer()
    }
}

@Composable
internal fun CurrentTemperatureAndWeatherInsightRow(
    ui: CurrentConditionsHeaderViewModel.UI,
    color: Color
) {
    // BoxWithConstraints exposes the row's maxWidth, which the temperature text needs to work out
    // its scale.
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Both children align by LastBaseline, which overrides the row's Top alignment, so the
            // temperature's baseline meets the last baseline of the icon and insight column.
            CurrentTemperatureText(
                Modifier.alignBy(LastBaseline),
                temperature = ui.currentTemperature,
                color = color,
                maxWidth = this@BoxWithConstraints.maxWidth
            )
            CurrentWeatherIconAndInsight(
                Modifier.alignBy(LastBaseline),
                ui.insight,
                color,
                ui.weatherIconRes,
                ui.retroWeatherIconRes,
            )
        }
    }
}

@Composable
private fun CurrentTemperatureText(
    modifier: Modifier = Modifier,
    temperature: String,
    color: Color,
    maxWidth: Dp
) {
    // Strings of four or more characters get the 112 sp style and shorter ones get 120 sp, both
    // ExtraBold; a three-character string such as "72°" takes the 120 sp branch.
    val textStyle: TextStyle =
        when (temperature.length) {
            in 4..Int.MAX_VALUE -> {
                AppTheme.typography.displayLarge.copy(
                    fontSize = 112.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }

            else -> {
                AppTheme.typography.displayExtraLarge.copy(
                    fontSize = 120.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
        }
    // Measured with the unscaled style, so the width below is the text's natural width before any
    // shrinking.
    val layoutResult = rememberTextMeasurer().measure(text = temperature, style = textStyle)
    val temperatureWidthDp = with(LocalDensity.current) { layoutResult.size.width.toDp() }
    val availableWidthDp = maxWidth - WEATHER_ICON_COLUMN_WIDTH
    // Shrinks only when needed: with maxWidth 360 dp the text has 248 dp, so a 300 dp measurement
    // gives a scale of about 0.827 and 120 sp becomes about 99 sp; text that already fits keeps
    // scale 1.
    val textScale: Float =
        if (availableWidthDp < temperatureWidthDp) {
        (availableWidthDp.value / temperatureWidthDp.value)
    } else {
        1f
    }

    val dynamicStyle =
        textStyle.copy(fontSize = textStyle.fontSize * textScale)

    // The crop is taken from the unscaled first baseline and multiplied by textScale so it tracks
    // the shrunken font; for example a 200 px baseline at scale 1 trims 53 px. coerceAtLeast(0)
    // stops a negative offset.
    val trimTopPx =
        remember(layoutResult, textScale) {
            (layoutResult.firstBaseline * 0.26612902f * textScale)
                .toInt()
                .coerceAtLeast(0)
    }

    // Crops the space above the glyphs and everything below the last baseline.
    val textModifier =
        modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The new height runs from the trim line down to the last baseline, so descenders
                // are cut off; for example a 150 px baseline with a 53 px trim leaves 97 px.
                // Placing at -trimTopPx shifts the glyphs up into that box.
                val firstLine = placeable[LastBaseline]
                val newHeight = (firstLine - trimTopPx)
                layout(width = placeable.width, height = newHeight) {
                    placeable.place(0, -trimTopPx)
                }
            }
            .widthIn(max = temperatureWidthDp)
            .testTagId("currentTemperaturePhrase")

    // Draws with the scaled style on one line, using the cropping modifier built above.
    LocalizedText(
        text = temperature,
        modifier = textModifier,
        style = dynamicStyle,
        color = color,
        maxLines = 1
    )
}
