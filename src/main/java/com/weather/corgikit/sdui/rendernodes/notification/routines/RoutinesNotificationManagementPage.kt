/*
 * Shows a routine's notification settings by collecting UI state from a Koin-provided view model
 * and rendering a spinner, an empty message or a lazy list of routine rows. Each row's checkbox
 * and timing button send changes back to that same view model, which then emits new state that
 * redraws the list. Timing is chosen in a modal picker that always reports a single-element set.
 * Translation keys are resolved once per composition into one texts object, so the row labels and
 * the picker use the same strings.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesAlertFormatUtils
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSingleAlertPickerModal
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import org.koin.androidx.compose.koinViewModel

/**
 * Notification detail page for routines notification settings.
 *
 * - List of routine items with Checkbox + Routine name + Location + Timing button
 * - Checkbox toggles notification on/off for each routine
 * - Timing button opens single-selection alert picker modal
 * - Empty state shows a localized fallback text
 */
@Composable
fun RoutinesNotificationManagementPage(
    _id: String,
    modifier: Modifier = Modifier,
    emptyText: String? = "Notifications:routinesEmpty"
) {
    val viewModel: RoutinesNotificationDetailViewModel = koinViewModel()
    // Collection is tied to the lifecycle, so state stops being gathered while the screen is below
    // the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The modal host and the colour are read here during composition because the picker is opened
    // from a plain click callback, which runs outside composition.
    val modal = LocalModal.current
    val pureWhiteColor = appColors.pureWhite

    // Each rememberTranslation value is read via .value, so this object is rebuilt on
    // recomposition whenever a translation changes.
    val texts = RoutinesNotificationsTexts(
        title = rememberTranslation(alertPickerTexts.title).value,
        saveButton = rememberTranslation(alertPickerTexts.saveButton).value,
        noAlert = rememberTranslation(alertPickerTexts.noAlert).value,
        fifteenMinutesBefore = rememberTranslation(alertPickerTexts.fifteenMinutesBefore).value,
        oneHourBefore = rememberTranslation(alertPickerTexts.oneHourBefore).value,
        threeHoursBefore = rememberTranslation(alertPickerTexts.threeHoursBefore).value,
        sixHoursBefore = rememberTranslation(alertPickerTexts.sixHoursBefore).value,
        twelveHoursBefore = rememberTranslation(alertPickerTexts.twelveHoursBefore).value,
        oneDayBefore = rememberTranslation(alertPickerTexts.oneDayBefore).value
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.dove),
        contentAlignment = Alignment.TopStart
    ) {
        // Copying the delegated state into a local val lets the branches smart-cast it, for
        // example to reach state.routines.
        when (val state = uiState) {
            is RoutinesNotificationDetailViewModel.UiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            is RoutinesNotificationDetailViewModel.UiState.Empty -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // A null emptyText becomes an empty string, so the text element is still
                    // composed.
                    LocalizedText(
                        text = emptyText.orEmpty(),
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther
                    )
                }
            }

            is RoutinesNotificationDetailViewModel.UiState.Success -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Rows are keyed by routine id so that their identity survives reordering;
                    // LazyColumn throws if two routines share an id.
                    items(
                        items = state.routines,
                        key = { it.id }
                    ) { routine ->
                        RoutineNotificationDetailItem(
                            routineName = routine.name,
                            locationName = routine.locationName,
                            checked = routine.isNotificationEnabled,
                            alertTimingDisplay = RoutinesAlertFormatUtils.formatTimingsDisplay(
                                routine.alertTimings,
                                texts
                            ),
                            alertLabel = texts.title,
                            onToggle = { checked ->
                                viewModel.onRoutineToggle(_id, routine.id, checked)
                            },
                            onAlertTap = {
                                showAlertPickerModal(
                                    modal = modal,
                                    backgroundColor = pureWhiteColor,
                                    texts = texts,
                                    routineId = routine.id,
                                    currentTimings = routine.alertTimings,
                                    onSaved = viewModel::onAlertTimingsSaved
                                )
                            },
                            loading = routine.isLoading
                        )
                    }
                }
            }
        }
    }
}

/**
 * These are translation keys, not display text; the page resolves them into the texts it actually
 * shows.
 */
private val alertPickerTexts = RoutinesNotificationsTexts(
    title = "Routine:alert",
    saveButton = "Routine:saveBtn",
    noAlert = "Routine:alertOptionNone",
    fifteenMinutesBefore = "Routine:alertOptionFifteenMinutes",
    oneHourBefore = "Routine:alertOptionOneHour",
    threeHoursBefore = "Routine:alertOptionThreeHour",
    sixHoursBefore = "Routine:alertOptionSixHour",
    twelveHoursBefore = "Routine:alertOptionTwelveHour",
    oneDayBefore = "Routine:alertOptionOneDay"
)

/**
 * Opens the picker preselected with the routine's first real timing and passes the caller's save
 * handler a replacement set. For example, {None, OneHour} preselects OneHour and {} preselects
 * None. If several non-None timings exist, the set's iteration order decides which one is
 * preselected.
 */
private fun showAlertPickerModal(
    modal: Modal,
    backgroundColor: Color,
    texts: RoutinesNotificationsTexts,
    routineId: String,
    currentTimings: Set<NotificationTiming>,
    onSaved: (String, Set<NotificationTiming>) -> Unit
) {
    val initialTiming = currentTimings.firstOrNull { it != NotificationTiming.None }
        ?: NotificationTiming.None

    // Because the modal is dismissible, the user can close it without choosing, and then onSaved
    // is never called.
    modal.show(
        variant = ModalVariant.Wrap(dismissible = true),
        backgroundColor = backgroundColor,
    ) {
        // The modal host is read again inside the modal content so that the sheet can close itself
        // once a timing is picked.
        val showModal = LocalModal.current
        // Any pick, including None, replaces the whole timing set with setOf(timing), so a routine
        // that had several timings is left with exactly one. onDismiss does nothing, so closing
        // the picker leaves the timings unchanged.
        RoutinesSingleAlertPickerModal(
            texts = texts,
            selectedTiming = initialTiming,
            onTimingSelected = { timing ->
                onSaved(routineId, setOf(timing))
                showModal.dismiss()
            },
            onDismiss = {}
        )
    }
}
