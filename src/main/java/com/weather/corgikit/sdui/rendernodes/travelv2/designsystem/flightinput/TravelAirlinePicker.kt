/*
 * Renders an airline search picker: a single-line query field on top and, below it, one of three
 * things: the saved recent airlines, a no-results message, or the current matches. The caller owns
 * all state. queryText, airlines and recentAirlines come in as arguments, and every edit, tap,
 * swipe or clear goes back out through callbacks, so nothing changes on screen until the caller
 * recomposes with new values. Both lists are keyed by listKey and draw their rows with the same
 * private row composable. The previews at the end drive each branch with fixed data and preview
 * translations.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Spacing and size constants in dp, shared by the search field, the rows, the no-results message
 * and the swipe backdrop.
 */
private val SEARCH_FIELD_VERTICAL_PADDING = 8.dp
private val ROW_VERTICAL_PADDING = 12.dp
private val ROW_GAP = 12.dp
private val ICON_SIZE = 16.dp
private val NO_RESULTS_VERTICAL_PADDING = 24.dp
private val SWIPE_ICON_PADDING = 18.dp
private val SWIPE_ICON_SIZE = 24.dp
/**
 * 48.dp matches the Material minimum touch target; rows, the search field and the recents header
 * use it as a minimum height so short content still gets a full-size tap area.
 */
private val MIN_TOUCH_TARGET = 48.dp

/**
 * The first matching case wins. A blank query with recents shows the recents even if airlines has
 * matches. A blank query with no recents falls through to the list, so query "" with
 * previewAirlines shows all six rows. An empty airlines list with a blank query and no recents
 * draws an empty list, not the message. A query of only spaces counts as blank here.
 */
@Composable
fun TravelAirlinePicker(
    queryText: String,
    airlines: ImmutableList<AirlinePickerRow>,
    onQueryChange: (String) -> Unit,
    onAirlineSelected: (AirlinePickerRow) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "TravelHub:airlineLookupPlaceholder",
    noResultsText: String = "TravelHub:airlineNotFoundText",
    recentAirlines: ImmutableList<AirlinePickerRow> = persistentListOf(),
    onRecentRemoved: (AirlinePickerRow) -> Unit = {},
    onClearRecents: () -> Unit = {},
) {
    // Children using weight(1f) take the height left after the search field, which needs this
    // Column to get bounded height from its parent.
    Column(
        modifier = modifier.fillMaxWidth().testTagId("travelAirlinePicker"),
    ) {
        TravelAirlineSearchField(
            queryText = queryText,
            placeholder = placeholder,
            onQueryChange = onQueryChange,
        )
        // With no query typed, show recents if there are any.
        when {
            queryText.isBlank() && recentAirlines.isNotEmpty() -> {
                TravelRecentAirlines(
                    recentAirlines = recentAirlines,
                    onAirlineSelected = onAirlineSelected,
                    onRecentRemoved = onRecentRemoved,
                    onClearRecents = onClearRecents,
                    modifier = Modifier.weight(1f),
                )
            }
            // With the preview translation, query "unknown" and no matches produce "No results."
            // followed by "No airlines found matching ‘unknown’".
            airlines.isEmpty() && queryText.isNotBlank() -> {
                // The query is injected into the message as the "airline" argument.
                LocalizedText(
                    noResultsText,
                    Modifier
                        .padding(vertical = NO_RESULTS_VERTICAL_PADDING)
                        .testTagId("travelAirlinePickerNoResults"),
                    mapOf("airline" to queryText),
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.koala50,
                )
            }
            else -> {
                // Scrolls within the height left under the search field; the weight keeps it from
                // measuring with unbounded height inside the parent Column.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .testTagId("travelAirlinePickerList")
                        .sessionReplayMask(),
                ) {
                    // listKey must be unique within airlines, because LazyColumn rejects duplicate
                    // keys. Stable keys also keep each row's state with its airline as the list is
                    // filtered.
                    items(
                        count = airlines.size,
                        key = { index -> airlines[index].listKey },
                    ) { index ->
                        val airline = airlines[index]
                        // The test tag embeds the airline code, so code "UA" gives
                        // travelAirlineRowUA; two rows with the same code would share a tag.
                        TravelAirlineRow(
                            airline = airline,
                            onClick = { onAirlineSelected(airline) },
                            testTag = "travelAirlineRow${airline.code}",
                        )
                    }
                }
            }
        }
    }
}

/**
 * Single picker row. [testTag] defaults to one derived from the airline code.
 */
@Composable
private fun TravelAirlineRow(
    airline: AirlinePickerRow,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = "travelAirlineRow${airline.code}",
) {
    // The outer Column stacks the tappable row and its divider, so the divider sits outside the
    // click and min-height area.
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Min height and clickable come before padding, so the 12.dp vertical padding lies inside
        // the clickable region. mergeDescendants makes screen readers announce the icon and both
        // texts as one button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
                .clickable(onClick = onClick)
                .semantics(mergeDescendants = true) { this.role = Role.Button }
                .padding(vertical = ROW_VERTICAL_PADDING)
                .testTagId(testTag),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(ROW_GAP),
        ) {
            // The icon is decorative with no content description; the merged texts carry the row's
            // meaning.
            Icon(
                painter = painterResource(R.drawable.ic_airplane),
                contentDescription = null,
                modifier = Modifier.size(ICON_SIZE),
                tint = appColors.panther,
            )
            // weight(1f) gives the texts whatever width remains after the 16.dp icon and 12.dp
            // gap, which is what lets the single-line texts ellipsize instead of widening the row.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                LocalizedText(
                    airline.displayName,
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                LocalizedText(
                    airline.subtitle,
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // Full-width divider below the row.
        HorizontalDivider(
            thickness = 1.dp,
            color = appColors.panther10,
        )
    }
}

/**
 * A stateless field: it shows queryText and reports every edit through onQueryChange, so the
 * caller must pass the new text back or typed characters will not appear.
 */
@Composable
private fun TravelAirlineSearchField(
    queryText: String,
    placeholder: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
            .padding(vertical = SEARCH_FIELD_VERTICAL_PADDING),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ROW_GAP),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_airlines),
            contentDescription = null,
            modifier = Modifier.size(ICON_SIZE),
            tint = appColors.koala50,
        )
        // The Box stacks the placeholder and the text field in the same space, drawing the
        // placeholder first so it sits underneath the field.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Uses isEmpty rather than isBlank, so a single-space query hides the placeholder even
            // though the picker treats that query as blank.
            if (queryText.isEmpty()) {
                LocalizedText(
                    placeholder,
                    style = AppTheme.typography.bodyLRegular,
                    color = appColors.koala50,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // singleLine with the Search IME action shows a search key; its handler is empty, so
            // results depend only on onQueryChange.
            BasicTextField(
                value = queryText,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("travelAirlinePickerSearchField"),
                textStyle = AppTheme.typography.bodyLRegular.copy(color = appColors.panther),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {}),
                singleLine = true,
                cursorBrush = SolidColor(appColors.panther),
            )
        }
    }
}

/**
 * Recents list — header with a clear action, then swipe-to-delete rows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TravelRecentAirlines(
    recentAirlines: ImmutableList<AirlinePickerRow>,
    onAirlineSelected: (AirlinePickerRow) -> Unit,
    onRecentRemoved: (AirlinePickerRow) -> Unit,
    onClearRecents: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Takes its height from the weight the picker passes in, split between a fixed header row, a
    // divider and a scrolling list that gets the remainder.
    Column(
        modifier = modifier.fillMaxWidth().testTagId("travelAirlinePickerRecents").sessionReplayMask(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = MIN_TOUCH_TARGET),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) on the label pushes the Clear action to the end of the header.
            LocalizedText(
                "TravelHub:recents",
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.captionMRegular,
                color = appColors.koala50,
            )
            // The Clear action is its own 48.dp-high touch target with the button role; it only
            // calls onClearRecents and leaves dropping the rows to the caller.
            LocalizedText(
                "TravelHub:clear",
                modifier = Modifier
                    .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
                    .clickable(
                        onClick = onClearRecents,
                        role = Role.Button,
                    )
                    .wrapContentHeight()
                    .testTagId("travelAirlinePickerClearRecents"),
                style = AppTheme.typography.bodySBold,
                color = appColors.panther,
            )
        }
        HorizontalDivider(thickness = 1.dp, color = appColors.panther10)
        // This inner weight(1f) gives the list the height remaining under the header and divider.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Keying by listKey ties each row's swipe state to its airline, so after one recent is
            // removed the following rows keep their own states.
            items(
                count = recentAirlines.size,
                key = { index -> recentAirlines[index].listKey },
            ) { index ->
                val airline = recentAirlines[index]
                // Swiping a recent row from the end removes it.
                val dismissState = rememberSwipeToDismissBoxState(
                    confirmValueChange = { value ->
                        if (value == SwipeToDismissBoxValue.EndToStart) {
                            // Fires when the swipe commits to EndToStart; the row leaves the list
                            // only once the caller drops it from recentAirlines.
                            onRecentRemoved(airline)
                            true
                        } else {
                            // Any other target value is refused.
                            false
                        }
                    },
                )
                // Only end-to-start swipes are enabled, which matches the one value the confirm
                // check accepts.
                SwipeToDismissBox(
                    state = dismissState,
                    backgroundContent = { RecentAirlineSwipeBackground() },
                    enableDismissFromStartToEnd = false,
                ) {
                    // The dove background makes the row opaque, hiding the red trash backdrop
                    // until the row slides aside. The recent tag prefix keeps these rows distinct
                    // from match rows with the same code.
                    TravelAirlineRow(
                        airline = airline,
                        onClick = { onAirlineSelected(airline) },
                        modifier = Modifier
                            .background(appColors.dove),
                        testTag = "travelAirlineRecent${airline.code}",
                    )
                }
            }
        }
    }
}

/**
 * Trash-can backdrop revealed behind a recent-airline row during the swipe gesture.
 */
@Composable
private fun RecentAirlineSwipeBackground() {
    // Fills the space behind the row in volcano and aligns the trash icon to the end, the side an
    // end-to-start swipe uncovers.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = appColors.volcano)
            .padding(horizontal = SWIPE_ICON_PADDING),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Icon(
            painter = painterResource(R.drawable.trash_can),
            contentDescription = null,
            modifier = Modifier.size(SWIPE_ICON_SIZE),
            tint = appColors.pureWhite,
        )
    }
}

// === Previews =========================================================================

private val previewTranslations: Map<String, String> = mapOf(
    "TravelHub:airlineLookupPlaceholder" to "Search for an airline",
    "TravelHub:recents" to "Recents",
    "TravelHub:clear" to "Clear",
    "TravelHub:airlineNotFoundText" to "No results.\n\nNo airlines found matching \u2018{{airline}}\u2019",
)

/**
 * Positional arguments are displayName, code and subtitle, the order the named arguments in the
 * recents preview show.
 */
private val previewAirlines: PersistentList<AirlinePickerRow> =
    persistentListOf(
        AirlinePickerRow("United Airlines", "UA", "United States"),
        AirlinePickerRow("Delta Air Lines", "DL", "United States"),
        AirlinePickerRow("American Airlines", "AA", "United States"),
        AirlinePickerRow("Southwest Airlines", "WN", "United States"),
        AirlinePickerRow("JetBlue Airways", "B6", "United States"),
        AirlinePickerRow("Alaska Airlines", "AS", "United States"),
    )

/**
 * Blank query and no recents, so the picker falls through to the full list of six airlines.
 */
@ScreenClasses
@Composable
fun TravelAirlinePickerIdlePreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedPickerPreviewHost {
            TravelAirlinePicker(
                queryText = "",
                airlines = previewAirlines,
                onQueryChange = {},
                onAirlineSelected = {},
            )
        }
    }
}

/**
 * A single match for "united" shows the list branch with one row.
 */
@ScreenClasses
@Composable
fun TravelAirlinePickerFilteredPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedPickerPreviewHost {
            TravelAirlinePicker(
                queryText = "united",
                airlines = persistentListOf(AirlinePickerRow("United Airlines", "UA", "United States")),
                onQueryChange = {},
                onAirlineSelected = {},
            )
        }
    }
}

/**
 * Query "west" with two matches shows a filtered two-row list.
 */
@ScreenClasses
@Composable
fun TravelAirlinePickerLongNamesPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedPickerPreviewHost {
            TravelAirlinePicker(
                queryText = "west",
                airlines = persistentListOf(
                    AirlinePickerRow("Allegiant Air", "G4", "United States"),
                    AirlinePickerRow("Southwest Airlines", "WN", "United States"),
                ),
                onQueryChange = {},
                onAirlineSelected = {},
            )
        }
    }
}

/**
 * A non-blank query with an empty list selects the no-results branch.
 */
@ScreenClasses
@Composable
fun TravelAirlinePickerNoResultsPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedPickerPreviewHost {
            TravelAirlinePicker(
                queryText = "unknown",
                airlines = persistentListOf(),
                onQueryChange = {},
                onAirlineSelected = {},
            )
        }
    }
}

/**
 * A blank query with two recents selects the recents branch, so the empty airlines list is never
 * shown. Here the subtitles hold full airline names instead of a country.
 */
@ScreenClasses
@Composable
fun TravelAirlinePickerRecentsPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        val recentAlaska = AirlinePickerRow(
            displayName = "Alaska Airlines",
            code = "AS",
        )
        val recentEtihad = AirlinePickerRow(
            displayName = "Etihad",
            code = "EY",
        )
        PinnedPickerPreviewHost {
            TravelAirlinePicker(
                queryText = "",
                airlines = persistentListOf(),
                onQueryChange = {},
                onAirlineSelected = {},
                recentAirlines = persistentListOf(recentAlaska, recentEtihad),
                onRecentRemoved = {},
                onClearRecents = {},
            )
        }
    }
}

/**
 * Caps the preview height at 360.dp so the picker's weighted children get bounded space
 * instead of filling the device.
 */
@Composable
private fun PinnedPickerPreviewHost(content: @Composable ColumnScope.() -> Unit) {
    // Top arrangement keeps the picker at the top when its content is shorter than the 360.dp cap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 360.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}
