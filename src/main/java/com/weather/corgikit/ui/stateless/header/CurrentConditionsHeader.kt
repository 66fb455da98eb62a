/*
 * Renders a weather header: a full-width box with an optional background layer, an optional
 * navigation bar, and a conditions block made of the temperature, an icon and insight column, a
 * feels-like/high-low line, an optional precipitation message and an optional alert.
 * CurrentConditionsHeader sizes the root box and layers the background behind a column that holds
 * the nav bar and the conditions block. ConditionsBlock lays out the text under a density whose
 * font scale is capped at 1. TemperatureAndConditionRow passes its measured width to
 * TemperatureText, which shrinks the temperature font so it fits beside the icon column. The
 * pull-to-refresh progress drives both the background stretch and the conditions block slide, and
 * the remaining private helpers build sample backgrounds, an icon and an alert pill.
 */
package com.weather.corgikit.ui.stateless.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.ConsumeTopSafeArea
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.navbar.NavBarRegion
import com.weather.corgikit.ui.stateless.pulltorefresh.LocalPullToRefreshProgress
import com.weather.corgikit.ui.stateless.pulltorefresh.pullSlide
import com.weather.corgikit.ui.stateless.pulltorefresh.pullStretch
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Current conditions header.
 *
 * The header exposes slots for background visuals and navigation controls above the
 * conditions content.
 *
 * @param data [CurrentConditionsHeaderData] containing all display content.
 * @param modifier Modifier applied to the root container.
 * @param height Optional fixed height. When null, the header wraps its content with a minimum of
 * the top safe area plus [CurrentConditionsHeaderDefaults.MinContentHeight].
 * @param navBar Slot for top navigation controls above the Conditions Header content.
 * @param background Slot for background content drawn behind the header, stretched on pull-to-refresh.
 */
@Composable
fun CurrentConditionsHeader(
    data: CurrentConditionsHeaderData,
    modifier: Modifier = Modifier,
    height: Dp? = null,
    navBar: (@Composable () -> Unit)? = null,
    background: (@Composable BoxScope.() -> Unit)? = null,
) {
    // The minimum used when no height is given is the top safe-area inset plus the minimum content
    // height, so a wrapped header is never shorter than that sum even when its content is.
    val topSafeareaHeight: Dp = LocalSafeAreas.current.top
    val baseHeight =
        topSafeareaHeight +
                CurrentConditionsHeaderDefaults.MinContentHeight

    // Read once and handed to both pullStretch and pullSlide, so the background and the conditions
    // block react to the same progress value.
    val pullToRefreshProgress = LocalPullToRefreshProgress.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (height != null) {
                    Modifier.height(height)
                } else {
                    Modifier
                        .wrapContentHeight()
                        .heightIn(min = baseHeight)
                }
            )
            .testTagId("currentConditionsHeader"),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize sizes the background to the root box after the column is measured, so
        // the background never drives the header height; clipToBounds keeps the pull stretch from
        // drawing outside that box.
        if (background != null) {
            Box(
                modifier = Modifier.Companion
                    .matchParentSize()
                    .clipToBounds()
                    .pullStretch(pullToRefreshProgress)
                    .testTagId("currentConditionsHeaderBackground"),
                contentAlignment = Alignment.TopStart,
                content = background,
            )
        }
        // Declared after the background, so it draws above it in the Box.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // zIndex 1 lifts the nav bar above its sibling in this Column, so when pullSlide
            // offsets the conditions block it draws beneath the nav bar rather than over it.
            NavBarRegion(navBar, Modifier.zIndex(1f))
            // Only the conditions block gets the slide modifier; the nav bar stays where it is
            // during a pull.
            ConsumeTopSafeArea {
                ConditionsBlock(data = data, modifier = Modifier.pullSlide(pullToRefreshProgress))
            }
        }
    }
}

/**
 * Everything inside, including the temperature row and the caller's alert content, sees the capped
 * density created here.
 */
@Composable
private fun ConditionsBlock(
    data: CurrentConditionsHeaderData,
    modifier: Modifier = Modifier
) {
    val currentDensity = LocalDensity.current
    // The density is rebuilt with fontScale capped at 1: a user font scale of 1.3 becomes 1.0
    // while 0.85 is kept, so text can shrink with system settings but not grow past its design
    // size. Pixel density is unchanged, so dp sizes are unaffected, and remember rebuilds this
    // only when the current density changes.
    val nonScaledDensity = remember(currentDensity) {
        Density(
            density = currentDensity.density,
            fontScale = currentDensity.fontScale.coerceAtMost(1f),
        )
    }
    CompositionLocalProvider(LocalDensity provides nonScaledDensity) {
        // Top and horizontal padding are fixed, while the bottom padding switches to
        // AlertBottomPadding when an alert is present and ContentBottomPadding otherwise.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .testTagId("currentConditionsHeaderModule")
                .padding(
                    start = CurrentConditionsHeaderDefaults.ContentHorizontalPadding,
                    top = CurrentConditionsHeaderDefaults.ContentTopPadding,
                    end = CurrentConditionsHeaderDefaults.ContentHorizontalPadding,
                    bottom = if (data.alert != null) {
                        CurrentConditionsHeaderDefaults.AlertBottomPadding
                    } else {
                        CurrentConditionsHeaderDefaults.ContentBottomPadding
                    },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TemperatureAndConditionRow(data)
            Spacer(modifier = Modifier.Companion.height(16.dp))
            LocalizedText(
                text = data.feelsLikeHighLow,
                modifier = Modifier.testTagId("currentConditionHighLow"),
                style = AppTheme.typography.bodyMRegular,
                color = data.contentColor,
            )
            // The precipitation line and its 8dp spacer appear only when the string is non-null
            // and non-empty; either case skips both.
            data.precipitationChance?.takeIf { it.isNotEmpty() }?.let { precipitation ->
                Spacer(modifier = Modifier.height(8.dp))
                LocalizedText(
                    text = precipitation,
                    modifier = Modifier.testTagId("precipitationChanceMessage"),
                    style = AppTheme.typography.bodyMRegular,
                    color = data.contentColor,
                )
            }
            // This spacer is added whether or not an alert follows, so the block always ends with
            // 8dp before its bottom padding.
            Spacer(modifier = Modifier.height(8.dp))
            // The alert is caller-supplied composable content, invoked only when it is non-null.
            data.alert?.invoke()
        }
    }
}

/**
 * BoxWithConstraints exposes the incoming maximum width that TemperatureText needs to work out its
 * scale.
 */
@Composable
private fun TemperatureAndConditionRow(
    data: CurrentConditionsHeaderData,
) {
    BoxWithConstraints(modifier = Modifier.Companion.fillMaxWidth()) {
        val headerWidth = maxWidth
        // SpaceBetween puts the temperature at the start and the condition column at the end, and
        // both align by their last baseline so the column's bottom text line sits on the
        // temperature's baseline.
        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            TemperatureText(
                text = data.temperature,
                color = data.contentColor,
                maxWidth = headerWidth,
                modifier = Modifier.Companion.alignBy(LastBaseline),
            )
            ConditionColumn(
                data = data,
                modifier = Modifier.Companion.alignBy(LastBaseline)
            )
        }
    }
}
/**
 * Holds the icon and insight text, centred horizontally above each other.
 */
@Composable
private fun ConditionColumn(
    data: CurrentConditionsHeaderData,
    modifier: Modifier = Modifier
) {
    // Width is capped at WeatherIconColumnWidth, the same amount TemperatureText reserves out of
    // the row width, so the two fit side by side.
    Column(
        modifier = modifier
            .widthIn(max = CurrentConditionsHeaderDefaults.WeatherIconColumnWidth)
            .testTagId("currentConditionsIconColumn"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        data.weatherIcon?.let { icon ->
            Box(
                modifier = Modifier.Companion
                    .size(CurrentConditionsHeaderDefaults.WeatherIconSize)
                    .testTagId("currentConditionsWeatherIcon"),
                contentAlignment = Alignment.Companion.TopStart,
            ) {
                // The icon slot receives contentColor so the icon can match the text color.
                icon(data.contentColor)
            }
        }
        // The insight line appears only when non-empty and is at least as wide as the icon box.
        if (data.insight.isNotEmpty()) {
            LocalizedText(
                text = data.insight,
                modifier = Modifier
                    .widthIn(
                        min = CurrentConditionsHeaderDefaults.WeatherIconSize
                    )
                    .testTagId("currentConditionsInsightMessage"),
                style = AppTheme.typography.bodyMBold,
                color = data.contentColor,
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * Chooses a style by string length, measures the text once with it, scales the font down to fit
 * the width left beside the icon column, then trims the layout so the node starts near the cap
 * height and ends at the baseline.
 */
@Composable
private fun TemperatureText(
    text: String,
    color: Color,
    maxWidth: Dp,
    modifier: Modifier = Modifier,
) {
    // Strings longer than three characters get the 112sp compact style, others 120sp: "72°" is
    // three characters and stays 120sp, while "-42°" is four and gets 112sp; both are ExtraBold.
    val baseStyle = when {
        text.length > TEMPERATURE_COMPACT_THRESHOLD -> AppTheme.typography.displayLarge.copy(fontSize = 112.sp)
        else -> AppTheme.typography.displayExtraLarge.copy(fontSize = 120.sp)
    }.copy(fontWeight = FontWeight.ExtraBold)

    val textMeasurer = rememberTextMeasurer()
    // Measured at the unscaled base size and remembered on measurer, text and style, so measuring
    // reruns only when one of them changes.
    val layout = remember(textMeasurer, text, baseStyle) {
        textMeasurer.measure(text = text, style = baseStyle)
    }
    val layoutWidth = with(LocalDensity.current) { layout.size.width.toDp() }
    // The width left for the temperature is the row width minus the icon column. For example, with
    // 200dp left and 250dp of measured text, rawFactor is 0.8 and a 120sp style is drawn at 96sp;
    // when the text already fits the factor stays 1, so it is never enlarged.
    val constrainedWidth = maxWidth - CurrentConditionsHeaderDefaults.WeatherIconColumnWidth
    val rawFactor = if (constrainedWidth < layoutWidth) {
        constrainedWidth / layoutWidth
    } else {
        1f
    }
    // The scaledTextSize mainly works on short termperature strings.
    // For long temperature strings it is still possible for small text
    // to be clipped at top, so we adjust the height instead of text size.
    val ajustedHeightOverFlow: Int = remember(layout, rawFactor,) {
        // Space between the ascent line and the cap height, scaled with the text
        (layout.firstBaseline * (1f - INTER_CAP_HEIGHT_TO_ASCENT_RATIO) * rawFactor).toInt().coerceAtLeast(0)
    }
    // The same factor scales the font here and the trimmed overflow above, so both track the drawn
    // size.
    val scaledTextSize = rawFactor
    LocalizedText(
        text = text,
        style = baseStyle.copy(
            fontSize = baseStyle.fontSize * scaledTextSize,
        ),
        modifier = modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The height is cut to the last baseline minus the overflow and the text is placed
                // that many pixels higher, dropping the space above the cap height and the
                // descender space below the baseline. Example: an unscaled firstBaseline of 150px
                // with factor 1 gives 150 × (1 − 0.733871) ≈ 39.9, truncated to 39, so a baseline
                // at 150 yields a 111px tall node.
                val baseline = placeable[LastBaseline]
                val layoutHeight = baseline - ajustedHeightOverFlow
                layout(placeable.width, layoutHeight) {
                    placeable.place(0, - ajustedHeightOverFlow)
                }
            }
            .widthIn(max = layoutWidth)
            .testTagId("currentTemperaturePhrase"),
        color = color,
        maxLines = 1,
    )
}

/**
 * Character count above which the compact 112sp style is chosen.
 */
private const val TEMPERATURE_COMPACT_THRESHOLD = 3

/**
 * One minus this ratio is the share of the first baseline trimmed off the top of the temperature
 * layout.
 */
private const val INTER_CAP_HEIGHT_TO_ASCENT_RATIO = 0.733871f // 1456/1984

/**
 * Fills the parent with a vertical gradient and lays CurrentConditionsHeaderScrim over it; used by
 * the video background preview.
 */
@Composable
private fun FakeVideoBackground(scope: BoxScope) {
        // run makes the passed BoxScope the receiver, which matchParentSize and align require.
        scope.run {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                LightColors.whale4,
                                LightColors.whale3,
                                LightColors.whale2,
                            )
                        )
                    )
            )
            CurrentConditionsHeaderScrim(
                modifier = Modifier
                    .matchParentSize()
            )
        }
}

/**
 * Fills the parent with a gradient and adds a translucent 100dp band, 30dp above the bottom edge,
 * holding a centred caption; used by the integrated marquee preview.
 */
@Composable
private fun FakeIntegratedMarqueeBackground(scope: BoxScope) {
        scope.run {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                LightColors.jellyFish80,
                                LightColors.urchin60,
                                LightColors.seal90
                            )
                        )
                    )
            )
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 30.dp)
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(appColors.pureWhite20),
                contentAlignment = Alignment.Center,
            ) {
                LocalizedText(
                    text = "INTEGRATED MARQUEE AD",
                    style = AppTheme.typography.captionMBold,
                    color = appColors.pureWhite,
                )
            }
        }
}

/**
 * Reusable dark gradient scrim for readable content over images or video frames.
 */
@Composable
fun CurrentConditionsHeaderScrim(
    modifier: Modifier = Modifier,
) {
    // The gradient runs from transparent at the top to 0.3 alpha in the middle and back to
    // transparent, so the darkest band is central and both edges blend into what lies behind.
    Box(
        modifier = modifier.background(
            Brush.verticalGradient(
                listOf(
                    appColors.darkScrim00,
                    appColors.darkScrim.copy(alpha = 0.2f),
                    appColors.darkScrim.copy(alpha = 0.3f),
                    appColors.darkScrim.copy(alpha = 0.2f),
                    appColors.darkScrim00,
                )
            )
        )
    )
}

/**
 * Draws a filled circle inset 8dp within the size it is given, in the passed color at 90% alpha,
 * matching the icon slot's color parameter.
 */
@Composable
private fun FakeWeatherIcon(color: Color) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .background(color.copy(alpha = 0.9f), CircleShape),
    )
}

/**
 * Builds a rounded pill with a title row, a time line and a trailing chevron; the text column's
 * weight(1f) takes all width left after the 20dp chevron.
 */
@Composable
private fun FakeAlertPill() {
    Box(
        modifier = Modifier
            .background(
                color = appColors.elephant30,
                shape = AppTheme.shapes.medium,
            )
            .padding(start = 10.dp, top = 7.dp, end = 4.dp, bottom = 7.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(color = appColors.panther, shape = CircleShape),
                    )
                    LocalizedText(
                        text = "Flood Warning",
                        style = AppTheme.typography.bodyMBold,
                        color = appColors.panther,
                    )
                }
                LocalizedText(
                    text = "NOW UNTIL 12AM TUES EST",
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.panther,
                )
            }
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = appColors.panther,
            )
        }
    }
}

// ── Previews ──────────────────────────────────────────────────────────────────
private val previewData = CurrentConditionsHeaderData(
    temperature = "72°",
    feelsLikeHighLow = "Feels like 75° · H 81° / L 64°",
    insight = "Mostly Sunny",
    precipitationChance = "10% chance of rain",
)

/**
 * Uses the sample data with no background or nav bar.
 */
@ScreenClasses
@Composable
fun CurrentConditionsHeaderDefaultPreview() = StatelessPreviewScaffold {
    CurrentConditionsHeader(
        data = previewData,
    )
}

/**
 * A four-character temperature selects the 112sp compact style, shown with black content color on
 * a light fill.
 */
@ScreenClasses
@Composable
fun CurrentConditionsHeaderDarkTextLongTemperaturePreview() = StatelessPreviewScaffold {
    CurrentConditionsHeader(
        data = previewData.copy(
            temperature = "-42°",
            contentColor = Color.Black,
        ),
        background = { Box(modifier = Modifier
                .fillMaxSize()
                .background(LightColors.whale30))
        },
    )
}

/**
 * An alert is present, so the conditions block uses AlertBottomPadding below it.
 */
@ScreenClasses
@Composable
fun CurrentConditionsHeaderWithAlertPreview() = StatelessPreviewScaffold {
    CurrentConditionsHeader(
        data = previewData.copy(alert = { FakeAlertPill() }),
    )
}

/**
 * An empty insight and a null precipitation chance hide both of those lines.
 */
@ScreenClasses
@Composable
fun CurrentConditionsHeaderMinimalPreview() = StatelessPreviewScaffold {
    CurrentConditionsHeader(
        data = previewData.copy(
            insight = "",
            precipitationChance = null,
        ),
    )
}

/**
 * The background slot passes its BoxScope on to the helper through this.
 */
@ScreenClasses
@Composable
fun CurrentConditionsHeaderVideoBackgroundPreview() = StatelessPreviewScaffold {
    CurrentConditionsHeader(
        data = previewData,
        background = { FakeVideoBackground(this) }
    )
}

@ScreenClasses
@Composable
fun CurrentConditionsHeaderIntegratedMarqueePreview() = StatelessPreviewScaffold {
    // Shows the marquee band drawn behind the conditions content.
    CurrentConditionsHeader(
        data = previewData,
        background = { FakeIntegratedMarqueeBackground(this) }
    )
}
