/*
 * Shows a modal sheet where the user renames the selected trip, and connects it to a view model.
 * The composable reads the selected trip id from the route navigation parameter flow. It gets a
 * view model keyed by the module id and that trip id, then renders the editor from the view
 * model's UI state. Text edits and save taps go to the view model. When the save state becomes
 * Success, an effect publishes the saved name as a navigation parameter, acknowledges the save and
 * closes the modal.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.HandPageBackOnDispose
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.travelSheetShelfPadding
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.travelSheetTitleStyle
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedback
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelTripNameEditor
import com.weather.corgikit.view.LocalModal
import com.weather.util.logging.Logger

import org.koin.compose.koinInject

/**
 * Modal for editing the name of the selected trip. The selected trip id is read from the
 * route navigation parameters. On a successful save the new name is published as the
 * [LocalNavigationParam.TripName] navigation parameter and the modal is dismissed.
 */
@Composable
fun TravelTripNameEditorModal(
    _id: String,
    title: String?,
    tripName: String?,
    placeholder: String?,
    saveLabel: String?,
    modifier: Modifier = Modifier,
    modal: Modal = LocalModal.current,
    logger: Logger = koinInject(),
) {
    HandPageBackOnDispose(_id)
    // This sits directly in the composable body, so it logs on every recomposition, not just the
    // first.
    logger.d(TAG, LoggingMetaTags.module) { "composition of TravelTripNameEditorModal with _id=$_id" }

    val navigationEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()
    // A missing SelectedTripId parameter gives a null trip id. Because the id is part of the view
    // model data, a change of selected trip passes a different key to get.
    val selectedTripId = navigationEvent.params[LocalNavigationParam.SelectedTripId] as String?

    val viewModel = TravelTripNameEditorViewModel.get(
        TravelTripNameEditorViewModelData(
            id = _id,
            selectedTripId = selectedTripId,
        ),
    )
    val uiState by viewModel.uiState.collectAsState()
    // Reading the state once gives the effect and the feedback check the same snapshot.
    val saveState = uiState.saveState

    // The effect is keyed on saveState, so it reruns only when the save state changes, not on each
    // recomposition that keeps the same Success.
    LaunchedEffect(saveState) {
        if (saveState is TravelTripNameEditorViewModel.SaveState.Success) {
            // The name is published and the save acknowledged before dismiss, so both happen
            // before the modal goes away.
            NavigationParameters.set(mapOf(LocalNavigationParam.TripName to saveState.name))
            viewModel.onSaveHandled()
            modal.dismiss()
        }
    }

    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(),
            center = ShelfAction.TextAction(title ?: DEFAULT_TITLE, textStyle = travelSheetTitleStyle),
        ),
        testTag = "travelTripNameEditor",
        contentPadding = travelSheetShelfPadding,
    ) {
        // The save button follows isSaveEnabled, and feedback shows only while the save state is
        // Error.
        TravelTripNameEditor(
            fieldLabelKey = tripName ?: DEFAULT_TRIP_NAME_LABEL,
            floatingLabelKey = placeholder ?: DEFAULT_PLACEHOLDER,
            name = uiState.name,
            onNameChange = viewModel::onNameChange,
            onSaveTap = viewModel::onSaveClicked,
            saveButtonTextKey = saveLabel ?: DEFAULT_SAVE,
            modifier = modifier.imePadding(),
            enabled = uiState.isSaveEnabled,
            feedback = if (saveState is TravelTripNameEditorViewModel.SaveState.Error) SAVE_FAILED else null,
        )
    }
}

private const val TAG = "TravelTripNameEditorModal"
/**
 * These fallbacks apply only when the matching parameter is null. The field label and the
 * placeholder share one key.
 */
private const val DEFAULT_TITLE = "TravelHub:editTripName"
private const val DEFAULT_TRIP_NAME_LABEL = "TravelHub:tripName"
private const val DEFAULT_PLACEHOLDER = "TravelHub:tripName"
private const val DEFAULT_SAVE = "Common:save"
/**
 * This is one shared instance, reused for every failed save.
 */
private val SAVE_FAILED = TravelFlightFeedback(
    titleKey = "TravelHub:unableToSaveTripName",
    bodyKey = "TravelHub:pleaseTryAgain",
)
