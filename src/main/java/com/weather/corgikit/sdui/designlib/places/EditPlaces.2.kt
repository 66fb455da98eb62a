/*
 * Builds the edit-place modal: it reads the current places UI state and pulls the place being
 * edited and the user demographics out of a success state. It then renders a modal scaffold with a
 * cancel action, a title and, when the place can be saved, a save action. The body is delegated to
 * PlacesContent, which shares a PlacesViewModel created once per composition for the given _id.
 * Saving and cancelling both close the modal through the Modal passed in, which defaults to
 * LocalModal.current.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction.TextAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.upsx.model.UserDemographics
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import org.koin.androidx.compose.get

@Composable
fun EditPlaceModal(
    _id: String,
    title: String,
    saveButtonText: String,
    cancelButtonText: String,
    placeNameTextFieldHeader: String,
    cityTextFieldHeader: String,
    textFieldClearImageName: String,
    definition: SduiNodeDefinition?,
    modifier: Modifier,
    modal: Modal = LocalModal.current,
    model: PlacesUiStateViewModel = get(),
    provider: ResourceProvider = get(),
    logger: Logger = get(),
) {
    // The message is only built when some adapter accepts this tag.
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d("EditPlacesModalLayout", module) }) {
        val message = "composition of EditPlacesModalLayout with _id=$_id"
        // Each adapter is checked again, so only the adapters whose filter accepts debug output
        // for this tag receive the message.
        for (adapter in logger.adapters) {
            if (adapter.filter.d("EditPlacesModalLayout", module)) {
                adapter.d("EditPlacesModalLayout", module.distinct(), message)
            }
        }
    }
    // With no keys, remember keeps the first PlacesViewModel across recompositions, so a later _id
    // is not picked up.
    val viewModel: PlacesViewModel = remember() { PlacesViewModel(_id) }
    val state by model.uiState.collectAsState()
    // These locals are rebuilt on every recomposition and stay null or false unless the collected
    // state is MyPlacesState.Success.
    var userDemographics : UserDemographics? = null
    var placeInEdit : PlaceInEdit? = null
    var isLoginClicked = false
    val isSignUpClicked = when(state){
        is MyPlacesState.Success -> {
            val successState = (state as MyPlacesState.Success)
            placeInEdit = successState.placeInEdit
            userDemographics = successState.userDemographics
            isLoginClicked = successState.isLoginClicked
            successState.isSignUpClicked
         }
        else -> false
    }
    // Runs only when isInvalidLocation accepts the edited place id and both the login and sign-up
    // flags are set; the flags are cleared before the modal is dismissed.
    if (viewModel.isInvalidLocation(placeInEdit?.placeData?.placeId) && isLoginClicked && isSignUpClicked) {
        viewModel.setLoginClicked(false)
        viewModel.setSignUpClicked(false)
        modal.dismiss()
        modal.dismiss()
    }
    // The form shows only when the user has a non-empty email; null demographics or a null email
    // give false.
    val showForm = userDemographics?.email.isNullOrEmpty().not()
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = TextAction(TextTemplate(cancelButtonText), onClick = remember(modal) { { modal.dismiss() } }, tag = "cancelButton"),
            center = TextAction(title, textStyle = AppTheme.typography.bodyMBold.copy(color = appColors.panther)),
            trailing = placeInEdit?.let {
                // Returning null leaves the shelf without a primary action, so no save button
                // appears while canSave is false.
                if (it.canSave) {
                    TextAction(
                        TextTemplate(saveButtonText),
                        onClick = remember(it, modal) {
                            {
                                val placeId = it.placeData.placeId
                                val editedName: String = it.placeNameInEdit
                                // An empty edited name is passed as null, so "" becomes null while
                                // "Home" is passed unchanged.
                                viewModel.saveEditPlaceChanges(placeId, editedName.takeIf { name -> name.isNotEmpty() })
                                modal.dismiss()
                            }
                        },
                        tag = "saveButton",
                    )
                } else {
                    null
                }
            },
        ),
        testTag = "editPlaces",
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding,
        ),
    ) {
        // The form receives the same viewModel that the save action uses.
        PlacesContent(
            showForm = showForm,
            definition = definition,
            placeInEdit = placeInEdit,
            placeNameTextFieldHeader = placeNameTextFieldHeader,
            cityTextFieldHeader = cityTextFieldHeader,
            provider = provider,
            textFieldClearImageName = textFieldClearImageName,
            modifier = modifier,
            viewModel = viewModel
        )
    }
}
