/*
 * Draws the contents of a sheet for picking calendars: a fixed header with a close button and a
 * centred title, a scrollable list of calendar rows, and a Next button pinned below the list. The
 * composable keeps no selection state of its own beyond scroll position. Each row's checked state
 * and the Next button's enabled state come from the caller. Taps flow back out only through the
 * callbacks, with a row reporting its key. The private previews wrap the sheet in a host that
 * supplies translations and a rounded surface.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.context.testTagFromParts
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
import kotlinx.collections.immutable.persistentListOf

/**
 * Contents of the calendar selection sheet. Only the contents are drawn here; the
 * surrounding sheet container is supplied by the caller.
 *
 * Layers, top to bottom:
 *  1. Header row with a circular **close** button on the leading edge and the
 *     "Select calendars" title centred (horizontal padding keeps it clear of the close
 *     button).
 *  2. A scrollable list of calendar rows, each: `calendar_banner` icon (24dp,
 *     `panther`) | name + (optional) `bodySRegular` / `secondaryTextColor` account
 *     line | Material checkbox on the trailing edge (visual-only — checkbox semantics
 *     belong to the row). The whole row is one `toggleable` tap target. Rows are separated
 *     by a 1dp `HorizontalDivider` in `panther10`.
 *  3. A pinned **Next** CTA (`CtaButtonStyle.Primary`).
 *
 * @param calendars rows to render in order.
 * @param nextEnabled when `false` the Next CTA is disabled.
 * @param onToggleCalendar raised whenever a row is tapped, with the tapped row's [CalendarRowUi.key].
 * @param onNext raised when the Next CTA is tapped.
 * @param onClose raised when the close button is tapped.
 */
@Composable
fun CalendarSelectionSheet(
    calendars: ImmutableList<CalendarRowUi>,
    nextEnabled: Boolean,
    onToggleCalendar: (calendarKey: String) -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before fillMaxWidth, so any background or padding it
    // carries spans the whole sheet width, including the header and CTA.
    Column(
        modifier = modifier.fillMaxWidth().testTagId("calendarSelection"),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Header is placed outside the scrolling column, so it stays fixed while the calendar list
        // scrolls underneath.
        CalendarSheetHeader(onClose = onClose)
        // With weight(1f, fill = false) the list only takes the height its rows need. When the
        // sheet's height is bounded, it shrinks to leave room for the header and CTA and then
        // scrolls. The list padding sits inside verticalScroll, so it scrolls with the rows
        // instead of staying fixed.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(ROW_TO_SEPARATOR_GAP),
            modifier = Modifier
                .weight(weight = 1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(top = LIST_TOP_PADDING, bottom = LIST_BOTTOM_PADDING)
                .testTagId("calendarSelectionList")
        ) {
            // A separator goes before every row except the first, so n rows produce n − 1
            // separators and an empty list draws nothing but the list padding. Between two rows
            // the spacedBy gap appears on both sides of the separator: 6 + 3.5 + 1 + 3.5 + 6 =
            // 20dp from one row's bottom to the next row's top.
            calendars.forEachIndexed { index, ui ->
                if (index > 0) RowSeparator()
                // The lambda captures this row's key. Tapping does not flip isSelected here; the
                // row only redraws as checked when the caller passes a new list.
                CalendarRow(
                    ui = ui,
                    onClick = { onToggleCalendar(ui.key) }
                )
            }
        }
        // Sits after the weighted list, so it is laid out below it and stays visible however long
        // the list gets. Whether it reacts to taps depends only on nextEnabled.
        CtaButton(
            text = "Common:next",
            onClick = onNext,
            enabled = nextEnabled,
            style = CtaButtonStyle.Primary,
            modifier = Modifier
                .padding(top = CTA_TOP_GAP)
                .fillMaxWidth()
                .heightIn(min = CTA_MIN_HEIGHT)
                .testTagId("calendarSelectionNext"),
            textStyle = AppTheme.typography.bodyMBold.copy(fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Overlays the close button and the title in one Box, so the title is centred on the full sheet
 * width rather than on the space left beside the button.
 */
@Composable
private fun CalendarSheetHeader(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // Read here because the close button's icon has a null description, so this translated string
    // is the only spoken label for the button.
    val closeContentDescription = rememberTranslation(stringKey = "Common:close").value as String
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = HEADER_VERTICAL_PADDING),
        contentAlignment = Alignment.Center
    ) {
        // Close affordance anchored to the leading (start) edge. The 48dp tap target is
        // shifted toward the start edge by half of its excess over `CLOSE_VISUAL_SIZE`, so
        // the visible disc lines up with the content inset.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = -(MIN_TOUCH_TARGET - CLOSE_VISUAL_SIZE) / 2)
                .size(MIN_TOUCH_TARGET)
                .clip(CircleShape)
                .clickable(role = Role.Button, onClick = onClose)
                .semantics { contentDescription = closeContentDescription }
                .testTagId("calendarSelectionClose")
        ) {
            // Visible 40dp disc on the cardBackground colour, centred inside the 48dp tap target.
            // Example: (48 − 40) / 2 = 4dp, the offset applied above, puts the disc's start edge
            // where the content inset begins.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(CLOSE_VISUAL_SIZE)
                    .background(color = getAppColors().cardBackground, shape = CircleShape)
            ) {
                // Null description because the parent Box carries the label; giving the icon one
                // too would have it announced twice.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_24),
                    contentDescription = null,
                    tint = getAppColors().panther,
                    modifier = Modifier.size(CLOSE_ICON_SIZE)
                )
            }
        }
        // Equal 48dp padding on both sides keeps the title clear of the close button's tap target
        // and still centred. A long title wraps within the sheet width minus 96dp.
        LocalizedText(
            text = "TravelHub:calendarSelectTitle",
            style = AppTheme.typography.titleSmall.copy(letterSpacing = TITLE_LETTER_SPACING),
            color = getAppColors().panther,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = MIN_TOUCH_TARGET)
                .semantics { heading() }
                .testTagId("calendarSelectionTitle")
        )
    }
}

/**
 * The whole row is one toggleable whose value mirrors ui.isSelected. onValueChange ignores the
 * proposed value and just calls onClick, so the caller alone decides the new state. toggleable is
 * applied before the size and padding, so the tappable area includes the padding.
 */
@Composable
private fun CalendarRow(ui: CalendarRowUi, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(ROW_GAP),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
                value = ui.isSelected,
                role = Role.Checkbox,
                onValueChange = { onClick() }
            )
            .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
            .padding(vertical = ROW_TOUCH_PADDING)
            .testTagFromParts("calendarSelectionCalendar_", ui.key)
    ) {
        // Leading 24dp glyph, followed by a 12dp ROW_GAP before the text column.
        CalendarGlyph()
        // weight(1f) gives the text all the width left between the glyph and the checkbox. Long
        // names ellipsize instead of pushing the checkbox off the row.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(NAME_TO_ACCOUNT_GAP),
            modifier = Modifier.weight(weight = 1f).sessionReplayMask()
        ) {
            // The calendar name is passed with translate = false so the user's own name is shown
            // as given and not looked up as a key. It is cut to two lines with an ellipsis.
            LocalizedText(
                text = ui.name,
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                translate = false
            )
            // The account line is dropped for blank accounts, both empty and whitespace-only. The
            // preview's "Holidays" row with "" shows only its name.
            if (ui.account.isNotBlank()) {
                LocalizedText(
                    text = ui.account,
                    style = AppTheme.typography.bodySRegular,
                    color = secondaryTextColor(),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    translate = false
                )
            }
        }
        // Visual control only — the row's `toggleable` carries the checkbox semantics; this
        // avoids the double activation a nested interactive checkbox would cause.
        // `CONTROL_FRAME_SIZE` pins the checkbox to the same frame as the leading glyph.
        Checkbox(
            checked = ui.isSelected,
            onCheckedChange = null,
            modifier = Modifier.size(CONTROL_FRAME_SIZE),
            colors =
                CheckboxDefaults.colors(
                    checkedColor = getAppColors().panther,
                    checkmarkColor = getAppColors().pureWhite,
                    uncheckedColor =
                        getAppColors().getColorToken(
                            lightColor = getAppColors().panther,
                            darkColor = getAppColors().koala40
                        )
                )
        )
    }
}

/**
 * One-pixel-thick divider line (1dp) with 3.5dp padding above and below. Together with the list's
 * 6dp spacing on each side, this adds 20dp between neighbouring rows.
 */
@Composable
private fun RowSeparator() {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = SEPARATOR_INSET),
        thickness = 1.dp,
        color = getAppColors().panther10
    )
}

/** Calendar glyph (the shared `calendar_banner` asset), shown left of each name. */
@Composable
private fun CalendarGlyph() {
    // Decorative only, hence the null description; the row's text already names the calendar.
    Icon(
        painter = painterResource(id = R.drawable.ic_calendar_banner),
        contentDescription = null,
        tint = getAppColors().panther,
        modifier = Modifier.size(CONTROL_FRAME_SIZE)
    )
}

/** Secondary text tone for a row's account line. */
@Composable
private fun secondaryTextColor(): Color =
    getAppColors().getColorToken(lightColor = getAppColors().koala50, darkColor = getAppColors().koala60)

/**
 * Applied above and below the header. With the 48dp close target as the tallest child, the header
 * is 48 + 2 × 8 = 64dp tall unless the title wraps past that.
 */
private val HEADER_VERTICAL_PADDING = 8.dp

/** Visual diameter of the close button's gray disc drawn within the header. */
private val CLOSE_VISUAL_SIZE = 40.dp

/**
 * Icon drawn inside the 40dp disc, leaving a 6dp ring of disc around it on each side.
 */
private val CLOSE_ICON_SIZE = 28.dp

/** Letter spacing of the sheet title. */
private val TITLE_LETTER_SPACING = (-0.4).sp

/** Tap target the header controls keep even though their gray disks are visually smaller. */
private val MIN_TOUCH_TARGET = 48.dp

/**
 * Padding inside the scroll area above the first row; it scrolls away with the content.
 */
private val LIST_TOP_PADDING = 18.dp
/**
 * Padding below the last row, also inside the scroll area, so it scrolls with the content.
 */
private val LIST_BOTTOM_PADDING = 18.dp
/**
 * Fixed gap between the bottom of the list area and the Next button.
 */
private val CTA_TOP_GAP = 16.dp

/** Minimum height for the full-width Next CTA. */
private val CTA_MIN_HEIGHT = 48.dp
/**
 * Horizontal spacing between the glyph, the text column and the checkbox in each row.
 */
private val ROW_GAP = 12.dp
/**
 * Applied inside the row's 48dp minimum height. A single-line row has 24dp controls plus 2 × 6dp
 * padding = 36dp, which defaultMinSize raises to 48dp; two-line names can grow past it.
 */
private val ROW_TOUCH_PADDING = 6.dp

/** Spacing between calendar rows and the separators between them. */
private val ROW_TO_SEPARATOR_GAP = 6.dp

/** Vertical padding around each row separator. */
private val SEPARATOR_INSET = 3.5.dp

/** Gap between a calendar's name and its account line. */
private val NAME_TO_ACCOUNT_GAP = 4.dp

/** Frame size of a row's calendar glyph and checkbox. */
private val CONTROL_FRAME_SIZE = 24.dp

/**
 * Used only by the previews, so the i18n keys render as readable text there.
 */
private val previewTranslations =
    mapOf(
        "TravelHub:calendarSelectTitle" to "Select calendars",
        "Common:next" to "Next",
        "Common:close" to "Close"
    )

/** Hosts the sheet contents on a rounded white surface anchored to the bottom of the preview. */
@Composable
private fun SheetPreviewHost(content: @Composable (Modifier) -> Unit) {
    // Supplies preview dependencies built from previewTranslations, so LocalizedText and
    // rememberTranslation resolve without the app's real resources.
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        // Gray full-screen backdrop, with the sheet contents anchored at the bottom like a real
        // bottom sheet.
        Box(
            modifier = Modifier.fillMaxSize().background(getAppColors().koala40),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Hands the sheet a modifier carrying the white rounded-top surface and its padding.
            // The 16dp start and end insets match the content inset that the close button's 4dp
            // offset aligns with.
            content(
                Modifier
                    .background(
                        color = getAppColors().pureWhite,
                        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
                    )
                    .padding(start = 16.dp, end = 16.dp, bottom = 33.dp)
            )
        }
    }
}

/**
 * Base case: one selected and one unselected row, with Next enabled.
 */
@ScreenClasses
@Composable
private fun CalendarSelectionSheetFigmaPreview() {
    SheetPreviewHost { modifier ->
        CalendarSelectionSheet(
            calendars = persistentListOf(
                CalendarRowUi(key = "personal", name = "Personal", account = "sam@mail.example", isSelected = true),
                CalendarRowUi(key = "work", name = "Work", account = "sam@mail.example", isSelected = false)
            ),
            nextEnabled = true,
            onToggleCalendar = {},
            onNext = {},
            onClose = {},
            modifier = modifier
        )
    }
}

/**
 * Four rows, including one with a blank account, to show both row heights and the separators in a
 * longer list.
 */
@ScreenClasses
@Composable
private fun CalendarSelectionSheetManyAccountsPreview() {
    SheetPreviewHost { modifier ->
        CalendarSelectionSheet(
            calendars = persistentListOf(
                CalendarRowUi(key = "personal", name = "Personal", account = "sam@mail.example", isSelected = true),
                CalendarRowUi(key = "work", name = "Work", account = "sam@work.example", isSelected = true),
                CalendarRowUi(key = "family", name = "Family", account = "family@mail.example", isSelected = false),
                CalendarRowUi(key = "holidays", name = "Holidays", account = "", isSelected = false)
            ),
            nextEnabled = true,
            onToggleCalendar = {},
            onNext = {},
            onClose = {},
            modifier = modifier
        )
    }
}

/**
 * No calendar selected and nextEnabled set to false, so the Next button shows in its disabled
 * state.
 */
@ScreenClasses
@Composable
private fun CalendarSelectionSheetNothingSelectedPreview() {
    SheetPreviewHost { modifier ->
        CalendarSelectionSheet(
            calendars = persistentListOf(
                CalendarRowUi(key = "personal", name = "Personal", account = "sam@mail.example", isSelected = false),
                CalendarRowUi(key = "work", name = "Work", account = "sam@mail.example", isSelected = false)
            ),
            nextEnabled = false,
            onToggleCalendar = {},
            onNext = {},
            onClose = {},
            modifier = modifier
        )
    }
}
