/*
 * Shows a full-screen modal that lists routines with a notification toggle and alert timing for
 * each, driven by a view model's UI state. The composable collects that state from a Koin-provided
 * view model and shows a spinner, an empty message or a lazy list. Toggling a row calls the view
 * model with the module id, and tapping a row's alert opens a second modal through
 * showAlertPickerForRoutine. The timing picked there is passed back to
 * viewModel::onAlertTimingsSaved as a one-element set, and then the picker closes.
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesAlertFormatUtils
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSingleAlertPickerModal
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import org.koin.androidx.compose.koinViewModel

/**
 * moduleId is not shown on screen; it is only passed to each toggle call. titleText fills the
 * shelf's center text, and emptyStateText is handed to LocalizedText unchanged.
 */
@Composable
fun RoutinesNotificationDetailModal(
    moduleId: String,
    titleText: String,
    emptyStateText: String,
    alertPickerTexts: RoutinesNotificationsTexts
) {
    val viewModel = koinViewModel<RoutinesNotificationDetailViewModel>()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new state it receives triggers a recomposition that picks one branch of the when below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The modal host is read here during composition because showAlertPickerForRoutine is a plain
    // function and cannot read composition locals itself.
    val modal = LocalModal.current

    // Translate all text at top level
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
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.dove),
        contentAlignment = Alignment.TopStart
    ) {
        ModalScaffold(
            shelfConfig = ModalShelfConfig(
                leading = ShelfAction.CloseShelfAction(),
                center = ShelfAction.TextAction(
                    text = titleText,
                    textStyle = AppTheme.typography.bodyMBold
                )
            ),
            testTag = "routinesNotificationDetail"
        ) {
            // Copying the delegated uiState into a local val lets Kotlin smart-cast it, so the
            // Success branch can read state.routines.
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
                        LocalizedText(
                            text = emptyStateText,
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
                        // Keying by routine id ties each row's item state to its routine when the
                        // list changes, and Compose rejects duplicate keys, so ids must be unique.
                        // The translated texts are used only to format the timing summary, while
                        // alertLabel and the picker receive the original alertPickerTexts.
                        items(state.routines, key = { it.id }) { item ->
                            RoutineNotificationDetailItem(
                                routineName = item.name,
                                locationName = item.locationName,
                                checked = item.isNotificationEnabled,
                                alertTimingDisplay = RoutinesAlertFormatUtils.formatTimingsDisplay(item.alertTimings, texts),
                                alertLabel = alertPickerTexts.title,
                                onToggle = { isEnabled ->
                                    viewModel.onRoutineToggle(moduleId, item.id, isEnabled)
                                },
                                onAlertTap = {
                                    showAlertPickerForRoutine(
                                        modal,
                                        item.id,
                                        item.alertTimings,
                                        alertPickerTexts,
                                        viewModel::onAlertTimingsSaved
                                    )
                                },
                                loading = item.isLoading
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Opens the single-choice alert picker for one routine and reports the choice through onSaved with
 * that routine's id. The caller must supply the Modal host, because this function has no
 * composition access.
 */
private fun showAlertPickerForRoutine(
    modal: com.weather.corgikit.sdui.designlib.globals.Modal,
    routineId: String,
    currentTimings: Set<NotificationTiming>,
    alertPickerTexts: RoutinesNotificationsTexts,
    onSaved: (String, Set<NotificationTiming>) -> Unit
) {
    // The picker takes one timing, so the first entry in the set's iteration order that is not
    // None preselects it. For example, {None, OneHourBefore} preselects OneHourBefore, while an
    // empty set or {None} falls back to None.
    val selectedTiming = currentTimings.firstOrNull { it != NotificationTiming.None }
        ?: NotificationTiming.None

    // ModalVariant.Wrap sizes the sheet to its content, and the pure white background uses the
    // light palette directly rather than appColors.
    modal.show(
        variant = ModalVariant.Wrap(),
        backgroundColor = LightColors.pureWhite
    ) {
        // A selection is saved as a one-element set before the picker is dismissed, so the save
        // callback runs while the modal is still showing. onDismiss does nothing here, so closing
        // the picker without a choice leaves the timings unchanged.
        RoutinesSingleAlertPickerModal(
            texts = alertPickerTexts,
            onTimingSelected = { alertType ->
                onSaved(routineId, setOf(alertType))
                modal.dismiss()
            },
            onDismiss = { },
            selectedTiming = selectedTiming
        )
    }
}
