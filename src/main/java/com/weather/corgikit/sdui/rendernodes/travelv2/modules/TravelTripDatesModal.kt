/*
 * Shows a full-height modal sheet for choosing a trip's start and end dates. It reads the current
 * route navigation parameters to build a TravelTripDatesViewModel, then redraws from the view
 * model's collected uiState. The close button, date taps and the save button all go to that view
 * model. When the save state becomes Success, the saved trip id and any unsaved range are written
 * back into NavigationParameters, and only then is the modal dismissed. The calendar's month span
 * and first scroll target are computed from the current selection and today's date.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.HandPageBackOnDispose
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.generateCalendarMonths
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.travelDateRangeOrNull
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.travelSheetShelfPadding
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.travelSheetTitleStyle
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelDateRangeCalendar
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedback
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedbackBanner
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import java.time.YearMonth
import java.time.temporal.ChronoUnit

import kotlinx.collections.immutable.toImmutableList

import org.koin.core.context.GlobalContext

/**
 * Minimum number of months the calendar lists, counted from its first month.
 */
private const val CALENDAR_MONTH_COUNT = 12

private const val TAG = "TravelTripDatesModal"

/**
 * Space left above the sheet; the sheet's height is the screen height minus this value.
 */
private val SHEET_TOP_INSET = 56.dp
private val CTA_TOP_SPACING = 16.dp

/**
 * The 1dp divider is centred inside a box of this height, so the rule takes 4dp of layout.
 */
private val SHELF_RULE_BOX_HEIGHT = 4.dp
private val SHELF_RULE_THICKNESS = 1.dp
private val SHELF_RULE_BOTTOM_SPACING = 16.dp

/**
 * Lower bound only; the button can grow taller if its content needs more room.
 */
private val SAVE_BUTTON_MIN_HEIGHT = 48.dp

/**
 * Holds resource keys rather than display text, shown in the banner whenever the save state is
 * Error.
 */
private val SAVE_FAILED = TravelFlightFeedback(
    titleKey = "TravelHub:unableToSaveDates",
    bodyKey = "TravelHub:pleaseTryAgain",
)

/**
 * A null title or saveLabel falls back to a resource key, and a null showSaveButton still shows
 * the button. The logger is fetched from the Koin global context once and remembered across
 * recompositions.
 */
@Composable
fun TravelTripDatesModal(
    _id: String,
    title: String?,
    saveLabel: String?,
    showSaveButton: Boolean?,
    modifier: Modifier = Modifier,
    modal: Modal = LocalModal.current,
    logger: Logger = remember { GlobalContext.get().get<Logger>() },
) {
    HandPageBackOnDispose(_id)
    logger.d(TAG, LoggingMetaTags.module) { "composition of TravelTripDatesModal with _id=$_id" }

    // collectAsState makes the modal recompose when route parameters change, which rebuilds the
    // view model input below.
    val routeParams = NavigationParameters.routeNavigationParamFlow()
        .collectAsState()
        .value
        .params

    // A missing PlaceIdOverride becomes an empty string, and the raw unsaved start and end strings
    // go to travelDateRangeOrNull together.
    val viewModel = TravelTripDatesViewModel.get(
        TravelTripDatesViewModelData(
            id = _id,
            placeId = routeParams[LocalNavigationParam.PlaceIdOverride].orEmpty(),
            selectedTripId = routeParams[LocalNavigationParam.SelectedTripId],
            unsavedDates = travelDateRangeOrNull(
                start = routeParams[LocalNavigationParam.UnsavedTripStartDate],
                end = routeParams[LocalNavigationParam.UnsavedTripEndDate],
            ),
        )
    )
    val uiState by viewModel.uiState.collectAsState()
    val saveState = uiState.saveState

    // Keyed on saveState, so this runs again each time the save state changes to an unequal value;
    // states other than Success return at once.
    LaunchedEffect(saveState) {
        if (saveState !is TravelTripDatesViewModel.SaveState.Success) return@LaunchedEffect

        // Each parameter is written only when its value is non-null; the range is written as the
        // toString form of its start and end.
        saveState.tripId?.let { savedTripId ->
            NavigationParameters.set(mapOf(LocalNavigationParam.SelectedTripId to savedTripId))
        }
        saveState.unsavedRange?.let { range ->
            NavigationParameters.set(
                mapOf(
                    LocalNavigationParam.UnsavedTripStartDate to range.start.toString(),
                    LocalNavigationParam.UnsavedTripEndDate to range.end.toString(),
                )
            )
        }
        // Dismissing comes last so the navigation parameters are already set when the sheet goes
        // away.
        modal.dismiss()
    }

    val screenHeight = LocalPageLayoutInfo.current.screenHeight()
    // Shows at least CALENDAR_MONTH_COUNT months from the earlier of today and the selection start,
    // extended up to the selection end.
    val calendarMonths = remember(uiState.today, uiState.selection.start, uiState.selection.end) {
        val firstMonth = YearMonth.from(uiState.today)
        val selectedStart = uiState.selection.start?.let(YearMonth::from)
        val selectedEnd = uiState.selection.end?.let(YearMonth::from)
        // Example in months: with today in month M and a selection from M-2 to M+14, rangeStart is
        // M-2 and the default end is M+9. rangeEnd is the later of M+9 and M+14, so M+14, giving
        // 17 months.
        val rangeStart = listOfNotNull(firstMonth, selectedStart).min()
        val rangeEnd = listOfNotNull(rangeStart.plusMonths(CALENDAR_MONTH_COUNT.toLong() - 1L), selectedEnd).max()
        generateCalendarMonths(rangeStart, (ChronoUnit.MONTHS.between(rangeStart, rangeEnd) + 1L).toInt())
            .toImmutableList()
    }

    // Keyed only on isLoadingExisting, so this is null while existing dates load. It is computed
    // once loading ends, and later taps that move the selection start do not change the scroll
    // target.
    val initialMonth = remember(uiState.isLoadingExisting) {
        uiState.selection.start
            ?.takeUnless { uiState.isLoadingExisting }
            ?.let(YearMonth::from)
    }

    // The sheet's height is fixed from the page layout rather than sized to its content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(screenHeight - SHEET_TOP_INSET),
        contentAlignment = Alignment.TopStart,
    ) {
        ModalScaffold(
            testTag = "travelTripDates",
            contentPadding = travelSheetShelfPadding,
            shelfConfig = ModalShelfConfig(
                leading = ShelfAction.CloseShelfAction(onClick = viewModel::onCloseClicked),
                center = ShelfAction.TextAction(
                    text = title ?: "TravelHub:tripDates",
                    textStyle = travelSheetTitleStyle,
                ),
            ),
        ) {
            // The spacer below the rule uses the same spacing as the error banner's bottom
            // padding.
            CalendarShelfRule()
            Spacer(Modifier.height(SHELF_RULE_BOTTOM_SPACING))

            if (saveState is TravelTripDatesViewModel.SaveState.Error) {
                TravelFlightFeedbackBanner(
                    feedback = SAVE_FAILED,
                    testTag = "travelTripDatesSaveError",
                    modifier = Modifier.padding(bottom = SHELF_RULE_BOTTOM_SPACING),
                )
            }

            // weight(1f) lets the calendar take the height left over in the scaffold, so the save
            // button stays under it rather than being pushed off the sheet.
            TravelDateRangeCalendar(
                months = calendarMonths,
                range = uiState.selection,
                today = uiState.today,
                onDateSelected = viewModel::onDateSelected,
                modifier = Modifier.weight(1f),
                scrollToMonth = initialMonth,
                showLeadingRule = false,
            )

            // Only an explicit false hides the button; whether it can be tapped comes from
            // uiState.isSaveEnabled.
            if (showSaveButton != false) {
                CtaButton(
                    style = CtaButtonStyle.Primary,
                    text = saveLabel ?: "TravelHub:saveDates",
                    enabled = uiState.isSaveEnabled,
                    onClick = viewModel::onSaveClicked,
                    modifier = Modifier
                        .padding(top = CTA_TOP_SPACING)
                        .fillMaxWidth()
                        .heightIn(min = SAVE_BUTTON_MIN_HEIGHT)
                        .testTagId("travelTripDatesSaveButton"),
                )
            }
        }
    }
}

/**
 * Draws a full-width 1dp horizontal divider in koala20, centred vertically in a 4dp box, with a
 * test tag so UI tests can find it.
 */
@Composable
private fun CalendarShelfRule() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(SHELF_RULE_BOX_HEIGHT)
            .testTagId("travelTripDatesShelfRule"),
        contentAlignment = Alignment.Center,
    ) {
        HorizontalDivider(
            thickness = SHELF_RULE_THICKNESS,
            color = appColors.koala20,
        )
    }
}
