/*
 * Lays out travel entry actions: a full-width search pill above a horizontally scrolling row of
 * action pills for adding a flight and, when a handler is given, importing from a calendar.
 * measureChipRow widens the chip row by the inset on both sides, so the row scrolls edge to edge.
 * centreWhenFits uses chipRowCentreOffset to centre the chips on that full width when they are too
 * wide for the padded area but not for the screen. The search placeholder is translated and then
 * passed through italicizeQuotedSpans, so its quoted parts show in italics.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.DarkColors
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId

/**
 * These keys are default label arguments, handed to rememberTranslation or LocalizedText rather
 * than shown as display text.
 */
const val TRAVEL_ADD_FLIGHT_KEY = "TravelHub:emptyFlightAddFlight"
const val TRAVEL_IMPORT_CALENDAR_KEY = "TravelHub:emptyFlightImportCalendar"
const val TRAVEL_SEARCH_A11Y_KEY = "TravelHub:emptyFlightSearchA11y"
const val TRAVEL_SEARCH_PLACEHOLDER_KEY = "TravelHub:emptyFlightSearchPlaceholder"

// Opening quote character mapped to its matching closing quote.
private val QUOTE_PAIRS: Map<Char, Char> = mapOf(
    '"' to '"',
    '\u201C' to '\u201D',
    '\u201E' to '\u201C',
    '\u00AB' to '\u00BB',
)

/**
 * Passing null for onImportCalendarTap hides the calendar chip. horizontalPadding is the page
 * inset that the chip row reaches through so it can scroll under the screen edges.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun TravelDestinationEntryActions(
    onSearchTap: () -> Unit,
    onAddFlightTap: () -> Unit,
    onImportCalendarTap: (() -> Unit)?,
    modifier: Modifier = Modifier,
    searchPlaceholder: String = TRAVEL_SEARCH_PLACEHOLDER_KEY,
    addFlightLabel: String = TRAVEL_ADD_FLIGHT_KEY,
    importCalendarLabel: String = TRAVEL_IMPORT_CALENDAR_KEY,
    searchA11yLabel: String = TRAVEL_SEARCH_A11Y_KEY,
    horizontalPadding: Dp = 0.dp,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        SearchChip(
            placeholder = searchPlaceholder,
            contentDescription = rememberTranslation(searchA11yLabel).value,
            onClick = onSearchTap,
        )
        // This is whole pixels because the centring arithmetic in centreWhenFits works in Int
        // pixels.
        val horizontalPaddingPx = with(LocalDensity.current) { horizontalPadding.roundToPx() }
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // This is the full width the chips may use: the box width plus the inset on each side,
            // so 360 px plus 2 × 16 px gives 392 px. It must match the width that measureChipRow
            // forces on the outer row.
            val screenPx = horizontalPaddingPx * 2 + constraints.maxWidth
            // Modifier order matters. The custom layout widens everything after it, so the scroll
            // viewport spans the full width, while the padding inside the scroll keeps the first
            // and last chips inset at either end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .layout { measurable, constraints ->
                        measureChipRow(horizontalPadding, measurable, constraints)
                    }
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = horizontalPadding, vertical = 0.dp)
                    .testTagId("travelEntryActionChips"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This row sits inside the scroll and so measures at its natural width;
                // centreWhenFits may then place it differently.
                Row(
                    modifier = Modifier.centreWhenFits(screenPx, horizontalPaddingPx),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ActionChip(
                        label = addFlightLabel,
                        icon = R.drawable.ic_flight_departure,
                        testTag = "travelAddFlightChip",
                        onClick = onAddFlightTap,
                    )
                    if (onImportCalendarTap != null) {
                        ActionChip(
                            label = importCalendarLabel,
                            icon = R.drawable.ic_calendar,
                            testTag = "travelImportCalendarChip",
                            onClick = onImportCalendarTap,
                        )
                    }
                }
            }
        }
    }
}

// Widens the row by the padding on both sides and shifts it left so the chips scroll edge to edge.
private fun MeasureScope.measureChipRow(
    horizontalPadding: Dp,
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    // With maxWidth 360 and 16 px padding, the child is forced to exactly 392 px. This node still
    // reports 360 px and places the child at -16, so the child overhangs each side by the padding
    // without pushing any siblings.
    val paddingPx = horizontalPadding.roundToPx()
    val insetPx = paddingPx * 2
    val lockedScreenPx = constraints.maxWidth + insetPx
    val widened = constraints.copy(minWidth = lockedScreenPx, maxWidth = lockedScreenPx)
    val placeable = measurable.measure(widened)
    return layout(constraints.maxWidth, placeable.height) { placeable.place(-paddingPx, 0) }
}

// Centres the chips on the screen when they overflow the inset area but still fit the full width.
private fun Modifier.centreWhenFits(screenPx: Int, insetPx: Int): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        val offset = chipRowCentreOffset(placeable.width, screenPx, insetPx)
        if (offset == null) {
            // Chips that fit the padded area stay left-aligned, and chips wider than the screen
            // keep their width so the row scrolls.
            layout(placeable.width, placeable.height) { placeable.place(0, 0) }
        } else {
            // The reported width is the padded area, so the content no longer exceeds the viewport
            // and does not scroll. The x offset subtracts the inset because this row already sits
            // one inset from the screen edge. With screen 392, inset 16 and chips 380, the offset
            // is 6, the chips are placed at -10, and 6 px are left free on each screen edge.
            layout(screenPx - insetPx * 2, placeable.height) { placeable.place(offset - insetPx, 0) }
        }
    }

/**
 * Returns the left margin in screen pixels that centres chipsPx within screenPx, but only when the
 * chips are wider than the padded area and no wider than the screen; otherwise it returns null.
 * Integer division drops an odd leftover pixel, so (392 - 381) / 2 gives 5.
 */
fun chipRowCentreOffset(chipsPx: Int, screenPx: Int, insetPx: Int): Int? {
    if (chipsPx > screenPx - insetPx * 2 && chipsPx <= screenPx) {
        return (screenPx - chipsPx) / 2
    }
    return null
}

/**
 * The outer box gives a 48 dp touch target and the click handling, while the inner row draws the
 * smaller pill, so the tappable area is larger than the visible chip.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun ActionChip(
    label: String,
    icon: Int,
    testTag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .clip(RoundedCornerShape(50))
            .clickable(role = Role.Button, onClick = onClick)
            .testTagId(testTag),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .background(
                    appColors.getColorToken(LightColors.koala10, LightColors.koala70),
                    RoundedCornerShape(50),
                )
                .defaultMinSize(minHeight = CHIP_VISUAL_MIN_HEIGHT)
                .padding(horizontal = CHIP_HORIZONTAL_PADDING, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(CHIP_ICON_GAP),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null contentDescription, so only the label text describes the chip.
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp), tint = appColors.panther)
            // The label stays on one unwrapped line, so each chip's width follows its full label,
            // and that width drives the overflow and centring checks.
            LocalizedText(
                label,
                style = AppTheme.typography.bodySBold,
                color = appColors.getColorToken(DarkColors.koala30, LightColors.koala20),
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

/**
 * The whole pill is a single button, and its semantics give it a spoken description separate from
 * the visible placeholder.
 */
@Suppress("LongMethod")
@Composable
private fun SearchChip(
    placeholder: String,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(50))
            .background(appColors.koala10)
            .clickable { onClick() }
            .semantics {
                this.contentDescription = contentDescription
                role = Role.Button
            }
            .defaultMinSize(minHeight = 48.dp)
            .padding(start = 16.dp, top = 20.dp, end = 12.dp, bottom = 20.dp)
            .testTagId("travelSearchChip"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(R.drawable.ic_location_search), contentDescription = null, modifier = Modifier.size(24.dp), tint = appColors.panther)
        val score = rememberTranslation(placeholder).value
        // Keying remember on the translated text rebuilds the styled string only when that text
        // changes, not on every recomposition.
        val formatted = remember(score) { italicizeQuotedSpans(score) }
        // weight(1f) lets the text take whatever width is left after the icon and spacing.
        Text(
            text = formatted,
            modifier = Modifier.weight(1f),
            color = appColors.getColorToken(LightColors.koala50, LightColors.koala20),
            style = AppTheme.typography.bodyMRegular,
        )
    }
}

/**
 * The 36 dp visual height sits inside ActionChip's 48 dp minimum touch box.
 */
private val CHIP_VISUAL_MIN_HEIGHT = 36.dp
private val CHIP_HORIZONTAL_PADDING = 12.dp
private val CHIP_ICON_GAP = 8.dp

// Italicizes each span from an opening quote up to and including its matching closing quote.
fun italicizeQuotedSpans(text: String): AnnotatedString {
    var start = 0
    val builder = AnnotatedString.Builder()
    builder.append(text)
    // The scan runs left to right. At an opening quote it finds that quote's closing mark,
    // italicizes the span and resumes after it, so quote marks inside an italic span are never
    // treated as new openings.
    while (start < text.length) {
        val closing = QUOTE_PAIRS[text[start]]
        // A missing closing mark gives -1, which fails the check below, so an unmatched opening
        // quote stays plain and the scan moves one character on.
        var end = if (closing == null) -1 else text.indexOf(closing, start + 1)
        if (end > start) {
            // Incrementing turns the closing quote's index into the exclusive end, so both marks
            // come out italic. In Go "Rome" now, the quote at 3 pairs with the one at 8, and the
            // style covers indices 3 up to 9.
            end++
            builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
            start = end
            continue
        }
        start++
    }
    // An empty string skips the loop and yields an empty AnnotatedString.
    return builder.toAnnotatedString()
}
