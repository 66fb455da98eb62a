package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.SubtabShelf
import com.weather.corgikit.ui.stateless.components.SubtabShelfDefaults
import com.weather.corgikit.ui.stateless.components.SubtabShelfTab
import com.weather.corgikit.ui.stateless.header.CompactHeader
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.header.CompactHeaderDefaults
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlin.math.abs
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** Title style for the Daily screen. */
internal val DailyTitleStyleOverride = TextStyle(fontWeight = FontWeight.Black, fontSize = 29.12.sp)

/** Cap for the strip's internal `fontScale`; a larger system font scale is reduced to this value. */
internal const val MAX_STRIP_FONT_SCALE = 1.3f

/** Collapse distance used by the previews. */
private const val PREVIEW_COLLAPSE_DISTANCE_PX = 470.0f

/** Alpha of the unselected day-part tabs. */
private const val UNSELECTED_TAB_ALPHA = 0.6f

/** Height of the day-part shelf, taken from [SubtabShelfDefaults]. */
internal val ShelfHeight: Dp = SubtabShelfDefaults.Height

/** Top corner radius of the Daily header sheet. */
internal val DailySheetCornerRadius: Dp = 28.dp

/**
 * Only the top corners are rounded. The bottom edge stays square where it meets the content below.
 */
private val DailySheetShape =
        RoundedCornerShape(
                topStart = DailySheetCornerRadius,
                topEnd = DailySheetCornerRadius,
        )

/**
 * Composes a [CompactHeader] from a [DailyHeaderData]: the title above a sheet that holds the
 * forecast strip and the day-part [SubtabShelf]. As the header collapses, the strip is translated
 * so that it stays pinned above the shelf.
 *
 * @param collapseOffsetPx the header's collapse offset. Read inside the strip's `graphicsLayer`,
 *   so scrolling does not recompose.
 * @param collapseDistancePx the distance over which the header collapses.
 * @param sheetBackground background of the sheet; defaults to the app's `pageBackground` color.
 */
@Composable
fun DailyHeader(
        data: DailyHeaderData,
        modifier: Modifier = Modifier,
        collapseOffsetPx: () -> Float = { 0f },
        collapseDistancePx: () -> Float = { 0f },
        belowOverlaySlot: (@Composable () -> Unit)? = null,
        sheetBackground: Color = getAppColors().pageBackground,
) {
    // Last measured height of the strip.
    val stripHeightPx = remember { mutableFloatStateOf(0f) }
    // Dp to pixel conversion uses only density, not fontScale, so this uncapped density converts
    // the dates band the same as cappedDensity.
    val density = LocalDensity.current
    // Distance the strip may travel: its height minus the dates band, never below zero.
    val reclaimHeightPx = stripHeightPx.floatValue - density.toPx(dailyStripDatesBandHeight)
    // Before the first onSizeChanged the height is 0, so the reservation is 0 and the strip is not
    // pinned. Writing the measured height recomposes, and this value is then recomputed.
    val collapsedReservationPx = reclaimHeightPx.coerceAtLeast(0f)
    // Density for the strip with its font scale capped at MAX_STRIP_FONT_SCALE.
    val cappedDensity =
            remember(density) {
                // The same instance is kept when no cap is needed. A new Density is only made
                // above the cap, and the remember key rebuilds it when the ambient density
                // changes.
                if (density.fontScale <= MAX_STRIP_FONT_SCALE) density
                else Density(density.density, MAX_STRIP_FONT_SCALE)
            }
    // Collapse fraction (0 to 1) handed to the strip; evaluated lazily on each read.
    val stripCollapseFraction = remember(collapseOffsetPx, collapseDistancePx) { { dailyHeaderCollapseFraction(collapseOffsetPx(), collapseDistancePx()) } }
    CompactHeader(
            data = CompactHeaderData(
                    title = data.title,
                    belowOverlaySlot = {
                        Column(
                                modifier =
                                        Modifier
                                                .background(sheetBackground, DailySheetShape)
                                                .testTagId("dailyHeaderSheet"),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                        ) {
                            // The strip box records its height and is translated in the draw phase
                            // to pin the strip as the header collapses.
                            Box(
                                    modifier =
                                            Modifier
                                                    .onSizeChanged { stripHeightPx.floatValue = it.height.toFloat() }
                                                    .graphicsLayer {
                                                        // Only this layer block reads the offset lambdas, so
                                                        // scrolling re-runs the layer, not composition.
                                                        // translationY moves only drawing, so the size seen
                                                        // by onSizeChanged stays the same and the
                                                        // translation cannot feed back into the height.
                                                        translationY = dailyStripPinTranslation(collapseOffsetPx(), collapseDistancePx(), collapsedReservationPx)
                                                    }
                                                    .testTagId("dailyHeaderStrip"),
                                    contentAlignment = Alignment.TopStart,
                            ) { CompositionLocalProvider(LocalDensity provides cappedDensity) { data.strip(stripCollapseFraction) } }

                            SubtabShelf(
                                    tabs = data.dayParts,
                                    selectedIndex = data.selectedDayPartIndex,
                                    onSelect = data.onDayPartSelected,
                                    testTag = "dailyDayPartTabs",
                                    uniformGradient = Color.Transparent,
                                    unselectedForeground = getAppColors().koala50.copy(alpha = UNSELECTED_TAB_ALPHA),
                            )
                            
                            Spacer(Modifier.height(CompactHeaderDefaults.BelowTitleSheetClearance))
                        }
                    },
                    contentOnly = true,
                    titleHorizontalPadding = 0.dp,
                    titleStyle = DailyTitleStyleOverride,
                    titleVerticalPadding = CompactHeaderDefaults.ForecastPageTitleVerticalPadding,
            ),
            modifier,
            trailing = belowOverlaySlot,
    )
}

/**
 * Translation that pins the strip while the header collapses: zero until the remaining collapse
 * distance is smaller than [pinTravelPx], then growing up to [pinTravelPx].
 */
fun dailyStripPinTranslation(collapseOffsetPx: Float, collapseDistancePx: Float, pinTravelPx: Float): Float {
    // A zero or negative travel means the strip is unmeasured or no taller than the dates band.
    // The guard also keeps coerceIn below from getting a maximum under its minimum, which throws
    // IllegalArgumentException.
    if (pinTravelPx <= 0f) return 0f
    // Example: pin travel 100, distance 470, offset 400 leaves 70 to go, so the strip moves 30;
    // offset 300 gives 0 and offset 470 gives 100. abs() makes a negative offset count the same as
    // a positive one.
    return (pinTravelPx - (collapseDistancePx - abs(collapseOffsetPx))).coerceIn(0f, pinTravelPx)
}

/** Collapse fraction from 0 (expanded) to 1 (fully collapsed); 0 when the distance is not positive. */
fun dailyHeaderCollapseFraction(collapseOffsetPx: Float, collapseDistancePx: Float): Float {
    // A non-positive distance, including the default { 0f }, keeps the header expanded and avoids
    // dividing by zero.
    if (collapseDistancePx <= 0f) return 0f
    // Example: offset 235 over distance 470 gives 0.5. Overscroll past the distance still gives 1.
    return (abs(collapseOffsetPx) / collapseDistancePx).coerceIn(0f, 1f)
}

/** Preview data for the Daily header previews. */
internal fun previewHeaderData(
        strip: @Composable (collapseFraction: () -> Float) -> Unit,
        dayParts: ImmutableList<SubtabShelfTab> = previewDayParts().toImmutableList(),
        selectedDayPartIndex: Int = 0,
): DailyHeaderData =
        DailyHeaderData(
                title = "Daily",
                strip = strip,
                dayParts = dayParts,
                selectedDayPartIndex = selectedDayPartIndex,
                onDayPartSelected = {},
        )

/** Preview strip built from [previewForecastDays]. */
internal fun previewStrip(selectedDayIndex: Int = 0, todayHasDaytime: Boolean = true): @Composable (collapseFraction: () -> Float) -> Unit =
        { collapseFraction ->
            val days = previewForecastDays(todayHasDaytime = todayHasDaytime).toImmutableList()
            val onDaySelected = remember { { _: Int -> } }
            DailyForecastStrip(days, selectedDayIndex, onDaySelected, collapseFraction = collapseFraction)
        }

@ScreenClasses
@Composable
fun DailyHeaderPreview() {
    StatelessPreviewScaffold {
        DailyHeader(data = previewHeaderData(strip = previewStrip()))
    }
}

@ScreenClasses
@Composable
fun DailyHeaderNightSelectedPreview() {
    StatelessPreviewScaffold {
        DailyHeader(data = previewHeaderData(strip = previewStrip(), selectedDayPartIndex = 1))
    }
}

/**
 * Today has no daytime entry, and the night day part is selected.
 */
@ScreenClasses
@Composable
fun DailyHeaderDayDisabledPreview() {
    StatelessPreviewScaffold {
        DailyHeader(data = previewHeaderData(strip = previewStrip(todayHasDaytime = false), selectedDayPartIndex = 1))
    }
}

/**
 * An empty strip measures zero height, so the pin travel is zero and the strip is never
 * translated.
 */
@ScreenClasses
@Composable
fun DailyHeaderLoadingPreview() {
    StatelessPreviewScaffold {
        DailyHeader(data = previewHeaderData(strip = { }))
    }
}

@ScreenClasses
@Composable
fun DailyHeaderFailedPreview() {
    StatelessPreviewScaffold {
        DailyHeader(data = previewHeaderData(strip = { }))
    }
}

/**
 * Half of the preview distance, so the strip sees a collapse fraction of 0.5.
 */
@ScreenClasses
@Composable
fun DailyHeaderMidCollapsePreview() {
    StatelessPreviewScaffold {
        DailyHeader(
                data = previewHeaderData(strip = previewStrip()),
                collapseOffsetPx = { PREVIEW_COLLAPSE_DISTANCE_PX / 2f },
                collapseDistancePx = { PREVIEW_COLLAPSE_DISTANCE_PX },
        )
    }
}

/**
 * Offset equals distance: fraction 1 and the strip moved by its full pin travel.
 */
@ScreenClasses
@Composable
fun DailyHeaderCollapsedPreview() {
    StatelessPreviewScaffold {
        DailyHeader(
                data = previewHeaderData(strip = previewStrip()),
                collapseOffsetPx = { PREVIEW_COLLAPSE_DISTANCE_PX },
                collapseDistancePx = { PREVIEW_COLLAPSE_DISTANCE_PX },
        )
    }
}

@ScreenClasses
@Composable
fun DailyHeaderBarePreview() {
    StatelessPreviewScaffold {
        DailyHeader(data = previewHeaderData(strip = previewStrip()))
    }
}
