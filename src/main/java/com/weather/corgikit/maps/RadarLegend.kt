/*
 * Draws a map layer's legend in Compose. RadarLegend walks a list of LegendPart entries and draws
 * each one in one of two ways: as a colour bar with labels through BarLegendPart, or as an icon
 * with a single label through ImageLegendPart. The gradient flag decides how a bar is drawn:
 * either as a continuous gradient built by colorBackground inside GradientBar, or as equal solid
 * segments in SolidColorsBar. In the scrollable layout each part keeps its own width and overlays
 * mark hidden content; otherwise the parts share the row by weight. Each part yields localized
 * labels for display and raw labels that only build test tags, and the previews at the end feed
 * fixed data through a preview resource provider.
 */
package com.weather.corgikit.maps

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEachIndexed
import com.weather.corgikit.R
import com.weather.corgikit.maps.config.LegendPart
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TabRevealColor
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.GradientStop
import com.weather.corgikit.sdui.utils.shadow
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.resources.interFontFamily
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Base style for image-part labels. ImageLegendPart always passes its own textSize together with
 * this style, so that size takes the place of the 5.sp given here. Simple line breaking with
 * automatic hyphenation lets long names wrap inside a narrow cell.
 */
private val tropicalTextStyle = TextStyle(
    color = LightColors.pureWhite,
    fontSize = 5.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = interFontFamily,
    letterSpacing = 1.sp,
    lineHeight = 6.4.sp,
    lineBreak = LineBreak.Simple,
    hyphens = Hyphens.Auto
)

/**
 * Draws one bar with its labels underneath. If barWidth is set and there are at least two labels,
 * the column stretches to the outer box and the labels spread across it. Otherwise the column is
 * barWidth plus padding, capped by the measured box. The box width is only known after the first
 * layout. So the first composition uses barWidth itself as the cap, and the write in onSizeChanged
 * recomposes the content with the measured limit.
 */
@Composable
private fun BarLegendPart(
    colors: ImmutableList<GradientStop>,
    barWidth: Dp?,
    labels: ImmutableList<String>,
    showLabels: Boolean,
    borderColor: Color,
    gradient: Boolean = true,
    showPlaceholder: Boolean = false,
    extraLabels: ImmutableList<String> = persistentListOf(),
    modifier: Modifier
) {
    // Horizontal allowance on each side of the bar; it is doubled wherever both sides count.
    val hPadding = 8.dp
    // Starts at barWidth, or zero when barWidth is null, until onSizeChanged reports the real box
    // width in dp.
    val barBoxWidth = remember { mutableStateOf(barWidth ?: 0.dp) }
    // Cap on the bar width. Before measurement it equals barWidth, so the coerce below changes
    // nothing. After measurement it is the box width minus 16.dp. Because it is read during
    // composition, a size change recomposes the content.
    val maxWidth = remember { mutableStateOf(barWidth ?: 0.dp) }
    val density = LocalDensity.current
    // True only for a fixed-width part with several labels, e.g. barWidth 180.dp with three
    // labels. A single-label part, or any part with a null barWidth, stays false. When true, the
    // fixed width is dropped and the column fills the box.
    val useEqualWeighting = barWidth != null && labels.size > 1
    Box(
        contentAlignment = Alignment.Center,
        // The bar may not be wider than the measured box minus the padding on both sides
        modifier = modifier.onSizeChanged { size ->
            barBoxWidth.value = with(density) { size.width.toDp() }
            // Example: a box measured at 86.dp gives a cap of 86 − 16 = 70.dp.
            maxWidth.value = barBoxWidth.value - hPadding * 2
        }
    ) {
        // Null when barWidth is null; otherwise the smaller of barWidth and the cap. For instance,
        // 90.dp against a 70.dp cap gives 70.dp.
        val adjustedBarWidth = barWidth?.coerceAtMost(maxWidth.value)
        // An uncapped bar gets one hPadding added (70.dp becomes 78.dp). A capped bar gets two:
        // with a cap of 70.dp from an 86.dp box, the column is exactly the box width. A null width
        // makes withBarWidth fill the available width.
        val finalBarWidth =
            if (useEqualWeighting) Modifier.fillMaxWidth() else Modifier.withBarWidth(
                adjustedBarWidth,
                if (adjustedBarWidth == barWidth) hPadding else hPadding * 2
            )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = finalBarWidth,
        ) {
            // In the equal-weighting case the gradient bar gets a null width, so it fills the
            // stretched column. Otherwise it gets the uncapped barWidth, which the column's width
            // constraint then holds to the column.
            if (gradient) {
                GradientBar(if (useEqualWeighting) null else barWidth, colors, borderColor)
            } else {
                // Solid segments are drawn only when the part has a barWidth. With equal weighting
                // they are sized from the cap; otherwise from barWidth held to the cap, matching
                // the column width. With a null barWidth no bar is drawn here.
                barWidth?.let {
                    SolidColorsBar(if (useEqualWeighting) maxWidth.value else it.coerceAtMost(maxWidth.value), colors)
                }
            }

            if (showLabels) {
                // Labels and placeholder animate in and out on opposite values of showPlaceholder,
                // so exactly one of them remains once the transition settles.
                AnimatedVisibility(
                    visible = !showPlaceholder,
                ) {
                    Row(
                        horizontalArrangement = if (labels.size > 1) {
                            Arrangement.SpaceBetween
                        } else {
                            Arrangement.Start
                        },
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 1.dp, top = 4.dp)
                    ) {
                        labels.forEachIndexed { index, label ->
                            val originalLabel = extraLabels.getOrNull(index)?.takeIf { it.isNotBlank() } ?: label

                            LocalizedText(
                                text = label,
                                modifier = Modifier.testTagId("legendLabel_${originalLabel.toTestTag()}"),
                                style = legendTextStyle,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
                // The placeholder occupies the label area while showPlaceholder is true.
                AnimatedVisibility(visible = showPlaceholder) {
                    LegendPlaceholder()
                }
            }
        }
    }
}

/**
 * One fixed-width part with a single label, so equal weighting is off and the column is 78.dp
 * unless the box caps it.
 */
@Preview
@Composable
fun BarLegendPartPreview() {
    val colors = persistentListOf(
        GradientStop(0f, Color(0xFF8AF7FF)),
        GradientStop(1f, Color(0xFF0D303F))
    )
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier.padding(8.dp)) {
        BarLegendPart(colors, 70.dp, persistentListOf("Label"), true, getAppColors().elephant40, modifier = Modifier)
    }
}

/**
 * Five single-colour parts of equal width. With gradient left on, each one-stop list passes
 * through colorBackground, which adds a matching stop at 1f, so every bar is a flat pill.
 */
@Preview
@Composable
fun BreathingLegend() {
    RadarLegend(
        persistentListOf(
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFE4D8FE))), persistentListOf("VERY GOOD"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFBFB9FF))), persistentListOf("GOOD"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF9289F4))), persistentListOf("FAIR"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF7361E7))), persistentListOf("POOR"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF4E45A6))), persistentListOf("VERY POOR"), barWidth = 44.0)
        ),
        showLabels = true,
        resourceProvider = previewResourceProvider
    )
}

/**
 * Renders the legend of a map layer from its backend data model
 *
 * @param legendParts the parts of the legend, each an image or a color bar
 * @param showLabels if labels should be shown
 * @param resourceProvider holds string & drawable/image resources
 * @param backgroundColor background color of the legend, defaults to the dove app color
 * @param gradient flag indicating if the colors represent a gradient line or solid colors
 * @param showPlaceholder flag indicating if a placeholder is shown instead of the labels
 * @param keyPrefix optional prefix passed on to the parts to resolve their labels
 * @param scrollable if the parts scroll horizontally
 * @param useShadow if the legend draws a shadow
 * @param usePadding if the legend pads its start, end and bottom
 */
@Composable
fun RadarLegend(
    legendParts: ImmutableList<LegendPart>,
    showLabels: Boolean,
    resourceProvider: ResourceProvider,
    backgroundColor: Color = getAppColors().dove,
    gradient: Boolean = true,
    showPlaceholder: Boolean = false,
    keyPrefix: String? = null,
    scrollable: Boolean = false,
    useShadow: Boolean = true,
    usePadding: Boolean = true
) {
    // If any part is an image, the row height is set to its minimum intrinsic height. This gives
    // the weighted spacers in ImageLegendPart a bounded height to centre the icon within.
    val hasImage = legendParts.any { it.image != null }
    // Scrollable layout: parts keep their own widths and the row scrolls. The shadow option still
    // applies, but padding is always 8/8/8/6 and usePadding is not consulted.
    if (scrollable) {
        // Read below to decide which edge overlays to show.
        val scrollState = rememberScrollState()

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (useShadow) Modifier.shadow(
                        getAppColors().black20,
                        8.dp,
                        20.dp,
                        20.dp
                    ) else Modifier
                )
                .background(backgroundColor, RoundedCornerShape(8.dp))
                .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 6.dp)
        ) {
            // horizontalScroll leaves the row's width unbounded, so the parts get plain modifiers
            // instead of weights. SpaceBetween only takes effect when the parts are narrower than
            // the viewport.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (hasImage) Modifier.height(IntrinsicSize.Min) else Modifier)
                    .testTagId("radarLegend")
                    .horizontalScroll(scrollState)
            ) {
                // localizedLabels are the text shown on screen; rawLabels, empty when the part has
                // none, only feed test tags.
                legendParts.forEach { part ->
                    val localizedLabels = part.localizedLabels(keyPrefix, resourceProvider)
                    val rawLabels = part.rawLabels(keyPrefix) ?: persistentListOf()
                    if (part.image == null) {
                        // The model's Double width becomes dp here, e.g. 44.0 becomes 44.dp; a
                        // null width passes through as null.
                        BarLegendPart(
                            part.colors,
                            part.barWidth?.toFloat()?.dp,
                            localizedLabels,
                            showLabels,
                            part.barBorderColor ?: getAppColors().transparent,
                            gradient,
                            showPlaceholder,
                            rawLabels,
                            Modifier
                        )
                    } else {
                        // Image parts in this layout use 8.sp text with 4.dp spacers on both sides
                        // of the label. Only the first label of the part is shown, with an empty
                        // string if there is none.
                        ImageLegendPart(
                            part.image,
                            8.sp,
                            true,
                            localizedLabels.firstOrNull() ?: "",
                            resourceProvider,
                            rawLabels.firstOrNull() ?: "",
                            Modifier
                        )
                    }
                }
            }

            // Passed to TabRevealColor: two opaque stops of the legend background followed by a
            // half-transparent one.
            val colors = listOf(
                backgroundColor,
                backgroundColor,
                backgroundColor.copy(alpha = 0.5f)
            )

            // End-edge overlay, present while content lies beyond the right edge. canScrollForward
            // is backed by state, so scrolling recomposes this and toggles the overlay.
            if (scrollState.canScrollForward) {
                TabRevealColor(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    colors, reversed = true
                )
            }

            // Start-edge overlay, present once the row has scrolled away from its start.
            if (scrollState.canScrollBackward) {
                TabRevealColor(
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                    colors
                )
            }
        }
    } else {
        // Fixed layout: parts share the width by weight with 8.dp gaps. usePadding can drop the
        // start, end and bottom padding, while the top always keeps 8.dp.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (useShadow) Modifier.shadow(
                        getAppColors().black20,
                        8.dp,
                        20.dp,
                        20.dp
                    ) else Modifier
                )
                .background(backgroundColor, RoundedCornerShape(8.dp))
                .padding(
                    start = if (usePadding) 8.dp else 0.dp,
                    top = 8.dp,
                    end = if (usePadding) 8.dp else 0.dp,
                    bottom = if (usePadding) 6.dp else 0.dp
                )
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (hasImage) Modifier.height(IntrinsicSize.Min) else Modifier)
                    .testTagId("radarLegend")
            ) {
                legendParts.forEach { part ->
                    val localizedLabels = part.localizedLabels(keyPrefix, resourceProvider)
                    val rawLabels = part.rawLabels(keyPrefix) ?: persistentListOf()
                    // The bar width also serves as the weight of the part within the row
                    if (part.image == null) {
                        // The fixed barWidth is still passed, so inside this weighted cell the bar
                        // is capped to the cell width minus 16.dp once measured. E.g. parts of 180
                        // and 102 in a 290.dp row split the 282.dp left after the gap into cells
                        // of 180.dp and 102.dp. A part without barWidth weighs 1 against the
                        // others.
                        BarLegendPart(
                            part.colors,
                            part.barWidth?.toFloat()?.dp,
                            localizedLabels,
                            showLabels,
                            part.barBorderColor ?: getAppColors().transparent,
                            gradient,
                            showPlaceholder,
                            rawLabels,
                            Modifier.weight(part.barWidth?.toFloat() ?: 1f)
                        )
                    } else {
                        // 6.sp text without spacers. fillMaxHeight makes the cell take the row's
                        // intrinsic height, so its weighted spacers have a bounded height to
                        // split.
                        ImageLegendPart(
                            part.image,
                            6.sp,
                            false,
                            localizedLabels.firstOrNull() ?: "",
                            resourceProvider,
                            rawLabels.firstOrNull() ?: "",
                            Modifier.weight(part.barWidth?.toFloat() ?: 1f).fillMaxHeight()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sizing modifier for a child of a Row: barWidth plus padding when a width is given, otherwise
 * weight 1 to share leftover space with the other children.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
private fun RowScope.imageBarWidth(
    barWidth: Dp?,
    barWidthPadding: Dp = 0.dp
) =
    barWidth?.let {
        Modifier.width(it + barWidthPadding)
    } ?: Modifier.weight(1f)

/**
 * Fixed width of barWidth plus padding, e.g. 70.dp and 8.dp gives 78.dp. A null width fills the
 * available width instead.
 */
private fun Modifier.withBarWidth(
    barWidth: Dp?,
    barWidthPadding: Dp = 0.dp
) =
    barWidth?.let {
        this.width(it + barWidthPadding)
    } ?: this.fillMaxWidth()

/**
 * A 6.dp high pill. The border comes before colorBackground in the chain, so it is drawn over the
 * gradient rather than hidden under it. A transparent border colour leaves only the gradient
 * visible.
 */
@Composable
private fun GradientBar(
    barWidth: Dp?,
    colors: ImmutableList<GradientStop>,
    borderColor: Color
) {
    Box(
        modifier = Modifier
            .withBarWidth(barWidth)
            .height(6.dp)
            .border(width = 0.5.dp, color = borderColor, shape = RoundedCornerShape(50))
            .colorBackground(colors)
            .testTagId("gradientBar")
    )
}

/**
 * Splits barWidth evenly among the colours and ignores their stop positions. E.g. 70.dp with two
 * colours gives two 35.dp segments: the first rounded on its start side, the last on its end side,
 * and any middle segments square.
 */
@Composable
private fun SolidColorsBar(
    barWidth: Dp,
    colors: ImmutableList<GradientStop>
) {
    Box(contentAlignment = Alignment.TopStart) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The single-colour case needs its own branch. With one colour, index 0 is also
            // lastIndex, and the when would take only the start rounding, leaving a half-rounded
            // bar.
            if (colors.size > 1) {
                colors.fastForEachIndexed { index, item ->
                    Box(
                        modifier = Modifier
                            .size(barWidth / colors.size, 6.dp)
                            .background(
                                color = item.color,
                                shape = when (index) {
                                    0 -> RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50)
                                    colors.lastIndex -> RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50)
                                    else -> RectangleShape
                                }
                            )
                            .testTagId("solidColorsBar")
                    )
                }
            } else {
                Box(
                    modifier = Modifier
                        .size(barWidth, 6.dp)
                        .background(
                            color = colors.first().color,
                            shape = RoundedCornerShape(50)
                        )
                        .testTagId("solidColorsBar")
                )
            }
        }
    }
}

/**
 * The column is 78.dp: the 70.dp bar plus 8.dp, the same sum withBarWidth gives with a single
 * hPadding.
 */
@Preview
@Composable
fun SolidColorsLegendPartPreview() {
    val colors = persistentListOf(
        GradientStop(0f, Color.Blue),
        GradientStop(1f, Color.Magenta)
    )
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier.padding(8.dp)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.width(8.dp + 70.dp)) {
            SolidColorsBar(70.dp, colors)
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                LocalizedText(
                    text = "Label",
                    modifier = Modifier.padding(top = 2.dp),
                    style = legendTextStyle,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Extends the first and last colors to the edges when the stops do not cover 0 to 1
private fun Modifier.colorBackground(
    colors: ImmutableList<GradientStop>
): Modifier =
    if (colors.isNotEmpty()) {
        // Stops are copied as pairs for Brush.horizontalGradient and are not sorted, so the input
        // must already be ascending. Example: stops from 0.0561 to 0.9416 gain a 0f entry with the
        // first colour and a 1f entry with the last.
        val mutableColors: MutableList<Pair<Float, Color>> = mutableListOf()
        if (colors.first().stop != 0f) {
            mutableColors.add(Pair(0f, colors.first().color))
        }
        colors.forEach {
            mutableColors.add(Pair(it.stop, it.color))
        }
        if (colors.last().stop != 1f) {
            mutableColors.add(Pair(1f, colors.last().color))
        }
        // 50 percent corners on a 6.dp bar make both ends fully round.
        val radius = 50
        this.background(
            Brush.horizontalGradient(*mutableColors.toTypedArray()),
            shape = RoundedCornerShape(radius)
        )
    } else background(Color.Red)

/**
 * One part with six labels and no barWidth. Equal weighting is off, so the column fills the cell,
 * the labels spread between the bar ends, and the part weighs 1.
 */
@Preview
@Composable
fun DewPointLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0f, Color(0xFFF0B049)),
                    GradientStop(0.2082F, Color(0xFFB9C165)),
                    GradientStop(0.4075F, Color(0xFF86D45E)),
                    GradientStop(0.5974F, Color(0xFF6FE54F)),
                    GradientStop(0.7911F, Color(0xFF469431)),
                    GradientStop(1f, Color(0xFF183D0F))
                ),
                persistentListOf("0°F", "20", "40", "60", "80", "100°F")
            )
        ),
        true,
        previewResourceProvider
    )
}

@Preview
@Composable
fun PollenLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0f, Color(0xFFB1BF37)),
                    GradientStop(0.2f, Color(0xFFFFB900)),
                    GradientStop(0.4868F, Color(0xFFFF7B0F)),
                    GradientStop(1f, Color(0xFFFF4C00))
                ), persistentListOf("LOW", "MEDIUM", "HIGH")
            )
        ),
        true,
        previewResourceProvider
    )
}

@Preview
@Composable
fun TemperatureLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0f, Color(0xFF240E44)),
                    GradientStop(0.0001f, Color(0xFF240E43)),
                    GradientStop(0.0815F, Color(0xFF3B266F)),
                    GradientStop(0.2021F, Color(0xFF77619C)),
                    GradientStop(0.2606F, Color(0xFFBEA7D3)),
                    GradientStop(0.3312F, Color(0xFF651546)),
                    GradientStop(0.4042F, Color(0xFFAE5AAD)),
                    GradientStop(0.4845F, Color(0xFF95B5DA)),
                    GradientStop(0.5741F, Color(0xFF444377)),
                    GradientStop(0.6499F, Color(0xFFD0CE5D)),
                    GradientStop(0.7136F, Color(0xFFCD8B3B)),
                    GradientStop(0.7722F, Color(0xFFC84D2B)),
                    GradientStop(0.8204F, Color(0xFF871B16)),
                    GradientStop(0.8686F, Color(0xFFE18BC3)),
                    GradientStop(0.9169F, Color(0xFFD1CFD0)),
                    GradientStop(0.9582F, Color(0xFFD73E75)),
                    GradientStop(1f, Color(0xFF96203F))
                ),
                persistentListOf("-70", "-20", "30", "80", "130°F")
            )
        ),
        true,
        previewResourceProvider
    )
}

/**
 * Four fixed-width single-label parts, each weighing 70 in the row. The first part's stops start
 * after 0 and end before 1, so colorBackground extends both of its ends.
 */
@Preview
@Composable
fun PrecipLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0561F, Color(0xFF63EB62)),
                    GradientStop(0.254F, Color(0xFF1E9F34)),
                    GradientStop(0.4468F, Color(0xFF003F00)),
                    GradientStop(0.478F, Color(0xFFFAE900)),
                    GradientStop(0.6916F, Color(0xFFBB0804)),
                    GradientStop(0.8634F, Color(0xFF810000)),
                    GradientStop(0.9416F, Color(0xFFFFFFFF))
                ),
                persistentListOf("RAIN"),
                barWidth = 70.0,
                barBorderColor = getAppColors().elephant40
            ),
            LegendPart(
                persistentListOf(GradientStop(0f, Color(0xFFBCA5F0)), GradientStop(1f, Color(0xFF52358C))),
                persistentListOf("ICE"),
                barWidth = 70.0
            ),
            LegendPart(
                persistentListOf(GradientStop(0f, Color(0xFFFFA0CF)), GradientStop(1f, Color(0xFF920D4F))),
                persistentListOf("MIX"),
                barWidth = 70.0
            ),
            LegendPart(
                persistentListOf(GradientStop(0f, Color(0xFF8AF7FF)), GradientStop(1f, Color(0xFF0D303F))),
                persistentListOf("SNOW"),
                barWidth = 70.0
            )
        ),
        true,
        previewResourceProvider
    )
}

/**
 * The last stop ends just short of 1, so colorBackground extends it to the bar's end edge.
 */
@Preview
@Composable
fun UvLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0f, Color(0xFF575750)),
                    GradientStop(0.0001f, Color(0xFF575750)),
                    GradientStop(0.1112F, Color(0xFF6E6F67)),
                    GradientStop(0.222F, Color(0xFF878783)),
                    GradientStop(0.3201F, Color(0xFF908982)),
                    GradientStop(0.4042F, Color(0xFF87705C)),
                    GradientStop(0.501F, Color(0xFFA99967)),
                    GradientStop(0.5901F, Color(0xFFD4C96F)),
                    GradientStop(0.678F, Color(0xFFEADB6A)),
                    GradientStop(0.7799F, Color(0xFFC89B4A)),
                    GradientStop(0.8767F, Color(0xFFC24339)),
                    GradientStop(0.9939F, Color(0xFFB55085))
                ),
                persistentListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11+")
            )
        ),
        true,
        previewResourceProvider
    )
}

@Preview
@Composable
fun WindLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0f, Color(0xFF6DC0EA)),
                    GradientStop(0.2082F, Color(0xFF3365BB)),
                    GradientStop(0.4075F, Color(0xFF173189)),
                    GradientStop(0.5974F, Color(0xFF23135D)),
                    GradientStop(0.7911F, Color(0xFF691D71)),
                    GradientStop(1f, Color(0xFF9767E7))
                ),
                persistentListOf("10 MPH", "20", "30", "40", "50", "60 MPH")
            )
        ),
        true,
        previewResourceProvider
    )
}

/**
 * A border colour is set, so GradientBar draws a visible outline around the pill.
 */
@Preview
@Composable
fun CloudCoverLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0f, Color(0xFF9E9E9E)),
                    GradientStop(0.0001f, Color(0xFF9F9F9F)),
                    GradientStop(1f, Color(0xFFECECEC))
                ),
                persistentListOf("HEAVY", "LIGHT"),
                barBorderColor = getAppColors().black20
            )
        ),
        true,
        previewResourceProvider
    )
}

@Preview
@Composable
fun PastPrecipLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0000F, Color(0xFF90F47C)),
                    GradientStop(0.2082F, Color(0xFF55A349)),
                    GradientStop(0.4075F, Color(0xFF517F31)),
                    GradientStop(0.5132F, Color(0xFFD3D85F)),
                    GradientStop(0.5974F, Color(0xFFDCAC53)),
                    GradientStop(0.7911F, Color(0xFFD2533D)),
                    GradientStop(0.8969F, Color(0xFFBCA5F0)),
                    GradientStop(1.0000F, Color(0xFFF6E9F3))
                ),
                persistentListOf(".01", ".5", "1", "2", "3", "5 IN")
            )
        ),
        true,
        previewResourceProvider
    )
}

@Preview
@Composable
fun PastSnowfallLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0000F, Color(0xFF57BDE1)),
                    GradientStop(0.0001F, Color(0xFF58BDE1)),
                    GradientStop(0.1376F, Color(0xFF4699B7)),
                    GradientStop(0.2693F, Color(0xFF377B98)),
                    GradientStop(0.4155F, Color(0xFF818BE2)),
                    GradientStop(0.5613F, Color(0xFF4699B7)),
                    GradientStop(0.7072F, Color(0xFF6D36C8)),
                    GradientStop(0.8530F, Color(0xFFD65194)),
                    GradientStop(1.0000F, Color(0xFFE0A7DD))
                ),
                persistentListOf("<1 IN", "1-3", "3-5", "5-8", "8-12", "12-18", "18-24", ">24 IN")
            )
        ),
        true,
        previewResourceProvider
    )
}

/**
 * gradient = false switches every part to SolidColorsBar. The first part's six colours become six
 * equal 1/6 slices of the cap whatever their stops, and the single-colour parts become full pills.
 */
@Preview
@Composable
fun Radar72HoursLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0f, Color(0xFF5EC13D)),
                    GradientStop(0.2396F, Color(0xFF48932E)),
                    GradientStop(0.5114F, Color(0xFF48932E)),
                    GradientStop(0.5124F, Color(0xFF397124)),
                    GradientStop(0.7636F, Color(0xFF3A7325)),
                    GradientStop(0.7638F, Color(0xFFEA3626))
                ),
                persistentListOf("RAIN"),
                barWidth = 44.0
            ),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF704FC4))), persistentListOf("ICE"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFEB51CC))), persistentListOf("MIX"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF4B67A8))), persistentListOf("SNOW"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFE8DB6F))), persistentListOf("FOG"), barWidth = 44.0)
        ),
        true,
        previewResourceProvider,
        gradient = false
    )
}

@Preview
@Composable
fun DrivingConditionsLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFEEE75C))), persistentListOf("WIND"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFE9A049))), persistentListOf("CLOUDS"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF4C9854))), persistentListOf("RAIN"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF4B67A8))), persistentListOf("PONDING"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF959595))), persistentListOf("SNOW"), barWidth = 44.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFD95796))), persistentListOf("ICE"), barWidth = 44.0)
        ),
        true,
        previewResourceProvider
    )
}

@Preview
@Composable
fun SevereLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFF2B07A))), persistentListOf("MARGINAL"), barWidth = 54.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFFF7B0F))), persistentListOf("POSSIBLE"), barWidth = 54.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFFF4C00))), persistentListOf("LIKELY"), barWidth = 54.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFFBA0D00))), persistentListOf("VERY LIKELY"), barWidth = 54.0),
            LegendPart(persistentListOf(GradientStop(0f, Color(0xFF860001))), persistentListOf("EXTREME"), barWidth = 54.0)
        ),
        true,
        previewResourceProvider
    )
}

/**
 * Image parts: their colours are not drawn. barWidth only sets each cell's weight (62, 65, 58, 70,
 * 58), and the legend background is overridden.
 */
@Preview
@Composable
fun TropicalLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(GradientStop(0f, Color(0xFFB1BF37)), GradientStop(1f, Color(0xFFFFB900))),
                persistentListOf("POTENTIAL TROPICAL CYCLONE"),
                barWidth = 62.0,
                image = "potential-tropical-cyclone"
            ),
            LegendPart(
                persistentListOf(GradientStop(0f, Color(0xFFB1BF37)), GradientStop(1f, Color(0xFFFFB900))),
                persistentListOf("TROPICAL DEPRESSION"),
                barWidth = 65.0,
                image = "tropical-depression"
            ),
            LegendPart(
                persistentListOf(GradientStop(0f, Color(0xFFB1BF37)), GradientStop(1f, Color(0xFFFFB900))),
                persistentListOf("TROPICAL STORM"),
                barWidth = 58.0,
                image = "tropical-storm"
            ),
            LegendPart(
                persistentListOf(GradientStop(0f, Color(0xFFB1BF37)), GradientStop(1f, Color(0xFFFFB900))),
                persistentListOf("HURRICANE CATEGORIES 1-5"),
                barWidth = 70.0,
                image = "hurricane-categories-1-5"
            ),
            LegendPart(
                persistentListOf(GradientStop(0f, Color(0xFFB1BF37)), GradientStop(1f, Color(0xFFFFB900))),
                persistentListOf("POST-TROPICAL CYCLONE"),
                barWidth = 58.0,
                image = "post-tropical-cyclone"
            )
        ),
        true,
        previewResourceProvider,
        getAppColors().koala40
    )
}

/**
 * Each part has a barWidth and several labels, so both use equal weighting. Their bars stretch
 * across their cells, which split the row about 180:102.
 */
@Preview
@Composable
fun FeelsLikeLegendPreview() {
    RadarLegend(
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0561F, Color(0xFF240F4A)),
                    GradientStop(0.254F, Color(0xFF78619A)),
                    GradientStop(0.4468F, Color(0xFFBCA6D2)),
                    GradientStop(0.5646F, Color(0xFF6A194C)),
                    GradientStop(0.6916F, Color(0xFFAE5BAD)),
                    GradientStop(0.8634F, Color(0xFFB2DAF2)),
                    GradientStop(1f, Color(0xFF20278F))
                ),
                persistentListOf("-70", "-20", "-30"),
                barWidth = 180.0
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0561F, Color(0xFFBE3826)),
                    GradientStop(0.3133F, Color(0xFF861B16)),
                    GradientStop(0.5391F, Color(0xFFD97BB0)),
                    GradientStop(0.6961F, Color(0xFFD0CACE)),
                    GradientStop(0.8335F, Color(0xFFD5376E)),
                    GradientStop(0.9562F, Color(0xFF810000)),
                ),
                persistentListOf("80", "130°F"),
                barWidth = 102.0
            )
        ),
        true,
        previewResourceProvider
    )
}

/**
 * IntrinsicSize.Max gives the column a bounded height, which the weighted spacers inside
 * ImageLegendPart need.
 */
@Preview
@Composable
fun ImageLegendPartPreview() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(getAppColors().koala40)
            .height(IntrinsicSize.Max)
    ) {
        ImageLegendPart(
            "potential-tropical-cyclone",
            6.sp,
            false,
            "TROPICAL LABEL",
            previewResourceProvider
        )
    }
}

/**
 * Shows a drawable followed by its label, centered vertically within the available height.
 */
@Composable
fun ImageLegendPart(
    imageId: String,
    textSize: TextUnit = 6.sp,
    showSpacers: Boolean = false,
    localizedLabel: String,
    resourceProvider: ResourceProvider,
    label: String = "",
    modifier: Modifier = Modifier
) {
    // The two weight-1 spacers split the leftover height equally and so centre the row. This needs
    // a bounded height from the caller, as RadarLegend provides through the intrinsic row height.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Spacer(Modifier.weight(1F))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // resourceProvider turns the string key into a drawable id. In the previews the key
            // resolves through the map defined below.
            Image(
                painterResource(resourceProvider.drawable(imageId)),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 1.dp)
                    .testTagId("imageLegendPart")
            )
            // Spacers appear only in pairs, one on each side of the label, so the label stays
            // centred between the icon and the cell edge.
            if (showSpacers) Spacer(Modifier.width(4.dp))
            // The test tag uses the raw label unless it is blank, then the displayed text.
            // fontSize overrides the 5.sp in tropicalTextStyle.
            LocalizedText(
                text = localizedLabel,
                modifier = Modifier.testTagId("legendLabel_${label.ifBlank { localizedLabel }.toTestTag()}"),
                style = tropicalTextStyle,
                fontSize = textSize
            )
            if (showSpacers) Spacer(Modifier.width(4.dp))
        }
        Spacer(Modifier.weight(1F))
    }
}

/**
 * Maps the image keys used by the tropical previews to drawables, so that ImageLegendPart can
 * resolve them in previews.
 */
private val previewResourceProvider = PreviewResourceProvider(
    mapOf(
        "potential-tropical-cyclone" to R.drawable.ic_potential_tropical_cyclone,
        "tropical-depression" to R.drawable.ic_tropical_depression,
        "tropical-storm" to R.drawable.ic_tropical_storm,
        "hurricane-categories-1-5" to R.drawable.ic_hurricane_categories,
        "post-tropical-cyclone" to R.drawable.ic_post_tropical_cyclone
    )
)

/**
 * Takes the labels' place while they load: a faint rounded bar of a label's height.
 */
@Composable
private fun LegendPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .height(12.dp)
            .background(getAppColors().black20, RoundedCornerShape(4.dp))
    )
}

/**
 * A composable getter, because it reads the current theme's typography on each access and
 * recolours the caption style.
 */
private val legendTextStyle: TextStyle
    @Composable get() = AppTheme.typography.captionSRegular.copy(color = LightColors.panther)
