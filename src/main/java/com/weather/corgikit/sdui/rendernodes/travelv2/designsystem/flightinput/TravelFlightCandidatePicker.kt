/*
 * Renders a single-choice list of flight candidates with a CTA button, plus three previews that
 * show it in a height-capped host. The caller owns the selection: each row is marked selected by
 * comparing its id with selectedCandidateId, and taps only report the row id through
 * onCandidateSelected. Optional debug candidates are appended after a header and drawn in a
 * highlight color, sharing the same selection callback. The Next button's enabled state comes from
 * nextEnabled and is not derived from whether a row is selected.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

// ── Layout constants ─────────────────────────────────────────────────────────
private val LIST_VERTICAL_PADDING = 24.dp
private val ROW_SPACING = 24.dp
private val ROW_GAP = 12.dp
private val RADIO_SIZE = 24.dp
/**
 * Minimum row height, so the whole tappable row stays at least this tall even though the radio
 * itself is only RADIO_SIZE.
 */
private val MIN_TOUCH_TARGET = 48.dp
private val CTA_TOP_SPACING = 16.dp
private val CTA_MIN_HEIGHT = 48.dp

/**
 * Preview-only translations so the default nextLabel key renders as readable text instead of the
 * raw key.
 */
private val previewTranslations = mapOf(
    "Common:next" to "Next",
)

/**
 * TravelFlightCandidatePicker.
 *
 * Presentational radio-list composition used to choose between multiple flight
 * candidates.
 *
 * Layout:
 *   Scrollable list of flight candidates, each showing a single row with:
 *     - Times label
 *     - Radio selection indicator
 *   "Next" button below the list, enabled according to [nextEnabled].
 *
 * Accessibility:
 *   - Each row uses `Modifier.selectable` with the radio-button role.
 *   - Touch targets are ≥48dp.
 *
 * Recomposition:
 *   - The list uses `LazyColumn` with items keyed by candidate id.
 */
@Composable
fun TravelFlightCandidatePicker(
    /** Caller-provided list of flight candidates to pick from. */
    candidates: ImmutableList<TravelFlightCandidateRow>,
    /** Currently-selected candidate ID, or null if nothing selected yet. */
    selectedCandidateId: String?,
    /** Whether the CTA button is enabled. */
    nextEnabled: Boolean,
    /** Called when a candidate row is tapped. */
    onCandidateSelected: (String) -> Unit,
    /** Called when the CTA button is tapped. */
    onNextTap: () -> Unit,
    modifier: Modifier = Modifier,
    /** Label key for the CTA button. */
    nextLabel: String = "Common:next",
    /**
     * Optional debug-only candidates, rendered under a debug header when
     * non-empty.
     */
    debugCandidates: ImmutableList<TravelFlightCandidateRow> = persistentListOf(),
) {
    // The list and the CTA button are emitted as two sibling nodes with no wrapping layout, so the
    // parent's scope decides where the button goes; in a Column it stacks below the list. Item
    // keys share one space across main rows, debug rows and the "debugHeader" key, so every
    // candidate id must be unique across both lists, since LazyColumn rejects duplicate keys.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("travelFlightCandidatePicker"),
        contentPadding = PaddingValues(vertical = LIST_VERTICAL_PADDING),
        verticalArrangement = Arrangement.spacedBy(ROW_SPACING),
    ) {
        // Main candidate list, keyed by candidate id.
        itemsIndexed(
            items = candidates,
            key = { _, candidate -> candidate.id },
        ) { index, row ->
            TravelFlightCandidateRowItem(
                row = row,
                selected = row.id == selectedCandidateId,
                onClick = { onCandidateSelected(row.id) },
                label = "travelFlightCandidate$index",
            )
        }
        // Optional debug block, rendered only when debugCandidates is non-empty.
        if (debugCandidates.isNotEmpty()) {
            // The header has a fixed key so it keeps its identity when the debug list changes;
            // translate = false shows the text literally rather than as a translation key.
            item(key = "debugHeader") {
                LocalizedText(
                    text = "🐛 Debug — duplicate api-results rows (raw candidates)",
                    translate = false,
                    color = appColors.neutral60,
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp).testTagId("travelFlightCandidateDebugHeader"),
                    fontSize = TextUnit(12f, TextUnitType.Sp),
                )
            }
            // Debug rows use their own test-tag prefix, so their indices can restart at 0 without
            // clashing with main-row tags like travelFlightCandidate0. They compare against the
            // same selectedCandidateId and report taps through the same callback as main rows,
            // differing only by highlighted = true.
            itemsIndexed(
                items = debugCandidates,
                key = { _, candidate -> candidate.id },
            ) { index, row ->
                TravelFlightCandidateRowItem(
                    row = row,
                    selected = row.id == selectedCandidateId,
                    onClick = { onCandidateSelected(row.id) },
                    label = "travelFlightCandidateDebug$index",
                    highlighted = true,
                )
            }
        }
    }

    // Next button below the candidate list.
    CtaButton(
        modifier = Modifier
            .padding(top = CTA_TOP_SPACING)
            .fillMaxWidth()
            .heightIn(min = CTA_MIN_HEIGHT)
            .testTagId("travelFlightCandidateNextButton"),
        style = CtaButtonStyle.Primary,
        text = nextLabel,
        enabled = nextEnabled,
        onClick = onNextTap,
    )
}

/**
 * Preview 1: Long labels.
 */
@ScreenClasses
@Composable
internal fun TravelFlightCandidatePickerLongLabelsPreview() {
    // The provider supplies previewTranslations so the CTA label resolves; the same wrapping is
    // repeated in each preview below.
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        // The host gives the picker a Column parent, so the CTA stacks under the list within a
        // 320dp height cap.
        PinnedSheetPreviewHost {
            // Three rows with the first selected and Next enabled; the third label shows a
            // next-day arrival suffix.
            TravelFlightCandidatePicker(
                candidates = persistentListOf(
                    TravelFlightCandidateRow(
                        id = "FL1-0500-1030",
                        timesLabel = "5:00 AM – 10:30 AM",
                    ),
                    TravelFlightCandidateRow(
                        id = "FL1-1400-1600",
                        timesLabel = "2:00 PM – 4:00 PM",
                    ),
                    TravelFlightCandidateRow(
                        id = "FL1-2200-0230",
                        timesLabel = "10:00 PM – 2:30 AM +1",
                    ),
                ),
                selectedCandidateId = "FL1-0500-1030",
                nextEnabled = true,
                onCandidateSelected = {},
                onNextTap = {},
            )
        }
    }
}

/**
 * Preview 2: Two candidates.
 */
@ScreenClasses
@Composable
internal fun TravelFlightCandidatePickerTwoCandidatesPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedSheetPreviewHost {
            // Two rows with the first id selected, so only that radio is filled.
            TravelFlightCandidatePicker(
                candidates = persistentListOf(
                    TravelFlightCandidateRow(
                        id = "FL1-0500-1030",
                        timesLabel = "5:00 AM – 10:30 AM",
                    ),
                    TravelFlightCandidateRow(
                        id = "FL1-1400-1600",
                        timesLabel = "2:00 PM – 4:00 PM",
                    ),
                ),
                selectedCandidateId = "FL1-0500-1030",
                nextEnabled = true,
                onCandidateSelected = {},
                onNextTap = {},
            )
        }
    }
}

/**
 * Preview 3: Unselected state — nothing is picked and the Next button is disabled.
 */
@ScreenClasses
@Composable
internal fun TravelFlightCandidatePickerUnselectedPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewTranslations),
    ) {
        PinnedSheetPreviewHost {
            // A null selection matches no row id, so every radio is unselected; nextEnabled must
            // be set to false separately because the picker never ties it to selection.
            TravelFlightCandidatePicker(
                candidates = persistentListOf(
                    TravelFlightCandidateRow(
                        id = "FL1-0500-1030",
                        timesLabel = "5:00 AM – 10:30 AM",
                    ),
                    TravelFlightCandidateRow(
                        id = "FL1-1400-1600",
                        timesLabel = "2:00 PM – 4:00 PM",
                    ),
                ),
                selectedCandidateId = null,
                nextEnabled = false,
                onCandidateSelected = {},
                onNextTap = {},
            )
        }
    }
}

/** Height-capped full-width column that hosts preview content. */
@Composable
private fun PinnedSheetPreviewHost(
    content: @Composable ColumnScope.() -> Unit,
) {
    // heightIn(max = 320.dp) bounds the available height, so the LazyColumn inside gets a finite
    // maximum rather than unbounded constraints from the preview.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 320.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Content runs in ColumnScope, so its sibling nodes are laid out top to bottom.
        content()
    }
}

/**
 * Single selectable radio row showing a candidate's times label.
 * Highlighted rows use the lobster70 color.
 */
@Composable
private fun TravelFlightCandidateRowItem(
    row: TravelFlightCandidateRow,
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
) {
    // One color serves the text and both radio states, so selection is shown only by the radio's
    // filled state, never by a color change; for example, a highlighted debug row is lobster70
    // whether selected or not.
    val primaryColor = if (highlighted) appColors.lobster70 else appColors.panther
    // The whole row is the selectable target with the radio-button role, so a tap anywhere on it
    // calls onClick, and accessibility services read the row as one radio option.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .testTagId(label),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ROW_GAP),
    ) {
        // weight(1f) gives the label all the width the radio doesn't use, pinning the radio to the
        // trailing edge; labels longer than two lines are cut with an ellipsis.
        LocalizedText(
            text = row.timesLabel,
            style = AppTheme.typography.bodyMRegular,
            color = primaryColor,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // onClick = null leaves the radio purely visual, so taps and selection semantics come only
        // from the row's selectable modifier rather than from two competing click targets.
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier.size(RADIO_SIZE),
            colors = RadioButtonDefaults.colors(
                selectedColor = primaryColor,
                unselectedColor = primaryColor,
                disabledSelectedColor = Color.LightGray,
                disabledUnselectedColor = Color.LightGray,
            ),
        )
    }
}
