/*
 * Draws a trip's stops as a horizontal tab strip. Each stop cell shows an optional colored dot and
 * the stop code above a thin indicator bar, a fixed-width leg cell with an icon sits between
 * neighbouring stops, and a divider runs under the whole strip. TripHub keeps no selection state
 * of its own: the caller passes selectedIndex, gets the tapped stop's index back through
 * onStopSelected, and recomposes with the new index. The stop cell's natural height is built from
 * the size constants, and the gap between that height and the 48dp touch target is exported as
 * TRIP_HUB_TOUCH_OVERHANG.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Thickness of the divider drawn under the whole row.
 */
private val SHELF_DIVIDER_THICKNESS = 1.dp
private val RISK_DOT_SIZE = 8.dp
/**
 * Horizontal gap between the risk dot and the stop code inside the title row.
 */
private val STOP_DOT_GAP = 2.dp
/**
 * Counts toward TAB_HEIGHT, so changing it also changes TRIP_HUB_TOUCH_OVERHANG.
 */
private val STOP_TO_INDICATOR_SPACING = 9.dp
private val TAB_INDICATOR_HEIGHT = 2.dp
private val TAB_INDICATOR_CORNER_RADIUS = 1.dp

// Minimum height reserved for the title row of each stop cell.
private val TAB_TITLE_HEIGHT = 22.dp

// Natural tab height: title region + spacing + indicator.
private val TAB_HEIGHT = TAB_TITLE_HEIGHT +
    STOP_TO_INDICATOR_SPACING +
    TAB_INDICATOR_HEIGHT

/**
 * The leg's contents fill this exactly: 14.5 + 24 + 14.5 = 53dp. If LEG_RULE_WIDTH or
 * LEG_ICON_SIZE changes, this value must change too, or the Start-arranged contents will no longer
 * fill the cell evenly.
 */
private val LEG_WIDTH = 53.dp
private val LEG_RULE_WIDTH = 14.5.dp
private val STOP_TO_LEG_GAP = 8.dp
private val LEG_ICON_SIZE = 24.dp
private val LEG_RULE_THICKNESS = 1.dp
private val LEG_RULE_MIN_WIDTH = 8.dp
/**
 * TAB_HEIGHT is 22 + 9 + 2 = 33dp, so the overhang below is 48 − 33 = 15dp. Each stop cell aligns
 * its content to the bottom, so this is the extra touch area above the tab content.
 */
private val MIN_TOUCH_TARGET = 48.dp

// How far the minimum touch target extends beyond the natural tab height.
internal val TRIP_HUB_TOUCH_OVERHANG = MIN_TOUCH_TARGET - TAB_HEIGHT

/**
 * Trip Hub stop tab row. Each stop is a tab (optional risk dot + code label over an
 * active-indicator strip); consecutive stops are separated by a leg cell showing
 * [legIcon]. A divider is drawn below the row.
 */
@Composable
fun TripHub(
    stops: ImmutableList<TripHubStop>,
    selectedIndex: Int,
    onStopSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    legIcon: Int = R.drawable.ic_airplane,
) {
    // The divider is a sibling of the scrolling row, not inside it, so it spans the full width and
    // stays still while the tabs scroll.
    Column(
        modifier = modifier.testTagId("tripHub"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row is at least as wide as the viewport, so few stops stay centered
        // while more stops scroll horizontally.
        androidx.compose.foundation.layout.BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // spacedBy puts 8dp between every pair of neighbours, whether stop or leg. When the
            // children are narrower than the minimum width, CenterHorizontally centers them as a
            // group. For example, two 48dp stops and one 53dp leg take 48 + 8 + 53 + 8 + 48 =
            // 165dp, centered in any wider viewport.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .widthIn(min = maxWidth),
                horizontalArrangement = Arrangement.spacedBy(
                    STOP_TO_LEG_GAP,
                    androidx.compose.ui.Alignment.CenterHorizontally,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Children come out as stop, leg, stop, leg, stop, so n stops give n − 1 legs. An
                // empty list leaves an empty row above the divider.
                stops.forEachIndexed { index, stop ->
                    // A leg cell sits between each pair of stops.
                    if (index > 0) {
                        TripHubLeg(icon = legIcon)
                    }
                    // A cell is selected only when its index equals selectedIndex, so a value
                    // outside 0 until stops.size highlights no cell. Each lambda captures its own
                    // index, so every cell reports its own position.
                    TripHubStopCell(
                        stop = stop,
                        selected = index == selectedIndex,
                        onClick = { onStopSelected(index) },
                    )
                }
            }
        }

        HorizontalDivider(
            thickness = SHELF_DIVIDER_THICKNESS,
            color = appColors.koala10,
        )
    }
}

/**
 * Non-interactive travel-leg cell rendered between two stops in [TripHub]: the leg
 * icon flanked by a short rule on each side, in a cell of fixed width.
 */
@Composable
private fun TripHubLeg(
    icon: Int,
    modifier: Modifier = Modifier,
) {
    // The leg has no click handler or semantics, and its icon has a null contentDescription, so it
    // adds no label for accessibility; only stop cells are announced.
    Row(
        modifier = modifier
            .width(LEG_WIDTH),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both rules get the same width, which keeps the icon centered in the 53dp cell.
        LegRule(modifier = Modifier.width(LEG_RULE_WIDTH))
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(LEG_ICON_SIZE),
            tint = appColors.panther,
        )
        LegRule(modifier = Modifier.width(LEG_RULE_WIDTH))
    }
}

// Thin horizontal rule used on either side of the leg icon.
@Composable
private fun LegRule(modifier: Modifier = Modifier) {
    // The caller's modifier sets the length. The height and background draw a 1dp line in
    // panther10 across that length.
    Box(
        modifier = modifier
            .widthIn(min = LEG_RULE_MIN_WIDTH)
            .height(LEG_RULE_THICKNESS)
            .background(appColors.panther10),
    )
}

// region Previews

@ScreenClasses
@Composable
fun TripHubArrivalSelectedPreview() {
    // Every preview passes a fixed selectedIndex and a no-op onStopSelected, so tapping a stop in
    // a preview never moves the highlight.
    PreviewDependencyProvider(PreviewResourceProvider()) {
        // First stop selected.
        TripHub(
            stops = TripHubPreviewFactory.stops(listOf(null, null)),
            legIcon = R.drawable.ic_airplane,
            selectedIndex = 0,
            onStopSelected = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}

@ScreenClasses
@Composable
fun TripHubTwoStopsPreview() {
    PreviewDependencyProvider(PreviewResourceProvider()) {
        // Second stop selected, with a risk dot on it.
        TripHub(
            stops = TripHubPreviewFactory.stops(listOf(null, 3)),
            legIcon = R.drawable.ic_airplane,
            selectedIndex = 1,
            onStopSelected = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}

@ScreenClasses
@Composable
fun TripHubMultiLegPreview() {
    PreviewDependencyProvider(PreviewResourceProvider()) {
        // Three stops, middle selected — leg cells appear at every boundary.
        TripHub(
            stops = TripHubPreviewFactory.stops(listOf(2, null, 1)),
            legIcon = R.drawable.ic_airplane,
            selectedIndex = 1,
            onStopSelected = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}

@ScreenClasses
@Composable
fun TripHubNoRiskDataPreview() {
    // Passes R.drawable.ic_bag as legIcon, so every leg cell here shows that icon instead of the
    // default airplane.
    PreviewDependencyProvider(PreviewResourceProvider()) {
        // Three stops without risk data, first selected — no risk dots are drawn.
        TripHub(
            stops = TripHubPreviewFactory.stops(listOf(null, null, null)),
            legIcon = R.drawable.ic_bag,
            selectedIndex = 0,
            onStopSelected = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Builds one tappable tab. A title row (optional risk dot plus code) sits above an indicator bar,
 * and the whole cell is sized to at least the 48dp touch target.
 */
@Composable
private fun TripHubStopCell(
    stop: TripHubStop,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read into a local before the semantics block, which then assigns it to the semantics
    // property of the same name.
    val contentDescription = stop.contentDescription
    // BottomCenter places the 33dp tab content at the bottom of the 48dp minimum box. This keeps
    // the indicators of all cells on one baseline and leaves the 15dp overhang above. Because
    // mergeDescendants is set, the code text inside is reported as part of this one tab node.
    Box(
        modifier = modifier
            // Grow the cell to the minimum touch target when its content is smaller.
            .defaultMinSize(minWidth = MIN_TOUCH_TARGET, minHeight = MIN_TOUCH_TARGET)
            .clickable(onClick = onClick)
            // The cell is announced as a single tab with its selection state.
            .semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
                this.role = androidx.compose.ui.semantics.Role.Tab
                this.selected = selected
            }
            .testTagId("tripHubStop"),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // IntrinsicSize.Max makes the Column as wide as its widest child, which is the title row.
        // The fillMaxWidth indicator therefore matches the title. For example, an 8dp dot, a 2dp
        // gap and 30dp of text give a 40dp indicator inside a 48dp-wide cell.
        Column(
            modifier = Modifier
                // The indicator below is as wide as the title row.
                .width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 22dp minimum keeps the title row the same height with or without the dot; a
            // taller text style would still grow it.
            Row(
                modifier = Modifier.heightIn(min = TAB_TITLE_HEIGHT),
                horizontalArrangement = Arrangement.spacedBy(STOP_DOT_GAP),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Risk dot, only when the stop has a risk color.
                stop.riskColor?.let { riskColor ->
                    Box(
                        modifier = Modifier
                            .size(RISK_DOT_SIZE)
                            .background(color = riskColor, shape = CircleShape),
                    )
                }
                // The selected color is the same koala80 used for the indicator, so the selected
                // code and its bar match.
                LocalizedText(
                    text = stop.code,
                    modifier = Modifier.testTagId("tripHubStopCode"),
                    style = AppTheme.typography.bodyMBold,
                    color = if (selected) {
                        appColors.koala80
                    } else {
                        appColors.koala50
                    },
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(STOP_TO_INDICATOR_SPACING))
            // Unselected cells keep the indicator slot, drawn transparent.
            val indicatorColor = if (selected) appColors.koala80 else Color.Transparent
            // The bar is laid out whether or not the cell is selected. Only its color changes, so
            // selecting a stop never changes cell height or shifts the neighbouring cells.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TAB_INDICATOR_HEIGHT)
                    .background(
                        color = indicatorColor,
                        shape = RoundedCornerShape(TAB_INDICATOR_CORNER_RADIUS),
                    ),
            )
        }
    }
}

// endregion

/**
 * Sample stops for the previews: one stop per entry, coded EWR, TPA, ALB, ... in turn, with the
 * entry's risk level (1 low, 2 moderate, 3 high) as its dot colour and no dot for null.
 */
internal object TripHubPreviewFactory {
    private val codes = listOf("EWR", "TPA", "ALB", "ORD")

    @Composable
    fun stops(riskLevels: List<Int?>): ImmutableList<TripHubStop> =
        riskLevels.mapIndexed { index, level ->
            val code = codes[index % codes.size]
            TripHubStop(
                code = code,
                contentDescription = code,
                riskColor = when (level) {
                    1 -> appColors.jungle
                    2 -> appColors.plains
                    3 -> appColors.volcano
                    else -> null
                },
            )
        }.toImmutableList()
}
