/*
 * Renders a sheet that asks the user which of several flight times is correct for one flight code
 * and date, then passes the rows to a candidate picker with a select button. The sheet holds no
 * state. The caller owns selectedId, gets row taps through onCandidateSelected and the button tap
 * through onSelectFlight, then recomposes the sheet with the new selection. Three previews render
 * it with fixed rows inside a padded page-background host, and a preview string map supplies the
 * localization keys the sheet looks up.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidatePicker
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidateRow
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Rows shared by the nothing-selected and selected previews; the selectedId values in those
 * previews refer to these ids "0" and "1".
 */
private val twoCandidates: PersistentList<TravelFlightCandidateRow> =
    persistentListOf(
        TravelFlightCandidateRow(id = "0", timesLabel = "08:45a (EDT) - 10:39a (EDT)"),
        TravelFlightCandidateRow(id = "1", timesLabel = "05:10p (EDT) - 07:02p (EDT)"),
    )

/**
 * Top-aligned header, with the candidate picker weighted into the remaining height.
 */
@Composable
public fun CalendarFlightChoiceSheet(
    flightCode: String,
    dateText: String,
    candidates: ImmutableList<TravelFlightCandidateRow>,
    selectedId: String?,
    onCandidateSelected: (String) -> Unit,
    onSelectFlight: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The height is capped at CHOICE_SHEET_MAX_HEIGHT, so a long candidate list cannot grow the
    // sheet past 560dp. Within that cap, the header, question and flight line are measured first
    // and the weighted picker gets what is left.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .heightIn(max = CHOICE_SHEET_MAX_HEIGHT)
                .testTagId("calendarFlightChoiceSheet"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header takes at least 64dp of height plus 12dp of padding above and below, so it is
        // at least 88dp tall, and its title is centered inside.
        Box(
            modifier = Modifier.fillMaxWidth().heightIn(min = HEADER_MIN_HEIGHT).padding(vertical = HEADER_VERTICAL_PADDING),
            contentAlignment = Alignment.Center,
        ) {
            // The semantics heading lets accessibility services jump to this title as the start of
            // the sheet.
            LocalizedText(
                text = "TravelHub:calendarMultipleFlights",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semantics { heading() }
                        .testTagId("calendarFlightChoiceTitle"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
        }

        // The 16dp bottom padding separates the question from the flight line below it. The color
        // is chosen through getColorToken from the two koala shades.
        LocalizedText(
            text = "TravelHub:calendarWhichFlight",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = QUESTION_BOTTOM_PADDING)
                    .testTagId("calendarFlightChoiceQuestion"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.getColorToken(appColors.koala50, appColors.koala60),
        )

        // Flight code and date are shown as-is, not looked up as a localization key.
        LocalizedText(
            text = "$flightCode · $dateText",
            modifier = Modifier.fillMaxWidth().testTagId("calendarFlightChoiceFlight"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            translate = false,
        )

        // Derived from selectedId instead of being passed in, so the two cannot disagree. Null
        // means nothing is chosen, and any non-null id counts as a selection, even one that
        // matches no candidate.
        val hasSelection = selectedId != null
        // weight(1f, fill = false) lets the picker shrink to its content when the list is short.
        // When the list is long, the picker is limited to the height left under the sheet's cap
        // instead of pushing the header out. The button title is passed as a localization key, not
        // as text.
        TravelFlightCandidatePicker(
            candidates = candidates,
            selectedCandidateId = selectedId,
            nextEnabled = hasSelection,
            onCandidateSelected = onCandidateSelected,
            onNextTap = onSelectFlight,
            modifier = Modifier.weight(1f, fill = false),
            nextLabel = "TravelHub:calendarSelectFlight",
        )
    }
}

/**
 * 560dp total cap; the header alone uses at least 88dp of it.
 */
private val CHOICE_SHEET_MAX_HEIGHT = 560.dp
private val HEADER_MIN_HEIGHT = 64.dp
private val HEADER_VERTICAL_PADDING = 12.dp
private val QUESTION_BOTTOM_PADDING = 16.dp

/**
 * Three rows, two of them with supporting text and one without, with the first row selected.
 */
@ScreenClasses
@Composable
private fun CalendarFlightChoiceSheetManyCandidatesPreview() {
    PreviewDependencyProvider(
        resourceProvider = getPreviewResources(),
    ) {
        ChoicePreviewHost {
            CalendarFlightChoiceSheet(
                flightCode = "SW 1258",
                dateText = "May 8",
                candidates =
                    persistentListOf(
                        TravelFlightCandidateRow(id = "0", timesLabel = "08:45a (EDT) - 10:39a (EDT)"),
                        TravelFlightCandidateRow(id = "1", timesLabel = "12:30p (EDT) - 2:31p (EDT)"),
                        TravelFlightCandidateRow(
                            id = "2",
                            timesLabel = "05:10p (EDT) - 07:02p (EDT)",
                        ),
                    ),
                selectedId = "0",
                onCandidateSelected = { _ -> },
                onSelectFlight = {},
            )
        }
    }
}

/**
 * selectedId is null, so hasSelection is false and the picker shows its no-selection state.
 */
@ScreenClasses
@Composable
private fun CalendarFlightChoiceSheetNothingSelectedPreview() {
    PreviewDependencyProvider(
        resourceProvider = getPreviewResources(),
    ) {
        ChoicePreviewHost {
            CalendarFlightChoiceSheet(
                flightCode = "SW 1258",
                dateText = "May 8",
                candidates = twoCandidates,
                selectedId = null,
                onCandidateSelected = { _ -> },
                onSelectFlight = {},
            )
        }
    }
}

/**
 * The same two rows as the previous preview, with the second row ("1") selected, for comparison.
 */
@ScreenClasses
@Composable
private fun CalendarFlightChoiceSheetSelectedPreview() {
    PreviewDependencyProvider(
        resourceProvider = getPreviewResources(),
    ) {
        ChoicePreviewHost {
            CalendarFlightChoiceSheet(
                flightCode = "SW 1258",
                dateText = "May 8",
                candidates = twoCandidates,
                selectedId = "1",
                onCandidateSelected = { _ -> },
                onSelectFlight = {},
            )
        }
    }
}

/**
 * Full-width page background with side and bottom padding around the preview content.
 */
@Composable
private fun ChoicePreviewHost(content: @Composable () -> Unit) {
    // The 16dp padding on the sides and bottom and the page background approximate where the sheet
    // sits on screen; there is no top padding, so the header's own padding sets the top gap.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(appColors.pageBackground)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

/**
 * These keys must match the strings the sheet uses for its title, question and button, so that
 * previews show readable text.
 */
private fun getPreviewResources(): PreviewResourceProvider =
    PreviewResourceProvider(
        strings =
            mapOf(
                "TravelHub:calendarMultipleFlights" to "Multiple Flights Found",
                "TravelHub:calendarWhichFlight" to "Which flight time is correct?",
                "TravelHub:calendarSelectFlight" to "Select Flight",
            ),
    )
