/*
 * Renders the form for creating or editing a routine: a header with back and save actions, an
 * event-name field, a location row, a weather-window card for repeat days and start and end times,
 * and an optional alert card. RoutinesInputScreen stores no form data itself. It reads everything
 * from RoutinesFormState and the texts bundle and reports each user action through a callback, so
 * the caller owns all state and must pass updated values back in. Every action callback clears
 * text focus first, so an open keyboard closes before the caller reacts. The only local state is
 * which wheel picker the weather-window card has open, and only one can be open at a time.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.location.formatRoutineLocationForDisplay
import com.weather.corgikit.location.isAddressLikeLocationName
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SwitchStyle
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.LocalAppColors
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet

/**
 * Routines input/edit screen with centered title header, event name input, location row,
 * weather window card with days/start/end selectors, and optional alert card.
 *
 * @param activityTitle Title shown in header
 * @param hideAlert Hides the alert card (defaults to false)
 * @param geoIPCountry The app's geo-IP country, forwarded to
 * [com.weather.corgikit.location.formatRoutineLocationForDisplay] for the Location row.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun RoutinesInputScreen(
    modifier: Modifier = Modifier,
    activityTitle: String,
    formState: RoutinesFormState,
    texts: RoutinesInputScreenTexts,
    dayItems: ImmutableList<DayChipItem>,
    maxDays: Int = 365,
    alertValue: String?,
    showTitleError: Boolean = false,
    showScheduleError: Boolean = false,
    zoneId: ZoneId? = null,
    hideAlert: Boolean = false,
    geoIPCountry: String? = null,
    isDateBeyondForecast: Boolean = false,
    onBackClick: () -> Unit,
    onEventNameChange: (String) -> Unit,
    onLocationClick: () -> Unit,
    onRepeatToggle: (Boolean) -> Unit,
    onDayToggle: (DayOfWeek) -> Unit,
    onStartDateTimeSelected: (LocalDate, Int, Int, Boolean) -> Unit,
    onEndTimeSelected: (Int, Int, Boolean) -> Unit,
    onAlertClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    // The status-bar inset is applied only as top padding on the header. The header color, which
    // is set on the outer Column, therefore runs under the status bar, while the title and buttons
    // sit below it.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    // One focus manager serves the screen-wide tap handler, clearFocusThen and the weather-card
    // callback wrappers, so every path clears the same focus owner.
    val focusManager = LocalFocusManager.current
    val colors = LocalAppColors.current
    // Header and card colors switch together on useDarkSystemUI. headerBackground paints the outer
    // Column, so it also shows in the gaps between cards. cardBackground is passed to every card
    // so they all match.
    val headerBackground = if (colors.useDarkSystemUI) colors.dove else colors.koala10
    val cardBackground = if (colors.useDarkSystemUI) colors.koala70 else colors.pureWhite

    // Wraps a click action so it first clears text focus
    fun clearFocusThen(action: () -> Unit): () -> Unit = {
        focusManager.clearFocus()
        action()
    }

    // The press handler sits on the outermost Column, so a press that reaches it anywhere on the
    // screen, including the empty space between cards, ends by clearing focus.
    Column(
        modifier = modifier
            .fillMaxSize()
            .testTagId("routinesInputScreen")
            .background(headerBackground)
            .pointerInput(Unit) {
                // The handler is keyed on Unit, so the gesture coroutine starts once and stays for
                // the life of the Column instead of restarting on each recomposition.
                detectTapGestures(
                    onPress = {
                        try {
                            // tryAwaitRelease suspends until the finger lifts or the gesture is
                            // cancelled. Its Boolean result is ignored because focus is cleared in
                            // either case.
                            tryAwaitRelease()
                        } finally {
                            // Because this runs in finally, focus is also cleared if the coroutine
                            // is cancelled while it waits for the release.
                            focusManager.clearFocus()
                        }
                    },
                )
            },
    ) {
        // Back and save go through clearFocusThen, which builds a new lambda on each recomposition
        // and clears focus before calling the caller's handler. The save handler therefore runs
        // with every text field already unfocused.
        RoutinesInputHeader(
            title = activityTitle,
            saveButton = texts.saveButton,
            onBackClick = clearFocusThen(onBackClick),
            onSaveClick = clearFocusThen(onSaveClick),
            modifier = Modifier.padding(top = statusBarPadding.calculateTopPadding()),
        )

        // weight(1f) gives this Column all the height left under the header, so only the form body
        // scrolls and the header stays fixed. The 16dp horizontal padding insets every card from
        // the screen edges.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The event-name input gets only the character-limit and title-required texts,
            // repackaged from the screen texts. Its outline follows showTitleError. Edits go
            // straight to onEventNameChange without the focus-clearing wrapper used elsewhere, so
            // text entry is not interrupted.
            Spacer(modifier = Modifier.height(16.dp))
            // Event name
            RoutinesEventNameInput(
                value = formState.eventName,
                activityName = activityTitle,
                texts =
                    RoutinesEventNameInputTexts(
                        characterLimitFormat = texts.characterLimitFormat,
                        titleRequiredError = texts.titleRequiredError,
                    ),
                onValueChange = onEventNameChange,
                backgroundColor = cardBackground,
                showError = showTitleError,
            )
            // The location text is formatted only when the location and its displayName are both
            // non-null. Otherwise the row receives null and shows the placeholder. The country
            // code is read again from formState inside the let, and it may itself be null.
            Spacer(modifier = Modifier.height(16.dp))
            // Location row
            RoutinesInputLocationRow(
                locationName =
                    formState.location?.displayName?.let { displayName ->
                        formatRoutineLocationForDisplay(
                            displayName,
                            geoIPCountry,
                            formState.location?.countryCode,
                        )
                    },
                label = texts.locationLabel,
                placeholder = texts.locationPlaceholder,
                onClick = clearFocusThen(onLocationClick),
                backgroundColor = cardBackground,
            )
            // repeatDays is converted with toImmutableSet because the card's selectedDays
            // parameter is an ImmutableSet. Each card callback is wrapped in a remember keyed on
            // the focus manager and the caller's callback, so the wrapper keeps the same identity
            // across recompositions until the caller passes a different lambda.
            Spacer(modifier = Modifier.height(16.dp))
            // Weather window card
            RoutinesInputWeatherWindowCard(
                repeatEnabled = formState.repeatEnabled,
                selectedDays = formState.repeatDays.toImmutableSet(),
                selectedDate = formState.selectedDate,
                maxDays = maxDays,
                startTime = formState.startTime,
                endTime = formState.endTime,
                dayItems = dayItems,
                repeatLabel = texts.repeatLabel,
                startLabel = texts.startLabel,
                endLabel = texts.endLabel,
                zoneId = zoneId,
                onRepeatToggle = remember(focusManager, onRepeatToggle) {
                    { enabled ->
                        focusManager.clearFocus()
                        // Focus is cleared before the toggle is forwarded. When the caller then
                        // sends back a new repeatEnabled, the card's LaunchedEffect also collapses
                        // any open picker.
                        onRepeatToggle(enabled)
                    }
                },
                onDayToggle = remember(focusManager, onDayToggle) {
                    { day ->
                        focusManager.clearFocus()
                        // A day chip uses the same clear-then-forward order, and the chosen
                        // DayOfWeek is passed through unchanged.
                        onDayToggle(day)
                    }
                },
                onDateSelected = remember(focusManager, onStartDateTimeSelected) {
                    { date, h, min, pm ->
                        focusManager.clearFocus()
                        // The four start-picker values are forwarded in the order the picker gives
                        // them, untouched.
                        onStartDateTimeSelected(date, h, min, pm)
                    }
                },
                onTimeSelected = remember(focusManager, onEndTimeSelected) {
                    { h, min, pm ->
                        focusManager.clearFocus()
                        // The end picker's hour, minute and flag are forwarded the same way. The
                        // end selection carries no date of its own.
                        onEndTimeSelected(h, min, pm)
                    }
                },
                backgroundColor = cardBackground,
                showOutline = showScheduleError,
            )
            // A one-off date past the forecast range gets the driver card's check-back-soon line.
            if (isDateBeyondForecast) {
                Spacer(modifier = Modifier.height(8.dp))
                LocalizedText(
                    text = "Routine:checkBackSoonForecast",
                    style = AppTheme.typography.captionMRegular,
                    color = colors.koala50,
                )
            }
            // Alert card (optional)
            if (!hideAlert) {
                // The spacer sits inside the condition, so hiding the alert card removes its gap
                // too. Only the 32dp bottom spacer then follows the weather card.
                Spacer(modifier = Modifier.height(16.dp))
                // When alertValue is null the card shows the add prompt; otherwise it shows the
                // value in a pill. Both paths go through clearFocusThen(onAlertClick).
                RoutinesInputAlertCard(
                    value = alertValue,
                    label = texts.alertLabel,
                    addText = texts.addAlertText,
                    onClick = clearFocusThen(onAlertClick),
                    backgroundColor = cardBackground,
                )
            }

            // This bottom spacer leaves room after the last card at the end of the scroll.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Draws a rounded, clickable pill with a bell icon and the alert text, filled with
 * getPillBackgroundColor so it matches the time pills. Top alignment plus the icon's 2dp top
 * padding keeps the bell level with the first line of text when a long value wraps.
 */
@Composable
private fun RoutinesAlertPill(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val pillBackground = getPillBackgroundColor(colors)

    // The clip comes before background and clickable, so both the fill and the press ripple follow
    // the 16dp corners. The padding comes last, so it lies inside the tappable area.
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(16.dp))
                .background(color = pillBackground)
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has a null content description, so accessibility services announce only the
        // text next to it.
        Icon(
            painter = painterResource(id = R.drawable.ic_notification_bell),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp).size(16.dp),
            tint = colors.panther,
        )
        // A letter spacing of -0.28sp is -0.02 of the 14sp font size. The 16sp text elsewhere in
        // this file keeps the same ratio with -0.32sp.
        LocalizedText(
            text = text,
            style =
                AppTheme.typography.bodyMRegular.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (-0.28).sp,
                ),
            color = colors.panther,
        )
    }
}

/**
 * Shows the alert label on the left and, on the right, either the current alert in a pill or a
 * muted add prompt with a chevron. The whole row and the pill both call the same onClick, so a tap
 * anywhere on the row opens alert editing.
 */
@Composable
private fun RoutinesInputAlertCard(value: String?, label: String, addText: String, onClick: () -> Unit, backgroundColor: Color, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(color = backgroundColor)
                .padding(12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The row is the click target for the whole card. Taps that land on the pill are handled
        // by the pill's own clickable instead, and both end in onClick.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagId("routinesInputAlertRow")
                    .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Label on the left
            LocalizedText(
                text = label,
                style =
                    AppTheme.typography.bodyMRegular.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-0.32).sp,
                    ),
                color = colors.panther,
                modifier = Modifier.padding(top = 8.dp, end = 16.dp),
            )

            // Alert control on the right
            if (value != null) {
                // weight(1f, fill = false) lets the pill use at most the width left after the
                // label, and no more than its content needs. A long alert value therefore wraps
                // inside the pill instead of pushing the label off the row.
                RoutinesAlertPill(text = value, onClick = onClick, modifier = Modifier.weight(1f, fill = false))
            } else {
                // The 8dp top padding here and on the label lines both up with the pill's text,
                // which sits 8dp down inside the pill's vertical padding.
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The prompt and the chevron use koala40, the same muted color the location
                    // row uses for its placeholder.
                    LocalizedText(
                        text = addText,
                        style =
                            AppTheme.typography.bodyMRegular.copy(
                                fontSize = 14.sp,
                                letterSpacing = (-0.28).sp,
                            ),
                        color = colors.koala40,
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colors.koala40,
                    )
                }
            }
        }
    }
}

/**
 * Lays out a circular back button, the title centered in the width that is left, and a text save
 * action. The title is passed through toPascalCase, which only raises the case of letters and
 * never lowers it.
 */
@Composable
private fun RoutinesInputHeader(title: String, saveButton: String, onBackClick: () -> Unit, onSaveClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current

    // The title has weight(1f) and takes all the remaining width. SpaceBetween therefore adds no
    // gaps, and the back and save controls stay at the row's edges.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Back button
        Box(
            modifier =
                Modifier
                    .size(32.dp)
                    .testTagId("routinesInputBackButton")
                    .clip(CircleShape)
                    .background(color = Color.White)
                    .clickable { onBackClick() },
            contentAlignment = Alignment.Center,
        ) {
            // The back button keeps a white circle and LightColors.panther whichever palette is
            // active, so it does not follow useDarkSystemUI like the rest of the header.
            Icon(
                painter = painterResource(id = R.drawable.chevron_left),
                contentDescription = "Back",
                modifier = Modifier.size(16.dp),
                tint = LightColors.panther,
            )
        }

        // Title - Pascal case
        val displayTitle = title.toPascalCase()
        // The title is centered within its weighted slot, not within the full row. The back button
        // is 32dp wide and the save label may differ in width, so the title's center can shift
        // from the screen's center by half that difference.
        LocalizedText(
            text = displayTitle,
            style =
                AppTheme.typography.bodyLBold.copy(
                    fontSize = 18.sp,
                    letterSpacing = 0.sp,
                ),
            color = colors.panther,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f),
        )

        // Save button
        LocalizedText(
            text = saveButton,
            style =
                AppTheme.typography.bodyMRegular.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.32).sp,
                ),
            color = colors.panther,
            modifier =
                Modifier
                    .testTagId("routinesInputSaveButton")
                    .clickable(onClick = onSaveClick),
        )
    }
}

/**
 * Splits on single spaces, title-cases the first character of each word only when it is lowercase,
 * and rejoins with single spaces, so the spacing is kept. For example, "work commute" becomes
 * "Work Commute". "new  event" keeps its double space as an empty word in between. "iPHONE"
 * becomes "IPHONE" because the rest of each word is left untouched.
 */
private fun String.toPascalCase(): String =
    split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase() else char.toString()
        }
    }

/**
 * Shows a label on the left and, aligned to the right, either the location name or the
 * placeholder, followed by a chevron. The whole row is one click target, and its minimum height is
 * 48dp.
 */
@Composable
private fun RoutinesInputLocationRow(locationName: String?, label: String, placeholder: String, onClick: () -> Unit, backgroundColor: Color, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current

    // heightIn keeps the row at least 48dp tall even with short text. The clip comes before
    // background and clickable, so the fill and the ripple follow the 16dp corners.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .testTagId("routinesInputLocationRow")
                .heightIn(min = 48.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(color = backgroundColor)
                .clickable(onClick = onClick)
                .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = label,
            style =
                AppTheme.typography.bodyMRegular.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.32).sp,
                ),
            color = colors.panther,
        )

        // This fixed 8dp gap keeps the label and the value apart even when a long value takes all
        // the remaining width.
        Spacer(modifier = Modifier.width(8.dp))

        // This group has no weight of its own, but its weighted text makes it fill the width left
        // after the label and gap. The text then takes what remains after the chevron, so long
        // names are cut with an ellipsis on one line instead of pushing the chevron out.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null name selects the placeholder. The same null test sets the text color below,
            // so the placeholder always appears in koala40 and a real name in panther.
            val displayText = locationName ?: placeholder

            LocalizedText(
                text = displayText,
                style =
                    AppTheme.typography.bodyMRegular.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.32).sp,
                    ),
                color = if (locationName != null) colors.panther else colors.koala40,
                textAlign = TextAlign.End,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier =
                    Modifier
                        .weight(1f)
                        .testTagId("locationValue")
                        .then(
                            if (isAddressLikeLocationName(locationName)) {
                                // The mask is added only when isAddressLikeLocationName returns
                                // true for the shown name. In every other case the plain Modifier
                                // leaves the value unmasked.
                                Modifier.sessionReplayMask()
                            } else {
                                Modifier
                            },
                        ),
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.panther,
            )
        }
    }
}

/**
 * Draws a pill used here for the start date, start time and end time. When selected is true the
 * colors invert to a panther fill with white text; otherwise the pill uses the shared pill
 * background with panther text. The 100dp corner radius is more than half the pill's height, so
 * both ends render fully round.
 */
@Composable
internal fun RoutinesTimePill(text: String, selected: Boolean = false, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val pillBackground = getPillBackgroundColor(colors)

    // Clip, background and clickable come in this order so the fill and the ripple stay inside the
    // rounded shape. The 16dp by 12dp padding lies inside the tap area.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(100.dp))
                .background(color = if (selected) colors.panther else pillBackground)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text = text,
            style =
                AppTheme.typography.bodyMRegular.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.32).sp,
                ),
            color = if (selected) colors.pureWhite else colors.panther,
        )
    }
}

/**
 * Contains the repeat switch, the day chips, a start row with date and time pills and an end row
 * with a time pill. Tapping a row or its pills expands a wheel picker beneath it. The start and
 * end strings are parsed into picker values whenever they change. A single ExpandedPicker state
 * means opening one picker closes the other. Selections go straight to the callbacks; the card
 * never changes startTime, endTime or selectedDate itself, so the pills update only when the
 * caller sends new values.
 */
@Composable
private fun RoutinesInputWeatherWindowCard(
    repeatEnabled: Boolean,
    selectedDays: ImmutableSet<DayOfWeek>,
    selectedDate: LocalDate?,
    maxDays: Int,
    startTime: String,
    endTime: String,
    dayItems: ImmutableList<DayChipItem>,
    repeatLabel: String,
    startLabel: String,
    endLabel: String,
    zoneId: ZoneId? = null,
    onRepeatToggle: (Boolean) -> Unit,
    onDayToggle: (DayOfWeek) -> Unit,
    onDateSelected: (LocalDate, Int, Int, Boolean) -> Unit,
    onTimeSelected: (Int, Int, Boolean) -> Unit,
    backgroundColor: Color,
    showOutline: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // This state is remembered, so it survives recomposition but resets to None if the card leaves
    // composition. None means both pickers are collapsed.
    var expandedPicker by remember { mutableStateOf(ExpandedPicker.None) }
    // The lambda is remembered with no keys, so it stays the same instance. It reads and writes
    // the delegated state each time it runs, so it always sees the current value. Tapping the
    // start row closes its picker if open. If the end picker is open, the tap switches straight to
    // the start picker.
    val onToggleStartDateTimePicker = remember {
        {
            expandedPicker =
                if (expandedPicker == ExpandedPicker.StartDateTime) ExpandedPicker.None else ExpandedPicker.StartDateTime
        }
    }
    // This is the same toggle for the end picker. From EndTime it goes to None; from any other
    // value, including StartDateTime, it goes to EndTime.
    val onToggleEndDateTimePicker = remember {
        {
            expandedPicker = if (expandedPicker == ExpandedPicker.EndTime) ExpandedPicker.None else ExpandedPicker.EndTime
        }
    }

    // Close any expanded pickers when repeat is toggled
    LaunchedEffect(repeatEnabled) {
        // The effect also runs on first composition, when the state is already None, so the check
        // makes that run do nothing. After that, every change of repeatEnabled collapses whichever
        // picker is open.
        if (expandedPicker != ExpandedPicker.None) {
            expandedPicker = ExpandedPicker.None
        }
    }

    // Parse start time string to hour/minute/isAm for WheelDateTimePicker
    val (startHour24, startMinute) =
        remember(startTime) {
            // The parse reruns only when the startTime string changes. Its result is destructured
            // into an hour and a minute.
            RoutinesSetupViewModel.parseTimeString(startTime)
        }
    // AM is decided by a case-insensitive substring test. Any string without "AM" in it, such as
    // "5:30 PM", counts as PM.
    val isStartAm = remember(startTime) { startTime.contains("AM", ignoreCase = true) }
    // For hours 0 to 23 this gives a display hour from 1 to 12. 0 becomes 12, 13 to 23 drop by 12,
    // and 1 to 12 pass through. For example, a parsed 17 gives 5, and 12 stays 12.
    val currentStartHour = remember(startHour24) { if (startHour24 == 0) 12 else if (startHour24 > 12) startHour24 - 12 else startHour24 }

    // Parse end time string to hour/minute/isAm for WheelTimePicker
    val (endHour24, endMinute) =
        remember(endTime) {
            // The end string goes through the same parse, cached on endTime.
            RoutinesSetupViewModel.parseTimeString(endTime)
        }
    val isEndAm = remember(endTime) { endTime.contains("AM", ignoreCase = true) }
    // The end hour uses the same mapping as the start hour; for example, a parsed 15 gives 3 and a
    // parsed 0 gives 12.
    val currentEndHour = remember(endHour24) { if (endHour24 == 0) 12 else if (endHour24 > 12) endHour24 - 12 else endHour24 }

    // Compute date display string
    val effectiveZoneId = zoneId ?: ZoneId.systemDefault()
    // effectiveZoneId is used only to pick today's date when no date is selected; the picker still
    // receives the original, possibly null, zoneId. The date is formatted in the localized MEDIUM
    // style and is recomputed only when selectedDate changes. A null date gives an empty string,
    // which leaves the date pill blank.
    val dateDisplayString =
        remember(selectedDate) {
            selectedDate?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) ?: ""
        }

    // sessionReplayMask covers the whole card, whatever its content. The clip comes before the
    // background so the 16dp corners apply. The 16dp padding leaves room, inside the clip, for the
    // outline drawn 8dp outside the end row.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .testTagId("routinesInputWeatherWindowCard")
                .sessionReplayMask()
                .clip(RoundedCornerShape(16.dp))
                .background(color = backgroundColor)
                .padding(16.dp),
    ) {
        // Repeat section
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagId("routinesInputRepeatRow"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocalizedText(
                text = repeatLabel,
                style =
                    AppTheme.typography.bodyMRegular.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-0.32).sp,
                    ),
                color = colors.panther,
            )

            // The switch sends each new checked value straight to onRepeatToggle. The card does
            // not store repeatEnabled, so the switch flips only when the caller passes the new
            // value back.
            Switch(
                checked = repeatEnabled,
                onCheckedChange = onRepeatToggle,
                style = SwitchStyle.Active,
            )
        }

        // Day chips
        RoutinesDayChipsRow(repeatEnabled, selectedDays, dayItems, onDayToggle)

        // The day-chip row above receives repeatEnabled, the selected days, the chip items and the
        // day callback in that order. This divider, with 12dp above and 16dp below, separates the
        // repeat block from the start row.
        Spacer(modifier = Modifier.height(12.dp))
        Divider()
        Spacer(modifier = Modifier.height(16.dp))

        // Start date/time row (always visible - date + time pills)
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagId("routinesInputStartRow")
                    .clickable(onClick = onToggleStartDateTimePicker),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocalizedText(
                text = startLabel,
                style =
                    AppTheme.typography.bodyMRegular.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-0.32).sp,
                    ),
                color = colors.panther,
            )

            // The date pill and the time pill both toggle the start picker and share its selected
            // state, so they highlight together. The row's own clickable uses the same toggle. A
            // pill handles its own taps, so one tap anywhere in the row toggles the picker exactly
            // once.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                RoutinesTimePill(
                    text = dateDisplayString,
                    selected = expandedPicker == ExpandedPicker.StartDateTime,
                    onClick = onToggleStartDateTimePicker,
                    modifier = Modifier.testTagId("routinesInputStartDatePill"),
                )
                // The time pill shows startTime exactly as the caller formatted it, while the date
                // pill shows the localized date string.
                RoutinesTimePill(
                    text = startTime,
                    selected = expandedPicker == ExpandedPicker.StartDateTime,
                    onClick = onToggleStartDateTimePicker,
                    modifier = Modifier.testTagId("routinesInputStartTimePill"),
                )
            }
        }

        // The picker expands and fades in on show, and shrinks and fades out on hide, pushing the
        // rows below it down and back. Its content leaves composition after the exit animation, so
        // the picker's own state starts fresh each time it opens.
        AnimatedVisibility(
            visible = expandedPicker == ExpandedPicker.StartDateTime,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            Column {
                // The spacer is inside the animated Column, so the gap appears and disappears with
                // the picker.
                Spacer(modifier = Modifier.height(16.dp))
                // The arguments are positional: the selected date (or today in effectiveZoneId),
                // the display start hour, the minute, the AM flag, maxDays, the literal 15, the
                // nullable zoneId, the value 23 * 60 + 30 (which is 1410) and onDateSelected. The
                // screen has already wrapped onDateSelected to clear focus first.
                RoutinesWheelDateTimePicker(
                    selectedDate ?: LocalDate.now(effectiveZoneId),
                    currentStartHour,
                    startMinute,
                    isStartAm,
                    maxDays,
                    15,
                    zoneId,
                    23 * 60 + 30,
                    onDateSelected,
                )
            }
        }

        // A second divider, with 16dp above and below, separates the start section from the end
        // row.
        Spacer(modifier = Modifier.height(16.dp))
        Divider()
        Spacer(modifier = Modifier.height(16.dp))

        // End row - time-only picker
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagId("routinesInputEndRow")
                    .then(
                        if (showOutline) {
                            // When showOutline is true, drawBehind paints an outline around the
                            // end row without changing its measured size. The row lays out the
                            // same with or without the error state.
                            Modifier.drawBehind {
                                // The outline box extends 8dp beyond the row on every side. The
                                // card's 16dp padding keeps it inside the card's clip.
                                val outlinePx = 8.dp.toPx()
                                val strokeWidthPx = 1.dp.toPx()
                                // A stroke is centered on its path, so shifting the box in by half
                                // the stroke keeps the whole line inside the 8dp border. For
                                // example, at density 2, outlinePx 16 and stroke 2 give topLeft
                                // (-15, -15) and size (w + 30, h + 30). The line then covers -16
                                // to -14 on the left and w + 14 to w + 16 on the right.
                                drawRoundRect(
                                    color = colors.veryLikely,
                                    topLeft =
                                        Offset(
                                            x = -outlinePx + strokeWidthPx / 2,
                                            y = -outlinePx + strokeWidthPx / 2,
                                        ),
                                    size =
                                        Size(
                                            width = size.width + 2 * outlinePx - strokeWidthPx,
                                            height = size.height + 2 * outlinePx - strokeWidthPx,
                                        ),
                                    cornerRadius = CornerRadius(12.dp.toPx(), 12.dp.toPx()),
                                    style = Stroke(width = strokeWidthPx),
                                )
                            }
                        } else {
                            // Without the error no drawing is added. In both cases the clickable
                            // follows, so tapping the row toggles the end picker.
                            Modifier
                        },
                    ).clickable(onClick = onToggleEndDateTimePicker),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocalizedText(
                text = endLabel,
                style =
                    AppTheme.typography.bodyMRegular.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-0.32).sp,
                    ),
                color = colors.panther,
            )

            // The end pill shows endTime as given and highlights only while the end picker is
            // open.
            RoutinesTimePill(
                text = endTime,
                selected = expandedPicker == ExpandedPicker.EndTime,
                onClick = onToggleEndDateTimePicker,
                modifier = Modifier.testTagId("routinesInputEndTimePill"),
            )
        }

        // Show end time picker when expanded
        AnimatedVisibility(
            visible = expandedPicker == ExpandedPicker.EndTime,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                // The arguments are positional: the display end hour, minute and AM flag, the
                // literal 15, then the display start hour, minute and AM flag, and onTimeSelected.
                // The screen has already wrapped onTimeSelected to clear focus.
                RoutinesWheelTimePicker(
                    currentEndHour,
                    endMinute,
                    isEndAm,
                    15,
                    currentStartHour,
                    startMinute,
                    isStartAm,
                    onTimeSelected,
                )
            }
        }
    }
}

/**
 * Returns koala30 on dark system UI and koala10 otherwise. Both pill composables here use it. In
 * the light palette this is the same koala10 the screen uses for its header background.
 */
fun getPillBackgroundColor(colors: AppColors): Color {
    return if (colors.useDarkSystemUI) {
        colors.koala30
    } else {
        colors.koala10
    }
}

/**
 * Records which picker the weather-window card shows. Using one value instead of two flags keeps
 * the start and end pickers from being open at the same time.
 */
private enum class ExpandedPicker {
    None,
    StartDateTime,
    EndTime,
}

/**
 * Builds sample chips for the previews, starting with Sunday, each paired with a lowercase
 * two-letter label. The PersistentList satisfies the ImmutableList dayItems parameter.
 */
internal fun createPreviewDayItems(): PersistentList<DayChipItem> = persistentListOf(
    DayChipItem(DayOfWeek.SUNDAY, "su"),
    DayChipItem(DayOfWeek.MONDAY, "mo"),
    DayChipItem(DayOfWeek.TUESDAY, "tu"),
    DayChipItem(DayOfWeek.WEDNESDAY, "we"),
    DayChipItem(DayOfWeek.THURSDAY, "th"),
    DayChipItem(DayOfWeek.FRIDAY, "fr"),
    DayChipItem(DayOfWeek.SATURDAY, "sa"),
)

/**
 * These preview texts leave characterLimitFormat and titleRequiredError at whatever defaults
 * RoutinesInputScreenTexts gives them.
 */
internal fun createPreviewTexts() = RoutinesInputScreenTexts(
    saveButton = "Save",
    locationLabel = "Location",
    locationPlaceholder = "Select location",
    repeatLabel = "Repeat",
    startLabel = "Start",
    endLabel = "End",
    alertLabel = "Alert",
    addAlertText = "Add alert",
)

/**
 * In this empty-state preview there is no location, so the placeholder shows, and alertValue is
 * null, so the add prompt shows. "New Event" passes through toPascalCase unchanged. selectedDate
 * is not set, so the date pill's text depends on RoutinesFormState's default.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenEmptyPreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "New Event",
            formState =
            RoutinesFormState(
                eventName = "",
                autoEventName = "",
                repeatDays = emptySet(),
                startTime = "5:00 AM",
                endTime = "3:00 PM",
            ),
            texts = createPreviewTexts(),
            dayItems = createPreviewDayItems(),
            alertValue = null,
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}

/**
 * This filled preview has a location, three repeat days and an alert value. The location row shows
 * formatted text and the alert card shows a pill. repeatEnabled is not passed and keeps the form
 * state's default.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenFilledPreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "Work Commute",
            formState =
            RoutinesFormState(
                eventName = "Work Commute",
                autoEventName = "Work Commute",
                location =
                RoutinesLocation(
                    id = "Home • San Francisco",
                    latitude = 30.2672,
                    longitude = -97.7431,
                    displayName = "Home • San Francisco",
                    countryCode = "US",
                ),
                repeatDays = setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY),
                startTime = "5:30 AM",
                endTime = "5:45 PM",
            ),
            texts = RoutinesInputScreenTexts(saveButton = "Save", locationLabel = "Location", locationPlaceholder = "Select location", repeatLabel = "Repeat", startLabel = "Start", endLabel = "End", alertLabel = "Alert", addAlertText = "Add alert"),
            dayItems = createPreviewDayItems(),
            alertValue = "10 mins before",
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}

/**
 * The arguments match the filled preview. Nothing in this call picks a palette, so the colors come
 * from whatever LocalAppColors the preview environment provides.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenFilledDarkModePreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "Work Commute",
            formState =
            RoutinesFormState(
                eventName = "Work Commute",
                autoEventName = "Work Commute",
                location =
                RoutinesLocation(
                    id = "Home • San Francisco",
                    latitude = 30.2672,
                    longitude = -97.7431,
                    displayName = "Home • San Francisco",
                    countryCode = "US",
                ),
                repeatDays = setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY),
                startTime = "5:30 AM",
                endTime = "5:45 PM",
            ),
            texts = RoutinesInputScreenTexts(saveButton = "Save", locationLabel = "Location", locationPlaceholder = "Select location", repeatLabel = "Repeat", startLabel = "Start", endLabel = "End", alertLabel = "Alert", addAlertText = "Add alert"),
            dayItems = createPreviewDayItems(),
            alertValue = "10 mins before",
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}

/**
 * This matches the filled dark-mode preview except that repeatDays is empty. showScheduleError
 * keeps its default of false.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenScheduleErrorDarkModePreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "Work Commute",
            formState =
            RoutinesFormState(
                eventName = "Work Commute",
                autoEventName = "Work Commute",
                location =
                RoutinesLocation(
                    id = "Home • San Francisco",
                    latitude = 30.2672,
                    longitude = -97.7431,
                    displayName = "Home • San Francisco",
                    countryCode = "US",
                ),
                repeatDays = emptySet(),
                startTime = "5:30 AM",
                endTime = "5:45 PM",
            ),
            texts = RoutinesInputScreenTexts(saveButton = "Save", locationLabel = "Location", locationPlaceholder = "Select location", repeatLabel = "Repeat", startLabel = "Start", endLabel = "End", alertLabel = "Alert", addAlertText = "Add alert"),
            dayItems = createPreviewDayItems(),
            alertValue = "10 mins before",
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}

/**
 * This repeat-off preview leaves repeatDays and repeatEnabled at the form state's defaults and
 * otherwise matches the filled preview.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenRepeatOffPreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "Work Commute",
            formState =
            RoutinesFormState(
                eventName = "Work Commute",
                autoEventName = "Work Commute",
                location =
                RoutinesLocation(
                    id = "Home • San Francisco",
                    latitude = 30.2672,
                    longitude = -97.7431,
                    displayName = "Home • San Francisco",
                    countryCode = "US",
                ),
                startTime = "5:30 AM",
                endTime = "5:45 PM",
            ),
            texts = RoutinesInputScreenTexts(saveButton = "Save", locationLabel = "Location", locationPlaceholder = "Select location", repeatLabel = "Repeat", startLabel = "Start", endLabel = "End", alertLabel = "Alert", addAlertText = "Add alert"),
            dayItems = createPreviewDayItems(),
            alertValue = "10 mins before",
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}

/**
 * The arguments match the repeat-off preview. The palette again comes from the preview
 * environment.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenRepeatOffDarkModePreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "Work Commute",
            formState =
            RoutinesFormState(
                eventName = "Work Commute",
                autoEventName = "Work Commute",
                location =
                RoutinesLocation(
                    id = "Home • San Francisco",
                    latitude = 30.2672,
                    longitude = -97.7431,
                    displayName = "Home • San Francisco",
                    countryCode = "US",
                ),
                startTime = "5:30 AM",
                endTime = "5:45 PM",
            ),
            texts = RoutinesInputScreenTexts(saveButton = "Save", locationLabel = "Location", locationPlaceholder = "Select location", repeatLabel = "Repeat", startLabel = "Start", endLabel = "End", alertLabel = "Alert", addAlertText = "Add alert"),
            dayItems = createPreviewDayItems(),
            alertValue = "10 mins before",
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}

/**
 * This preview supplies titleRequiredError in the texts. showTitleError stays at its default of
 * false, so the event-name outline depends on that flag alone.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenTitleErrorPreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "New Event",
            formState =
            RoutinesFormState(
                eventName = "",
                autoEventName = "",
                repeatDays = emptySet(),
                startTime = "5:00 AM",
                endTime = "3:00 PM",
            ),
            texts = RoutinesInputScreenTexts(saveButton = "Save", locationLabel = "Location", locationPlaceholder = "Select location", repeatLabel = "Repeat", startLabel = "Start", endLabel = "End", alertLabel = "Alert", addAlertText = "Add alert", titleRequiredError = "Event title is required"),
            dayItems = createPreviewDayItems(),
            alertValue = null,
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}

/**
 * Shows the location row alone with a null name, so it displays the placeholder in koala40 on a
 * directly passed white background.
 */
@ScreenClasses
@Composable
private fun RoutinesInputLocationRowEmptyPreview() {
    PreviewDependencyProvider {
        RoutinesInputLocationRow(locationName = null, label = "Location", placeholder = "Select location", onClick = {}, backgroundColor = androidx.compose.ui.graphics.Color.White)
    }
}

/**
 * Shows a filled location row. Whether the value is masked depends on what
 * isAddressLikeLocationName returns for this name.
 */
@ScreenClasses
@Composable
private fun RoutinesInputLocationRowFilledPreview() {
    PreviewDependencyProvider {
        RoutinesInputLocationRow(locationName = "Home • San Francisco", label = "Location", placeholder = "Select location", onClick = {}, backgroundColor = androidx.compose.ui.graphics.Color.White)
    }
}

/**
 * Stacks several long names 16dp apart to show how the value slot cuts them to one line with an
 * ellipsis. The street-style name is passed through the same address check as the others.
 */
@ScreenClasses
@Composable
private fun RoutinesInputLocationRowLongNamePreview() {
    PreviewDependencyProvider {
        androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp)) {
            RoutinesInputLocationRow(locationName = "Mount Vermont Natural Reserve Trail", label = "Location", placeholder = "Select location", onClick = {}, backgroundColor = androidx.compose.ui.graphics.Color.White)

            // Longer address with detail
            RoutinesInputLocationRow(locationName = "1234 Example Avenue North Springfield", label = "Location", placeholder = "Select location", onClick = {}, backgroundColor = androidx.compose.ui.graphics.Color.White)

            // Very long location name
            RoutinesInputLocationRow(locationName = "Hollywood Hills Observation Point at Griffith Park", label = "Location", placeholder = "Select location", onClick = {}, backgroundColor = androidx.compose.ui.graphics.Color.White)

            RoutinesInputLocationRow(locationName = "Central Park North Entrance, New York", label = "Location", placeholder = "Select location", onClick = {}, backgroundColor = androidx.compose.ui.graphics.Color.White)
        }
    }
}

/**
 * Shows the weather-window card alone, with repeat on, three days and today's date, inside a
 * full-size koala10 column matching the light header background. The card's picker state still
 * starts at None.
 */
@ScreenClasses
@Composable
private fun RoutinesStartDateTimePickerExpandedPreview() {
    PreviewDependencyProvider {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize().background(com.weather.resources.LightColors.koala10),
        ) {
            RoutinesInputWeatherWindowCard(
                repeatEnabled = true,
                selectedDays = persistentSetOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY),
                selectedDate = LocalDate.now(),
                maxDays = 365,
                startTime = "5:30 AM",
                endTime = "5:45 PM",
                dayItems = createPreviewDayItems(),
                repeatLabel = "Repeat",
                startLabel = "Start",
                endLabel = "End",
                zoneId = null,
                onRepeatToggle = {},
                onDayToggle = {},
                onDateSelected = { _, _, _, _ -> },
                onTimeSelected = { _, _, _ -> },
                backgroundColor = com.weather.resources.LightColors.pureWhite,
            )
        }
    }
}

/**
 * Shows the same card with repeat off and no days, drawn without the surrounding background
 * column.
 */
@ScreenClasses
@Composable
private fun RoutinesStartTimePickerExpandedPreview() {
    PreviewDependencyProvider {
        RoutinesInputWeatherWindowCard(
            repeatEnabled = false,
            selectedDays = persistentSetOf(),
            selectedDate = LocalDate.now(),
            maxDays = 365,
            startTime = "5:30 AM",
            endTime = "5:45 PM",
            dayItems = createPreviewDayItems(),
            repeatLabel = "Repeat",
            startLabel = "Start",
            endLabel = "End",
            zoneId = null,
            onRepeatToggle = {},
            onDayToggle = {},
            onDateSelected = { _, _, _, _ -> },
            onTimeSelected = { _, _, _ -> },
            backgroundColor = com.weather.resources.LightColors.pureWhite,
        )
    }
}

/**
 * Shows the card with times of 5:00 AM and 3:00 PM on the light background. As in the other card
 * previews, both pickers start collapsed.
 */
@ScreenClasses
@Composable
private fun RoutinesEndTimePickerExpandedPreview() {
    PreviewDependencyProvider {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize().background(com.weather.resources.LightColors.koala10),
        ) {
            RoutinesInputWeatherWindowCard(
                repeatEnabled = false,
                selectedDays = persistentSetOf(),
                selectedDate = LocalDate.now(),
                maxDays = 365,
                startTime = "5:00 AM",
                endTime = "3:00 PM",
                dayItems = createPreviewDayItems(),
                repeatLabel = "Repeat",
                startLabel = "Start",
                endLabel = "End",
                zoneId = null,
                onRepeatToggle = {},
                onDayToggle = {},
                onDateSelected = { _, _, _, _ -> },
                onTimeSelected = { _, _, _ -> },
                backgroundColor = com.weather.resources.LightColors.pureWhite,
            )
        }
    }
}

/**
 * This preview's selected date is 400 days ahead, beyond the default maxDays of 365. countryCode
 * is left at RoutinesLocation's default when it reaches the location formatter.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenFarFutureEventPreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "New Event",
            formState =
            RoutinesFormState(
                eventName = "Conference",
                autoEventName = "Conference",
                location =
                RoutinesLocation(
                    id = "Austin, TX, USA",
                    latitude = 30.2672,
                    longitude = -97.7431,
                    displayName = "Austin, TX, USA",
                ),
                repeatDays = emptySet(),
                selectedDate = LocalDate.now().plusDays(400),
                startTime = "9:00 AM",
                endTime = "5:00 PM",
            ),
            texts = RoutinesInputScreenTexts(
                saveButton = "Save",
                locationLabel = "Location",
                locationPlaceholder = "Select location",
                repeatLabel = "Repeat",
                startLabel = "Start",
                endLabel = "End",
                alertLabel = "Alert",
                addAlertText = "Add alert",
            ),
            dayItems = createPreviewDayItems(),
            alertValue = null,
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}

/**
 * This schedule preview uses an empty repeatDays set and today's date. showScheduleError is not
 * passed, so it keeps its default of false.
 */
@ScreenClasses
@Composable
private fun RoutinesInputScreenScheduleErrorPreview() {
    PreviewDependencyProvider {
        RoutinesInputScreen(
            activityTitle = "New Event",
            formState =
            RoutinesFormState(
                eventName = "Morning Jog",
                autoEventName = "Morning Jog",
                location =
                RoutinesLocation(
                    id = "Austin, TX, USA",
                    latitude = 30.2672,
                    longitude = -97.7431,
                    displayName = "Austin, TX, USA",
                ),
                repeatDays = emptySet(),
                selectedDate = LocalDate.now(),
                startTime = "9:00 AM",
                endTime = "5:00 PM",
            ),
            texts = createPreviewTexts(),
            dayItems = createPreviewDayItems(),
            alertValue = null,
            onBackClick = {},
            onEventNameChange = {},
            onLocationClick = {},
            onRepeatToggle = {},
            onDayToggle = {},
            onStartDateTimeSelected = { _, _, _, _ -> },
            onEndTimeSelected = { _, _, _ -> },
            onAlertClick = {},
            onSaveClick = {},
        )
    }
}
