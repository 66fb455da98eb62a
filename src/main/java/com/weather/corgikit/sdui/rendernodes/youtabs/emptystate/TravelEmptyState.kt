/*
 * Renders an empty travel state: a large globe drawn behind a title, an optional subtitle and the
 * destination entry actions, with a faded oval scrim that keeps the text readable over the globe.
 * The content's top offset is chosen in a custom layout pass: normally it is centred on a fixed
 * line below the box top, and at font scales above 1 it is computed from a scroll baseline and the
 * window height minus the bottom inset. That baseline comes from `observeTravelEmptyStateScroll`
 * when a You-hub list state is present, otherwise from the first window position. `shouldPin`
 * keeps the content transparent until a large-font layout inside a hub list has its baseline.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.LocalYouHubPageListState
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActions
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.AppTheme
import com.weather.resources.DarkColors
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlin.math.roundToInt

/**
 * Default for `title`; `LocalizedText` receives the key as given.
 */
private const val TITLE_KEY = "TravelHub:emptyFlightTitle"
private const val SUBTITLE_KEY = "TravelHub:emptyFlightSubtitle"
// Globe tints used in the dark theme.
private val GLOBE_TINT_DARK = LightColors.whale2
private val GLOBE_ROUTE_TINT_DARK = Color.White

/**
 * Applied with `requiredSize`, so the globe keeps this side length whatever the box constraints
 * are, and the box's `clipToBounds` trims the overflow.
 */
private val GLOBE_FRAME_SIDE = 543.dp
/**
 * Horizontal distance of the globe centre from the box's left edge.
 */
private val GLOBE_CENTER_X = 56.dp
// Vertical globe offset from the box centre; negative moves it up.
private val GLOBE_CENTER_Y_OFFSET = (-14).dp
/**
 * Extra drop of the content centre below the globe centre line.
 */
private val CONTENT_CENTER_BELOW_GLOBE = 3.dp
// Lower bound for the content's top offset.
private val CONTENT_MIN_TOP = 0.dp
// Legibility scrim behind the content: alpha, ellipse scale, padding and blur band.
private const val SCRIM_ALPHA = 0.85f
private const val SCRIM_SCALE_X = 1.3f
private const val SCRIM_SCALE_Y = 1.2f
private val SCRIM_PADDING = 10.dp
/**
 * Width of the fade band; it is added outside the solid scrim radius and also taken off the solid
 * stop.
 */
private val SCRIM_BLUR = 30.dp

@Composable
fun TravelEmptyState(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp),
    title: String = TITLE_KEY,
    subtitle: String? = null,
    searchPlaceholder: String = "TravelHub:emptyFlightSearchPlaceholder",
    addFlightLabel: String = "TravelHub:emptyFlightAddFlight",
    importCalendarLabel: String = "TravelHub:emptyFlightImportCalendar",
    searchA11yLabel: String = "TravelHub:emptyFlightSearchA11y",
    onSearchTap: () -> Unit,
    onAddFlightTap: () -> Unit,
    onImportCalendarTap: (() -> Unit)?,
) {
    // Font scale above 1 selects the baseline-driven layout path and, inside a hub list, hides the
    // content until a baseline exists.
    val fontScale = LocalDensity.current.fontScale
    // Window height in px; together with the bottom inset and baseline it gives the band available
    // to large-font content.
    val containerHeightPx = LocalWindowInfo.current.containerSize.height.toFloat()
    val bottomInsetPx = with(LocalDensity.current) { LocalPageLayoutInfo.current.bottom.toPx() }
    // Null outside a You-hub list, e.g. in previews.
    val hubListState = LocalYouHubPageListState.current
    // Scroll baseline, reset whenever the font scale or the window/inset geometry changes.
    val scrollBaseline = remember(fontScale, containerHeightPx, bottomInsetPx) { mutableStateOf<Float?>(null) }
    // Whether the content is shown; hidden while a large-font layout inside a hub list waits for its baseline.
    val shouldPin = remember(fontScale, containerHeightPx, bottomInsetPx) { mutableStateOf(false) }
    // NaN until the first `onGloballyPositioned`; it is not keyed, so it survives baseline resets.
    val containerTopInWindowPx = remember { mutableFloatStateOf(Float.NaN) }

    // Keyed on the state object, so a reset from a geometry or font change gives a fresh holder
    // and restarts observation with it. Without a list state nothing runs, and the baseline comes
    // from positioning instead.
    LaunchedEffect(hubListState, scrollBaseline) {
        if (hubListState != null) {
            observeTravelEmptyStateScroll(hubListState, scrollBaseline, containerTopInWindowPx)
        }
    }

    // Clips the oversized globe and scrim to the box.
    BoxWithConstraints(
        modifier = modifier
            .clipToBounds()
            .testTagId("travelEmptyState")
            .onGloballyPositioned { coordinates ->
                val tilePositionPx = coordinates.positionInWindow()
                // Updated on every placement, so the observer always sees the current window top.
                containerTopInWindowPx.floatValue = tilePositionPx.y
                // Without a hub list state, the first position becomes the baseline.
                if (scrollBaseline.value == null && hubListState == null) scrollBaseline.value = tilePositionPx.y
            },
    ) {
        // Theme-dependent globe tints.
        val isDark = appColors.key == DarkColors.key
        // Alpha is replaced with `SCRIM_ALPHA` when drawing, so only the hue comes from the theme.
        val scrimColor = appColors.dove
        val travelTint = if (isDark) GLOBE_TINT_DARK else appColors.whale3
        val travelRouteTint = if (isDark) GLOBE_ROUTE_TINT_DARK else appColors.whale3

        // Globe centre sits GLOBE_CENTER_X in from the left edge and is lifted by GLOBE_CENTER_Y_OFFSET.
        GlobeView(
            modifier = Modifier
                .align(Alignment.Center)
                .requiredSize(GLOBE_FRAME_SIDE)
                .offset(x = GLOBE_CENTER_X - maxWidth / 2, y = GLOBE_CENTER_Y_OFFSET),
            color = travelTint,
            accentColor = travelRouteTint,
        )

        // The modifier order matters: `layout` moves everything after it, and `drawBehind` sits
        // before `padding`, so the scrim measures the padded size.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Example: 543/2 − 14 + 3 = 260.5dp below the box top, converted to px with
                    // the current density.
                    val globeCenterBelowBoxPx = (GLOBE_FRAME_SIDE / 2 + GLOBE_CENTER_Y_OFFSET + CONTENT_CENTER_BELOW_GLOBE)
                        .toPx()
                    val baseline = scrollBaseline.value
                    // False only for font scale above 1, no baseline yet and a hub list present;
                    // every other case shows the content at once.
                    val nowPinned = !(fontScale > 1f && baseline == null && hubListState != null)
                    // Written during layout; only the `graphicsLayer` block reads it, so a flip
                    // redraws the layer instead of re-measuring.
                    if (shouldPin.value != nowPinned) shouldPin.value = nowPinned
                    // Large fonts with a known baseline use the band from the baseline down to the
                    // inset-adjusted window bottom. Example: window 2000px, inset 100px, baseline
                    // 600px gives a band height of 1300px.
                    val computedTopPx = if (fontScale > 1f && baseline != null) {
                        travelEmptyStateContentTop(
                            centerY = globeCenterBelowBoxPx,
                            contentHeight = placeable.height.toFloat(),
                            visibleBottom = containerHeightPx - bottomInsetPx - baseline,
                            minTop = CONTENT_MIN_TOP.toPx(),
                        )
                    } else {
                        // Centre the content on the globe.
                        (globeCenterBelowBoxPx - placeable.height / 2f)
                            .coerceAtLeast(CONTENT_MIN_TOP.toPx())
                    }
                    // Reports the content's own size, so the box does not grow by the top offset.
                    // Content pushed past the box's bottom is clipped.
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, computedTopPx.roundToInt())
                    }
                }
                // Hidden until the content may be shown, see shouldPin.
                .graphicsLayer { alpha = if (shouldPin.value) 1f else 0f }
                .drawBehind { drawContentScrim(scrimColor, contentPadding) }
                .padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and subtitle sit 8dp apart; the outer column puts 24dp between this group and
            // the actions.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                LocalizedText(
                    text = title,
                    modifier = Modifier.testTagId("travelEmptyStateTitle"),
                    style = AppTheme.typography.headingH3,
                    color = appColors.panther,
                    fontWeight = FontWeight.Bold,
                )

                // The subtitle row is left out entirely when null, so the spacing below the title
                // disappears too.
                subtitle?.let {
                    LocalizedText(
                        text = it,
                        modifier = Modifier.testTagId("travelEmptyStateSubtitle"),
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.koala50,
                    )
                }
            }

            // The import callback is passed through as given, including null.
            TravelDestinationEntryActions(
                onSearchTap = onSearchTap,
                onAddFlightTap = onAddFlightTap,
                onImportCalendarTap = onImportCalendarTap,
                searchPlaceholder = searchPlaceholder,
                addFlightLabel = addFlightLabel,
                importCalendarLabel = importCalendarLabel,
                searchA11yLabel = searchA11yLabel,
                // The content padding's left inset.
                horizontalPadding = contentPadding.calculateLeftPadding(LocalLayoutDirection.current),
            )
        }
    }
}

// Radial scrim behind the content, stretched horizontally to the content width and faded out over SCRIM_BLUR.
private fun DrawScope.drawContentScrim(
    color: Color,
    contentPadding: PaddingValues,
) {
    // The scrim is an oval: vertical radius from the padded half-height and horizontal scale from
    // the padded half content width, both stretched by the scale constants.
    val paddingPx = SCRIM_PADDING.toPx()
    // Uses the width inside the horizontal padding, so the oval follows the text column and not
    // the full row.
    val contentWidthPx = size.width -
        contentPadding.calculateLeftPadding(layoutDirection).toPx() -
        contentPadding.calculateRightPadding(layoutDirection).toPx()
    // Example at density 1: height 200px gives (100 + 10) × 1.2 = 132px.
    val scrimHeightPx = (size.height / 2f + paddingPx) * SCRIM_SCALE_Y
    val blurRadiusPx = SCRIM_BLUR.toPx()
    // The 30px blur band lies outside the solid part: 132 + 30 = 162px radius.
    val scrimRadiusPx = scrimHeightPx + blurRadiusPx

    val scrimColor = color.copy(alpha = SCRIM_ALPHA)
    // Example: width 360px with 24px padding on each side gives 312px of content, so (156 + 10) ×
    // 1.3 / 132 ≈ 1.63 horizontal stretch.
    val horizontalScale = (contentWidthPx / 2f + paddingPx) * SCRIM_SCALE_X / scrimHeightPx

    // Solid up to the blur band, fading to transparent at the edge.
    withTransform(transformBlock = { scale(scaleX = horizontalScale, scaleY = 1f, pivot = center) }) {
        // A circle scaled about the centre becomes the oval. Here it reaches about 265px sideways,
        // beyond the column, and only the box clip bounds it. The solid stop is (132 − 30)/162 ≈
        // 0.63, and it is clamped at 0 when the height is smaller than the blur band.
        drawCircle(
            brush = Brush.radialGradient(
                ((scrimHeightPx - blurRadiusPx) / scrimRadiusPx).coerceAtLeast(0f) to scrimColor,
                1f to scrimColor.copy(alpha = 0f),
                center = center,
                radius = scrimRadiusPx,
            ),
            radius = scrimRadiusPx,
            center = center,
        )
    }
}

/**
 * Preview resources map the title, placeholder and action keys to sample strings.
 */
@ScreenClasses
@Composable
fun TravelEmptyStateDefaultPreview() = PreviewDependencyProvider(
    resourceProvider = PreviewResourceProvider(
        strings = mapOf<String, String>(
            "TravelHub:emptyFlightTitle" to "Where to?",
            "TravelHub:emptyFlightSearchPlaceholder" to "Try \"Miami, Florida\" or \"Disneyland\"",
            "TravelHub:emptyFlightAddFlight" to "Add flight #",
            "TravelHub:emptyFlightImportCalendar" to "Import from calendar",
        ),
    ),
) {
    // Relies on the defaults: title key, no subtitle and the default action labels.
    TravelEmptyState(
        onSearchTap = {},
        onAddFlightTap = {},
        onImportCalendarTap = {},
    )
}

@ScreenClasses
@Composable
private fun TravelEmptyStateLargeFontPreview() = PreviewDependencyProvider(
    resourceProvider = PreviewResourceProvider(
        strings = mapOf<String, String>(
            "TravelHub:emptyFlightTitle" to "Where to?",
            "TravelHub:emptyFlightSearchPlaceholder" to "Try \"Miami, Florida\" or \"Disneyland\"",
            "TravelHub:emptyFlightAddFlight" to "Add flight #",
            "TravelHub:emptyFlightImportCalendar" to "Import from calendar",
        ),
    ),
) {
    // Same arguments and strings as the default preview.
    TravelEmptyState(
        onSearchTap = {},
        onAddFlightTap = {},
        onImportCalendarTap = {},
    )
}

@ScreenClasses
@Composable
private fun TravelEmptyStateLongTextPreview() = PreviewDependencyProvider(
    resourceProvider = PreviewResourceProvider(
        strings = mapOf<String, String>(
            "TravelHub:emptyFlightTitle" to "Where would you like to travel to next on your journey?",
            "TravelHub:emptyFlightSearchPlaceholder" to "Try searching for \"Miami, Florida\" or \"Disneyland, Anaheim, California\"",
            "TravelHub:emptyFlightAddFlight" to "Add a flight number to track",
            "TravelHub:emptyFlightImportCalendar" to "Import upcoming trips from your calendar",
        ),
    ),
) {
    // Longer sample strings exercise wrapping and a taller content block.
    TravelEmptyState(
        onSearchTap = {},
        onAddFlightTap = {},
        onImportCalendarTap = {},
    )
}

@ScreenClasses
@Composable
private fun TravelEmptyStateNoImportCalendarPreview() = PreviewDependencyProvider(
    resourceProvider = PreviewResourceProvider(
        strings = mapOf<String, String>(
            "TravelHub:emptyFlightTitle" to "Where to?",
            "TravelHub:emptyFlightSearchPlaceholder" to "Try \"Miami, Florida\" or \"Disneyland\"",
            "TravelHub:emptyFlightAddFlight" to "Add flight #",
            "TravelHub:emptyFlightImportCalendar" to "Import from calendar",
        ),
    ),
) {
    // Passes a null import callback.
    TravelEmptyState(
        onSearchTap = {},
        onAddFlightTap = {},
        onImportCalendarTap = null,
    )
}

@ScreenClasses
@Composable
private fun TravelEmptyStateWithSubtitlePreview() = PreviewDependencyProvider(
    resourceProvider = PreviewResourceProvider(
        strings = mapOf<String, String>(
            "TravelHub:emptyFlightTitle" to "Where to?",
            "TravelHub:emptyFlightSubtitle" to "Plan your next trip and we'll keep you posted on the forecast.",
            "TravelHub:emptyFlightSearchPlaceholder" to "Try \"Miami, Florida\" or \"Disneyland\"",
            "TravelHub:emptyFlightAddFlight" to "Add flight #",
            "TravelHub:emptyFlightImportCalendar" to "Import from calendar",
        ),
    ),
) {
    // The subtitle is given as literal text, not as `SUBTITLE_KEY`, so the 8dp group now holds two
    // rows.
    TravelEmptyState(
        subtitle = "Plan your next trip and we'll keep you posted on the forecast.",
        onSearchTap = {},
        onAddFlightTap = {},
        onImportCalendarTap = {},
    )
}
