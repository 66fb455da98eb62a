/*
 * Shows a modal sheet where the user edits their account first name, backed by an
 * AccountDetailsViewModel that Koin resolves against the current ViewModelStoreOwner. Each
 * composition copies the view model's firstName into a local text state, and the InputField writes
 * the user's edits into that state. The save action hands that state to saveFirstName in the view
 * model's coroutine scope. A LaunchedEffect watches the resulting submitState and either shows a
 * feedback toast or runs the configured "changes not saved" action. In both cases it then clears
 * the submit state.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.coroutines.launch
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * Used as the log tag when checking each adapter's debug filter and when writing the composition
 * message.
 */
private const val TAG = "AccountFirstNameEditModule"

/**
 * Text parameters are supplied by the caller, while modal, logger and resourceProvider fall back
 * to the composition-local modal and Koin-injected instances when not passed.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun AccountFirstNameEditModule(
    _id: String,
    _name: String,
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    placeholder: String,
    leftButtonText: String,
    rightButtonText: String,
    blankFirstNameErrorText: String,
    modal: Modal = LocalModal.current,
    logger: Logger = get(),
    resourceProvider: ResourceProvider = get(),
) {
    val module = LoggingMetaTags.module
    // The message string is built only when at least one adapter accepts debug output for this tag
    // and module, and each adapter is then checked again so only accepting ones receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of $_name with id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Read here because composition locals are only available in composable code, not inside the
    // LaunchedEffect coroutine that later shows the toast.
    val snackbarControl = LocalAppSnackBar.current
    //use the viewmodel to access and store the first name
    val viewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    // When the owner is not a NavBackStackEntry, or it has no arguments, these default extras are
    // used instead.
    val extras = defaultExtras(viewModelStoreOwner)
    val scope = GlobalContext.get().scopeRegistry.rootScope
    // navigation arguments take precedence over the owner's default extras
    val navExtras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
    // With no key, qualifier or parameters, any other caller that uses the same ViewModelStore and
    // class gets this same instance, resolved from the Koin root scope.
    val viewModel: AccountDetailsViewModel =
        resolveViewModel(
            AccountDetailsViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            navExtras ?: extras,
            null,
            scope,
            null,
        )
    // Collecting the view model's state makes this composable recompose whenever the state emits a
    // new value.
    val uiState = viewModel.state.collectAsState().value
    //create a local variable for entered name
    val state = remember { mutableStateOf("") }

    //load the viewmodel state and on loading it sets the state value of the entered name
    LaunchedEffect(uiState.firstName) { state.value = uiState.firstName }

    // Read during composition so the LaunchedEffect below can use the toast settings without
    // touching the view model from the coroutine.
    val toastConfiguration = viewModel.toastConfiguration


    val onChangesNotSaved = viewModel.onChangesNotSaved?.map { it.withLocalDependencies() }
    // Only the first mapped action is ever run on failure, and this is null when onChangesNotSaved
    // is null or empty.
    val failureCallback = onChangesNotSaved?.firstOrNull()

    Column(
        modifier = modifier.fillMaxSize().background(getAppColors().dove),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The right shelf button saves and the left one closes the modal without saving, while the
        // title is shown as a non-clickable text action.
        val shelfConfig =
            ModalShelfConfig(
                trailing =
                    ShelfAction.TextAction(
                        text = TextTemplate(rightButtonText),
                        tag =
                            "saveButton",
                        onClick = {
                            viewModel.viewModelScope.launch {
                                // Launched in viewModelScope rather than a composition scope, so
                                // the save keeps running until the view model is cleared, even if
                                // this composable leaves composition.
                                saveFirstName(viewModel, modal, state)
                            }
                        },
                    ),
                leading =
                    ShelfAction.TextAction(
                        text = TextTemplate(leftButtonText),
                        tag =
                            "cancelButton",
                        onClick = { modal.dismiss() },
                    ),
                center = ShelfAction.TextAction(title),
            )
        // The test tag lets UI tests locate the whole modal, while the inner buttons carry their
        // own saveButton and cancelButton tags.
        ModalScaffold(
            shelfConfig = shelfConfig,
            testTag = "firstNameEdit",
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The description is drawn in bold body text above the input field, with 8dp of
                // space before it and 16dp after it.
                LocalizedText(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.bodyLBold,
                    color = getAppColors().panther,
                )
                Spacer(modifier = Modifier.height(16.dp))
                //display the first name input field
                InputField(
                    modifier = Modifier.fillMaxWidth().testTagId("firstNameInput").sessionReplayMask(),
                    value = state.value,
                    onValueChange = { state.value = it },
                    placeHolderValue = placeholder,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions.Default,
                    onFocusChange = {},
                    helperText = blankFirstNameErrorText,
                    isPassword = true,
                )
            }
        }
    }

    // The effect restarts only when submitState changes, and any value other than the two
    // submitted outcomes falls through both branches and does nothing.
    LaunchedEffect(uiState.submitState) {
        if (uiState.submitState == SubmitState.SUBMITTED_SUCCESS) {
            // On success the entered text is passed to setName before the toast is built.
            viewModel.setName(state.value)
            //a toast is displayed after saving to show that the updates were made
            val toastProperties =
                ToastProperties(
                    mainText = toastConfiguration?.title ?: "",
                    leadingIcon = toastConfiguration?.image,
                    primaryColor = resourceProvider.color(toastConfiguration?.textColor, LightColors.whale2),
                    backgroundColor = resourceProvider.color(toastConfiguration?.backgroundColor, LightColors.whale4),
                )
            // Without a toast configuration, the toast has an empty title, no image, whale2 text
            // and a whale4 background.
            snackbarControl.show(SnackBarStyle.Feedback(toastProperties))
            // Clearing the submit state after handling a result lets a later submission with the
            // same outcome be noticed by the effect again.
            viewModel.clearSubmitState()
        } else if (uiState.submitState == SubmitState.SUBMITTED_ERROR) {
            //when saving fails, the configured "changes not saved" action is run
            failureCallback?.invoke()
            // The failure branch also clears the submit state, and when no failure action is
            // configured this is the only thing that happens.
            viewModel.clearSubmitState()
        }
    }
}

/**
 * Saves the entered first name through the view model and closes the modal once the save went
 * through. The outcome reaches the screen through submitState: the effect above shows the toast
 * or runs the "changes not saved" action.
 */
suspend fun saveFirstName(viewModel: AccountDetailsViewModel, modal: Modal, state: MutableState<String>) {
    viewModel.submitName(state.value)
    if (viewModel.state.value.submitState == SubmitState.SUBMITTED_SUCCESS) {
        modal.dismiss()
    }
}
