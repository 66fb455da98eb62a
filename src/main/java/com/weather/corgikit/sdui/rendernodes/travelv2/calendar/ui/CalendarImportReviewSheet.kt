/*
 * Renders the two bodies of the calendar-import sheet: a message state (no events, scan error,
 * permission required) or a scrollable multi-select list of flight rows. Both end in the same
 * footer, with a primary CTA and an optional text-only secondary button. The caller owns all
 * state. It passes rows, selectedCount and inProgress in, and gets key toggles and CTA clicks back
 * through lambdas; nothing here stores selection. reviewCta picks the footer copy and whether the
 * primary click goes to onDone or onImport. Each row's ImportRowStatus decides its trailing
 * control, its status line and its accessibility semantics.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.context.testTagWithIndex
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.resources.getColorToken
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** Bottom content padding of the review list. */
private val LIST_END_PADDING = 4.dp

/** Gap above the far-future note. */
private val FAR_FUTURE_NOTE_TOP_GAP = 12.dp

/** Gap between the end of the sheet content and the sticky footer. */
private val LIST_TO_FOOTER_GAP = 40.dp

/** Clear space between the footer's top divider and its CTA(s). */
private val FOOTER_TOP_PADDING = 32.dp

/** Minimum 48dp touch-target height for footer CTAs (accessibility). */
private val MIN_TOUCH_TARGET = 48.dp

/** Gap between a message state's title and its description. */
private val MESSAGE_TITLE_TO_DESCRIPTION_GAP = 8.dp

/** English copy for the translation keys used by the previews. */
private val previewStrings: Map<String, String> = mapOf(
    "TravelHub:calendarCancel" to "Cancel",
    "TravelHub:calendarClose" to "Close",
    "TravelHub:calendarDone" to "Done",
    "TravelHub:calendarTryAgain" to "Try Again",
    "TravelHub:calendarPossibleDuplicate" to "Possible Duplicate",
    "TravelHub:calendarMultipleFlights" to "Multiple Flights Found",
    "TravelHub:calendarImportFlightsSingular" to "Import 1 flight",
    "TravelHub:calendarImportFlightsPlural" to "Import {{count}} flights",
    "TravelHub:calendarImportMore" to "Import {{count}} more",
    "TravelHub:calendarNoFlightsTitle" to "No Flights Found",
    "TravelHub:calendarNoFlightsDescription" to
        "We didn't find any upcoming flights in your calendar. When you add a flight event, it will appear here.",
    "TravelHub:calendarScanError" to "Unable to scan calendar",
    "TravelHub:calendarAccessRequired" to "Calendar Access Required",
    "TravelHub:calendarAccessDescription" to "Enable calendar access in Settings to automatically detect flights.",
    "TravelHub:calendarOpenSettings" to "Open Settings",
    "TravelHub:flightNumberNotFound" to "Flight number not found. Please check and try again.",
    "TravelHub:chicletUnavailable" to "Unavailable",
    "TravelHub:calendarFarFutureNote" to
        "Trips more than a year away will appear once flight details are available.",
    "TravelHub:calendarImportImportingA11y" to "Importing",
    "TravelHub:calendarImportSavedA11y" to "Imported",
)

/**
 * Bounds the preview host's height. Without this cap the review list's weight(1f, fill = false)
 * would have no finite height to share with the footer, and a long list would not be limited.
 */
private val PREVIEW_SHEET_MAX_HEIGHT = 755.dp

/**
 * Preview-only host that gives a sheet body its bounded height, page background and the
 * 24dp side/top and 16dp bottom insets.
 */
@Composable
private fun SheetPreviewHost(content: @Composable ColumnScope.() -> Unit) {
    // The background comes before the padding in the modifier chain, so the page colour also fills
    // the 24dp and 16dp inset area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = PREVIEW_SHEET_MAX_HEIGHT)
            .background(getAppColors().pageBackground)
            .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

/**
 * The shared sticky bottom action area of the calendar sheets: a 1dp panther10 top
 * [HorizontalDivider], a 32dp gap, a full-width primary [CtaButton] with a 48dp minimum touch
 * target and an optional text-only secondary button.
 */
@Composable
private fun CalendarImportFooter(
    primaryKey: String,
    primaryArgs: Map<String, Any>?,
    primaryEnabled: Boolean,
    onPrimary: () -> Unit,
    primaryTestTag: String,
    secondaryKey: String?,
    onSecondary: () -> Unit,
    secondaryTestTag: String,
) {
    // The bold weight is forced on a copy of bodyMBold, so both footer buttons render bold
    // whatever weight the token carries.
    val ctaTextStyle = AppTheme.typography.bodyMBold.copy(fontWeight = FontWeight.Bold)
    val primaryStyle = CtaButtonStyle.Primary
    // The label is translated once with primaryArgs. primaryArgs holds the values for placeholders
    // such as {{count}}, and it is null when the key has none.
    val primaryText = rememberTranslation(primaryKey, primaryArgs).value
    Column(modifier = Modifier.fillMaxWidth()) {
        // The divider marks the top edge of the footer, and FOOTER_TOP_PADDING separates it from
        // the buttons.
        HorizontalDivider(
            thickness = DIVIDER_THICKNESS,
            color = getAppColors().panther10,
        )
        Spacer(Modifier.height(FOOTER_TOP_PADDING))
        // The label colour is chosen here from primaryEnabled, so it must stay in step with
        // isEnabled. Otherwise a disabled button would show enabled-coloured text, or the reverse.
        CtaButton(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MIN_TOUCH_TARGET)
                .testTagId(primaryTestTag),
            style = primaryStyle,
            trailingContent = {
                // The label is already translated, so it is shown as-is.
                LocalizedText(
                    primaryText,
                    modifier = Modifier.testTagId("ctaButtonText"),
                    style = ctaTextStyle,
                    color = if (primaryEnabled) primaryStyle.textColor else primaryStyle.textColorDisabled,
                    textAlign = TextAlign.Center,
                    translate = false,
                )
            },
            text = primaryTestTag,
            enabled = primaryEnabled,
            onClick = onPrimary,
        )
        // The secondary button exists only when a key is given. The NoEvents message passes null,
        // so it shows a single Close button.
        if (secondaryKey != null) {
            // The secondary button receives its translation key through primaryKey and renders it
            // in text-only style, using the same bold text style as the primary label.
            CtaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = MIN_TOUCH_TARGET)
                    .testTagId(secondaryTestTag),
                style = CtaButtonStyle.TextOnly,
                text = secondaryKey,
                textStyle = ctaTextStyle,
                onClick = onSecondary,
            )
        }
    }
}

/**
 * A message/empty state shown instead of the review list: a heading title, an optional
 * description, an optional far-future note and the footer CTAs.
 */
@Composable
fun CalendarImportMessageSheet(
    message: CalendarImportMessage,
    onPrimary: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // messageCopy maps the message to all of its translation keys and flags, so this composable
    // holds no per-message branching of its own.
    val copy = message.messageCopy()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("calendarImportMessageSheet"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title carries heading semantics so screen readers can jump to it as the start of the
        // message.
        LocalizedText(
            copy.titleKey,
            style = AppTheme.typography.bodyLBold,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { heading() }
                .testTagId("calendarImportMessageTitle"),
            color = getAppColors().panther,
        )
        // The spacer sits inside the let block, so a state without a description (ScanError) gets
        // no 8dp gap under its title.
        copy.descriptionKey?.let { descriptionKey ->
            Spacer(Modifier.height(MESSAGE_TITLE_TO_DESCRIPTION_GAP))
            LocalizedText(
                descriptionKey,
                style = AppTheme.typography.bodyMRegular,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("calendarImportMessageDescription"),
                color = secondaryContentColor(),
            )
        }
        // Of the three messages, only NoEvents sets showsFarFutureNote, so only that state shows
        // the note.
        if (copy.showsFarFutureNote) {
            FarFutureNote()
        }
        Spacer(Modifier.height(LIST_TO_FOOTER_GAP))
        // Message keys have no placeholders, so primaryArgs is null and the primary button is
        // always enabled. The secondary click always calls onClose, even when its label reads
        // Cancel (PermissionRequired).
        CalendarImportFooter(
            primaryKey = copy.primaryKey,
            primaryArgs = null,
            primaryEnabled = true,
            onPrimary = onPrimary,
            primaryTestTag = "calendarImportMessagePrimaryButton",
            secondaryKey = copy.secondaryKey,
            onSecondary = onClose,
            secondaryTestTag = "calendarImportMessageCloseButton",
        )
    }
}

/**
 * The scrollable, multi-select flight list for a successful scan, followed by the far-future
 * note and the sticky footer (import / import more / done, plus Cancel).
 */
@Composable
fun CalendarImportReviewSheet(
    rows: ImmutableList<ImportRowUi>,
    selectedCount: Int,
    inProgress: Boolean,
    onToggle: (key: String) -> Unit,
    onImport: () -> Unit,
    onDone: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The CTA is derived on every recomposition from rows and selectedCount, so the caller must
    // keep selectedCount in step with the rows' isSelected flags.
    val cta = reviewCta(rows = rows, selectedCount = selectedCount)
    // sessionReplayMask wraps the whole sheet, so it covers the calendar titles and dates in every
    // row as well as the footer.
    Column(
        modifier = modifier
            .sessionReplayMask()
            .fillMaxWidth()
            .testTagId("calendarImportReviewSheet"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f, fill = false) lets the list take only the height it needs, up to whatever the
        // parent has left after the spacer and footer. A long list scrolls while the footer stays
        // in view, and a short list does not stretch.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .testTagId("calendarImportList"),
            contentPadding = PaddingValues(bottom = LIST_END_PADDING),
        ) {
            // row.key is the item's identity, so keys must be unique within rows, as LazyColumn
            // rejects duplicate keys. The index drives the per-row test tag and last-row
            // detection.
            itemsIndexed(rows, key = { _, row -> row.key }) { index, row ->
                val isLastRow = index == rows.lastIndex
                // listEnabled is false for every row while an import is in progress, so no
                // selection can change mid-import.
                ImportRow(
                    ui = row,
                    rowIndex = index,
                    isLastRow = isLastRow,
                    listEnabled = !inProgress,
                    onToggle = onToggle,
                )
                // Separators go only between rows: four rows produce three separators, and none
                // follows the last row before the note.
                if (!isLastRow) {
                    RowSeparator()
                }
            }
            // The note is a list item, so it scrolls with the rows. Its fixed key must not equal
            // any row key.
            item(key = FAR_FUTURE_NOTE_ITEM_KEY) {
                FarFutureNote()
            }
        }
        Spacer(Modifier.height(LIST_TO_FOOTER_GAP))
        // The primary button is disabled for the whole import. cta.isDone sends the click to
        // onDone when nothing is selected and to onImport otherwise; the secondary is always
        // Cancel.
        CalendarImportFooter(
            primaryKey = cta.key,
            primaryArgs = cta.args,
            primaryEnabled = !inProgress,
            onPrimary = if (cta.isDone) onDone else onImport,
            primaryTestTag = "calendarImportImportButton",
            secondaryKey = "TravelHub:calendarCancel",
            onSecondary = onCancel,
            secondaryTestTag = "calendarImportCancelButton",
        )
    }
}

/** Picks the footer CTA copy: Done when nothing is selected, "more" once a row is saved. */
fun reviewCta(rows: List<ImportRowUi>, selectedCount: Int): ReviewCta {
    // The count is clamped at zero, so selectedCount = -1 yields count 0. The same args map goes
    // with every branch below.
    val args = mapOf(COUNT_ARG to selectedCount.coerceAtLeast(0))
    // With nothing selected, the CTA becomes Done even if importable rows remain. isDone is the
    // only flag that routes the click to onDone.
    if (selectedCount <= 0) {
        return ReviewCta("TravelHub:calendarDone", args, isDone = true)
    }
    // This check runs before the singular and plural ones. With one Saved row and selectedCount 1,
    // the key is calendarImportMore with count 1 ("Import 1 more" in the preview copy), not the
    // singular form.
    if (rows.any { it.status == ImportRowStatus.Saved }) {
        return ReviewCta("TravelHub:calendarImportMore", args)
    }
    // Reached only with no Saved row, so for example selectedCount 1 gives "Import 1 flight".
    if (selectedCount == 1) {
        return ReviewCta("TravelHub:calendarImportFlightsSingular", args)
    }
    // For example, selectedCount 3 with no Saved row gives the plural key with count 3, shown as
    // "Import 3 flights" in the preview copy.
    return ReviewCta("TravelHub:calendarImportFlightsPlural", args)
}

/** Translation keys shown for each message state. */
fun CalendarImportMessage.messageCopy(): MessageCopy = when (this) {
    // The when has no else branch, so adding a CalendarImportMessage value fails to compile until
    // it gets copy here. NoEvents is the only state with no secondary button, and its primary
    // button is Close.
    CalendarImportMessage.NoEvents -> MessageCopy(
        titleKey = "TravelHub:calendarNoFlightsTitle",
        descriptionKey = "TravelHub:calendarNoFlightsDescription",
        primaryKey = "TravelHub:calendarClose",
        secondaryKey = null,
        showsFarFutureNote = true,
    )
    // ScanError shows only a title. Its primary button, Try Again, goes to the caller's onPrimary,
    // and Close goes to onClose.
    CalendarImportMessage.ScanError -> MessageCopy(
        titleKey = "TravelHub:calendarScanError",
        descriptionKey = null,
        primaryKey = "TravelHub:calendarTryAgain",
        secondaryKey = "TravelHub:calendarClose",
    )
    // Open Settings is the primary action, so onPrimary must handle the settings jump for this
    // state. Cancel goes to onClose.
    CalendarImportMessage.PermissionRequired -> MessageCopy(
        titleKey = "TravelHub:calendarAccessRequired",
        descriptionKey = "TravelHub:calendarAccessDescription",
        primaryKey = "TravelHub:calendarOpenSettings",
        secondaryKey = "TravelHub:calendarCancel",
    )
}

/** Static caption-regular note beneath the list about trips more than a year away. */
@Composable
private fun FarFutureNote() {
    // The 12dp top gap lives in the note's own modifier, so it applies both after the last list
    // row and after a message description.
    LocalizedText(
        "TravelHub:calendarFarFutureNote",
        style = AppTheme.typography.captionMRegular,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FAR_FUTURE_NOTE_TOP_GAP)
            .testTagId("calendarImportFarFutureNote"),
        color = secondaryContentColor(),
    )
}

/**
 * Lays out one flight row (icon, text column, trailing control) and chooses its accessibility
 * semantics from the row's status. Selectable rows behave as checkboxes for the whole row; other
 * rows merge their children into a single announcement.
 */
@Composable
private fun ImportRow(
    ui: ImportRowUi,
    rowIndex: Int,
    isLastRow: Boolean,
    listEnabled: Boolean,
    onToggle: (key: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // isSelectable decides whether the row can toggle at all. listEnabled only switches that
    // toggle off during an import.
    val selectable = ui.status.isSelectable
    // Resolved here because the semantics block is not composable.
    val importingA11y = rememberTranslation(stringKey = "TravelHub:calendarImportImportingA11y").value
    // The first branch wins. Importing and Saved are never selectable, so they fall through to the
    // two semantics-only branches.
    val rowSemantics = when {
        // toggleable adds checkbox semantics (checked state + toggle action) to the whole row.
        selectable -> Modifier.toggleable(
            value = ui.isSelected,
            enabled = listEnabled,
            role = Role.Checkbox,
            onValueChange = { onToggle(ui.key) },
        )
        // Rows that can't be toggled are not exposed as checkboxes; only an importing row
        // announces a state.
        ui.status == ImportRowStatus.Importing -> Modifier.semantics(mergeDescendants = true) {
            // Only the Importing state gets a spoken state. A Saved row is announced through its
            // check icon's contentDescription, which mergeDescendants folds into the row.
            stateDescription = importingA11y
        }
        else -> Modifier.semantics(mergeDescendants = true) { }
    }
    // toggleable is applied before padding, so the whole padded row is the touch target. A
    // non-last row has 12dp above and below; the last row has 0dp above and 12dp below.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(rowSemantics)
            // The last row drops its top padding.
            .padding(
                top = if (isLastRow) 0.dp else ROW_SEPARATOR_GAP,
                bottom = ROW_SEPARATOR_GAP,
            )
            .testTagWithIndex(tag = "calendarImportRow", index = rowIndex),
        horizontalArrangement = Arrangement.spacedBy(ROW_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FlightIcon()
        // Weight the text column so long text wraps instead of pushing the trailing control out.
        RowText(ui = ui, modifier = Modifier.weight(1f))
        // The trailing control only draws state. Toggling is handled by the row modifier, so the
        // checkbox itself takes no clicks.
        RowTrailingControl(ui = ui, listEnabled = listEnabled)
    }
}

/**
 * Decorative airplane icon. Its null contentDescription keeps it out of the row's merged
 * announcement.
 */
@Composable
private fun FlightIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_airplane),
        contentDescription = null,
        modifier = Modifier.size(KIND_ICON_SIZE),
        tint = getAppColors().panther,
    )
}

/**
 * Stacks the flight code, the optional title, the date and the optional status line, 4dp apart.
 * The flight code stays on one line with an ellipsis; the other lines may take up to two.
 */
@Composable
private fun RowText(ui: ImportRowUi, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TEXT_LINE_GAP),
        horizontalAlignment = Alignment.Start,
    ) {
        // Flight code in caption-emphasis above the title/date lines; shown as-is.
        LocalizedText(
            ui.flightCode,
            style = AppTheme.typography.captionMBold,
            color = flightCodeColor(),
            modifier = Modifier.testTagId("flightCode"),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            translate = false,
        )
        // Optional heading above the date line.
        ui.title?.let { RowTitle(it) }
        // The date text is always shown. It is displayed exactly as the caller formatted it.
        RowDate(ui.dateText)
        // Ready, Importing and Saved have no status line, so those rows stop after the date.
        ui.status.labelKey()?.let { labelKey ->
            LocalizedText(
                labelKey,
                style = AppTheme.typography.captionMRegular,
                color = secondaryContentColor(),
                modifier = Modifier.testTagId("status"),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Shows the caller's preformatted date with translation off, in bodySRegular at normal weight and
 * the secondary colour.
 */
@Composable
private fun RowDate(dateText: String) {
    LocalizedText(
        dateText,
        style = AppTheme.typography.bodySRegular,
        color = secondaryContentColor(),
        fontWeight = FontWeight.Normal,
        modifier = Modifier.testTagId("when"),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        translate = false,
    )
}

/**
 * Shows the row's title as given, untranslated, in the primary text colour, for up to two lines.
 */
@Composable
private fun RowTitle(title: String) {
    LocalizedText(
        title,
        style = AppTheme.typography.bodyMRegular,
        color = getAppColors().panther,
        modifier = Modifier.testTagId("title"),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        translate = false,
    )
}

/**
 * Draws a spinner, a check icon or a checkbox inside a fixed 24dp box. Every row therefore
 * reserves the same trailing width, and the weighted text column lines up across statuses.
 */
@Composable
private fun RowTrailingControl(ui: ImportRowUi, listEnabled: Boolean) {
    Box(
        modifier = Modifier.size(TRAILING_CONTROL_SIZE),
        contentAlignment = Alignment.Center,
    ) {
        when (ui.status) {
            // The 20dp spinner sits centred in the 24dp box. clearAndSetSemantics hides it from
            // accessibility, because the row already announces the Importing state.
            ImportRowStatus.Importing -> CircularProgressIndicator(
                modifier = Modifier
                    .size(PROGRESS_SIZE)
                    .clearAndSetSemantics { },
                color = getAppColors().panther,
                strokeWidth = PROGRESS_STROKE,
            )
            // The check icon fills the whole 24dp box and carries the translated saved text as its
            // description.
            ImportRowStatus.Saved -> Icon(
                painter = painterResource(R.drawable.checkmark_outline),
                // Announces the saved result instead of being decorative.
                contentDescription = rememberTranslation(
                    "TravelHub:calendarImportSavedA11y",
                ).value,
                modifier = Modifier.size(TRAILING_CONTROL_SIZE),
                tint = getAppColors().panther,
            )
            else -> {
                // The disabled colour depends on the theme through getColorToken, and it is used
                // for both the checked and unchecked disabled looks.
                val disabledColor = disabledContentColor()
                // onCheckedChange is null, so taps go to the row's toggleable. The box is disabled
                // for NotFound and Unsavable rows and for every row during an import.
                Checkbox(
                    checked = ui.isSelected,
                    onCheckedChange = null,
                    enabled = ui.status.isSelectable && listEnabled,
                    colors = CheckboxDefaults.colors(
                        checkedColor = getAppColors().panther,
                        uncheckedColor = getAppColors().panther,
                        checkmarkColor = getAppColors().dove,
                        disabledCheckedColor = disabledColor,
                        disabledUncheckedColor = disabledColor,
                    ),
                )
            }
        }
    }
}

/**
 * A 1dp divider centred in an 8dp frame. With the row paddings, the space between two rows'
 * contents is 12 + 8 + 12 = 32dp, and 12 + 8 + 0 = 20dp before the last row.
 */
@Composable
private fun RowSeparator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(SEPARATOR_FRAME_HEIGHT),
        contentAlignment = Alignment.Center,
    ) {
        HorizontalDivider(
            thickness = DIVIDER_THICKNESS,
            color = getAppColors().panther10,
        )
    }
}

/** Whether the user can select a row in this state. */
private val ImportRowStatus.isSelectable: Boolean
    get() = when (this) {
        // These states cannot be selected: the row loses its checkbox semantics, and where a
        // checkbox is drawn it appears disabled.
        ImportRowStatus.Importing,
        ImportRowStatus.Saved,
        ImportRowStatus.NotFound,
        ImportRowStatus.Unsavable,
        -> false
        // Failed rows stay selectable, so the user can pick them again for another import. The
        // when has no else, so a new status must be classified here.
        ImportRowStatus.Ready,
        ImportRowStatus.PossibleDuplicate,
        ImportRowStatus.NeedsChoice,
        ImportRowStatus.Failed,
        -> true
    }

/** Translation key of the status line shown under a row, if any. */
private fun ImportRowStatus.labelKey(): String? = when (this) {
    // These states rely on the trailing control, or on nothing at all, to show their state, so
    // they get no text line.
    ImportRowStatus.Importing,
    ImportRowStatus.Saved,
    ImportRowStatus.Ready,
    -> null
    // This line and the four below are the only statuses with a text line under the date.
    ImportRowStatus.PossibleDuplicate -> "TravelHub:calendarPossibleDuplicate"
    ImportRowStatus.NeedsChoice -> "TravelHub:calendarMultipleFlights"
    // A Failed row reuses the Try Again copy as its status line.
    ImportRowStatus.Failed -> "TravelHub:calendarTryAgain"
    ImportRowStatus.NotFound -> "TravelHub:flightNumberNotFound"
    ImportRowStatus.Unsavable -> "TravelHub:chicletUnavailable"
}

/**
 * The key of the count argument in reviewCta's args. It fills the {{count}} placeholder in the
 * import copy.
 */
private const val COUNT_ARG = "count"
/**
 * The key of the note's list item, kept apart from the row keys.
 */
private const val FAR_FUTURE_NOTE_ITEM_KEY = "farFutureNote"

/**
 * Horizontal gap between the icon, the text column and the trailing control.
 */
private val ROW_GAP = 12.dp

/** Vertical padding above and below each row. */
private val ROW_SEPARATOR_GAP = 12.dp

/**
 * Height of the frame that vertically centres each 1dp divider between rows.
 */
private val SEPARATOR_FRAME_HEIGHT = 8.dp

/**
 * Thickness of both the row dividers and the footer's top divider.
 */
private val DIVIDER_THICKNESS = 1.dp

/**
 * Vertical gap between the lines of a row's text column.
 */
private val TEXT_LINE_GAP = 4.dp

/**
 * Size of the airplane icon at the start of each row.
 */
private val KIND_ICON_SIZE = 24.dp

/**
 * Size of the box that holds the checkbox, spinner or check icon.
 */
private val TRAILING_CONTROL_SIZE = 24.dp

/**
 * The spinner is 4dp smaller than its 24dp box, leaving 2dp clear on each side.
 */
private val PROGRESS_SIZE = 20.dp

/**
 * Stroke width of the importing spinner.
 */
private val PROGRESS_STROKE = 2.dp

/** Color token for helper and meta text (koala50 / koala60). */
@Composable
private fun secondaryContentColor(): Color = getAppColors().getColorToken(
    getAppColors().koala50,
    getAppColors().koala60,
)

/** Color token for disabled checkbox states (koala30 / koala20). */
@Composable
private fun disabledContentColor(): Color = getAppColors().getColorToken(
    getAppColors().koala30,
    getAppColors().koala20,
)

/** Color of the flight code line (whale3). */
@Composable
private fun flightCodeColor(): Color = getAppColors().whale3

/**
 * Builds the resource provider that feeds previewStrings to every preview below, so translated
 * keys show English copy.
 */
private fun getPreviewResources() = PreviewResourceProvider(strings = previewStrings)

/** Preview fixture: four ready rows, selected when their key is in [selectedKeys]. */
private fun figmaRows(
    selectedKeys: Set<String>,
): PersistentList<ImportRowUi> = persistentListOf(
    ImportRowUi(
        key = "dl456",
        flightCode = "DL456",
        title = "Trip Name in Calendar",
        dateText = "Apr 3, 2026",
        isSelected = "dl456" in selectedKeys,
        status = ImportRowStatus.Ready,
    ),
    ImportRowUi(
        key = "dl123",
        flightCode = "DL123",
        title = "Trip Name in Calendar",
        dateText = "Apr 12, 2026",
        isSelected = "dl123" in selectedKeys,
        status = ImportRowStatus.Ready,
    ),
    ImportRowUi(
        key = "ba678",
        flightCode = "BA678",
        title = "Trip Name in Calendar",
        dateText = "Apr 27, 2026",
        isSelected = "ba678" in selectedKeys,
        status = ImportRowStatus.Ready,
    ),
    ImportRowUi(
        key = "aa890",
        flightCode = "AA890",
        title = "Trip Name in Calendar",
        dateText = "May 1, 2026",
        isSelected = "aa890" in selectedKeys,
        status = ImportRowStatus.Ready,
    ),
)

/** Message-state previews: a title, optional description and stacked CTAs. */
@ScreenClasses
@Composable
private fun CalendarImportMessageSheetNoEventsPreview() = PreviewDependencyProvider(
    getPreviewResources(),
) {
    // The host bounds the sheet and gives it the page background and insets. The NoEvents state
    // shows a description, the note and a single Close button.
    SheetPreviewHost {
        CalendarImportMessageSheet(message = CalendarImportMessage.NoEvents, onPrimary = {}, onClose = {})
    }
}

/**
 * The PermissionRequired state: title, description, Open Settings and Cancel.
 */
@ScreenClasses
@Composable
private fun CalendarImportMessageSheetPermissionRequiredPreview() = PreviewDependencyProvider(
    getPreviewResources(),
) {
    SheetPreviewHost {
        CalendarImportMessageSheet(message = CalendarImportMessage.PermissionRequired, onPrimary = {}, onClose = {})
    }
}

/**
 * The ScanError state: title only, with Try Again and Close.
 */
@ScreenClasses
@Composable
private fun CalendarImportMessageSheetScanErrorPreview() = PreviewDependencyProvider(
    getPreviewResources(),
) {
    SheetPreviewHost {
        CalendarImportMessageSheet(message = CalendarImportMessage.ScanError, onPrimary = {}, onClose = {})
    }
}

/** Four ready rows, two of them selected. */
@ScreenClasses
@Composable
private fun CalendarImportReviewSheetFigmaPreview() = PreviewDependencyProvider(
    getPreviewResources(),
) {
    // selectedCount 2 with no Saved row gives the plural CTA, "Import 2 flights", and routes the
    // click to onImport.
    SheetPreviewHost {
        CalendarImportReviewSheet(
            rows = figmaRows(
                selectedKeys = setOf(
                    "dl456", "dl123",
                ),
            ),
            selectedCount = 2,
            inProgress = false,
            onToggle = {},
            onImport = {},
            onDone = {},
            onCancel = {},
        )
    }
}

/** Four ready rows, every one selected. */
@ScreenClasses
@Composable
private fun CalendarImportReviewSheetAllSelectedPreview() = PreviewDependencyProvider(
    getPreviewResources(),
) {
    // All four rows are selected, so the CTA reads "Import 4 flights".
    SheetPreviewHost {
        CalendarImportReviewSheet(
            rows = figmaRows(
                selectedKeys = setOf(
                    "dl456", "dl123", "ba678", "aa890",
                ),
            ),
            selectedCount = 4,
            inProgress = false,
            onToggle = {},
            onImport = {},
            onDone = {},
            onCancel = {},
        )
    }
}

/** Long titles that wrap next to short ones, and untitled rows without a heading line. */
@ScreenClasses
@Composable
private fun CalendarImportReviewSheetLongTitlesPreview() = PreviewDependencyProvider(
    getPreviewResources(),
) {
    // Rows with a null title skip the title line, so their date sits directly under the flight
    // code.
    SheetPreviewHost {
        CalendarImportReviewSheet(
            rows = persistentListOf(
                ImportRowUi(
                    key = "titled",
                    flightCode = "DL1030",
                    title = "Spring Break Trip with Family",
                    dateText = "Apr 3, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Ready,
                ),
                ImportRowUi(
                    key = "airline",
                    flightCode = "UA502",
                    title = "United Airlines 502",
                    dateText = "Apr 12, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Ready,
                ),
                ImportRowUi(
                    key = "text",
                    flightCode = "AA207",
                    title = null,
                    dateText = "Apr 27, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Ready,
                ),
                ImportRowUi(
                    key = "route",
                    flightCode = "Unlabeled Flight",
                    title = null,
                    dateText = "May 1, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Ready,
                ),
            ),
            selectedCount = 4,
            inProgress = false,
            onToggle = {},
            onImport = {},
            onDone = {},
            onCancel = {},
        )
    }
}

/** Rows whose calendar events carry no flight code of their own, labeled by their titles. */
@ScreenClasses
@Composable
private fun CalendarImportReviewSheetUntitledEventsPreview() = PreviewDependencyProvider(
    getPreviewResources(),
) {
    // The flightCode field is displayed exactly as given, untranslated, so any caller-supplied
    // label shows in the code line above the title.
    SheetPreviewHost {
        CalendarImportReviewSheet(
            rows = persistentListOf(
                ImportRowUi(
                    key = "server-title",
                    flightCode = "Calendar Event",
                    title = "Lexington Meetup",
                    dateText = "Apr 2, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Ready,
                ),
                ImportRowUi(
                    key = "number",
                    flightCode = "Calendar Event",
                    title = "Delta Air Lines 400",
                    dateText = "Apr 5, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Ready,
                ),
                ImportRowUi(
                    key = "route",
                    flightCode = "Calendar Event",
                    title = "MCO → BGR",
                    dateText = "Apr 5, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Ready,
                ),
                ImportRowUi(
                    key = "text",
                    flightCode = "Calendar Event",
                    title = "UA212",
                    dateText = "Apr 20, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Ready,
                ),
            ),
            selectedCount = 4,
            inProgress = false,
            onToggle = {},
            onImport = {},
            onDone = {},
            onCancel = {},
        )
    }
}

/** One row each for importing, saved, not-found and possible-duplicate states. */
@ScreenClasses
@Composable
private fun CalendarImportReviewSheetStatusesPreview() = PreviewDependencyProvider(
    getPreviewResources(),
) {
    // inProgress disables every row and the primary button. The Saved row turns the CTA into
    // "Import 1 more". The NotFound row shows a disabled checkbox with its status line, and the
    // Importing row shows a spinner.
    SheetPreviewHost {
        CalendarImportReviewSheet(
            rows = persistentListOf(
                ImportRowUi(
                    key = "importing",
                    flightCode = "DL456",
                    title = null,
                    dateText = "Apr 3, 2026",
                    isSelected = true,
                    status = ImportRowStatus.Importing,
                ),
                ImportRowUi(
                    key = "saved",
                    flightCode = "DL123",
                    title = null,
                    dateText = "Apr 12, 2026",
                    isSelected = false,
                    status = ImportRowStatus.Saved,
                ),
                ImportRowUi(
                    key = "error",
                    flightCode = "BA678",
                    title = null,
                    dateText = "Apr 27, 2026",
                    isSelected = false,
                    status = ImportRowStatus.NotFound,
                ),
                ImportRowUi(
                    key = "duplicate",
                    flightCode = "AA890",
                    title = null,
                    dateText = "May 1, 2026",
                    isSelected = true,
                    status = ImportRowStatus.PossibleDuplicate,
                ),
            ),
            selectedCount = 1,
            inProgress = true,
            onToggle = {},
            onImport = {},
            onDone = {},
            onCancel = {},
        )
    }
}
