package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * These ids are passed to onRowTap and also form the test-tag suffix, so renaming one changes both
 * the tap contract and the tags.
 */
const val CHECKLIST_ROW_CONNECTING_FLIGHT = "connectingFlight"
const val CHECKLIST_ROW_NAME_TRIP = "nameTrip"
const val CHECKLIST_ROW_RETURN_FLIGHT = "returnFlight"

/**
 * A quiet checklist of add-intents for a trip. It renders exactly [rows] and never decides
 * which rows are present; that decision lives in [tripChecklistRows].
 *
 * Each row shows a plus glyph and its label (or its translation key when no label is set).
 * A tap on an actionable row fires [onRowTap] with the row's [TravelTripChecklistRow.id].
 */
@Composable
fun TravelTripChecklist(
    rows: ImmutableList<TravelTripChecklistRow>,
    onRowTap: (flightSlotId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("travelTripChecklist"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row's test tag is "travelTripChecklistRow" plus its id with the first letter
        // uppercased, so "connectingFlight" becomes "travelTripChecklistRowConnectingFlight". Rows
        // that are not actionable get no click handler, but they still keep the minimum height.
        rows.forEach { row ->
            val rowModifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
                .then(
                    if (row.isActionable) Modifier.clickable(role = Role.Button, onClick = { onRowTap(row.id) }) else Modifier,
                )
                .testTagId("travelTripChecklistRow" + row.id.replaceFirstChar { it.uppercase() })

            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.spacedBy(ROW_GAP),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The glyph has no content description, so the label text alone conveys the row's
                // meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_plus_circle),
                    contentDescription = null,
                    modifier = Modifier.size(GLYPH_SIZE),
                    tint = getAppColors().panther,
                )
                // A label set by the user wins over the translation key. Only the key is passed
                // through localization.
                val labelText = row.label ?: row.translationKey
                // The weight takes the width left after the glyph and the gap. Long labels wrap to
                // at most two lines and then end with an ellipsis.
                LocalizedText(
                    text = labelText,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().panther,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    // Only a translation key needs localizing; a user-set label is shown as is.
                    translate = row.label == null,
                )
            }
        }
    }
}

private val ROW_GAP = 12.dp
private val GLYPH_SIZE = 16.dp
/**
 * Every row is at least this tall, even when its label fits on one line.
 */
private val MIN_TOUCH_TARGET = 48.dp

/**
 * Builds the checklist rows: the name row only when [canNameTrip] (labelled with the trimmed
 * [tripName] if it is not blank), the connecting-flight row always, and the return-flight row
 * only while there is no return flight. Flight rows are actionable only when
 * [canAttachAnotherFlight].
 */
fun tripChecklistRows(
    hasReturnFlight: Boolean,
    canAttachAnotherFlight: Boolean = false,
    canNameTrip: Boolean = false,
    tripName: String? = null,
): ImmutableList<TravelTripChecklistRow> = buildList {
    if (canNameTrip) {
        // A tripName that is null, empty or only whitespace leaves the label null, so the row
        // falls back to its translation key. For example, "  Rome  " is shown as "Rome", while "
        // " shows the translated key.
        add(
            TravelTripChecklistRow(
                id = CHECKLIST_ROW_NAME_TRIP,
                translationKey = "TravelHub:nameYourTrip",
                isActionable = true,
                label = tripName?.trim()?.takeIf { it.isNotEmpty() },
            ),
        )
    }
    // The rows always come out in the same order: name, then connecting flight, then return
    // flight. Only the name row and the return row are conditional.
    add(
        TravelTripChecklistRow(
            id = CHECKLIST_ROW_CONNECTING_FLIGHT,
            translationKey = "TravelHub:addAConnectingFlight",
            isActionable = canAttachAnotherFlight,
        ),
    )
    // The return-flight row is left out entirely once hasReturnFlight is true, rather than shown
    // as done.
    if (!hasReturnFlight) {
        add(
            TravelTripChecklistRow(
                id = CHECKLIST_ROW_RETURN_FLIGHT,
                translationKey = "TravelHub:addReturnFlight",
                isActionable = canAttachAnotherFlight,
            ),
        )
    }
}.toImmutableList()

private val previewTranslations = mapOf(
    "TravelHub:nameYourTrip" to "Name your trip",
    "TravelHub:addAConnectingFlight" to "Add a connecting flight",
    "TravelHub:addReturnFlight" to "Add a return flight",
)

@ScreenClasses
@Composable
fun TravelTripChecklistAllRowsPreview() {
    com.weather.corgikit.di.PreviewDependencyProvider(
        resourceProvider = com.weather.corgikit.previewutils.PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelTripChecklist(rows = tripChecklistRows(hasReturnFlight = false), onRowTap = {})
    }
}

@ScreenClasses
@Composable
fun TravelTripChecklistNamedTripPreview() {
    com.weather.corgikit.di.PreviewDependencyProvider(
        resourceProvider = com.weather.corgikit.previewutils.PreviewResourceProvider(translations = previewTranslations),
    ) {
        TravelTripChecklist(
            rows = tripChecklistRows(hasReturnFlight = false, canNameTrip = true, tripName = "NYC → Bermuda"),
            onRowTap = {},
        )
    }
}

@ScreenClasses
@Composable
fun TravelTripChecklistRawKeysPreview() {
    com.weather.corgikit.di.PreviewDependencyProvider(
        resourceProvider = com.weather.corgikit.previewutils.PreviewResourceProvider(translations = emptyMap()),
    ) {
        TravelTripChecklist(rows = tripChecklistRows(hasReturnFlight = false), onRowTap = {})
    }
}

@ScreenClasses
@Composable
fun TravelTripChecklistWithReturnFlightPreview() {
    com.weather.corgikit.di.PreviewDependencyProvider(
        resourceProvider = com.weather.corgikit.previewutils.PreviewResourceProvider(translations = previewTranslations),
    ) {
        // A return flight is already detected -> its row is OMITTED; only the connecting add
        // remains (the check-off framing).
        TravelTripChecklist(rows = tripChecklistRows(hasReturnFlight = true), onRowTap = {})
    }
}
