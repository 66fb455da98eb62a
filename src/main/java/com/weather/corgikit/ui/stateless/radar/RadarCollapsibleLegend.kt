/*
 * Draws a collapsible radar legend. It has a side panel of color bars and icons, a narrow vertical
 * tab that toggles the panel, and, when two sections are supplied, an icon grid below. The caller
 * owns the state: data.isExpanded sets the target of one animated fraction between 0 and 1, and
 * both panels pass it to slideOut, which narrows their reported width and fades them together. A
 * custom Layout places the panel first and the tab at its right edge, and gives the tab the row's
 * height. Bars are drawn either as a gradient pill or as equal solid segments.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.corgikit.ui.stateless.radar.RadarLegendPart.Bar
import com.weather.corgikit.ui.stateless.radar.RadarLegendPart.Icon
import com.weather.resources.AppTheme
import com.weather.resources.ForceLightTheme
import com.weather.resources.LightColors
import kotlinx.collections.immutable.persistentListOf
import com.weather.resources.appColors
import com.weather.resources.interFontFamily
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag
import com.weather.util.ui.compose.ScreenClasses

import kotlin.math.roundToInt

/**
 * Shared by the panel and the grid, since both read the single animated fraction created from this
 * duration.
 */
private const val LEGEND_ANIMATION_MILLIS = 300
/**
 * A negative angle turns the tab text counter-clockwise, so it reads bottom to top inside the
 * narrow tab.
 */
private const val VERTICAL_LABEL_DEGREES = -90f
/**
 * Applies to both the main panel and the icon grid through widthIn. The Layout also limits the
 * main panel to the incoming width minus the tab.
 */
private val LegendPanelMaxWidth = 345.dp
/**
 * Used twice: as the fixed width the tab is measured with in the Layout, and as the tab's own
 * width modifier.
 */
internal val LegendTabWidth = 38.dp
/**
 * Lower bound for the row height. The tab never gets shorter than this, even when the panel
 * content is shorter.
 */
internal val LegendMinHeight = 80.dp
private val LegendBarHeight = 6.dp

/**
 * A fixed style that does not read the theme. Its white text sits on the tab's panther background
 * at 0.8 alpha.
 */
private val LegendTabTextStyle: TextStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = interFontFamily,
    letterSpacing = (-0.32).sp,
    lineHeight = 22.4.sp
)

/**
 * A composable getter, because appColors can only be read during composition. A new TextStyle is
 * built on each read instead of being stored once.
 */
private val IconLabelStyle: TextStyle
    @Composable get() = TextStyle(
        color = appColors.panther,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = interFontFamily,
        lineHeight = 13.sp
    )

/**
 * Stateless. Expansion comes only from data.isExpanded, and a tap on the tab calls onToggle so the
 * caller can flip it and recompose.
 */
@Composable
fun RadarCollapsibleLegend(
    data: RadarLegendData,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The primary section is preferred. If only secondary exists, it fills the main panel, but
    // hasTitle is then false, so bar labels are hidden.
    val activeSection = data.primary ?: data.secondary

    // With neither section present, nothing is composed at all, not even the tab.
    if (activeSection == null) return

    // The fraction starts at the first target value, so the first frame does not animate. Later
    // changes to isExpanded tween it to 1 or 0 over 300 ms.
    val panelFraction by animateFloatAsState(
        targetValue = if (data.isExpanded) 1f else 0f,
        animationSpec = tween(durationMillis = LEGEND_ANIMATION_MILLIS),
        label = "radarLegendPanel"
    )

    // The icon grid is only shown below the panel when both sections are present.
    val secondarySection = if (data.primary != null) data.secondary else null

    // Everything below, including the appColors lookups in the child composables, runs inside
    // ForceLightTheme. Some text takes LightColors directly instead.
    ForceLightTheme {
        // The column stacks the panel-and-tab row above the optional icon grid. Both panels get
        // the same fraction, so they open and close together.
        Column(
            modifier = modifier
                .testTagId("collapsibleRadarLegend")
                .navigatorTarget("collapsibleRadarLegend")
        ) {
            // The order of the content matters: the measure block reads measurables[0] as the
            // panel and measurables[1] as the tab.
            Layout(
                content = {
                    LegendPanel(
                        section = activeSection,
                        hasTitle = data.primary != null,
                        modifier = Modifier.slideOut(panelFraction)
                    )

                    LegendTab(
                        text = data.tabLabel,
                        contentDescription = if (data.isExpanded) data.collapseLabel else data.expandLabel,
                        hasTitle = data.isExpanded,
                        onClick = onToggle
                    )
                },
                modifier = Modifier.testTagId("legendRow")
            ) { measurables, constraints ->
                // Panel first, then the tab at its right edge, at least as tall as the panel.
                val tabWidth = LegendTabWidth.roundToPx()
                // Reserves room for the tab so panel plus tab fit. Example: maxWidth 400 px and a
                // 38 dp tab at density 2 (76 px) give the panel at most 324 px. Very narrow
                // constraints coerce this to 0 rather than a negative value.
                val panelMaxWidth = if (constraints.hasBoundedWidth) {
                    (constraints.maxWidth - tabWidth).coerceAtLeast(0)
                } else {
                    // When the width is unbounded, the infinite maximum passes through. The
                    // panel's own widthIn cap then limits it.
                    constraints.maxWidth
                }
                // The minimums are set to zero so slideOut can report a narrow, or zero, width
                // while collapsed. A positive minWidth would force the panel wider than its
                // animated size.
                val panel = measurables[0].measure(
                    constraints.copy(minWidth = 0, minHeight = 0, maxWidth = panelMaxWidth)
                )
                // slideOut only shrinks width, so a collapsed panel still reports its full content
                // height. The tab therefore keeps the same height in both states, with a floor of
                // 80 dp.
                val rowHeight = maxOf(panel.height, LegendMinHeight.roundToPx())
                // Fixed constraints set the tab's exact size, so its own width and minimum-height
                // modifiers give way to them.
                val tab = measurables[1].measure(Constraints.fixed(tabWidth, rowHeight))
                // Collapsed, the panel reports width 0, so the row is just the tab wide. Expanded,
                // it is the panel width plus the tab width.
                layout(panel.width + tab.width, rowHeight) {
                    panel.placeRelative(0, 0)
                    // The tab sits directly after the panel's current animated width, so it slides
                    // left and right as the panel shrinks and grows. placeRelative mirrors both
                    // positions in right-to-left layouts.
                    tab.placeRelative(panel.width, 0)
                }
            }

            // Present only when both primary and secondary exist, because secondarySection was
            // nulled otherwise.
            if (secondarySection != null) {
                // Gets the same fraction as the main panel, so the grid narrows and fades in step
                // with it.
                IconGridPanel(
                    section = secondarySection,
                    modifier = Modifier.slideOut(panelFraction)
                )
            }
        }
    }
}

/**
 * Lays out the section's parts in a single weighted row. hasTitle decides whether the bars show
 * their labels underneath.
 */
@Composable
private fun LegendPanel(
    section: RadarLegendSection,
    hasTitle: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .widthIn(max = LegendPanelMaxWidth)
            .background(appColors.dove)
            .padding(16.dp)
            .testTagId("legendPanel")
            .navigatorTarget("legendPanel"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is optional. Without it, the 4 dp spacer is skipped too, and the row's top
        // padding of 8 dp stays.
        if (section.title != null) {
            LegendTitle(section.title)
            Spacer(modifier = Modifier.height(4.dp))
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .testTagId("radarLegend")
                .navigatorTarget("radarLegend")
        ) {
            // Each part takes a share of the row width by weight, and a missing weight counts as
            // 1. Example: a Bar with weight 3 and an Icon with no weight split the space 3:1.
            section.parts.forEachIndexed { index, part ->
                val contentWeight = when (part) {
                    is Bar -> part.weight
                    is Icon -> part.weight
                } ?: 1f
                // The weight expression above has to be exhaustive, so Bar and Icon cover every
                // part type this row can receive.
                when (part) {
                    is Bar -> {
                        BarPart(
                            part = part,
                            hasTitle = hasTitle,
                            modifier = Modifier.weight(contentWeight).testTagId("legendBar_$index")
                        )
                    }

                    is Icon -> {
                        IconPart(
                            part = part,
                            modifier = Modifier
                                .weight(contentWeight)
                                .testTagId("legendIcon_$index")
                                .navigatorTarget("legendIcon_$index")
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun BarPart(
    part: Bar,
    hasTitle: Boolean,
    modifier: Modifier = Modifier
) {
    // The label count decides both the bar width and how the labels are spread.
    val hasMultipleLabels = part.labels.size > 1
    val barMaxWidth = part.barWidth

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With several labels, or no barWidth, the bar fills its weighted column. With one label
        // and a barWidth, the bar is capped and centered. Example: barWidth 40 dp in a 120 dp
        // column gives a 40 dp bar in the middle.
        val barModifier = if (hasMultipleLabels || barMaxWidth == null) {
            Modifier.fillMaxWidth()
        } else {
            Modifier.widthIn(max = barMaxWidth).fillMaxWidth()
        }

        // isGradient picks a blended pill. Otherwise the bar is built from equal solid segments
        // that ignore the stop positions.
        if (part.isGradient) {
            GradientBar(part, barModifier)
        } else {
            SolidBar(part, barModifier)
        }

        // Labels appear only in the primary section's bars. An empty label list also skips the row
        // and its 4 dp top padding.
        if (hasTitle && part.labels.isNotEmpty()) {
            // SpaceBetween puts the first label at the left edge and the last at the right,
            // spreading the rest evenly. A single label stays at the start.
            Row(
                horizontalArrangement =
                if (hasMultipleLabels) Arrangement.SpaceBetween else Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 1.dp, top = 4.dp)
                    .testTagId("legendLabels")
            ) {
                // Each label's tagKey is turned into a test tag, so tags stay stable whatever the
                // displayed text is.
                part.labels.forEach {
                    LocalizedText(
                        text = it.text,
                        style = AppTheme.typography.captionSRegular,
                        color = LightColors.panther,
                        modifier = Modifier
                            .testTagId("legendLabel_${it.tagKey.toTestTag()}")
                            .navigatorTarget("legendLabel_${it.tagKey.toTestTag()}")
                    )
                }
            }
        }
    }
}

/**
 * A 50 percent corner radius makes a pill at the 6 dp bar height.
 */
@Composable
private fun GradientBar(part: Bar, modifier: Modifier) {
    val shape = RoundedCornerShape(50)

    // The border sits before background in the chain, so it draws over the filled pill. A null
    // borderColor falls back to transparent, which keeps the modifier in place with no visible
    // outline.
    Box(
        modifier = modifier
            .height(LegendBarHeight)
            .border(
                width = 0.5.dp,
                color = part.borderColor ?: Color.Transparent,
                shape = shape
            )
            .background(legendBrush(part.colors), shape)
            .testTagId("gradientBar")
            .navigatorTarget("gradientBar")
    )
}

@Composable
private fun SolidBar(part: Bar, modifier: Modifier) {
    // Draws one equal-width box per color stop. Only the outer ends are rounded, so together the
    // boxes look like one segmented pill.
    Row(
        modifier = modifier
            .height(LegendBarHeight)
            .testTagId("solidBar"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        part.colors.forEachIndexed { index, stop ->
            val shape = when {
                part.colors.size == 1 -> RoundedCornerShape(50)
                index == 0 -> RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50)
                index == part.colors.lastIndex -> RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50)
                else -> RectangleShape
            }

            // Weight 1 gives every segment the same width, whatever its stop value.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(LegendBarHeight)
                    .background(stop.color, shape = shape)
                    .testTagId("solidColorsBar_$index")
                    .navigatorTarget("solidColorsBar_$index")
            )
        }
    }
}

@Composable
private fun IconPart(
    part: Icon,
    modifier: Modifier = Modifier
) {
    // Icon with an optional small label beside it, vertically centered, inside the part's weighted
    // share of the row.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The image has no content description, so any readable text comes only from the label
        // next to it.
        Image(
            painter = painterResource(part.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 1.dp)
                .testTagId("imageLegendPart")
                .navigatorTarget("imageLegendPart")
        )

        if (part.label != null) {
            LocalizedText(
                text = part.label.text,
                color = LightColors.panther,
                style = AppTheme.typography.captionSRegular,
                fontSize = 6.sp,
                modifier = Modifier
                    .testTagId("legendLabel_${part.label.tagKey.toTestTag()}")
                    .navigatorTarget("legendLabel_${part.label.tagKey.toTestTag()}")
            )
        }
    }
}

/**
 * hasTitle receives data.isExpanded here. It only switches the test and navigator tag between
 * legendTab and legendFab.
 */
@Composable
private fun LegendTab(
    text: String,
    contentDescription: String,
    hasTitle: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .width(LegendTabWidth)
            .defaultMinSize(minHeight = LegendMinHeight)
            .background(
                appColors.panther.copy(alpha = 0.8f),
                RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
            )
            .clickable(
                onClickLabel = contentDescription,
                role = Role.Button,
                onClick = onClick
            )
            .testTagId(if (hasTitle) "legendTab" else "legendFab")
            .navigatorTarget(if (hasTitle) "legendTab" else "legendFab"),
        contentAlignment = Alignment.Center
    ) {
        // An unbounded wrapContentSize lets the text measure wider than the 38 dp tab, so it is
        // not wrapped before rotation. rotate changes only drawing, so the text is turned around
        // the tab's center.
        LocalizedText(
            text = text,
            modifier = Modifier
                .wrapContentSize(unbounded = true)
                .rotate(VERTICAL_LABEL_DEGREES)
                .testTagId("legendTabLabel"),
            style = LegendTabTextStyle
        )
    }
}

/**
 * Shows only the Icon parts of a section, as a wrapping grid under a divider. It has a rounded
 * bottom-end corner to close off the legend.
 */
@Composable
private fun IconGridPanel(
    section: RadarLegendSection,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .widthIn(max = LegendPanelMaxWidth)
            .background(appColors.dove, RoundedCornerShape(bottomEnd = 16.dp))
            .testTagId("legendSecondaryPanel")
            .navigatorTarget("legendSecondaryPanel"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 1 dp divider inset 16 dp on each side, separating the grid from the panel above.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(appColors.elephant30)
                .testTagId("legendDivider")
        )

        Column(
            modifier = Modifier
                .padding(16.dp)
                .testTagId("legendSecondaryContent"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (section.title != null) {
                LegendTitle(section.title)
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Items move to a new line when the next one would exceed the width, with 8 dp gaps
            // across and 4 dp between lines.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("legendIconGrid")
            ) {
                // Bars are dropped, so indexes count icons only. legendGridItem_0 is the first
                // icon even if a Bar comes before it in parts.
                section.parts
                    .filterIsInstance<Icon>()
                    .forEachIndexed { index, part ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .testTagId("legendGridItem_$index")
                                .navigatorTarget("legendGridItem_$index")
                        ) {
                            Image(
                                painter = painterResource(part.icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(20.dp)
                                    .testTagId("imageLegendPart")
                                    .navigatorTarget("imageLegendPart")
                            )

                            if (part.label != null) {
                                LocalizedText(
                                    text = part.label.text,
                                    style = IconLabelStyle,
                                    modifier = Modifier
                                        .testTagId("legendLabel_${part.label.tagKey.toTestTag()}")
                                        .navigatorTarget("legendLabel_${part.label.tagKey.toTestTag()}")
                                )
                            }
                        }
                    }
            }
        }
    }
}

/**
 * Marked as a heading so screen readers can jump between the title of the main panel and the title
 * of the grid.
 */
@Composable
private fun LegendTitle(
    text: String
) {
    LocalizedText(
        text = text,
        style = AppTheme.typography.captionMBold,
        color = appColors.panther,
        modifier = Modifier
            .semantics { heading() }
            .testTagId("legendTitle")
            .navigatorTarget("legendTitle")
    )
}

/**
 * Turns the color stops into position-color pairs for a horizontal gradient, adding end pairs so
 * the color stays solid outside the listed range. Example: stops at 0.2 and 0.8 become (0,c1),
 * (0.2,c1), (0.8,c2), (1,c2).
 */
private fun legendBrush(colors: List<RadarLegendColorStop>): Brush {
    // With no stops, a single-color brush is returned, so the function always yields a brush.
    if (colors.isEmpty()) return Brush.horizontalGradient(listOf(Color.Red, Color.Red))

    return Brush.horizontalGradient(
        *buildList {
            // An exact comparison: a first stop already at 0 gets no duplicate pair, and any other
            // value gets a leading pair at 0 in the same color.
            if (colors.first().stop !=0.0f) {
                add(0f to colors.first().color)
            }
            colors.forEach { stop -> add(stop.stop to stop.color) }
            if (colors.last().stop !=1.0f) {
                add(1f to colors.last().color)
            }
        }.toTypedArray()
    )
}

/**
 * Measures the child at its full size but reports a width scaled by fraction. Example: 300 px wide
 * at fraction 0.5 reports 150 px. The outer clipToBounds clips drawing to that reported width, and
 * the alpha fades the content by the same fraction.
 */
private fun Modifier.slideOut(fraction: Float): Modifier =
    this
        .clipToBounds()
        .layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            val animatedWidth = (placeable.width * fraction).roundToInt()
            layout(width = animatedWidth, height = placeable.height) {
                // Placed at the origin, so the right-hand part is cut off as the width shrinks,
                // and the content itself does not move.
                placeable.placeRelative(0, 0)
            }
        }
        .graphicsLayer { alpha = fraction }

/**
 * Collapsed preview with a primary section only. The fraction starts at 0, so only the tab is
 * visible.
 */
@ScreenClasses
@Composable
fun RadarCollapsibleLegendCollapsedPreview() {
    StatelessPreviewScaffold {
        RadarCollapsibleLegend(
            data = RadarLegendData(
                isExpanded = false,
                tabLabel = "Radar",
                expandLabel = "Expand legend",
                collapseLabel = "Collapse legend",
                primary = RadarLegendSection(
                    title = "Radar (dBZ)",
                    parts = persistentListOf(
                        Bar(
                            colors = persistentListOf(
                                RadarLegendColorStop(0f, Color(0xFF8BC34A)),
                                RadarLegendColorStop(0.5f, Color(0xFFFFC107)),
                                RadarLegendColorStop(1f, Color(0xFFD50000))
                            ),
                            labels = persistentListOf(
                                RadarLegendLabel("Light", Key.ConditionCalm),
                                RadarLegendLabel("Moderate", Key.ConditionPartlyCloudy),
                                RadarLegendLabel("Heavy", Key.ConditionThunderyRain)
                            ),
                            borderColor = Color.White.copy(alpha = 0.6f)
                        ),
                        Icon(
                            icon = R.drawable.ic_tornado,
                            label = RadarLegendLabel("Tornado", Key.RadarTornado)
                        )
                    )
                ),
                secondary = null
            ),
            onToggle = {}
        )
    }
}

/**
 * Expanded preview where five labels share one bar, so they spread across its full width and the
 * bar fills its column.
 */
@ScreenClasses
@Composable
fun RadarCollapsibleLegendExpandedPreview() {
    StatelessPreviewScaffold {
        RadarCollapsibleLegend(
            data = RadarLegendData(
                isExpanded = true,
                tabLabel = "Radar",
                expandLabel = "Expand legend",
                collapseLabel = "Collapse legend",
                primary = RadarLegendSection(
                    title = "Rain rate (mm/h)",
                    parts = persistentListOf(
                        Bar(
                            colors = persistentListOf(
                                RadarLegendColorStop(0f, Color(0xFFB2F0B2)),
                                RadarLegendColorStop(0.25f, Color(0xFFFFF176)),
                                RadarLegendColorStop(0.5f, Color(0xFFFFB74D)),
                                RadarLegendColorStop(0.75f, Color(0xFFFB8C00)),
                                RadarLegendColorStop(1f, Color(0xFFC62828))
                            ),
                            labels = persistentListOf(
                                RadarLegendLabel("0.1", Key.Label01),
                                RadarLegendLabel("1", Key.Label1),
                                RadarLegendLabel("10", Key.Label10),
                                RadarLegendLabel("25", Key.Label25),
                                RadarLegendLabel("50+", Key.Label50)
                            )
                        ),
                        Icon(
                            icon = R.drawable.ic_tornado,
                            label = RadarLegendLabel("Tornado", Key.RadarTornado)
                        )
                    )
                ),
                secondary = null
            ),
            onToggle = {}
        )
    }
}

/**
 * Expanded with both sections, which exercises the icon grid under the main panel.
 */
@ScreenClasses
@Composable
fun RadarCollapsibleLegendWithSecondaryPreview() {
    StatelessPreviewScaffold {
        RadarCollapsibleLegend(
            data = previewLegendData(
                isExpanded = true,
                includeSecondary = true
            ),
            onToggle = {}
        )
    }
}

/**
 * Shared sample data. includeSecondary decides whether the second section exists, and with it
 * whether the grid appears.
 */
private fun previewLegendData(
    isExpanded: Boolean,
    includeSecondary: Boolean
) = RadarLegendData(
    isExpanded = isExpanded,
    tabLabel = "Radar",
    expandLabel = "Expand legend",
    collapseLabel = "Collapse legend",
    primary = RadarLegendSection(
        title = "Rain rate (mm/h)",
        parts = persistentListOf(
            Bar(
                colors = persistentListOf(
                    RadarLegendColorStop(0f, Color(0xFFB2F0B2)),
                    RadarLegendColorStop(0.25f, Color(0xFFFFF176)),
                    RadarLegendColorStop(0.5f, Color(0xFFFFB74D)),
                    RadarLegendColorStop(0.75f, Color(0xFFFB8C00)),
                    RadarLegendColorStop(1f, Color(0xFFC62828))
                ),
                labels = persistentListOf(
                    RadarLegendLabel("0.1", Key.Label01),
                    RadarLegendLabel("1", Key.Label1),
                    RadarLegendLabel("10", Key.Label10),
                    RadarLegendLabel("25", Key.Label25),
                    RadarLegendLabel("50+", Key.Label50)
                )
            ),
            Icon(
                icon = R.drawable.ic_tornado,
                label = RadarLegendLabel("Tornado", Key.RadarTornado)
            )
        )
    ),
    secondary = if (!includeSecondary) {
        null
    } else {
        // Eight icons and no bars, so every part reaches the FlowRow, which wraps them onto
        // several lines within the capped panel width.
        RadarLegendSection(
            title = "Current conditions",
            parts = persistentListOf(
                Icon(
                    icon = R.drawable.ic_tornado,
                    label = RadarLegendLabel("Tornado", Key.RadarTornado)
                ),
                Icon(
                    icon = R.drawable.ic_hail,
                    label = RadarLegendLabel("Hail", Key.RadarHail)
                ),
                Icon(
                    icon = R.drawable.ic_legend_sleet,
                    label = RadarLegendLabel("Sleet", Key.RadarSleet)
                ),
                Icon(
                    icon = R.drawable.rain_snow_mix,
                    label = RadarLegendLabel("Rain/Snow", Key.RadarRainSnow)
                ),
                Icon(
                    icon = R.drawable.ic_snow,
                    label = RadarLegendLabel("Snow", Key.RadarSnow)
                ),
                Icon(
                    icon = R.drawable.ic_rain_drop,
                    label = RadarLegendLabel("Rain", Key.RadarRain)
                ),
                Icon(
                    icon = R.drawable.ic_thunderstorm,
                    label = RadarLegendLabel("Thunder", Key.RadarThunder)
                ),
                Icon(
                    icon = R.drawable.ic_legend_no_radar,
                    label = RadarLegendLabel("No radar", Key.RadarNoEcho)
                )
            )
        )
    }
)

/** Tag keys of the preview legend labels, each spelled as its name. */
private object Key {
    const val ConditionCalm = "ConditionCalm"
    const val ConditionPartlyCloudy = "ConditionPartlyCloudy"
    const val ConditionThunderyRain = "ConditionThunderyRain"
    const val Label01 = "Label01"
    const val Label1 = "Label1"
    const val Label10 = "Label10"
    const val Label25 = "Label25"
    const val Label50 = "Label50"
    const val RadarHail = "RadarHail"
    const val RadarNoEcho = "RadarNoEcho"
    const val RadarRain = "RadarRain"
    const val RadarRainSnow = "RadarRainSnow"
    const val RadarSleet = "RadarSleet"
    const val RadarSnow = "RadarSnow"
    const val RadarThunder = "RadarThunder"
    const val RadarTornado = "RadarTornado"
}
