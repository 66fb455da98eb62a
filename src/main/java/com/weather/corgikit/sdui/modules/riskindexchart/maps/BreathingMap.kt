/*
 * Draws a breathing-risk card in Compose: an optional insight line, a static map snapshot clipped
 * to rounded corners, and, in full form, a date-and-status row above a seven-day segmented seeker.
 * BreathingMap reads everything from one RiskMapWithInsightViewModel.UI state and reports a chosen
 * day only through onIndexChanged. SegmentedSeeker keeps two linked states, a float thumb position
 * and a segment index, that are synced by two LaunchedEffects and a drag-finished callback. The
 * thumb always comes to rest at the middle of a segment. TickMarks and TickLabels put their items
 * at the middle fractions of equal slices of the row width, so each label lines up with a segment.
 * The preview functions build sample data that tiles the 0..1 slider range.
 */
package com.weather.corgikit.sdui.modules.riskindexchart.maps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.centerAtPercentage
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.maps.RadarLegend
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.LegendPart
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshot
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RiskTag
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.riskmap.RiskMapWithInsightViewModel
import com.weather.corgikit.sdui.utils.GradientStop
import com.weather.corgikit.sdui.utils.MultiColoredSlider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.utils.SliderColorPart
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import java.time.Instant
import org.koin.compose.koinInject

/**
 * A composable function that renders a weather map for breathing risk index.
 *
 * @param id A unique identifier for the map.
 * @param state A [State] containing the [RiskMapWithInsightViewModel.UI] to be displayed on the map.
 * @param onIndexChanged A lambda function to be triggered when the selected index changes.
 * @param textColor The color of the text in the composable.
 * @param insightText The insight text shown above the map.
 * @param textStyle The style of the text in the composable.
 * @param compact A boolean indicating whether the composable should be displayed in a compact form.
 * @param horizontalPadding The horizontal padding for the composable.
 * @param statusTag An optional tag shown on the map in compact form.
 */
@Composable
internal fun BreathingMap(
    id: String,
    state: State<RiskMapWithInsightViewModel.UI>,
    legend: Legend?,
    onIndexChanged: (Int) -> Unit,
    textColor: Color = appColors.panther,
    insightText: String? = state.value.insightText,
    textStyle: TextStyle = AppTheme.typography.bodyLRegular,
    compact: Boolean = false,
    horizontalPadding: Dp = 16.dp,
    statusTag: String? = null,
    resourceProvider: ResourceProvider = koinInject(),
) {
    // Stacks the insight text, then the map box, then, in full form only, the date-and-status row
    // and the seeker. The insightText default is read from state.value when the call is made, so a
    // caller that passes null hides the line even if the state has text.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = horizontalPadding)
                .testTagId("breathingMap"),
        verticalArrangement = Arrangement.Top
    ) {
        InsightTextRow(
            insightText,
            style = textStyle,
            color = textColor,
        )
        // Clipping the box rather than the snapshot alone also rounds any overlay drawn inside it,
        // and the TopEnd content alignment is what puts the compact status tag in the upper-right
        // corner.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopEnd,
        ) {
            // A snapshot at a fixed 161dp height, so the map acts as a static picture; sessionReplayMask
            // keeps its content out of session recordings.
            MapSnapshot(
                snapshotKey = id,
                mapConfig = state.value.mapConfigWithTime,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(161.dp)
                        .sessionReplayMask(),
            )

            // Full form overlays the two attribution logos along the bottom edge of the map.
            // Compact form shows the status tag instead, and only when one is given, so a compact
            // call with a null tag shows the bare map.
            if (!compact) {
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                ) {
                    // SpaceBetween pushes one logo to each side, and the 8dp horizontal padding
                    // keeps them off the rounded edges.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Image(
                            painter =
                                painterResource(
                                    LocalResourceProvider.current.drawable("mapbox_logo_white")
                                ),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .height(12.dp)
                                    .testTagId("mapbox_logo_white"),
                        )
                        Image(
                            painter =
                                painterResource(
                                    LocalResourceProvider.current.drawable("open_street_map_logo")
                                ),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .height(12.dp)
                                    .testTagId("open_street_map_logo"),
                        )
                    }
                    // The trailing spacer lifts the logo row 8dp above the map's bottom edge.
                    Spacer(Modifier.height(8.dp))
                }
            } else if (statusTag != null) {
                // The 40dp height is applied before the 16dp top and end padding, so the padding
                // eats into that height and leaves 24dp for the tag itself. The tag text is
                // uppercased, and fixed colours are used here rather than the state's status
                // colour.
                RiskTag(
                    modifier =
                        Modifier
                            .height(40.dp)
                            .padding(
                                top = 16.dp,
                                end = 16.dp
                            )
                            .padding()
                            .align(Alignment.TopEnd),
                    text = statusTag.uppercase(),
                    dotColor = appColors.panther,
                    textColor = appColors.panther,
                    backgroundColor = appColors.dove,
                )
            }
        }
        // Everything below the map appears only in full form; compact callers get the insight text
        // and the map and nothing else.
        if (!compact) {
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The date is shown only when formattedDate is non-null, with ": " appended so
                // that the status tag reads as its value, for example "Monday, October 23: Good".
                state.value.formattedDate?.let { date ->
                    LocalizedText(
                        text = date + ": ",
                        modifier = Modifier.testTagId("date"),
                        style = AppTheme.typography.bodyMBold,
                        color = appColors.panther,
                    )
                }
                // The background is transparent and the horizontal padding is zero, so only the
                // text (in statusColor) shows, flush after the date.
                RiskTag(
                    text = state.value.statusToday,
                    dotColor = state.value.statusColor,
                    textStyle = AppTheme.typography.bodyMBold,
                    backgroundColor = Color.Transparent,
                    textColor = appColors.panther,
                    startPadding = 0.dp,
                )
            }
            Spacer(Modifier.height(14.dp))
            // The remember block is keyed on the colour parts, so new parts from the view model
            // replace the ones captured earlier.
            val sliderColorParts =
                remember(state.value.breathingSliderColorParts) {
                    state.value.breathingSliderColorParts
                }

            // The seeker reads segments[0] for its starting position, so it is composed only when
            // at least one colour part exists.
            if (sliderColorParts.isNotEmpty()) {
                SegmentedSeeker(
                    sliderColorParts,
                    state.value.daysOfWeekLabel,
                    onIndexChanged,
                    resourceProvider,
                )
            }
        }
    }
}

@ScreenClasses
@Composable
internal fun BreathingMapPreview() {
    // The seven parts all start with the same range; mapIndexed then gives part i the range
    // i/7..(i+1)/7, so the ranges tile 0..1 with shared endpoints. Part 3, for example, becomes
    // about 0.4286..0.5714.
    val colors =
        persistentListOf(
            SliderColorPart(Color.Yellow, 0f..1f / 7),
            SliderColorPart(Color.Red, 0f..1f / 7),
            SliderColorPart(Color.Blue, 0f..1f / 7),
            SliderColorPart(Color.Green, 0f..1f / 7),
            SliderColorPart(Color.Magenta, 0f..1f / 7),
            SliderColorPart(Color.Gray, 0f..1f / 7),
            SliderColorPart(Color.Black, 0f..1f / 7),
        ).mapIndexed { index, part ->
            SliderColorPart(
                part.color,
                index * (1f / 7)..(index + 1) * (1f / 7),
            )
        }.toPersistentList()
    // The state is held in remember, so the preview keeps one UI value across recompositions.
    val state =
        remember {
            val breathingSliderColorParts = colors
            val daysOfWeekLabel = persistentListOf("Tue", "Wed", "Thu", "Fri", "Sat", "Sun", "Mon")
            mutableStateOf(
                RiskMapWithInsightViewModel.UI(
                    selectedDayIndex = 0,
                    mapConfigWithTime =
                    MapConfig(
                        overlayTitle = "Breathing risk",
                        time = Instant.ofEpochSecond(7),
                        layers =
                        persistentListOf(
                            "breathing"
                        ),
                    ),
                    daysOfWeekLabel = daysOfWeekLabel,
                    breathingSliderColorParts = breathingSliderColorParts,
                    statusToday = "Good",
                    statusColor = Color.Red,
                    formattedDate = "Monday, October 23",
                    insightText =
                    "Conditions for breathing will be good tonight. Take a deep breath",
                )
            )
        }
    val legend = Legend(44, createLegendForPreview(44.0))
    // The preview provider maps the three drawable keys that BreathingMap and SegmentedSeeker look
    // up by name to local drawables, so the logos and the thumb icon resolve without the real
    // provider.
    val previewResourceProvider =
        PreviewResourceProvider(
            mapOf(
                "mapbox_logo_white" to R.drawable.mapbox_logo_white,
                "open_street_map_logo" to R.drawable.openstreetmap,
                "scrubber_drag_icon" to R.drawable.ic_scrubber_drag
            )
        )
    // PreviewDependencyProvider wraps the tree so that the koinInject default for resourceProvider
    // can resolve in the preview.
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalResourceProvider provides previewResourceProvider,
        ) {
            Box(
                modifier = Modifier.background(appColors.dove),
                contentAlignment = Alignment.TopStart
            ) {
                BreathingMap(
                    id = "id",
                    state = state,
                    legend = legend,
                    onIndexChanged = {}
                )
            }
        }
    }
}

/**
 * Shows the insight text with a 20dp gap below it and a top-start alignment.
 */
@Composable
private fun InsightTextRow(
    formattedText: String?,
    maxLines: Int? = null,
    style: TextStyle,
    color: Color = appColors.panther,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Null or blank text draws nothing, but the row and its 20dp bottom padding are still laid
        // out. With maxLines null the text may wrap without limit and needs at least one line;
        // with a value n, both limits become n, so the text always takes exactly n lines of
        // height.
        if (!formattedText.isNullOrBlank()) {
            LocalizedText(
                text = formattedText,
                modifier = Modifier.testTagId("insightText"),
                style = style,
                color = color,
                maxLines = maxLines ?: Int.MAX_VALUE,
                minLines = maxLines ?: 1
            )
        }
    }
}

/**
 * Draws a RadarLegend with 8dp side padding and 5dp bottom padding, but only when both the legend
 * and its parts are non-null; otherwise the box is empty.
 */
@Composable
private fun Legend(resourceProvider: ResourceProvider, legend: Legend?) {
    Box(
        modifier =
            Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        legend?.parts?.let { legendParts ->
            RadarLegend(
                legendParts = legendParts,
                showLabels = true,
                resourceProvider = resourceProvider,
                backgroundColor = legend?.backgroundColor ?: appColors.dove,
            )
        }
    }
}

/**
 * Turns a continuous slider into a day picker. sliderPosition is a fraction in the segments'
 * ranges and currentSegmentIndex is the chosen segment; the effects below keep them in step and
 * always settle the thumb at a segment middle.
 */
@Composable
private fun SegmentedSeeker(
    segments: ImmutableList<SliderColorPart>,
    labels: ImmutableList<String>,
    onIndexChanged: (Int) -> Unit,
    resourceProvider: ResourceProvider
) {
    // The start position is the middle of segment 0, found by the same formula as
    // calculateMiddlePosition. This is the reason the caller must not pass an empty list. The
    // position is kept through rememberSaveable, while the index below uses plain remember.
    val sliderPosition =
        rememberSaveable {
            mutableFloatStateOf(
                (segments[0].valueRange.endInclusive - segments[0].valueRange.start) / 2 +
                    segments[0].valueRange.start
            )
        }
    val currentSegmentIndex = remember { mutableIntStateOf(0) }
    var dragging by remember { mutableStateOf(false) }
    // This effect runs whenever the position changes. When no drag is active and the thumb is
    // still inside the current segment, it snaps back to that segment's middle. In every case it
    // then recomputes the index from the position. indexOfFirst picks the lower segment at a
    // shared endpoint: with sevenths, a value of exactly 2/7 maps to index 1.
    LaunchedEffect(sliderPosition.floatValue) {
        // Snap back to the middle of the segment when the slider was released in the current segment
        if (!dragging) {
            val currentSegment =
                segments
                    .indexOfFirst {
                        it.valueRange.contains(sliderPosition.floatValue)
                    }

            if (currentSegmentIndex.intValue == currentSegment) {
                sliderPosition.floatValue = calculateMiddlePosition(segments, currentSegmentIndex.intValue)
            }
        }
        // Index example with seven 1/7 segments: a position of 0.3 lies in 2/7..3/7 (about
        // 0.2857..0.4286), so the index becomes 2. If that differs from the old index, the effect
        // below moves the thumb to about 0.3571. This also happens mid-drag, so the thumb jumps to
        // each new segment's middle as it crosses segment edges.
        currentSegmentIndex.intValue =
            segments
                .indexOfFirst {
                    it.valueRange.contains(sliderPosition.floatValue)
                }
    }

    // This effect runs on every index change, including the first composition, where it reports
    // index 0. It centres the thumb in the chosen segment and then tells the caller. Label taps
    // reach the slider through this path.
    LaunchedEffect(currentSegmentIndex.intValue) {
        sliderPosition.floatValue =
            calculateMiddlePosition(segments, currentSegmentIndex.intValue)
        onIndexChanged(currentSegmentIndex.intValue)
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onValueChange only writes the raw position; the index and the snapping come from the
        // effects above. Ending a drag clears the flag and then forces the thumb to the middle of
        // whatever segment is current.
        MultiColoredSlider(
            value = sliderPosition.floatValue,
            onValueChange = {
                sliderPosition.floatValue = it
            },
            trackColors = segments,
            trackHeight = 8.dp,
            thumbSize = 10.dp,
            thumbColor = appColors.panther,
            modifier =
                Modifier
                    .padding(1.dp)
                    .testTagId("slider"),
            onValueChangeStarted = { dragging = true },
            onValueChangeFinished = {
                dragging = false
                sliderPosition.floatValue = calculateMiddlePosition(segments, currentSegmentIndex.intValue)
            },
            pressedThumbSize = 24.dp,
            thumbContent = { thumbModifier ->
                Icon(
                    painter =
                        painterResource(
                            LocalResourceProvider.current.drawable("scrubber_drag_icon")
                        ),
                    contentDescription = resourceProvider.string("Common:dragTimeline"),
                    modifier =
                        thumbModifier.padding(
                            horizontal = 6.dp,
                            vertical = 9.5.dp
                        ),
                    tint = Color.Unspecified,
                )
            },
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The tick count is fixed at 7, while TickLabels uses as many slots as there are labels.
        TickMarks(
            modifier = Modifier.fillMaxWidth(),
            count = 7,
            color = appColors.koala30,
            height = 3.dp
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Tapping a label writes the index directly, which triggers the index effect that moves
        // the thumb and calls onIndexChanged.
        TickLabels(
            modifier = Modifier.fillMaxWidth(),
            labels = labels,
            selectedIndex = currentSegmentIndex.intValue,
            onIndexChanged = { currentSegmentIndex.intValue = it }
        )
    }
}

@ScreenClasses
@Composable
internal fun SegmentedSeekerPreview() {
    // Builds the same seven-way tiling of 0..1 as the map preview, so each single-letter label
    // sits under one coloured segment.
    val segments =
        persistentListOf(
            SliderColorPart(Color.Yellow, 0f..1f / 7),
            SliderColorPart(Color.Red, 0f..1f / 7),
            SliderColorPart(Color.Blue, 0f..1f / 7),
            SliderColorPart(Color.Green, 0f..1f / 7),
            SliderColorPart(Color.Magenta, 0f..1f / 7),
            SliderColorPart(Color.Gray, 0f..1f / 7),
            SliderColorPart(Color.Black, 0f..1f / 7),
        ).mapIndexed { index, part ->
            SliderColorPart(
                part.color,
                index * (1f / 7)..(index + 1) * (1f / 7),
            )
        }.toPersistentList()
    val labels = persistentListOf("T", "W", "T", "F", "S", "S", "M")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(Color.LightGray),
        contentAlignment = Alignment.Center
    ) {
        SegmentedSeeker(
            segments = segments,
            labels = labels,
            onIndexChanged = {},
            resourceProvider = PreviewResourceProvider()
        )
    }
}

/**
 * Returns the midpoint of segment currentSegmentIndex as (end - start) / 2 + start. For the range
 * 2/7..3/7 that gives 1/14 + 2/7, which is about 0.3571. The index must be a valid position in
 * segments.
 */
private fun calculateMiddlePosition(
    segments: ImmutableList<SliderColorPart>,
    currentSegmentIndex: Int
): Float {
    val selectedSegment = segments[currentSegmentIndex].valueRange
    val initialSegmentSize = selectedSegment.endInclusive - selectedSegment.start
    val startPosition = selectedSegment.start
    return initialSegmentSize / 2 + startPosition
}

/**
 * Draws count thin vertical ticks (1dp wide, height tall) at the middle of count equal slices of
 * the box width.
 */
@Composable
private fun TickMarks(
    modifier: Modifier = Modifier,
    count: Int,
    color: Color,
    height: Dp
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The fraction for tick i is i/count plus half a slice. With count 7, tick 3 gets 3/7 +
        // 1/14 = 0.5, the exact centre.
        val width = 1f / count
        for (envIndex in 0 until count) {
            val percentMiddle = ((width * envIndex) + (width / 2))
            // Each tick gets its own single-child Layout. The (measurable) destructuring takes the
            // first measurable from the list, and centerAtPercentage places it using the fraction.
            // The caller's modifier is applied to both the outer box and each Layout.
            Layout(
                content = {
                    Surface(
                        modifier = Modifier
                            .size(1.dp, height)
                            .testTagId("tickMark"),
                        color = color
                    ) { }
                },
                modifier = modifier,
            ) { (measurable), constraints ->
                centerAtPercentage(measurable, constraints, percentMiddle)
            }
        }
    }
}

/**
 * Places one label at the middle of each equal slice, using the same fraction formula as TickMarks
 * with the label count in place of count. Labels therefore line up with segments only when the
 * segments are also equal in width.
 */
@Composable
private fun TickLabels(
    modifier: Modifier = Modifier,
    labels: ImmutableList<String>,
    selectedIndex: Int,
    onIndexChanged: (Int) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val width = 1f / labels.size
        labels.forEachIndexed { index, label ->
            val percentMiddle = ((width * index) + (width / 2))
            // Each Layout fills the width, so the fraction is measured against the whole row and
            // not the label's own width.
            Layout(
                content = {
                    TickLabelView(
                        label = label,
                        selected = selectedIndex == index,
                        onClick = { onIndexChanged(index) }
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) { (measurable), constraints ->
                centerAtPercentage(measurable, constraints, percentMiddle)
            }
        }
    }
}

/**
 * Shows a selected label as white, centred text on a dark pill with 4dp corners. Unselected labels
 * have a transparent background and muted text, and only they are clickable, so tapping the
 * selected day does nothing.
 */
@Composable
private fun TickLabelView(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val alignment = Alignment.Center

    val circleColor = if (selected) appColors.panther else appColors.transparent
    Box(
        modifier =
        Modifier
            .background(
                circleColor,
                shape = RoundedCornerShape(CornerSize(4.dp))
            )
            .fillMaxSize(),
        contentAlignment = alignment
    ) {
        if (selected) {
            LocalizedText(
                text = label,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagId("tickLabel_active")
                    .padding(6.dp),
                style = LocalTypography.current.bodySRegular,
                color = appColors.pureWhite,
                textAlign = TextAlign.Center
            )
        } else {
            // clickable comes before the 6dp padding, so the padded area also takes the tap.
            LocalizedText(
                text = label,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .testTagId("tickLabel")
                    .padding(6.dp),
                style = LocalTypography.current.bodySRegular,
                color = appColors.koala50,
            )
        }
    }
}

/**
 * Builds five sample legend parts for the preview. Each has one gradient stop at position 0, one
 * label and the same timestamp.
 */
@Composable
private fun createLegendForPreview(timestampUTC: Double): ImmutableList<LegendPart> = persistentListOf(
    LegendPart(
        colors =
        persistentListOf(
            GradientStop(
                0F,
                Color(0xFFE4D8FE)
            )
        ),
        labelsNoUnits = persistentListOf("VERY GOOD"),

    ),
    LegendPart(
        colors =
        persistentListOf(
            GradientStop(
                0F,
                Color(0xFFBFB9FF)
            )
        ),
        labelsNoUnits = persistentListOf("GOOD"),

    ),
    LegendPart(
        colors =
        persistentListOf(
            GradientStop(
                0F,
                Color(0xFF9289F4)
            )
        ),
        labelsNoUnits = persistentListOf("FAIR"),

    ),
    LegendPart(
        colors =
        persistentListOf(
            GradientStop(
                0F,
                Color(0xFF7361E7)
            )
        ),
        labelsNoUnits = persistentListOf("POOR"),

    ),
    LegendPart(
        colors =
        persistentListOf(
            GradientStop(
                0F,
                Color(0xFF4E45A6)
            )
        ),
        labelsNoUnits = persistentListOf("VERY POOR"),

    ),

)
