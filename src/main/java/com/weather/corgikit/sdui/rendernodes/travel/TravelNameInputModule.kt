package com.weather.corgikit.sdui.rendernodes.travel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.trips.elements.TripInputCard
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

private const val TAG = "TravelNameInputModule"

/**
 * Renders the trip name input modal.
 * Shows a single text field for the trip name.
 *
 * @param _id Unique identifier for the module, also used as the analytics event name
 * @param title Title text shown in the middle of the shelf
 * @param hint Optional text passed to the input card; the card is only shown when it is set
 * @param inputTitle Optional title of the input card
 * @param inputSubtitle Optional subtitle of the input card
 * @param leftButton The text for the left (Cancel) button
 * @param rightButton The text for the right (Done) button
 * @param leftActions The actions associated with the left button
 * @param rightActions The actions associated with the right button
 * @param logger The logging interface for tracking debug and error messages
 * @param analyticsLogger The analytics logger for tracking user interactions
 */
@Composable
fun TravelNameInputModule(
    _id: String,
    title: String,
    hint: String?,
    inputTitle: String?,
    inputSubtitle: String?,
    leftButton: String,
    rightButton: String,
    leftActions: ImmutableList<Action>?,
    rightActions: ImmutableList<Action>?,
    logger: Logger = koinInject<Logger>(),
    analyticsLogger: AnalyticsLogger = koinInject<AnalyticsLogger>(),
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of $TAG with _id=$_id"
    }

    // Resolve local dependencies for the button actions
    val actionsWithSessionData = leftActions?.map { action -> action.withLocalDependencies() }
    val rightActionsWithSessionData = rightActions?.map { action -> action.withLocalDependencies() }

    val modal = LocalModal.current
    val viewModel: TravelDataEntryViewModel = koinViewModel()

    val initialName = viewModel.getName()

    // Starts false even when the view model already holds a name, so Done stays inactive until the
    // user edits the field.
    val hasText = remember { mutableStateOf(false) }
    // Seeded from the view model only on first composition; later changes to viewModel.name do not
    // reset the typed text.
    val nameState = remember { mutableStateOf(initialName) }
    fun isChecked() = hasText.value

    // The right action is chosen at composition time; because hasText is read here, each change to
    // it recomposes and swaps between saving and the empty lambda. The left button only dismisses
    // and never saves.
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.TextAction(text = leftButton, onClick = { modal.dismiss() }),
            center = ShelfAction.TextAction(
                text = title,
                textStyle = AppTheme.typography.bodyMBold.copy(color = getAppColors().panther),
            ),
            trailing = ShelfAction.TextAction(
                text = rightButton,
                textStyle = AppTheme.typography.bodyMBold.copy(
                    color = if (isChecked()) getAppColors().sky else getAppColors().koala40,
                ),
                onClick = if (isChecked()) {
                    { saveNameAndDismiss(modal = modal, nameState = nameState, model = viewModel) }
                } else {
                    {}
                },
            ),
        ),
        contentPadding = PaddingValues(
            start = 8.dp,
            top = 0.dp,
            end = 8.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding,
        ),
    ) { renderModalContent(_id, hint, inputTitle, inputSubtitle, analyticsLogger, nameState, hasText) }
}

@Composable
private fun ColumnScope.renderModalContent(
        id: String,
        hint: String?,
        inputTitle: String?,
        inputSubtitle: String?,
        analyticsLogger: AnalyticsLogger,
        nameState: MutableState<String?>,
        hasText: MutableState<Boolean>,
) {
    Column(
            Modifier.fillMaxSize().background(getAppColors().dove),
    ) {
                // Without a hint no input card is shown, so hasText can never become true and Done
                // never saves.
                if (hint != null) {
                    TripInputCard(
                            Modifier.padding(start = 4.dp, end = 16.dp),
                            inputTitle ?: "",
                            inputSubtitle ?: "",
                            hint,
                            nameState.value ?: "",
                            onValueChange = {
                                onNameInputChanged(
                                        hasText = hasText,
                                        nameState = nameState,
                                        value = it,
                                        analyticsLogger = analyticsLogger,
                                        id = id,
                                )
                            },
                            onTap = this::noOp,
                    )
                }
    }
}

/**
 * Tapping the card does nothing; the name is saved only through the Done button.
 */
private fun ColumnScope.noOp() = Unit

private fun onNameInputChanged(
        hasText: MutableState<Boolean>,
        nameState: MutableState<String?>,
        value: String,
        analyticsLogger: AnalyticsLogger,
        id: String,
) {
    // Clearing the field makes this false again, which turns Done back into a no-op.
    hasText.value = value.isNotEmpty()
    nameState.value = value
    // Fires on every text change, not once per edit session, and carries the current text under
    // the module id.
    analyticsLogger.logClickEvent(id, value)
}

/**
 * Runs only while the field holds non-empty text typed by the user.
 */
private fun saveNameAndDismiss(
        modal: Modal,
        nameState: MutableState<String?>,
        model: TravelDataEntryViewModel,
) {
    // Save the name to the ViewModel
    nameState.value?.let { model.updateName(it) }

    // Dismisses whether or not a name was saved; a null name leaves the view model unchanged.
    modal.dismiss()
}
